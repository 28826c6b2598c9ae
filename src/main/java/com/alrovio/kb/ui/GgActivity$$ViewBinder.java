/*
 * Connects GgActivity's title, back-button container and XRecyclerView fields to their views by
 * id, and clears them on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

public class GgActivity$$ViewBinder<T extends com.alrovio.kb.ui.GgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // The view under xrv_pro is cast to XRecyclerView, so the layout must declare that class for
    // the cast to pass.
    view = (View) finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
    target.mXrv = (XRecyclerView) finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
  }

  /**
   * After unbind the activity holds none of the views this binder set.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mXrv = null;
  }
}
