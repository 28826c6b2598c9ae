/*
 * Binds the title text, back button and recycler view of AnnualReportActivity's layout to its
 * fields. Each view is found by id in the source and cast to its field's type; a missing id or a
 * wrong type fails with the field's name. unbind nulls the same three fields so the activity
 * releases them.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

// Generated code from Butter Knife. Do not modify!
public class AnnualReportActivity$$ViewBinder<T extends AnnualReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.xrv_news, "field 'mXrv'");
        target.mXrv = finder.castView(view, R.id.xrv_news, "field 'mXrv'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mXrv = null;
    }
}
