/*
 * Binds the four view fields of a ProsCompareActivity, including the ProgressWebView at wv_policy,
 * to the views with matching ids, and clears them on unbind. Each required lookup is followed by a
 * cast to the field's declared type. The field name string is what ButterKnife reports if a view
 * is absent.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ProgressWebView;

public class ProsCompareActivity$$ViewBinder<T extends ProsCompareActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        T t = target;
        t.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        t.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvShare'");
        t.mTvShare = finder.castView(view, R.id.ftv_top_right, "field 'mTvShare'");
        view = (View) finder.findRequiredView(source, R.id.wv_policy, "field 'mWvPolicy'");
        t.mWvPolicy = finder.castView(view, R.id.wv_policy, "field 'mWvPolicy'");
    }

    /**
     * Nulls exactly the fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
        T t = target;

        t.mTvTitle = null;
        t.mLlBack = null;
        t.mTvShare = null;
        t.mWvPolicy = null;

    }
}
