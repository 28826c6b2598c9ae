/*
 * Connects PlanSkipActivity's seven annotated view fields to the views in its layout, and
 * disconnects them again. bind finds each view by id through the ButterKnife Finder, which fails
 * with the quoted field name if a required view is missing, then casts it to the field's declared
 * type. unbind sets the same seven fields to null so the activity no longer holds its views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class PlanSkipActivity$$ViewBinder<T extends PlanSkipActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rl_skip, "field 'mRlSkip'");
    target.mRlSkip = finder.castView(view, R.id.rl_skip, "field 'mRlSkip'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvRight1 = null;
    target.mTvName = null;
    target.mRlSkip = null;
    target.mTvTime = null;
  }
}
