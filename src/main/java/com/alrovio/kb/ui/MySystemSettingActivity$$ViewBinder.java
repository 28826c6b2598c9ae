/*
 * Attaches three settings-screen views to the activity's fields. bind looks up each view by id in
 * the source and casts it to its field's type, and unbind sets the same three fields back to null
 * so the activity stops referring to them.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MySystemSettingActivity$$ViewBinder<T extends MySystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text in its message if the layout has no view
    // with that id, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.setting_exit_tv, "field 'mTvExit'");
    target.mTvExit = finder.castView(view, R.id.setting_exit_tv, "field 'mTvExit'");
    view = finder.findRequiredView(source, R.id.ll_account_infor, "field 'mLlInfor'");
    target.mLlInfor = finder.castView(view, R.id.ll_account_infor, "field 'mLlInfor'");
    view = finder.findRequiredView(source, R.id.ll_screat, "field 'mLlScr'");
    target.mLlScr = finder.castView(view, R.id.ll_screat, "field 'mLlScr'");
  }

  @Override public void unbind(T target) {
    target.mTvExit = null;
    target.mLlInfor = null;
    target.mLlScr = null;
  }
}
