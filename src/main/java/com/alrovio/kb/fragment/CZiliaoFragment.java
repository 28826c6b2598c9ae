/*
 * Loads one customer's detail records and shows them in a list. The customer id comes from the
 * constructor or from the "pid" argument read in onAttach. lazyLoad binds the list once the
 * fragment is inflated and visible, then requests; later resumes request again. parseData gives
 * each successful reply a new ClientInfoAdapter.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ClientInfoAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The suppression covers the one-argument constructor. When the system recreates this fragment it
 * uses the no-argument constructor, and mid then comes from the "pid" argument in onAttach.
 */
@SuppressLint("ValidFragment")
public class CZiliaoFragment extends LazyFragment{

    private View view;
    private Context mContext;
    private boolean isPrepared = false;

    /**
     * Sent as the "mid" request parameter; it is null if neither the constructor nor the arguments
     * supplied it.
     */
    private String mid;
    private ClientBean1 mDatas;
    private ListView lv;

    public CZiliaoFragment(){}

    @SuppressLint("ValidFragment")
    public CZiliaoFragment(String pid){
        mid = pid;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (getArguments() != null) {
            // Passing mid as the default keeps the constructor's value when the bundle has no
            // "pid" key.
            mid = getArguments().getString("pid", mid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_ziliao, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        if(!isPrepared || !isVisible){
            return;
        }

        // lv stays null until this line runs, and onResume uses that to skip reloading before the
        // first load.
        lv = (ListView) view.findViewById(R.id.lv);

        requestData();
    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        // Each call reads uid and token from SpUtils again, and yun_id and third_cid fall back to
        // fixed defaults when nothing is stored.
        OkHttpUtils.post().url("https://www.broker-app.example/api/youbao/customer_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid ,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("mid", mid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,  "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only logs, leaving whatever rows the list already shows.
                Log.e("TAG",e.toString());
                dismissLoading();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response);
                parseData(response);
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            mDatas = JSONUtil.fromJson(response, ClientBean1.class);
            // A non-zero err shows the server's info and returns, so the adapter from the last
            // good reply stays in place.
            if (mDatas.getErr() != 0) {
                ToastUtils.showToast(mContext, mDatas.getInfo());
                return;
            }
            // A new adapter per reply replaces all rows rather than merging them with earlier
            // ones.
            lv.setAdapter(new ClientInfoAdapter(mContext, mDatas.getData()));
        }catch (Exception e){
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    /**
     * Reloads on every resume once lazyLoad has found the list, so coming back from another screen
     * refreshes it. On first show this adds a second request to the one made by lazyLoad.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lv != null) {
            requestData();
        }
    }

}
