/*
 * Shows one hospital passed in the intent as a serialized object. initView fills the text fields,
 * using 暂无-style placeholders where data is missing, loads the intro, department and guide HTML
 * into WebViews, and prepares a dialog for choosing among several phone numbers. setData then sets
 * up the AMap view. Its location listener stores the user's position and, the first time, centers
 * the map on the hospital's point and adds a marker. The phone button dials or opens that dialog,
 * and the route button opens NavigationActivity only after a location fix has arrived.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.HospitalBean;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.ToastUtils;

public class HospitalDetailActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mBack;//上一页
    private AlertCityListAdapter mAlertAdapter;
    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * Hospital coordinates as text, split from the point field; they stay empty when the hospital
     * has no point, which stops the map from adding a marker.
     */
    private String lat = "";
    private String lon = "";
    private HospitalBean.DataBean hospital;
    /**
     * User position from the latest location fix; null until the first fix, and the route button
     * will not navigate while either is null.
     */
    private Double mLatitude;
    private Double mLongitude;
    private AMap aMap;
    private UiSettings mUiSettings;
    private TextView top_tv_title;
    private TextView hospital_name;//医院名字
    private TextView hospital_address;//医院地址
    private TextView mTvAddress;//医院地址
    private TextView distance;//距离
    private TextView mobile;//电话
    private TextView hospital_grade;//等级
    private TextView hospital_nature;//性质
    private TextView hospital_insurance;//医保
    private TextView hospital_property;//性质
    private TextView hospital_com;//服务
    private WebView hospital_info;//医院简介
    private WebView hospital_department;//科治介绍
    private WebView hospital_guide;//就诊指南
    private ImageView hospital_img;
    // css
    public static final String CSS_STYLE = "<style>p {color:#8b8b8b;}</style>";
    /**
     * Kept so setData can pass the saved state to mMapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * Set after the hospital marker is placed so later location fixes do not add it again.
     */
    private boolean mMarkerAdded;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.savedInstanceState = savedInstanceState;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        mContext = this;
        top_tv_title = (TextView) findViewById(R.id.top_tv_title);
        mBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mBack.setVisibility(View.VISIBLE);
        top_tv_title.setVisibility(View.VISIBLE);
        top_tv_title.setText("医院详情");
        mBack.setOnClickListener(this);
        findViewById(R.id.phone_ll).setOnClickListener(this);
        findViewById(R.id.road_ll).setOnClickListener(this);
        // Must run before the getters below, since hospital is null until initIntent reads it from
        // the intent.
        initIntent();
        hospital_name=(TextView)findViewById(R.id.tv_name);
        hospital_address=(TextView)findViewById(R.id.tv_address);
        distance=(TextView)findViewById(R.id.distance);
        mobile=(TextView)findViewById(R.id.mobile);
        hospital_grade=(TextView)findViewById(R.id.hospital_grade);
        hospital_nature=(TextView)findViewById(R.id.hospital_nature);
        hospital_insurance=(TextView)findViewById(R.id.hospital_insurance);
        hospital_property=(TextView)findViewById(R.id.hospital_property);
        hospital_com=(TextView)findViewById(R.id.hospital_com);
        hospital_info=(WebView)findViewById(R.id.hospital_info);
        hospital_department=(WebView) findViewById(R.id.hospital_department);
        hospital_guide=(WebView) findViewById(R.id.hospital_guide);
        hospital_img=(ImageView)findViewById(R.id.iv_head);
        hospital_name.setText(hospital.getName());
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing address
        // shows 暂无地址.
        if (TextUtils.isEmpty(hospital.getAddr())||hospital.getAddr()==null){
            hospital_address.setText("暂无地址");
        }else {
            hospital_address.setText(hospital.getAddr());
        }
        if (TextUtils.isEmpty(hospital.getTel())){
            mobile.setText("暂无");
        }else {
            mobile.setText(hospital.getTel());
        }
        if (TextUtils.isEmpty(hospital.getLevel())||hospital.getLevel()==null){
            hospital_grade.setText("暂无");
        }else {
            hospital_grade.setText(hospital.getLevel());
        }
        if (TextUtils.isEmpty(hospital.getAutho())||hospital.getAutho()==null){
            hospital_nature.setText("暂无");
        }else {
            hospital_nature.setText(hospital.getAutho());
        }
        if (TextUtils.isEmpty(hospital.getNature())||hospital.getNature()==null){
            hospital_property.setText("暂无");
        }else {
            hospital_property.setText(hospital.getNature());
        }
        //医院简介
        if (TextUtils.isEmpty(hospital.getInfoX())){
            // Empty text and text shorter than 20 characters both show the placeholder; e.g. a
            // 10-character intro shows 暂无 and a 25-character one is rendered. Department and guide
            // below follow the same rule.
            hospital_info.loadDataWithBaseURL(null, CSS_STYLE + "暂无", "text/html", "utf-8", null);
        }else if (hospital.getInfoX().length()<20){
            hospital_info.loadDataWithBaseURL(null, CSS_STYLE + "暂无", "text/html", "utf-8", null);
        }else {
            hospital_info.loadDataWithBaseURL(null, CSS_STYLE + hospital.getInfoX(), "text/html", "utf-8", null);
        }
        //科治介绍
        if (TextUtils.isEmpty(hospital.getDepa())){
            hospital_department.loadDataWithBaseURL(null,CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else if (hospital.getDepa().length()<20){
            hospital_department.loadDataWithBaseURL(null,CSS_STYLE+"暂无", "text/html", "utf-8", null);
        }else {
            hospital_department.loadDataWithBaseURL(null,CSS_STYLE+hospital.getDepa(), "text/html", "utf-8", null);
        }
        //就医指南
        if (TextUtils.isEmpty(hospital.getGuide())){
            hospital_guide.loadDataWithBaseURL(null, CSS_STYLE + "暂无", "text/html", "utf-8", null);
        }else if (hospital.getGuide().length()<20){
            hospital_guide.loadDataWithBaseURL(null, CSS_STYLE + "暂无", "text/html", "utf-8", null);
        }else {
            hospital_guide.loadDataWithBaseURL(null, CSS_STYLE + hospital.getGuide(), "text/html", "utf-8", null);
        }
        //医院服务
        if (hospital.getCom().size()==0){
            hospital_com.setText("暂无");
        }else {
            // Service names are joined with commas, e.g. A and B first give "A,B," and the
            // trailing comma is then removed to leave "A,B".
            StringBuffer sb=new StringBuffer();
            for (int i=0;i<hospital.getCom().size();i++){
                sb.append(hospital.getCom().get(i).getCname());
                sb.append(",");
            }
            // The list is non-empty here, so at least one comma was appended and deleting the last
            // character stays in range.
            sb.deleteCharAt(sb.length()-1);
            hospital_com.setText(sb);
        }
        //图片
        Glide.with(mContext)
                .load(hospital.getImg())
                .error(R.drawable.default_head)
                .into(hospital_img);
        //是否医保
        if ("1".equals(hospital.getDesi())){
            // Only "1" means yes and "2" means no; any other value, including null, shows 未知.
            hospital_insurance.setText("是");
        }else if("2".equals(hospital.getDesi())){
            hospital_insurance.setText("否");
        }else {
            hospital_insurance.setText("未知");
        }
        //距离
        if (hospital.getDist()>1000){
            // Above 1000 the value is divided by 1000 and shown with a km suffix; otherwise it is
            // rounded and shown in m, e.g. 850 gives 850m.
            distance.setText(Math.round(hospital.getDist()/1000*100)/100.0 + "km");
        }else{
            distance.setText(Math.round(hospital.getDist()*100/100) + "m");
        }

        if (!TextUtils.isEmpty(hospital.getPoint())){
            // The point holds longitude first, e.g. "116.4,39.9" gives lon 116.4 and lat 39.9.
            String[] split = hospital.getPoint().split(",");
            lat=split[1];
            lon=split[0];
        }
        // The dialog content is inflated once here and reused by showAlert, which only swaps the
        // adapter's numbers.
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        ListView mAlertListView = (ListView) mAlertView.findViewById(R.id.listView);
        mAlertAdapter = new AlertCityListAdapter(mContext);
        mAlertListView.setAdapter(mAlertAdapter);
        mAlertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //拨打电话
                CallUtil.callToDialog(mContext, (String) parent.getAdapter().getItem(position));
                dismissAlertDialog();
            }
        });
        // Map setup runs last, after the hospital fields and the lat/lon it depends on have been
        // set.
        setData();
    }
    /**
     * mMapView.onCreate must receive the saved state before getMap is used; aMap and mUiSettings
     * are fetched only once and kept for setLocation.
     */
    private void setData() {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix overwrites the user position, so the route button always sends the
                // most recent one.
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                Log.e("TAG","mLatitude-"+String.valueOf(mLatitude)+"---"+String.valueOf(mLongitude));
                //医院没有坐标时不标记
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || mMarkerAdded) {
                    // Skipped when the hospital has no coordinates or the marker is already
                    // placed, so the camera moves only on the first usable fix.
                    return;
                }
                // lat and lon must be numeric text here, since they come straight from the split
                // point string.
                LatLng marker1 = new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                aMap.addMarker(new MarkerOptions().position(marker1).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loca)));
                mMarkerAdded = true;
            }
        });
        setLocation();
    }

    /**
     * Configures location with the blue dot hidden and the my-location button off. Location is
     * switched on last, so fixes reach the listener set in setData.
     */
    private void setLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点
        myLocationStyle.interval(2000);//定位间隔2000毫秒
        myLocationStyle.showMyLocation(false);

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        mUiSettings.setScaleControlsEnabled(true);//设置比例尺控件是否显示
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    private void initIntent() {
        // Cast from the "data" extra; the caller must put a HospitalBean.DataBean there.
        hospital= (HospitalBean.DataBean) getIntent().getSerializableExtra("data");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.phone_ll:
                if (TextUtils.isEmpty(hospital.getTel())){
                    ToastUtils.showToast(mContext, mContext.getString(R.string.no_mobile));
                }else {
                    String tel=hospital.getTel();
                    // Several numbers separated by slashes are offered in the picker, e.g.
                    // "111/222" lists 111 and 222; a single number goes straight to the dial flow.
                    if (tel.contains("/")) {
                        String[] split = tel.split("/");
                        showAlert(split);
                    } else {
                        CallUtil.callToDialog(mContext, tel);
                    }
                }
                break;
            case R.id.road_ll:
                // Both coordinates come from the location listener, so navigation is possible only
                // after at least one fix.
                if (mLatitude != null && mLongitude != null) {
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    // Hospital and user coordinates are passed as strings; the hospital ones are
                    // empty if the hospital had no point.
                    intent.putExtra("home_lat", lat + "");
                    intent.putExtra("home_lng", lon + "");
                    intent.putExtra("home_add",hospital.getAddr());
                    intent.putExtra("my_lats", mLatitude + "");
                    intent.putExtra("my_lons", mLongitude + "");
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "没有经纬度,暂无法导航");
                }
            	break;
        }
    }
    private void showAlert(String[] tels) {
        // The dialog is built on first use and then reused, since it wraps the same inflated view
        // each time.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle("选择电话").setView(mAlertView).create();
        }
        mAlertAdapter.setData(tels);
        mAlertAdapter.notifyDataSetChanged();
        mAlertDialog.show();
    }

    private void dismissAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
    /**
     * Nothing is fetched here; all content comes from the intent extra.
     */
    @Override
	protected void requestData() {
	}
	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_hospital__detail);

	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView expects the activity's resume, pause, destroy and save-state callbacks to
        // be forwarded to it.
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

    /**
     * Package-visible so HospitalDetailActivity$$ViewBinder can assign it from R.id.map.
     */
    @Bind(R.id.map)
	MapView mMapView;
}
