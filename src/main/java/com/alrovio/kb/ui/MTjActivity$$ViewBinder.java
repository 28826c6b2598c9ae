/*
 * Binds the ten views MTjActivity reads to its fields: the header, the month row, the
 * height-adjusted list and the four figure labels. unbind nulls the same fields. Each id is looked
 * up as required and cast to the field's declared type, such as ListViewHeight for mLv. A missing
 * id or a wrong type stops binding, and the error names the quoted field.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class MTjActivity$$ViewBinder<T extends MTjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
    target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // The cast target is inferred from the field, so mLv must stay declared as a ListViewHeight in
    // MTjActivity for this to compile.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  /**
   * Drops every view reference that bind set, so the activity no longer holds on to the view tree
   * after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mLv = null;
    target.mTvMoney = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTvRight = null;
  }
}
