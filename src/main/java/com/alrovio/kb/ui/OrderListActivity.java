/*
 * Lists policy search results and opens the chosen policy. Rows come from the "list" parcelable
 * extra sent by the search screen, or, when the "flag" extra is "one", from a POST to the policy
 * search endpoint with blank criteria and the stored uid and token. Both paths fill the ListView
 * with an OrderAdapter and route a tapped row by its quote URL. An empty URL opens
 * OrderDetailActivity with the row id; otherwise LibDetailActivity opens with the URL and flag
 * "plan". The right header button opens OrderSearchActivity for a new search.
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
import com.alrovio.kb.adapter.OrderAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.OrderBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OrderListActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.lv)
    ListView mLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("查询结果");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.search));
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderSearchActivity.class);
                startActivity(intent);
            }
        });
        // Only the "one" flag starts a network fetch and keeps the search button; any other value,
        // or no flag, hides the button.
        String flag = getIntent().getStringExtra("flag");
        if ("one".equals(flag)) {
            requestDatas();
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        // Null when the launcher sent no "list" extra; the guard below then sets no adapter, and
        // only the network response, if one was requested, can fill the view.
        final List<OrderBean.DataBean> list = getIntent().getParcelableArrayListExtra("list");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (list != null && list.size() > 0) {
            mLv.setAdapter(new OrderAdapter(mContext, list));
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A row with no quote URL opens the policy detail tabs by id; a row with one
                    // opens LibDetailActivity on that URL with flag "plan". i indexes the list
                    // captured here, which is also the adapter's data.
                    String quoteUrl = list.get(i).getQuoteUrl();
                    if (TextUtils.isEmpty(quoteUrl)) {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("id", list.get(i).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LibDetailActivity.class);
                        intent.putExtra("url", quoteUrl);
                        intent.putExtra("flag", "plan");
                        startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * Fetches policies for the stored user with all three search criteria sent empty. uid and
     * token come from SpUtils, and yun_id and third_cid fall back to fixed values when nothing is
     * stored. The loading dialog shown first is dismissed in both callbacks.
     */
    private void requestDatas() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.insurer.example/rest/ebao/api/v1/policy/search")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("policy_num", "")
                .addParams("con_name", "")
                .addParams("con_num", "")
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
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        try {
                            // An err of 0 means success. Any other code shows the server's info
                            // text and returns; err 1304 also opens the login dialog through
                            // DialogUtils.goLogin.
                            final OrderBean mData = JSONUtil.fromJson(response, OrderBean.class);
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                                if (mData.getErr() == 1304) {
                                    DialogUtils.goLogin(mContext);
                                }
                                return;
                            }
                            // A non-empty result replaces any adapter already set from the intent
                            // list, so network data wins when both exist. An empty result leaves
                            // the current list untouched.
                            if (mData != null && mData.getData().size() > 0) {
                                mLv.setAdapter(new OrderAdapter(mContext, mData.getData()));
                                mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Reads rows from mData, the fetched response captured as
                                        // final, so clicks follow the fetched list and not the
                                        // intent list.
                                        String quoteUrl = mData.getData().get(i).getQuoteUrl();
                                        if (TextUtils.isEmpty(quoteUrl)) {
                                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                            intent.putExtra("id", mData.getData().get(i).getId());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mContext, LibDetailActivity.class);
                                            intent.putExtra("url", quoteUrl);
                                            intent.putExtra("flag", "plan");
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }

                        } catch (Exception e) {
                            // Any exception while parsing or handling the body ends here with a
                            // parse-failure toast.
                            Log.e("TAG", e.toString());
                            ToastUtils.showToast(mContext, "数据解析失败");
                        }
                    }
                });
    }

    @Override
    protected void requestData() {

    }
}
