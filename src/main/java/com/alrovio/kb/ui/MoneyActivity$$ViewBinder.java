/*
 * Binds the five views MoneyActivity uses (the title, back button, right-side text and two entry
 * rows) by resource id from the source. Each lookup fails with an exception naming the field when
 * the view is missing or of another type. unbind sets all five fields to null so none of them
 * outlives the layout.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MoneyActivity$$ViewBinder<T extends MoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_tixian, "field 'mLlTixian'");
    target.mLlTixian = finder.castView(view, R.id.ll_tixian, "field 'mLlTixian'");
    view = finder.findRequiredView(source, R.id.ll_lijin, "field 'mLlLiJin'");
    target.mLlLiJin = finder.castView(view, R.id.ll_lijin, "field 'mLlLiJin'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mLlTixian = null;
    target.mLlLiJin = null;
  }
}
