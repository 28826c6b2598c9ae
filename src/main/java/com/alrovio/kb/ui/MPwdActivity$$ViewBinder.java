/*
 * Binds MPwdActivity's title, back, save view and three password inputs to layout views, and
 * clears them again. bind finds each required id and casts it into its field. unbind nulls the
 * same six fields.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MPwdActivity$$ViewBinder<T extends MPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    // The tv_save view is stored in the field named mTvRight, so the activity's mTvRight is the
    // save button.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_save, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_pwd1, "field 'et_pwd1'");
    target.et_pwd1 = finder.castView(view, R.id.et_pwd1, "field 'et_pwd1'");
    view = finder.findRequiredView(source, R.id.et_pwd2, "field 'et_pwd2'");
    target.et_pwd2 = finder.castView(view, R.id.et_pwd2, "field 'et_pwd2'");
    view = finder.findRequiredView(source, R.id.et_pwd3, "field 'et_pwd3'");
    target.et_pwd3 = finder.castView(view, R.id.et_pwd3, "field 'et_pwd3'");
  }

  /**
   * Must null every field bind set, in any order, so no view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvRight = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.et_pwd3 = null;
  }
}
