/*
 * Binds the title, back bar and tv_login views of MYzsfActivity by id onto its fields, failing
 * during bind if any is missing or of another type; unbind clears all three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MYzsfActivity$$ViewBinder<T extends MYzsfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    // tv_login is bound as a TextView and acts as the control that MYzsfActivity uses to open
    // MPwdActivity.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mTvLogin = null;
  }
}
