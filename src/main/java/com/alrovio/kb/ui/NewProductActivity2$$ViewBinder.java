/*
 * Binds NewProductActivity2's title, back-button and list fields by the same ids
 * NewProductActivity1 uses, since both share one layout, and nulls them on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class NewProductActivity2$$ViewBinder<T extends NewProductActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.lv, "field 'mXrv'");
  }

  /**
   * Dropping the three references releases the views from the activity; the fields must not be
   * used after this.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mXrv = null;
  }
}
