/*
 * Hosts a web page for comparing insurance products and lets that page ask the app to pick a
 * product. initView sets up the title bar, reads an optional pid extra, configures the WebView and
 * loads the compare page, adding pids as a query when a pid is present. The page calls
 * clickOnAndroid through the object registered as demo. A CompareId request opens
 * ChooseProsActivity3 with request code 105, and onActivityResult returns the picked id by calling
 * the page's saved JavaScript callback. mSelectPid carries the id chosen so far between those
 * steps and is cleared whenever navigation stays inside the WebView.
 */
package com.alrovio.kb.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ProsCompareActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvShare;
    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;


    private String mId = "";
    private String mKey = "";
    private String jsCallback = "";
    private String mPid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pros_compare);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("险种对比");

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvShare.setText(getString(R.string.share));
        mTvShare.setVisibility(View.VISIBLE);

        // The label is made visible and then hidden straight after, so the share button stays off
        // screen even though its click handler is set.
        mTvShare.setVisibility(View.GONE);
        mTvShare.setOnClickListener(this);

        // Must come before the load below, because mPid chooses the URL.
        initIntent();
        WebSettings settings = mWvPolicy.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);


        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");

        // An empty pid, which includes a missing extra, loads the bare compare page; otherwise a
        // pid of 12 loads the page with pids=12 in the query.
        if (!TextUtils.isEmpty(mPid)){
            mWvPolicy.loadUrl("https://www.insurance.example/compare/pros?pids=" + mPid);
        }else{
            mWvPolicy.loadUrl("https://www.insurance.example/compare/pros");
        }
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", url);
                // Only https links on the compare host stay in this WebView, with its bridge;
                // any other link is handed to an outside app.
                if ("https".equalsIgnoreCase(Uri.parse(url).getScheme())
                        && "www.insurance.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                    // Drops the pending selection, so the next pick from the new page is not
                    // joined to an id from the old one; a later pick of 7 is then sent as ",7".
                    mSelectPid = "";
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", e.toString());
                    }
                }
                // Returning true in both branches means the WebView never follows a link itself;
                // the host branch reloads the link explicitly.
                return true;
            }
        });
        // The page reaches this object as window.demo.
        mWvPolicy.addJavascriptInterface(new ProsCompareActivity.DemoJavaScriptInterface(), "demo");

    }

    private void initIntent() {
        // getStringExtra returns null when the extra is absent; the check below turns that into
        // "".
        mPid = getIntent().getStringExtra("pid");
        if (TextUtils.isEmpty(mPid)) {
            mPid = "";
        }

    }

    String mSelectPid = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // 105 is the request code clickOnAndroid uses for ChooseProsActivity3; any other
                // code, or a null data Intent, is ignored.
                case 105:
                    try {

                        String pid = data.getStringExtra("pid");
                        JSONObject jsonObject = new JSONObject();

                        // With mSelectPid 3 and a picked pid 8, the page receives {"pid":"3,8"};
                        // mSelectPid then becomes 8, so a further pick of 9 sends "8,9".
                        jsonObject.put("pid", mSelectPid + "," +pid);
                        Log.e("TAG", jsonObject.toString() + "---" + jsCallback);
                        // The page's callback gets null as its first argument and the JSON text,
                        // wrapped in single quotes, as its second.
                        mWvPolicy.loadUrl("javascript:" + jsCallback + "(null,'" + jsonObject.toString() + "')");
                        mSelectPid = pid;

                    } catch (JSONException e) {
                    }

                    break;
            }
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
            case R.id.ftv_top_right: //分享
                ShareUtils.share(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.app_name), "www.insurance.example");
                break;
        }
    }

    private class DemoJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(String str, String jsCallback) {
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG", "click--" + mId);


            Log.e("TAG", "a=" + str + "---" + jsCallback);
            ProsCompareActivity.this.jsCallback = jsCallback;
            PolicyBean bean = JSONUtil.fromJson(str, PolicyBean.class);
            if (bean == null) return;
            Log.e("TAG", String.valueOf(bean.getMethod()));
            if ("CompareId".equals(bean.getMethod())) {
                Intent intent = new Intent(mContext, ChooseProsActivity3.class);

                // A non-empty id is both passed to the picker as mNoPid and kept in mSelectPid,
                // which onActivityResult places in front of the picked id.
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    intent.putExtra("mNoPid", bean.getData().getId());
                    mSelectPid = bean.getData().getId();
                }
                startActivityForResult(intent, 105);
            }
        }
    }


}
