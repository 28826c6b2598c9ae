/*
 * Connects the six view fields of CarRemindActivity to views in its layout. bind looks each one up
 * by id in source and casts it to the field's type, and unbind clears the same six fields. Every
 * lookup is required, so bind only succeeds once the layout holding these ids is in place.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class CarRemindActivity$$ViewBinder<T extends CarRemindActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines looks the id up with findRequiredView, which fails instead of
        // returning null when the id is absent. castView then checks the view against the field's
        // type, and the quoted field text names the field in either failure message.
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
        view = (View) finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
        target.mTabAttention = (TabLayout) finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
        view = (View) finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
        target.mVpAttention = (ViewPager) finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = (View) finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = (FontTextView) finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
        target.mTvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so the fields must not
        // be used again until bind runs.
        target.mLlback = null;
        target.mTabAttention = null;
        target.mVpAttention = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
        target.mTvSearch = null;
    }
}
