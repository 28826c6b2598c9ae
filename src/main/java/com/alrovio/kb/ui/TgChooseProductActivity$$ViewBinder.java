package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class TgChooseProductActivity$$ViewBinder<T extends TgChooseProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a layout missing one of these ids makes binding fail instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrvPro'");
    target.mXrvPro = finder.castView(view, R.id.xrv_pro, "field 'mXrvPro'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mXrvPro = null;
    target.mTvCompany = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mLLBack = null;
  }
}
