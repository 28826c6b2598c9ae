package com.alrovio.kb.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrovio.kb.utils.ToastUtils;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the turn-by-turn navigation screen. onCreate takes the navigation engine and listens to
 * it; the subclass sets the layout, finds mAMapNaviView and drives its lifecycle, plans a route in
 * onInitNaviSuccess and starts guidance in onCalculateRouteSuccess. A failed route calculation is
 * shown as a toast; the navigation view's exit closes the screen. onDestroy stops and releases the
 * engine. The screen is kept in AppManager while it lives, like the other screens.
 */
public class BaseNaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {
    private static final String TAG = "BaseNaviActivity";

    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    /** Points the drive route must pass, between start and end; none by default. */
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onInitNaviFailure() {
        ToastUtils.showToast(this, "导航初始化失败");
    }

    @Override
    public void onInitNaviSuccess() {
        Log.i(TAG, "navigation engine ready");
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        Log.i(TAG, "routes calculated: " + (routeIds == null ? 0 : routeIds.length));
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e(TAG, "route calculation failed: " + errorCode);
        ToastUtils.showToast(this, "路线规划失败");
    }

    @Override
    public void onNaviCancel() {
        finish();
    }
}
