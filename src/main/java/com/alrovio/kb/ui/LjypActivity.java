/*
 * Shows a paged list of items fetched from a server endpoint, using a latitude and longitude
 * passed in the launching intent. initView reads the intent, wires the back button and list, and
 * hands the coordinates to LjypAdapter. requestData posts a request for the page in mPage, and
 * parseData turns the JSON reply into adapter rows. Paging is driven only by the list's load-more
 * callback, which bumps mPage and sets mLoadMore before calling requestData. The response handling
 * reads both fields and can roll them back. Pull-to-refresh is switched off.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocationClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.LjypAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LjypBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LjypActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;

    private LjypAdapter mAdapter;
    private String lat;
    private String lng;
    /**
     * Decides whether parseData appends a reply to the current rows or replaces them, and whether
     * a failure rolls mPage back.
     */
    private boolean mLoadMore = false;//是否是加载更多
    /**
     * One-based page number sent as the p parameter. It is incremented before a load-more request
     * and decremented again if that request fails.
     */
    private int mPage = 1;
    private List<LjypBean.DataBean> mTempProList = new ArrayList<>();
    private AMapLocationClient mlocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ljyp);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        //顶部
        mTvTitle.setText("连接理赔");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives the coordinates read by initIntent, so initIntent must run before
        // this line.
        mAdapter = new LjypAdapter(mContext, lat, lng);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // Only the load-more gesture triggers requests, and onRefresh is left empty.
        mXrv.setPullRefreshEnabled(false);

        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so requestData sends the next one; from
                // page 1 the request asks for p=2.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
    }

    private void initIntent() {
        // A missing or empty extra becomes an empty string, so the lat and lng post parameters are
        // never null.
        lat = TextUtils.isEmpty(getIntent().getStringExtra("lat"))?"":getIntent().getStringExtra("lat");
        lng = TextUtils.isEmpty(getIntent().getStringExtra("lng"))?"":getIntent().getStringExtra("lng");
    }


    @Override
    protected void requestData() {
        // The loading indicator shown here is dismissed in both callbacks; on success this happens
        // after parseData.
        showLoading(getString(R.string.request_network));
        // Stored ids fall back to fixed defaults when nothing is stored. The page size of 20 must
        // match the 20 that parseData uses to detect the last page.
        OkHttpUtils.post().url("https://www.insurer.example/api/you/compensate_link")//
                .addHeader("client", "android")//
                .addParams("kb", KB.kb("compensate_link"))//
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))//
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))//
                .addParams("lat", lat)//
                .addParams("lng", lng)//
                .addParams("p", mPage + "")//
                .addParams("pagesize", "20")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // A failed load-more undoes the page increment, so scrolling again retries
                        // the same page; a failed p=3 leaves mPage at 2.
                        if (mLoadMore) {
                            mPage--;
                            mXrv.loadMoreComplete();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            LjypBean mData = JSONUtil.fromJson(response, LjypBean.class);
            // A non-zero err first shows the server's info text as a toast.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // For these two codes the list is marked as having no more pages. On a
                // non-load-more reply the rows are also cleared.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {//已经加载完成了
                    if (!mLoadMore) {//加载更多其实不需要处理数据
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                } else {
                    // Any other error code rolls back a load-more page, the same as a network
                    // failure does.
                    if (mLoadMore) {
                        mPage--;
                    }
                    mXrv.loadMoreComplete();
                }
            } else {
                if (mLoadMore) {//加载更多
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    }
                    // A page shorter than the page size is taken as the last one; a reply of 7
                    // rows switches load-more off after they are appended.
                    if (mData.getData().size() < 20) {
                        mXrv.setIsnomore(true);
                    }
                    // New rows are added after the current adapter rows, and the combined list is
                    // set back on the adapter.
                    mTempProList = mAdapter.getData();//记录原list的数据
                    mTempProList.addAll(mTempProList.size(), mData.getData());//将新数据放进去
                    mAdapter.setData(mTempProList);
                } else {//正常刷新
                    // An empty normal reply returns here and leaves the adapter and the list's
                    // loading state untouched.
                    if (mData.getData().size() == 0) {
                        return;
                    }
                    mAdapter.setData(mData.getData());
                }
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

}
