/*
 * Shows the text of one clause: initView reads the "pid" extra and wires the header buttons,
 * requestData posts that pid to the server, and parseData fills the name label and renders the
 * returned rights HTML in a WebView. requestData relies on initIntent having set mPid; if it has
 * not, the initial empty pid is sent. The header delete button asks for confirmation before
 * returning to MainActivity.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.AppManager;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClauseDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClauseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prepended to the rights HTML in parseData, so every p element in the WebView is drawn in the
     * gray #797979.
     */
    public static final String CSS_STYLE = "<style>" +
            "p {" +
            "color:#797979;" +
            "}" +
            "</style>";
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.rl_read_guide)
    RelativeLayout mRlGuide;
    @Bind(R.id.ftv_left_delete)
    FontTextView mTvDelete;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.wv_datail)
    WebView mWvDetail;
    private String mPid = "";
    private ClauseDetailBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("条款详情");
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mRlGuide.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvDelete.setVisibility(View.VISIBLE);
    }

    private void initIntent() {
        // TextUtils.isEmpty covers both a missing extra, which reads as null, and an empty one, so
        // mPid is never null when it is sent.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Besides pid, the post carries yun_id and third_cid from SpUtils, each falling back to a
        // fixed default when nothing is stored; both callbacks end by dismissing the loading
        // dialog shown just above.
        OkHttpUtils.post().url("https://www.insurance-portal.example/api/kuai/pro_rights")
                .addHeader("client", "android")
                .addParams("pid", mPid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // parseData catches its own exceptions, so dismissLoading is still reached when
                // the body cannot be parsed.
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

    private void parseData(String responseBody) {
        try {
            mData = JSONUtil.fromJson(responseBody, ClauseDetailBean.class, mContext);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // Only the first data entry is shown; an empty list makes get(0) throw, which
                // lands in the catch below and shows data_error instead.
                mTvName.setText(mData.getData().get(0).getName());
                // With a null base URL the page is just the style block followed by the rights
                // markup, decoded as UTF-8.
                mWvDetail.loadDataWithBaseURL(null, CSS_STYLE + mData.getData().get(0).getRights() , "text/html",  "utf-8", null);
                mWvDetail.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // 重新测量
                        int w = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        // Size 0 with UNSPECIFIED sets no limit on either axis, so the WebView
                        // measures itself to the full size of its content once the page has
                        // loaded.
                        mWvDetail.measure(w, h);
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.rl_read_guide:
                break;
            case R.id.ftv_left_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确认返回首页吗？");
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Finishes the activities AppManager holds and then opens MainActivity
                            // from this one; an exception from either call is only printed.
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(new Intent(ClauseDetailActivity.this, MainActivity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
                break;
        }
    }
}
