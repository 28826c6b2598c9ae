/*
 * Connects the five annotated fields of SxTeamActivity to views in its layout. bind looks up each
 * id in source, casts the view to the field's declared type and stores it on the target, and
 * unbind clears the same fields. The lookups need the activity's content view to be set already,
 * because every view is required.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class SxTeamActivity$$ViewBinder<T extends com.alrovio.kb.ui.SxTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field name goes
    // into that error message.
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = (View) finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
    view = (View) finder.findRequiredView(source, R.id.rl_empty_view, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty_view, "field 'mRlEmpty'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the views be released along with the target.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
    target.mRlEmpty = null;
  }
}
