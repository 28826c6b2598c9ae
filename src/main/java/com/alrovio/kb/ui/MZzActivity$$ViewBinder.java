/*
 * Fills the six @Bind fields of an MZzActivity with views looked up by id from the given source,
 * and clears them again on unbind. Each lookup goes through findRequiredView, so a layout missing
 * any of these ids fails at bind time with the quoted field name in the message rather than
 * leaving a null field. castView then casts each view to the field's declared type.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MZzActivity$$ViewBinder<T extends MZzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target holds no views once unbound.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvAll = null;
    target.lv = null;
    target.mEtMoney = null;
    target.mTvNext = null;
  }
}
