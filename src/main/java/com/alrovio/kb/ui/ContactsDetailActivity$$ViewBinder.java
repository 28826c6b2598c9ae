/*
 * Connects the twelve view fields of ContactsDetailActivity to views in its layout by resource id,
 * and clears them again. bind looks up each id in source through the Finder and casts the view to
 * the field's type. Each view is required, so a missing id makes the Finder throw instead of
 * leaving a field null. unbind sets the same twelve fields to null, so bind must run before any
 * field is read, and after unbind every field is null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

/**
 * 代码自动生成 不需要关心
 */
public class ContactsDetailActivity$$ViewBinder<T extends ContactsDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The quoted text passed with each id names the target field, so the Finder's error message
     * for a missing or wrongly typed view says which field failed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by the cast
        // into its field.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.et_relation, "field 'mEtRelation'");
        target.mEtRelation = finder.castView(view, R.id.et_relation, "field 'mEtRelation'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'mEtTel'");
        target.mEtTel = finder.castView(view, R.id.et_tel, "field 'mEtTel'");
        view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
        target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.et_output, "field 'mEtOutput'");
        target.mEtOutput = finder.castView(view, R.id.et_output, "field 'mEtOutput'");
        // ftv_often is cast to the FontTextView field mTvOften, so a layout that puts a different
        // widget class under this id fails the cast here.
        view = finder.findRequiredView(source, R.id.ftv_often, "field 'mTvOften'");
        target.mTvOften = finder.castView(view, R.id.ftv_often, "field 'mTvOften'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    }

    /**
     * Clears exactly the fields set in bind, so the activity no longer holds its views; anything
     * added to bind must be added here too.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvName = null;
        target.mTvSex = null;
        target.mEtRelation = null;
        target.mEtTel = null;
        target.mEtNumber = null;
        target.mEtInput = null;
        target.mEtOutput = null;
        target.mTvOften = null;
        target.mTvRight = null;
        target.mTvAge = null;
    }
}
