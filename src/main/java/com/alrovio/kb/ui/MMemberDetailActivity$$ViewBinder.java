/*
 * Binds MMemberDetailActivity's eight view fields to views in its layout, and clears them again.
 * bind looks up each id with findRequiredView and then casts the result to the field's type with
 * castView. unbind sets the same fields to null so the activity stops holding the views.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MMemberDetailActivity$$ViewBinder<T extends MMemberDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view: find by id, then cast and assign. The quoted string names
    // the field, so a missing or wrongly typed view can be reported by field name.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_kh_name, "field 'mEtname'");
    target.mEtname = finder.castView(view, R.id.et_kh_name, "field 'mEtname'");
    view = finder.findRequiredView(source, R.id.et_kh_card_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_kh_card_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.et_kh_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_kh_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'mEtBankNum'");
    target.mEtBankNum = finder.castView(view, R.id.et_card_num, "field 'mEtBankNum'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
  }

  /**
   * Must null exactly the fields that bind set. A field added to bind without a matching line here
   * keeps its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mTvRight = null;
    target.mEtname = null;
    target.mEtNum = null;
    target.mEtTel = null;
    target.mEtBankNum = null;
    target.mTvBank = null;
  }
}
