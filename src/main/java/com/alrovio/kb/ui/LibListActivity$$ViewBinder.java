/*
 * Fills LibListActivity's back-button row, title text and list fields from the views with ids
 * top_ll_back, top_tv_title and xrv_pro, casting each view to its field's type. A missing view
 * makes bind fail with a message that names the field. unbind sets all three fields back to null,
 * so the activity keeps no view references after that call.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

public class LibListActivity$$ViewBinder<T extends LibListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.<LinearLayout>castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
    target.mXrv = finder.<XRecyclerView>castView(view, R.id.xrv_pro, "field 'mXrv'");
  }

  @Override public void unbind(T target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mXrv = null;
  }
}
