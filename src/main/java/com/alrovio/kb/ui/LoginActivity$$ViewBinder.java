/*
 * Connects LoginActivity's eight annotated view fields to the views in its layout, and later
 * clears them. bind looks up each id in the given source and casts the view to the field's type.
 * unbind nulls the same eight fields, so it belongs after bind for the same target.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when its id is absent, and the quoted field text is used in that
   * error. So a layout that lacks any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // The field mTvClear takes the view with id iv_clear; the two names differ, so renaming one
    // does not rename the other.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.iv_clear, "field 'mTvClear'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'mTvClearCom'");
    target.mTvClearCom = finder.castView(view, R.id.iv_clear_com, "field 'mTvClearCom'");
    view = finder.findRequiredView(source, R.id.et_com, "field 'mEtCom'");
    target.mEtCom = finder.castView(view, R.id.et_com, "field 'mEtCom'");
  }

  /**
   * Drops every bound reference so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvDelete = null;
    target.mEtTel = null;
    target.mEtCode = null;
    target.mTvClear = null;
    target.mTvLogin = null;
    target.mTvGetCode = null;
    target.mTvClearCom = null;
    target.mEtCom = null;
  }
}
