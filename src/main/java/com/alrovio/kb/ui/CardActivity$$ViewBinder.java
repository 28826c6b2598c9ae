/*
 * Wires the ten view fields of a CardActivity to views in its layout and later clears them. bind
 * looks up each id through the ButterKnife finder and casts the view into the matching field.
 * unbind nulls those same fields, so the activity no longer holds its views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first resolves a required view, which the finder reports as an error using
   * the field description if the id is absent. It then casts that view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.iv_head_small, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head_small, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_introduce, "field 'mLLIntroduce'");
    target.mLLIntroduce = finder.castView(view, R.id.ll_introduce, "field 'mLLIntroduce'");
    view = finder.findRequiredView(source, R.id.ll_honor, "field 'mLLHonor'");
    target.mLLHonor = finder.castView(view, R.id.ll_honor, "field 'mLLHonor'");
    view = finder.findRequiredView(source, R.id.ll_zy, "field 'mLlZy'");
    target.mLlZy = finder.castView(view, R.id.ll_zy, "field 'mLlZy'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out here would keep a reference to
   * its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mLlHead = null;
    target.mIvHead = null;
    target.mTvContent = null;
    target.mLLIntroduce = null;
    target.mLLHonor = null;
    target.mLlZy = null;
  }
}
