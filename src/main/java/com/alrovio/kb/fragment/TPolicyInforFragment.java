/*
 * Shows a single team policy's details, including status, key dates, premium, payment terms,
 * company and plan. After inflation, lazyLoad waits until the fragment is visible, then binds all
 * field views, reads the policy id from the arguments and calls requestData. requestData posts the
 * id as _id with the stored uid and token. parseData reads the reply as a TPolicyBean and copies
 * its data into the views, turning the short-term flag and the numeric status into labels.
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
import com.alrovio.kb.bean.TPolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 团队保单信息页面
 */
public class TPolicyInforFragment extends LazyFragment {


    private TextView tv_bdzt;
    private TextView tv_jjny;
    private TextView tv_zzsj;
    private TextView tv_cdrq;
    private TextView tv_hfrq;
    private TextView tv_hzrq;
    private TextView tv_sxrq;
    private TextView tv_cbrq;
    private TextView tv_tbrq;
    private TextView tv_dqxfx;
    private TextView tv_bfhj;
    private TextView tv_jffs;
    private TextView tv_bxqj;
    private TextView tv_jfqj;
    private TextView tv_bdhm;
    private TextView tv_tbdhm;
    private TextView tv_bxjh;
    private TextView tv_bdxz;
    private TextView tv_com;
    private View view;
    private boolean isPrepared = false;
    private Context mContext;
    /**
     * Policy id from the arguments. It is empty when no id is supplied.
     */
    private String id = "";
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isPrepared is set before lazyLoad so that the first call can pass the guard if the
        // fragment is already visible.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_policy_infor, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The views are bound only after this guard passes. A response can only arrive after that,
        // because the request is sent further down the same call.
        if (!isPrepared || !isVisible) {
            return;
        }
        tv_bdzt = (TextView) view.findViewById(R.id.tv_bdzt);
        tv_jjny = (TextView) view.findViewById(R.id.tv_jjny);
        tv_zzsj = (TextView) view.findViewById(R.id.tv_zzsj);
        tv_cdrq = (TextView) view.findViewById(R.id.tv_cdrq);
        tv_hfrq = (TextView) view.findViewById(R.id.tv_hfrq);
        tv_hzrq = (TextView) view.findViewById(R.id.tv_hzrq);
        tv_sxrq = (TextView) view.findViewById(R.id.tv_sxrq);
        tv_cbrq = (TextView) view.findViewById(R.id.tv_cbrq);
        tv_tbrq = (TextView) view.findViewById(R.id.tv_tbrq);
        tv_dqxfx = (TextView) view.findViewById(R.id.tv_dqxfx);
        tv_bfhj = (TextView) view.findViewById(R.id.tv_bfhj);
        tv_jffs = (TextView) view.findViewById(R.id.tv_jffs);
        tv_bxqj = (TextView) view.findViewById(R.id.tv_bxqj);
        tv_jfqj = (TextView) view.findViewById(R.id.tv_jfqj);
        tv_bdhm = (TextView) view.findViewById(R.id.tv_bdhm);
        tv_tbdhm = (TextView) view.findViewById(R.id.tv_tbdhm);
        tv_bxjh = (TextView) view.findViewById(R.id.tv_bxjh);
        tv_bdxz = (TextView) view.findViewById(R.id.tv_bdxz);
        tv_com = (TextView) view.findViewById(R.id.tv_com);
        // Requires an arguments bundle. A missing or empty id is stored as an empty string.
        id = TextUtils.isEmpty(getArguments().getString("id")) ? "" : getArguments().getString("id");
        requestData();
    }



    /**
     * The loading indicator is shown before the post and dismissed in both callbacks. yun_id and
     * third_cid use fixed defaults when nothing is stored for them.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.team-insure.example/kb/v1/my/team/policy/info")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("_id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only dismisses the indicator and leaves the fields unchanged.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }


    /**
     * A non-zero err shows the server's info text and returns. A null data object leaves the
     * fields untouched. Any exception thrown while parsing or setting fields ends in the generic
     * error toast.
     */
    private void parseData(String response) {
        try {
            TPolicyBean mData = JSONUtil.fromJson(response, TPolicyBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            TPolicyBean.DataBean data = mData.getData();
            if (data != null) {
                // The first fields are concatenated with "", which turns null into text. The later
                // ones are passed to setText as returned.
                tv_bxqj.setText("" + data.getPeriod());
                tv_sxrq.setText("" + data.getEffectDate());
                tv_bdxz.setText("" + data.getPolicyNature());
                tv_hzrq.setText("" + data.getReceiptDate());
                tv_jjny.setText("" + data.getSettlementDate());
                tv_tbdhm.setText("" + data.getInsureNum());
                tv_jffs.setText("" + data.getPayType());
                tv_jfqj.setText("" + data.getPayPeriod());
                tv_cbrq.setText((data.getUnderwriteDate()));
                tv_tbrq.setText(data.getInsureDate());
                // The unit is appended to the premium total, so "500" shows as "500元".
                tv_bfhj.setText(data.getPremiumTotal() + "元");
                tv_zzsj.setText(data.getTerminalDate());
                tv_hfrq.setText(data.getVisitDate());
                tv_cdrq.setText(data.getWithdrawDate());
                tv_com.setText(data.getInsuranceCompany());
                tv_bxjh.setText(data.getInsurancePlan());
                tv_bdhm.setText(data.getPolicyNum());
                // The short-term flag is an int, and only 1 shows 是. Every other value shows 否.
                if(1==data.getIsShort()){
                    tv_dqxfx.setText("是");
                }else{
                    tv_dqxfx.setText("否");
                }
                // The status codes 1 to 7 each map to one label. Because a status holds one value,
                // at most one of these checks matches. Any other code leaves tv_bdzt showing its
                // earlier text.
                int status = data.getStatus();
                if (1 == status) {
                    tv_bdzt.setText("预收件");
                }
                if (2 == status) {
                    tv_bdzt.setText("承保件");
                }
                if (3 == status) {
                    tv_bdzt.setText("契撤件");
                }
                if (4 == status) {
                    tv_bdzt.setText("停效件");
                }
                if (5 == status) {
                    tv_bdzt.setText("失效件");
                }
                if (6 == status) {
                    tv_bdzt.setText("解约件");
                }
                if (7 == status) {
                    tv_bdzt.setText("终止件");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for preferences and toasts, and set before onCreateView.
        mContext = context;
    }

}
