/*
 * Connects MZdxqActivity2's annotated fields to the views of the source's layout. bind looks up
 * ten ids, casts each view to its field's type and stores it, and unbind nulls the same ten
 * fields. Unlike the MZdxqActivity1 binder it has no tv_bank lookup and adds tv_detail and
 * tv_people, so any layout used with it must contain those two ids.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MZdxqActivity2$$ViewBinder<T extends MZdxqActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first failure. A missing id or a view of the wrong
   * type makes ButterKnife throw with the quoted field description, and the fields after it stay
   * unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'mTvZt'");
    target.mTvZt = finder.castView(view, R.id.tv_zt, "field 'mTvZt'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_shouxu, "field 'mTvShouxu'");
    target.mTvShouxu = finder.castView(view, R.id.tv_shouxu, "field 'mTvShouxu'");
    view = finder.findRequiredView(source, R.id.tv_shenqing_time, "field 'mTvSqTime'");
    target.mTvSqTime = finder.castView(view, R.id.tv_shenqing_time, "field 'mTvSqTime'");
    view = finder.findRequiredView(source, R.id.tv_daozhang_time, "field 'mTvDaTime'");
    target.mTvDaTime = finder.castView(view, R.id.tv_daozhang_time, "field 'mTvDaTime'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
  }

  /**
   * Mirrors bind field for field, so no view reference outlives the layout.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvZt = null;
    target.mTvMoney = null;
    target.mTvShouxu = null;
    target.mTvSqTime = null;
    target.mTvDaTime = null;
    target.mTvNum = null;
    target.mTvDetail = null;
    target.mTvPeople = null;
  }
}
