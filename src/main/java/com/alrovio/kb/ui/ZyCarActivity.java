/*
 * Hosts a web page inside a ProgressWebView under a title bar, keeps every in-page navigation
 * inside that view, and lets web file inputs pick images from the device. initView sets the title,
 * back handling and web settings, installs the chrome client that starts a picker activity, and
 * then loads the page. The picker result comes back through onActivityResult, which hands it to
 * the pending callback that matches the request code and then clears that callback. The back bar
 * and the hardware back key follow one rule: step back through web history, and close the activity
 * only when there is none.
 */
package com.alrovio.kb.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.alrovio.kb.weight.ProgressWebView;

public class ZyCarActivity extends BaseActivity {

    @Bind(R.id.wv_policy)
    ProgressWebView mWvPolicy;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    /**
     * Pending single-Uri callback from the older file-chooser hooks; it is held until
     * onActivityResult completes it with one Uri or with null.
     */
    private  ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for pickers started from the older hooks; it must differ from
     * REQUEST_SELECT_FILE so that the two result paths stay apart.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Pending multi-Uri callback from onShowFileChooser (API 21 and up); it is completed and set
     * back to null after each result.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zy_car);
    }

    @Override
    protected void initView() {
        // A missing or empty "title" extra falls back to the fixed default title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("车险");
        }else{
            mTvTitle.setText(title);

        }
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the web view has history, back steps one page back; on the first page it
                // closes the activity.
                if (mWvPolicy.canGoBack()) {
                    mWvPolicy.goBack();
                } else {
                    finish();
                }
            }
        });
        WebSettings webSettings = mWvPolicy.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView 的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // Fixes the page text at 100% so the system font scale does not resize it.
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setCacheMode(webSettings.LOAD_DEFAULT); //根据cache-control 去决定是否从网络上取数据。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, an HTTPS page may not load any HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The chrome client is installed before the first load, so file inputs on the first page
        // already route to the pickers below.
        setH5Camera(mWvPolicy);
        mWvPolicy.loadUrl("https://agent-portal.example/login");
        mWvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.e("TAG",url);
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }
        });

    }

    @Override
    protected void requestData() {

    }

    /**
     * 调用系统相册
     * @param mWebView
     */
    void setH5Camera(WebView mWebView) {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // The one-, two- and three-argument openFileChooser forms carry no @Override because
            // WebChromeClient declares none of them publicly; older platform WebViews call them
            // for file inputs. Each stores the single-Uri callback and opens an image-only
            // chooser.
            protected void openFileChooser(ValueCallback uploadMsg,
                                           String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A callback that is still pending is completed with null first, because the
                // WebView expects one answer per callback and the new chooser replaces the old
                // one.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The platform builds the picker intent from the page's accept types and capture
                // setting.
                Intent intent = fileChooserParams.createIntent();
                try
                {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e)
                {
                    // When no activity can handle the intent, the callback is dropped, and
                    // returning false tells the WebView that no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(ZyCarActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult( Intent.createChooser( intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // From API 21 on, only REQUEST_SELECT_FILE is handled and every other code is ignored
        // without a message. Below API 21 the legacy code is handled, and any other code shows the
        // failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult turns the result into a Uri array, or into null when it is not
                // RESULT_OK. For example, RESULT_CANCELED yields null, which tells the page that
                // nothing was chosen; the callback is then cleared so that it is answered only
                // once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing returned intent yields null; otherwise the result is
            // the single picked Uri.
            Uri result = intent == null || resultCode != ZyCarActivity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override//设置回退，覆盖默认返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back-bar listener and consumes the back key in both branches, so the default
        // back handling never runs for it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWvPolicy.canGoBack()) {
                mWvPolicy.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
