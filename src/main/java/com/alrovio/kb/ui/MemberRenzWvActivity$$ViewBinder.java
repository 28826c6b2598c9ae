/*
 * Butter Knife binder for MemberRenzWvActivity: bind finds R.id.wv_policy in the source, fails if
 * it is absent, and casts it into mWvPolicy; unbind clears that field.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ProgressWebView;

public class MemberRenzWvActivity$$ViewBinder<T extends MemberRenzWvActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
    target.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
  }

  @Override public void unbind(T target) {
    target.mWvPolicy = null;
  }
}
