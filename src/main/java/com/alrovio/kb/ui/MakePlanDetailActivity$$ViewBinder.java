/*
 * Binds the ten views of MakePlanDetailActivity's layout into its fields: the title and back row,
 * the two right-hand top buttons, the tab indicator and view pager, and the avatar, name, phone
 * and card views. Each view is fetched with findRequiredView, so the layout must contain every one
 * of these ids, and castView converts it to the field's declared type.
 */
package com.alrovio.kb.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ViewPagerIndicator1;

public class MakePlanDetailActivity$$ViewBinder<T extends MakePlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one id in source and assigns the cast view to the field named in the
   * message string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.vp_policy, "field 'mVpPolicy'");
    target.mVpPolicy = finder.castView(view, R.id.vp_policy, "field 'mVpPolicy'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'mTvCard'");
    target.mTvCard = finder.castView(view, R.id.tv_card, "field 'mTvCard'");
  }

  /**
   * Clears exactly the ten fields set in bind, so the activity drops its references to the
   * inflated views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mTvRight1 = null;
    target.mIndicator = null;
    target.mVpPolicy = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvCard = null;
  }
}
