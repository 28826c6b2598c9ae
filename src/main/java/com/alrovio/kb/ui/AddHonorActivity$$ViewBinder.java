/*
 * Connects AddHonorActivity's title text and back row to its two view fields, and sets them back
 * to null in unbind. Each lookup fails with an error naming the field when the id is missing or
 * the view has the wrong type.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class AddHonorActivity$$ViewBinder<T extends com.alrovio.kb.ui.AddHonorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
  }
}
