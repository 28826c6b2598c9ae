package com.alrovio.kb.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.alrovio.kb.R;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Children's age, height and weight table (儿童年龄身高体重对照表) from the tool menu. The table is
 * HTML from child_detail, shown in the same web layout as MessageDetailActivity (activity_child);
 * the title is the "flag" extra.
 */
public class ChildActivity extends MessageDetailActivity {

    /**
     * Replaces the message set-up entirely: no message id and no badge handling here.
     */
    @Override
    protected void initView() {
        mContext = this;
        String flag = getIntent().getStringExtra("flag");
        mTvTitle.setText(TextUtils.isEmpty(flag) ? "儿童年龄身高体重对照表" : flag);
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url(Urls.child_detail)
                .addHeader("client", "android")
                .addParams("kb", KB.kb("child_detail"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseChildData(response);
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
     * The HTML is the "content" of data, where data is either a list (its first entry is shown)
     * or a single object; a plain string data is taken as the HTML itself. A non-zero err shows
     * the server's info.
     */
    private void parseChildData(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("err", -1) != 0) {
                ToastUtils.showToast(mContext, json.optString("info"));
                return;
            }
            Object data = json.opt("data");
            String content;
            if (data instanceof JSONArray) {
                content = ((JSONArray) data).getJSONObject(0).optString("content");
            } else if (data instanceof JSONObject) {
                content = ((JSONObject) data).optString("content");
            } else {
                content = json.optString("data");
            }
            mWvPolicy.loadDataWithBaseURL(null, CSS_STYLE + content, "text/html", "utf-8", null);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
