/*
 * Binds the views named by AddTgActivity2's @Bind fields from a source view tree into those
 * fields, and clears them again on unbind. Each lookup goes through ButterKnife's Finder, which
 * reports the quoted field name when an id is missing or its view has the wrong type.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class AddTgActivity2$$ViewBinder<T extends com.alrovio.kb.ui.AddTgActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in field order, so a missing view stops binding there and the fields after
        // it stay unassigned.
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.ftv_click, "field 'mTvClick'");
        target.mTvClick = (FontTextView) finder.castView(view, R.id.ftv_click, "field 'mTvClick'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigns, so a binding added above needs a matching line
        // here.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTvRight = null;
        target.lv = null;
        target.mTvClick = null;
    }
}
