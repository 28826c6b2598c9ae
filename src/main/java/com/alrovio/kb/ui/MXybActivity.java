/*
 * Shows a summary screen: four amount labels are filled from the index/top endpoint, and a list is
 * filled from index/history. requestData sends both posts back to back with the same session
 * parameters read from SpUtils. Each reply is parsed as MXybNean, and a nonzero err shows the
 * server's info text as a toast. The entry rows and the top-right text share one onClick that
 * picks the next activity by view id, while a tapped history row opens MZdxqActivity with that
 * row's id.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MXybAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MXybActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Bind(R.id.ll_xyb1)
    LinearLayout mLLxyb1;
    @Bind(R.id.ll_xyb2)
    LinearLayout mLLxyb2;
    @Bind(R.id.ll_xyb3)
    LinearLayout mLLxyb3;
    @Bind(R.id.ll_xyb4)
    LinearLayout mLLxyb4;

    @Bind(R.id.lv)
    ListViewHeight mLv;
    @Bind(R.id.ll_all)
    LinearLayout mLLall;
    @Bind(R.id.tv_yue)
    TextView mTvYue;
    @Bind(R.id.tv_zr)
    TextView mTvZr;
    @Bind(R.id.tv_zc)
    TextView mTvzc;
    @Bind(R.id.tv_tx)
    TextView mTvTx;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mxyb);
    }

    @Override
    protected void initView() {
        // mContext is the inherited field used below by the adapter, prefs lookups, toasts and
        // intents, so it is set before any of them.
        mContext = this;
        mTvTitle.setText("薪云宝");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLLxyb1.setOnClickListener(this);
        mLLxyb2.setOnClickListener(this);
        mLLxyb3.setOnClickListener(this);
        mLLxyb4.setOnClickListener(this);

        mLLall.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("更多");
        mTvRight.setVisibility(View.VISIBLE);
        mLv.setFocusable(false);
    }

    @Override
    protected void requestData() {
        // One loading indicator is shown for both requests, but all four callbacks below call
        // dismissLoading. The first reply or failure to arrive therefore ends it while the other
        // request may still be running.
        showLoading(getString(R.string.request_network));
        // When nothing is stored, eid, uid and token fall back to empty strings, while yun_id and
        // third_cid fall back to fixed defaults. kb comes from KB.kbj applied to the endpoint word
        // "top".
        OkHttpUtils.post().url("https://www.insurance-app.example/service/third/index/top").addHeader("client", "android")
                .addParams("kb", KB.kbj("top"))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own errors, so dismissLoading still runs after a
                        // malformed reply.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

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
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parsehisData has no catch of its own, so this try keeps a malformed
                        // history reply from skipping dismissLoading and shows the data-error
                        // toast instead.
                        try {
                            parsehisData(response);
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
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
     * Sets up the history list only when err is 0 and data holds at least one item; a null or
     * empty list leaves the list without an adapter. The click listener captures the same list
     * that the adapter got, so position i maps to the tapped row.
     */
    private void parsehisData(String response) {
        MXybNean mData = JSONUtil.fromJson(response, MXybNean.class);
        if (mData.getErr() == 0) {
            final List<MXybNean.DataBean> data = mData.getData();
            if (data != null && data.size()>0){
                mLv.setAdapter(new MXybAdapter(mContext,data));
                mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // MZdxqActivity reads this value back as the "id" extra and fetches the
                        // history again to find the matching row.
                        Intent intent = new Intent(mContext, MZdxqActivity.class);
                        intent.putExtra("id",data.get(i).getId());
                        startActivity(intent);
                    }
                });
            }
        } else {
            ToastUtils.showToast(mContext, mData.getInfo());
        }
    }

    /**
     * Only the first item of data is used for the four labels, which get its balance, in, out and
     * cash values. Any exception, such as get(0) on an empty list, is caught and turned into the
     * data-error toast.
     */
    private void parseData(String response) {
        try {
            MXybNean mData = JSONUtil.fromJson(response, MXybNean.class);
            if (mData.getErr() == 0) {
                MXybNean.DataBean dataBean = mData.getData().get(0);
                if (dataBean != null) {
                    mTvYue.setText(dataBean.getBalance());
                    mTvZr.setText(dataBean.getIn());
                    mTvzc.setText(dataBean.getOut());
                    mTvTx.setText(dataBean.getCash());
                }
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    /**
     * Routes taps by view id, and each case starts a new activity on top of this one, which stays
     * on the back stack. The back bar has its own listener and is not handled here.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_all:
                //全部交易
                intent = new Intent(mContext, MQbjyActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_xyb1:
                intent = new Intent(mContext, MTixianActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xyb2:
                intent = new Intent(mContext, MZzActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xyb3:
                intent = new Intent(mContext, MTdtxActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_top_right:
                intent = new Intent(mContext, MMoreActivity.class);
                startActivity(intent);
                break;
        }
    }
}
