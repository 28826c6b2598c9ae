/*
 * Finds the required view with id webview in the source, casts it into HomeFragment1's webview
 * field, and sets that field back to null on unbind.
 */
package com.alrovio.kb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ProgressWebView;

public class HomeFragment1$$ViewBinder<T extends HomeFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
