/*
 * Shows the owner, holder and insured party of a policy, each with name, certificate type,
 * certificate number and mobile. lazyLoad runs once the view is inflated and the fragment is
 * visible. It reads "pid" from the arguments, binds twelve TextViews and posts pid as "condition".
 * parseData fills the fields from the first record of the reply.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.CarDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * description ：车险详情车辆
 */

public class CarClfragment extends LazyFragment {
    private View view;
    /**
     * Never null after lazyLoad: a missing or empty "pid" argument becomes "".
     */
    private String pid;
    private TextView mTvCzName;
    private TextView mTvCztype;
    private TextView mTvCzCardNum;
    private TextView mTvCzTel;
    private TextView mTvTbrName;
    private TextView mTvTbrType;
    private TextView mTvTbrCardNum;
    private TextView mTvTbrTel;
    private TextView mTvBbrName;
    private TextView mTvBbrType;
    private TextView mTvBbrCardNum;
    private TextView mTvBbrtel;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_car_cl, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Plays the same role as in the other fragments: set after inflation and checked by lazyLoad
     * together with isVisible.
     */
    private boolean isPrepared = false;
    @Override
    protected void lazyLoad() {
        if(!isPrepared || !isVisible){
            return;
        }
        // Requires an arguments bundle to have been set, since getArguments() is dereferenced
        // twice with no null check.
        pid = TextUtils.isEmpty(getArguments().getString("pid"))?"":getArguments().getString("pid");

        // The twelve fields form three groups of four, and the groups are filled from the owner,
        // holder and ensured getters in parseData.
        mTvCzName = (TextView) view.findViewById(R.id.tv_cz_name);
        mTvCztype = (TextView) view.findViewById(R.id.tv_cz_card_type);
        mTvCzCardNum = (TextView) view.findViewById(R.id.tv_cz_card_num);
        mTvCzTel = (TextView) view.findViewById(R.id.tv_cz_tel);
        mTvTbrName = (TextView) view.findViewById(R.id.tv_tbr_name);
        mTvTbrType = (TextView) view.findViewById(R.id.tv_tbr_card_type);
        mTvTbrCardNum = (TextView) view.findViewById(R.id.tv_tbr_card_num);
        mTvTbrTel = (TextView) view.findViewById(R.id.tv_tbr_tel);
        mTvBbrName = (TextView) view.findViewById(R.id.tv_bbr_name);
        mTvBbrType = (TextView) view.findViewById(R.id.tv_bbr_card_type);
        mTvBbrCardNum = (TextView) view.findViewById(R.id.tv_bbr_card_num);
        mTvBbrtel = (TextView) view.findViewById(R.id.tv_bbr_tel);
        requestData();
    }

    private void requestData() {
        // The request carries uid, eid and token from SpUtils, and the fragment's pid travels as
        // "condition".
        OkHttpUtils.post().url("https://www.broker-app.example/kb/car/AppPolicyOrder/showRenewalInfo")
                .addHeader("client", "android")
                .addParams("kb",KB.kbj("showRenewalInfo"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("eid",SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("condition",pid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure it only logs, so the fields keep whatever text the layout
                        // gives them.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            CarDetailBean mData = JSONUtil.fromJson(response,CarDetailBean.class);
            // Only the first record is used. An empty list or any parse failure throws into the
            // catch below, which leaves every field blank and shows the data_error toast.
            CarDetailBean.DataBean bean  = mData.getData().get(0);

                // A null first record leaves every field unchanged and shows no toast, unlike an
                // empty list, which throws.
                if(bean != null){
                    mTvCzName.setText(bean.getOwnerName());
                    mTvCztype.setText(bean.getOwner_certificate_type());
                    mTvCzCardNum.setText(bean.getOwner_certificate_number());
                    mTvCzTel.setText(bean.getOwner_mobile());

                    // The holder getters feed the tbr fields, in the same order as the owner group
                    // above.
                    mTvTbrName.setText(bean.getHolder_name());
                    mTvTbrType.setText(bean.getHolder_certificate_type());
                    mTvTbrCardNum.setText(bean.getHolder_certificate_number());
                    mTvTbrTel.setText(bean.getHolder_mobile());

                    // The insured values come from getEnsured_type and getEnsured_number, which
                    // have no certificate_ prefix in their names.
                    mTvBbrName.setText(bean.getEnsured_name());
                    mTvBbrType.setText(bean.getEnsured_type());
                    mTvBbrCardNum.setText(bean.getEnsured_number());
                    mTvBbrtel.setText(bean.getEnsured_mobile());
                }
        }catch (Exception e){
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }
}
