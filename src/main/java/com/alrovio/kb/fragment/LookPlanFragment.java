/*
 * Lists plan log entries from the underling_job_log endpoint in an XRecyclerView and opens
 * PlanDetailActivity for a tapped entry. Loading is lazy: onCreateView inflates the view and marks
 * it prepared, and lazyLoad sets up the list and starts the request only once the fragment is also
 * visible. onResume requests the data again, so returning to the screen refreshes it. Tapping an
 * entry whose is_read value is "1" also posts a read_log request with that entry's id, and the
 * detail screen opens either way.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.LookPlanAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.WorkPlanBean;
import com.alrovio.kb.ui.PlanDetailActivity;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class LookPlanFragment extends LazyFragment {

    private XRecyclerView mXrv;
    private LookPlanAdapter mAdapter;
    private Context mContext;
    /**
     * The root view is kept so lazyLoad, which can run after onCreateView returns, can find the
     * list inside it.
     */
    private View view;
    /**
     * Set only after the view is inflated; together with isVisible it keeps lazyLoad from touching
     * a view that does not exist yet.
     */
    private boolean isPrepared = false;

    @Override
    protected int getLayoutId() {
        // The view is inflated in onCreateView below instead of through a layout id.
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plan_look, null);

        isPrepared = true;
        // If the fragment is not yet visible, the guard in lazyLoad returns without setting
        // anything up.
        lazyLoad();
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. Each call that passes the guard finds the list again, sets a new
        // adapter and requests data.
        if (!isPrepared || !isVisible) {
            return;
        }
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pro);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is on and pull-to-refresh is off, and parseData ends both indicators after
        // each successful response.
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);

        mAdapter = new LookPlanAdapter(mContext);
        mXrv.setAdapter(mAdapter);
        requestData();
        mAdapter.setOnItemClickListener(new LookPlanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String id, String is_read) {
                // Only "1" triggers the read_log post, and the detail screen opens without waiting
                // for that request.
                if ("1".equals(is_read)) {
                    requestLogData(id);
                }
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the entry id as log_id along with the stored uid, token, yun_id and third_cid; the
     * reply is only logged.
     */
    private void requestLogData(String id) {
        OkHttpUtils.post().url("https://www.app.example/api/youbao/read_log").addHeader("client", "android")
                .addParams("kb", KB.kbj("read_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("log_id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // dismissLoading runs on both outcomes, although this request does not call
                // showLoading itself.
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void requestData() {
        // Every call shows the loading indicator, and both callbacks dismiss it, after parsing on
        // success.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.app.example/api/youbao/underling_job_log")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("underling_job_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))

                .build().execute(new StringCallback() {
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
            WorkPlanBean mData = JSONUtil.fromJson(response, WorkPlanBean.class);
            // A non-zero err shows the server's info text and leaves the list as it was.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // An empty or missing list also leaves the adapter unchanged, so the old rows stay
            // shown.
            if (mData.getData() != null && mData.getData().size() > 0) {
                // The adapter check covers responses that arrive before lazyLoad has created it,
                // such as one started from onResume while the fragment is not yet visible.
                if (mAdapter != null) {
                    mAdapter.setData(mData.getData());
                    mAdapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a first visible load can issue this
        // request as well as the one from lazyLoad.
        requestData();
    }
}
