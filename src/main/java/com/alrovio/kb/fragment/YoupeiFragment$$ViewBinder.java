/*
 * Generated binder that finds YoupeiFragment's title text and its three clickable rows by id and
 * assigns them to its fields; unbind clears the same four fields.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class YoupeiFragment$$ViewBinder<T extends com.alrovio.kb.fragment.YoupeiFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, and its message carries the quoted field name, so
   * every one of these views must exist in the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mtvTitle'");
    target.mtvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.ll_lpzs, "field 'mLlLpzs'");
    target.mLlLpzs = (LinearLayout) finder.castView(view, R.id.ll_lpzs, "field 'mLlLpzs'");
    view = finder.findRequiredView(source, R.id.ll_sqlp, "field 'mLlSqlp'");
    target.mLlSqlp = (LinearLayout) finder.castView(view, R.id.ll_sqlp, "field 'mLlSqlp'");
    view = finder.findRequiredView(source, R.id.ll_ljyp, "field 'mLlLjyp'");
    target.mLlLjyp = (LinearLayout) finder.castView(view, R.id.ll_ljyp, "field 'mLlLjyp'");
  }

  /**
   * Setting the fields to null drops their references to the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mtvTitle = null;
    target.mLlLpzs = null;
    target.mLlSqlp = null;
    target.mLlLjyp = null;
  }
}
