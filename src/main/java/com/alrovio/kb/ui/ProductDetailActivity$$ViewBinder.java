/*
 * Wires the product detail screen's views. bind looks up each of 17 layout ids in the given source
 * and stores the cast view in the matching field of the target activity, and unbind clears those
 * same 17 fields. The names and types here must match the @Bind fields of ProductDetailActivity,
 * because the assignments write those fields directly. bind has to run before the activity touches
 * any of them.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

/**
 * Generic over T, so the binder also accepts subclasses of ProductDetailActivity. The fields it
 * writes have no access modifier, and this class sits in the same package to reach them.
 */
public class ProductDetailActivity$$ViewBinder<T extends com.alrovio.kb.ui.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair first finds the view by id, then casts
    // it to the declared type of the field before assigning it.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source.
    // castView does the same when the view is not of the field's type. Either way binding stops
    // there, and only the fields bound before it keep their views.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTopRight'");
    target.mTopRight = finder.castView(view, R.id.ftv_top_right, "field 'mTopRight'");
    view = finder.findRequiredView(source, R.id.ftv_top_right1, "field 'mTvRight1'");
    target.mTvRight1 = finder.castView(view, R.id.ftv_top_right1, "field 'mTvRight1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.num, "field 'mTvnum'");
    target.mTvnum = finder.castView(view, R.id.num, "field 'mTvnum'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvICon'");
    target.mIvICon = finder.castView(view, R.id.iv_icon, "field 'mIvICon'");
    view = finder.findRequiredView(source, R.id.gv_desc, "field 'mGvDesc'");
    target.mGvDesc = finder.castView(view, R.id.gv_desc, "field 'mGvDesc'");
    view = finder.findRequiredView(source, R.id.lv_special, "field 'mLvSpecial'");
    target.mLvSpecial = finder.castView(view, R.id.lv_special, "field 'mLvSpecial'");
    view = finder.findRequiredView(source, R.id.lv_duty, "field 'mLvDuty'");
    target.mLvDuty = finder.castView(view, R.id.lv_duty, "field 'mLvDuty'");
    view = finder.findRequiredView(source, R.id.lv_clause, "field 'mLvClause'");
    target.mLvClause = finder.castView(view, R.id.lv_clause, "field 'mLvClause'");
    view = finder.findRequiredView(source, R.id.lv_add, "field 'mLvAdd'");
    target.mLvAdd = finder.castView(view, R.id.lv_add, "field 'mLvAdd'");
    view = finder.findRequiredView(source, R.id.tv_plan, "field 'mTvPlan'");
    target.mTvPlan = finder.castView(view, R.id.tv_plan, "field 'mTvPlan'");
    view = finder.findRequiredView(source, R.id.tv_toubao, "field 'mTvToubao'");
    target.mTvToubao = finder.castView(view, R.id.tv_toubao, "field 'mTvToubao'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'mLLShow'");
    target.mLLShow = finder.castView(view, R.id.ll_show, "field 'mLLShow'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views. After this, any later
    // access to them in the activity sees null.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTopRight = null;
    target.mTvRight1 = null;
    target.mTvName = null;
    target.mTvnum = null;
    target.mIvICon = null;
    target.mGvDesc = null;
    target.mLvSpecial = null;
    target.mLvDuty = null;
    target.mLvClause = null;
    target.mLvAdd = null;
    target.mTvPlan = null;
    target.mTvToubao = null;
    target.mLlBottom = null;
    target.scroll = null;
    target.mLLShow = null;
  }
}
