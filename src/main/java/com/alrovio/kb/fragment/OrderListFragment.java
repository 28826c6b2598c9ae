/*
 * Lists the detail rows of one policy. initView reads the "mid" argument, starts a
 * search_policy_detail request with params_page "third", and makes the list non-focusable. A
 * successful reply is parsed into OrderDetailBean, and its whole data list goes to a new
 * OrderDetailAdapter on the ListViewHeight. Error codes show the server's message; exceptions show
 * the data_error toast.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.OrderDetailAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.OrderDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListViewHeight lv;
    private Context mContext;
    /**
     * Copied from the arguments in initView and posted as the id parameter.
     */
    private String mid="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Requires an arguments Bundle; a missing "mid" key leaves the id null.
        mid=getArguments().getString("mid");
        requestData();
        // Makes the list non-focusable, so it does not take focus when its adapter is set later.
        lv.setFocusable(false);
    }
    private void requestData() {
        showLoading(getString(R.string.request_network));
        String url= "https://www.insurer.example/api/youbao/search_policy_detail";
        // Uses the same endpoint and fields as the other policy detail fragments and differs only
        // in params_page, which is "third" here.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("search_policy_detail"))
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("id",mid)
                .addParams("params_page","third")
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
                        // Failures are only logged, and the list keeps its current adapter.
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });

    }
    private void parseData(String response) {
        try {
            OrderDetailBean data = JSONUtil.fromJson(response, OrderDetailBean.class);
            // A nonzero err shows the server's info message and does not touch the list.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext,data.getInfo());
                return;
            }
            // An empty list leaves lv without a new adapter. A null list throws, and the catch
            // turns that into the data_error toast.
            if (data.getData().size()>0){
                // Each successful reply builds a new adapter holding the full list rather than
                // updating the old one.
                lv.setAdapter(new OrderDetailAdapter(mContext,data.getData()));
            }

        }catch (Exception e){
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }
}
