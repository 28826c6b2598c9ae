/*
 * Hosts one web page in a ProgressWebView, loaded from the intent's "url" extra, and lets page
 * script drive native screens through the "demo" bridge. Bridge calls can close the activity, open
 * a viewer for a PDF or contract URL, or start SignatureActivity. The signature result returns in
 * onActivityResult and is passed to the page callback whose name clickOnAndroid saved.
 * onActivityResult also completes the web file choosers from setH5Camera, which keep the WebView's
 * callback in uploadMessage or mUploadMessage until the picker returns. Request codes 117,
 * REQUEST_SELECT_FILE and FILECHOOSER_RESULTCODE keep these three flows apart.
 */
package com.alrovio.kb.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.weight.ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：展示单页h5的通用界面
 */
public class MemberRenzWvActivity extends BaseActivity {
	/**
	 * Filled by the generated ViewBinder, which assigns the field directly, so it must stay
	 * non-private.
	 */
	@Bind(R.id.wv_policy)
	ProgressWebView mWvPolicy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_member_renz_wv);
	}

	@Override
	protected void initView() {

		String url = getIntent().getStringExtra("url");

		WebSettings webSettings = mWvPolicy.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport plus overview mode lay the page out at its own viewport width and zoom out
		// to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// A fixed text zoom of 100 keeps page text from following the system font scale.
		webSettings.setTextZoom(100);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Compatibility mode lets an HTTPS page load some HTTP subresources, as the WebView
			// decides.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		setH5Camera(mWvPolicy);
		mWvPolicy.loadUrl(url);
		mWvPolicy.setWebViewClient(new WebViewClient() {
			// Every navigation is loaded in this same WebView and reported as handled, so links
			// never leave the activity.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("TAG",url);
				view.loadUrl(url);
				return true;
			}
		});
		// Page script reaches the bridge as window.demo, e.g. demo.clickOnAndroid(jsonText,
		// "onSign").
		mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
	}

	private class DemoJavaScriptInterface {
		@JavascriptInterface
		public void clickOnAndroid(String json,String callbackName) {
			Log.e("TAG","a="+json+"---"+callbackName);
			// The callback name is saved on every call, whatever the method, so onActivityResult
			// answers the most recent caller.
			jsCallbackName = callbackName;
			PolicyBean bean = JSONUtil.fromJson(json,PolicyBean.class);
			// If JSONUtil returns null the call is ignored.
			if (bean == null) return;
			Log.e("TAG",String.valueOf(bean.getMethod()));
			if ("CloseView".equals(bean.getMethod())){
				finish();
			}
			if ("autograph".equals(bean.getMethod())){
				Intent intent = new Intent(mContext,SignatureActivity.class);
				// Request code 117 is matched in onActivityResult, which reads the "img" extra and
				// passes it to the page.
				startActivityForResult(intent,117);
			}

			if ("lookPdf".equals(bean.getMethod()) && bean != null && bean.getData() != null && bean.getData().getUrl() != null){
				Intent intent = new Intent(mContext,ReadGuideActivity.class);
				intent.putExtra("url", bean.getData().getUrl());
				// pid is the current time in milliseconds plus a fixed suffix; the lookContract
				// branch below differs only in that suffix.
				intent.putExtra("pid", System.currentTimeMillis()+"lokkbj");
				intent.putExtra("title", "电子合同");
				startActivity(intent);
			}
			if ("lookContract".equals(bean.getMethod()) && bean != null && bean.getData() != null && bean.getData().getUrl() != null){
				Intent intent = new Intent(mContext,ReadGuideActivity.class);
				intent.putExtra("url", bean.getData().getUrl());
				intent.putExtra("pid", System.currentTimeMillis()+"kbj");
				intent.putExtra("title", "电子合同");
				startActivity(intent);
			}

		}
	}

	private String jsCallbackName;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result for the signature request reaches the page; a signature screen
		// that returns no data calls nothing.
		if (data != null && requestCode==117){
			String img = data.getStringExtra("img");
			Log.e("TAG","img-"+img);
			JSONObject jsonObject = new JSONObject();
			try {
				// With img null, JSONObject.put removes the key, so the page receives "{}"; with
				// img "abc" and callback cb the script is cb(null,"{\"img\":\"abc\"}").
				jsonObject.put("img",img);
				Log.e("TAG",jsonObject.toString()+"---"+jsCallbackName);
				// pass the JSON text as a properly escaped JS string literal
				mWvPolicy.loadUrl("javascript:"+jsCallbackName+"(null,"+JSONObject.quote(jsonObject.toString())+")");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == REQUEST_SELECT_FILE) {
				if (uploadMessage == null)
					return;
				// parseResult turns the picker result into a Uri array, or null on cancel; the
				// callback is cleared after one delivery so a later chooser starts fresh.
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				uploadMessage = null;
			}
		}
		else if (requestCode == FILECHOOSER_RESULTCODE)
		{
			if (null == mUploadMessage)
				return;
			// The pre-Lollipop path hands over a single Uri, null when cancelled or when no data
			// came back.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
		else
			Toast.makeText(getBaseContext(), "Failed to Upload Image",Toast.LENGTH_LONG).show();
	}



	@Override
	protected void requestData() {

	}

	void setH5Camera(WebView webView){
		webView.setWebChromeClient(new WebChromeClient() {
			protected void openFileChooser(ValueCallback uploadMsg, String acceptType)
			{
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult( Intent.createChooser( i, "File Browser" ), FILECHOOSER_RESULTCODE );

			}

			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// A still-pending callback is cancelled with null before the new one is stored, so
				// no earlier chooser is left waiting.
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}

				uploadMessage = filePathCallback;

				Intent intent = fileChooserParams.createIntent();
				try
				{
					startActivityForResult(intent, REQUEST_SELECT_FILE);
				} catch (ActivityNotFoundException e)
				{
					uploadMessage = null;
					Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
					// Returning false tells the WebView this callback will not be called.
					return false;
				}
				return true;
			}
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
			}

			protected void openFileChooser(ValueCallback<Uri> uploadMsg)
			{
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
			}
		});
	}

	/**
	 * Multi-Uri callback for Lollipop choosers, pending between onShowFileChooser and
	 * onActivityResult.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;

	private ValueCallback<Uri> mUploadMessage;
	private final static int FILECHOOSER_RESULTCODE = 2;
}
