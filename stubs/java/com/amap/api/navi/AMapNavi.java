package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the navigation engine. It starts (each listener added is told onInitNaviSuccess)
 * but has no route data: every route calculation ends in onCalculateRouteFailure with
 * ERROR_NO_ROUTE, so navigation never starts. Callbacks arrive on the main thread, after the call
 * that caused them has returned.
 */
public class AMapNavi {
    private static final String TAG = "AMapNavi";
    /** The error code of every route calculation: no route data in this build. */
    public static final int ERROR_NO_ROUTE = -1;

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    private boolean mNavigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The drive strategy for the given preferences, one bit each (in argument order); the
     * result is only passed back to calculateDriveRoute.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("cannot both avoid and prefer highways");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Accepts the request (true); the result comes through the listeners. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        Log.i(TAG, "drive route " + from + " -> " + to + " via " + wayPoints + ", strategy " + strategy);
        reportNoRoute();
        return true;
    }

    /** Accepts the request (true); the result comes through the listeners. */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        Log.i(TAG, "walk route " + from + " -> " + to);
        reportNoRoute();
        return true;
    }

    private void reportNoRoute() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onCalculateRouteFailure(ERROR_NO_ROUTE);
                }
            }
        });
    }

    /** Starts navigating the calculated route; there never is one, so this returns false. */
    public boolean startNavi(int naviType) {
        mNavigating = false;
        return mNavigating;
    }

    public void stopNavi() {
        mNavigating = false;
    }

    /** Drops the listeners and the engine; the next getInstance makes a new one. */
    public void destroy() {
        stopNavi();
        mListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
