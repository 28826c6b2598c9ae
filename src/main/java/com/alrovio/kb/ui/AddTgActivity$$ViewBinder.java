/*
 * Looks up each view this screen needs by its resource id in the given source and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. The bind pass
 * and the unbind pass cover the same 21 fields. Any code in the activity that reads these fields
 * relies on bind having run first; after unbind they all read null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

/**
 * Binds views only. No click listeners are attached here, so AddTgActivity registers them itself
 * in initView.
 */
public class AddTgActivity$$ViewBinder<T extends com.alrovio.kb.ui.AddTgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView throws if no view with this id exists under source, so a missing id fails
    // binding at once instead of leaving a null field. The quoted field text only labels that
    // error message.
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    // castView checks that the found view fits the field's declared type, TextView here, so a
    // layout that uses another widget class for this id fails during binding rather than on a
    // later use.
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_bxgs, "field 'tvBxgs'");
    target.tvBxgs = (TextView) finder.castView(view, R.id.tv_bxgs, "field 'tvBxgs'");
    view = (View) finder.findRequiredView(source, R.id.ll_bxgs, "field 'llBxgs'");
    target.llBxgs = (LinearLayout) finder.castView(view, R.id.ll_bxgs, "field 'llBxgs'");
    view = (View) finder.findRequiredView(source, R.id.tv_bdzt, "field 'tvBdzt'");
    target.tvBdzt = (TextView) finder.castView(view, R.id.tv_bdzt, "field 'tvBdzt'");
    view = (View) finder.findRequiredView(source, R.id.ll_bdzt, "field 'llBdzt'");
    target.llBdzt = (LinearLayout) finder.castView(view, R.id.ll_bdzt, "field 'llBdzt'");
    // The et-prefixed fields are bound as EditText, and the activity reads their typed text
    // directly. The ll-prefixed LinearLayout rows are what the activity makes clickable.
    view = (View) finder.findRequiredView(source, R.id.et_bxjh, "field 'etBxjh'");
    target.etBxjh = (EditText) finder.castView(view, R.id.et_bxjh, "field 'etBxjh'");
    view = (View) finder.findRequiredView(source, R.id.ll_bxjh, "field 'llBxjh'");
    target.llBxjh = (LinearLayout) finder.castView(view, R.id.ll_bxjh, "field 'llBxjh'");
    view = (View) finder.findRequiredView(source, R.id.et_bdhm, "field 'etBdhm'");
    target.etBdhm = (EditText) finder.castView(view, R.id.et_bdhm, "field 'etBdhm'");
    view = (View) finder.findRequiredView(source, R.id.ll_bdhm, "field 'llBdhm'");
    target.llBdhm = (LinearLayout) finder.castView(view, R.id.ll_bdhm, "field 'llBdhm'");
    view = (View) finder.findRequiredView(source, R.id.tv_jfqj, "field 'tvJfqj'");
    target.tvJfqj = (TextView) finder.castView(view, R.id.tv_jfqj, "field 'tvJfqj'");
    view = (View) finder.findRequiredView(source, R.id.ll_jfqj, "field 'llJfqj'");
    target.llJfqj = (LinearLayout) finder.castView(view, R.id.ll_jfqj, "field 'llJfqj'");
    view = (View) finder.findRequiredView(source, R.id.tv_bxqj, "field 'tvBxqj'");
    target.tvBxqj = (TextView) finder.castView(view, R.id.tv_bxqj, "field 'tvBxqj'");
    view = (View) finder.findRequiredView(source, R.id.ll_bxqj, "field 'llBxqj'");
    target.llBxqj = (LinearLayout) finder.castView(view, R.id.ll_bxqj, "field 'llBxqj'");
    view = (View) finder.findRequiredView(source, R.id.tv_jffs, "field 'tvJffs'");
    target.tvJffs = (TextView) finder.castView(view, R.id.tv_jffs, "field 'tvJffs'");
    view = (View) finder.findRequiredView(source, R.id.ll_jffs, "field 'llJffs'");
    target.llJffs = (LinearLayout) finder.castView(view, R.id.ll_jffs, "field 'llJffs'");
    view = (View) finder.findRequiredView(source, R.id.et_jbbf, "field 'etJbbf'");
    target.etJbbf = (EditText) finder.castView(view, R.id.et_jbbf, "field 'etJbbf'");
    view = (View) finder.findRequiredView(source, R.id.ll_jbbf, "field 'llJbbf'");
    target.llJbbf = (LinearLayout) finder.castView(view, R.id.ll_jbbf, "field 'llJbbf'");
    view = (View) finder.findRequiredView(source, R.id.tv_sxrq, "field 'tvSxrq'");
    target.tvSxrq = (TextView) finder.castView(view, R.id.tv_sxrq, "field 'tvSxrq'");
    view = (View) finder.findRequiredView(source, R.id.ll_sxrq, "field 'llSxrq'");
    target.llSxrq = (LinearLayout) finder.castView(view, R.id.ll_sxrq, "field 'llSxrq'");
  }

  /**
   * Sets every field bound above back to null so the target no longer points at its old view tree.
   * The field list must stay in step with bind: a field added there but not here would keep its
   * view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.tvBxgs = null;
    target.llBxgs = null;
    target.tvBdzt = null;
    target.llBdzt = null;
    target.etBxjh = null;
    target.llBxjh = null;
    target.etBdhm = null;
    target.llBdhm = null;
    target.tvJfqj = null;
    target.llJfqj = null;
    target.tvBxqj = null;
    target.llBxqj = null;
    target.tvJffs = null;
    target.llJffs = null;
    target.etJbbf = null;
    target.llJbbf = null;
    target.tvSxrq = null;
    target.llSxrq = null;
  }
}
