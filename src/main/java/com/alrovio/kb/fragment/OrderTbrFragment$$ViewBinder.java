/*
 * Connects the eight TextView fields of OrderTbrFragment to views in a layout and clears them
 * again. bind looks up each id in source through the finder, casts the view to TextView and stores
 * it on the target, while unbind nulls the same eight fields. bind must therefore run before the
 * fields are read, and unbind only once the views are no longer needed.
 */
package com.alrovio.kb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class OrderTbrFragment$$ViewBinder<T extends OrderTbrFragment> implements ButterKnife.ViewBinder<T> {
    public OrderTbrFragment$$ViewBinder() {
    }

    /**
     * Each findRequiredView call throws when its id is missing from source, so all eight ids must
     * exist in the layout. The quoted string only names the field in that error, and castView
     * checks that the found view really is a TextView.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_company, "field \'mTvCom\'");
        target.mTvCom = (TextView) finder.castView(view, R.id.tv_company, "field \'mTvCom\'");
        view = (View) finder.findRequiredView(source, R.id.tv_bdzt, "field \'tv_bdzt\'");
        target.tv_bdzt = (TextView) finder.castView(view, R.id.tv_bdzt, "field \'tv_bdzt\'");

        view = (View) finder.findRequiredView(source, R.id.tv_bxjh, "field \'tv_bxjh\'");
        target.tv_bxjh = (TextView) finder.castView(view, R.id.tv_bxjh, "field \'tv_bxjh\'");

        view = (View) finder.findRequiredView(source, R.id.tv_bdhm, "field \'tv_bdhm\'");
        target.tv_bdhm = (TextView) finder.castView(view, R.id.tv_bdhm, "field \'tv_bdhm\'");

        view = (View) finder.findRequiredView(source, R.id.tv_jfqj, "field \'tv_jfqj\'");
        target.tv_jfqj = (TextView) finder.castView(view, R.id.tv_jfqj, "field \'tv_jfqj\'");

        view = (View) finder.findRequiredView(source, R.id.tv_jffs, "field \'tv_jffs\'");
        target.tv_jffs = (TextView) finder.castView(view, R.id.tv_jffs, "field \'tv_jffs\'");

        view = (View) finder.findRequiredView(source, R.id.tv_jbbf, "field \'tv_jbbf\'");
        target.tv_jbbf = (TextView) finder.castView(view, R.id.tv_jbbf, "field \'tv_jbbf\'");

        view = (View) finder.findRequiredView(source, R.id.tv_sxrq, "field \'tv_sxrq\'");
        target.tv_sxrq = (TextView) finder.castView(view, R.id.tv_sxrq, "field \'tv_sxrq\'");
    }

    /**
     * Nulls every field that bind assigned so the fragment stops holding the views. A field added
     * to bind must also be cleared here.
     */
    public void unbind(T target) {
        target.mTvCom = null;
        target.tv_bdzt = null;
        target.tv_bxjh = null;
        target.tv_bdhm = null;
        target.tv_jfqj = null;
        target.tv_jffs = null;
        target.tv_jbbf = null;
        target.tv_sxrq = null;
    }
}
