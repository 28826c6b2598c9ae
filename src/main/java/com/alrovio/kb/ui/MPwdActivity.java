/*
 * Changes the payment password. initView sets the title and wires the save view to a chain of
 * checks. Each failed check shows a toast and returns, so only input that passes every check
 * reaches requestSaveData. That method posts the old, new and confirmation values with identity
 * values from SpUtils. On err 0 it shows a toast, finishes and calls DialogUtils.goLogin1; any
 * other err shows the server's info text.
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
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.PwdEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MPwdActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.tv_save)
    TextView mTvRight;
    @Bind(R.id.et_pwd1)
    PwdEditText et_pwd1;
    @Bind(R.id.et_pwd2)
    PwdEditText et_pwd2;
    @Bind(R.id.et_pwd3)
    PwdEditText et_pwd3;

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
        mTvTitle.setText("修改支付密码");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: old empty, new empty, confirm empty, new length
                // exactly 6, new different from old, confirm equal to new. Example: old "123456",
                // new "12345", confirm "12345" stops at the length toast.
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
                // Only the new value's length is checked. The confirmation passes only if it
                // equals the new value, so it is also 6 characters.
                if (et_pwd2.getText().toString().trim().length()!=6){
                    ToastUtils.showToast(mContext,"请保持密码6位");
                    return;
                }
                // All comparisons use trimmed text, so " 123456" and "123456" count as the same
                // password.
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
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/service/third/index/setPassword2")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("oldPassword", et_pwd1.getText().toString().trim())
                .addParams("newPassword", et_pwd2.getText().toString().trim())
                .addParams("confirmPassword", et_pwd3.getText().toString().trim())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // A null or malformed result ends in the catch with the data_error
                            // toast. finally hides the loading indicator in every response case.
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "操作成功");
                                finish();
                                // Runs after finish(), which only schedules closing, so mContext
                                // is still usable for the call.
                                DialogUtils.goLogin1(mContext);
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {

                            ToastUtils.showToast(mContext, getString(R.string.data_error));

                        } finally {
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
     * Nothing is loaded when the screen opens. The only request is the save.
     */
    @Override
    protected void requestData() {

    }

}
