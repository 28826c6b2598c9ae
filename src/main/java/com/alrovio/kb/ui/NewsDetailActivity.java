/*
 * Shows one news article. initIntent reads the title, article id and flag. initView then
 * configures the WebView, loads the matching share page and posts to the matching detail API. The
 * page supplies the body, while the API reply, through parseData, fills the headline, view count
 * and date and collects the image URLs. MyWebViewClient injects a script that sends image taps
 * through the imagelistener bridge to PhotoBrowserActivity along with those URLs. The loading
 * dialog opened in initView closes when the page finishes or a request fails, and onDestroy
 * detaches and destroys the WebView.
 */
package com.alrovio.kb.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.NewsBean;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.FileUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY = "title";
    /**
     * Request code for the single-Uri upload path used below API 21 in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code for the Uri[] upload path used from API 21 on.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Pending callback for the pre-21 path; onActivityResult delivers at most one result to it and
     * then nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Image URLs that parseData finds in the article HTML and hands to the photo browser; null
     * until a reply has been parsed.
     */
    private String[] imageUrls;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mFtvRight;
    @Bind(R.id.tv_title)
    TextView mTvNewTitle;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    /**
     * Article records from the API; only the first is read, and share checks the list for null or
     * empty before using it.
     */
    private List<NewsBean.DataBean> mDatas;
    /**
     * Both default to "" so URL building and the "top" comparison never meet null.
     */
    private String id = "";
    private String flag = "";
    private String mIsCollect = "";
    @Bind(R.id.wv_policy)
    WebView mWebView;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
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
        // Opened first and closed by onPageFinished or by a request's onError, not by a successful
        // API reply.
        showLoading("正在加载中");

        // Must run before the URL choice below, which reads id and flag.
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mFtvRight.setVisibility(View.VISIBLE);
        mFtvRight.setTextColor(getResources().getColor(R.color.blue));
        mFtvRight.setText(getString(R.string.share));
        mFtvRight.setOnClickListener(this);

        // The star control gets text and a listener but ends INVISIBLE, so it keeps its space in
        // the toolbar without being shown.
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        mTvRight1.setVisibility(View.INVISIBLE);
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));

        WebSettings ws = mWebView.getSettings();
        ws.setLoadWithOverviewMode(true);
        // JavaScript must be on for the injected image-click script and the imagelistener bridge
        // to run.
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        // Wide viewport together with overview mode lays the page out at its own width and scales
        // it to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // setMixedContentMode exists only from API 21, hence the guard; compatibility mode lets
        // some http content load inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // These later calls override the earlier ones, so the zoom controls end up displayed on
        // screen.
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(true);

        // Only a flag of exactly "top" picks the headline page and the top_detail API: with id "7"
        // it loads top_detail_v1?news_mid=7. Any other flag, including "", uses news_detailv1 and
        // news_detail.
        if ("top".equals(flag)) {
            mWebView.loadUrl("https://www.app-host.example/share/top_detail_v1?news_mid=" + id);
            requestTopDatas();//最热头条
        } else {
            mWebView.loadUrl("https://www.app-host.example/share/news_detailv1?news_mid=" + id);
            requestDatas();
        }

        // The name must match window.imagelistener in the injected script and the name removed in
        // onDestroy.
        mWebView.addJavascriptInterface(new MJavascriptInterface(), "imagelistener");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * 最热头条
     */
    private void requestTopDatas() {
        // Posts the headline request signed by KB.kb for the top_detail action, with uid, yun_id
        // and third_cid read from SpUtils, or their fallbacks when nothing is stored.
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/you/top_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("top_detail", mContext))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("news_mid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Success does not close the dialog; that waits for the page to finish
                        // loading.
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * 普通头条
     */
    private void requestDatas() {
        // Same request as requestTopDatas but for the news_detail action and endpoint; both
        // replies go through parseData.
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/you/news_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_detail", mContext))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("news_mid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private class MJavascriptInterface {

        @JavascriptInterface
        public void openImage(String img) {
            Log.e("TAG", "img-" + img);
            // Passes the whole imageUrls array together with the tapped image's src, so the
            // browser can show that image among the others.
            Intent intent = new Intent(mContext, PhotoBrowserActivity.class);
            intent.putExtra("imageUrls", imageUrls);
            intent.putExtra("curImageUrl", img);
            startActivity(intent);
        }
    }

    private void initIntent() {
        String titles = getIntent().getStringExtra(KEY);
        // isEmpty treats a missing extra and an empty one alike, storing "" for both.
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        Log.e("TAG", "id" + id);
        mTvTitle.setText(titles);
    }

    /**
     * Loading is started from initView once flag has chosen the endpoint, so this hook does
     * nothing.
     */
    @Override
    protected void requestData() {

    }

    private void parseData(String response) {
        try {
            // Any exception in this block, such as from an empty data list or a missing
            // create_timed, falls to the catch and shows data_error.
            NewsBean mData = JSONUtil.fromJson(response, NewsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                // mDatas is stored before element 0 is read. An empty list therefore still lands
                // here, the get(0) below throws into the catch, and a later share tap finds the
                // list empty and does nothing.
                mDatas = mData.getData();
                mTvNewTitle.setText(mDatas.get(0).getName());
                // Concatenating with "" turns the numeric view count into text.
                mTvNum.setText("" + mDatas.get(0).getView());
                // The timestamp's seconds are formatted by DateUtil.timesFive.
                mTvDate.setText(DateUtil.timesFive(mDatas.get(0).getCreate_timed().getSec()));
                imageUrls = FileUtil.returnImageUrlsFromHtml(mDatas.get(0).getContent());
                mIsCollect = mDatas.get(0).getIs_col() + "";
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                // Sharing waits for a parsed reply, since the share title is the first record's
                // name.
                if (mDatas == null || mDatas.isEmpty()) {
                    break;
                }
                if ("top".equals(flag)) {
                    // Shares the same URL the WebView loaded for this flag and id.
                    ShareUtils.share(mContext, mDatas.get(0).getName(), mContext.getString(R.string.app_share), "https://www.app-host.example/share/top_detail_v1?news_mid=" + id);
                } else {
                    ShareUtils.share(mContext, mDatas.get(0).getName(), mContext.getString(R.string.app_share), "https://www.app-host.example/share/news_detailv1?news_mid=" + id);//新闻
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Clears the whole window's view tree before the normal finish, which also takes the
        // WebView off screen.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops loading, drops the bridge and detaches the WebView before destroy(); the parent
        // check covers a WebView that is already out of its parent.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("imagelistener");
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From API 21 on, only REQUEST_SELECT_FILE with a pending uploadMessage is handled. The
        // callback is nulled after one delivery so it cannot fire twice.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode != REQUEST_SELECT_FILE) return;
            if (uploadMessage == null) return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            // A cancelled pick, or one without data, hands null to the callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs the image-click script twice per page. At start it reaches only images already in the
     * document; at finish it covers the loaded page, just before the dialog closes.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListener(view);
            dismissLoading();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            addImageClickListener(view);
        }


        // 为网页中的图片注册点击事件，交给 imagelistener 打开图片
        private void addImageClickListener(WebView webView) {
            // Each pass overwrites every img's onclick, so running it twice still leaves one
            // handler per image; this.src gives the resolved image URL that openImage receives.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].onclick=function()    " +
                    "  {          " +
                    "window.imagelistener.openImage(this.src);      " +
                    "}  " +
                    "}" +
                    "})()");
        }
    }
}
