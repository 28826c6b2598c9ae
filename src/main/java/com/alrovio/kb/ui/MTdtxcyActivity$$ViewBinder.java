/*
 * Connects MTdtxcyActivity's six annotated fields to the views of its layout. bind finds each view
 * by resource id in the source and assigns it to the target, and unbind sets the same six fields
 * back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MTdtxcyActivity$$ViewBinder<T extends com.alrovio.kb.ui.MTdtxcyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing one of these ids makes the finder fail with
    // the quoted field text instead of leaving the field null. castView then converts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mCbAll = null;
    target.mLv = null;
    target.mTvSure = null;
  }
}
