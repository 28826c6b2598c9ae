/*
 * Shows a server-fetched list in an XRecyclerView and opens a detail screen for a tapped entry.
 * onAttach stores the context used by every request, preference read and toast. The list view and
 * adapter are built in lazyLoad, and only once the view is inflated and isVisible is set.
 * requestData posts the user's stored credentials and hands the JSON reply to parseData, which
 * fills the adapter. A tap may first post a read log for that entry, then starts
 * PlanDetailActivity with its id; onResume asks for the list again.
 */
package com.alrovio.kb.fragment;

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
import com.alrovio.kb.adapter.MQbjyAdapter;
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

public class MQbjyFragment extends LazyFragment {

    /**
     * Set once the view is inflated, so lazyLoad cannot call findViewById on a null view.
     */
    private boolean isPrepared = false;
    private View view;
    private XRecyclerView mXrv;
    private MQbjyAdapter mAdapter;
    /**
     * Captured in onAttach, before onCreateView, so lazyLoad and both requests can use it.
     */
    private Context mContext;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView below inflates its own layout.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root takes no layout params from the container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_m_qbjy, null);
        isPrepared = true;
        // Tried here right after inflation; lazyLoad still returns at once unless isVisible is
        // also true.
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        // Each pass that gets past this check builds a new adapter and sends a new list request.
        if (!isPrepared || !isVisible) {
            return;
        }
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pro);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so new data arrives only through requestData and the loading
        // indicators reset in parseData.
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new MQbjyAdapter(mContext);
        mXrv.setAdapter(mAdapter);
        requestData();
        mAdapter.setOnItemClickListener(new MQbjyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view,String id, String is_read) {
                // Unread entries are reported as read before opening the detail page
                if ("1".equals(is_read)){
                    // The read log is sent without waiting, and the detail page opens whether or
                    // not it succeeds.
                    requestLogData(id);
                }
                Intent intent = new Intent(mContext,PlanDetailActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }
    private void requestLogData(String id) {
        // uid and token default to empty strings when not stored, and yun_id and third_cid fall
        // back to fixed defaults; log_id carries the tapped entry's id.
        OkHttpUtils.post().url("https://www.insurance.example/api/youbao/read_log")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("read_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("log_id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is only logged and the list is not changed here; the list is
                        // fetched again in onResume.
                        Log.e("TAG",response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }

    private void requestData() {
        // Both callbacks below dismiss this loading indicator, whether the request succeeds or
        // fails.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance.example/api/youbao/underling_job_log")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("underling_job_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        // parseData catches its own exceptions, so dismissLoading after it always
                        // runs.
                        parseData(response);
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
            // Bad JSON or a null result throws here and ends in the generic data_error toast.
            WorkPlanBean mData = JSONUtil.fromJson(response, WorkPlanBean.class);
            // A nonzero err shows the server's info text and leaves the list as it was.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // A null or empty list keeps the previous items. mAdapter is null if onResume asked
            // for data before lazyLoad passed its check, and mXrv is set in the same step.
            if (mData.getData() != null && mData.getData().size() > 0 && mAdapter != null) {
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the detail page, so read entries show
        // their new state.
        requestData();
    }
}
