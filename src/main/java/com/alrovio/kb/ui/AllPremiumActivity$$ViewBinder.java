/*
 * Binds the six views of AllPremiumActivity's layout (top bar title, back button, tab strip,
 * pager, search box and delete icon) to the activity's annotated fields. bind finds each view by
 * resource id in the given source and casts it to its field's type. If an id is missing or the
 * view has another type, binding fails with an error that names the field. unbind sets the same
 * six fields back to null, so the activity no longer holds those views.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;

// Generated code from Butter Knife. Do not modify!
public class AllPremiumActivity$$ViewBinder<T extends AllPremiumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup: each pair of lines finds a view, then casts
        // and stores it before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
        target.mTabAttention = finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
        view = finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
        target.mVpAttention = finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind must be nulled here, so a field added to one method needs a
        // matching line in the other.
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mTabAttention = null;
        target.mVpAttention = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
    }
}
