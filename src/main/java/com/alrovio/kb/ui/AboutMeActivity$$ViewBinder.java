/*
 * Looks up the two header views of AboutMeActivity by resource id and stores them in its fields,
 * then nulls those fields on unbind. bind must run after the layout is set, because
 * findRequiredView fails when an id is absent.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class AboutMeActivity$$ViewBinder<T extends com.alrovio.kb.ui.AboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
  }
}
