/*
 * Connects ZygjHbActivity's title, back container, right-hand text, tel container and company grid
 * to the views in source, casting each to its field's type. unbind nulls the same five fields so
 * the activity stops referencing those views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;

public class ZygjHbActivity$$ViewBinder<T extends ZygjHbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView rejects a missing id with the quoted field description, so activity_zygj
    // must define every id bound here.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
    target.mLlTel = finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    view = finder.findRequiredView(source, R.id.gv_company, "field 'mGvCompany'");
    target.mGvCompany = finder.castView(view, R.id.gv_company, "field 'mGvCompany'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvRight = null;
    target.mLlTel = null;
    target.mGvCompany = null;
  }
}
