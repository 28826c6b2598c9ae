/*
 * Connects FycActivity's title, back-button container and list fields to their views by id, and
 * clears them on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class FycActivity$$ViewBinder<T extends com.alrovio.kb.ui.FycActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // The list uses the same lv id as DeductibleAmountActivity's binder but is stored in mLv here.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
  }

  /**
   * Clearing all three fields releases the views held by the activity.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLv = null;
  }
}
