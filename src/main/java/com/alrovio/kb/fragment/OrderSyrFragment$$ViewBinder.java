/*
 * Binds OrderSyrFragment's container, list and type label fields to the views with ids ll_zd, lv
 * and tv_type, casting them to LinearLayout, ListViewHeight and TextView. findRequiredView fails
 * with the field description when an id is missing, and unbind sets all three fields back to null.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

// Injector for OrderSyrFragment$$ViewBinder<T extends OrderSyrFragment>
public class OrderSyrFragment$$ViewBinder<T extends OrderSyrFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // field 'mLlZd'
    view = finder.findRequiredView(source, R.id.ll_zd, "field 'mLlZd'");
    target.mLlZd = (LinearLayout) finder.castView(view, R.id.ll_zd, "field 'mLlZd'");
    // field 'mLv'
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListViewHeight) finder.castView(view, R.id.lv, "field 'mLv'");
    // field 'mTvType'
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
  }

  @Override public void unbind(T target) {
    target.mLlZd = null;
    target.mLv = null;
    target.mTvType = null;
  }
}
