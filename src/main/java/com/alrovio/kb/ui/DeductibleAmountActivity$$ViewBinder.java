/*
 * Connects the title, back-button container and list fields of DeductibleAmountActivity to their
 * views by id, and sets them back to null on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class DeductibleAmountActivity$$ViewBinder<T extends com.alrovio.kb.ui.DeductibleAmountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as required, so a layout without it fails at bind time with the quoted
    // field name in the error; castView then checks the view's type.
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Nulling all three fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.lv = null;
  }
}
