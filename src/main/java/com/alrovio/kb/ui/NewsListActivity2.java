/*
 * Lists the news of one first-level category, given by the pid extra, in an XRecyclerView titled
 * with the name extra. requestData posts that category, an empty second-level category and the
 * page mPage. parseData either replaces the adapter's items on a first load or appends them on a
 * load-more. mPage and mLoadMore are shared by onLoadMore, the error callback and parseData, and a
 * failed load-more steps mPage back so the same page is asked for again.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TypeFirstAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpzsTypeBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListActivity2 extends BaseActivity {

    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    private TypeFirstAdapter mAdapter;
    /**
     * Set true by onLoadMore and never set back in this class, so after the first load-more every
     * later reply takes the append path in parseData.
     */
    private boolean mLoadMore = false;
    /**
     * One-based page number, sent as p.
     */
    private int mPage = 1;
    private View view;
    private boolean isPrepared = false;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private String pid = "";
    /**
     * Holds the adapter's current list while a load-more reply is appended to it.
     */
    private List<LpzsTypeBean.DataBean> mTempProList = new ArrayList<>();
    private String name;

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
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        name = TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
        mTvTitle.setText(name);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mXrv.setLayoutManager(manager);
        // Both loading gestures start switched off on the list.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new TypeFirstAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Raises the page before requesting; if the request or its reply fails, mPage is
                // stepped back, so a failed page 2 returns the counter to 1.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String mypid) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", mypid);
                // The detail screen is titled with this category's name rather than a fixed
                // string.
                intent.putExtra("title", name);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.newsapp.example/api/you/news_list_v1")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_list_v1"))
                .addParams("cate_first", pid)
                .addParams("cate_second", "")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", mPage + "")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Only a load-more rolls the page back and ends its spinner; a failed
                        // first load leaves mPage at 1.
                        if (mLoadMore) {
                            mPage--;
                            mXrv.loadMoreComplete();
                        }
                        NewsListActivity2.this.dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading below still
                        // runs.
                        parseData(response);
                        NewsListActivity2.this.dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // For err 1400 or 1401, a first load clears the list and ends both indicators, and
                // either kind of load then marks the list as having no more pages; any other error
                // only rolls back a pending load-more.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                } else if (mLoadMore) {
                    mPage--;
                    mXrv.loadMoreComplete();
                }
                return;
            }
            if (mLoadMore) {
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无更多数据");
                }
                // A load-more reply with fewer than 20 items is taken as the last page: 15 items
                // sets no-more, while 20 leaves load-more on.
                if (mData.getData().size() < 20) {
                    mXrv.setIsnomore(true);
                }
                // The adapter's own list is appended to and then set back; if getData returns
                // null, nothing is added, but the notify and completion calls below still run.
                mTempProList = mAdapter.getData();
                if (mTempProList != null && mData != null) {
                    // 数据追加
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    // 整体替换
                    mAdapter.setData(mTempProList);
                }
            } else {
                // An empty first page returns early, leaving the current items and the indicators
                // as they were.
                if (mData.getData().size() == 0) {
                    return;
                }
                mAdapter.setData(mData.getData());
            }
            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            // Any exception, including a null data list failing at size(), lands here without
            // rolling back mPage.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }
}
