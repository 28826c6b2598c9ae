/*
 * Binds OrderListFragment's lv field to the ListViewHeight with id lv, failing with the field
 * description if the layout lacks it, and sets the field back to null on unbind.
 */
package com.alrovio.kb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

// Injector for OrderListFragment$$ViewBinder<T extends OrderListFragment>
public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // field 'lv'
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListViewHeight) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
