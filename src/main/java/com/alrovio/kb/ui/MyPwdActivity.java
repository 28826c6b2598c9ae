/*
 * Lets the user change the account password. The title-bar save button validates the old, new and
 * repeated new password fields, and only when every check passes does it call requestSaveData.
 * That method posts the passwords with the stored uid, token, yun_id and third_cid. A reply with
 * err 0 closes the screen and calls DialogUtils.goLogin1; any other reply shows its info text.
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

public class MyPwdActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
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
        setContentView(R.layout.activity_my_pwd);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("修改密码");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure with a toast: all three fields
                // must be non-empty after trimming, the new password must have at least 6
                // characters, it must differ from the old one, and the confirmation must equal it.
                // For example, old "abc123" with new "abc12" fails the length check before
                // equality is tested.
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
                // Length is counted after trim, so leading and trailing spaces don't count toward
                // the 6.
                if (et_pwd2.getText().toString().trim().length()<6){
                    ToastUtils.showToast(mContext,"密码至少6位");
                    return;
                }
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
            public void onClick(View view) {
                finish();
            }
        });
        mLLBack.setVisibility(View.VISIBLE);
    }


    /**
     * Empty on purpose: this screen fetches nothing until save is pressed.
     */
    @Override
    protected void requestData() {

    }

    private void requestSaveData() {
        showLoading(getString(R.string.request_network));

        // The passwords are sent trimmed, the same values that were validated. The stored fields
        // default to empty strings when nothing is saved.
        OkHttpUtils.post().url("https://www.planhost.example/api/youbao/reset_pwd")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("reset_pwd"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("old_pwd",et_pwd1.getText().toString().trim())
                .addParams("new_pwd",et_pwd2.getText().toString().trim())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, ""))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class,mContext);
                            // In this reply format an err of 0 means success, and info carries the
                            // message for any other value.
                            if (mData.getErr() ==0){
                                ToastUtils.showToast(mContext,"操作成功");
                                MyPwdActivity.this.finish();
                                DialogUtils.goLogin1(mContext);
                            }else {
                                ToastUtils.showToast(mContext,mData.getInfo());
                            }
                        }catch (Exception e){
                            ToastUtils.showToast(mContext,getString(R.string.data_error));
                        }finally {
                            // Dismisses the indicator on every response path, including a parse
                            // failure caught above.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the user sees no toast, and the screen
                        // stays open with the inputs unchanged.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }
}
