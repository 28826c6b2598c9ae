/*
 * Binds the seven views that XuqiActivity uses to its package-visible fields, and clears them
 * again. bind looks up each view with findRequiredView, which fails with the quoted field
 * description if the id is missing from the layout, and castView converts it to the field's type.
 * unbind nulls the same seven fields, so the activity stops holding view references.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class XuqiActivity$$ViewBinder<T extends com.alrovio.kb.ui.XuqiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
    target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
    // The tv_login id goes to mTvGo. XuqiActivity gets no click handler for it until a response
    // has been parsed.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvGo'");
    target.mTvGo = finder.castView(view, R.id.tv_login, "field 'mTvGo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_policy, "field 'mTvPolicy'");
    target.mTvPolicy = finder.castView(view, R.id.tv_policy, "field 'mTvPolicy'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'mTvClient'");
    target.mTvClient = finder.castView(view, R.id.tv_client, "field 'mTvClient'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlDate = null;
    target.mTvGo = null;
    target.mTvDate = null;
    target.mTvPolicy = null;
    target.mTvClient = null;
  }
}
