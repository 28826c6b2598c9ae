/*
 * Runs turn-by-turn navigation on an AMap navigation view, from a start point to a destination
 * passed in the Intent, in either "driver" or "onfoot" mode. onCreate reads the extras into string
 * fields and styles the view for the mode. Once the navigation engine reports it is ready,
 * onInitNaviSuccess plans a drive or a walk route, and onCalculateRouteSuccess starts guidance.
 * onResume, onPause and onDestroy forward the lifecycle to the view, and any other flag value
 * leaves no route planned.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseNaviActivity;

import java.util.ArrayList;
import java.util.List;

public class ToNavigationActivity extends BaseNaviActivity {

	private String mFlag = "";
	private String home_lat = "";
	private String home_lng = "";
	private String my_lats = "";
	private String my_lons = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_navigation);
		mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
		// The map view must get onCreate with the saved state before it is used, in step with the
		// lifecycle calls forwarded below.
		mAMapNaviView.onCreate(savedInstanceState);
		initIntent();
		mAMapNaviView.setAMapNaviViewListener(this);
		//自定导航界面的view的选项
		if ("driver".equals(mFlag)) {
			AMapNaviViewOptions options = new AMapNaviViewOptions();
			options.setTilt(0);
			mAMapNaviView.setViewOptions(options);
		}
		//步行模式下设置导航界面的显示模式
		if ("onfoot".equals(mFlag)) {
			mAMapNaviView.setNaviMode(1);
		}
	}

	/**
	 * Missing or empty extras get defaults: the flag becomes "" and each coordinate becomes "0",
	 * so Double.parseDouble later yields 0.0 instead of failing on an empty string.
	 */
	private void initIntent() {
		//是否驾车模式
		mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
		//目的地纬度
		home_lat = TextUtils.isEmpty(getIntent().getStringExtra("home_lat")) ? "0"
				: getIntent().getStringExtra("home_lat");
		//目的地经度
		home_lng = TextUtils.isEmpty(getIntent().getStringExtra("home_lng")) ? "0"
				: getIntent().getStringExtra("home_lng");
		//我的纬度
		my_lats = TextUtils.isEmpty(getIntent().getStringExtra("my_lats")) ? "0" : getIntent().getStringExtra("my_lats");
		//我的经度
		my_lons = TextUtils.isEmpty(getIntent().getStringExtra("my_lons")) ? "0" : getIntent().getStringExtra("my_lons");

	}

	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();
		//如果是驾车模式，则进行驾车规划
		if ("driver".equals(mFlag)) {
			// If strategyConvert throws, the error is logged and strategy stays 0.
			int strategy = 0;
			try {
				strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
			} catch (Exception e) {
				Log.e("TAG", "err=====");
			}
			//第一个集合为起点，第二个集合为终点
			List<NaviLatLng> sList = new ArrayList<>();
			List<NaviLatLng> eList = new ArrayList<>();
			sList.add(new NaviLatLng((Double.parseDouble(my_lats)), (Double.parseDouble(my_lons))));
			eList.add(new NaviLatLng((Double.parseDouble(home_lat)), (Double.parseDouble(home_lng))));
			// The waypoint list comes from the base class.
			mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
		}
		//如果是步行模式，则进行步行规划
		if ("onfoot".equals(mFlag)) {
			mAMapNavi.calculateWalkRoute(new NaviLatLng((Double.parseDouble(my_lats)), (Double.parseDouble(my_lons))),
					new NaviLatLng((Double.parseDouble(home_lat)), (Double.parseDouble(home_lng))));
		}
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		super.onCalculateRouteSuccess(ids);
		// Both modes start navigation with the same call; the flag checks only keep any other mode
		// from starting.
		if ("driver".equals(mFlag)) {
			// 算路成功后开始GPS导航
			mAMapNavi.startNavi(1);
		}
		if ("onfoot".equals(mFlag)) {
			// 算路成功后开始步行GPS导航
			mAMapNavi.startNavi(1);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAMapNaviView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAMapNaviView.onDestroy();
	}

}
