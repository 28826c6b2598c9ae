/*
 * Shows a list of push messages for the stored user and lets the user open, mark as read or delete
 * one, plus three category rows that each open MessageActivity with a title. requestData posts to
 * the list endpoint with account values read from SpUtils, and parseData stores the response in
 * mData and feeds its items to the adapter. Item clicks and long clicks index into mData by list
 * position, so they depend on a list response having been parsed. onResume and a successful delete
 * both call requestData again, so the list reloads whenever the screen comes back or changes.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MessageAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.NewsBean1;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

public class MessageActivity1 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_3)
    LinearLayout mLl3;
    @Bind(R.id.ll_2)
    LinearLayout mLl2;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Row source for mLv, replaced only through setData in parseData.
     */
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_message1);
    }

    @Override
    protected void initView() {
        // mContext must be set here because the adapter, dialogs, toasts and SpUtils lookups all
        // take it.
        mContext = this;
        mTvTitle.setText("我的消息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);
        mLl3.setOnClickListener(this);
        getIntent().getStringExtra("id");
        // A missing extra yields 0, so opening the screen without a positive notificationId clears
        // the launcher badge count. A positive id leaves the badge as it is.
        int notificationId = getIntent().getIntExtra("notificationId", 0);
        if (notificationId <= 0) {
            ShortcutBadger.removeCount(mContext);
        }
        mAdapter = new MessageAdapter(mContext);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an item whose readed value is the string "0" triggers the read-status
                // request. The detail screen opens in every case, with the item's policyId passed
                // as a string.
                if ("0".equals(mData.getData().getItems().get(position).getReaded())) {
                    requestLogData(mData.getData().getItems().get(position).getId() + "");
                }

                Intent itent = new Intent(mContext, TPolicyDetailActivity.class);
                itent.putExtra("id", mData.getData().getItems().get(position).getPolicyId() + "");
                startActivity(itent);
            }
        });
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int i, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此消息吗");
                builder.setCancelable(false);

                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData(mData.getData().getItems().get(i).getId() + "");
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
                return true;
            }
        });
    }

    /**
     * Deletes one message by id while the loading indicator is shown. If the parsed response has
     * err 0, it toasts success and calls requestData to reload the list. Any other err shows the
     * server's info text, and a parse failure shows the data_error string. The finally block
     * dismisses the indicator on every onResponse path, and onError dismisses it too.
     */
    private void requestDeleteData(String id) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure-app.example/service/third/push/message/remove")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                try {
                    AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                    if (mData.getErr() == 0) {
                        ToastUtils.showToast(mContext, "操作成功");
                        requestData();
                    } else {
                        ToastUtils.showToast(mContext, mData.getInfo());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                } finally {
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

    /**
     * Tells the server that message id has been read. The response is only logged and the list is
     * not reloaded here, so the read state shown changes on the next requestData, such as the one
     * onResume runs.
     */
    private void requestLogData(String id) {
        OkHttpUtils.post()
                .url("https://www.insure-app.example/service/third/push/message/update/read/status")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                dismissLoading();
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
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure-app.example/service/third/push/message/list")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build().execute(new StringCallback() {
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
            }
        });
    }

    /**
     * Holds the last successful list response, whose items the adapter shows. It is null until the
     * first parse succeeds, and the item click handlers read from it.
     */
    private NewsBean1 mData;

    /**
     * Any non-zero err shows the info text and leaves mData and the adapter unchanged, and err
     * 1304 also calls DialogUtils.goLogin. A malformed body or a missing data part throws and ends
     * in the data_error toast, which also leaves the old list in place.
     */
    private void parseData(String response) {
        try {
            NewsBean1 bean = JSONUtil.fromJson(response, NewsBean1.class);
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            // The adapter and mData both come from the same bean, so a clicked position maps to
            // the same item in both.
            mAdapter.setData(bean.getData().getItems());
            mData = bean;
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Rows ll_1 and ll_3 open MessageActivity with only a title extra, while ll_2 also passes
        // flag "1". Any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_1:
                intent = new Intent(mContext, MessageActivity.class);
                intent.putExtra("title", "公司公告");
                startActivity(intent);
                break;

            case R.id.ll_2:
                intent = new Intent(mContext, MessageActivity.class);
                intent.putExtra("title", "保单提醒");
                intent.putExtra("flag","1");
                startActivity(intent);
                break;

            case R.id.ll_3:
                intent = new Intent(mContext, MessageActivity.class);
                intent.putExtra("title", "其他推送");
                startActivity(intent);
                break;

            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * Reloading on each resume also refreshes read states after the user returns from the detail
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }
}
