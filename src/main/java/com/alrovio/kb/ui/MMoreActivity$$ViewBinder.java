/*
 * Binds MMoreActivity's six view fields (title, back, three rows and the password label) to layout
 * views, and clears them again. bind finds each required id and casts it into the matching field.
 * unbind nulls those fields.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MMoreActivity$$ViewBinder<T extends MMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Order does not matter here. Each find-and-cast pair only touches its own field.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3'");
    target.mLl3 = finder.castView(view, R.id.ll_3, "field 'mLl3'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll_2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.tv_pwdname, "field 'mTvPwdName'");
    target.mTvPwdName = finder.castView(view, R.id.tv_pwdname, "field 'mTvPwdName'");
  }

  /**
   * Must mirror bind field for field. Otherwise a view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mLl3 = null;
    target.mLl2 = null;
    target.mLl1 = null;
    target.mTvPwdName = null;
  }
}
