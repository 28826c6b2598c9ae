/*
 * Wires the four header and label views of MTixianActivity1 into its fields, and clears them
 * again. bind looks up each id in source and casts it to the field's declared type. ButterKnife
 * stops binding with the quoted field name when an id is absent or has the wrong type. unbind
 * nulls the same four fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MTixianActivity1$$ViewBinder<T extends MTixianActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mTvRight = null;
    target.tv2 = null;
  }
}
