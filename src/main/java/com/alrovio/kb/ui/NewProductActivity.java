/*
 * Shows a product list that can be filtered by a search keyword and a chosen company, and opens a
 * product's detail screen when a row is tapped. The search box, the clear button and the company
 * picker only change key, comId and mPage, then call requestData. Each response is parsed by
 * parseData, which replaces the list's adapter on success. mData keeps the last successful
 * response so row taps can look up product ids by position.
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

public class NewProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last response with err 0. Row taps index into its list, so it has to match the
     * adapter currently shown.
     */
    private ProductBean mData;
    /**
     * The binder's bind fills these fields, and initView uses them, so binding has to happen
     * before initView runs.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;

    /**
     * Only ever set to 1 in this class, so each request asks for the first page of up to 100
     * products.
     */
    private int mPage = 1;
    private String comId = "";
    /**
     * The picker's current selection, sent back to ChooseCompanyActivity so it can show it again.
     * It starts as "0".
     */
    private String position = "0";
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_new_product);

    }

    @Override
    protected void initView() {
        mContext = this;
        String flag = getIntent().getStringExtra("flag");
        // The "hot" extra picks one title. Any other value, including a missing extra, gets the
        // other title.
        if ("hot".equals(flag)) {
            mTvTitle.setText("热门险种");
        } else
            mTvTitle.setText("新品推荐");
        mTvCompany.setOnClickListener(this);
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent keyEvent) {
                // Only the search action runs a query. The text is trimmed into key, so "  car "
                // is sent as "car", and returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    key = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Once there is text, the clear button appears with a fresh listener. Emptying the
                // box by typing does not hide it again.
                if (s.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing empties the box and the keyword and returns to page 1, then
                            // reloads the list without a name filter.
                            mTvDelete.setVisibility(View.GONE);
                            mEtSearch.setText("");
                            key = "";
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
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // The guard skips taps before any successful load. The tapped position picks the
                // product in mData, and its id is passed as a string extra.
                if (mData != null && mData.getData().size() > 0) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", "" + mData.getData().get(i).getId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_company:
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                intent.putExtra("position", position);
                // Request code 100 is what onActivityResult checks to recognise the company
                // picker's reply.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData() {

        // The loading indicator is dismissed in both onResponse and onError, so it closes whether
        // or not the request succeeds.
        showLoading(getString(R.string.request_network));
        // Sends the keyword as name and the company id as cid. Both start empty, so the first
        // request has no filters.
        OkHttpUtils.post()
                .url("https://www.api.example/api/you/new_pros")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("new_pros"))
                .addParams("name", key)
                .addParams("cid", comId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", "" + mPage)
                .addParams("pagesize", "100")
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
                        dismissLoading();
                    }
                });


    }

    /**
     * On err 0, a new adapter replaces the whole list. On any other err the server's info is
     * shown, and only err 1400 also empties the list. Other errors leave the previous results on
     * screen.
     */
    private void parseData(String response) {
        try {
            ProductBean bean = JSONUtil.fromJson(response, ProductBean.class);
            if (bean.getErr() == 0) {
                mData = bean;
                ProductAdapter1 mAdapter = new ProductAdapter1(mContext, mData.getData(), "1");

                        mLv.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();

            } else {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1400) {
                    if (mLv != null) {
                        mLv.setAdapter(null);
                    }

                }
            }
        } catch (Exception e) {
            // Malformed JSON or a null list ends up here, and the current list stays as it was.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            Log.e("TAG", "liebiao");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data, for example when backed out of, leaves the current filter
        // and list unchanged.
        if (data != null) {
            if (requestCode == 100) {
                String name = data.getStringExtra("name");
                // Saves the picked company's name, position and id, then reloads from page 1 with
                // that company as the filter.
                position = data.getStringExtra("position");
                mTvCompany.setText(name);
                comId = data.getStringExtra("id");
                mPage = 1;
                requestData();

            }
        }
    }

}
