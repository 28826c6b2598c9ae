/*
 * Binds the widget fields of MyInformationActivity to views found by resource id in a source
 * object, and clears them again on unbind. bind runs one find-then-cast pair per field. The Finder
 * looks each view up as required, failing with the quoted field description if the id is absent.
 * It then casts the view to the type the field declares. unbind nulls the same seventeen fields,
 * so the activity stops holding the view hierarchy once those views are gone.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the view is missing or cannot
    // be cast.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.iv_head_small, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head_small, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    view = finder.findRequiredView(source, R.id.ll_area, "field 'mLlArea'");
    target.mLlArea = finder.castView(view, R.id.ll_area, "field 'mLlArea'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex'");
    target.mEtSex = finder.castView(view, R.id.et_sex, "field 'mEtSex'");
    // The id is et_com but the field is mTvCom; castView returns whatever type the field declares,
    // a TextView in the activity.
    view = finder.findRequiredView(source, R.id.et_com, "field 'mTvCom'");
    target.mTvCom = finder.castView(view, R.id.et_com, "field 'mTvCom'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
  }

  /**
   * Must list the same fields as bind; a field left out keeps its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlHead = null;
    target.mIvHead = null;
    target.mLlBack = null;
    target.mLlSex = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtNum = null;
    target.mLlArea = null;
    target.mEtAddress = null;
    target.mTvArea = null;
    target.mTvRight = null;
    target.mEtSex = null;
    target.mTvCom = null;
    target.mEtContent = null;
    target.mTvNum = null;
    target.mTvSave = null;
  }
}
