/*
 * Connects MTdtxcyActivity1's four annotated fields to its layout's views by resource id on bind,
 * and sets them back to null on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MTdtxcyActivity1$$ViewBinder<T extends com.alrovio.kb.ui.MTdtxcyActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes the finder fail with the quoted field text
    // instead of leaving the field null. castView converts each found view to its field's type.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mLv = null;
  }
}
