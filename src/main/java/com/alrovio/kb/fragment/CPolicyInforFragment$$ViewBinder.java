/*
 * Binds the views with ids lv and ll_tbr to CPolicyInforFragment's fields lv, as a ListViewHeight,
 * and mLlTbr, failing with the quoted field name if a view is missing. unbind clears both fields
 * so the fragment no longer holds the views.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class CPolicyInforFragment$$ViewBinder<T extends CPolicyInforFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListViewHeight) finder.castView(view, R.id.lv, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.ll_tbr, "field 'mLlTbr'");
    target.mLlTbr = (LinearLayout) finder.castView(view, R.id.ll_tbr, "field 'mLlTbr'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mLlTbr = null;
  }
}
