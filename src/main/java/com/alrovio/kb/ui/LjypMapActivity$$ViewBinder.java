/*
 * Looks up the title text, back-button container and map view of a LjypMapActivity by resource id
 * and assigns them to its fields. unbind sets those fields back to null.
 */
package com.alrovio.kb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.alrovio.kb.R;

public class LjypMapActivity$$ViewBinder<T extends LjypMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.top_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.top_ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.top_ll_back, "field 'mLlBack'");
        // The map view must exist under R.id.map, because findRequiredView fails otherwise and
        // LjypMapActivity calls lifecycle methods on this field.
        view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mLlBack = null;
        target.mMapView = null;
    }
}
