/*
 * Connects RecommondActivity's three @Bind fields (title text, back row and product list) to their
 * views by id through the ButterKnife Finder, casting each view to its field type. unbind nulls
 * the same three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class RecommondActivity$$ViewBinder<T extends RecommondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv_pros, "field 'mLvPros'");
    target.mLvPros = finder.castView(view, R.id.lv_pros, "field 'mLvPros'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLvPros = null;
  }
}
