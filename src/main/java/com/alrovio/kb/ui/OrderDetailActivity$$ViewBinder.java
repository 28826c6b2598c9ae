/*
 * Binds the five header, tab and pager views of an OrderDetailActivity layout into the activity's
 * annotated fields, and clears them again. bind looks up each id in the source with
 * findRequiredView, which fails if the id is absent. castView then checks the concrete widget
 * type, and the quoted field name only labels those failures. unbind nulls the same five fields so
 * the target keeps no view references.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = (TabLayout) finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = (View) finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = (ViewPager) finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
  }

  /**
   * Must stay in step with bind: every field assigned there is reset here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
  }
}
