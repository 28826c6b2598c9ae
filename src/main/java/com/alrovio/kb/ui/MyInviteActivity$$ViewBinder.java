/*
 * Attaches MyInviteActivity's seven view fields to its layout. Each required lookup finds an id in
 * the source, and castView converts the view to the field's declared type, including the custom
 * FontTextView and CircleImageView. unbind nulls the same seven fields so the activity stops
 * referencing those views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;

public class MyInviteActivity$$ViewBinder<T extends MyInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    // The view with id iv_xing is stored in the field mIvZxing, which is where the activity draws
    // its QR code.
    view = finder.findRequiredView(source, R.id.iv_xing, "field 'mIvZxing'");
    target.mIvZxing = finder.castView(view, R.id.iv_xing, "field 'mIvZxing'");
    // ftv_top_right has to be a FontTextView, because the activity uses it as the share button.
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
  }

  /**
   * Once these are null, any code that still touches the fields, such as a late handler message
   * setting the QR image, reads null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mIvZxing = null;
    target.mTvRight = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvDesc = null;
  }
}
