/*
 * Lists recommended products in a paged XRecyclerView and opens PremiumActivity for the tapped
 * item. initIntent turns the intent extras into non-null strings. requestData posts the type code,
 * page, age and stored ids to the recommendation endpoint. parseData then either replaces the
 * adapter's list or appends to it. The load-more listener, the request callbacks and parseData
 * share mPage and mLoadMore: the listener advances the page before requesting, and a failed
 * load-more steps it back.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ChooseProsAdapter2;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ProsPlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RecommondActivity extends BaseActivity implements View.OnClickListener, ChooseProsAdapter2.OnItemClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv_pros)
    XRecyclerView mLvPros;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    private ChooseProsAdapter2 mAdapter;
    /**
     * Nothing here sets this back to false, so once load-more has fired, every later response is
     * appended rather than replacing the list.
     */
    private boolean mLoadMore = false;
    /**
     * Sent as "p". It moves in step with paging: 1 becomes 2 on load-more, and goes back to 1 if
     * that request fails.
     */
    private int mPage = 1;
    private List<ProsPlanBean.DataBean> mTempProList;
    private String gender = "";
    private String mPolicyId = "";
    private String mRelaId = "";
    private String mAge = "";
    private String mPid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_recommond);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mAdapter = new ChooseProsAdapter2(mContext);
        mLvPros.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.backgrgound, null));
        mLvPros.setLayoutManager(new LinearLayoutManager(mContext));
        // Only load-more paging is enabled. Pull-to-refresh is turned off, so onRefresh is left
        // empty.
        mLvPros.setLoadingMoreEnabled(true);
        mLvPros.setPullRefreshEnabled(false);
        mLvPros.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that requestData sends the next page
                // number. onError undoes this when mLoadMore is set.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mLvPros.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Each missing extra is replaced with "", so addParams and the extras forwarded to
     * PremiumActivity never receive null. A given name yields the title "推荐" + name + "险种".
     */
    private void initIntent() {
        String mName = getIntent().getStringExtra("name");
        mPid = getIntent().getStringExtra("type_code");
        gender = getIntent().getStringExtra("gender");
        mPolicyId = getIntent().getStringExtra("policy_id");
        mRelaId = getIntent().getStringExtra("rela_id");
        mAge = getIntent().getStringExtra("age");
        if (TextUtils.isEmpty(mPid)) {
            mPid = "";
        }
        if (!TextUtils.isEmpty(mName)) {
            mTvTitle.setText("推荐" + mName + "险种");
        } else {
            mTvTitle.setText("推荐险种");
        }
        if (TextUtils.isEmpty(gender)) {
            gender = "";
        }
        if (TextUtils.isEmpty(mPolicyId)) {
            mPolicyId = "";
        }
        if (TextUtils.isEmpty(mRelaId)) {
            mRelaId = "";
        }
        if (TextUtils.isEmpty(mAge)) {
            mAge = "";
        }
    }

    /**
     * Requests 10 items per page. yun_id and third_cid come from SpUtils, with fixed fallbacks
     * when nothing is stored. gender, policy_id and rela_id are not sent here; they are only
     * forwarded on item click.
     */
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/kuai/rec_pros")
                .addHeader("client", "android")
                .addParams("type_code", mPid)
                .addParams("p", mPage + "")
                .addParams("pagesize", "10")
                .addParams("age", mAge)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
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
                        // Only a load-more request rolls the page back, so the next attempt asks
                        // for the same page again. loadMoreComplete ends the list's loading state
                        // in both cases.
                        if (mLoadMore) {
                            mPage--;
                        }
                        mLvPros.loadMoreComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's info text, ends load-more and leaves the current items
     * untouched.
     */
    private void parseData(String response) {
        try {
            ProsPlanBean mData = JSONUtil.fromJson(response, ProsPlanBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                mLvPros.loadMoreComplete();
                return;
            }
            // When appending, the adapter's own list is extended at its end and set back. An empty
            // page only shows the "暂无更多数据" toast and leaves the list as it was.
            if (mLoadMore) {
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无更多数据");
                }
                mTempProList = mAdapter.getData();
                mTempProList.addAll(mTempProList.size(), mData.getData());
                mAdapter.setData(mTempProList);
            } else {
                // On a non-append load the adapter list is replaced outright. An empty result
                // shows "暂无数据" and clears the list.
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无数据");
                }
                mAdapter.setData(mData.getData());
            }
            // Reached only when err is 0 and parsing succeeds. On an exception, the list's
            // refresh and load-more states are not completed.
            mAdapter.notifyDataSetChanged();
            mLvPros.refreshComplete();
            mLvPros.loadMoreComplete();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    public void OnItemClickListener(View view, String pid, String isMain) {
        Intent intent = new Intent(mContext, PremiumActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("gender", gender);
        intent.putExtra("policy_id", mPolicyId);
        intent.putExtra("rela_id", mRelaId);
        startActivity(intent);
    }
}
