/*
 * Binds ClientBirthActivity's title, back button and birthday list to its fields; unbind clears
 * the same three.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ClientBirthActivity$$ViewBinder<T extends ClientBirthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type stops binding with the quoted field description as
    // the error text.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv_birth, "field 'mLvBirth'");
    target.mLvBirth = finder.castView(view, R.id.lv_birth, "field 'mLvBirth'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the activity's references to the layout views.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLvBirth = null;
  }
}
