/*
 * Shows one order-detail record in eight text views. initView reads the record id from the
 * arguments and starts a POST request, and the response callback parses the JSON and fills the
 * views. The views come from the @Bind fields, the Context from onAttach, and the uid, token,
 * yun_id and third_cid request values from SpUtils. A loading indicator is shown before the
 * request and dismissed on both success and error.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.OrderDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class OrderTbrFragment extends BaseFragment {

    @Bind(R.id.tv_company)
    TextView mTvCom;
    @Bind(R.id.tv_bdzt)
    TextView tv_bdzt;
    @Bind(R.id.tv_bxjh)
    TextView tv_bxjh;
    @Bind(R.id.tv_bdhm)
    TextView tv_bdhm;
    @Bind(R.id.tv_jfqj)
    TextView tv_jfqj;
    @Bind(R.id.tv_jffs)
    TextView tv_jffs;
    @Bind(R.id.tv_jbbf)
    TextView tv_jbbf;
    @Bind(R.id.tv_sxrq)
    TextView tv_sxrq;
    /**
     * Set in onAttach and used for SpUtils lookups and toasts, so those only work after the
     * fragment is attached.
     */
    private Context mContext;
    /**
     * Sent as the id parameter. initView replaces it with the "mid" argument before the request
     * starts.
     */
    private String mid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tbr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null here. If the "mid" key is missing, this yields null and
        // that value is sent as the id.
        mid = getArguments().getString("mid");
        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        // The kb parameter comes from KB.kbj with the endpoint name. uid and token default to
        // empty strings, and yun_id and third_cid fall back to fixed defaults when they are not
        // stored.
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/youbao/search_policy_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("params_page", "second")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a malformed response.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            OrderDetailBean orderDetailBean = JSONUtil.fromJson(response, OrderDetailBean.class);
            // Any non-zero err counts as failure: the server's info text is toasted and the views
            // keep their previous text.
            if (orderDetailBean.getErr() != 0) {
                ToastUtils.showToast(mContext, orderDetailBean.getInfo());
                return;
            }
            // Only the first element of data is shown. An empty list throws
            // IndexOutOfBoundsException, and a null bean or data list throws NullPointerException;
            // both are caught below and end in the data_error toast.
            OrderDetailBean.DataBean bean1 = orderDetailBean.getData().get(0);
            // Each view gets one getter's value in a fixed pairing, for example tv_bdzt shows
            // getSex() and tv_sxrq shows getPostcode(). Changing what a view displays means
            // changing this pairing.
            mTvCom.setText(bean1.getName());
            tv_bdzt.setText(bean1.getSex());
            tv_bxjh.setText(bean1.getId_type());
            tv_bdhm.setText(bean1.getId_number());
            tv_jfqj.setText(bean1.getMobile());
            tv_jffs.setText(bean1.getProfession());
            tv_jbbf.setText(bean1.getEmail());
            tv_sxrq.setText(bean1.getPostcode());
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }
}
