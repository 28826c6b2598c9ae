/*
 * Attaches MyHonorActivity's three view fields to its layout and releases them again: bind finds
 * each id in the source and casts it to the field's type, and unbind sets the same fields back to
 * null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MyHonorActivity$$ViewBinder<T extends MyHonorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is absent the library throws, and the quoted field name appears
    // in its message.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvAdd = null;
  }
}
