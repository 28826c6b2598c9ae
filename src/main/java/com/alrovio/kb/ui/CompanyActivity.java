/*
 * Shows a company description, passed as an HTML string in the com extra, inside a web view, with
 * a style block in front that colors paragraphs gray. No network request is made, so requestData
 * is empty. When loading finishes, the web view is re-measured with unspecified size so its height
 * fits the content, and onDestroy tears it down.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.weight.ProgressWebView;

/**
 * 查看公司详情
 */

public class CompanyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    //css样式
    public static final String CSS_STYLE = "<style>" + "p {color:#666666;}" + "</style>";
    /**
     * HTML body from the launching intent; a missing value loads just the style block.
     */
    private String com = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_policy);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("公司详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // Must run before the load below, which reads com.
        initIntent();

        WebSettings webSettings = mWvPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setUseWideViewPort(true);// 支持viewport宽视口
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        // Loaded with no base URL, so the string is rendered as standalone HTML.
        mWvPolicy.loadDataWithBaseURL(null, CSS_STYLE + com, "text/html", "utf-8", null);

        // 设置不用系统浏览器打开,直接显示在当前Webview
        mWvPolicy.setWebViewClient(new WebViewClient() {
            //加载完成时

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Unspecified specs let the web view report its full content height.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                //重新测量
                mWvPolicy.measure(w, h);
            }

        });

    }

    private void initIntent() {
        com = TextUtils.isEmpty(getIntent().getStringExtra("com")) ? "" : getIntent().getStringExtra("com");

    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (mWvPolicy != null) {
            // Content and history are blanked, then the view is detached from its parent before
            // being destroyed, in that order; the field is nulled afterward so nothing touches the
            // destroyed view.
            mWvPolicy.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvPolicy.clearHistory();
            ((ViewGroup) mWvPolicy.getParent()).removeView(mWvPolicy);
            mWvPolicy.destroy();
            mWvPolicy = null;
        }
        super.onDestroy();
    }
}
