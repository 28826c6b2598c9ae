/*
 * Fetches a customer's policies from customer_policy and lists them, opening CPolicyDetailActivity
 * with the tapped policy's id and type. The customer id comes from the constructor or, after
 * re-creation, from the "pid" argument read in onAttach. onCreateView inflates the layout and
 * marks the fragment prepared. lazyLoad then, if the fragment is visible, finds the list, requests
 * data and sets the click handler. A loading indicator is shown for the request and dismissed on
 * both reply and failure, and responData turns the reply into mData and an adapter.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CPolicyAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.CPolicyBean;
import com.alrovio.kb.ui.CPolicyDetailActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 客户/保单
 */
@SuppressLint("ValidFragment")
public class CPolicyFragment extends LazyFragment {

    private Context mContext;
    private String mid = "";
    private boolean isPrepared = false;
    private View view;
    private ListView mLv;
    /**
     * Filled by responData; the click handler reads the id and type of the row at the tapped
     * position from its data list.
     */
    private CPolicyBean mData;

    /**
     * The customer id is kept in mid and sent as customer_id. A fragment re-created by the
     * system through the no-argument constructor reads it from the "pid" argument in onAttach.
     */
    public CPolicyFragment(String pid) {
        mid = pid;
    }

    public CPolicyFragment() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_policy, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: view is null before onCreateView, and loading is put off until
        // the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        mLv = (ListView) view.findViewById(R.id.lv_add);
        // requestData is called only from here, after mLv is found, so mLv is set by the time
        // responData uses it.
        requestData();

        //list的点击事件
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, CPolicyDetailActivity.class);
                intent.putExtra("id", mData.getData().get(i).getId());
                // Concatenating with "" makes the extra a String whatever getType returns, e.g. 2
                // becomes "2".
                intent.putExtra("type", "" + mData.getData().get(i).getType());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (getArguments() != null) {
            mid = getArguments().getString("pid", mid);
        }
    }


    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.service.example/api/youbao/customer_policy").
                addHeader("client", "android").
                addParams("kb", KB.kbj("customer_policy")).
                addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, "")).
                addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, "")).
                addParams("customer_id", mid).
                addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296")).
                addParams("third_cid",  SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                dismissLoading();
                responData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void responData(String response) {
        try {
            mData = JSONUtil.fromJson(response, CPolicyBean.class);
            // A non-zero err shows the server's info text and leaves the list unchanged; err 1304
            // also calls DialogUtils.goLogin.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            mLv.setAdapter(new CPolicyAdapter(mContext, mData.getData()));
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }
}
