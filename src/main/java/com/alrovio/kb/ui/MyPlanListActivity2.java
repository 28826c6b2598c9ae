/*
 * Shows a plan list from a REST endpoint, filtered by the buyer name from the launching intent and
 * by an optional product-name keyword typed in the search box. initView sets up the title bar, the
 * search box with its clear button, and the list, and it registers for EventBus events.
 * requestData sends the GET and hands the body to parseData, which puts a newly built adapter into
 * the list. A FlagBean event opens a confirmation dialog; its delete choice posts to the server
 * and, on code 200, reloads the list through requestData.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.alrovio.kb.adapter.LibListAdapter;
import com.alrovio.kb.adapter.MyPlanListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.MyPlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPlanListActivity2 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.xrv)
    XRecyclerView mXrv;

    /**
     * Product-name filter sent, URL-encoded, with each request; it stays empty until a search is
     * submitted and the clear button resets it to empty.
     */
    private String mKeyWord = "";
    /**
     * Last parsed list reply; parseData overwrites it on every response.
     */
    private MyPlanBean mData;
    /**
     * Adapter created in initView; it holds the item click listener, which parseData copies onto
     * each replacement adapter through adapter.mListener.
     */
    private MyPlanListAdapter adapter;
    /**
     * Buyer name from the intent's "name" extra, appended to the query as it is.
     */
    private String name="";
    private int mPage = 1;
    private boolean mLoadMore = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_plan_list2);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("我的计划书");
        Log.e("TAG", "id-" + SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
        // The registration made here is undone in onDestroy; it is what lets onMessageEvent below
        // receive FlagBean events on the main thread.
        EventBus.getDefault().register(this);
        name = getIntent().getStringExtra("name");

        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mEtSearch.setHint("请输入产品名称");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setCursorVisible(true);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled: the keyboard is hidden, the
                // trimmed text becomes the keyword and the list reloads. Returning false for other
                // actions leaves them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();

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
                String str = editable.toString();
                // Any non-empty text shows the clear button and installs a fresh click listener on
                // it, replacing the one set on the previous keystroke.
                if (str.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);

                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTvDelete.setVisibility(View.GONE);
                            // Setting empty text re-enters afterTextChanged with length 0, which
                            // changes nothing because the button was hidden just above.
                            mEtSearch.setText("");
                            mKeyWord = "";
                            requestData();
                        }
                    });
                }
            }
        });

        adapter = new MyPlanListAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Loading-more and pull-refresh are both switched off, and each request asks for page 1
        // with 100 rows.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPage++;
                mLoadMore = true;
            }
        });
        mXrv.setAdapter(adapter);
        // This listener sits on the initial adapter so that parseData can hand the same listener
        // to every adapter it builds later.
        adapter.setOnItemClickListener(new LibListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View itemView, String url) {
                Intent it = new Intent(mContext, LibDetailActivity.class);
                it.putExtra("url", url);
                it.putExtra("flag", "plan");
                startActivity(it);
            }
        });
    }


    @Override
    protected void requestData() {
        // Each request always sends pageNumber=1 and pageSize=100. userId and phone default to
        // empty strings, and the yun_id and third_cid headers fall back to fixed values when
        // nothing is stored. Both callbacks dismiss the loading indicator.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.get().addHeader("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addHeader("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .url("https://api.planhost.example/rest/ebao/plan/project?" + "pageNumber=1" +
                        "&pageSize=100" +
                        "&userId=" + SpUtils.getInstance(mContext).getString(SpUtils.uid, "") +
                        "&buyerName=" + name +
                        "&productName=" + Uri.encode(mKeyWord) +
                        "&phone=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // The reply is parsed, and the list updated, before the loading indicator is
                // dismissed.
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

    private void parseData(String response) {
        try {
            // Malformed JSON, or a reply without a data object, throws into the catch below, which
            // shows the generic data-error toast.
            mData = JSONUtil.fromJson(response, MyPlanBean.class);
            if (mData.getCode() == 200) {
                List<MyPlanBean.DataBeanX.DataListBean> list = mData.getData().getDataList();
                // A non-empty list gets a new adapter instead of updating the existing one.
                // refreshComplete and loadMoreComplete reset the list's loading indicators.
                if (list != null && list.size() > 0) {

                    MyPlanListAdapter planAdapter = new MyPlanListAdapter(mContext, list);
                    planAdapter.setOnItemClickListener(adapter.mListener);
                    mXrv.setAdapter(planAdapter);
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                } else {
                    // For a null or empty list the adapter is detached, so no rows remain on
                    // screen.
                    mXrv.setAdapter(null);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Non-200 replies show the server's err text. Only codes 1400 and 1401 also clear
                // the list; any other code keeps the rows already shown.
                ToastUtils.showToast(mContext, mData.getErr());
                if (mData.getCode() == 1400 || mData.getCode() == 1401) {
                    mXrv.setAdapter(null);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.top_ll_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        // flag becomes the last path segment of the delete URL; position is only logged.
        final String flag = bean.getFlag();
        int position = bean.getPosition();
        Log.e("TAG", "flag-" + flag + position);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除此计划书吗?");
        builder.setCancelable(false);
        // The negative button carries the confirm label and starts the delete, while the positive
        // button carries the cancel label and only dismisses. setCancelable(false) means the
        // dialog closes only through one of these two buttons.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestDeleteData(flag);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create();
        builder.show();

    }

    /**
     * Posts the delete for the given flag. On code 200 it shows a success toast and reloads
     * through requestData; any other code shows the server's err text.
     */
    private void requestDeleteData(String flag) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://api.planhost.example/rest/ebao/plan/project/" + flag)
                .addHeader("client", "android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // This local shadows the field, so a delete reply never replaces the
                            // list data held in mData.
                            MyPlanBean mData = JSONUtil.fromJson(response, MyPlanBean.class);
                            if (mData.getCode() == 200) {
                                ToastUtils.showToast(mContext, "操作成功");
                                requestData();
                            } else {
                                ToastUtils.showToast(mContext, mData.getErr());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            // Runs on every onResponse path, including parse failures; onError
                            // dismisses the indicator separately.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

}
