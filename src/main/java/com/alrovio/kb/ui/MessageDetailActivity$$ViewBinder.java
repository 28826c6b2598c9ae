/*
 * Looks up the back button, title and web view of MessageDetailActivity by resource id in the
 * source and assigns them to its fields. Each lookup throws, naming the field, if the view is
 * missing or has another type. unbind sets all three fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv, "field 'mWvPolicy'");
  }

  @Override public void unbind(T target) {
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mWvPolicy = null;
  }
}
