/*
 * Shows an HTML fragment passed in the starting Intent inside a WebView, under a title bar whose
 * text also comes from the Intent. initView first reads the extras through initIntent, then wires
 * the back button, hides the right-hand share label and loads the fragment with a stylesheet in
 * front of it. When the flag extra equals one fixed terms label, a bottom bar shows the title with
 * a .PDF suffix, and tapping it opens the url extra in another app. The WebView is measured again
 * once a page finishes loading.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.weight.FontTextView;

public class ProductWvActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Prepended to content before loading, so every p element in the fragment is drawn in grey;
     * this is plain string concatenation, not a full document.
     */
    public static final String CSS_STYLE = "<style>"
            + "p {color:#666666;}" + "</style>";

    @Bind(R.id.webview)
    WebView webview;
    /**
     * Set by initIntent; each of the three becomes "" when its extra is missing or empty, so later
     * code never sees null.
     */
    private String content = "";
    private String tit = "";
    private String url = "";
    @Bind(R.id.tv_title)
    TextView mTvTitleBot;
    @Bind(R.id.tv_pdf)
    TextView mTvPdf;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ll_bottom)
    LinearLayout mLLBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_product_wv);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Must run before loadDataWithBaseURL below, because it fills content; called later, the
        // page would load empty.
        initIntent();

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvRight.setVisibility(View.GONE);
        mTvRight.setText(getString(R.string.share));


        // With a null base URL the fragment has no origin to resolve relative links against.
        webview.loadDataWithBaseURL(null, CSS_STYLE + content, "text/html",
                "utf-8", null);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Both specs are UNSPECIFIED with size 0, so measure lets the WebView size itself
                // to its loaded content rather than to a bound set by its parent.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // 重新测量

                webview.measure(w, h);
            }
        });

    }

    private void initIntent() {

        // Local, unlike the fields: it only sets the top title and decides whether the PDF bar is
        // shown.
        String flag = "";
        if (TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            flag = "";
        } else {
            flag = getIntent().getStringExtra("flag");
        }
        content = TextUtils.isEmpty(getIntent().getStringExtra("content")) ? "" : getIntent().getStringExtra("content");
        tit = TextUtils.isEmpty(getIntent().getStringExtra("tit")) ? "" : getIntent().getStringExtra("tit");
        url = TextUtils.isEmpty(getIntent().getStringExtra("url")) ? "" : getIntent().getStringExtra("url");

        mTvTitle.setText(flag);

        // Only this exact label turns on the bottom bar; for any other flag mLLBottom keeps its
        // layout visibility and mTvPdf gets no listener.
        if ("详细条款".equals(flag)) {
            mTvTitleBot.setText(tit + ".PDF");

            mLLBottom.setVisibility(View.VISIBLE);

            mTvPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty url makes the tap do nothing; otherwise the url is handed to
                    // whichever app handles ACTION_VIEW for it.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        }


    }

    @Override
    protected void requestData() {

    }

    /**
     * Only mLlBack is registered with this listener, so the back id is the only one that arrives
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
