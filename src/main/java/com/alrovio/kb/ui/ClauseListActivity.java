/*
 * Lists the clauses in one group: the "pid" extra is sent as group_pid, the returned list is
 * handed to a ClauseAdapter shown in a ListView, and the first entry's p_name labels the screen.
 * Tapping a row opens ClauseDetailActivity with that row's pid, so the detail screen fetches that
 * single clause. The adapter is created empty in initView and filled only after parseData
 * succeeds.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ClauseAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClauseListBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClauseListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_clause)
    ListView mLvClause;
    @Bind(R.id.tv_name)
    TextView mTvName;
    private String mPid = "";
    private ClauseListBean mData;
    private ClauseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("条款列表");
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mAdapter = new ClauseAdapter(mContext);
        mLvClause.setAdapter(mAdapter);
        mLvClause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext,ClauseDetailActivity.class);
                // Row i indexes mData's list directly because the adapter was given that same
                // list. With no parsed data or an empty list, the intent carries no pid and
                // ClauseDetailActivity falls back to an empty one.
                if(mData!=null &&mData.getData().size()>0){
                    intent.putExtra("pid",mData.getData().get(i).getPid());
                }
                startActivity(intent);
            }
        });
    }

    private void initIntent() {
        // A missing or empty extra becomes "", so group_pid is always a non-null string.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // The request also carries yun_id and third_cid from SpUtils with fixed fallbacks; the
        // loading dialog is dismissed in both callbacks.
        OkHttpUtils.post().url("https://www.insurance-portal.example/api/kuai/group_pros")
                .addHeader("client", "android")
                .addParams("group_pid", mPid)
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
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

    private void parseData(String responseBody) {
        try {
            mData = JSONUtil.fromJson(responseBody, ClauseListBean.class, mContext);
            // A non-zero err only toasts info; the adapter keeps whatever it held before.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // The header shows p_name of the first entry; an empty list makes get(0) throw, so
                // the catch shows data_error and the adapter is not updated.
                mTvName.setText(mData.getData().get(0).getP_name());
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
