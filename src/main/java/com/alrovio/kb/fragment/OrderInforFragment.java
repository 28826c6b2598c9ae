/*
 * Shows the summary section of one policy. initView reads the policy id from the "mid" argument
 * and posts a search_policy_detail request with params_page "first". The response is parsed into
 * OrderDetailBean, and its first data entry fills eight ButterKnife-bound TextViews, from company
 * name to effective date. Server error codes appear as a toast with the server's message;
 * unparseable or empty replies appear as the generic data_error toast.
 */
package com.alrovio.kb.fragment;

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

public class OrderInforFragment extends BaseFragment {
    /**
     * The bound fields are package-private so that OrderInforFragment$$ViewBinder, in the same
     * package, can assign them directly.
     */
    @Bind(R.id.tv_company)
    TextView mTvCom;
    private Context mContext;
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
     * Empty until initView copies the "mid" argument; it is sent as the request's id parameter.
     */
    private String mid="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_infor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle; if the "mid" key is absent, this
        // yields null and null is posted as the id.
        mid=getArguments().getString("mid");
        requestData();
    }

    private void requestData() {
        // Both callbacks dismiss this indicator; on success that happens after the fields are
        // filled.
        showLoading(getString(R.string.request_network));
        String url= "https://www.insurer.example/api/youbao/search_policy_detail";
        // Unlike the plan list, kb here is built from the action name alone. The other parameters
        // carry the stored session values, the policy id and the page selector "first".
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("id",mid)
                .addParams("params_page","first")
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response,  int id) {
                        Log.e("TAG",response);
                        parseData(response);
                        dismissLoading();
                    }
                    @Override
                    public void onError(Call call, Exception e,  int id) {
                        // Failures are only logged, so the text views keep whatever they showed
                        // before.
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });

    }
    private void parseData(String response) {
        try {
            OrderDetailBean data = JSONUtil.fromJson(response, OrderDetailBean.class);

            // A nonzero err shows the server's info message and leaves every field unchanged.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext,data.getInfo());
                return;
            }
            // Only the first entry is used. An empty list throws IndexOutOfBoundsException, which
            // the catch below turns into the data_error toast.
            OrderDetailBean.DataBean dataBean = data.getData().get(0);
            mTvCom.setText(dataBean.getCname());
            tv_bdzt.setText(dataBean.getStatus());
            tv_bxjh.setText(dataBean.getName());
            tv_bdhm.setText(dataBean.getPolicy_num());
            tv_jfqj.setText(dataBean.getPay_period());
            tv_jffs.setText(dataBean.getPay_type());
            // The premium is shown with the currency suffix "元" appended.
            tv_jbbf.setText(dataBean.getPremium()+"元");
            tv_sxrq.setText(dataBean.getEffect_date());

        }catch (Exception e){
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }
}
