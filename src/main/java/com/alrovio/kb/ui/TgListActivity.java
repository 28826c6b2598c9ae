/*
 * Lists rows fetched twenty at a time from the deposit_list endpoint for the id_number received in
 * the launching Intent, and shows them in an XRecyclerView with load-more on and pull refresh off.
 * onResume and a successful delete both reset paging to page 1 and call requestData, so the list
 * is rebuilt each time the screen comes back to the foreground. Scrolling to the end raises mPage,
 * sets mLoadMore and requests again. parseData reads mLoadMore to choose between replacing the
 * adapter's rows and appending to them. Failure paths step mPage back so the next load-more asks
 * for the same page.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TgListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.TgListBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TgListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    /**
     * True while the pending request was started by load-more; parseData and onError read it, and
     * onResume and successful deletes set it back to false.
     */
    private boolean mLoadMore = false;
    /**
     * One-based page number sent as the p parameter; e.g. after a resume and two successful
     * load-mores it is 3, and a third load-more that fails goes to 4 and back to 3.
     */
    private int mPage = 1;
    /**
     * On load-more this becomes the adapter's own list, so new rows are appended to that same
     * list; the adapter then gets a copy, so the resets that clear this leave its rows alone.
     */
    private List<TgListBean.DataBean.PolicyDetailBean> mTempProList = new ArrayList<>();
    private TgListAdapter mAdapter;
    /**
     * Filter sent with every list request and forwarded to the detail and creation screens;
     * initView keeps it non-null.
     */
    private String id_number="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单托管");
        // TextUtils.isEmpty covers both a missing extra and an empty one, so a null value is never
        // added as a request parameter.
        id_number = TextUtils.isEmpty(getIntent().getStringExtra("id_number"))?"":getIntent().getStringExtra("id_number");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("新建");
        mTvRight.setOnClickListener(this);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        // With pull refresh off, the empty onRefresh below goes unused, and reloading comes from
        // onResume and deletes instead.
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new TgListAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back if the request fails.
                mPage++;
                // Marks the coming response as a further page, so parseData appends it instead of
                // replacing the list.
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        //点击查看详情
        mAdapter.setOnItemClickListener(new TgListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid, String cid) {
                // The detail screen gets the tapped row's mypid and cid plus this screen's
                // id_number.
                Intent intent = new Intent(mContext, TgDetailActivity.class);
                intent.putExtra("id", mypid);
                intent.putExtra("cid", cid);
                intent.putExtra("id_number",id_number);
                startActivity(intent);
            }
        });
        //长点删除
        mAdapter.setOnItemLongClickListener(new TgListAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClickListener(View view, int position, final String id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此保单吗");
                builder.setCancelable(false);
                // The negative button carries the confirming label and performs the delete, while
                // the positive one only dismisses; the dialog is not cancelable, so one of the two
                // must be pressed.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData(id);
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();

            }
        });
    }

    /**
     * Posts the row id to del_deposit with the stored uid and token; here yun_id and third_cid
     * fall back to fixed defaults when not stored, while requestData falls back to empty strings.
     * The loading indicator is dismissed either by parseDeleteData or by onError.
     */
    private void requestDeleteData(final String id) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance.example/api/youbao/del_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("del_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseDeleteData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * On err 0 it resets paging the same way onResume does and reloads page 1; otherwise it shows
     * the server's info text. The finally block dismisses the indicator on every branch, including
     * a parse exception.
     */
    private void parseDeleteData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
            if (mData.getErr()==0){
                mPage = 1;
                mLoadMore = false;
                mXrv.setIsnomore(false);
                mTempProList.clear();
                requestData();
            }else{
                ToastUtils.showToast(mContext,mData.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        } finally {
            dismissLoading();
        }
    }

    /**
     * Runs on first display and on each return from the detail or creation screen, so rows added
     * or changed there appear without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        mLoadMore = false;
        // Re-enables load-more that a short last page may have switched off.
        mXrv.setIsnomore(false);
        mTempProList.clear();
        requestData();
    }

    /**
     * Sends the page number, a fixed pagesize of 20 and id_number; the same 20 is the threshold
     * parseData uses to decide that no pages remain.
     */
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance.example/api/youbao/deposit_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("p", "" + mPage)
                .addParams("pagesize", "20")
                .addParams("id_number", id_number)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, ""))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", e.toString());
                        dismissLoading();
                        // Only a load-more failure steps the page back and ends the footer's
                        // loading state; a failed first-page load leaves mPage at 1 and the list
                        // as it was.
                        if (mLoadMore) {
                            mPage--;
                            mXrv.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Rows come from data[0].policy_detail, and only the first element of data is read.
     */
    private void parseData(String response) {


        try {
            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
            if (mData.getErr() == 0) {

                if (mLoadMore) {
                    // Counts this page's rows, treating an empty data array as 0. Example: 7 rows
                    // is fewer than 20, so load-more is switched off; exactly 20 keeps it on, and
                    // if the next page then comes back empty the no-more toast shows.
                    int rows = mData.getData().size() == 0 ? 0 : mData.getData().get(0).getPolicy_detail().size();
                    if (rows == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                    }
                    if (rows < 20) {
                        mXrv.setIsnomore(true);
                    }
                    mTempProList = mAdapter.getData();
                    if (mData.getData().size() > 0) {
                        mTempProList.addAll(mTempProList.size(), mData.getData().get(0).getPolicy_detail());
                    }
                    mAdapter.setData(new ArrayList<>(mTempProList));
                } else {
                    // A first-page load replaces the adapter content outright, and an empty data
                    // array clears it through setData(null).
                    if (mData.getData().size() == 0) {
                        mAdapter.setData(null);
                    } else {
                        mAdapter.setData(mData.getData().get(0).getPolicy_detail());
                    }
                }

                mAdapter.notifyDataSetChanged();
                // Both completion calls run whichever way the request started, so neither the
                // header nor the footer is left in its loading state.
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mLoadMore) {
                    mXrv.loadMoreComplete();
                }

                // 1304 hands off to the login flow; 1400 and 1401 empty the list on a first-page
                // load, and in both of those cases load-more is switched off.
                if (mData.getErr() == 1304) {

                    DialogUtils.goLogin(mContext);
                } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        if (mXrv != null) {
                            mAdapter.setData(null);
                            mAdapter.notifyDataSetChanged();
                            mXrv.refreshComplete();
                            mXrv.loadMoreComplete();
                        }
                    }
                    mXrv.setIsnomore(true);
                }

            }

        } catch (Exception e) {

            // Any exception while parsing, including a null data field, ends here with a toast;
            // a pending load-more is also completed and its page index stepped back.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            if (mLoadMore) {
                mPage--;
                mXrv.loadMoreComplete();
            }
        }
    }

    /**
     * Back finishes the screen. The right-hand button opens the creation screen with id_number,
     * and onResume reloads the list when the user returns.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, AddTgActivity.class);
                intent.putExtra("id_number",id_number);
                startActivity(intent);
                break;
        }
    }
}
