/*
 * Binds the title, back button and expandable clause list of ClausePlanListActivity to its fields,
 * and unbind sets them back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ClausePlanListActivity$$ViewBinder<T extends ClausePlanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView stop binding with the quoted field description when an id is
    // missing from the layout or has the wrong view type.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.elv_clause, "field 'mElvClause'");
    target.mElvClause = finder.castView(view, R.id.elv_clause, "field 'mElvClause'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mElvClause = null;
  }
}
