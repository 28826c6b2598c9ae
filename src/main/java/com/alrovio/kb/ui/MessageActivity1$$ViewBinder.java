/*
 * Connects each annotated view field of MessageActivity1 to the view with the matching resource id
 * in the given source, and clears those fields again on unbind. bind must run after the layout is
 * set, because each lookup fails with an exception naming the field when the id is absent or the
 * view has another type.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MessageActivity1$$ViewBinder<T extends MessageActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_3, "field 'mLl3'");
    target.mLl3 = finder.castView(view, R.id.ll_3, "field 'mLl3'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll_2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll_1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.mLl3 = null;
    target.mLl2 = null;
    target.mLl1 = null;
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLv = null;
  }
}
