/*
 * Binds the seven view fields of a ProductWvActivity to views found by resource id, and clears
 * them again on unbind. bind fetches each required view from source through the finder, then casts
 * it to the field's declared type. The quoted field name is the label ButterKnife uses in its
 * error when a view is missing from the layout.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class ProductWvActivity$$ViewBinder<T extends ProductWvActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Binding stops at the first id the layout lacks, because findRequiredView fails rather than
     * returning null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        T t = target;
        t.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        t.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.ftv_top_right, "field 'mTvRight'");
        t.mTvRight = finder.castView(view, R.id.ftv_top_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        t.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLLBottom'");
        t.mLLBottom = finder.castView(view, R.id.ll_bottom, "field 'mLLBottom'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitleBot'");
        t.mTvTitleBot = finder.castView(view, R.id.tv_title, "field 'mTvTitleBot'");
        view = (View) finder.findRequiredView(source, R.id.tv_pdf, "field 'mTvPdf'");
        t.mTvPdf = finder.castView(view, R.id.tv_pdf, "field 'mTvPdf'");
    }

    /**
     * Must mirror bind: every field assigned there is nulled here, so a field added to bind needs
     * a matching line here.
     */
    @Override
    public void unbind(T target) {
        T t = target;

        t.mTvTitle = null;
        t.mLlBack = null;
        t.mTvRight = null;
        t.webview = null;
        t.mLLBottom = null;
        t.mTvTitleBot = null;
        t.mTvPdf = null;

    }
}
