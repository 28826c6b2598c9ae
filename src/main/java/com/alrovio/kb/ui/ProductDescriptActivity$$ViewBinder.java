/*
 * Connects ProductDescriptActivity's five view fields to its layout for ButterKnife. bind finds
 * each required id in source and casts it to the field type. unbind nulls the same five fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class ProductDescriptActivity$$ViewBinder<T extends ProductDescriptActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails when its id is missing or the view is of the wrong type. The quoted field
   * names only label that failure, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.lv_desc, "field 'mLvDesc'");
    target.mLvDesc = (ListView) finder.castView(view, R.id.lv_desc, "field 'mLvDesc'");
  }

  /**
   * Mirrors bind, releasing every view reference the activity got from it.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvName = null;
    target.mLvDesc = null;
  }
}
