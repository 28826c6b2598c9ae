/*
 * Butter Knife view binder for ChoosePeopleActivity. bind finds the five required views by id in
 * the source, casts each one to its field type and assigns it to the activity. unbind clears the
 * same five fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class ChoosePeopleActivity$$ViewBinder<T extends ChoosePeopleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id must exist in the layout. A missing view or a wrong type stops binding with an
        // error that names the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'");
        target.mCbAll = (CheckBox) finder.castView(view, R.id.cb_all, "field 'mCbAll'");
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound view so the activity no longer holds them.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
        target.mCbAll = null;
        target.mLv = null;
    }
}
