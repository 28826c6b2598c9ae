/*
 * Binds six views of BannerDetailActivity's layout (top bar title, back button, right-hand text
 * button, article title, web view and date) to the matching fields. bind finds each required view
 * by id in the source and casts it to its field's type, and fails with the field's name when an id
 * is missing or the type differs. unbind clears the same six fields to null, so the activity no
 * longer holds them, the web view included.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

// Generated code from Butter Knife. Do not modify!
public class BannerDetailActivity$$ViewBinder<T extends BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.ftv_top_right, "field 'mFtvRight'");
        target.mFtvRight = finder.castView(view, R.id.ftv_top_right, "field 'mFtvRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvNewTitle'");
        target.mTvNewTitle = finder.castView(view, R.id.tv_title, "field 'mTvNewTitle'");
        view = finder.findRequiredView(source, R.id.wv_policy, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wv_policy, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    }

    /**
     * Must null every field that bind assigns, so adding a field to one method needs a matching
     * line in the other.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mFtvRight = null;
        target.mTvNewTitle = null;
        target.mWebView = null;
        target.mTvDate = null;
    }
}
