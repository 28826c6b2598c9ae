/*
 * Binds the six view fields of a PwdActivity to the views with matching ids: the title, the back
 * bar, the right-hand text and three password inputs. Each view is fetched with findRequiredView
 * and then cast to the field's type. The quoted field name labels the error ButterKnife gives when
 * a view is absent. The right-hand view here uses tv_top_right, not the ftv_top_right id used by
 * the two compare and product screens.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class PwdActivity$$ViewBinder<T extends PwdActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        T t = target;
        t.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLLBack'");
        t.mLLBack = finder.castView(view, R.id.top_ll_back, "field 'mLLBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_right, "field 'mTvRight'");
        t.mTvRight = finder.castView(view, R.id.tv_top_right, "field 'mTvRight'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd1, "field 'et_pwd1'");
        t.et_pwd1 = finder.castView(view, R.id.et_pwd1, "field 'et_pwd1'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd2, "field 'et_pwd2'");
        t.et_pwd2 = finder.castView(view, R.id.et_pwd2, "field 'et_pwd2'");
        view = (View) finder.findRequiredView(source, R.id.et_pwd3, "field 'et_pwd3'");
        t.et_pwd3 = finder.castView(view, R.id.et_pwd3, "field 'et_pwd3'");
    }

    /**
     * Nulls the same six fields that bind sets, so the activity stops holding its views.
     */
    @Override
    public void unbind(T target) {
        T t = target;

        t.mTvTitle = null;
        t.mLLBack = null;
        t.mTvRight = null;
        t.et_pwd1 = null;
        t.et_pwd2 = null;
        t.et_pwd3 = null;
    }
}
