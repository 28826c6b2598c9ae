/*
 * Binds the twelve view fields of PlanDetailActivity to the views with matching ids and clears
 * them again. bind looks up each view in source through the finder, then casts it to the field's
 * declared type. unbind sets each of those fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.ListViewHeight;

public class PlanDetailActivity$$ViewBinder<T extends PlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two finder calls. findRequiredView locates the view by id, and ButterKnife's
   * finder throws when a required view is absent, naming the quoted field in the message. castView
   * then converts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.gv_people, "field 'mGvPeople'");
    target.mGvPeople = finder.castView(view, R.id.gv_people, "field 'mGvPeople'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark'");
    target.mTvMark = finder.castView(view, R.id.tv_mark, "field 'mTvMark'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.mTvRead = finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.tv_noread, "field 'mTvNoread'");
    target.mTvNoread = finder.castView(view, R.id.tv_noread, "field 'mTvNoread'");
    view = finder.findRequiredView(source, R.id.lv_client, "field 'mLvClient'");
    target.mLvClient = finder.castView(view, R.id.lv_client, "field 'mLvClient'");
    view = finder.findRequiredView(source, R.id.gv_mark, "field 'mGvMark'");
    target.mGvMark = finder.castView(view, R.id.gv_mark, "field 'mGvMark'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.et_login, "field 'mETLogin'");
    target.mETLogin = finder.castView(view, R.id.et_login, "field 'mETLogin'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLLComment'");
    target.mLLComment = finder.castView(view, R.id.ll_comment, "field 'mLLComment'");
    // The delete control is the right-hand slot of the top bar, so the id ftv_top_right fills a
    // field named mTvDelete.
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_top_right, "field 'mTvDelete'");
  }

  /**
   * Nulls the same twelve fields that bind fills. After this call the activity must not use any of
   * them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mGvPeople = null;
    target.mTvMark = null;
    target.mTvRead = null;
    target.mTvNoread = null;
    target.mLvClient = null;
    target.mGvMark = null;
    target.mTvLogin = null;
    target.mETLogin = null;
    target.mLLComment = null;
    target.mTvDelete = null;
  }
}
