/*
 * Binds the six views that ProClauseActivity declares with @Bind, pairing each layout id with the
 * field it fills; unbind nulls the same six fields so the activity stops holding them.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class ProClauseActivity$$ViewBinder<T extends ProClauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView with castView. The first reports the field name if the id
    // is missing from the layout. The second reports it if the found view is not the field's
    // declared type, such as WebView for mWvDetail.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.rl_read_guide, "field 'mRlGuide'");
    target.mRlGuide = finder.castView(view, R.id.rl_read_guide, "field 'mRlGuide'");
    view = finder.findRequiredView(source, R.id.ftv_left_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_left_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.wv_datail, "field 'mWvDetail'");
    target.mWvDetail = finder.castView(view, R.id.wv_datail, "field 'mWvDetail'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mRlGuide = null;
    target.mTvDelete = null;
    target.mTvName = null;
    target.mWvDetail = null;
  }
}
