/*
 * Binds three LibComFragment views by ID: the flow tag layout and the clear and confirm text
 * views. Each findRequiredView fails with the given field description when the ID is missing from
 * the layout, and unbind sets the same three fields back to null.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;

public class LibComFragment$$ViewBinder<T extends com.alrovio.kb.fragment.LibComFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ft_com, "field 'mTflTag'");
    target.mTflTag = finder.castView(view, R.id.ft_com, "field 'mTflTag'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
  }

  /**
   * Nulling the fields drops the fragment's references to views that are no longer shown.
   */
  @Override public void unbind(T target) {
    target.mTflTag = null;
    target.tv_clear = null;
    target.tv_sure = null;
  }
}
