/*
 * Connects ProPlanSkipActivity's four view fields to its layout for ButterKnife. bind looks up
 * each id in source and casts the view to the field's type. unbind sets the same four fields back
 * to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class ProPlanSkipActivity$$ViewBinder<T extends ProPlanSkipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view has
   * another type; the quoted field name in each call is used only to word that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = (WebView) finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mWvPolicy = null;
    target.mTvRight = null;
  }
}
