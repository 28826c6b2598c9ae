package com.alrovio.kb.ui;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.ToastUtils;

import java.util.List;
import java.util.Locale;

/**
 * Picks an address on the map. It starts at the user's own fix with the address found for it; a
 * tap on the map moves the point there and looks the address up again, and the text can be
 * corrected by hand. "确定" finishes with result code 110 and the extras "type" (as received),
 * "value" and "address" (the text), "lat" and "lon" (as strings).
 */
public class MapAddressActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    private MapView mMapView;
    private AMap aMap;
    private Marker mMarker;
    private EditText mEtAddress;
    private AMapLocationClient mlocationClient;
    private String type = "";
    /**
     * The picked point; empty until the first fix or tap.
     */
    private String lat = "";
    private String lon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map needs the saved state, which only onCreate has.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                setPoint(latLng);
                findAddress(latLng);
            }
        });
        getLocation();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_map_address);
    }

    @Override
    protected void initView() {
        mContext = this;
        type = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "" : getIntent().getStringExtra("type");
        TextView mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mMapView = (MapView) findViewById(R.id.map_view);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mTvTitle.setText("选择地址");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }

    private void getLocation() {
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * The fix becomes the picked point only while the user has not tapped one, and its address
     * fills the text only while the text is empty.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return;
        }
        if (amapLocation.getErrorCode() != 0) {
            Log.e("TAG", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
            return;
        }
        if (!TextUtils.isEmpty(lat)) {
            return;
        }
        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        setPoint(latLng);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())
                && !TextUtils.isEmpty(amapLocation.getAddress())) {
            mEtAddress.setText(amapLocation.getAddress());
        }
    }

    private void setPoint(LatLng latLng) {
        lat = String.valueOf(latLng.latitude);
        lon = String.valueOf(latLng.longitude);
        if (mMarker == null) {
            mMarker = aMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            mMarker.setPosition(latLng);
        }
    }

    /**
     * Looks the tapped point up with the system geocoder off the main thread. Where no geocoder
     * answers, the text stays as it is for the user to edit.
     */
    private void findAddress(final LatLng latLng) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(getApplicationContext(), Locale.CHINA)
                            .getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (list == null || list.isEmpty() || list.get(0).getAddressLine(0) == null) {
                        return;
                    }
                    final String address = list.get(0).getAddressLine(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A later tap may have moved the point meanwhile.
                            if (!isFinishing() && String.valueOf(latLng.latitude).equals(lat)
                                    && String.valueOf(latLng.longitude).equals(lon)) {
                                mEtAddress.setText(address);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("TAG", e.toString());
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                String address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(mContext, getString(R.string.screens_address_hint));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("value", address);
                intent.putExtra("address", address);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                setResult(110, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }
}
