/*
 * Copies five views of a NewsListActivity from its inflated layout into the activity's
 * package-visible fields, looking each up by resource id and casting it to that field's widget
 * type, and clears the same fields on unbind. findRequiredView throws when an id is absent from
 * the layout, and the quoted field name goes into that error message.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = (TabLayout) finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = (ViewPager) finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity stops holding its views; any use of
   * them after this sees null.
   */
  @Override public void unbind(T target) {
    target.mTabAttention = null;
    target.mVpAttention = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
  }
}
