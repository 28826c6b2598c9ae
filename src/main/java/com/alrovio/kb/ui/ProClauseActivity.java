/*
 * Fetches one clause by id and shows its name and HTML rule text, with a control that opens a
 * reading guide for it. initView reads the "pid" extra into mPid. requestData posts mPid as
 * clause_id, together with the stored uid, token and other saved values, and hands the response to
 * parseData, which fills mData, the name view and the WebView. onClick reads mData later, so the
 * guide only receives the clause's file and id once a successful response has arrived.
 */
package com.alrovio.kb.ui;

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
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClauseDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ProClauseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Goes in front of the rule HTML so that its single rule gives p elements a fixed text colour.
     */
    public static final String CSS_STYLE = "<style>" +
            "p {color:#797979;}" +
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
    /**
     * Starts empty and is replaced by the "pid" extra when one is present; it is sent to the
     * server as clause_id.
     */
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
        mTvDelete.setVisibility(View.GONE);

    }

    private void initIntent() {
        // A null extra and an empty extra both become "", so mPid is never null when it is passed
        // to addParams.
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));

        // yun_id and third_cid fall back to fixed defaults when nothing is stored, while uid and
        // token fall back to empty strings; the loading dialog shown above is dismissed in both
        // callbacks.
        OkHttpUtils
                .post()
                .url("https://api.example/api/youbao/AppGetClause")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("AppGetClause"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("clause_id", mPid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData runs before dismissLoading, so the indicator stays up until
                        // the views are filled.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                        ToastUtils.showToast(mContext, getString(R.string.data_error));
                    }
                });
    }

    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, ClauseDetailBean.class, mContext);
            // An err of 0 means success, and only the first element of data is shown. An empty
            // data list or a null parse result throws here and ends in the catch below, which
            // shows the generic data-error toast.
            if (mData.getErr() == 0) {
                mTvName.setText(mData.getData().get(0).getName());
                String spec;
                spec = mData.getData().get(0).getRule();
                // With a null base URL and a null history URL, the HTML string is loaded directly;
                // CSS_STYLE comes first so its rule applies to the whole fragment.
                mWvDetail.loadDataWithBaseURL(null,
                        CSS_STYLE + spec,
                        "text/html", "utf-8", null);
                mWvDetail.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Measuring with UNSPECIFIED on both axes lets the WebView compute the
                        // size its finished content wants, with no limit from the parent.
                        int w = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mWvDetail.measure(w, h);

                    }

                });

            } else {
                // A non-zero err shows the server's info text instead and leaves the name and
                // WebView unchanged.
                ToastUtils.showToast(mContext, mData.getInfo());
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
                Intent i = new Intent(mContext, ReadGuideActivity.class);
                // If no response has been parsed yet, or it had no entries, the guide is started
                // without url or pid extras.
                if (mData != null && mData.getData().size() > 0) {
                    i.putExtra("url", mData.getData().get(0).getDetail_file());
                    // Appending "" turns the id into a String extra whatever its declared type.
                    i.putExtra("pid", mData.getData().get(0).getId() + "");
                }
                startActivity(i);
                break;
        }
    }
}
