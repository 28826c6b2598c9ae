/*
 * Shows a web page whose address arrives as the "url" extra, under a title bar with back and share
 * actions. initView wires up the title bar, configures the WebView, loads the page and installs a
 * client. That client keeps ordinary links inside the view, hands weixin, alipays, mailto and tel
 * links to other apps, and cancels loading on SSL errors. Sharing sends the same url with the
 * "title" extra or a default title.
 */
package com.alrovio.kb.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ProgressWebView;

public class TouBaoActivity extends BaseActivity {

	private String mId = "";
	@Bind(R.id.wv_policy)
	ProgressWebView mWvPolicy;
	@Bind(R.id.top_tv_title)
	TextView mTvTitle;
	@Bind(R.id.top_ll_back)
	LinearLayout mLlBack;
	@Bind(R.id.top_left)
	FontTextView mTvLeft;
	@Bind(R.id.ftv_top_right)
	FontTextView mTvRight;
	private String url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_policy);
	}

	@Override
	protected void initView() {
		mContext = this;
		url = getIntent().getStringExtra("url");
		// A missing or empty "title" extra falls back to the same text used for the bar title;
		// this value is used only by the share action.
		String title=TextUtils.isEmpty(getIntent().getStringExtra("title"))?"投保":getIntent().getStringExtra("title");
		mTvTitle.setText("投保");
		mTvLeft.setText(getString(R.string.delete));
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(R.string.share);
		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareUtils.share(mContext,title,"专业保险定制服务平台，寿险、财产险、意健险一应俱全，保无忧的超强展业工具。",url);
			}
		});
		mLlBack.setVisibility(View.VISIBLE);
		mLlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The saved uid is read into mId, or an empty string if none is stored.
		mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");

		WebSettings webSettings = mWvPolicy.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

		// A text zoom of 100 keeps page text at its own size, whatever the system font scale.
		webSettings.setTextZoom(100);
		webSettings.setBlockNetworkImage(false);// 解决图片不显示
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);

		// On API 21 and later, HTTP images embedded in HTTPS pages may load; HTTP scripts do not.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 这里是解决Android5.0不能加载Http图片的坑
			webSettings.setMixedContentMode(
					android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		mId = SpUtils.getInstance(mContext).getString(SpUtils.uid, "");

		mWvPolicy.loadUrl(url);

		mWvPolicy.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Log.e("TAG",url);
					// 如果是网页则处理，其他特殊链接则进行跳转
				if (url.startsWith("weixin://") // 微信客户端
						|| url.startsWith("alipays://") // 支付宝客户端
						|| url.startsWith("mailto:") // 邮箱
						|| url.startsWith("tel:")) // 电话
				{
					// Each of the four schemes opens through an ACTION_VIEW Intent. If no app
					// handles it, the error is logged and the link is still consumed, so the
					// WebView never tries to load it.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.e("TAG", "no activity for " + url);
					}
					return true;
				} else {
					// Other links load in this same view; returning true tells the WebView that
					// the client has handled the navigation itself.
					view.loadUrl(url);
					return true;
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();// 证书校验失败时不继续加载
			}

		});
	}
	@Override
	protected void requestData() {

	}

}
