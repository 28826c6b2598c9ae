/*
 * Copies view references from a layout into the fields of an MTdtxActivity and clears them again.
 * bind looks up each id in source through the finder, then casts the view to the field's type. The
 * text passed with each call names the field for error messages. unbind sets the same nine fields
 * to null, so the activity must not use them after that call.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class MTdtxActivity$$ViewBinder<T extends MTdtxActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView and castView pair fills one field, and findRequiredView fails if the
     * id is missing from source. A new bound field in the activity needs a pair here and a null
     * assignment in unbind, or it stays null or keeps an old view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
        target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_zhye, "field 'mTvZhye'");
        target.mTvZhye = finder.castView(view, R.id.tv_zhye, "field 'mTvZhye'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    }

    /**
     * Drops every reference taken in bind, so the views can be released together with their
     * layout.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlback = null;
        target.mTvAdd = null;
        target.lv = null;
        target.mTvNum = null;
        target.mTvMoney = null;
        target.mTvZhye = null;
        target.mTvNext = null;
        target.mEtRemark = null;
    }
}
