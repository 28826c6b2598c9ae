/*
 * Copies the views of MAddMemberActivity's layout into its ten bound fields and clears them again.
 * bind looks up each id in the source with findRequiredView, which in Butter Knife fails with the
 * quoted field description when the id is absent. castView then assigns the view to the field's
 * declared type, so a layout missing one of these ids, or holding a view of another type, stops
 * binding at that field. unbind sets the same fields back to null so the activity no longer holds
 * its views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MAddMemberActivity$$ViewBinder<T extends MAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the single local view variable, and each field depends only on its
   * own id, so the pairs can run in any order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLlBank'");
    target.mLlBank = finder.castView(view, R.id.ll_bank, "field 'mLlBank'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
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
   * Clears exactly the fields that bind assigns, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mTvRight = null;
    target.mLlBank = null;
    target.mTvSave = null;
    target.mEtname = null;
    target.mEtNum = null;
    target.mEtTel = null;
    target.mEtBankNum = null;
    target.mTvBank = null;
  }
}
