/*
 * Shows the signed-in user's plan books in a paged XRecyclerView, asking a POST endpoint for ten
 * rows per page with the stored uid and the page number mPage. Scrolling to the end increments
 * mPage, sets mLoadMore and calls requestData. parseData then appends or replaces rows and ends
 * the footer's loading state, stepping mPage back when a later page fails or comes back empty. A
 * confirmed long press deletes a plan, and an EventBus FlagBean whose urls is "plan_open" opens
 * one; after either succeeds, the list resets to page 1 and reloads. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MyPlanAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.MsIntroduceBean;
import com.alrovio.kb.bean.PlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 我的计划书
 */

public class MyPlanListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.xrv_news)
    XRecyclerView mXrv;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    /**
     * Server page number, starting at 1. It goes up before a load-more request and back down when
     * that request errors, returns no rows or returns error 1400/1401, so the next scroll asks for
     * the same page again.
     */
    private int mPage = 1;
    /**
     * Set to true by a load-more and back to false by the page-1 reload after a delete or open.
     * parseData uses it to choose between appending and replacing rows.
     */
    private boolean mLoadMore = false;
    private MyPlanAdapter mAdapter;
    /**
     * Holds the list returned by mAdapter.getData() during an append. The new rows are added to
     * that object in place before it is passed back to setData.
     */
    private List<PlanBean.DataBean> mTempList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("我的计划书");
        EventBus.getDefault().register(this);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // Pull-to-refresh is off, which is why onRefresh is empty. Only load-more moves through
        // the pages.
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);
        mAdapter = new MyPlanAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // With page 1 shown, scrolling to the end requests p=2 in append mode.
                mPage = mPage + 1;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        // 计划书点击事件
        mAdapter.setOnItemClickListener(new MyPlanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String pid,String title) {
                Intent intent=new Intent(mContext,MakePlanDetailActivity.class);
                intent.putExtra("mPlanId",pid);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });

        mAdapter.setOnOnItemLongClickListener(new MyPlanAdapter.OnItemLongClickListener() {
            @Override
            public boolean OnItemLongClickListener(View view, final String pid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此计划书吗?");
                // With the dialog not cancelable, only one of the two buttons can close it.
                builder.setCancelable(false);
                // The button labelled 确定 sits in the negative slot and runs the delete. 取消 sits in
                // the positive slot and only dismisses.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       requestDeleteData(pid);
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
                // Reports the long press to the adapter as handled.
                return true;
            }
        });
    }

    //　请求删除计划书网络请求
    private void requestDeleteData(String pid) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/bao/del_plan")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("mongo_id",pid+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            // A successful delete reloads from page 1 in replace mode.
                            // setIsnomore(false) re-enables the footer in case an earlier short
                            // page had turned it off.
                            if (mData.getErr() == 0) {
                                mPage = 1;
                                mLoadMore = false;
                                mXrv.setIsnomore(false);
                                requestData();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            // Runs whether parsing succeeded, showed the server message or threw.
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

    @Override
    protected void requestData() {
        // Sends uid, page p and a fixed pagesize of 10. The 10 must stay in step with the
        // short-page check in parseData.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/bao/my_books")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).get(SpUtils.uid, ""))
                .addParams("p",mPage+"")
                .addParams("pagesize","10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // A failed load-more steps mPage back so the next scroll retries the same
                        // page. Both completion calls stop whichever spinner is showing.
                        if (mLoadMore) {
                            mPage = mPage - 1;
                        }
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading is reached on
                        // every response.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            PlanBean mData = JSONUtil.fromJson(response, PlanBean.class);
            if (mData.getErr() == 0) {
                if (mLoadMore) {
                    // An empty later page shows a toast, steps the page back and ends the footer's
                    // loading state, then returns before the adapter calls below.
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无更多数据");
                        mPage = mPage - 1;
                        mXrv.loadMoreComplete();
                        return;
                    } else {
                        // Fewer than 10 rows means the last page. With 23 plans, the pages hold
                        // 10, 10 and 3, and page 3 turns the footer off. With exactly 20, page 3
                        // comes back empty and takes the branch above instead.
                        if (mData.getData().size() < 10) {
                            mXrv.setIsnomore(true);
                        }
                        mTempList = mAdapter.getData();
                        // Appends the new page after the existing rows.
                        mTempList.addAll(mTempList.size(), mData.getData());
                        mAdapter.setData(mTempList);
                    }
                } else {
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "暂无数据");
                    }
                    // Page 1 replaces whatever was shown, even with an empty list.
                    mAdapter.setData(mData.getData());
                }
                // Reached by both the append and the replace path. The empty-later-page path has
                // already returned.
                mAdapter.notifyDataSetChanged();
                mXrv.refreshComplete();
                mXrv.loadMoreComplete();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                // For 1400 or 1401, rows are cleared only on a first-page load, and a failed
                // load-more keeps what is shown and steps the page back. Any other error code
                // clears the list.
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    } else {
                        mPage = mPage - 1;
                        mXrv.loadMoreComplete();
                    }
                } else {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                    mXrv.refreshComplete();
                    mXrv.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // If parsing throws, only a toast is shown. mPage is not stepped back, and the
            // completion calls run only if they ran before the throw.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    public void onClick(View view) {
        // Only the back bar is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(FlagBean bean) {
        if ("plan_open".equals(bean.getUrls())) {
            bean.getPosition();
            // The event's id is sent to the open endpoint as mongo_id.
            requestOpenData(bean.getId());
        }
    }

    private void requestOpenData(String id) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/bao/open_plan")
                .addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).get(SpUtils.uid, ""))
                .addParams("mongo_id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseOpenData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseOpenData(String response) {
        try {
            MsIntroduceBean mData = JSONUtil.fromJson(response, MsIntroduceBean.class);
            // An opened plan resets to page 1 and reloads, the same way a delete does.
            if (mData.getErr() == 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                mPage = 1;
                mLoadMore = false;
                mXrv.setIsnomore(false);
                requestData();
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events posted after destruction are not
        // delivered here.
        EventBus.getDefault().unregister(this);
    }
}
