/*
 * Connects RemarkActivity's seven @Bind fields to views by id. bind finds each required view
 * through the ButterKnife Finder and casts it to the field's declared type. unbind resets those
 * fields to null.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class RemarkActivity$$ViewBinder<T extends RemarkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the bound layout, because findRequiredView reports a missing view using
   * the quoted field description. The casts follow the field types, so et_content must be an
   * EditText and the clear, sure, delete, bottom and back ids must be LinearLayouts.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'mLlClear'");
    target.mLlClear = finder.castView(view, R.id.ll_clear, "field 'mLlClear'");
    view = finder.findRequiredView(source, R.id.ll_sure, "field 'mLLsure'");
    target.mLLsure = finder.castView(view, R.id.ll_sure, "field 'mLLsure'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'mLLDelete'");
    target.mLLDelete = finder.castView(view, R.id.ll_delete, "field 'mLLDelete'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  /**
   * Clears all seven references so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlClear = null;
    target.mLLsure = null;
    target.mLLDelete = null;
    target.mLlBottom = null;
    target.mEtContent = null;
  }
}
