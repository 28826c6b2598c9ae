/*
 * Looks up the three views that ProAnalyzeActivity marks with @Bind and assigns them to its
 * package-private fields; unbind clears the same three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ProAnalyzeActivity$$ViewBinder<T extends ProAnalyzeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // missing view is reported at bind time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
    target.mTvTitle = null;
    target.mLlBack = null;
  }
}
