/*
 * Connects the activity's title text, back button container and top-right text fields to views
 * found by id in the given source, and clears them again on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class LiJinActivity$$ViewBinder<T extends LiJinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        // The top-right view is required as well, so the layout must contain it even though the
        // activity hides it.
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields stops the activity from holding on to views after they are unbound.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
    }
}
