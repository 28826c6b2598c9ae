/*
 * Fetches the full history from index/history with the same session parameters as MXybActivity. It
 * then copies the fields of the row whose id equals the "id" intent extra into seven labels.
 * initView reads the id, requestData posts the request, and parseData runs from the response
 * callback and sets all of the label text. A nonzero err, a parse error or a network failure each
 * ends in a toast.
 */
package com.alrovio.kb.ui;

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
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Bill detail screen opened from a history row in MXybActivity: loads the same history and shows
 * the row with the id it was given.
 */
public class MZdxqActivity extends BaseActivity {


    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_zt)
    TextView mTvZt;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_shouxu)
    TextView mTvShouxu;
    @Bind(R.id.tv_shenqing_time)
    TextView mTvSqTime;
    @Bind(R.id.tv_daozhang_time)
    TextView mTvDaTime;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    /**
     * Holds the id of the row to show, taken from the launching intent; it is null when the extra
     * is absent.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzdxq);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("账单详情");
        // parseData compares every history row against this value; a null extra matches no row
        // because equals is called on the row's id.
        id = getIntent().getStringExtra("id");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurance-app.example/service/third/index/history").addHeader("client", "android")
                .addParams("kb", KB.kbj("history"))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        // parseData handles its own exceptions, so dismissLoading runs after every
                        // reply.
                        parseData(response);
                        dismissLoading();
                    }

                    // Unlike the history fetch in MXybActivity, a failure here also tells the user
                    // with a toast after stopping the loading state.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                        ToastUtils.showToast(mContext, "网络请求失败，请稍后重试");
                    }
                });
    }

    private void parseData(String response) {
        try {
            MXybNean mData = JSONUtil.fromJson(response, MXybNean.class);
            // A nonzero err returns right after the toast, so no label is touched.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // The loop does not stop at a match: if ids repeat, the last matching row's values
            // remain, and if nothing matches, the labels keep their layout text. A null data list
            // or a row with a null id throws here, and the catch shows the data-error toast.
            for (MXybNean.DataBean bean : mData.getData()) {
                if (bean.getId().equals(id)) {
                    mTvZt.setText(bean.getStatus());
                    mTvBank.setText(bean.getBankName());
                    mTvMoney.setText(bean.getAmount());
                    mTvShouxu.setText(bean.getCharge());
                    mTvSqTime.setText(bean.getTime());
                    mTvDaTime.setText(bean.getPayTime());
                    mTvNum.setText(bean.getId());
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
