/*
 * Shows the signed-in user's own work plans in a list that loads lazily. onCreateView inflates the
 * layout and marks the fragment prepared, and lazyLoad goes ahead only once the view exists and
 * the inherited isVisible flag is set. lazyLoad then sets up the XRecyclerView, attaches a new
 * MyPlanWorkAdapter and posts a request; the response is parsed into WorkPlanBean and pushed into
 * that adapter. Tapping a row opens PlanDetailActivity for that row's id. Once an adapter exists,
 * onResume repeats the request.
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
import com.alrovio.kb.adapter.MyPlanWorkAdapter;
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

public class MyPlanFragment extends LazyFragment {
    /**
     * Captured in onAttach. It is used for the layout manager, adapter, preferences and toasts, so
     * it must be set before lazyLoad or requestData runs.
     */
    private Context mContext;
    private MyPlanWorkAdapter mAdapter;
    private XRecyclerView mXrv;
    /**
     * Set only in onCreateView, so lazyLoad cannot touch view before it has been inflated.
     */
    private boolean isPrepared = false;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_* attributes are not resolved
        // against a container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plan_my, null);
        isPrepared=true;
        // Loads at once if the fragment is already visible; when isVisible is false this call
        // returns without doing anything.
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * This class inflates its own view in onCreateView, so it supplies 0 as the layout id and
     * leaves initView empty.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        // Both conditions are required: the view must be inflated and the fragment must be
        // visible.
        if (!isPrepared||!isVisible) {
            return;
        }
            // Each pass through lazyLoad builds a fresh adapter and starts a new request, so
            // earlier rows are replaced rather than appended.
            mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pro);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both switched off, so the list changes only through
        // requestData.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new MyPlanWorkAdapter(mContext);
        mXrv.setAdapter(mAdapter);
        requestData();
        mAdapter.setOnItemClickListener(new MyPlanWorkAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String id) {
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                // The detail screen receives the plan id and the fixed flag value "my" as extras.
                intent.putExtra("id", id);
                intent.putExtra("flag", "my");
                startActivity(intent);
            }
        });
    }
    private void requestData() {
        // The loading indicator is dismissed in both callbacks; on success that happens only after
        // parseData has finished.
        showLoading(getString(R.string.request_network));
        String url= "https://www.insurer.example/api/youbao/my_job_log";
        // Each call posts the uid and token stored in SpUtils, or empty strings when none are
        // stored. yun_id and third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_job_log",mContext))
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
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
                        // A failed request is only logged; no toast is shown and the list keeps
                        // its current rows.
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }
    private void parseData(String response) {
        try {
            WorkPlanBean mData = JSONUtil.fromJson(response, WorkPlanBean.class);
            // A nonzero err means the server refused the request. Its info text is shown and the
            // list is left untouched.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext,mData.getInfo());
                return;
            }
            // A null data list is ignored, which keeps the previous rows on screen.
            if (mData.getData() != null) {
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
                // Resets XRecyclerView's refresh and load-more states once the new rows are in
                // place.
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        }catch (Exception e){
            // Any exception while parsing or binding ends in the generic data_error toast,
            // including a NullPointerException on a null result.
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is non-null only after lazyLoad has run. A resume before the fragment was ever
        // shown therefore sends no request, while later resumes reload the list.
        if (mAdapter != null) {
            requestData();
        }
    }
}
