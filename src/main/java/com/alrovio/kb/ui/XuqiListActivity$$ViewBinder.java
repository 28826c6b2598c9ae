/*
 * Binds XuqiListActivity's title, back row and list view by id into its fields, failing with the
 * quoted field description if a view is missing. unbind nulls all three.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class XuqiListActivity$$ViewBinder<T extends com.alrovio.kb.ui.XuqiListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    // The list view id lv_fujian goes to mLv, which receives the XuqiAdapter.
    view = finder.findRequiredView(source, R.id.lv_fujian, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_fujian, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mLv = null;
  }
}
