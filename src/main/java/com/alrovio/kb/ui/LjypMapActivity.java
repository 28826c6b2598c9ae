/*
 * Shows one item, received as a parcelable in the launching intent, as a labelled marker on an
 * AMap map, with a bottom popup for calling or navigating to it. initView runs setData before
 * setMarker, because a marker can be drawn only once aMap exists. It then checks location
 * permission and, when it is granted, enables the map's location layer. A location listener keeps
 * the user's latest coordinates, which the popup passes to NavigationActivity. The map view
 * receives the activity's resume, pause, save and destroy calls so that it follows the activity
 * lifecycle.
 */
package com.alrovio.kb.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LjypBean;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LjypMapActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.map)
    MapView mMapView;
    //地图
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Kept from onCreate so that setData can hand it to MapView.onCreate.
     */
    private Bundle savedInstanceState;
    private static final int ADDRESS_LOCATION = 11;//地图定位相关权限请求码
    /**
     * Both values stay 0.0 until the first location callback, so navigation started before a fix
     * receives the strings "0.0".
     */
    private double mLatitude;//我的位置
    private double mLongitude;//我的位置
    private LjypBean.DataBean mData;
    /**
     * Index in mDatas of the item whose coordinates match the last clicked marker.
     */
    private int mPosition;
    /**
     * Holds only the single intent item, which the marker-click handler searches by coordinates.
     */
    private List<LjypBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ljyp_map);
    }

    @Override
    protected void initView() {
        mContext = this;
        //顶部
        mTvTitle.setText("地图信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initIntent();
        // setData must come before setMarker, because drawMarkerOnMap skips drawing while aMap is
        // null.
        setData();
        setMarker();
        //先检测定位权限
        setPremision();
    }

    private void initIntent() {
        mData = getIntent().getParcelableExtra("bean");
        // The item is also put in mDatas so the marker-click search can find it.
        mDatas.add(mData);
    }

    private void setMarker() {
        View markerView = View.inflate(mContext, R.layout.map_marker_title, null);
        TextView name = (TextView) markerView.findViewById(R.id.name);
        name.setText(mData.getName());
        // The inflated label layout, showing the item name, is rendered to a bitmap that becomes
        // the marker icon.
        Bitmap bitmap = convertViewToBitmap(markerView);
        // An item with an empty latitude or longitude gets no marker.
        if (!TextUtils.isEmpty(mData.getLat()) && !TextUtils.isEmpty(mData.getLng())) {
            drawMarkerOnMap(new LatLng(Double.parseDouble(mData.getLat()), Double.parseDouble(mData.getLng())), bitmap, " ");
        }
    }

    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, String id) {
        if (aMap != null && point != null) {
            // Anchor (0.5, 1) places the bitmap's bottom centre on the point, so the label sits
            // above the location.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
            return marker;
        }
        // Returns null when the map is not ready or no point is given.
        return null;
    }

    private void setData() {
        // The map view must receive onCreate before getMap is used.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                Log.e("TAG", "mLatitude-" + mLatitude + "---" + mLongitude);
            }
        });
        //标志点
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                for (int i = 0; i < mDatas.size(); i++) {
                    // Marker coordinates are formatted with String.valueOf and compared exactly
                    // with the item's stored strings, so a marker at 30.5 matches only the stored
                    // text "30.5".
                    String latitude = String.valueOf(marker.getPosition().latitude);
                    String longitude = String.valueOf(marker.getPosition().longitude);
                    if (mDatas.get(i).getLat().equals(latitude) && mDatas.get(i).getLng().equals(longitude)) {
                        mPosition = i;
                    }
                }
                //显示 popwindow
                showPw(marker);
                // Returning true consumes the click, so the map's default marker handling does not
                // run.
                return true;
            }
        });
        //设置缩放级别并移动到目标位置
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

                // The zoom is set to 12 first, then the camera is centred on the item if it has
                // coordinates. Otherwise only the zoom changes.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                if (!TextUtils.isEmpty(mData.getLat()) && !TextUtils.isEmpty(mData.getLng())) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(mData.getLat()),
                            Double.parseDouble(mData.getLng()))));
                }
            }
        });
    }


    /**
     * 显示地图点击的客户信息
     */
    private void showPw(Marker marker) {
        View inflate = View.inflate(mContext, R.layout.bottom_client_map, null);
        // The popup is focusable, full width and as tall as its content.
        final PopupWindow pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow显示的位置
        pw.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_reply = (LinearLayout) inflate.findViewById(R.id.ll_reply);
        inflate.findViewById(R.id.ll_name);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_distance = (TextView) inflate.findViewById(R.id.tv_distance);
        TextView tv_desc = (TextView) inflate.findViewById(R.id.tv_desc);
        TextView tv_tel = (TextView) inflate.findViewById(R.id.tv_tel);

        // The popup shows mData, the intent item, whichever marker was clicked.
        tv_name.setText(mData.getLink_name() + " ( " + mData.getName() + " ) ");
        tv_desc.setText(mData.getAddress());
        // The distance is passed to MyUtils.numToKm as a string and the result is displayed.
        tv_distance.setText(MyUtils.numToKm(mData.getDistance() + ""));

        tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number shows a toast instead of starting a call.
                if (TextUtils.isEmpty(mData.getTel())) {
                    ToastUtils.showToast(mContext, "暂无电话");
                    return;
                }
                CallUtil.callToDialog(mContext, mData.getTel());
            }
        });

        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NavigationActivity.class);
                intent.putExtra("home_lat", mData.getLat());
                intent.putExtra("home_lng", mData.getLng());
                intent.putExtra("home_add", mData.getAddress());
                // The user's own position is sent as strings built from the doubles, so 31.2
                // becomes "31.2".
                intent.putExtra("my_lats", mLatitude + "");
                intent.putExtra("my_lons", mLongitude + "");
                startActivity(intent);
            }
        });

    }

    private void setLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationType(1);
        // The interval is in milliseconds, so updates come every two seconds.
        myLocationStyle.interval(2000);
        //不显示定位小蓝点
        myLocationStyle.showMyLocation(false);

        aMap.setMyLocationStyle(myLocationStyle);
        // The location layer is switched off while the style and controls are applied, and it is
        // turned on again at the end of this method.
        aMap.setMyLocationEnabled(false);

        mUiSettings.setScaleControlsEnabled(true);//设置地图默认的比例尺是否显示
        mUiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        //开启定位图层
        aMap.setMyLocationEnabled(true);
    }
    // 检测相关权限
    private void setPremision() {
        //地图权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only coarse location is checked, but both coarse and fine are requested under
            // ADDRESS_LOCATION. The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ADDRESS_LOCATION);
        } else {
            //有权限执行地图功能
            setLocation();
        }

    }

    //权限回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ADDRESS_LOCATION) {
            // Location is enabled only if both requested permissions were granted. Any other
            // answer shows a refusal toast, including an empty result from a cancelled request.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //有权限执行地图功能
                setLocation();
            } else {
                Toast.makeText(mContext, "已拒绝权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /***
     * 将marker转化为图片
     * @param view
     * @return
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural content size, and layout then
        // applies that size from the origin before the drawing cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache, built just above.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }
    @Override
    protected void requestData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own onDestroy, and only when the field is
        // set.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view resumes and pauses with the activity.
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
        // Lets the map view save its state into the same bundle that onCreate later receives and
        // setData passes on.
        mMapView.onSaveInstanceState(outState);
    }

}
