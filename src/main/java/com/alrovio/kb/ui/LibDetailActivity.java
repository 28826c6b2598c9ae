/*
 * Shows a web page, given by the "url" intent extra, in a WebView from the smtt SDK, and connects
 * that page to native code. initView sets up the view, loads the page and registers a JavaScript
 * object that the page can call to share or to close. It also installs a chrome client that opens
 * file pickers and a view client that sends non-HTTP links to other apps. A picked file comes back
 * through onActivityResult, which passes it to the upload callback the chrome client stored and
 * then clears that callback. The back key first lets the page's onAndroidReturn function handle it
 * before going back in history or closing.
 */
package com.alrovio.kb.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.WebBean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ShareUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;

public class LibDetailActivity extends BaseActivity {

    @Bind(R.id.wv)
    WebView mWv;
    /**
     * Callback for the single-Uri chooser path, set by the openFileChooser overloads and answered
     * and cleared in onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Callback for the multi-Uri path, set by onShowFileChooser and answered with the array from
     * FileChooserParams.parseResult under REQUEST_SELECT_FILE, then cleared.
     */
    public ValueCallback<Uri[]> uploadMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lib_detail);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {
        mContext = this;
        // A missing or empty "url" extra leaves url as the empty string, and that string is still
        // passed to loadUrl.
        String url = "";
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))){
            url="";
        }else {
            url = getIntent().getStringExtra("url");
        }
        getIntent().getStringExtra("flag");

        WebSettings localSettings = mWv.getSettings();
        // JavaScript must be on for the __EBAO_JSSDK bridge and for the onAndroidReturn scripts
        // run below.
        localSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lays the page out at its declared width and then scales
        // it out to fit the screen.
        localSettings.setUseWideViewPort(true);
        localSettings.setLoadWithOverviewMode(true);

        localSettings.setBlockNetworkImage(false);
        localSettings.setAppCacheEnabled(true);
        localSettings.setDomStorageEnabled(true);
        localSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        localSettings.setBuiltInZoomControls(true);
        // Zoom support is off, so the page cannot be zoomed even though built-in zoom controls
        // were enabled on the line above.
        localSettings.setSupportZoom(false);
        localSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        localSettings.setAllowFileAccess(true);
        // 开启 database storage API 功能
        localSettings.setDatabaseEnabled(true);
        // Private app directory named "cache", which getDir creates if it is absent; the database
        // and application cache settings below both use it.
        String cacheDirPath = mContext.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置数据库缓存路径
        localSettings.setDatabasePath(cacheDirPath);
        localSettings.setAppCachePath(cacheDirPath); // 设置 Application Caches 缓存目录
        localSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localSettings.setGeolocationEnabled(true);//允许webview使用定位
        localSettings.setSavePassword(false);//不保存密码，不让第三方获取
        localSettings.setBlockNetworkImage(false);
        localSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        localSettings.setLoadWithOverviewMode(true);
        // API 19 and up draw the view on a hardware layer, and older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            mWv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        Log.e("TAG","url-"+url);
        mWv.loadUrl(url);
        // Page scripts reach DemoJavaScriptInterface through an object named __EBAO_JSSDK, for
        // example by calling __EBAO_JSSDK.callNative with a JSON string.
        mWv.addJavascriptInterface(new DemoJavaScriptInterface(), "__EBAO_JSSDK");
        mWv.evaluateJavascript("javascript:onAndroidReturn()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The value the script returns is only logged.
                Log.e("TAG","s--"+s);
            }
        });
        mWv.setWebChromeClient(new WebChromeClient() {

            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult( Intent.createChooser( i, "File Browser" ), FILECHOOSER_RESULTCODE );

            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // A callback still waiting from an earlier chooser is answered with null first, so
                // that earlier page request ends before the new callback replaces it.
                if(uploadMessage != null){
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker intent from the parameters of the page's file
                // request.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
        mWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("from=cloud")) {
                    url=url.replace("from=cloud","from=JSHB");
                }
                Log.e("TAG","url="+url);
                // Links with any scheme other than http or https are handed through ACTION_VIEW to
                // whichever app handles them, and the exception is ignored if none does. Returning
                // true keeps the WebView from loading these links, while false lets http(s) links
                // load in place.
                if (!url.startsWith("http:")&&!url.startsWith("https:")) {//如果协议不为http则直接启用其他应用
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The view uses a hardware layer while a page loads and goes back to no layer once
                // loading has finished.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("TAG","fail-"+failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; what it actually does is decided later, in the
        // callback, once the page script has answered.
        if (keyCode == KeyEvent.KEYCODE_BACK  ) {
            Log.e("TAG", "back-" + mWv.canGoBack());
            // The script returns true only when the page defines onAndroidReturn, and in that case
            // it also calls it; otherwise it returns false. The callback gets this value as a
            // string. "true" leaves the back action to the page, while anything else steps back in
            // WebView history or, when there is no history, finishes the activity.
            mWv.evaluateJavascript("javascript:(typeof onAndroidReturn === 'function') ? (onAndroidReturn(), true) : false", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.e("TAG","s--"+s);
                    if (!"true".equals(s)) {
                        if (mWv.canGoBack()) {
                            mWv.goBack();
                        } else {
                            finish();
                        }
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void requestData() {

    }
    /**
     * Object exposed to page scripts; callNative decodes its JSON argument into WebBean1 and acts
     * on the action field.
     */
    private class DemoJavaScriptInterface {

        @JavascriptInterface
        public void callNative(final String string) throws JSONException {
            WebBean1 data = JSONUtil.fromJson(string, WebBean1.class);
            Log.e("TAG","action-"+data.getAction());
            // "share" opens sharing with the bean's title and target URL plus a fixed description,
            // and "backAction" closes the activity; any other action is only logged.
            if ("share".equals(data.getAction())){
                ShareUtils.share(mContext, data.getTitle(), "专业保险定制服务平台，寿险、财产险、意健险一应俱全，快保家的超强展业工具。", data.getTargetUrl());
            }else if ("backAction".equals(data.getAction())){
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // REQUEST_SELECT_FILE results go to the array callback, where parseResult gives the picked
        // Uris, or null when the user cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && requestCode == REQUEST_SELECT_FILE) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                //这就是要获取的返回数据
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) {
                return;
            }
            // On the single-Uri path, a cancelled pick or a missing data intent yields null, so
            // the page still receives an answer.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }
    @Override
    public void onResume() {
        // Resumes JavaScript timers and the view when the activity comes to the foreground;
        // onPause pauses both before calling super. Both methods skip the WebView calls when mWv
        // is null.
        if (mWv != null) {
            mWv.resumeTimers();
            mWv.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWv != null) {
            mWv.pauseTimers();
            mWv.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
