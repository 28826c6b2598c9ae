/*
 * Builds a detail screen whose top bar title depends on the launching intent's "title" extra and
 * whose body is a WebView set to fit the screen. initView calls initIntent first, then shows the
 * back button and a red share button, and sets the WebView's viewport, layout and default font
 * size. Back presses close the screen through onClick.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.weight.FontTextView;

/**
 * 新闻资讯详情   产品详情
 */
public class BannerDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mFtvRight;
    @Bind(R.id.tv_title)
    TextView mTvNewTitle;
    @Bind(R.id.wv_policy)//代表一个webView控件
    WebView mWebView;
    @Bind(R.id.tv_date)
    TextView mTvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mFtvRight.setVisibility(View.VISIBLE);
        mFtvRight.setTextColor(getResources().getColor(R.color.red));
        mFtvRight.setText(getString(R.string.share));
        mFtvRight.setOnClickListener(this);
        WebSettings settings = mWebView.getSettings();//返回Webview的设置状况
        // A wide viewport plus overview mode lets the page follow its own viewport width and open
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(false);      //隐藏滚动条
        //设置加载的页面自适应手机屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // This call replaces the NARROW_COLUMNS setting just above, so SINGLE_COLUMN is the layout
        // that takes effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //动态设置文字大小
        int fontSize = (int) (getResources().getDimension(R.dimen.text_size2)
                / getResources().getDisplayMetrics().scaledDensity);
        // getDimension returns pixels scaled by density, so 14sp at 3x gives 42; dividing by
        // scaledDensity gives back 14. WebSettings pins values outside 1–72.
        settings.setDefaultFontSize(fontSize);

    }

    private void initIntent() {
        String titles = getIntent().getStringExtra("title");//上一个界面传过来的title标识符
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            getIntent().getStringExtra("type");
        }
        // equals is called on the literal, so a missing extra needs no null check; any value other
        // than "news" or "product" keeps the layout's default title.
        if ("news".equals(titles)) {
            mTvTitle.setText("新闻详情");
        }
        if ("product".equals(titles)) {
            mTvTitle.setText("产品详情");
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is matched here; any other view that uses this listener does
        // nothing.
        if (id == R.id.top_ll_back) {
            finish();
        }
    }
}
