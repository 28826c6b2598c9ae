/*
 * Fills NewsDetailActivity's eight view fields from its layout: the toolbar title, back, share and
 * star controls, the headline, view-count and date texts, and the article WebView. unbind sets
 * every one back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must hold all eight ids. The cast type comes from the
   * target field, which is how the same castView call yields a TextView, LinearLayout,
   * FontTextView or WebView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mFtvRight'");
    target.mFtvRight = finder.castView(view, R.id.ftv_top_right, "field 'mFtvRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvNewTitle'");
    target.mTvNewTitle = finder.castView(view, R.id.tv_title, "field 'mTvNewTitle'");
    // The article WebView is bound from the id wv_policy.
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_policy, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    // ftv_top_right1 is the star control beside the share control at ftv_top_right, and both are
    // cast to FontTextView.
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
  }

  /**
   * Once this runs, any later access to these fields in NewsDetailActivity, for example from a
   * network callback, meets null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mFtvRight = null;
    target.mTvNewTitle = null;
    target.mWebView = null;
    target.mTvDate = null;
    target.mTvNum = null;
    target.mTvRight1 = null;
  }
}
