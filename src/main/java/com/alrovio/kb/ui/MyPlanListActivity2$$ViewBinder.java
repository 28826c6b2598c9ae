/*
 * Wires the plan list screen's views into the annotated fields of MyPlanListActivity2. bind looks
 * up each of the five ids in the source, casts the view to the field's declared type and stores
 * it; unbind sets the same five fields back to null. The quoted field descriptions appear only in
 * the errors ButterKnife raises for a missing or mistyped view.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class MyPlanListActivity2$$ViewBinder<T extends MyPlanListActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error instead of returning null, so a layout without one of
        // these ids stops binding at that id rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = (View) finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
        view = (View) finder.findRequiredView(source, R.id.xrv, "field 'mXrv'");
        target.mXrv = finder.castView(view, R.id.xrv, "field 'mXrv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound above drops the activity's view references, so these fields
        // must not be read again until bind runs.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
        target.mXrv = null;
    }
}
