/*
 * Looks up each of the twelve views that MTixianActivity declares as fields and assigns them into
 * the given instance, then clears those same fields on unbind. bind has to run against the
 * inflated layout before the activity reads any of these fields. After unbind, they are all null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

/**
 * The type bound T lets one binder fill any subclass of MTixianActivity, since it only writes
 * fields declared there.
 */
public class MTixianActivity$$ViewBinder<T extends MTixianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single View temporary is reused for each field. Each pair of lines finds the view by
        // id, then casts it to the field's declared type. The quoted text names the field in the
        // error ButterKnife raises when the id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'mLLadd'");
        target.mLLadd = finder.castView(view, R.id.ll_add, "field 'mLLadd'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvall'");
        target.mTvall = finder.castView(view, R.id.tv_all, "field 'mTvall'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
        target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
        view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLLbank'");
        target.mLLbank = finder.castView(view, R.id.ll_bank, "field 'mLLbank'");
        view = finder.findRequiredView(source, R.id.tv_keyong, "field 'mTvKeyong'");
        target.mTvKeyong = finder.castView(view, R.id.tv_keyong, "field 'mTvKeyong'");
        // The iv_head id fills mIvIcon, so the layout id and the field name differ here. The bank
        // logo is loaded into this view later.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_head, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_banknum, "field 'mTvBankNum'");
        target.mTvBankNum = finder.castView(view, R.id.tv_banknum, "field 'mTvBankNum'");
        view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
        target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    }

    /**
     * Must mirror bind field for field, so any view added to bind also needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        // Drops every reference set in bind so the views can be collected. Any later access to
        // these fields sees null.
        target.mTvTitle = null;
        target.mLlback = null;
        target.mTvRight = null;
        target.mLLadd = null;
        target.mTvall = null;
        target.mTvNext = null;
        target.mEtMoney = null;
        target.mLLbank = null;
        target.mTvKeyong = null;
        target.mIvIcon = null;
        target.mTvBankNum = null;
        target.mTvBank = null;
    }
}
