package com.amap.api.navi.model;

/**
 * Stand-in for the navigation SDK's coordinate: latitude and longitude in degrees.
 */
public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
