/*
 * ButterKnife binder that looks up the required map view in the given source, assigns it to the
 * activity's mMapView field, and clears that field again on unbind.
 */
package com.alrovio.kb.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.alrovio.kb.R;

public class OrganizationListDetailActivity$$ViewBinder<T extends OrganizationListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, mMapView is null until bind runs again.
        target.mMapView=null;
    }
}
