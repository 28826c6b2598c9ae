/*
 * Looks up each of the four views that TgListActivity uses (the title text, the back container,
 * the right-hand text and the XRecyclerView) by id in the source, casts it to the field's type and
 * stores it on the target. Because every lookup goes through findRequiredView, a missing id fails
 * binding and reports the quoted field name.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;

public class TgListActivity$$ViewBinder<T extends TgListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.xrv_pro, "field 'mXrv'");
        target.mXrv = finder.castView(view, R.id.xrv_pro, "field 'mXrv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views, so any use after
        // unbinding sees null.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
        target.mXrv = null;
    }
}
