/*
 * First screen of the payment-password flow: it sets the title, makes the back row finish the
 * screen, and opens MPwdActivity2 when the submit text is tapped. In requestData it posts the
 * stored account identifiers to the hasPassword endpoint, showing a loading indicator until a
 * reply or error arrives. The view fields are filled by MPwdActivity1$$ViewBinder, so initView
 * needs that binding in place before it runs.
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
import com.alrovio.kb.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MPwdActivity1 extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.tv_login)
    TextView mTvLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pwd1);
    }

    @Override
    protected void initView() {
        // Both the click listener and the SpUtils reads in requestData use mContext rather than
        // this, so it is set here.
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
                // This screen is not finished here, so going back from MPwdActivity2 returns to
                // it.
                Intent intent = new Intent(mContext, MPwdActivity2.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        // Both callbacks dismiss the indicator, so it closes whether the post succeeds or fails.
        showLoading(getString(R.string.request_network));
        // Each identifier is read from SpUtils. eid and uid fall back to an empty string, and
        // yun_id and third_cid fall back to fixed strings when nothing is stored.
        OkHttpUtils.post()
                .url("https://www.insure-app.example/service/third/index/hasPassword")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is only logged, and nothing on this screen changes because of
                        // it.
                        Log.e("TAG", response.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

}
