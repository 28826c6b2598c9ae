/*
 * Binds the search screen's four view fields to their layout ids and releases them. bind requires
 * each id to exist, naming the field in the failure message, and casts it to the field type.
 * unbind resets all four fields to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class CSearchActivity$$ViewBinder<T extends com.alrovio.kb.ui.CSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  /**
   * After this call the fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mLlBack = null;
    target.mLv = null;
  }
}
