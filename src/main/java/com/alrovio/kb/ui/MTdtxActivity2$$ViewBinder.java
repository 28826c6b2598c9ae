/*
 * Copies the title and back views from the layout into an MTdtxActivity2 and sets them to null
 * again in unbind. Both lookups are required, so a layout without either id fails in bind and does
 * not leave a null field.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MTdtxActivity2$$ViewBinder<T extends MTdtxActivity2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlback = null;
    }
}
