/*
 * Finds each view of StoreActivity marked @Bind by its id, casts it to the field's declared type
 * and assigns it on the activity; unbind sets the same fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
 @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is cast to CircleImageView, so iv_head in the layout must be that view class.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    // lv_coll must be a ListView; StoreActivity sets its adapter again after each load.
    view = finder.findRequiredView(source, R.id.lv_coll, "field 'mLvColl'");
    target.mLvColl = finder.castView(view, R.id.lv_coll, "field 'mLvColl'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
  }

  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mLvColl = null;
    target.mLlBack = null;
  }
}
