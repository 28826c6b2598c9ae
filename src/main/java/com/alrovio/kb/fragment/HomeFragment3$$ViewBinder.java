/*
 * Binds and later clears the fourteen view fields that HomeFragment3 marks with @Bind. bind
 * resolves each layout id through findRequiredView and then casts the view with castView to the
 * field's declared type. The quoted field name travels with each call so a failure can name the
 * field. unbind sets the same fields back to null, so the fragment keeps no views once its layout
 * is torn down. Every @Bind field added to the fragment needs both a matching lookup here and a
 * matching null in unbind.
 */
package com.alrovio.kb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class HomeFragment3$$ViewBinder<T extends HomeFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up one id and casts it. If the layout lacks one of these ids, or holds a
    // view of another type, binding fails here and not at the field's first use.
    view = finder.findRequiredView(source, R.id.ll_rmtj, "field 'mLlRmtj'");
    target.mLlRmtj = finder.castView(view, R.id.ll_rmtj, "field 'mLlRmtj'");
    view = finder.findRequiredView(source, R.id.ll_xptj, "field 'mLlXptj'");
    target.mLlXptj = finder.castView(view, R.id.ll_xptj, "field 'mLlXptj'");
    view = finder.findRequiredView(source, R.id.ll_bdtg, "field 'mLLBdtg'");
    target.mLLBdtg = finder.castView(view, R.id.ll_bdtg, "field 'mLLBdtg'");
    view = finder.findRequiredView(source, R.id.ll_xzdb, "field 'mLLxzdb'");
    target.mLLxzdb = finder.castView(view, R.id.ll_xzdb, "field 'mLLxzdb'");
    view = finder.findRequiredView(source, R.id.ll_zygj, "field 'mLlzygj'");
    target.mLlzygj = finder.castView(view, R.id.ll_zygj, "field 'mLlzygj'");
    view = finder.findRequiredView(source, R.id.lv_pro, "field 'mLvPro'");
    target.mLvPro = finder.castView(view, R.id.lv_pro, "field 'mLvPro'");
    view = finder.findRequiredView(source, R.id.loopswitch, "field 'loopswitch'");
    target.loopswitch = finder.castView(view, R.id.loopswitch, "field 'loopswitch'");
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = finder.castView(view, R.id.rl_1, "field 'mRl1'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'mRl2'");
    target.mRl2 = finder.castView(view, R.id.rl_2, "field 'mRl2'");
    view = finder.findRequiredView(source, R.id.rl_3, "field 'mRl3'");
    target.mRl3 = finder.castView(view, R.id.rl_3, "field 'mRl3'");
    view = finder.findRequiredView(source, R.id.rl_4, "field 'mRl4'");
    target.mRl4 = finder.castView(view, R.id.rl_4, "field 'mRl4'");
    view = finder.findRequiredView(source, R.id.ll_news_more, "field 'mLlNewMore'");
    target.mLlNewMore = finder.castView(view, R.id.ll_news_more, "field 'mLlNewMore'");
    view = finder.findRequiredView(source, R.id.tv_notices, "field 'mNoticeView'");
    target.mNoticeView = finder.castView(view, R.id.tv_notices, "field 'mNoticeView'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mNoticeTextView'");
    target.mNoticeTextView = finder.castView(view, R.id.tv_notice, "field 'mNoticeTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind assigned them, so no view of a discarded layout
    // stays referenced from the fragment.
    target.mLlRmtj = null;
    target.mLlXptj = null;
    target.mLLBdtg = null;
    target.mLLxzdb = null;
    target.mLlzygj = null;
    target.mLvPro = null;
    target.loopswitch = null;
    target.mRl1 = null;
    target.mRl2 = null;
    target.mRl3 = null;
    target.mRl4 = null;
    target.mLlNewMore = null;
    target.mNoticeView = null;
    target.mNoticeTextView = null;
  }
}
