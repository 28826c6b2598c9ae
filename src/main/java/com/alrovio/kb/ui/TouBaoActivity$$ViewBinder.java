/*
 * Copies the policy web view and four title-bar views of a TouBaoActivity into its fields by
 * resource id, and nulls those fields on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class TouBaoActivity$$ViewBinder<T extends TouBaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all five views; the
   * right-hand view is looked up under ftv_top_right.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.top_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
  }

  /**
   * Clearing the fields lets the views be released along with the layout.
   */
  @Override public void unbind(T target) {
    target.mWvPolicy = null;
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvLeft = null;
    target.mTvRight = null;
  }
}
