/*
 * Binds the back button, title, clause list and name label of ClauseListActivity to its fields,
 * and unbind clears them.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ClauseListActivity$$ViewBinder<T extends ClauseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the layout lacks the id, and
    // castView reports the same description when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_clause, "field 'mLvClause'");
    target.mLvClause = finder.castView(view, R.id.lv_clause, "field 'mLvClause'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the references to the layout's views.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLvClause = null;
    target.mTvName = null;
  }
}
