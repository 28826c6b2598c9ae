/*
 * Connects each view field of MyFragment to its widget in the inflated layout through
 * ButterKnife's ViewBinder contract. bind finds every id in the source, casts it to the field's
 * type and stores it on the target, and unbind sets the same twenty fields back to null. The
 * quoted field name passed with each id serves only as text for the error ButterKnife raises when
 * a view is absent or has the wrong type. bind must run before the fragment touches any of these
 * fields, and after unbind none of them may be used.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;

/**
 * T is bounded by MyFragment so the binder can write that class's package-private fields directly,
 * and the same binder also serves any subclass of it.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each find-and-cast pair overwrites it
    // before the next.
    View view;
    // findRequiredView fails rather than returning null when the id is missing, so every field is
    // non-null once bind returns; ll_work_plan fills mLlStore.
    view = (View) finder.findRequiredView(source, R.id.ll_work_plan, "field 'mLlStore'");
    target.mLlStore = (LinearLayout) finder.castView(view, R.id.ll_work_plan, "field 'mLlStore'");
    // The ll_login row is a RelativeLayout and is cast to that type, unlike the LinearLayout rows
    // around it, so turning it into another container type in the layout makes castView fail here.
    view = (View) finder.findRequiredView(source, R.id.ll_login, "field 'mRlHead'");
    target.mRlHead = (RelativeLayout) finder.castView(view, R.id.ll_login, "field 'mRlHead'");
    view = (View) finder.findRequiredView(source, R.id.ll_plan, "field 'mLlPlan'");
    target.mLlPlan = (LinearLayout) finder.castView(view, R.id.ll_plan, "field 'mLlPlan'");
    view = (View) finder.findRequiredView(source, R.id.ll_client, "field 'mLlClient'");
    target.mLlClient = (LinearLayout) finder.castView(view, R.id.ll_client, "field 'mLlClient'");
    view = (View) finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
    target.mLlSetting = (LinearLayout) finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // iv_head must be the app's CircleImageView, not a plain ImageView, or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'mIvIcon'");
    target.mIvIcon = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'mIvIcon'");
    view = (View) finder.findRequiredView(source, R.id.ll_about, "field 'mLlAbout'");
    target.mLlAbout = (LinearLayout) finder.castView(view, R.id.ll_about, "field 'mLlAbout'");
    view = (View) finder.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite'");
    target.mLlInvite = (LinearLayout) finder.castView(view, R.id.ll_invite, "field 'mLlInvite'");
    view = (View) finder.findRequiredView(source, R.id.ll_learn, "field 'mLlLearn'");
    target.mLlLearn = (LinearLayout) finder.castView(view, R.id.ll_learn, "field 'mLlLearn'");
    view = (View) finder.findRequiredView(source, R.id.ll_chengji, "field 'mLlChengji'");
    target.mLlChengji = (LinearLayout) finder.castView(view, R.id.ll_chengji, "field 'mLlChengji'");
    view = (View) finder.findRequiredView(source, R.id.ll_renzheng, "field 'mLlRenz'");
    target.mLlRenz = (LinearLayout) finder.castView(view, R.id.ll_renzheng, "field 'mLlRenz'");
    view = (View) finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney'");
    target.mLlMoney = (LinearLayout) finder.castView(view, R.id.ll_money, "field 'mLlMoney'");
    view = (View) finder.findRequiredView(source, R.id.ll_xuqi, "field 'mLlXuqi'");
    target.mLlXuqi = (LinearLayout) finder.castView(view, R.id.ll_xuqi, "field 'mLlXuqi'");
    view = (View) finder.findRequiredView(source, R.id.ll_team, "field 'mLlTeam'");
    target.mLlTeam = (LinearLayout) finder.castView(view, R.id.ll_team, "field 'mLlTeam'");
    view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'mLLOrder'");
    target.mLLOrder = (LinearLayout) finder.castView(view, R.id.ll_order, "field 'mLLOrder'");
    view = (View) finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect'");
    target.mLlCollect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'mLlCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = (TextView) finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = (View) finder.findRequiredView(source, R.id.ll_car, "field 'mLlcar'");
    target.mLlcar = (LinearLayout) finder.castView(view, R.id.ll_car, "field 'mLlcar'");
    view = (View) finder.findRequiredView(source, R.id.ll_tj, "field 'mLlTj'");
    target.mLlTj = (LinearLayout) finder.castView(view, R.id.ll_tj, "field 'mLlTj'");
  }

  /**
   * Clears exactly the fields set in bind so the fragment keeps no view references afterwards;
   * each binding added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mLlStore = null;
    target.mRlHead = null;
    target.mLlPlan = null;
    target.mLlClient = null;
    target.mLlSetting = null;
    target.mTvName = null;
    target.mIvIcon = null;
    target.mLlAbout = null;
    target.mLlInvite = null;
    target.mLlLearn = null;
    target.mLlChengji = null;
    target.mLlRenz = null;
    target.mLlMoney = null;
    target.mLlXuqi = null;
    target.mLlTeam = null;
    target.mLLOrder = null;
    target.mLlCollect = null;
    target.mTvTel = null;
    target.mLlcar = null;
    target.mLlTj = null;
  }
}
