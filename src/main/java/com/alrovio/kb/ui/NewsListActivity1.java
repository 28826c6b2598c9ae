/*
 * Shows one list of headline news items in an XRecyclerView under a fixed title. initView wires
 * the back button, the list, its TypeFirstAdapter and an item click that opens NewsDetailActivity.
 * requestData posts to the index_top_more endpoint, and parseNewsData hands the returned items to
 * the adapter. initView has to run before the reply arrives, because parseNewsData writes straight
 * into the adapter it creates.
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
import com.alrovio.kb.adapter.TypeFirstAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpzsTypeBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewsListActivity1 extends BaseActivity {

    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    private TypeFirstAdapter mAdapter;
    private boolean mLoadMore = false;
    private int mPage = 1;
    private View view;
    private boolean isPrepared = false;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private String id = "";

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
        // mContext is assigned here, before the layout manager, the adapter and the intents below
        // use it.
        mContext = this;
        mTvTitle.setText("头条资讯");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mXrv.setLayoutManager(manager);
        // Load-more and pull-to-refresh are both switched off here, so the list appears as a
        // single page from one request.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new TypeFirstAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        // The adapter passes the clicked item's id; the detail screen also gets the fixed title
        // and the flag value top.
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, String mypid) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", mypid);
                intent.putExtra("title", "头条资讯");
                intent.putExtra("flag", "top");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        // Sends only the kb token and the two stored ids, falling back to the same defaults the
        // other lists use when none is stored.
        OkHttpUtils
                .post()
                .url("https://api.newsapp.example/api/you/index_top_more")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("index_top_more"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", response);
                        // parseNewsData catches its own exceptions, so dismissLoading below always
                        // runs after a reply.
                        parseNewsData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * A nonzero err, or a null or empty data list, leaves the adapter untouched. Parse exceptions
     * are logged and shown as a data-error toast.
     */
    private void parseNewsData(String response) {
        try {
            LpzsTypeBean mNewData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mNewData.getErr() != 0) {
                return;
            }
            if (mNewData.getData() != null && mNewData.getData().size() > 0) {
                // Gives the whole reply list to the adapter, and notifyDataSetChanged then redraws
                // every row rather than inserting items.
                mAdapter.setData(mNewData.getData());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // The exception is logged before the toast so its cause stays in logcat.
            Log.e("TAG", e.toString());
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
