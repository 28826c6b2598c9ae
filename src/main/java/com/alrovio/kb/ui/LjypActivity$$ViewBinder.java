/*
 * Looks up the title text, back-button container and item list of an LjypActivity by resource id
 * and stores them in its annotated fields. unbind clears the same three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

public class LjypActivity$$ViewBinder<T extends LjypActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is absent, so the layout
        // must contain all three views.
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
        target.mXrv = finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mXrv = null;
    }
}
