/*
 * Binds seven views of the hot-company screen into the activity's fields: the back bar, title,
 * top-right button, company grid, search box, delete button and voice button. bind finds each view
 * by its layout id in the source and casts it to the field's declared type. unbind nulls the same
 * seven fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;

public class ChooseCompanyActivity2$$ViewBinder<T extends com.alrovio.kb.ui.ChooseCompanyActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, and each lookup is followed by a cast for the
    // same id. These ids must match the @Bind annotations on the activity, and the quoted text
    // names the field in the finder's messages.
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTVRight'");
    target.mTVRight = finder.castView(view, R.id.ftv_top_right, "field 'mTVRight'");
    view = finder.findRequiredView(source, R.id.gv_company, "field 'mGvCompany'");
    target.mGvCompany = finder.castView(view, R.id.gv_company, "field 'mGvCompany'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, the activity no longer references these views, and any use of the fields
    // before the next bind meets null.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTVRight = null;
    target.mGvCompany = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mTvVoice = null;
  }
}
