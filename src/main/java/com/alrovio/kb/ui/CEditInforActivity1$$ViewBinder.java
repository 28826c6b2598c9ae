/*
 * Copies every view of the contact edit layout into the matching field of the activity, and clears
 * those fields again. bind looks up each id in the given source with findRequiredView, then
 * castView converts it to the field's declared type. unbind sets the same 28 fields back to null.
 * The quoted "field '...'" text is only a label: the finder uses it in the error it raises when an
 * id is missing or the view has the wrong type, so the label must match the field it describes.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.CircleImageView;

/**
 * The type parameter lets one binder serve the activity and any subclass of it, because it only
 * touches fields declared on the activity.
 */
public class CEditInforActivity1$$ViewBinder<T extends CEditInforActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, so the same code works whether the views come from
   * an activity or from an inflated view. The local variable view is reused for each lookup, and
   * each assignment overwrites the previous one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
    // The layout id tv_date feeds the birthday field, so a rename on either side must keep this
    // pair in step.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_date, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLLHead'");
    target.mLLHead = finder.castView(view, R.id.ll_head, "field 'mLLHead'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.ll_area, "field 'mLlArea'");
    target.mLlArea = finder.castView(view, R.id.ll_area, "field 'mLlArea'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.tv_area_detail, "field 'mTvAreaDetail'");
    target.mTvAreaDetail = finder.castView(view, R.id.tv_area_detail, "field 'mTvAreaDetail'");
    view = finder.findRequiredView(source, R.id.ll_area_detail, "field 'mLlAreaDetail'");
    target.mLlAreaDetail = finder.castView(view, R.id.ll_area_detail, "field 'mLlAreaDetail'");
    // The layout id is spelled et_emal, and it must match the id in the layout file exactly,
    // whatever the field is called.
    view = finder.findRequiredView(source, R.id.et_emal, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_emal, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'mLlDate'");
    target.mLlDate = finder.castView(view, R.id.ll_date, "field 'mLlDate'");
    view = finder.findRequiredView(source, R.id.ll_marr, "field 'mLLMarr'");
    target.mLLMarr = finder.castView(view, R.id.ll_marr, "field 'mLLMarr'");
    view = finder.findRequiredView(source, R.id.tv_marr, "field 'mTvMarr'");
    target.mTvMarr = finder.castView(view, R.id.tv_marr, "field 'mTvMarr'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLLSex'");
    target.mLLSex = finder.castView(view, R.id.ll_sex, "field 'mLLSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvsex'");
    target.mTvsex = finder.castView(view, R.id.tv_sex, "field 'mTvsex'");
    view = finder.findRequiredView(source, R.id.ll_id_type, "field 'mLLIdType'");
    target.mLLIdType = finder.castView(view, R.id.ll_id_type, "field 'mLLIdType'");
    view = finder.findRequiredView(source, R.id.et_tall, "field 'mEtTall'");
    target.mEtTall = finder.castView(view, R.id.et_tall, "field 'mEtTall'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'mEtWeight'");
    target.mEtWeight = finder.castView(view, R.id.et_weight, "field 'mEtWeight'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'mEtCardNum'");
    target.mEtCardNum = finder.castView(view, R.id.et_card_num, "field 'mEtCardNum'");
    view = finder.findRequiredView(source, R.id.et_card_kaihu, "field 'mEtCardKaihu'");
    target.mEtCardKaihu = finder.castView(view, R.id.et_card_kaihu, "field 'mEtCardKaihu'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'mEtBeizhu'");
    target.mEtBeizhu = finder.castView(view, R.id.et_beizhu, "field 'mEtBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_id_type, "field 'mTvIdtype'");
    target.mTvIdtype = finder.castView(view, R.id.tv_id_type, "field 'mTvIdtype'");
    // Although its id starts with et_, this view is bound into a TextView field, and the activity
    // uses it as a clickable date display rather than for typing.
    view = finder.findRequiredView(source, R.id.et_num_date, "field 'mtvNumDate'");
    target.mtvNumDate = finder.castView(view, R.id.et_num_date, "field 'mtvNumDate'");
    // The checkbox id cb_selecet must stay spelled as in the layout, or the required lookup fails
    // when bind runs.
    view = finder.findRequiredView(source, R.id.cb_selecet, "field 'mCbBox'");
    target.mCbBox = finder.castView(view, R.id.cb_selecet, "field 'mCbBox'");
  }

  /**
   * Releases each of the 28 view references that bind set, so the activity no longer holds its
   * views. Any code that reads one of these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvRight = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtNum = null;
    target.mTvBirthday = null;
    target.mLLHead = null;
    target.mIvHead = null;
    target.mLlArea = null;
    target.mTvArea = null;
    target.mTvAreaDetail = null;
    target.mLlAreaDetail = null;
    target.mEtEmail = null;
    target.mLlDate = null;
    target.mLLMarr = null;
    target.mTvMarr = null;
    target.mLLSex = null;
    target.mTvsex = null;
    target.mLLIdType = null;
    target.mEtTall = null;
    target.mEtWeight = null;
    target.mEtCardNum = null;
    target.mEtCardKaihu = null;
    target.mEtBeizhu = null;
    target.mTvIdtype = null;
    target.mtvNumDate = null;
    target.mCbBox = null;
  }
}
