/*
 * Shows a list of annual reports that is loaded in pages of ten. initView sets up the list with
 * pull-to-refresh off and load-more on. requestData posts the stored uid with page number mPage.
 * parseData either replaces the adapter's rows or, when mLoadMore is set, appends to them. A
 * failed or rejected load-more steps mPage back, so the same page is requested next time, and
 * tapping a row opens PolicyDetailActivity with that report's pid.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MyReportAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AnnualReportBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 年检报告
 */
public class AnnualReportActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    private MyReportAdapter mAdapter;
    /**
     * 1-based page number sent as "p"; it is raised before each load-more and lowered again when
     * that load fails.
     */
    private int mPage = 1;
    private boolean mLoadMore = false;//是否正在加载更多以判断
    /**
     * Holds the adapter's own list while new rows are appended in parseData.
     */
    private List<AnnualReportBean.DataBean> mTempList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("年检报告");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mAdapter = new MyReportAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // With pull-to-refresh disabled, load-more is the only list gesture that changes mPage.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; onError or a 1400/1401 reply moves it
                // back, so a failed page 3 leaves mPage at 2 and the next scroll asks for page 3
                // again.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyReportAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid) {
                Intent intent = new Intent(mContext, PolicyDetailActivity.class);
                intent.putExtra("pid", pid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // The page size is fixed at 10; parseData's test for fewer than 10 rows relies on it to
        // detect the last page.
        OkHttpUtils.post().url("https://www.app-host.example/api/bao/my_report")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).get(SpUtils.uid, ""))
                .addParams("p", "" + mPage)//请求的页码
                .addParams("pagesize", "10")//每页显示10条
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Only a load-more rolls the page back and stops the footer; a failed
                        // first load just hides the indicator.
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
            AnnualReportBean mData = JSONUtil.fromJson(response, AnnualReportBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Codes 1400 and 1401 mean no data: a first load empties the list, while a
                // load-more only undoes the page increment and keeps the rows already shown.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore)
                    {//没有数据时的操作
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    } else {
                        mPage--;
                        mXrv.loadMoreComplete();
                    }
                } else {
                    // Any other error code clears the list, whichever mode the request was in.
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
                return;
            }
            if (mLoadMore) {//加载更多时返回内容
                // An empty page keeps the current list, shows a toast and ends the load-more.
                if (mData.getData().size() == 0) {//暂无数据的情况
                    ToastUtils.showToast(mContext, "暂无更多数据");
                    mXrv.loadMoreComplete();
                    return;
                }
                // A short page, for example 7 rows against a page size of 10, marks the list as
                // having no further pages.
                if (mData.getData().size() < 10) {
                    mXrv.setIsnomore(true);
                }
                // New rows are added at the end of the adapter's own list, which is then handed
                // back, so earlier pages keep their order.
                mTempList = mAdapter.getData();
                mTempList.addAll(mTempList.size(), mData.getData());
                mAdapter.setData(mTempList);
            } else {
                if (mData.getData().size() == 0) {//暂无数据的情况
                    ToastUtils.showToast(mContext, "暂无数据");
                }
                // A first load replaces the rows outright, even with an empty list after the
                // toast.
                mAdapter.setData(mData.getData());
            }
            // Both completion calls run in either mode, so the header and the footer both leave
            // their loading state.
            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            // Any exception, such as unparsable JSON or a missing data list, shows a generic error
            // toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_ll_back) {
            finish();
        }
    }
}
