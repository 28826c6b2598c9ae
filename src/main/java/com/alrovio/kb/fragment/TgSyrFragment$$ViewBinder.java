package com.alrovio.kb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class TgSyrFragment$$ViewBinder<T extends TgSyrFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if fragment_tg_syr lacks that id.
    view = finder.findRequiredView(source, R.id.ll_zd, "field 'mLlZd'");
    target.mLlZd = finder.castView(view, R.id.ll_zd, "field 'mLlZd'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
  }

  @Override public void unbind(T target) {
    target.mLlZd = null;
    target.mLv = null;
    target.mTvType = null;
  }
}
