/*
 * Wires the nine views that ClientDetailActivity1 declares with @Bind, looking each one up by
 * resource id in the given source and casting it to its field's type. unbind clears those same
 * fields so the activity stops holding its views.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;

/**
 * Typed to ClientDetailActivity1 or a subclass, so bind can assign straight into that activity's
 * package-visible fields.
 */
public class ClientDetailActivity1$$ViewBinder<T extends com.alrovio.kb.ui.ClientDetailActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and castView throws when the
    // view's class does not fit the field. The quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
    target.mTabAttention = (TabLayout) finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
    view = (View) finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
    target.mVpAttention = (ViewPager) finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.ll_tuide, "field 'mLlTuide'");
    target.mLlTuide = (LinearLayout) finder.castView(view, R.id.ll_tuide, "field 'mLlTuide'");
    view = (View) finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel'");
    target.mLlTel = (LinearLayout) finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    view = (View) finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = (FontTextView) finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
  }

  /**
   * Nulls exactly the fields that bind assigns, so a field added to bind must also be cleared
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTabAttention = null;
    target.mVpAttention = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mLlTuide = null;
    target.mLlTel = null;
    target.mTvRight1 = null;
  }
}
