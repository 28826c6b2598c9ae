/*
 * Binds the nine views of an OrderSearchActivity layout into its annotated fields: header title,
 * back area, search button, three inputs and one clear icon per input. bind resolves each id with
 * findRequiredView and checks its type with castView. A missing id or a different widget class
 * therefore fails at once, with the quoted field name in the error. unbind resets all nine fields
 * to null, so the activity holds no views afterwards.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = (View) finder.findRequiredView(source, R.id.et_order, "field 'mEtOrder'");
    target.mEtOrder = (EditText) finder.castView(view, R.id.et_order, "field 'mEtOrder'");
    view = (View) finder.findRequiredView(source, R.id.et_pople, "field 'mEtPople'");
    target.mEtPople = (EditText) finder.castView(view, R.id.et_pople, "field 'mEtPople'");
    view = (View) finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
    target.mEtNum = (EditText) finder.castView(view, R.id.et_num, "field 'mEtNum'");
    // The clear icons are bound in reverse number order. The activity pairs them with inputs by
    // number: 1 with mEtOrder, 2 with mEtPople, 3 with mEtNum.
    view = (View) finder.findRequiredView(source, R.id.ftv_delete3, "field 'mTvDelete3'");
    target.mTvDelete3 = (FontTextView) finder.castView(view, R.id.ftv_delete3, "field 'mTvDelete3'");
    view = (View) finder.findRequiredView(source, R.id.ftv_delete2, "field 'mTvDelete2'");
    target.mTvDelete2 = (FontTextView) finder.castView(view, R.id.ftv_delete2, "field 'mTvDelete2'");
    view = (View) finder.findRequiredView(source, R.id.ftv_delete1, "field 'mTvDelete1'");
    target.mTvDelete1 = (FontTextView) finder.castView(view, R.id.ftv_delete1, "field 'mTvDelete1'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mTvLogin = null;
    target.mEtOrder = null;
    target.mEtPople = null;
    target.mEtNum = null;
    target.mTvDelete3 = null;
    target.mTvDelete2 = null;
    target.mTvDelete1 = null;
  }
}
