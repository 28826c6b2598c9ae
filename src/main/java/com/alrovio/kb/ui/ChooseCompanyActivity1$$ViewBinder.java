/*
 * Binds the company-search screen's views into six fields of the activity and clears them again.
 * bind looks up each view by its layout id in the source and casts it to the field's declared
 * type. unbind sets the same fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class ChooseCompanyActivity1$$ViewBinder<T extends com.alrovio.kb.ui.ChooseCompanyActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast for the same id. These ids must match the @Bind ids on the
    // activity's fields, and the quoted text names the field in the finder's messages.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTVRight'");
    target.mTVRight = finder.castView(view, R.id.ftv_top_right, "field 'mTVRight'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
  }

  @Override
  public void unbind(T target) {
    // Releases the activity's references to the views, so the fields are null afterwards and must
    // not be used until bound again.
    target.mTvTitle = null;
    target.mTVRight = null;
    target.mEtSearch = null;
    target.mTvDelete = null;
    target.mTvVoice = null;
    target.mXrv = null;
  }
}
