/*
 * Shows an about page built on BaseActivity's hooks. setContentview inflates the layout, initView
 * fills the header and loads a web page into the WebView, and requestData does nothing. The header
 * fields are filled by the ButterKnife binder, so initView relies on binding having happened
 * first.
 */
package com.alrovio.kb.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.SpUtils;

public class AboutMeActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_about_me);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关于我们");
        mLLBack.setVisibility(View.VISIBLE);
        // The back area in the header simply closes this screen.
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView mWebView = (WebView) findViewById(R.id.wv_policy);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);

        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        // Overrides the earlier setBuiltInZoomControls(false); only the last value set takes
        // effect.
        webSettings.setBuiltInZoomControls(true);

        // Mixed content mode exists only from Lollipop; this lets http images, not http scripts,
        // load inside an https page.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The stored yun_id preference becomes the yid query value, with "296" used when none has
        // been saved.
        mWebView.loadUrl("https://www.app-vendor.example/app/profile/index.html?yid=" + SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"));
    }

    @Override
    protected void requestData() {

    }
}
