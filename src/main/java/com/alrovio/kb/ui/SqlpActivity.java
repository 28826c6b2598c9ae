/*
 * Lets the user search claim entries by insurance-company keyword, page through the results and
 * open a detail screen for a tapped entry. initView wires the search box, its clear icon and the
 * paging list; each of these resets or advances the shared paging state (mKeyWord, mPage,
 * mLoadMore) and then calls requestData, which posts that state to the server. parseData reads the
 * reply and either replaces the adapter's list for a first page or appends to it for a later one.
 * Failures on a load-more undo the page increment so the same page is asked for again.
 */
package com.alrovio.kb.ui;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.SqlpAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.SqlpBean;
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

public class SqlpActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrvPro;

    /**
     * Sent as groupName; it changes only on a keyboard search or when the clear icon resets it.
     */
    private String mKeyWord = "";//理赔搜索关键字
    /**
     * 1-based page number sent as p; onLoadMore raises it before the request, and every failure
     * path of a load-more lowers it back.
     */
    int mPage = 1;
    /**
     * True only while the current request was started by onLoadMore; parseData uses it to choose
     * append or replace, and the error paths use it to decide whether to roll mPage back.
     */
    private boolean mLoadMore = false;//是否为加载更多
    /**
     * During a load-more this is reassigned to the list the adapter returns, and new items are
     * appended to that list in place.
     */
    private List<SqlpBean.DataBean> mTempProList = new ArrayList<>();
    private SqlpAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_sqlp);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("申请理赔");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mEtSearch.setHint("请输入保险公司");
        mTvVoice.setVisibility(View.GONE);

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        //监听软键盘搜索事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //请求搜索数据
                    try {
                        // A new search starts over: trimmed keyword, page 1, the no-more flag
                        // cleared so the list can page again, and mLoadMore false so parseData
                        // replaces instead of appending.
                        mKeyWord = mEtSearch.getText().toString().trim();
                        mPage = 1;
                        mTempProList.clear();
                        mLoadMore = false;
                        mXrvPro.setIsnomore(false);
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
                // The clear icon follows the untrimmed text length, so even a single space shows
                // it.
                String trim = s.toString();
                if (trim.length() > 0) {
                    //显示删除按钮
                    mTvDelete.setVisibility(View.VISIBLE);
                    // A new click listener is set on every edit while text is present and replaces
                    // the previous one; clearing the box fires afterTextChanged again with length
                    // 0, which hides the icon, then page 1 is reloaded with an empty keyword.
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                mTvDelete.setVisibility(View.GONE);
                                mEtSearch.setText("");
                                mKeyWord = "";
                                mPage = 1;
                                mTempProList.clear();
                                mLoadMore = false;
                                mXrvPro.setIsnomore(false);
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

        mAdapter = new SqlpAdapter(mContext);
        mXrvPro.setLayoutManager(new LinearLayoutManager(mContext));
        // Only bottom load-more is enabled; pull-to-refresh is off, which is why onRefresh is
        // empty.
        mXrvPro.setLoadingMoreEnabled(true); //开启加载更多
        mXrvPro.setPullRefreshEnabled(false);
        mXrvPro.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, reaching the end makes mPage 2 and sends p=2; if
                // that request fails, mPage goes back to 1 and the next load-more asks for page 2
                // again.
                mPage++;
                mLoadMore = true; //加载更多
                requestData();
            }
        });
        mXrvPro.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SqlpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid) {
                Intent intent = new Intent(mContext, LpsmActivity.class);
                intent.putExtra("id", pid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        // The loading indicator is shown for every page request, and both callbacks dismiss it.
        showLoading(getString(R.string.request_network));
        // pagesize 50 is the same size parseData uses to decide that a page was the last one.
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/you/compensate_tool")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate_tool"))
                .addParams("groupName", mKeyWord)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", mPage + "")
                .addParams("pagesize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        if (mLoadMore) {
                            mPage--;
                            mXrvPro.loadMoreComplete();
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
            SqlpBean mData = JSONUtil.fromJson(response, SqlpBean.class);
            // A nonzero err shows the server's info text; for 1400 or 1401 a first-page request
            // also empties the list, and either of those codes re-enables paging.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrvPro.refreshComplete();
                        mXrvPro.loadMoreComplete();
                    }

                    mXrvPro.setIsnomore(false);
                }
                // Any nonzero err during a load-more rolls the page back and stops the footer
                // spinner, and the method returns without touching the data.
                if (mLoadMore) {
                    mPage--;
                    mXrvPro.loadMoreComplete();
                }
                return;
            }

            if (mLoadMore) {
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无更多数据");
                }

                // A page shorter than 50 items marks the list as having no more: for example, 50
                // items and then 12, so the second call sets the flag.
                if (mData.getData().size() < 50) {
                    mXrvPro.setIsnomore(true);
                }
                //加载更多
                mTempProList = mAdapter.getData();
                if (mTempProList != null && mData != null) {
                    // Appends the new page after the existing items and gives the same list back
                    // to the adapter.
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    mAdapter.setData(mTempProList);
                }
            } else {
                // An empty first page returns before notifying the adapter, so it keeps whatever
                // it showed before.
                if (mData.getData().size() == 0) {
                    //未加载到数据
                    return;
                }
                //第一次加载，或刷新
                mAdapter.setData(mData.getData());
            }

            mAdapter.notifyDataSetChanged();
            mXrvPro.refreshComplete();
            mXrvPro.loadMoreComplete();

        } catch (Exception e) {
            // A parse failure ends here; a load-more is rolled back just as on a network error.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            if (mLoadMore) {
                mPage--;
                mXrvPro.loadMoreComplete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
