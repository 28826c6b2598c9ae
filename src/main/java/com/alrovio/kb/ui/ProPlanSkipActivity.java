/*
 * Shows a web page in a WebView, taking the address from the launching intent, with a share button
 * and a JavaScript bridge. The "url" extra is kept only if its scheme is http or https; otherwise
 * url stays empty. The same url is loaded with is_share=0 and shared with is_share=1. http and
 * https links stay in the WebView, while any other scheme is passed to the system as a browsable
 * intent. Page script calls clickOnAndroid on the object registered as "demo", which parses JSON
 * and may open ProClauseActivity.
 */
package com.alrovio.kb.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.FontTextView;

public class ProPlanSkipActivity extends BaseActivity{

	@Bind(R.id.top_tv_title)
	TextView mTvTitle;
	@Bind(R.id.top_ll_back)
	LinearLayout mLlBack;
	@Bind(R.id.wv_policy)
	WebView mWvPolicy;
	@Bind(R.id.ftv_top_right)
	FontTextView mTvRight;
	/**
	 * Empty until initIntent runs, and still empty if the extra fails isWebUrl.
	 */
	private String url = "";
	private PolicyBean bean;
	private String mId="";
	private String mKey="";
	/**
	 * Holds the last b value passed from page script; nothing in this class reads it.
	 */
	private String mB="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}




	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_make_plan);
	}

	@Override
	protected void initView() {
		mContext = this;
		mTvTitle.setText("制作计划书");
		mLlBack.setVisibility(View.VISIBLE);
		mLlBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Must run before loadUrl below, because url is still empty until initIntent sets it.
		initIntent();
		mTvRight.setText(R.string.share);
		mTvRight.setTextColor(getResources().getColor(R.color.blue));
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads url when tapped, so the shared link is the page address with is_share=1 in
				// place of the is_share=0 used for loading.
				ShareUtils.share(mContext, "计划书", mContext.getString(R.string.app_share), url+"&is_app=1&yun_id=296&is_share=1");
			}
		});
		//设置支持JavaScript
		WebSettings webSettings = mWvPolicy.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置为true
		webSettings.setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		// 默认的缩放比例
		webSettings.setTextZoom(100);
		// 设置是否允许访问文件数据
		webSettings.setAllowFileAccess(false);
		// 设置内置的缩放控件。
		webSettings.setBuiltInZoomControls(true);
		// The extra parameters are appended with "&", so they join a query string the incoming url
		// is expected to already carry.
		mWvPolicy.loadUrl(url+"&is_app=1&yun_id=296&is_share=0");
		mWvPolicy.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("TAG", url);
				// A scheme check is case-sensitive here, unlike isWebUrl, so "HTTPS:" links go to
				// the else branch.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
					return false;
				}
				// Otherwise allow the OS to handle it
				else {
					// Any other scheme, such as a tel: or intent: link, is handed to whichever app
					// handles it.
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// With component and selector cleared, the system resolves the intent only
					// from its action, data and browsable category.
					intent.setComponent(null);
					intent.setSelector(null);
					try {
						ProPlanSkipActivity .this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.e("TAG", "no activity for " + url);
					}
					// Returning true tells the WebView not to load the link itself, whether or not
					// an activity was found.
					return true;
				}
			}
		});
		// Page script reaches this object as window.demo, so the name must match what the page
		// calls.
		mWvPolicy.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
	}

	/**
	 * 上个页面传过来的数据
	 */
	private void initIntent() {
		String extraUrl = getIntent().getStringExtra("url");
		url = isWebUrl(extraUrl) ? extraUrl : "";
	}

	private static boolean isWebUrl(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		String scheme = Uri.parse(value).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	protected void requestData() {
	}
	
	/**
	 * js和android交互
	 */
	private class DemoJavaScriptInterface {
		/**
		 * 此处的方法名必须和js中调用的方法名一致
		 * @param a 条目的JSON数据
		 * @param b 附加值
		 */

		@JavascriptInterface
		public void clickOnAndroid(String a , String b) {
			// WebView calls interface methods on its own background thread, not the UI thread. The
			// uid and key are read from preferences on every call but are only logged and stored.
			mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");
			mKey = SpUtils.getInstance(mContext).getString(SpUtils.key, "");
			Log.e("TAG", "click--"+mId);
			Log.e("TAG", "a="+a+"---"+b);
			mB=b;
			// a is expected to be the JSON of a PolicyBean, and a null parse result ends the call.
			bean = JSONUtil.fromJson(a, PolicyBean.class);
			if (bean == null) return;
			Log.e("TAG", String.valueOf(bean.getMethod()));
			// The only action handled is method "SkipAction" whose data name is "toclause".
			// Checking data for null first keeps getName from running on null, and the data's urls
			// value is sent as the "pid" extra.
			if ("SkipAction".equals(bean.getMethod())&&bean.getData() != null&&"toclause".equals(bean.getData().getName())) {
				Intent intent=new Intent(mContext, ProClauseActivity.class);
				intent.putExtra("pid", bean.getData().getUrls());
				startActivity(intent);
			}
		}
	}
}
