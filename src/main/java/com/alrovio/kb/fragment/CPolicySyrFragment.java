/*
 * Shows the beneficiary section of one policy's detail, fetched from customer_policy_detail with
 * the policy id and type passed as the "mid" and "type" arguments. initView reads the arguments
 * and requests, and onResume requests again on each resume. Each request is wrapped in a loading
 * indicator that is dismissed after parsing or on failure. parseData reads the first data entry
 * and, by its beneficiary_type, shows either the designated-beneficiary label with the
 * forth_params list, or the statutory-beneficiary label with the list hidden.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TgDetailSyrAdapter;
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
 * 受益人信息
 */
@SuppressLint("ValidFragment")
public class CPolicySyrFragment extends BaseFragment {
    @Bind(R.id.lv)
    ListViewHeight mLv;
    @Bind(R.id.ll_zd)
    LinearLayout mLlZd;
    @Bind(R.id.tv_type)
    TextView mTvType;
    private Context mContext;
    private String mid = "";
    /**
     * Policy type from the "type" argument, sent with policy_id on every request.
     */
    private String type = "";



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_syr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mid = getArguments().getString("mid");
        type = getArguments().getString("type");
        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.service.example/api/youbao/customer_policy_detail").
                addHeader("client", "android").
                addParams("kb", KB.kbj("customer_policy_detail")).
                addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, "")).
                addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, "")).
                addParams("policy_id", mid).
                addParams("type", type).
                addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296")).
                addParams("third_cid",  SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905")).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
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

    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            TgDetailBean.DataBean first_params = data.getData().get(0);
            // This local shadows the type field, so parsing does not change the request parameter.
            String type = first_params.getBeneficiary_type();
            // Only "2" selects the designated case. Any other value, null included since equals is
            // called on the literal, falls to the statutory branch.
            if ("2".equals(type)) {
                mLlZd.setVisibility(View.VISIBLE);
                mTvType.setText("指定受益人");
                mLv.setVisibility(View.VISIBLE);
                // The adapter is replaced only for a non-empty forth_params; a null or empty one
                // leaves the current adapter in place.
                if (first_params.getForth_params() != null && first_params.getForth_params().size() > 0){
                    mLv.setAdapter(new TgDetailSyrAdapter(mContext, first_params.getForth_params()));
                }
            } else {
                mLlZd.setVisibility(View.VISIBLE);
                // The statutory case hides the list but keeps mLlZd visible so the label shows.
                mLv.setVisibility(View.GONE);
                mTvType.setText("法定受益人");
            }

        } catch (Exception e) {
            // An empty data list makes get(0) throw, and a reply that parses to null or has a null
            // first entry throws too; all of these end here as the data error toast.
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

}
