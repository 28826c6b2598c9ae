package com.amap.api.navi;

/**
 * Stand-in for the navigation view's display options: the map tilt in degrees (0 is flat). With
 * no map drawn, the options are only kept by the view they are given to.
 */
public class AMapNaviViewOptions {
    private int tilt;

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
