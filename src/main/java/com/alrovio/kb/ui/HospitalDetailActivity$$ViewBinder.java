/*
 * Binds the view with id map from the source to the activity's mMapView field; findRequiredView
 * fails with the quoted field name if that view is absent, and unbind clears the field again.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.alrovio.kb.R;

public class HospitalDetailActivity$$ViewBinder<T extends HospitalDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.map, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view, R.id.map, "field 'mMapView'");
    }

    @Override public void unbind(T target) {
        target.mMapView = null;
    }
}
