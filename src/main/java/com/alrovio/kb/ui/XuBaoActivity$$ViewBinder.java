/*
 * Binds the activity's title bar, its tab strip and pager, and six vehicle detail text views from
 * the layout. unbind nulls all ten fields.
 */
package com.alrovio.kb.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.WrapContentHeightViewPager;

public class XuBaoActivity$$ViewBinder<T extends XuBaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // of the field's type; the quoted field name labels either error.
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
        // The tab strip and pager are only bound here. The activity's initView connects them later
        // through setupWithViewPager.
        view = (View) finder.findRequiredView(source, R.id.tabs_attention, "field 'mTabAttention'");
        target.mTabAttention = (TabLayout) finder.castView(view, R.id.tabs_attention, "field 'mTabAttention'");
        view = (View) finder.findRequiredView(source, R.id.vp_attention, "field 'mVpAttention'");
        target.mVpAttention = (WrapContentHeightViewPager) finder.castView(view, R.id.vp_attention, "field 'mVpAttention'");
        // The six detail views hold no data after binding; parseData fills them once the server
        // reply arrives.
        view = (View) finder.findRequiredView(source, R.id.tv_car, "field 'mtvCar'");
        target.mtvCar = (TextView) finder.castView(view, R.id.tv_car, "field 'mtvCar'");
        view = (View) finder.findRequiredView(source, R.id.tv_ppxh, "field 'mtvPpxh'");
        target.mtvPpxh = (TextView) finder.castView(view, R.id.tv_ppxh, "field 'mtvPpxh'");
        view = (View) finder.findRequiredView(source, R.id.tv_cjh, "field 'mtvCjh'");
        target.mtvCjh = (TextView) finder.castView(view, R.id.tv_cjh, "field 'mtvCjh'");
        view = (View) finder.findRequiredView(source, R.id.tv_fdjh, "field 'mtvFdjh'");
        target.mtvFdjh = (TextView) finder.castView(view, R.id.tv_fdjh, "field 'mtvFdjh'");
        view = (View) finder.findRequiredView(source, R.id.tv_zcrq, "field 'mtvZcrq'");
        target.mtvZcrq = (TextView) finder.castView(view, R.id.tv_zcrq, "field 'mtvZcrq'");
        view = (View) finder.findRequiredView(source, R.id.tv_czxm, "field 'mtvCzxm'");
        target.mtvCzxm = (TextView) finder.castView(view, R.id.tv_czxm, "field 'mtvCzxm'");
    }

    /**
     * After unbind these fields are null, and parseData's catch block handles a reply that arrives
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlback = null;
        target.mTabAttention = null;
        target.mVpAttention = null;
        target.mtvCar = null;
        target.mtvPpxh = null;
        target.mtvCjh = null;
        target.mtvFdjh = null;
        target.mtvZcrq = null;
        target.mtvCzxm = null;

    }
}
