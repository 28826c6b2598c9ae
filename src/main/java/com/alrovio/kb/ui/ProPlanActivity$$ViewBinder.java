/*
 * Fills ProPlanActivity's four @Bind fields from the inflated layout, including the WebView that
 * shows the plan page and the share control at the top right; unbind resets all four fields to
 * null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class ProPlanActivity$$ViewBinder<T extends ProPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
    // castView checks the found view against the field's type, here FontTextView, and names the
    // field in the error if the types differ.
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTopRight'");
    target.mTopRight = finder.castView(view, R.id.ftv_top_right, "field 'mTopRight'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mWvPolicy = null;
    target.mTopRight = null;
  }
}
