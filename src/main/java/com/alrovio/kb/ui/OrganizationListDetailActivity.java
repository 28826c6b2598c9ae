/*
 * Shows one organization's details and its position on an AMap map, and lets the user call it or
 * navigate to it. initView finds the views, then initTop sets the header, initIntent reads the
 * Parcelable organization and fallback coordinates from the Intent, and initData fills the text
 * views and starts map setup through setData and setLocation. The location listener records the
 * user's position. On its first call it also centers the map on the organization and marks it.
 * onClick needs that recorded position before it opens NavigationActivity, and the lifecycle
 * overrides forward to the MapView.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.OrgListBean;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.ToastUtils;

public class OrganizationListDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mName;
    private TextView mAddress;
    private TextView mDistance;
    private TextView mCall;
    /**
     * Organization shown on screen, from the Intent's "data" extra; initData and onClick
     * dereference it, so a missing extra sends initData into its catch block.
     */
    private OrgListBean.DataBean mData;
    private LinearLayout mLlCall;
    private LinearLayout mLlGo;
    @Bind(R.id.map)
    MapView mMapView;
    private AMap aMap=null;
    private UiSettings mUiSettings;
    private TextView mTvJgjc;
    private TextView mTvSlsj;
    private TextView mTvFzr;
    private TextView mTvJglx;
    private TextView mTvZcd;
    private TextView mTvStatus;
    private TextView mTvAddress;
    /**
     * User's coordinates from the latest location callback; null until the first fix arrives, and
     * onClick treats null or zero as no position.
     */
    private Double mLatitude;

    private Double mLongitude;
    /**
     * Organization longitude and latitude as text, first from the Intent extras and then replaced
     * by the "point" field when that is not empty.
     */
    private String lon;
    private String lat;
    private TextView mTvZzwz;
    /**
     * Kept from onCreate so setData can hand it to MapView.onCreate later.
     */
    private Bundle savedInstanceState;
    private View mMapTopView;
    /**
     * Set once the first location callback has added the organization marker, so later callbacks
     * only update the user's coordinates.
     */
    private boolean mMarkerAdded;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState=savedInstanceState;

    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void setContentview() {
    setContentView(R.layout.activity_organization_detail);
    }
    private void initData() {
        try{
        mName.setText(mData.getName());
        mAddress.setText(mData.getAddr());
        // Distances above 1000 are shown in km with two decimals; exactly 1000 still takes the
        // metre branch and shows 1000m.
        if(mData.getDist()>1000) {
            // For a fractional distance of 2345.6: 2345.6/1000*100 = 234.56, rounded to 235,
            // divided by 100.0 gives 2.35km.
            double dist=Math.round(mData.getDist()/1000*100)/100.0;
            mDistance.setText(dist + "km");
        }else {
            // Multiplying by 100 and dividing by 100f cancel out, so this rounds to whole metres:
            // 523.4 becomes 523m.
            long dist=Math.round(mData.getDist()*100/100f);
            mDistance.setText(dist+"m");
        }
        mCall.setText(mData.getTel());
        mTvJgjc.setText(mData.getShortn());
        mTvSlsj.setText(mData.getB_date());
        mTvFzr.setText(mData.getPrin());
        mTvJglx.setText(mData.getCate());
        mTvZcd.setText(mData.getR_addr());
        mTvStatus.setText(mData.getCond());
            // mTvAddress belongs to the separately inflated marker title layout, not to the
            // activity's content view.
            if (TextUtils.isEmpty(mData.getAddr())) {
                mTvAddress.setText("暂无地址");
            } else {
                mTvAddress.setText(mData.getAddr());
            }
        // point holds "longitude,latitude"; a value without a comma makes split[1] throw, which
        // the catch below turns into a toast, and setData is then skipped.
        if(!TextUtils.isEmpty(mData.getPoint())) {
            String[] split = mData.getPoint().split(",");
            lat = split[1];
            lon = split[0];
        }
        setData();
         } catch (Exception e){
        Log.e("error",e.toString());
        ToastUtils.showToast(mContext,getString(R.string.data_error));
    }
    }

    private void setData() {
        // The MapView gets the activity's saved state before its map is fetched.
        mMapView.onCreate(savedInstanceState);

        // aMap and mUiSettings are fetched once and reused if setData runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        //设置定位监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {


                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();

                Log.e("TAG", "mLatitude-" + mLatitude + "---" + mLongitude);

                if (mMarkerAdded) {
                    return;
                }
                // The camera centers on the organization's coordinates, not the user's, so lat and
                // lon must parse as numbers by the first callback.
                LatLng latlng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));

                aMap.addMarker(new MarkerOptions().
                        position(latlng).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loca)));
                mMarkerAdded = true;
            }
        });
        // 设置定位的类型为定位模式：定位（AMap.LOCATION_TYPE_LOCATE）、跟随（AMap.LOCATION_TYPE_MAP_FOLLOW）
        // 地图根据面向方向旋转（AMap.LOCATION_TYPE_MAP_ROTATE）三种模式
        setLocation();


    }

    /**
     * 设置定位信息
     */
    private void setLocation() {
        // Needs aMap and mUiSettings, so it runs only after setData has assigned them.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        mUiSettings.setScaleControlsEnabled(true); // 控制比例尺控件是否显示
        mUiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true); // 显示定位层并且可以触发定位,默认是flase
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        mName = (TextView) findViewById(R.id.tv_name);
        mAddress = (TextView) findViewById(R.id.tv_address);
        mDistance = (TextView) findViewById(R.id.distance);
        mCall = (TextView) findViewById(R.id.mobile);
        mTvJgjc = (TextView) findViewById(R.id.tv_jgjc);
        mTvSlsj = (TextView) findViewById(R.id.tv_slsj);
        mTvFzr = (TextView) findViewById(R.id.tv_fzr);
        mTvJglx = (TextView) findViewById(R.id.tv_jglx);
        mTvZzwz = (TextView) findViewById(R.id.zzwz);
        mTvZcd = (TextView) findViewById(R.id.tv_zcd);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mLlCall = (LinearLayout) findViewById(R.id.ll_call);
        mLlCall.setOnClickListener(this);
        mLlGo = (LinearLayout) findViewById(R.id.ll_go);
        mLlGo.setOnClickListener(this);
        mMapTopView = LayoutInflater.from(mContext).inflate(R.layout.map_marker_title, null);
        mTvAddress = (TextView) mMapTopView.findViewById(R.id.name);

        // initIntent must run before initData, which reads mData, lat and lon.
        initTop();
        initIntent();
        initData();
    }

    private void initIntent() {
        mData = getIntent().getParcelableExtra("data");
        lon = getIntent().getStringExtra("lon");
        lat = getIntent().getStringExtra("lat");


    }

    private void initTop() {
        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvTitle.setText("机构详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call:
                // An empty or missing phone number shows a toast instead of the call dialog.
                if (TextUtils.isEmpty(mData.getTel())) {
                    ToastUtils.showToast(mContext, getString(R.string.no_mobile));
                } else {
                    CallUtil.callToDialog(mContext, mData.getTel());
                }
                break;
            case R.id.ll_go:
                // Navigation needs a location fix: both user coordinates must have arrived and be
                // non-zero.
                if (mLatitude != null && mLongitude != null && mLatitude != 0 && mLongitude != 0) {
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    intent.putExtra("home_lat", lat);
                    intent.putExtra("home_lng", lon);
                    intent.putExtra("home_add", mData.getAddr());
                    // Coordinates go out as strings through concatenation, e.g. 30.5 becomes
                    // "30.5".
                    intent.putExtra("my_lats", "" + mLatitude);
                    intent.putExtra("my_lons", "" + mLongitude);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "没有经纬度,暂无法导航");
                }
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mMapView!=null){
            mMapView.onDestroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike onDestroy, this does not check mMapView for null, so the map view must be bound
        // before the activity resumes.
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
