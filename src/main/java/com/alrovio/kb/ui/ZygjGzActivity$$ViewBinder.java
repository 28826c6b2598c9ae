/*
 * Connects ZygjGzActivity's five @Bind fields to views found in source, casting each view to the
 * field's declared type. unbind releases them by setting each field to null, so the activity no
 * longer holds references to those views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;

public class ZygjGzActivity$$ViewBinder<T extends ZygjGzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if activity_zygj_gz lacks one of these ids, bind fails with the
    // quoted field description instead of leaving the field null.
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
