/*
 * Binds the four views of MZzActivity2's layout to its fields and releases them again: bind looks
 * each view up by id in the source and casts it to the field's declared type, and unbind clears
 * the same four fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MZzActivity2$$ViewBinder<T extends MZzActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so a layout
   * missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.tv_agin, "field 'mTvAgin'");
    target.mTvAgin = finder.castView(view, R.id.tv_agin, "field 'mTvAgin'");
  }

  /**
   * After this the fields are null until bind runs again, so nothing may touch them in between.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvAll = null;
    target.mTvAgin = null;
  }
}
