/*
 * Binds the three views of MakePlanActivity's layout (title text, back row and web view) into the
 * activity's fields through findRequiredView and castView, and clears them again on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MakePlanActivity$$ViewBinder<T extends MakePlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
  }

  /**
   * Nulls exactly the three fields that bind filled, so the activity stops holding the inflated
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mWvPolicy = null;
  }
}
