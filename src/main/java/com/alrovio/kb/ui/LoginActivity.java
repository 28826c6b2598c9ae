/*
 * Login screen that checks a company code, a phone-or-staff number and a password, then posts them
 * to the login endpoint. On success it stores the returned profile in SpUtils and opens
 * MainActivity. Control runs from onClick to requestLoginData to parseLoginData to
 * requestUserData, each step started from the previous one's success path. requestUserData reads
 * back values that parseLoginData has just saved. Separately, onCreate starts an AMap location
 * request whose result is saved to SpUtils, and onStop and onDestroy stop and release that client.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.LoginBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Serves as its own click listener for the five tappable views and as the location listener, so
 * onClick dispatches on the view id and onLocationChanged receives the fix.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.iv_clear)
    FontTextView mTvClear;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.iv_clear_com)
    FontTextView mTvClearCom;
    @Bind(R.id.et_com)
    EditText mEtCom;
    /**
     * Set in initIntent from the "flag" extra; an absent or empty extra leaves it as an empty
     * string, never null.
     */
    private String mFlag = "";
    private LoginBean bean1;
    /**
     * Created in getLocation; onStop stops it only while it is running, and onDestroy releases it,
     * both guarding against null.
     */
    private AMapLocationClient mlocationClient;
    private String method = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts locating as soon as the activity is created, independently of the login flow; the
        // result arrives later in onLocationChanged.
        getLocation();
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        mTvDelete.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvClearCom.setOnClickListener(this);
        initIntent();
        // These are saved by parseLoginData after the last successful login. When nothing is
        // stored, the empty default skips setText and the field keeps whatever the layout gives
        // it.
        String login_com = SpUtils.getInstance(mContext).getString(SpUtils.login_com,""); //登录拼码
        String login_name = SpUtils.getInstance(mContext).getString(SpUtils.login_name,"");//登录用户名
        if (!TextUtils.isEmpty(login_com))
            mEtCom.setText(login_com);
        if (!TextUtils.isEmpty(login_name))
            mEtTel.setText(login_name);

    }

    private void initIntent() {
        // getStringExtra returns null for a missing extra, and TextUtils.isEmpty treats null as
        // empty, so both null and "" become "".
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        method = TextUtils.isEmpty(getIntent().getStringExtra("method")) ? "" : getIntent().getStringExtra("method");

    }

    @Override
    protected void requestData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_delete:
                finish();
                break;
            case R.id.iv_clear:
                mEtTel.setText("");
                break;
            case R.id.iv_clear_com:
                mEtCom.setText("");
                break;
            case R.id.tv_login://登录
                // The checks run in this order and stop at the first failure with a single toast:
                // company code, then phone or staff number, then password present, then password
                // length.
                if (TextUtils.isEmpty(mEtCom.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入公司编码");
                    return;
                }
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号或工号");
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入密码");
                    return;
                }
                // Length is measured after trim, so "12345 " counts as 5 and is rejected while
                // "123456" passes. There is no upper limit.
                if (mEtCode.getText().toString().trim().length() < 6) {
                    ToastUtils.showToast(mContext, "请输入正确密码");
                    return;
                }
                requestLoginData();
                break;
        }
    }

    /**
     * 登陆接口
     */
    private void requestLoginData() {
        // The indicator is hidden by whichever callback of this request runs. On success,
        // parseLoginData runs first, so the indicator stays up while the response is parsed.
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post()
                .url("https://www.insure-app.example/api/you/yun_login")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("yun_login"))//登录密钥
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("pwd", mEtCode.getText().toString().trim())
                .addParams("yun_code", mEtCom.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseLoginData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and hides the indicator; the user gets no
                        // message and the inputs stay as typed.
                        Log.e("TAG", e.toString());

                        dismissLoading();
                    }
                });
    }

    /**
     * 解析登陆接口数据
     *
     * @param response
     */
    private void parseLoginData(String response) {
        try {
            // Any exception here or in the field reads below ends in the catch with the generic
            // data error toast. That includes an empty data list, where get(0) fails.
            bean1 = JSONUtil.fromJson(response, LoginBean.class, mContext);
            // A non-zero err means the server refused the login; its info text is shown and
            // nothing is stored.
            if (bean1.getErr() != 0) {
                ToastUtils.showToast(mContext, bean1.getInfo());
                return;
            }
            SpUtils.getInstance(mContext).save(SpUtils.islogin, true); //保存登录状态
            SpUtils.getInstance(mContext).save(SpUtils.uid, bean1.getData().get(0).getUid()); //保存uid
            SpUtils.getInstance(mContext).save(SpUtils.key, bean1.getData().get(0).getKey()); //保存key
            SpUtils.getInstance(mContext).save(SpUtils.name, bean1.getData().get(0).getName()); //保存用户名
            SpUtils.getInstance(mContext).save(SpUtils.mobile, bean1.getData().get(0).getMobile()); //保存手机号
            SpUtils.getInstance(mContext).save(SpUtils.avatar, bean1.getData().get(0).getAvatar()); //头像
            SpUtils.getInstance(mContext).save(SpUtils.type, bean1.getData().get(0).getType()); //保存用户类型
            SpUtils.getInstance(mContext).save(SpUtils.rec_uid, bean1.getData().get(0).getRec_uid()); //保存推荐人uid
            SpUtils.getInstance(mContext).save(SpUtils.rec_name, bean1.getData().get(0).getRec_name()); //保存推荐人
            SpUtils.getInstance(mContext).save(SpUtils.rec_mobile, bean1.getData().get(0).getRec_mobile()); //保存推荐人手机号
            SpUtils.getInstance(mContext).save(SpUtils.service_type, bean1.getData().get(0).getService_type()); //保存服务类型
            SpUtils.getInstance(mContext).save(SpUtils.yun_org_mid, bean1.getData().get(0).getYun_org_mid()); //保存公司编码
            SpUtils.getInstance(mContext).save(SpUtils.eid, bean1.getData().get(0).getEid()); //保存员工编码
            SpUtils.getInstance(mContext).save(SpUtils.third_cid, bean1.getData().get(0).getCid()); // 保存用户公司编码
            SpUtils.getInstance(mContext).save(SpUtils.yun_id, bean1.getData().get(0).getYun_id());//yun_id
            // The typed company code and user name come from the input fields rather than the
            // response, so initView can prefill them next time.
            SpUtils.getInstance(mContext).save(SpUtils.login_com,mEtCom.getText().toString().trim());//拼码
            SpUtils.getInstance(mContext).save(SpUtils.login_name,mEtTel.getText().toString().trim());//用户名
            // Must come after the saves above, because requestUserData reads uid, key, yun_id and
            // third_cid back from SpUtils, not from bean1.
            requestUserData();
            // The request started above is asynchronous, so finishing here does not wait for it
            // before MainActivity is opened.
            finish();
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * 登陆成功后上报推送注册信息
     */
    private void requestUserData() {
        // Sends the stored push registration id with the saved session values; any value missing
        // from SpUtils goes out as an empty string.
        OkHttpUtils.post()
                .url("https://www.insure-app.example/api/youbao/save_registration")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("save_registration"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, "")) //用户uid
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, "")) //用户token
                .addParams("registration_id", SpUtils.getInstance(mContext).getString(SpUtils.registrationID, "")) //推送注册码
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "")) //平台ID
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "")) //用户公司编码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {

                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            // An err of 0 counts as success, which shows a success toast and
                            // finishes the activity; any other value shows the server's info text.
                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "操作成功");
                                finish();

                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            // Hides the indicator whether parsing succeeded, failed or threw.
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

    private void getLocation() {
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        // setOnceLocation(true) makes the client deliver a single fix to onLocationChanged instead
        // of repeated updates.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored. Error code 0 is the success case; any other code is only
        // logged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // Values are stored as strings by concatenating with "", so a latitude of 31.2
                // becomes "31.2" and a null city becomes the text "null".
                SpUtils.getInstance(mContext).save(SpUtils.latitude, amapLocation.getLatitude() + "");
                SpUtils.getInstance(mContext).save(SpUtils.longitude, amapLocation.getLongitude() + "");
                SpUtils.getInstance(mContext).save(SpUtils.city, amapLocation.getCity() + "");
                Log.e("TAG", amapLocation.getLatitude() + "---" + amapLocation.getLongitude());
            } else {
                //记录错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("TAG", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stop only a client that is still running.
        if (null != mlocationClient && mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client's resources; the null check covers a client that was never created.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }
}
