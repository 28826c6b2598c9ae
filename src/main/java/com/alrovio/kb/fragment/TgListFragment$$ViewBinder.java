package com.alrovio.kb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class TgListFragment$$ViewBinder<T extends TgListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // findRequiredView fails with the quoted field name when the id is absent, so fragment_tg_list
    // must contain ll_tbr even though the fragment hides it.
    view = finder.findRequiredView(source, R.id.ll_tbr, "field 'mLLTbr'");
    target.mLLTbr = finder.castView(view, R.id.ll_tbr, "field 'mLLTbr'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.mLLTbr = null;
  }
}
