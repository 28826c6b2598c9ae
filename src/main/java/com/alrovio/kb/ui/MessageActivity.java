/*
 * Shows the user's push messages in a list, fetched by a POST whose identity parameters come from
 * SpUtils, and lets the user open, mark read and remove them. requestDatas loads the list, and
 * parseData stores the response in mData and hands its items to MessageAdapter, so list positions
 * index mData's items. A tap reports an unread item to the server and opens TPolicyDetailActivity
 * for its policyId. A confirmed long press removes the item and, on success, reloads. requestData,
 * run on each onResume and after a removal, reloads only once mData exists, so the first load
 * depends on the "flag" extra.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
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

import okhttp3.Call;

public class MessageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bound by the generated MessageActivity$$ViewBinder, so these fields must stay non-private.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.ll_delete)
    LinearLayout mLlDelete;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    private MessageAdapter mAdapter;
    /**
     * Last parsed list response; null until the first response is parsed, and read by the click
     * handlers and by requestData.
     */
    private NewsBean1 mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_message);

    }


    @Override
    protected void initView() {
        // mContext must be set before the SpUtils reads and the adapter use it.
        mContext = this;
        String title = getIntent().getStringExtra("title");
        String flag = getIntent().getStringExtra("flag");
        mTvTitle.setText(title);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.GONE);
        mTvRight.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);

        // Any flag other than "1" leaves mData null, and requestData then never fetches, so the
        // list stays empty.
        if ("1".equals(flag)) {
            requestDatas();
        }
        // requestDatas above is asynchronous, so mAdapter is assigned before parseData can use it.
        mAdapter = new MessageAdapter(mContext);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items whose getReaded() is "0" trigger requestLogData, keyed by the message
                // id.
                if ("0".equals(mData.getData().getItems().get(position).getReaded())){
                    requestLogData(""+mData.getData().getItems().get(position).getId());

                }
                Intent itent = new Intent(mContext, TPolicyDetailActivity.class);
                // The detail screen gets the policy id as a string, e.g. 42 becomes "42".
                itent.putExtra("id", "" + mData.getData().getItems().get(position).getPolicyId());
                startActivity(itent);
            }
        });
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此消息吗");
                builder.setCancelable(false);
                // The negative button carries the confirm label and performs the removal; the
                // positive one only dismisses. position is final so the handler can use it later.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData("" + mData.getData().getItems().get(position).getId());
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
                // Returning true consumes the long press so it does not also count as a tap.
                return true;
            }
        });
    }

    /**
     * Requests page 1 with a page size of 100, so at most the first 100 messages are shown; yun_id
     * and third_cid fall back to fixed defaults when not stored.
     */
    private void requestDatas() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.company.example/service/third/push/message/list")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a bad response.
                        parseData(response);
                        dismissLoading();

                    }

                    // Network failures are only logged; the list is left as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }
    /**
     * Reports a message as read; the response is only logged and the list is not reloaded here, so
     * the change shows after the next requestData.
     */
    private void requestLogData(String id) {
        OkHttpUtils
                .post()
                .url("https://www.company.example/service/third/push/message/update/read/status")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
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
        if (mData != null) {
            requestDatas();
        }
    }

    /**
     * Any exception, from bad JSON or a missing data field, ends in the generic data_error toast.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, NewsBean1.class);
            // On a non-zero err the server's info is shown and the adapter keeps its previous
            // items; 1304 also sends the user to log in.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            mAdapter.setData(mData.getData().getItems());
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此消息吗");
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    /**
     * Removes one message by id and reloads through requestData on success.
     */
    private void requestDeleteData(String messageId) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.company.example/service/third/push/message/remove")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("id", messageId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // This local mData shadows the field, so the list's data is replaced
                            // only by the reload that follows.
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
                            // finally dismisses the loading indicator on success, server error and
                            // parse failure alike.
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
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example back from the detail view, so the list
        // is fetched again once one has loaded.
        requestData();
    }
}
