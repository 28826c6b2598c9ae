/*
 * Shows one of three remote pages in a WebView, chosen by the flag extra, and lets page JavaScript
 * drive the screen. initView configures the settings, loads the page whose key matches flag and
 * registers a bridge object named demo. The page calls clickOnAndroid with a JSON string whose
 * method field either closes the screen or shares the URL that was loaded. flag is read both when
 * loading and when sharing.
 */
package com.alrovio.kb.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.weight.ProgressWebView;

public class ZygjWebActivity extends BaseActivity {

    @Bind(R.id.wb)
    ProgressWebView webview;
    /**
     * initView sets this from the intent, and it becomes null when no extra was given. The
     * literal-first equals calls below tolerate that null.
     */
    private String flag = "";
    private String mB;
    private PolicyBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_web);
    }

    @SuppressLint("JavascriptInterface")
    @Override

    protected void initView() {
        mContext = this;
        flag = getIntent().getStringExtra("flag");
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Mixed-content mode exists from API 21, and this condition applies it only on API 22 and
        // above.
        if(Build.VERSION.SDK_INT >21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.getSettings().setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webview.setWebViewClient(new MyWebViewClient());
        // 启用JS
        webview.getSettings().setJavaScriptEnabled(true);
        // 垂直滚动条不显示
        webview.setVerticalScrollBarEnabled(false);
        // Only tbgz, hkyh and bqgz load a page. Any other flag, including null, loads nothing.
        if ("tbgz".equals(flag)) {
            webview.loadUrl("https://www.app.example/exhibition/underwrite_rule");
        }
        if ("hkyh".equals(flag)) {
            webview.loadUrl("https://www.app.example/exhibition/pay_bank");
        }
        if ("bqgz".equals(flag)) {
            webview.loadUrl("https://www.app.example/exhibition/preserve_rule");
        }
        // 注册供页面 JS 调用的 "demo" 接口
        webview.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    @Override
    protected void requestData() {

    }


    /**
     * Setting any WebViewClient keeps link navigation inside this WebView instead of handing it to
     * another app.
     */
    private class MyWebViewClient extends WebViewClient {

    }

    private class DemoJavaScriptInterface {

        /**
         * Page script calls this as demo.clickOnAndroid(json, B), and it runs on a WebView
         * background thread rather than the main thread. If parsing yields null, the call does
         * nothing. A method of Goback finishes the activity. For example, Share with flag hkyh
         * shares the pay_bank URL.
         */
        @JavascriptInterface
        public void clickOnAndroid(final String json, String B) {
            Log.e("TAG", "a=" + json + "---" + B);
            mB = B;
            bean = JSONUtil.fromJson(json, PolicyBean.class);
            if (bean == null) return;
            Log.e("TAG", String.valueOf(bean.getMethod()));
            //判断传过去的值
            if ("Goback".equals(bean.getMethod())) {
                finish();

            }
            if ("Share".equals(bean.getMethod())) {
                if ("tbgz".equals(flag)) {
                    ShareUtils.share(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.app_share), "https://www.app.example/exhibition/underwrite_rule");
                }
                if ("hkyh".equals(flag)) {
                    ShareUtils.share(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.app_share), "https://www.app.example/exhibition/pay_bank");
                }
                if ("bqgz".equals(flag)) {
                    ShareUtils.share(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.app_share), "https://www.app.example/exhibition/preserve_rule");
                }
            }
        }
    }
}
