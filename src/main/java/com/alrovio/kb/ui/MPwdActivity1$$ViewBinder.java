/*
 * Binds MPwdActivity1's title, back row and submit text by resource id; each lookup is required,
 * so a layout missing any of these ids fails during bind rather than later.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MPwdActivity1$$ViewBinder<T extends com.alrovio.kb.ui.MPwdActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
        target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
        target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    }

    /**
     * Nulls the same three fields that bind set, so the activity's listeners must not touch them
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLLBack = null;
        target.mTvLogin = null;
    }
}
