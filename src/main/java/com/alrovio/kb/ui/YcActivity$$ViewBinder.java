/*
 * Binds YcActivity's title, back row, tab strip, pager and empty-view layout by id into its
 * fields. Each lookup fails with the quoted field description when the id is absent, and unbind
 * nulls all five fields.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class YcActivity$$ViewBinder<T extends com.alrovio.kb.ui.YcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // Tab strip and pager use the tabs_attention and vp_attention ids, which ZxActivity's binder
    // also uses.
    view = finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty_view, "field 'mRlEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
    target.mRlEmpty = null;
  }
}
