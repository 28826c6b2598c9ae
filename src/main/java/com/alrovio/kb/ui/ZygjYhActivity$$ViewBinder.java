/*
 * Binds the five views ZygjYhActivity needs and casts each to its field type: the header title,
 * the back container, the right-hand text, the tel row and the company grid. unbind nulls all five
 * again.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;

public class ZygjYhActivity$$ViewBinder<T extends com.alrovio.kb.ui.ZygjYhActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every ID is required, and a missing one makes findRequiredView throw with the quoted field
   * description, so the layout must contain all five.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
    target.mLlTel = (LinearLayout) finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    view = finder.findRequiredView(source, R.id.gv_company, "field 'mGvCompany'");
    target.mGvCompany = (GridViewHeight) finder.castView(view, R.id.gv_company, "field 'mGvCompany'");
  }

  /**
   * Leaves all five fields null, so code that touches them afterwards would throw
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvRight = null;
    target.mLlTel = null;
    target.mGvCompany = null;
  }
}
