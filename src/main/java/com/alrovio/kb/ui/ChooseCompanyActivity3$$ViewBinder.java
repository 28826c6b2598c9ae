/*
 * Butter Knife view binder for ChooseCompanyActivity3. bind looks up each required view by id in
 * the given source, casts it to its declared type and stores it in the matching package-visible
 * activity field. unbind sets those same seven fields back to null. The activity's initView reads
 * these fields directly, so bind must have run before it.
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

public class ChooseCompanyActivity3$$ViewBinder<T extends ChooseCompanyActivity3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails rather than returning null
        // when an id is absent, and the quoted field name appears in that failure message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTVRight'");
        target.mTVRight = (FontTextView) finder.castView(view, R.id.ftv_top_right, "field 'mTVRight'");
        view = (View) finder.findRequiredView(source, R.id.gv_company, "field 'mGvCompany'");
        target.mGvCompany = (GridViewHeight) finder.castView(view, R.id.gv_company, "field 'mGvCompany'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = (View) finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = (FontTextView) finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
        view = (View) finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
        target.mTvVoice = (FontTextView) finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference set in bind, in the same order, so the activity no longer holds
        // the detached views.
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTVRight = null;
        target.mGvCompany = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
        target.mTvVoice = null;
    }
}
