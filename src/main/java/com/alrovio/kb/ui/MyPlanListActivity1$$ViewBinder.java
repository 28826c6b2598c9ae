/*
 * Binds seven views of the MyPlanListActivity1 layout to its fields: the title and back bar, the
 * search box, its clear icon, the list, the letter side bar, and the text view later handed to
 * that side bar. bind looks up each id and then casts it to the field's type, naming the field in
 * ButterKnife's error if the id is missing or the type does not match. unbind sets all seven
 * fields to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.sortlistview.SideBar;

public class MyPlanListActivity1$$ViewBinder<T extends MyPlanListActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.ftv_delete, "field 'mTvDelete'");
        target.mTvDelete = finder.castView(view, R.id.ftv_delete, "field 'mTvDelete'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.list_view, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
        view = finder.findRequiredView(source, R.id.tv_dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.tv_dialog, "field 'dialog'");
    }

    /**
     * Once this runs, bind must be called again before any of these fields is used.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mEtSearch = null;
        target.mTvDelete = null;
        target.mLv = null;
        target.sidebar = null;
        target.dialog = null;
    }
}
