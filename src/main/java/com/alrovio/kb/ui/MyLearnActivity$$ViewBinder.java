/*
 * Attaches MyLearnActivity's five view fields to its layout and clears them on unbind. Each lookup
 * is required, and castView converts the found view to the field's type, so gv_learn must be a
 * GridViewHeight and ll_1 a LinearLayout.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.GridViewHeight;

public class MyLearnActivity$$ViewBinder<T extends MyLearnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // ll_1 is the row for the first category, and the activity attaches its click listener only
    // after data arrives.
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.gv_learn, "field 'mGvLearn'");
    target.mGvLearn = finder.castView(view, R.id.gv_learn, "field 'mGvLearn'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, and any code that reads them
   * afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLl1 = null;
    target.mTvName = null;
    target.mGvLearn = null;
  }
}
