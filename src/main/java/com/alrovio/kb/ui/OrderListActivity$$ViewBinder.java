/*
 * Binds the list view and three header views of an OrderListActivity layout into its annotated
 * fields, and clears them on unbind. Each lookup goes through findRequiredView and then castView,
 * so a missing id or a view of another type fails at bind time, with the quoted field name in the
 * message. The right header item is cast to the app's FontTextView, so the layout must use that
 * class for ftv_top_right.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
  }
}
