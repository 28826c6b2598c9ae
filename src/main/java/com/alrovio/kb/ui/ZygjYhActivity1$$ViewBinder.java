/*
 * Wires the activity's seven view fields to views in its inflated layout, then clears them again.
 * bind must run before the fields are read, and unbind nulls the same seven fields once the views
 * are no longer needed.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;

public class ZygjYhActivity1$$ViewBinder<T extends ZygjYhActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks it up in source and fails if it is absent, using the
   * quoted field name as the label in that failure. castView then converts the View to the field's
   * declared type, e.g. lv1 to ListViewHeight.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.lv1, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv1, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content1, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.lv2, "field 'mLv2'");
    target.mLv2 = finder.castView(view, R.id.lv2, "field 'mLv2'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'mTvContent2'");
    target.mTvContent2 = finder.castView(view, R.id.tv_content2, "field 'mTvContent2'");
  }

  /**
   * Nulling each field drops the activity's references to its views; this list must stay in step
   * with the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvRight = null;
    target.mLv = null;
    target.mTvContent = null;
    target.mLv2 = null;
    target.mTvContent2 = null;
  }
}
