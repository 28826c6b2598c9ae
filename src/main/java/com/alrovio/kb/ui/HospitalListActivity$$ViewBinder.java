/*
 * Copies the views of HospitalListActivity's layout into its @Bind fields, and clears those fields
 * again. bind looks up each ID in the source, casts the view to the field's declared type and
 * assigns it. unbind sets the same eighteen fields to null so the activity stops holding its
 * views.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

/**
 * T is HospitalListActivity or a subclass, so each field written here has to be visible outside
 * the activity, which is why those fields are not private.
 */
public class HospitalListActivity$$ViewBinder<T extends HospitalListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: when an ID is missing from the source, the Finder reports an error
   * that carries the quoted field description, so each ID listed here must exist in the inflated
   * layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'top_ll_back'");
    target.top_ll_back = finder.castView(view, R.id.top_ll_back, "field 'top_ll_back'");
    view = finder.findRequiredView(source, R.id.select_rel, "field 'select_rel'");
    target.select_rel = finder.castView(view, R.id.select_rel, "field 'select_rel'");
    view = finder.findRequiredView(source, R.id.select_tv, "field 'select_tv'");
    target.select_tv = finder.castView(view, R.id.select_tv, "field 'select_tv'");
    view = finder.findRequiredView(source, R.id.select_icon, "field 'select_icon'");
    target.select_icon = finder.castView(view, R.id.select_icon, "field 'select_icon'");
    view = finder.findRequiredView(source, R.id.area_rel, "field 'area_rel'");
    target.area_rel = finder.castView(view, R.id.area_rel, "field 'area_rel'");
    view = finder.findRequiredView(source, R.id.zone_tv, "field 'zone_tv'");
    target.zone_tv = finder.castView(view, R.id.zone_tv, "field 'zone_tv'");
    view = finder.findRequiredView(source, R.id.zone_icon, "field 'zone_icon'");
    target.zone_icon = finder.castView(view, R.id.zone_icon, "field 'zone_icon'");
    // The description names the Java field (xRecyclerView) rather than the layout ID (org_list),
    // so a failed lookup points at the field that could not be bound; empty, mLlDiscover and
    // mTvClear follow the same pattern.
    view = finder.findRequiredView(source, R.id.org_list, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.org_list, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.mapIcon, "field 'mapIcon'");
    target.mapIcon = finder.castView(view, R.id.mapIcon, "field 'mapIcon'");
    view = finder.findRequiredView(source, R.id.rl_company, "field 'mRlCompany'");
    target.mRlCompany = finder.castView(view, R.id.rl_company, "field 'mRlCompany'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'");
    target.mTvIcon = finder.castView(view, R.id.tv_icon, "field 'mTvIcon'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'empty'");
    target.empty = finder.castView(view, R.id.ll_empty_view, "field 'empty'");
    view = finder.findRequiredView(source, R.id.discover_select, "field 'mLlDiscover'");
    target.mLlDiscover = finder.castView(view, R.id.discover_select, "field 'mLlDiscover'");
    view = finder.findRequiredView(source, R.id.clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.clear, "field 'mTvClear'");
  }

  @Override public void unbind(T target) {
    target.top_ll_back = null;
    target.select_rel = null;
    target.select_tv = null;
    target.select_icon = null;
    target.area_rel = null;
    target.zone_tv = null;
    target.zone_icon = null;
    target.xRecyclerView = null;
    target.mapIcon = null;
    target.mRlCompany = null;
    target.mTvCompany = null;
    target.mTvIcon = null;
    target.voice = null;
    target.et_content = null;
    target.iv_top_right = null;
    target.empty = null;
    target.mLlDiscover = null;
    target.mTvClear = null;
  }
}
