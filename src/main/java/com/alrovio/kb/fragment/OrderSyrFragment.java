/*
 * Shows the beneficiary section of one policy. initView reads the "mid" argument and posts a
 * search_policy_detail request with params_page "forth". The reply is parsed into OrderSyrBean,
 * whose first data entry supplies a beneficiary type string and a list of beneficiaries. On
 * success the type always appears in mTvType inside mLlZd. The list view is shown and filled only
 * when the type equals one specific literal; otherwise it is hidden.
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
import com.alrovio.kb.adapter.OrderDetailSyrAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.OrderSyrBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class OrderSyrFragment extends BaseFragment {
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.lv)
    ListViewHeight mLv;
    @Bind(R.id.ll_zd)
    LinearLayout mLlZd;
    /**
     * Copied from the "mid" argument in initView and posted as the id parameter.
     */
    private String mid = "";
    private Context mContext;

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
        // Requires an arguments Bundle; a missing "mid" key leaves the id null.
        mid = getArguments().getString("mid");
        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        String url = "https://www.insurer.example/api/youbao/search_policy_detail";
        // params_page is sent as the literal "forth", exactly as spelled.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("params_page", "forth")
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
                        // Failures are only logged, and the views keep their previous state.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });

    }

    private void parseData(String response) {
        try {
            OrderSyrBean data = JSONUtil.fromJson(response, OrderSyrBean.class);
            // A nonzero err shows the server's info message and leaves the views as they were.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            // Both values come from the first entry, and an empty data list throws here into the
            // catch below. A null beneficiary list is allowed and is checked inside the branch.
            List<OrderSyrBean.DataBean.ListBean> list = data.getData().get(0).getList();
            String type = data.getData().get(0).getBeneficiary_type();

            // The literal comes first in the comparison, so a null type goes to the else branch
            // instead of throwing.
            if ("指定受益".equals(type)) {
                mLlZd.setVisibility(View.VISIBLE);
                mTvType.setText(type);
                mLv.setVisibility(View.VISIBLE);
                // A null or empty list leaves the list view visible without setting a new adapter.
                if (list != null && list.size()>0) {
                    mLv.setAdapter(new OrderDetailSyrAdapter(mContext, list));
                }
            } else {
                // For any other type, the container shows only the type text and the list is
                // hidden, so rows from an earlier reply are no longer visible.
                mLlZd.setVisibility(View.VISIBLE);
                mLv.setVisibility(View.GONE);
                mTvType.setText(type);
            }

        } catch (Exception e) {
            // Any exception, including the empty-list case above, ends in the generic data_error
            // toast.
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }
}
