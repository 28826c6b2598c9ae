/*
 * Shows the user's profile header and the list of products they have collected, and lets them
 * remove one. initView fills the header from saved preferences and registers for EventBus;
 * requestData fetches the collected list, and responseData puts it into the adapter and ListView.
 * When a FlagBean with flag "dele" arrives, its position is stored and a confirm dialog opens;
 * confirming posts a removal for the product at that position in mData and, on success, reloads
 * the list. The list must have loaded before a removal, because the request reads the id and name
 * from mData.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ProductAdapter1;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.base.BaseBean;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.lv_coll)
    ListView mLvColl;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    /**
     * Last reply accepted by responseData; the removal request indexes its data list with
     * position.
     */
    private ProductBean mData;
    private ProductAdapter1 mAdapter;
    /**
     * Row index from the latest FlagBean event, read later when the user confirms the dialog.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_store);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Paired with unregister in onDestroy; the subscriber has to be removed, or the bus keeps
        // a reference to the finished activity.
        EventBus.getDefault().register(this);
        mAdapter = new ProductAdapter1(mContext,"0");
        mLlBack.setOnClickListener(this);
        mTvName.setText(SpUtils.getInstance(mContext).getString(SpUtils.name, ""));
        mTvDesc.setText(SpUtils.getInstance(mContext).getString(SpUtils.mobile, ""));
        // Glide loads the saved avatar URL into the header and shows default_head if the load
        // fails.
        Glide.with(mContext).load(SpUtils.getInstance(mContext).getString(SpUtils.avatar, "")).error(R.drawable.default_head).into(mIvHead);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Sends the saved uid and token with the request; the list type "pro" matches the type
        // used when removing a product.
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/youbao/collect_list")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("kb", KB.kbj("collect_list"))
                .addParams("type", "pro")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        responseData(response);
                        dismissLoading();
                    }
                });
    }

    private void responseData(String response) {
        try {
            ProductBean bean = JSONUtil.fromJson(response, ProductBean.class);
            // On a nonzero err the server's message is shown; only 1400 also empties the list, and
            // any other code leaves the current rows in place.
            if (bean.getErr() != 0) {
                ToastUtils.showToast(mContext, bean.getInfo());
                if (bean.getErr() == 1400) {
                    mData = bean;
                    mAdapter.setData(null);
                    // The adapter is attached to the ListView again on each reply, not only once.
                    mLvColl.setAdapter(mAdapter);
                    //告诉ListView数据发生了变化，刷新页面
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }

            mData = bean;
            mAdapter.setData(mData.getData());
            mLvColl.setAdapter(mAdapter);
            //告诉ListView数据发生了变化，刷新页面
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A reply that fails to parse ends here with a generic message, and the list stays as
            // it was.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the dialog can be built and shown
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean event) {
        Log.e("TAG", event.toString());
        position = event.getPosition();
        // Events with any other flag only update position.
        if ("dele".equals(event.getFlag())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("确定取消收藏此产品?");
            builder.setCancelable(false);
            //设置按钮的点击事件
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    //删除此产品
                    requestDeleteData();
                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // create() builds a dialog that is not kept; show() on the builder creates and
            // displays a new one.
            builder.create();
            builder.show();
        }
    }

    private void requestDeleteData() {
        // The product id and name are read from mData at the stored position, so a position past
        // the end of the list throws here before anything is sent.
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/youbao/collect")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("kb", KB.kbj("collect"))
                .addParams("col_mid", mData.getData().get(position).getId())
                .addParams("type", "pro")
                .addParams("name", mData.getData().get(position).getName())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("TAG", response.toString());
                            BaseBean mBaseBean = JSONUtil.fromJson(response, BaseBean.class);
                            ToastUtils.showToast(mContext, mBaseBean.getInfo());
                            // Code 1304 opens the login prompt through DialogUtils instead of
                            // reloading.
                            if (mBaseBean.getErr() == 1304) {
                                //请登录
                                DialogUtils.goLogin(mContext);
                                dismissLoading();
                                return;
                            }

                            //请求出错
                            if (mBaseBean.getErr() != 0) {
                                dismissLoading();
                                return;
                            }

                            // Only an err of 0 reaches this call, which fetches the whole list
                            // again so the removed product drops out.
                            requestData();
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
