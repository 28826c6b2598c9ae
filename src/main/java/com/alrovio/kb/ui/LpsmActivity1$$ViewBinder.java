/*
 * Binds each view that LpsmActivity1 needs from its layout into the activity's fields, and clears
 * them again on unbind. For each id, findRequiredView fails at once if the layout lacks it.
 * castView then converts the View to the field's declared type. The quoted field name is used only
 * in the error text.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;

public class LpsmActivity1$$ViewBinder<T extends LpsmActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each pair of lines fills exactly one
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_web, "field 'mTvWeb'");
    target.mTvWeb = finder.castView(view, R.id.tv_web, "field 'mTvWeb'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  /**
   * Nulls the same seven fields set in bind, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvWeb = null;
    target.mWebView = null;
  }
}
