package com.amap.api.navi;

/**
 * Stand-in for the navigation view's listener: the person chose to leave navigation.
 */
public interface AMapNaviViewListener {
    void onNaviCancel();
}
