/*
 * Butter Knife binder for MessageActivity: bind looks up seven required views by id and casts each
 * into its field, and unbind sets those same seven fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description appears in the error Butter Knife raises when a required view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    // castView fails if the view found under R.id.lv is not assignable to mLv's declared type,
    // here ListView.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete'");
    target.mLlDelete = finder.castView(view, R.id.ll_delete, "field 'mLlDelete'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field stops the activity from holding views after unbind.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mCbAll = null;
    target.mLv = null;
    target.mTvRight = null;
    target.mLlBottom = null;
    target.mLlDelete = null;
  }
}
