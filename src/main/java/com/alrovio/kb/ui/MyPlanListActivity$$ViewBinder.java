/*
 * Binds three views of the inflated MyPlanListActivity layout into its title, back-bar and list
 * fields, and unbind sets the same three fields back to null. Each id is looked up first and then
 * cast to the field's type. The quoted field name is used only in the error ButterKnife raises
 * when the id is missing or the view has the wrong type.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

public class MyPlanListActivity$$ViewBinder<T extends MyPlanListActivity> implements ButterKnife.ViewBinder<T> {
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
