/*
 * Fills the six @Bind fields of an MZzActivity1 by id through findRequiredView, so a layout
 * lacking any of the ids fails at bind time naming the field, and casts each view to the field's
 * type. unbind nulls the same six fields, leaving the target holding no views.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MZzActivity1$$ViewBinder<T extends MZzActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The id tv_con is bound to mTvIdNum, which MZzActivity1 fills with the recipient's idnumber.
    view = finder.findRequiredView(source, R.id.tv_con, "field 'mTvIdNum'");
    target.mTvIdNum = finder.castView(view, R.id.tv_con, "field 'mTvIdNum'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.tv_zz, "field 'mTvZz'");
    target.mTvZz = finder.castView(view, R.id.tv_zz, "field 'mTvZz'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvName = null;
    target.mTvIdNum = null;
    target.mEtMoney = null;
    target.mTvZz = null;
  }
}
