/*
 * Menu screen with three rows: the bank list, MTdtxcyActivity1, and a payment-password row whose
 * target depends on the server. initView wires back and the three rows to onClick. Every onResume
 * calls requestData, which asks the server whether a payment password exists. responseData then
 * relabels mTvPwdName and replaces mLl3's listener. Until a response arrives, mLl3 goes to
 * onClick, where it falls to default and does nothing.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MMoreActivity extends BaseActivity implements  View.OnClickListener  {



    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.ll_3)
    LinearLayout mLl3;
    @Bind(R.id.ll_2)
    LinearLayout mLl2;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    @Bind(R.id.tv_pwdname)
    TextView mTvPwdName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mmore);
    }

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText("更多");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);

        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);
        mLl3.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        // On a response, the loading indicator is hidden after responseData; on error it is hidden
        // before a failure toast.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/service/third/index/hasPassword")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        responseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                        ToastUtils.showToast(mContext, "网络请求失败，请稍后重试");
                    }
                });
    }

    private void responseData(String response) {
        try {
            // A null or malformed result throws at getErr and ends in the catch, which shows the
            // data_error toast.
            MXybNean mData = JSONUtil.fromJson(response, MXybNean.class);
            // err 0 gives the label 修改支付密码 and a listener that opens MPwdActivity. err 1 gives
            // 设置支付密码 and MPwdActivity2. Any other value changes neither, so mLl3 keeps its
            // previous listener.
            if (mData.getErr()==0){
                mTvPwdName.setText("修改支付密码");
                mLl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it=new Intent(mContext, MPwdActivity.class);
                        startActivity(it);
                    }
                });
            }
            if (mData.getErr()==1){
                mTvPwdName.setText("设置支付密码");
                mLl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it=new Intent(mContext, MPwdActivity2.class);
                        startActivity(it);
                    }
                });
            }
        } catch (Exception e) {

            ToastUtils.showToast(mContext, getString(R.string.data_error));

        }
    }
    /**
     * Repeats the request each time the screen becomes visible. After returning from a password
     * screen, the row reflects the current server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    public void onClick(View view) {
        Intent it;
        // ll_3 has no case here. It only acts through the listener installed by responseData.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_1: {
                it=new Intent(mContext,MBankListActivity.class);
                startActivity(it);
                break;
            }
            case R.id.ll_2: {
                it=new Intent(mContext,MTdtxcyActivity1.class);
                startActivity(it);
                break;
            }
            default:
                break;
        }
    }

}
