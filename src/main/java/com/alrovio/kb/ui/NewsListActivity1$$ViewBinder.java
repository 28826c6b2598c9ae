/*
 * Binds the title TextView, the back LinearLayout and the XRecyclerView of a NewsListActivity1 by
 * resource id, casting each one to its field's type; findRequiredView throws if an id is missing
 * from the layout. unbind nulls the same three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

public class NewsListActivity1$$ViewBinder<T extends NewsListActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.xrv_news, "field 'mXrv'");
    target.mXrv = (XRecyclerView) finder.castView(view, R.id.xrv_news, "field 'mXrv'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mXrv = null;
  }
}
