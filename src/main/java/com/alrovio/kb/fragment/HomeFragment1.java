/*
 * Shows one of four server-provided web pages in a WebView and lets that page ask the app to share
 * a link. initView configures the WebView, starts requestData and exposes a JavaScript bridge. The
 * response goes to parseSlData, which picks a URL by the flag given at construction and loads it.
 * Pages call callNative on the bridge with JSON, which opens the share flow using the page's title
 * and target URL.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.NewsBean;
import com.alrovio.kb.bean.WebBean1;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ProgressWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class HomeFragment1 extends BaseFragment {

	@Bind(R.id.webview)
	ProgressWebView webview;
	/**
	 * Chooses the page: "plan", "product", "list" or "search". Any other value, including the
	 * empty default left by the no-arg constructor, loads the plan page.
	 */
	private String flag = "";
	public HomeFragment1(String flag) {
		this.flag = flag;
	}
	public HomeFragment1() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home1;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		WebSettings settings = webview.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setAllowFileAccess(true);

		// Only SSL errors are handled here. Other WebViewClient callbacks keep their defaults, so
		// links open inside this WebView.
		webview.setWebViewClient(new MyWebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVerticalScrollBarEnabled(false);
		requestData();




		// Pages see this object as __EBAO_JSSDK. The bridge applies to pages loaded after this
		// call, which includes the URL loaded later in parseSlData, since the response arrives
		// asynchronously.
		webview.addJavascriptInterface(new DemoJavaScriptInterface(),"__EBAO_JSSDK");
	}
	private class DemoJavaScriptInterface{
		/**
		 * 注解必不可少
		 */
		@JavascriptInterface
		public void callNative(String json){
			Log.e("TAG","a="+json);
			WebBean1 webBean = JSONUtil.fromJson(json, WebBean1.class);

			ShareUtils.share(mContext,webBean.getTitle(),"专业保险定制服务平台，寿险、财产险、意健险一应俱全，星途的超强展业工具。",webBean.getTargetUrl());

		}
	}
	private void requestData() {

		showLoading(getString(R.string.request_network));
		OkHttpUtils.post().url("https://www.insurance-app.example/api/youbao/getJSHBUrl")
				.addHeader("client", "android")
				.addParams("kb", KB.kbj("getJSHBUrl"))
				.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
				.addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
				.addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
				.addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
				.build().execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						Log.e("TAG",response);
						parseSlData(response);
						dismissLoading();
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("TAG",e.toString());
						dismissLoading();
					}
				});
	}

	/**
	 * A nonzero err shows a data error toast, and code 1304 also offers the login dialog; no URL
	 * is loaded in either case.
	 */
	private void parseSlData(String response) {
		NewsBean mData ;
		mData= JSONUtil.fromJson(response, NewsBean.class);
		if(mData.getErr()!=0){
			ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
			if(mData.getErr()==1304){
				DialogUtils.getLoginDialog(mContext,"您还未登录,是否去登录~~");
			}
			return;
		}
		if (mData.getData()!=null){
			// Entries are read by position, so the list needs at least four. For example, flag
			// "list" loads the URL at index 2.
			String plan1 = mData.getData().get(0).getUrl();
			String product1 = mData.getData().get(1).getUrl();
			String list1 = mData.getData().get(2).getUrl();
			String search = mData.getData().get(3).getUrl();
			if ("plan".equals(flag)){
				webview.loadUrl(plan1);
			}else if ("product".equals(flag)){
				webview.loadUrl(product1);
			}else if ("list".equals(flag)){
				webview.loadUrl(list1);
			}else if ("search".equals(flag)){
				webview.loadUrl(search);
			}else{
				webview.loadUrl(plan1);
			}
		}
	}
	private Context mContext;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书无效时拒绝加载
			handler.cancel();
		}



	}
}
