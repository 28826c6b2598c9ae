/*
 * Looks up six views of a CarListActivity by resource id, stores each into the activity's
 * package-visible field of the same name, and clears those same fields again on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.sortlistview.SideBar;

public class CarListActivity$$ViewBinder<T extends CarListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup: findRequiredView fails with the quoted field description if the
        // id is absent, and castView casts the view to the target field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlback'");
        target.mLlback = finder.castView(view, R.id.top_ll_back, "field 'mLlback'");
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.list_view, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
        view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above so the activity keeps no view references after unbinding.
        // Any binding added to bind needs a matching line here.
        target.mTvTitle = null;
        target.mLlback = null;
        target.mTvRight = null;
        target.mLv = null;
        target.sidebar = null;
        target.dialog = null;
    }
}
