/*
 * Fills LibDetailActivity's mWv field with the WebView whose id is wv when bind runs, failing if
 * the layout lacks that view, and sets the field back to null in unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.tencent.smtt.sdk.WebView;

public class LibDetailActivity$$ViewBinder<T extends LibDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.<WebView>castView(view, R.id.wv, "field 'mWv'");
  }

  @Override public void unbind(T target) {
    target.mWv = null;
  }
}
