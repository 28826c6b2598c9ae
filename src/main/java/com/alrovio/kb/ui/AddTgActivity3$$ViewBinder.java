/*
 * ButterKnife view binder for AddTgActivity3: bind looks up each of the activity's seven bound
 * views by resource id, casts it to its field's type and assigns it, and unbind clears the same
 * fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

/**
 * The type parameter lets the binder assign the package-visible fields of AddTgActivity3, or of a
 * subclass, directly.
 */
public class AddTgActivity3$$ViewBinder<T extends AddTgActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView fails when the view has another type, so a layout mismatch surfaces at
    // bind time.
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.ll_syr_type, "field 'mLLSyrType'");
    target.mLLSyrType = (LinearLayout) finder.castView(view, R.id.ll_syr_type, "field 'mLLSyrType'");
    view = (View) finder.findRequiredView(source, R.id.ftv_click, "field 'mTvClik'");
    target.mTvClik = (FontTextView) finder.castView(view, R.id.ftv_click, "field 'mTvClik'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.tv_zof, "field 'tv_zof'");
    target.tv_zof = (TextView) finder.castView(view, R.id.tv_zof, "field 'tv_zof'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set, so the activity holds none of these views after
    // unbinding.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mLLSyrType = null;
    target.mTvClik = null;
    target.lv = null;
    target.tv_zof = null;
  }
}
