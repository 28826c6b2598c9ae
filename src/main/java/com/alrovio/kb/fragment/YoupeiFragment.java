/*
 * Shows a work menu with three rows, each opening its own screen, and requests one device location
 * when the view is set up. initView sets the title and listeners, then starts the location client.
 * onLocationChanged stores the coordinates, which the third row's click passes on as strings.
 * onStop and onDestroy stop and release the client.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.ui.LjypActivity;
import com.alrovio.kb.ui.LpzsActivity;
import com.alrovio.kb.ui.SqlpActivity;

public class YoupeiFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener {
    @Bind(R.id.top_tv_title)
    TextView mtvTitle;
    @Bind(R.id.ll_lpzs)
    LinearLayout mLlLpzs;
    @Bind(R.id.ll_sqlp)
    LinearLayout mLlSqlp;
    @Bind(R.id.ll_ljyp)
    LinearLayout mLlLjyp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youpei;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mtvTitle.setText("工作");
        mLlLpzs.setOnClickListener(this);
        mLlSqlp.setOnClickListener(this);
        mLlLjyp.setOnClickListener(this);

        // Location is requested once per view setup, and the coordinates stay 0.0 until a fix
        // succeeds.
        getLocation();
    }
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;

    /**
     * Written only on a successful fix and read by the ljyp row click; both default to 0.0.
     */
    private double latitude;
    private double longitude;

    private void getLocation() {

        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means success. Any other code only logs and leaves the last
            // stored coordinates unchanged.
            if (amapLocation.getErrorCode() == 0) {
                //保存定位得到的经纬度
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                Log.e("TAG",amapLocation.getLatitude()+"---"+amapLocation.getLongitude());
            } else {
                //定位失败时，记录错误码和错误信息
                Log.e("TAG","location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止定位
        if (null != mlocationClient) {
            // stopLocation is called only while the client reports that it is started.
            if (mlocationClient.isStarted())
                mlocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁定位客户端。
        if (null != mlocationClient) {
            // Releases the client held in the field, which is the one created by the latest
            // getLocation call.
            mlocationClient.onDestroy();
        }
    }

    /**
     * Set in onAttach and used as the intent context for all three rows.
     */
    private Context mContext;

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_lpzs:
                intent = new Intent(mContext, LpzsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sqlp:
                intent = new Intent(mContext, SqlpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ljyp:
                intent = new Intent(mContext, LjypActivity.class);
                // Coordinates are sent as strings built by concatenation; if the row is tapped
                // before a fix arrives, both are sent as 0.0.
                intent.putExtra("lat",latitude+"");
                intent.putExtra("lng",longitude+"");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
