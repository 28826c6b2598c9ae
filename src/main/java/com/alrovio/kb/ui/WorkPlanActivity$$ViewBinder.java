/*
 * Looks up the radio group and its two buttons in the activity's view tree, stores them in the
 * target's fields, and clears the same three fields on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

public class WorkPlanActivity$$ViewBinder<T extends WorkPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout and castView throws on a
        // type mismatch; the quoted field name labels either error.
        view = (View) finder.findRequiredView(source, R.id.rg_main, "field 'mRgmain'");
        target.mRgmain = (RadioGroup) finder.castView(view, R.id.rg_main, "field 'mRgmain'");
        view = (View) finder.findRequiredView(source, R.id.rb_main, "field 'rb_main'");
        target.rb_main = (RadioButton) finder.castView(view, R.id.rb_main, "field 'rb_main'");
        view = (View) finder.findRequiredView(source, R.id.rb_baoku, "field 'rb_baoku'");
        target.rb_baoku = (RadioButton) finder.castView(view, R.id.rb_baoku, "field 'rb_baoku'");
    }

    @Override
    public void unbind(T target) {
        target.mRgmain = null;
        target.rb_main = null;
        target.rb_baoku = null;

    }
}
