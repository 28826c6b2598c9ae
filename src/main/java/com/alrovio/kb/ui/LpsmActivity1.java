/*
 * Shows one item passed in through the launching Intent: an icon, a name, a phone number, a web
 * text and an HTML body in a WebView. initView sets up the title bar and WebView, then calls
 * initIntent to read the extras and make the phone text dial. requestData is empty, so the screen
 * fetches nothing itself.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;

public class LpsmActivity1 extends BaseActivity {
    @Bind(R.id.iv_icon)
    CircleImageView mIvIcon;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_web)
    TextView mTvWeb;
    @Bind(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lpsm1);
    }

    @Override
    protected void initView() {
        // mContext is assigned here because initIntent later hands it to Glide, CallUtil and
        // ToastUtils.
        mContext = this;
        mTvTitle.setText("理赔说明");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With the next line, the HTML lays out at its own viewport width and is zoomed out to
        // fit. Network images are not blocked and file access is enabled.
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);   //自适应屏幕
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        //不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        // Runs last so the WebView settings above are already in place before initIntent loads
        // content.
        initIntent();


    }


    @Override
    protected void requestData() {

    }

    private void initIntent() {
        Intent intent = getIntent();
        // Each extra that is missing or empty becomes an empty string, so the setText and load
        // calls below never receive null.
        String icon = TextUtils.isEmpty(intent.getStringExtra("icon")) ? "" : intent.getStringExtra("icon");
        String name = TextUtils.isEmpty(intent.getStringExtra("name")) ? "" : intent.getStringExtra("name");
        final String tel = TextUtils.isEmpty(intent.getStringExtra("tel")) ? "" : intent.getStringExtra("tel");
        String web = TextUtils.isEmpty(intent.getStringExtra("web")) ? "" : intent.getStringExtra("web");
        String code = TextUtils.isEmpty(intent.getStringExtra("code")) ? "" : intent.getStringExtra("code");

        mTvName.setText(name);
        mTvTel.setText(tel);
        mTvWeb.setText(web);
        // If icon is empty or fails to load, the default_head drawable is shown instead.
        Glide.with(mContext).load(icon).error(R.drawable.default_head).into(mIvIcon);
        // code is treated as the page's HTML source, and an empty code gives a blank page.
        mWebView.loadDataWithBaseURL(null, code, "text/html", "utf-8", null);

        mTvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tel is final so the listener can capture it. An empty number shows a short
                // no-phone toast instead of opening the call dialog.
                if (!TextUtils.isEmpty(tel)) {
                    CallUtil.callToDialog(mContext, tel);
                } else {
                    ToastUtils.showToast(mContext, "暂无电话");
                }

            }
        });


    }
}
