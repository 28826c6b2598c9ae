/*
 * Hosts a plan-building web page loaded from the URL passed as the "pid" extra, and links that
 * page to native screens through a JavaScript bridge registered as "demo". The page calls
 * clickOnAndroid with a JSON command and a callback name. A "plandetail" SkipAction opens
 * ProPlanSkipActivity, and GetClientInfo opens ClientListActivity1 for a result. onActivityResult
 * then passes the chosen client id back into the page by calling the saved callback name. The
 * share control sends the same URL out through ShareUtils.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.graphics.Bitmap;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ProPlanActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTopRight;
    @Bind(R.id.wv_policy)
    WebView mWvPolicy;
    private PolicyBean bean;
    /**
     * Holds the "pid" extra, which is used as the page URL for loadUrl and for sharing.
     */
    private String mPid = "";
    private String mId = "";
    private String mKey = "";
    /**
     * Name of the page's JavaScript callback. It is saved from the second argument of
     * clickOnAndroid and used in onActivityResult to return the picked client.
     */
    private String mB = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_make_plan);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("制作计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // initIntent must run before loadUrl below; otherwise mPid is still "" when the page
        // loads.
        initIntent();
        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to the
        // network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setBuiltInZoomControls(true);

        mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
        mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
        mWvPolicy.loadUrl(mPid);
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same WebView and returning true keeps navigation
                // inside the activity instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.e("TAG", "fail-" + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("TAG", "url_fin" + url);
            }
        });

        // Page scripts reach the bridge as demo.clickOnAndroid(a, b).
        mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
        mTopRight.setOnClickListener(this);
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setText(getString(R.string.share));
        mTopRight.setTextColor(getResources().getColor(R.color.blue));
    }

    private void initIntent() {
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_top_right:
                // Shares the page URL held in mPid with a fixed title and the app's share text.
                ShareUtils.share(mContext,"计划书详情", mContext.getString(R.string.app_share),mPid);
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 is the request code used when the client list is opened for GetClientInfo; other
        // results, and a null Intent, are ignored.
        if (data != null && requestCode == 114) {
            try {
                String pid = data.getStringExtra("pid");
                JSONObject object = new JSONObject();
                object.put("id", pid);
                Log.e("TAG", object.toString() + "---" + mB);
                // For example, with mB equal to "cb" and a picked pid of "42", this runs
                // javascript:cb(null,'{"id":"42"}'), passing the result as a JSON string in the
                // second argument.
                mWvPolicy.loadUrl("javascript:" + mB + "(null,'" + object.toString() + "')");
            } catch (JSONException e) {
            }
        }
    }

    private class DemoJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(String a, String b) {
            // Rereads uid and key from storage on each call so that they track the latest stored
            // values.
            mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
            mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
            Log.e("TAG", "a=" + a + "---" + b);
            // mB is overwritten on every call, so the client-list result goes to the callback
            // named in the most recent bridge call.
            mB = b;
            bean = JSONUtil.fromJson(a, PolicyBean.class);
            // Input that does not parse into a PolicyBean is ignored.
            if (bean == null) return;
            Log.e("TAG", String.valueOf(bean.getMethod()));
            // The two checks are separate ifs, but a given method value can match at most one of
            // them.
            if ("SkipAction".equals(bean.getMethod()) && bean.getData() != null && "plandetail".equals(bean.getData().getName())) {
                Intent i = new Intent(mContext, ProPlanSkipActivity.class);
                // Without urls, the skip screen is started with no "url" extra.
                if (!TextUtils.isEmpty(bean.getData().getUrls())) {
                    i.putExtra("url", bean.getData().getUrls() + "");
                }
                startActivity(i);
            }

            if ("GetClientInfo".equals(bean.getMethod())) {
                Intent i = new Intent(mContext, ClientListActivity1.class);
                i.putExtra("flag", "plan");
                // The picked client comes back through onActivityResult with request code 114.
                startActivityForResult(i, 114);
            }
        }
    }
}
