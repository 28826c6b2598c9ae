/*
 * Connects the thirteen views MXybActivity uses to its package-visible fields: the title and back
 * bar, four entry rows, the history list, the all-transactions row, four amount labels and the
 * top-right text. bind must run before any of these fields is read, because this is where they are
 * assigned. unbind sets every one of them back to null, so the activity no longer holds the view
 * tree.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;

public class MXybActivity$$ViewBinder<T extends MXybActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
    target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    view = finder.findRequiredView(source, R.id.ll_xyb1, "field 'mLLxyb1'");
    target.mLLxyb1 = finder.castView(view, R.id.ll_xyb1, "field 'mLLxyb1'");
    view = finder.findRequiredView(source, R.id.ll_xyb2, "field 'mLLxyb2'");
    target.mLLxyb2 = finder.castView(view, R.id.ll_xyb2, "field 'mLLxyb2'");
    view = finder.findRequiredView(source, R.id.ll_xyb3, "field 'mLLxyb3'");
    target.mLLxyb3 = finder.castView(view, R.id.ll_xyb3, "field 'mLLxyb3'");
    view = finder.findRequiredView(source, R.id.ll_xyb4, "field 'mLLxyb4'");
    target.mLLxyb4 = finder.castView(view, R.id.ll_xyb4, "field 'mLLxyb4'");
    // R.id.lv is cast to ListViewHeight, so the view with that id in the layout must be of that
    // type or castView fails.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'mLLall'");
    target.mLLall = finder.castView(view, R.id.ll_all, "field 'mLLall'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'mTvYue'");
    target.mTvYue = finder.castView(view, R.id.tv_yue, "field 'mTvYue'");
    view = finder.findRequiredView(source, R.id.tv_zr, "field 'mTvZr'");
    target.mTvZr = finder.castView(view, R.id.tv_zr, "field 'mTvZr'");
    view = finder.findRequiredView(source, R.id.tv_zc, "field 'mTvzc'");
    target.mTvzc = finder.castView(view, R.id.tv_zc, "field 'mTvzc'");
    view = finder.findRequiredView(source, R.id.tv_tx, "field 'mTvTx'");
    target.mTvTx = finder.castView(view, R.id.tv_tx, "field 'mTvTx'");
    // tv_top_right is required as well; a layout without it stops binding here instead of leaving
    // mTvRight null.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
  }

  /**
   * Clears exactly the fields that bind filled, so any of them read after unbind is null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlback = null;
    target.mLLxyb1 = null;
    target.mLLxyb2 = null;
    target.mLLxyb3 = null;
    target.mLLxyb4 = null;
    target.mLv = null;
    target.mLLall = null;
    target.mTvYue = null;
    target.mTvZr = null;
    target.mTvzc = null;
    target.mTvTx = null;
    target.mTvRight = null;
  }
}
