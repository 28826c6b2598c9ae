/*
 * Connects ChooseProsActivity's view fields to its inflated layout and later releases them. bind
 * resolves each layout ID inside source through the finder, casts the view to the field's declared
 * type and stores it on target. unbind clears the same twelve fields. bind must run after the
 * layout exists, since every lookup is required, and unbind clears the references once the views
 * are no longer used.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.LinearLayoutForListView;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;

public class ChooseProsActivity$$ViewBinder<T extends ChooseProsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is only needed until it is cast
        // and assigned.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.ll_company, "field 'mLlCompany'");
        target.mLlCompany = (LinearLayout) finder.castView(view, R.id.ll_company, "field 'mLlCompany'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.lv_pro, "field 'mLvPro'");
        target.mLvPro = (LinearLayoutForListView) finder.castView(view, R.id.lv_pro, "field 'mLvPro'");
        view = finder.findRequiredView(source, R.id.lv_select, "field 'mLvSelect'");
        target.mLvSelect = (LinearLayoutForListView) finder.castView(view, R.id.lv_select, "field 'mLvSelect'");
        view = finder.findRequiredView(source, R.id.tfl_tag, "field 'mTflTag'");
        target.mTflTag = (FlowTagLayout) finder.castView(view, R.id.tfl_tag, "field 'mTflTag'");
        view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTVDelete'");
        target.mTVDelete = (FontTextView) finder.castView(view, R.id.ftv_delete, "field 'mTVDelete'");
        view = finder.findRequiredView(source, R.id.ftv_voive, "field 'mTvVoice'");
        target.mTvVoice = (FontTextView) finder.castView(view, R.id.ftv_voive, "field 'mTvVoice'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
        target.mTvButton = (TextView) finder.castView(view, R.id.tv_button, "field 'mTvButton'");
        view = finder.findRequiredView(source, R.id.ll_background, "field 'mLlBackground'");
        target.mLlBackground = (LinearLayout) finder.castView(view, R.id.ll_background, "field 'mLlBackground'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mLlCompany = null;
        target.mEtSearch = null;
        target.mLvPro = null;
        target.mLvSelect = null;
        target.mTflTag = null;
        target.mTVDelete = null;
        target.mTvVoice = null;
        target.mTvCompany = null;
        target.mTvButton = null;
        target.mLlBackground = null;
    }
}
