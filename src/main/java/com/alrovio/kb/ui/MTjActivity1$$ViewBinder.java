/*
 * Binds the seven views MTjActivity1 uses to its fields by id, and nulls them in unbind: the
 * header, the month row, the list, and the order and amount labels. Each lookup is required and
 * cast to the field's type. A layout lacking one of these ids therefore fails binding, with the
 * quoted field name in the error.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class MTjActivity1$$ViewBinder<T extends MTjActivity1> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    // The id tv_bf feeds the field mtvBf, whose lower-case t must match the field declared in
    // MTjActivity1.
    view = finder.findRequiredView(source, R.id.tv_bf, "field 'mtvBf'");
    target.mtvBf = finder.castView(view, R.id.tv_bf, "field 'mtvBf'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mLv = null;
    target.mTvOrder = null;
    target.mtvBf = null;
  }
}
