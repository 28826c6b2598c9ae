/*
 * Shows a list of service phone entries loaded from the server. initView sets a fixed title and a
 * back control that finishes the activity. requestData posts the stored yun_id and third_cid, and
 * parseData installs a new ZygjTelAdapter over the returned list.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ZygjTelAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ZygjTelBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZygjTelActivity extends BaseActivity {

    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv)
    ListView mLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_tel);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("客服电话");
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLLBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Unlike the company screens, this request sends no type parameter. Both ids fall back to
        // fixed defaults when not stored.
        OkHttpUtils
                .post()
                .url("https://www.app-host.example/service/base/app/exhibition/app/exhibition/tel")
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                        // parseData runs first and swallows its own exceptions, so the indicator
                        // is removed after every response.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ZygjTelBean mData = JSONUtil.fromJson(response, ZygjTelBean.class, mContext);
            // A non-zero err shows the server's info text and leaves the list unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Each successful response sets a fresh adapter rather than updating an existing
                // one.
                mLv.setAdapter(new ZygjTelAdapter(mContext,mData.getData()));
            }
        } catch (Exception e) {
            // This is also reached when fromJson yields null, because the getErr call then throws.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
