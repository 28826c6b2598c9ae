/*
 * Wires the edit screen's layout views into the activity's fields. bind finds each view in the
 * source by its resource id and casts it to the type of the field it fills, and unbind clears
 * those same fields again. bind must run after the layout holding these ids is in place, since
 * every lookup here is a required one.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

/**
 * The generic bound lets one binder serve this activity or any subclass, because it only writes
 * fields the activity itself declares.
 */
public class TgEditActivity$$ViewBinder<T extends com.alrovio.kb.ui.TgEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks a view up by id and then casts it to the target field's declared
   * type; the quoted text names the field, so a missing id or wrong view type fails with a message
   * pointing at that field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The first three bindings are the shared title bar: the title text, the back button container
    // and the right-hand action text.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    // The remaining bindings come in pairs for each form row, a text view or input plus its
    // container; the activity listens for clicks on the containers and writes values into the text
    // views and inputs.
    view = finder.findRequiredView(source, R.id.tv_bxgs, "field 'tvBxgs'");
    target.tvBxgs = finder.castView(view, R.id.tv_bxgs, "field 'tvBxgs'");
    view = finder.findRequiredView(source, R.id.ll_bxgs, "field 'llBxgs'");
    target.llBxgs = finder.castView(view, R.id.ll_bxgs, "field 'llBxgs'");
    view = finder.findRequiredView(source, R.id.tv_bdzt, "field 'tvBdzt'");
    target.tvBdzt = finder.castView(view, R.id.tv_bdzt, "field 'tvBdzt'");
    view = finder.findRequiredView(source, R.id.ll_bdzt, "field 'llBdzt'");
    target.llBdzt = finder.castView(view, R.id.ll_bdzt, "field 'llBdzt'");
    view = finder.findRequiredView(source, R.id.et_bxjh, "field 'etBxjh'");
    target.etBxjh = finder.castView(view, R.id.et_bxjh, "field 'etBxjh'");
    view = finder.findRequiredView(source, R.id.ll_bxjh, "field 'llBxjh'");
    target.llBxjh = finder.castView(view, R.id.ll_bxjh, "field 'llBxjh'");
    view = finder.findRequiredView(source, R.id.et_bdhm, "field 'etBdhm'");
    target.etBdhm = finder.castView(view, R.id.et_bdhm, "field 'etBdhm'");
    view = finder.findRequiredView(source, R.id.ll_bdhm, "field 'llBdhm'");
    target.llBdhm = finder.castView(view, R.id.ll_bdhm, "field 'llBdhm'");
    view = finder.findRequiredView(source, R.id.tv_jfqj, "field 'tvJfqj'");
    target.tvJfqj = finder.castView(view, R.id.tv_jfqj, "field 'tvJfqj'");
    view = finder.findRequiredView(source, R.id.ll_jfqj, "field 'llJfqj'");
    target.llJfqj = finder.castView(view, R.id.ll_jfqj, "field 'llJfqj'");
    view = finder.findRequiredView(source, R.id.tv_bxqj, "field 'tvBxqj'");
    target.tvBxqj = finder.castView(view, R.id.tv_bxqj, "field 'tvBxqj'");
    view = finder.findRequiredView(source, R.id.ll_bxqj, "field 'llBxqj'");
    target.llBxqj = finder.castView(view, R.id.ll_bxqj, "field 'llBxqj'");
    view = finder.findRequiredView(source, R.id.tv_jffs, "field 'tvJffs'");
    target.tvJffs = finder.castView(view, R.id.tv_jffs, "field 'tvJffs'");
    view = finder.findRequiredView(source, R.id.ll_jffs, "field 'llJffs'");
    target.llJffs = finder.castView(view, R.id.ll_jffs, "field 'llJffs'");
    view = finder.findRequiredView(source, R.id.et_jbbf, "field 'etJbbf'");
    target.etJbbf = finder.castView(view, R.id.et_jbbf, "field 'etJbbf'");
    view = finder.findRequiredView(source, R.id.ll_jbbf, "field 'llJbbf'");
    target.llJbbf = finder.castView(view, R.id.ll_jbbf, "field 'llJbbf'");
    view = finder.findRequiredView(source, R.id.tv_sxrq, "field 'tvSxrq'");
    target.tvSxrq = finder.castView(view, R.id.tv_sxrq, "field 'tvSxrq'");
    view = finder.findRequiredView(source, R.id.ll_sxrq, "field 'llSxrq'");
    target.llSxrq = finder.castView(view, R.id.ll_sxrq, "field 'llSxrq'");
  }

  /**
   * Clears exactly the fields bind set, so no view outlives its screen through these references;
   * any use of these fields after this call throws NullPointerException.
   */
  @Override public void unbind(T target) {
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
