/*
 * Connects the views of AddContactsActivity's layout to its seventeen view fields, and clears
 * those fields again. bind looks up each id in the given source, casts the view to the field's
 * declared type and stores it. unbind sets the same fields back to null. The text passed with each
 * lookup names the field, so a missing id or a wrong view type fails with an error that points at
 * that field. Binding has to run after the layout is set and before the activity touches any of
 * these fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class AddContactsActivity$$ViewBinder<T extends com.alrovio.kb.ui.AddContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks a view up by id, then casts it to the type of the field it is
    // assigned to. The pairs share only the temporary local, so each binding stands on its own.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_input_address, "field 'mLlInputAddress'");
    target.mLlInputAddress = finder.castView(view, R.id.ll_input_address, "field 'mLlInputAddress'");
    view = finder.findRequiredView(source, R.id.ll_relation, "field 'mLlRelation'");
    target.mLlRelation = finder.castView(view, R.id.ll_relation, "field 'mLlRelation'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_relation, "field 'mEtRelation'");
    target.mEtRelation = finder.castView(view, R.id.et_relation, "field 'mEtRelation'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
    target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex'");
    target.mEtSex = finder.castView(view, R.id.et_sex, "field 'mEtSex'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.et_output, "field 'mEtOutput'");
    target.mEtOutput = finder.castView(view, R.id.et_output, "field 'mEtOutput'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday'");
    target.mLlBirthday = finder.castView(view, R.id.ll_birthday, "field 'mLlBirthday'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    // The id et_age is bound to mTvAge, which the activity declares as a TextView, so the cast is
    // checked against TextView.
    view = finder.findRequiredView(source, R.id.et_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.et_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.ll_age, "field 'mLlAge'");
    target.mLlAge = finder.castView(view, R.id.ll_age, "field 'mLlAge'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the views be released with the layout. After this the activity
    // must not use these fields until they are bound again.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mLlInputAddress = null;
    target.mLlRelation = null;
    target.mTvRight = null;
    target.mEtRelation = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtNumber = null;
    target.mEtSex = null;
    target.mEtInput = null;
    target.mEtOutput = null;
    target.mLlSex = null;
    target.mLlBirthday = null;
    target.mTvBirthday = null;
    target.mTvAge = null;
    target.mLlAge = null;
  }
}
