/*
 * Binds the views of a CarDetailActivity to its fields and clears them again, using ButterKnife's
 * Finder. bind must run after the activity's layout is set so that every id can be found. unbind
 * is its counterpart and resets the same eleven fields to null. The activity's fields are
 * package-private, so this class, in the same package, assigns them directly.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;

public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one view by id in source and casts it to the field's declared
   * type. The quoted field name in each call only labels the error that findRequiredView or
   * castView raises when the layout lacks that id or holds a view of another type, so a missing
   * view stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
    target.mLlTel = finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    view = finder.findRequiredView(source, R.id.tv_jqx, "field 'mTvJqx'");
    target.mTvJqx = finder.castView(view, R.id.tv_jqx, "field 'mTvJqx'");
    view = finder.findRequiredView(source, R.id.tv_syx, "field 'mTvSyx'");
    target.mTvSyx = finder.castView(view, R.id.tv_syx, "field 'mTvSyx'");
    view = finder.findRequiredView(source, R.id.ll_xubao, "field 'mLlXuBao'");
    target.mLlXuBao = finder.castView(view, R.id.ll_xubao, "field 'mLlXuBao'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
    target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
    view = finder.findRequiredView(source, R.id.tv_com, "field 'mTvCom'");
    target.mTvCom = finder.castView(view, R.id.tv_com, "field 'mTvCom'");
  }

  /**
   * Sets every field filled by bind back to null so that the activity no longer refers to its
   * views; any later access to them throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mLlBack = null;
    target.mTvRight = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mLlTel = null;
    target.mTvJqx = null;
    target.mTvSyx = null;
    target.mLlXuBao = null;
    target.mLlHead = null;
    target.mTvCar = null;
    target.mTvCom = null;
  }
}
