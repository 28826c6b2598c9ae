/*
 * Connects the premium screen's layout views to the activity's fields. bind looks up each required
 * view by resource id in the given source, casts it to the field's declared type and stores it on
 * the target. unbind clears the same eight fields, so bind has to run before the activity reads
 * any of them.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class PremiumActivity$$ViewBinder<T extends com.alrovio.kb.ui.PremiumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for all eight lookups, and each lookup overwrites it before the cast.
    // The quoted field description becomes part of the error raised when a required view is absent
    // from the source.
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_bottom_desc, "field 'mLlBottomDesc'");
    target.mLlBottomDesc = finder.castView(view, R.id.ll_bottom_desc, "field 'mLlBottomDesc'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_make, "field 'mTvMake'");
    target.mTvMake = finder.castView(view, R.id.tv_make, "field 'mTvMake'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the target keeps no view references after unbinding.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlBottomDesc = null;
    target.mTvRight = null;
    target.mTvNo = null;
    target.mTvName = null;
    target.mTvMake = null;
    target.scroll = null;
  }
}
