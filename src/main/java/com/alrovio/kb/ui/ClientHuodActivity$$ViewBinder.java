/*
 * Looks up the title text, back button and list in ClientHuodActivity's layout by id and assigns
 * them to its @Bind fields; unbind clears those same three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ClientHuodActivity$$ViewBinder<T extends com.alrovio.kb.ui.ClientHuodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // The list field is bound to the lv_birth id, which matches the @Bind on mLvHuodong.
    view = (View) finder.findRequiredView(source, R.id.lv_birth, "field 'mLvHuodong'");
    target.mLvHuodong = (ListView) finder.castView(view, R.id.lv_birth, "field 'mLvHuodong'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLvHuodong = null;
  }
}
