/*
 * Shows a product list titled hot-selling or new according to the flag extra. The list is loaded
 * by POST and can be filtered by a search keyword and by a company picked in
 * ChooseCompanyActivity. Searching, clearing the box and returning from the company chooser each
 * update mKeyWord, mComId or mPage, then call requestData, whose response goes through parseData
 * into the list. mData holds the list currently shown, so a row click can open
 * ProductDetailActivity with that product's id.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ProductAdapter1;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Handles clicks on the back button and the company selector; the other views use anonymous
 * listeners.
 */
public class HotProductActivity extends BaseActivity implements View.OnClickListener {
    private ProductBean mData;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;
    /**
     * Page number sent as p; reset to 1 whenever the keyword or company changes, so a new filter
     * starts from the first page.
     */
    private int mPage = 1;
    /**
     * Company id sent as cid; stays empty until a company is chosen.
     */
    private String mComId = "";
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    /**
     * Selected index from the chooser, passed back to it on the next open and replaced from its
     * result.
     */
    private String position = "0";
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    /**
     * Keyword sent as name; empty until a search is submitted.
     */
    private String mKeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hot_product);

    }
    @Override
    protected void initView() {
        mContext = this;

        String flag = getIntent().getStringExtra("flag");
        // Any flag other than hot, including a missing one, gives the new-products title.
        if ("hot".equals(flag)) {
            mTvTitle.setText("热销险种");
        }else {
            mTvTitle.setText("新品推荐");
        }
        mTvCompany.setOnClickListener(this);
        /**
         * 获得焦点，光标可用
         */
        mEtSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before reloading, and the keyword is trimmed so
                    // surrounding spaces are not sent.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord =mEtSearch.getText().toString().trim();
                    //按关键字重新请求
                    requestData();
                    // Returning true consumes the search action; other IME actions return false
                    // and keep their default handling.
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
                String trim = s.toString();
                // Every non-empty change shows the delete icon and sets a fresh listener on it;
                // clearing resets keyword and page before reloading the unfiltered list.
                if (trim.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTvDelete.setVisibility(View.GONE);
                            mEtSearch.setText("");
                            mKeyWord = "";
                            mPage = 1;
                            requestData();
                        }
                    });
                }
            }
        });
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row index i is used directly on mData's list, so mData must be the list the
                // adapter shows; the guard ignores clicks while nothing has loaded.
                if (mData != null && mData.getData().size() > 0) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", mData.getData().get(i).getId()+"");
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_company:
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                intent.putExtra("position",position);
                // Request code 100 is the one onActivityResult checks to read the chosen company.
                startActivityForResult(intent, 100);
                break;
        }
    }
    @Override
    protected void requestData() {
        // The loading indicator is dismissed in both callbacks, so it closes after success as well
        // as after a network error.
        showLoading(getString(R.string.request_network));
        // Up to 100 items are requested for page mPage; yun_id and third_cid are read from SpUtils
        // and fall back to the given defaults when not stored.
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/you/hot_pros")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("hot_pros"))
                .addParams("name", mKeyWord)
                .addParams("cid", mComId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("p", "" + mPage)
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        // parseData catches its own failures, so dismissLoading still runs after a
                        // bad response.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }
    /**
     * err 0 replaces the adapter with the new list. Any other err shows the server's info, and
     * 1400 also empties the list. A parse failure, including a null result, shows data_error.
     * mData changes only when the shown list changes, so item clicks match the displayed rows.
     */
    private void parseData(String response) {
        try {
            ProductBean bean = JSONUtil.fromJson(response, ProductBean.class);
            if (bean.getErr() == 0) {
                mData = bean;
                ProductAdapter1 mAdapter = new ProductAdapter1(mContext, mData.getData(),"1");
                mLv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1400) {
                    if (mLv != null) {
                        mLv.setAdapter(null);
                    }
                    mData = null;
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            Log.e("TAG","liebiao");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chooser closed without a result intent leaves the company filter unchanged, and only
        // request code 100 is handled.
        if (data!=null){
            if (requestCode==100){
                String name = data.getStringExtra("name");
                position = data.getStringExtra("position");
                mTvCompany.setText(name);
                // The chosen id becomes cid, and the page resets to 1 before reloading.
                mComId = data.getStringExtra("id");
                mPage=1;
                requestData();
            }
        }
    }
}
