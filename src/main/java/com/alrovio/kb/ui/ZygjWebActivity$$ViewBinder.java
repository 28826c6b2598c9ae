/*
 * Binds the required view with ID wb into ZygjWebActivity's webview field, cast to
 * ProgressWebView, and nulls that field on unbind; it throws an exception naming the field if the
 * layout lacks wb.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ProgressWebView;

public class ZygjWebActivity$$ViewBinder<T extends com.alrovio.kb.ui.ZygjWebActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb, "field 'webview'");
    target.webview = (ProgressWebView) finder.castView(view, R.id.wb, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
