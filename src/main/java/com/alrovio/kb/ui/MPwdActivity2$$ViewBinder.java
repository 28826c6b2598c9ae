/*
 * Attaches MPwdActivity2's five views: the title, the back row, the submit text and the two
 * PwdEditText inputs. Each id is looked up as required, so a layout missing one fails during bind,
 * and unbind nulls the same five fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.PwdEditText;

public class MPwdActivity2$$ViewBinder<T extends com.alrovio.kb.ui.MPwdActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
        target.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
        target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
        // The two password inputs are cast to PwdEditText, so the views at these ids in the layout
        // must be of that type or castView fails.
        view = finder.findRequiredView(source, R.id.et_pwd1, "field 'et_pwd1'");
        target.et_pwd1 = finder.castView(view, R.id.et_pwd1, "field 'et_pwd1'");
        view = finder.findRequiredView(source, R.id.et_pwd3, "field 'et_pwd3'");
        target.et_pwd3 = finder.castView(view, R.id.et_pwd3, "field 'et_pwd3'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mLLBack = null;
        target.mTvLogin = null;
        target.et_pwd1 = null;
        target.et_pwd3 = null;
    }
}
