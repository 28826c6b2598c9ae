package com.amap.api.navi;

/**
 * Stand-in for the navigation engine's listener: whether the engine started, and how a route
 * calculation ended (the ids of the calculated routes, or an error code).
 */
public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
