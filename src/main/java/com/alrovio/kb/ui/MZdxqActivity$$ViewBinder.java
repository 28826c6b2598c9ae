/*
 * Binds the nine views MZdxqActivity needs: the title and back bar, plus seven labels for one
 * row's status, bank name, amount, charge, time, pay time and id. Each view is looked up by id in
 * source and cast to its field's type, so a layout missing any of these ids fails during bind.
 * unbind nulls all nine fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MZdxqActivity$$ViewBinder<T extends MZdxqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'mTvZt'");
    target.mTvZt = finder.castView(view, R.id.tv_zt, "field 'mTvZt'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_shouxu, "field 'mTvShouxu'");
    target.mTvShouxu = finder.castView(view, R.id.tv_shouxu, "field 'mTvShouxu'");
    // mTvSqTime and mTvDaTime receive the row's time and pay time in MZdxqActivity.parseData.
    view = finder.findRequiredView(source, R.id.tv_shenqing_time, "field 'mTvSqTime'");
    target.mTvSqTime = finder.castView(view, R.id.tv_shenqing_time, "field 'mTvSqTime'");
    view = finder.findRequiredView(source, R.id.tv_daozhang_time, "field 'mTvDaTime'");
    target.mTvDaTime = finder.castView(view, R.id.tv_daozhang_time, "field 'mTvDaTime'");
    // tv_num shows the row id itself, the same value used to choose which row is displayed.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvZt = null;
    target.mTvBank = null;
    target.mTvMoney = null;
    target.mTvShouxu = null;
    target.mTvSqTime = null;
    target.mTvDaTime = null;
    target.mTvNum = null;
  }
}
