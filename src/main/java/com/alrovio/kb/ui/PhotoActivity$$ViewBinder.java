/*
 * ButterKnife binder that finds PhotoActivity's back button, title text and PhotoView by resource
 * id and assigns them to its package-visible fields. unbind nulls the same three fields.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrovio.kb.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup goes through findRequiredView, and castView converts the found view to the
        // type of the target field.
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released after unbinding. Bind must run again
        // before the fields are used.
        target.mLlBack = null;
        target.mTvTitle = null;
        target.photo = null;
    }
}
