/*
 * Connects MZjzzActivity's five annotated fields to the views of the source's layout: the title,
 * the back row, the search box, the list and the FontTextView clear button; unbind nulls them
 * again. Each lookup is required, so bind throws with the quoted field description if an id is
 * absent or its view is of another type, for example if ftv_delete is not a FontTextView.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class MZjzzActivity$$ViewBinder<T extends MZjzzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
  }

  /**
   * Nulls exactly the five fields bind set.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtSearch = null;
    target.mLv = null;
    target.mTvDelete = null;
  }
}
