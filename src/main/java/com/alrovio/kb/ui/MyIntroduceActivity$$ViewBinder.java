/*
 * Attaches MyIntroduceActivity's four view fields to its layout and clears them on unbind. Every
 * lookup is required, and castView converts each found view to the declared field type.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MyIntroduceActivity$$ViewBinder<T extends MyIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
    target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
    // et_content must be an EditText, because castView converts to the field's type; a different
    // view class there fails at bind time.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  /**
   * After this, the activity holds no references to its views, and any later read of these fields
   * gets null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mEtContent = null;
    target.mTvNum = null;
  }
}
