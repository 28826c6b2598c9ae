/*
 * Copies the twelve views that ZygjToolActivity's header and tool entries use from an inflated
 * layout into the activity's fields, and clears them again on unbind. bind resolves each ID
 * through the finder from source and casts the view to the field's declared type, and unbind nulls
 * the same fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ZygjToolActivity$$ViewBinder<T extends com.alrovio.kb.ui.ZygjToolActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws an exception naming the field when an ID is absent from source, so
   * every one of these IDs must exist in the layout. initView calls methods on all twelve fields,
   * so it needs this to have run first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_ddyy, "field 'mLlDdyy'");
    target.mLlDdyy = finder.castView(view, R.id.ll_ddyy, "field 'mLlDdyy'");
    view = finder.findRequiredView(source, R.id.ll_fzjg, "field 'mLlFzjg'");
    target.mLlFzjg = finder.castView(view, R.id.ll_fzjg, "field 'mLlFzjg'");
    view = finder.findRequiredView(source, R.id.ll_tbgz, "field 'mLlTbgz'");
    target.mLlTbgz = finder.castView(view, R.id.ll_tbgz, "field 'mLlTbgz'");
    view = finder.findRequiredView(source, R.id.ll_hkyh, "field 'mLLHkyh'");
    target.mLLHkyh = finder.castView(view, R.id.ll_hkyh, "field 'mLLHkyh'");
    view = finder.findRequiredView(source, R.id.ll_bqgz, "field 'mLLBqgz'");
    target.mLLBqgz = finder.castView(view, R.id.ll_bqgz, "field 'mLLBqgz'");
    view = finder.findRequiredView(source, R.id.ll_child, "field 'mLlChild'");
    target.mLlChild = finder.castView(view, R.id.ll_child, "field 'mLlChild'");
    view = finder.findRequiredView(source, R.id.ll_car_hn, "field 'mLlCarHn'");
    target.mLlCarHn = finder.castView(view, R.id.ll_car_hn, "field 'mLlCarHn'");
    view = finder.findRequiredView(source, R.id.ll_car_bj, "field 'mLLCarBj'");
    target.mLLCarBj = finder.castView(view, R.id.ll_car_bj, "field 'mLLCarBj'");
    view = finder.findRequiredView(source, R.id.ll_bqgz_new, "field 'mLlBqNew'");
    target.mLlBqNew = finder.castView(view, R.id.ll_bqgz_new, "field 'mLlBqNew'");
    view = finder.findRequiredView(source, R.id.ll_bk, "field 'mLlBk'");
    target.mLlBk = finder.castView(view, R.id.ll_bk, "field 'mLlBk'");
  }

  /**
   * After this the activity's fields are null again, so any listener or method that touches them
   * afterwards would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlDdyy = null;
    target.mLlFzjg = null;
    target.mLlTbgz = null;
    target.mLLHkyh = null;
    target.mLLBqgz = null;
    target.mLlChild = null;
    target.mLlCarHn = null;
    target.mLLCarBj = null;
    target.mLlBqNew = null;
    target.mLlBk = null;
  }
}
