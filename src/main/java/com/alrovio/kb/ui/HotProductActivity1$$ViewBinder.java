/*
 * Connects the activity's title text, back button container and list fields to views found by id
 * in the given source, casting each view to its field's type, and clears all three fields again on
 * unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class HotProductActivity1$$ViewBinder<T extends HotProductActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws with the quoted field description when an id is missing, so any
        // layout bound to this activity must contain all three ids.
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mXrv'");
        target.mXrv = finder.castView(view, R.id.lv, "field 'mXrv'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields stops the activity from holding on to views after they are unbound.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mXrv = null;
    }
}
