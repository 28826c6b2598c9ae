/*
 * Shows the third_params list of one policy's detail from customer_policy_detail, using the policy
 * id and type passed as the "mid" and "type" arguments. initView reads the arguments, starts a
 * request and hides mLLTbr; onResume requests again each time the fragment resumes. Each request
 * shows a loading indicator that is dismissed after parseData returns or the call fails. parseData
 * fills lv from the first data entry through TgDetaListAdapter.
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
import com.alrovio.kb.adapter.TgDetaListAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.TgDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Shows the third_params list of a customer's policy detail.
 */
@SuppressLint("ValidFragment")
public class CPolicyListFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListViewHeight lv;
    private Context mContext;
    private String mid = "";
    /**
     * Sent as the type parameter together with policy_id; it is null if the argument is missing.
     */
    private String type = "";
    @Bind(R.id.ll_tbr)
    LinearLayout mLLTbr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null. The values are read before requestData, which sends
        // them.
        mid = getArguments().getString("mid");
        type = getArguments().getString("type");
        requestData();
        lv.setFocusable(false);
        // mLLTbr is hidden as soon as the view is set up, before any reply, whereas
        // CPolicyInforFragment hides it in parseData.
        mLLTbr.setVisibility(View.GONE);
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.service.example/api/youbao/customer_policy_detail").
                addHeader("client","android").
                addParams("kb", KB.kbj("customer_policy_detail")).
                addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, "")).
                addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, "")).
                addParams("policy_id", mid).
                addParams("type", type).
                addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296")).
                addParams("third_cid",  SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response);
                parseData(response);
                // Dismissing after parseData always happens because parseData catches any
                // Exception it raises.
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            TgDetailBean data = JSONUtil.fromJson(response,TgDetailBean.class);
            // A non-zero err shows the server's info text and keeps the list as it was.
            if (data.getErr() != 0){
                ToastUtils.showToast(mContext,data.getInfo());
                return;
            }
            // get(0) on an empty data list throws and ends up as the data error toast; a null
            // first entry leaves lv untouched.
            TgDetailBean.DataBean first_params = data.getData().get(0);
            if (first_params != null) {
                lv.setAdapter(new TgDetaListAdapter(mContext, first_params.getThird_params()));
                MyUtils.setListViewHeightBasedOnChildren(lv);
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

}
