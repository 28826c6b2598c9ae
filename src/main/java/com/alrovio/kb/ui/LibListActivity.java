/*
 * Shows a paged list of products filtered by the tag IDs passed in the intent, fetching pages of
 * 20 from one of two endpoints chosen by the "flag" extra. initView builds the JSON body from the
 * tag IDs, starts the first request and sets up the list, whose load-more callback raises mPage
 * and repeats the same request. Both request methods send paging and user identity in headers and
 * pass the response to parseData, which replaces or appends adapter data and decides when no pages
 * remain. When a load-more fails, mPage is stepped back so the next attempt asks for the same page
 * again.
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
import com.alrovio.kb.adapter.LibListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LibListBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class LibListActivity extends BaseActivity {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;

    private ArrayList<Integer> tagId;
    private String flag;
    private LibListAdapter adapter;
    /**
     * Working list for appends; in load-more mode it is taken from the adapter, extended and set
     * back on the adapter.
     */
    private List<LibListBean.DataBean.ItemsBean> mTempProList = new ArrayList<>();
    /**
     * Request body holding the tag IDs as a JSON array of strings, built once in initView and
     * reused for every page.
     */
    private JSONArray arr;
    /**
     * 1-based page number sent in the pageNumber header; raised before each load-more and lowered
     * again if that page fails.
     */
    private int mPage = 1;
    /**
     * Set on the first load-more and never reset afterwards; it makes parseData append rather than
     * replace, and it makes the error paths roll back mPage.
     */
    private boolean mLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lib_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        tagId = getIntent().getIntegerArrayListExtra("tagId");
        flag = getIntent().getStringExtra("flag");
        arr = new JSONArray();
        // For example, a tagId list of [3, 12] becomes ["3","12"].
        for (int i = 0; i < tagId.size(); i++) {
            arr.put(tagId.get(i).toString());
        }
        // Flag "com" uses the vendor endpoint and "bq" uses the tags endpoint; any other flag
        // starts no request.
        if ("com".equals(flag)){
            requestComData();
        }
        if ("bq".equals(flag)){
            requestBqData();
        }

        mTvTitle.setText("产品库");
        adapter = new LibListAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // Only load-more is offered; pull-to-refresh is off, which is why onRefresh is empty.
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPage++;
                mLoadMore = true;
                if ("com".equals(flag)){
                    requestComData();
                }
                if ("bq".equals(flag)){
                    requestBqData();
                }
            }
        });

        mXrv.setAdapter(adapter);
        adapter.setOnItemClickListener(new LibListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String url) {
                Intent intent = new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestBqData() {
        Log.e("TAG", "arr-" + arr.toString());
        // Headers carry the page size, the page number and user identity read from SpUtils, with
        // fixed fallbacks for yun_id and third_cid and empty strings for uid and token. The
        // account query parameter is the stored mobile value.
        OkHttpUtils.postString()
                .addHeader("Accept", "*/*")
                .addHeader("pageSize", "20")
                .addHeader("pageNumber", "" + mPage)
                .addHeader("from", "ALROVIO-CHANNEL")
                .addHeader("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addHeader("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.product-lib.example/rest/ebao/api/v1/product/list/tags?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .content(arr.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // After a network error during load-more, mPage is stepped back and the
                        // footer spinner is stopped, so scrolling again retries the same page.
                        if (mLoadMore) { mPage--; mXrv.loadMoreComplete(); }
                        dismissLoading();
                    }
                });
    }

    private void requestComData() {
        Log.e("TAG", "arr-" + arr.toString());
        // Same request as requestBqData except for the endpoint path.
        OkHttpUtils.postString()
                .addHeader("Accept", "*/*")
                .addHeader("pageSize", "20")
                .addHeader("pageNumber", "" + mPage)
                .addHeader("from", "ALROVIO-CHANNEL")
                .addHeader("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addHeader("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .url("https://api.product-lib.example/rest/ebao/api/v1/product/vendor?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .content(arr.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        if (mLoadMore) { mPage--; mXrv.loadMoreComplete(); }
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void requestData() {

    }

    /**
     * Handles one response from either endpoint; any exception while parsing or reading fields
     * ends in the data_error toast and the same load-more rollback.
     */
    private void parseData(String response) {

        try {
            LibListBean mdata = JSONUtil.fromJson(response, LibListBean.class);
            // A non-zero code counts as no data: the user sees a toast, and a load-more page is
            // rolled back so it can be requested again.
            if (mdata.getCode() != 0) {//服务端没数据返回
                ToastUtils.showToast(mContext,"暂无数据");
                if (mLoadMore) { mPage--; mXrv.loadMoreComplete(); }
            } else if (mdata.getData().getItems().size() == 0) {
                ToastUtils.showToast(mContext,"暂无数据");
                mXrv.setIsnomore(true);
            } else {
                if (mLoadMore) {
                    // A page shorter than the page size of 20 is the last one. For example, 45
                    // items arrive as 20, 20 and then 5, and the 5-item page sets no more.
                    if (mdata.getData().getItems().size() < 20) {
                        mXrv.setIsnomore(true);
                    }
                    mTempProList = adapter.getData();
                    mTempProList.addAll(mTempProList.size(), mdata.getData().getItems());
                    adapter.setData(mTempProList);
                } else {
                    // On the first load the total itemCount decides instead: a total of 20 or
                    // fewer means everything fits on the first page.
                    if (20 >= mdata.getData().getItemCount()) {
                        mXrv.setIsnomore(true);
                    }
                    if (mdata.getData().getItems().size() == 0) {
                        adapter.setData(null);
                    } else {
                        adapter.setData(mdata.getData().getItems());
                    }

                }
                // After success, both the refresh and load-more indicators are stopped, whichever
                // one started the request.
                adapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            if (mLoadMore) { mPage--; mXrv.loadMoreComplete(); }
        }
    }
}
