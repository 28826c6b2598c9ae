/*
 * Shows a searchable, paged list of companies fetched from a server and returns the tapped company
 * to the calling screen. initView sets up the list, the search box and the clear button. Each of
 * these updates the paging state (mKeyWord, mPage, mLoadMore) and then calls requestData, which
 * posts the query and passes the reply to parseData. parseData either replaces the adapter's rows
 * for a new query or appends them for a further page. endFailedLoad undoes the page step when a
 * further page fails, and picking a row returns result code 100 and finishes.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CompanytAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.CompanyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseCompanyActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ftv_top_right)
    FontTextView mTVRight;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;

    private CompanytAdapter mAdapter;
    /**
     * Sent as company_name on every request. It changes only on a search action or the clear
     * button, so further pages keep the last submitted query even if the box has been edited
     * since.
     */
    private String mKeyWord = "";
    /**
     * True when the current request fetches a further page. parseData uses it to choose append
     * over replace, and endFailedLoad uses it to decide whether to roll mPage back.
     */
    private boolean mLoadMore = false;
    /**
     * 1-based page number sent as p. Scrolling to the end moves it from 1 to 2, and a failed fetch
     * of that page puts it back to 1.
     */
    private int mPage = 1;
    private boolean isPrepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_company1);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText(getString(R.string.choose_company));
        mTVRight.setVisibility(View.VISIBLE);
        mTVRight.setOnClickListener(this);

        // Only the bottom load-more gesture is enabled, which is why onRefresh can stay empty.
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new CompanytAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so requestData sends the next one;
                // endFailedLoad undoes the step if the request or its reply fails.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });

        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CompanytAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid, String id) {
                Intent intent = new Intent();
                intent.putExtra("name", mypid);
                intent.putExtra("cid", id);
                setResult(100, intent);
                finish();
            }
        });

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        // A new search restarts at page 1 in replace mode and re-enables
                        // load-more, which an earlier short page or a 1400/1401 error may have
                        // switched off.
                        mKeyWord = mEtSearch.getText().toString().trim();
                        mPage = 1;
                        mLoadMore = false;
                        mTempProList.clear();
                        mXrv.setIsnomore(false);
                        requestData();
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The delete button shows while the box has text. Clearing the box calls this
                // again with an empty string, which hides it.
                if (str.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvVoice.setVisibility(View.GONE);
                    // A new listener replaces the previous one on every edit. A tap empties the
                    // box and the keyword, then reloads page 1 with load-more re-enabled.
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                mEtSearch.setText("");
                                mKeyWord = "";
                                mPage = 1;
                                mLoadMore = false;
                                mTempProList.clear();
                                mXrv.setIsnomore(false);
                                requestData();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    mTvDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Working list for appending pages. After a further page it holds the list returned by the
     * adapter's getData, and each search or clear empties it.
     */
    List<CompanyBean.DataBean> mTempProList = new ArrayList<>();

    @Override
    protected void requestData() {
        // The indicator shown here is dismissed in both callbacks.
        showLoading(getString(R.string.request_network));
        // Sends the stored uid and token, the keyword, the page and a fixed page size of 20, which
        // parseData's short-page check relies on. yun_id and third_cid fall back to fixed defaults
        // when none are stored.
        OkHttpUtils.post().url("https://www.insureapp.example/api/youbao/get_company")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("get_company"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("company_name", mKeyWord)
                .addParams("p", mPage + "")
                .addParams("pagesize", "20")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData catches its own exceptions, so dismissLoading still runs after a
                // malformed reply.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                // Network failures also roll back the page step and end the list's loading state.
                endFailedLoad();
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            CompanyBean mData = JSONUtil.fromJson(response, CompanyBean.class);
            // A non-zero err shows the server's info text. Codes 1400 and 1401 also stop further
            // loads until a new search or clear.
            if (mData.getErr() != 0) {
                endFailedLoad();
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    mXrv.setIsnomore(true);
                }
            } else {
                // For a further page, an empty page shows a toast, and any page shorter than 20
                // marks the end. For example, 7 rows on page 3 stops further loads.
                if (mLoadMore) {
                    if (mData.getData().size() == 0)
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    if (mData.getData().size() < 20)
                        mXrv.setIsnomore(true);
                    mTempProList = mAdapter.getData();

                    // New rows go after the adapter's current rows, and the combined list is
                    // handed back to the adapter.
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    mAdapter.setData(mTempProList);
                } else {
                    // A first page replaces all rows and an empty result passes null. No
                    // short-page check is made here, so load-more stays on after a first page of
                    // fewer than 20 rows.
                    if (mData.getData().size() == 0) {
                        mAdapter.setData(null);
                    } else {
                        mAdapter.setData(mData.getData());
                    }
                }
                // Both completion calls run so the list leaves its loading state whichever gesture
                // started the request.
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            }
        } catch (Exception e) {
            // Any exception while reading or applying the reply shows a generic error and rolls
            // back the page step like a network failure.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            endFailedLoad();
        }
    }

    private void endFailedLoad() {
        // Only a further-page step is undone, and never below page 1. A failed fetch of page 3
        // leaves mPage at 2, so the next scroll asks for page 3 again.
        if (mLoadMore && mPage > 1) {
            mPage--;
        }
        mXrv.refreshComplete();
        mXrv.loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        // Only the top-right button is handled here, and it closes the screen without setting a
        // result.
        switch (v.getId()) {
            case R.id.ftv_top_right:
                finish();
                break;
        }
    }
}
