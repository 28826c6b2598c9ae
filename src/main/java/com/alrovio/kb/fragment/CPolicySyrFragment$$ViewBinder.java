/*
 * Binds the views with ids ll_zd, lv and tv_type to CPolicySyrFragment's fields mLlZd, mLv (as a
 * ListViewHeight) and mTvType. Each view is cast to its field's type, and binding fails with the
 * quoted field name when a view is missing. unbind sets all three fields back to null so the
 * fragment stops holding the views.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class CPolicySyrFragment$$ViewBinder<T extends CPolicySyrFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_zd, "field 'mLlZd'");
    target.mLlZd = (LinearLayout) finder.castView(view, R.id.ll_zd, "field 'mLlZd'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListViewHeight) finder.castView(view, R.id.lv, "field 'mLv'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
  }

  @Override
  public void unbind(T target) {
    target.mLlZd = null;
    target.mLv = null;
    target.mTvType = null;
  }
}
