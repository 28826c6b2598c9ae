/*
 * Connects the views of an AddressListActivity to its six view fields and disconnects them again.
 * bind looks up each view by id in the source through the finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same six fields back to null, so it pairs with
 * an earlier bind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is used for every id, and the quoted field name is passed along so that
        // a failed lookup or cast can say which field could not be filled.
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = (View) finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
        target.mLvAddress = (ListView) finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_lead_all, "field 'mTvLeadAll'");
        target.mTvLeadAll = (TextView) finder.castView(view, R.id.tv_lead_all, "field 'mTvLeadAll'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = (View) finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = (FontTextView) finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the views, so the activity must not touch
        // them again until bind runs.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mLvAddress = null;
        target.mTvLeadAll = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
    }
}
