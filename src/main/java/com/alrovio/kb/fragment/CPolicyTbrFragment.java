/*
 * Shows the policyholder part of a policy's underwriting details. initView reads the policy id and
 * type from the arguments, and requestData posts them to the policy detail service together with
 * the uid, token, yun_id and third_cid values from shared preferences. The string reply goes to
 * parseData, which on success reveals the ll_tbr block and fills the height-fitting list with the
 * second-level entries of the first data item. mContext is captured in onAttach and used for
 * preferences, toasts and the adapter, so requests assume the fragment is attached.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TgInforAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.TgDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 承保信息-投保人
 */
@SuppressLint("ValidFragment")
public class CPolicyTbrFragment extends BaseFragment {

    private Context mContext;
    private String id = "";
    @Bind(R.id.lv)
    ListViewHeight lv;
    @Bind(R.id.ll_tbr)
    LinearLayout mLLTbr;
    private String mid = "";
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_infor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both keys are read from the arguments Bundle, so the fragment must be created with one;
        // without it getArguments() returns null and this line throws.
        mid = getArguments().getString("mid");
        type = getArguments().getString("type");
        requestData();
        lv.setFocusable(false);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The loading indicator is dismissed in both callbacks, so each request closes its own
        // spinner whether it succeeds or fails.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()//
                .url("https://www.insure.example/api/youbao/customer_policy_detail")//
                .addHeader("client", "android")//
                .addParams("kb", KB.kbj("customer_policy_detail"))//
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))//
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))//
                .addParams("policy_id", mid)//
                .addParams("type", type)//
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))// 296
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))// 34905
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a malformed reply.
                        parseData(response);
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
     * 解析数据
     *
     * @param response
     */
    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            // A non-zero err shows the server's info text and leaves the list and the hidden block
            // untouched.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            // An empty data list makes get(0) throw; the catch below turns that, and any parse
            // failure, into the generic data error toast.
            TgDetailBean.DataBean first_params = data.getData().get(0);
            // The block is made visible before the null check, so a null first item leaves it
            // shown with whatever adapter the list already had.
            mLLTbr.setVisibility(View.VISIBLE);
            if (first_params != null) {
                // Each successful reply sets a new adapter, so a refresh rebuilds the rows rather
                // than adding to them.
                lv.setAdapter(new TgInforAdapter(mContext, first_params.getSecond_params(),"second"));
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume in addition to the call from initView, so the details are fetched
        // again each time the user comes back to this screen.
        requestData();//获取数据
    }
}
