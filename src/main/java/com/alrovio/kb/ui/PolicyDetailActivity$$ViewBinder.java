/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. bind
 * looks up each required view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same six fields back to null, so the target
 * stops referencing those views.
 */
package com.alrovio.kb.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ViewPagerIndicator2;

public class PolicyDetailActivity$$ViewBinder<T extends com.alrovio.kb.ui.PolicyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    // castView converts to whatever type the target field declares, so the layout's view type must
    // match that field.
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mFtvRight'");
    target.mFtvRight = finder.castView(view, R.id.ftv_top_right, "field 'mFtvRight'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.vp_policy, "field 'mVpPolicy'");
    target.mVpPolicy = finder.castView(view, R.id.vp_policy, "field 'mVpPolicy'");
    view = finder.findRequiredView(source, R.id.top_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.top_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
  }

  @Override
  public void unbind(T target) {
    // Any use of these fields after unbind sees null.
    target.mTvTitle = null;
    target.mFtvRight = null;
    target.mIndicator = null;
    target.mVpPolicy = null;
    target.mTvLeft = null;
    target.mLlBack = null;
  }
}
