/*
 * Connects LpsmActivity's seven annotated view fields to the views in its layout by id, and clears
 * them again. bind finds each required id in the source and casts it to its field's type, failing
 * with an error naming the field when an id is missing. unbind nulls the same seven fields.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class LpsmActivity$$ViewBinder<T extends LpsmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_web, "field 'mTvWeb'");
    target.mTvWeb = finder.castView(view, R.id.tv_web, "field 'mTvWeb'");
    // The ExpandableListView with id elv_desc fills the field named mLvBottom.
    view = finder.findRequiredView(source, R.id.elv_desc, "field 'mLvBottom'");
    target.mLvBottom = finder.castView(view, R.id.elv_desc, "field 'mLvBottom'");
  }

  /**
   * Drops each reference so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvWeb = null;
    target.mLvBottom = null;
  }
}
