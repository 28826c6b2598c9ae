/*
 * Shows a single message as HTML in a WebView. initView reads the message id from the intent and
 * sets up the web view. requestData posts that id together with stored account values and a value
 * from KB.kbj, and parseData loads the first returned item's content into the web view with
 * CSS_STYLE in front of it. finish empties the window's view tree before closing.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.util.Log;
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
import com.alrovio.kb.bean.NewsBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

public class MessageDetailActivity extends BaseActivity {


    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.wv)
    WebView mWvPolicy;
    /**
     * Message id taken from the "id" extra, which requestData sends as message_id.
     */
    private String id = "";
    private int notificationId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_child);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("消息详情");
        id = getIntent().getStringExtra("id");
        // Same badge rule as the message list: without a positive notificationId extra, the
        // launcher badge count is removed.
        notificationId = getIntent().getIntExtra("notificationId", 0);
        if (notificationId <= 0) {
            ShortcutBadger.removeCount(mContext);
        }
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLLBack.setVisibility(View.VISIBLE);
        WebSettings webSettings = mWvPolicy.getSettings();
        // JavaScript, wide viewport and overview mode let the server's HTML run scripts and scale
        // to the screen width, and zoom is enabled with the built-in controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);  // 设置可以访问文件
        webSettings.setBuiltInZoomControls(true);  // 设置支持缩放
    }

    @Override
    public void finish() {
        // Removes every child of the decor view, including the WebView, before the activity
        // finishes.
        ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Unlike the list screen, this request carries a token from SpUtils.key and the kb value,
        // and a network error also shows the data_error toast.
        OkHttpUtils.post()
                .url("https://www.insure-app.example/api/youbao/message_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("message_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("message_id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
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
            NewsBean mData = JSONUtil.fromJson(response, NewsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // Only the first element of data is shown, and an empty list throws and is caught as a
            // data error. The HTML mime type with utf-8 makes the string render as a page, with
            // the CSS_STYLE rule applied to its paragraphs.
            mWvPolicy.loadDataWithBaseURL(null, CSS_STYLE + mData.getData().get(0).getContent(), "text/html", "utf-8", null);
            mWvPolicy.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(view, url);
                    // Measuring with UNSPECIFIED specs after the page finishes lets the web view
                    // compute its full content size.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    mWvPolicy.measure(w, h);
                }
            });
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Style block placed before the content so that paragraph text renders in a grey colour.
     */
    public static final String CSS_STYLE = "<style>" + "p {" + "color:" + "#8b8b8b" + ";}</style>";
}
