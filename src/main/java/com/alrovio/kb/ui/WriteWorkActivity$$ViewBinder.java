/*
 * Fills the activity's six view fields from its layout, title bar views first, then the grid, the
 * add button and the content box. unbind nulls the same six fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;

public class WriteWorkActivity$$ViewBinder<T extends WriteWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view by id, throwing if it is missing. It then casts the view to the
        // field's declared type, which also fails with the quoted field name if the layout holds a
        // different view class.
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.gv, "field 'gv'");
        target.gv = (GridViewHeight) finder.castView(view, R.id.gv, "field 'gv'");
        view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
        target.mTvAdd = (FontTextView) finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");

    }

    /**
     * Clearing the fields drops the activity's references to its views, so any later use of them
     * would hit null.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
        target.gv = null;
        target.mTvAdd = null;
        target.mEtContent = null;

    }
}
