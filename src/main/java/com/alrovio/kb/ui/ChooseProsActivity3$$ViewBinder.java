/*
 * Connects the activity's annotated view fields to the views in its layout and later lets them go.
 * bind looks up each of nine ids in source through the ButterKnife finder, which fails with the
 * quoted field description when an id is absent or its view does not match the field's type, and
 * stores the result on target. unbind sets the same nine fields back to null. bind has to run once
 * the layout holding these ids is in place, and the fields read as null after unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;

public class ChooseProsActivity3$$ViewBinder<T extends ChooseProsActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, and each findRequiredView is paired with a
    // castView on the same id so that the field gets its declared widget type, for example
    // XRecyclerView for mXrvPremium.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany'");
    target.mLlCompany = finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tfl_tag, "field 'mTflTag'");
    target.mTflTag = finder.castView(view, R.id.tfl_tag, "field 'mTflTag'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTVDelete'");
    target.mTVDelete = finder.castView(view, R.id.ftv_delete, "field 'mTVDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.xrv_premiun, "field 'mXrvPremium'");
    target.mXrvPremium = finder.castView(view, R.id.xrv_premiun, "field 'mXrvPremium'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlCompany = null;
    target.mEtSearch = null;
    target.mTflTag = null;
    target.mTVDelete = null;
    target.mTvVoice = null;
    target.mTvCompany = null;
    target.mXrvPremium = null;
  }
}
