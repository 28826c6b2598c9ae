/*
 * Binds the views with ids lv and ll_tbr to CPolicyListFragment's fields lv, as a ListViewHeight,
 * and mLLTbr, failing with the quoted field name if either is missing. unbind sets both fields
 * back to null.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class CPolicyListFragment$$ViewBinder<T extends CPolicyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListViewHeight) finder.castView(view, R.id.lv, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.ll_tbr, "field 'mLLTbr'");
    target.mLLTbr = (LinearLayout) finder.castView(view, R.id.ll_tbr, "field 'mLLTbr'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mLLTbr = null;
  }
}
