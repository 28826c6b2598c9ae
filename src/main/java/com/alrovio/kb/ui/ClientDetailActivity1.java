/*
 * Shows one client's detail page. The client id arrives as the "pid" intent extra, and a
 * customer_info POST fills in the name and avatar and keeps the reply in mDatas. A five-tab
 * ViewPager gives the same pid to one fragment per tab. The header buttons act on mDatas: they
 * dial the mobile number, open NavigationActivity with the client's coordinates and the device's,
 * open the edit screen, or confirm and post a delete. A single AMap location request supplies the
 * device coordinates; it is stopped in onStop and destroyed in onDestroy, and the detail request
 * runs again on every onResume.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.fragment.CDongtaiFragment;
import com.alrovio.kb.fragment.CFujianFragment;
import com.alrovio.kb.fragment.CNoteFragment;
import com.alrovio.kb.fragment.CPolicyFragment;
import com.alrovio.kb.fragment.CZiliaoFragment;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClientDetailActivity1 extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ll_tuide)
    LinearLayout mLlTuide;
    @Bind(R.id.ll_tel)
    LinearLayout mLlTel;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;


    /**
     * Tab titles in page order. getPageTitle indexes into this array and getCount returns its
     * length, so its five entries must line up with the five cases in getItem.
     */
    private String[] TITLES = {"资料", "笔记", "附件", "动态", "保单"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_detail1);
    }

    /**
     * Created in getLocation, stopped in onStop and destroyed in onDestroy; it stays null until
     * initView has run.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Device position from the last successful fix. It stays 0.0 until onLocationChanged receives
     * one, and that 0.0 is what navigation gets if the user taps before a fix arrives.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Client id from the launching intent; initIntent turns a missing or empty extra into "" so
     * the field is never null.
     */
    private String pid ="";

    @Override
    protected void initView() {
        mContext = this;
        // Must run before the adapter is set, because getItem passes pid to every fragment it
        // builds.
        initIntent();
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Creates one tab per adapter page, each titled from getPageTitle.
        mTabAttention.setupWithViewPager(mVpAttention);

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // Invisible views take no touches, so the delete handler wired below cannot be reached
        // while the view stays in this state.
        mTvRight.setVisibility(View.INVISIBLE);
        mTvRight.setOnClickListener(this);
        mLlTuide.setOnClickListener(this);
        mLlTel.setOnClickListener(this);
        mTvRight1.setOnClickListener(this);

        mTvRight.setTextColor(getResources().getColor(R.color.white));
        // All three callbacks are empty, so switching pages triggers nothing beyond the
        // ViewPager's own paging.
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the single location request whose result feeds the navigation extras.
        getLocation();
    }

    private void initIntent() {
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid"))?"":getIntent().getStringExtra("pid");
    }

    /**
     * 获取主页面数据
     */
    private ClientBean1 mDatas;

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Posts customer_info with the stored uid and token and with mid set to pid; yun_id and
        // third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("mid", pid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a malformed reply.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }


    /**
     * 解析数据
     */
    private void parseData(String response) {
        try {
            // Kept apart until the reply proves usable, so a reply with a nonzero err keeps the
            // earlier record.
            ClientBean1 bean = JSONUtil.fromJson(response, ClientBean1.class);
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                return;
            }
            // Only the first element is used. An empty or missing list throws here, lands in the
            // catch and leaves mDatas as it was.
            List<ClientBean1.DataBean> data = bean.getData();
            mTvName.setText(data.get(0).getName());
            // Assigned only after get(0) has succeeded, which is why the get(0) calls in onClick
            // can rely on a first entry.
            mDatas = bean;
            // Loads the avatar URL into the round image view and shows default_head if the load
            // fails.
            Glide.with(mContext)
                    .load(data.get(0).getAvatar())
                    .error(R.drawable.default_head)
                    .into(mIvHead);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Until a usable reply is stored, only back works, because every other case reads
        // mDatas.getData().get(0).
        if (mDatas == null && v.getId() != R.id.top_ll_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_tel:
                CallUtil.callToDialog(mContext, mDatas.getData().get(0).getMobile());
                break;
            case R.id.ftv_top_right:
                getDelete();
                break;
            case R.id.ll_tuide:
                // Navigation needs both stored coordinates; if either one is empty, only a toast
                // is shown.
                if(TextUtils.isEmpty(mDatas.getData().get(0).getLat()) || TextUtils.isEmpty(mDatas.getData().get(0).getLng())){
                    ToastUtils.showToast(mContext,"无法获取经纬度,不能导航");
                }else {
                    intent = new Intent(mContext, NavigationActivity.class);
                    intent.putExtra("home_lat", mDatas.getData().get(0).getLat());
                    intent.putExtra("home_lng", mDatas.getData().get(0).getLng());
                    intent.putExtra("home_add", mDatas.getData().get(0).getAddress());
                    // Appending to "" turns each double into its Double.toString text; for
                    // example, 31.25 becomes "31.25", and no fix gives "0.0".
                    intent.putExtra("my_lats",""+ mLatitude);
                    intent.putExtra("my_lons",""+ mLongitude);
                    startActivity(intent);
                }
                break;
            case R.id.ftv_top_right1:
                // The edit screen receives the id from the reply, not pid, together with the
                // "edit" flag.
                intent = new Intent(mContext, CEditInforActivity1.class);
                intent.putExtra("flag", "edit");
                intent.putExtra("id", mDatas.getData().get(0).getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Pager adapter that builds a new fragment for pid at each of the five positions.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 4 would leave this null and make setArguments throw;
            // getCount keeps the pager inside that range.
            Fragment fragment = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0: {
                    fragment = new CZiliaoFragment(pid);
                    break;
                }
                case 1: {
                    fragment = new CNoteFragment(pid);
                    break;
                }
                case 2: {
                    fragment = new CFujianFragment(pid);
                    break;
                }
                case 3: {
                    fragment = new CDongtaiFragment(pid);
                    break;
                }
                case 4: {
                    fragment = new CPolicyFragment(pid);
                    break;
                }
            }
            // pid also travels as the "pid" argument, which a fragment re-created by the system
            // reads back.
            args.putString("pid", pid);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * The empty body skips the base class's detach, so each fragment stays attached after it
         * leaves the pager's page window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the header picks up changes made on the edit screen.
        requestData();
    }

    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除被保人信息");
        // With cancel turned off, only a button closes the dialog. The negative button sends the
        // delete and the positive button only dismisses.
        builder.setCancelable(false);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteData();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * 删除数据
     */
    private void requestDeleteData() {
        // Reached only through the delete button, which onClick blocks while mDatas is null.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/youbao/customer_del")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_del"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("mid", mDatas.getData().get(0).getId())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "删除成功");
                                // When err is 0, the detail request runs again to refresh the
                                // page.
                                requestData();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            // Hides the loading indicator whatever happens in the parse.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        // Asks for a single high-accuracy fix, so onLocationChanged is expected to be called with
        // one result.
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Coordinates change only when the error code is 0; a null or failed result keeps the
        // earlier values, which start at 0.0.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mLatitude = amapLocation.getLatitude();
                mLongitude = amapLocation.getLongitude();
                Log.e("TAG",amapLocation.getLatitude() + "---"+ amapLocation.getLongitude());

            } else {
                //记录错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("TAG","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a request that is still running when the screen leaves view. It is not restarted,
        // because getLocation is called only from initView.
        if (mlocationClient != null && mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is destroyed whether or not it is still running at this point.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
