/*
 * Second screen of the payment-password flow: it takes a password and its confirmation in two
 * PwdEditText fields and checks them when the submit text is tapped. If the checks pass, it posts
 * both values with the stored account identifiers to the setPassword endpoint. responseData parses
 * the reply into AddConBean, and on success it shows a toast and finishes the screen. The view
 * fields come from MPwdActivity2$$ViewBinder.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.PwdEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MPwdActivity2 extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.tv_login)
    TextView mTvLogin;

    @Bind(R.id.et_pwd1)
    PwdEditText et_pwd1;

    @Bind(R.id.et_pwd3)
    PwdEditText et_pwd3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pwd2);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("设置支付密码");
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLLBack.setVisibility(View.VISIBLE);
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: empty password, empty
                // confirmation, length not six, then mismatch. All of them use trimmed text, so "
                // 123456 " counts as six characters.
                if (TextUtils.isEmpty(et_pwd1.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入支付密码");
                } else if (TextUtils.isEmpty(et_pwd3.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请确认密码");
                } else if (et_pwd1.getText().toString().trim().length() != 6) {
                    ToastUtils.showToast(mContext, "请输入6位密码");
                } else if (!et_pwd1.getText().toString().trim().equals(et_pwd3.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请确认新密码一致");
                } else {
                    requestSaveData();
                }
            }
        });
    }

    /**
     * This screen makes no request on its own; the only request is requestSaveData after
     * validation passes.
     */
    @Override
    protected void requestData() {

    }

    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        // Validation has already ensured both fields hold the same trimmed text, so
        // confirmPassword and newPassword carry identical values, each read again from its own
        // field.
        OkHttpUtils.post()
                .url("https://www.insure-app.example/service/third/index/setPassword")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("confirmPassword", et_pwd1.getText().toString().trim())
                .addParams("newPassword", et_pwd3.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // responseData also dismisses the indicator in its finally block, so after
                        // a reply dismissLoading runs twice.
                        responseData(response);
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
     * An err of zero counts as success. Any other value shows the server's info text and leaves
     * the screen open for another try.
     */
    private void responseData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            if (mData.getErr() == 0) {
                ToastUtils.showToast(mContext, "保存成功");
                finish();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
            }
        } catch (Exception e) {
            // Any exception raised while parsing or reading the bean lands here with the generic
            // data_error message, including the one thrown when mData is null and getErr is
            // called.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        } finally {
            dismissLoading();
        }
    }
}
