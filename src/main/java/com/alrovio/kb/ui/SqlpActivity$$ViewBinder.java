/*
 * Looks up each view that SqlpActivity declares with @Bind by its id, casts it to the field's type
 * and stores it on the activity; unbind sets the same fields back to null so the activity drops
 * its views.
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

public class SqlpActivity$$ViewBinder<T extends SqlpActivity> implements ButterKnife.ViewBinder<T> {
 @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is missing from
    // the inflated layout, so binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
    target.mTvVoice = finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    // The list is cast to XRecyclerView, so the view at xrv_pro must be that class or a subclass;
    // castView fails otherwise and names the field.
    view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrvPro'");
    target.mXrvPro = finder.castView(view, R.id.xrv_pro, "field 'mXrvPro'");
  }

  /**
   * unbind nulls exactly the fields bind set, one for one, so a new bound view needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mEtSearch = null;
    target.mTvVoice = null;
    target.mTvDelete = null;
    target.mXrvPro = null;
  }
}
