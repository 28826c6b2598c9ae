/*
 * Binds the six views of the password-change screen into MyPwdActivity's fields. bind finds each
 * required id in the source, casts the view to the field's type and assigns it, and unbind sets
 * all six fields back to null. The three password inputs are bound the same way as the title bar
 * views, and the quoted descriptions appear only in ButterKnife's errors for a missing or mistyped
 * view.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MyPwdActivity$$ViewBinder<T extends MyPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding stops with an error at the first of these ids that the layout lacks.
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
        target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd1, "field 'et_pwd1'");
        target.et_pwd1 = finder.castView(view, R.id.et_pwd1, "field 'et_pwd1'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd2, "field 'et_pwd2'");
        target.et_pwd2 = finder.castView(view, R.id.et_pwd2, "field 'et_pwd2'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd3, "field 'et_pwd3'");
        target.et_pwd3 = finder.castView(view, R.id.et_pwd3, "field 'et_pwd3'");
    }

    @Override
    public void unbind(T target) {
        // After this, the activity holds no view references until bind runs again.
        target.mTvTitle = null;
        target.mLLBack = null;
        target.mTvRight = null;
        target.et_pwd1 = null;
        target.et_pwd2 = null;
        target.et_pwd3 = null;
    }
}
