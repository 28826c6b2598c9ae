/*
 * Shows, and optionally edits, the remark of one record identified by the "id" extra. initView
 * reads the remark, userId and id extras and picks a mode. With no userId, the bottom bar is shown
 * and the text can be edited; otherwise the remark, or "暂无备注", is shown read-only and the bar is
 * hidden. Save and delete post to the same remark endpoint with the same parameters, differing
 * only in the remark sent. Both responses go through parseData, which closes the screen when err
 * is 0.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AllPBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RemarkActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_clear)
    LinearLayout mLlClear;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.ll_sure)
    LinearLayout mLLsure;
    @Bind(R.id.ll_delete)
    LinearLayout mLLDelete;
    /**
     * The record id is sent as "_id" by both save and delete. It is never null after initView,
     * because a missing extra becomes "".
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_remark);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("备注");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlClear.setOnClickListener(this);
        mLLsure.setOnClickListener(this);
        mLLDelete.setOnClickListener(this);
        // Extras are checked with TextUtils.isEmpty, so a missing or empty remark, userId or id
        // each end up as "" rather than null.
        String remark = "";
        if (TextUtils.isEmpty(getIntent().getStringExtra("remark"))) {
            remark = "";
        } else {
            remark = getIntent().getStringExtra("remark");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            getIntent().getStringExtra("type");
        }
        String userId = "";
        if (TextUtils.isEmpty(getIntent().getStringExtra("userId"))) {
            userId = "";
        } else {
            userId = getIntent().getStringExtra("userId");
        }

        id = "";
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = "";
        } else {
            id = getIntent().getStringExtra("id");
        }
        // Editable only when no userId is passed; otherwise show the remark read-only
        if (TextUtils.isEmpty(userId)) {
            mLlBottom.setVisibility(View.VISIBLE);
            mEtContent.setFocusable(true);
            mEtContent.setText(remark);
            if (!TextUtils.isEmpty(remark)) {
                mEtContent.setText(remark);
            }
        } else {
            mLlBottom.setVisibility(View.GONE);
            // The placeholder appears only in read-only mode. The bottom bar with the save button
            // is hidden there, so the placeholder cannot be submitted as a remark.
            if (TextUtils.isEmpty(remark)) {
                mEtContent.setText("暂无备注");
            } else {
                mEtContent.setText(remark);
            }
            // Making the field unfocusable keeps the read-only remark from being edited.
            mEtContent.setFocusable(false);
        }


    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // Clearing only empties the field locally; nothing is sent until ll_sure is tapped.
            case R.id.ll_clear:
                mEtContent.setText("");
                break;
            case R.id.ll_sure:
                requestSureData();
                break;
            case R.id.ll_delete:
                requestDeleteData();
                break;
        }
    }

    /**
     * Deletion saves an empty remark: the endpoint and parameters match requestSureData except
     * that remark is "". uid and token are read from SpUtils, defaulting to "".
     */
    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/kb/v1/my/team/remark")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("_id", id)
                .addParams("remark", "")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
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
                        ToastUtils.showToast(mContext, "网络请求失败，请重试");
                    }
                });
    }

    /**
     * Sends the trimmed text, so "  note " becomes "note". An all-blank entry is therefore sent as
     * "", which has the same effect as delete.
     */
    private void requestSureData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/kb/v1/my/team/remark")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("_id", id)
                .addParams("remark", mEtContent.getText().toString().trim())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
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
                        ToastUtils.showToast(mContext, "网络请求失败，请重试");
                    }
                });
    }

    /**
     * err == 0 counts as success: a toast is shown and the activity finishes. A non-zero err shows
     * the server's info text and keeps the screen open for another try. A parse failure shows the
     * data-error toast. The calling callback dismisses the loading dialog after this returns.
     */
    private void parseData(String response) {
        try {
            AllPBean mData = JSONUtil.fromJson(response, AllPBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            ToastUtils.showToast(mContext, "操作成功");
            finish();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
