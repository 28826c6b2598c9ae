/*
 * Lets the user pick a product from a paged, searchable list filtered by the company id in the
 * intent, and returns the chosen pid and name with result code 115. Paging state lives in mPage
 * and mLoadMore: a search, clearing the search box and onResume reset to page 1 with mLoadMore
 * false, while the list's load-more callback raises the page and sets mLoadMore true. requestData
 * posts the keyword, company id and page, and parseData either replaces the adapter's data on a
 * first page or appends the reply to the adapter's current list on later pages. When a load-more
 * request fails, mPage is stepped back so the same page is requested again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TgProductAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.utils.DialogUtils;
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

public class TgChooseProductActivity extends BaseActivity {

    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrvPro;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    private TgProductAdapter mAdapter;
    /**
     * Page number sent as p; starts at 1, and only onLoadMore raises it.
     */
    private int mPage = 1;
    /**
     * True while the pending request is for a further page; parseData uses it to append rather
     * than replace, and onError uses it to roll mPage back.
     */
    private boolean mLoadMore = false;
    /**
     * Reassigned in parseData to whatever the adapter's getData returns before the new items are
     * appended.
     */
    private List<ProductBean.DataBean> mTempProList = new ArrayList<>();
    private String mKeyWord = "";
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    /**
     * Company id from the intent, sent as company_id so the product list is limited to that
     * company.
     */
    private String cid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_choose_poli);
    }

    @Override
    protected void initView() {
        mContext = this;
        cid = getIntent().getStringExtra("cid");
        // The company label is hidden on this screen.
        mTvCompany.setVisibility(View.GONE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setCursorVisible(true);//再次点击显示光标
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action the keyboard is hidden, the trimmed text becomes
                // the keyword and paging resets to page 1 before fetching; returning true consumes
                // the action, while any other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();//获取搜索框的内容
                    mLoadMore = false;
                    mPage = 1;
                    mTempProList.clear();
                    requestData();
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
                final String charString = s.toString();
                // The delete button appears once the box has text; its listener is set again on
                // each change, and a click clears the text and keyword, resets paging and reloads
                // page 1.
                if (charString.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTvDelete.setVisibility(View.GONE);
                            mEtSearch.setText("");
                            mKeyWord = "";
                            mPage = 1;
                            mLoadMore = false;
                            mTempProList.clear();
                            requestData();
                        }
                    });
                }
            }
        });
        // The adapter exists before the first requestData, so a reply arriving before setAdapter
        // still has an adapter for parseData to fill.
        mAdapter = new TgProductAdapter(mContext);
        requestData();
        mXrvPro.setLayoutManager(new LinearLayoutManager(mContext));
        mXrvPro.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so onRefresh is left empty and only load-more drives paging.
        mXrvPro.setPullRefreshEnabled(false);
        mXrvPro.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                // e.g. after page 2 has loaded, scrolling to the end sets mPage to 3 and flags the
                // request as a load-more.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrvPro.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TgProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid, String name) {
                Intent intent = new Intent();
                intent.putExtra("pid", pid);
                intent.putExtra("name", name);
                setResult(115, intent);
                finish();
            }
        });
    }

    @Override
    protected void requestData() {
        OkHttpUtils.post()
                .url("https://www.broker.example/api/youbao/get_product")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("get_product"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("name", mKeyWord)
                .addParams("company_id", cid)
                .addParams("p", mPage + "")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Undoes the increment from onLoadMore, e.g. a failed request for page 3
                        // puts mPage back to 2, so the next scroll asks for page 3 again.
                        if (mLoadMore) {
                            mPage--;
                        }
                        // Both completion calls run, so whichever indicator the list is showing
                        // stops after a failure.
                        mXrvPro.refreshComplete();
                        mXrvPro.loadMoreComplete();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ProductBean mData = JSONUtil.fromJson(response, ProductBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) { //登录失效
                    // After the toast, code 1304 opens the login prompt and leaves the list as it
                    // is.
                    DialogUtils.goLogin(mContext);
                } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {//无数据
                    // On a first load this code empties the list; on a later page it keeps the
                    // loaded items and appends any items the reply still carries.
                    if (!mLoadMore) {//首次加载无数据
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrvPro.refreshComplete();
                        mXrvPro.loadMoreComplete();
                    } else {//不是第一次加载无数据
                        mTempProList = mAdapter.getData();
                        if (mTempProList != null && mData.getData() != null) {
                            mTempProList.addAll(mTempProList.size(), mData.getData());
                            mAdapter.setData(mTempProList);
                        }
                        mAdapter.notifyDataSetChanged();
                        mXrvPro.loadMoreComplete();
                    }
                } else {
                    // Any other error code clears the list and stops both indicators.
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    mXrvPro.refreshComplete();
                    mXrvPro.loadMoreComplete();
                }
            } else {
                if (mLoadMore) {
                    // An empty further page shows a no-more-data toast; the append below then adds
                    // nothing.
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    }
                    mTempProList = mAdapter.getData();
                    if (mTempProList != null && mData != null) {
                        mTempProList.addAll(mTempProList.size(), mData.getData());
                        mAdapter.setData(mTempProList);
                    }
                } else {
                    // An empty first page still replaces the list, so earlier results are not
                    // kept.
                    mAdapter.setData(mData.getData());
                }
                // Runs for both the append and replace paths, refreshing the list and ending both
                // indicators.
                mAdapter.notifyDataSetChanged();
                mXrvPro.refreshComplete();
                mXrvPro.loadMoreComplete();
            }
        } catch (Exception e) {
            // A reply that cannot be parsed shows a generic error toast and leaves the adapter's
            // data unchanged.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTempProList is not cleared here because a first-page reply replaces the adapter data
        // instead of appending to it.
        mPage = 1;
        mLoadMore = false;
        requestData();
    }
}
