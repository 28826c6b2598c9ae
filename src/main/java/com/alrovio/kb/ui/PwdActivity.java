/*
 * Lets the user change their password. initView sets up the title bar and a save label. The
 * label's click handler checks the three inputs in order and calls requestSaveData only when every
 * check passes. That method posts the old and new passwords together with identifiers read from
 * SpUtils, and shows a loading indicator while the request runs. On success it closes the screen
 * and calls DialogUtils.goLogin1.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PwdActivity extends BaseActivity {

    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.et_pwd1)
    EditText et_pwd1;
    @Bind(R.id.et_pwd2)
    EditText et_pwd2;
    @Bind(R.id.et_pwd3)
    EditText et_pwd3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pwd);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("修改密码");

        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first failure shows its toast and stops. Every
                // check uses trimmed text, so spaces around a password are ignored.
                if (TextUtils.isEmpty(et_pwd1.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(et_pwd2.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(et_pwd3.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请再次输入新密码");
                    return;
                }
                // Length is checked only on the new password: "abc12" (5 characters) is rejected,
                // while "abc123" passes.
                if (et_pwd2.getText().toString().trim().length()<6){
                    ToastUtils.showToast(mContext,"密码至少6位");
                    return;
                }
                // Runs before the confirmation check, so a new password equal to the old one shows
                // this message even if the confirmation also differs.
                if (et_pwd1.getText().toString().trim().equals(et_pwd2.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"新密码请不要与旧密码一致");
                    return;
                }
                if (!et_pwd2.getText().toString().trim().equals(et_pwd3.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请确认新密码一致");
                    return;
                }

                requestSaveData();

            }
        });

        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        mLLBack.setVisibility(View.VISIBLE);
    }

    private void requestSaveData() {

        // Dismissed in both callbacks: in the finally block of onResponse and in onError.
        showLoading(getString(R.string.request_network));

        // The passwords sent are the same trimmed texts that were validated. kb comes from KB.kbj
        // for the reset_pwd action. yun_id and third_cid fall back to fixed defaults when nothing
        // is stored, while uid, token and eid fall back to "".
        OkHttpUtils
                .post()
                .url("https://www.insurance.example/api/youbao/reset_pwd")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("reset_pwd"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("old_pwd", et_pwd1.getText().toString().trim())
                .addParams("new_pwd", et_pwd2.getText().toString().trim())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());

                        try {
                            //解析数据
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class,mContext);
                            // err 0 means success; any other value shows the server's info text.
                            // Any exception in this block, including one from parsing, leads to
                            // the generic data error toast instead.
                            if (mData.getErr() == 0){

                                ToastUtils.showToast(mContext,"操作成功");
                                // finish only marks the activity to close, so goLogin1 below still
                                // runs with mContext.
                                finish();

                                 DialogUtils.goLogin1(mContext);
                            }else{
                                ToastUtils.showToast(mContext,mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));

                        } finally {
                            // Runs on every path through onResponse, so the loader closes whether
                            // the save succeeded or failed.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and closes the loader; the user sees no
                        // toast.
                        Log.e("TAG", e.toString());
                        dismissLoading();

                    }
                });

    }

    @Override
    protected void requestData() {

    }
}
