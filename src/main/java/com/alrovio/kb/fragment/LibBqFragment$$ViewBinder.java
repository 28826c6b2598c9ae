/*
 * Binds LibBqFragment's single listview field through a required lookup and cast, and nulls it
 * again on unbind.
 */
package com.alrovio.kb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class LibBqFragment$$ViewBinder<T extends LibBqFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
