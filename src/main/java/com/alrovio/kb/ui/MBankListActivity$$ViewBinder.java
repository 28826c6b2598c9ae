/*
 * Copies the six views of MBankListActivity's layout into its bound fields and clears them on
 * unbind. Each id is looked up with findRequiredView and cast to the field type with castView. The
 * layout must therefore contain all six ids with matching view types, or binding stops at the
 * first one that fails. unbind nulls exactly the fields that bind sets.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MBankListActivity$$ViewBinder<T extends MBankListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is what Butter Knife reports when that id is missing or holds a
   * view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLLempty'");
    target.mLLempty = finder.castView(view, R.id.ll_empty, "field 'mLLempty'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mTvBank = null;
    target.mLLempty = null;
    target.mLv = null;
    target.mTvRight = null;
  }
}
