/*
 * Wires the activity's annotated view fields to views in its layout and clears them again: bind
 * looks each view up by resource id, casts it to the field's type and assigns it, while unbind
 * resets the same five fields to null.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class TgDetailActivity$$ViewBinder<T extends com.alrovio.kb.ui.TgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup. findRequiredView fails with the quoted field
    // description when the id is absent, and castView reports that description if the view has the
    // wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be released with the layout.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
  }
}
