/*
 * Shows one detail article. initView reads the "id" extra and sets up the title bar and WebView,
 * and requestData posts that id to the server along with stored account values. parseData then
 * puts the first returned item's name in the title and its HTML content into the WebView. The
 * parsed list stays in mDatas, so the share button can use the article's name as its title. A
 * network error only dismisses the loading indicator, while a parse failure or a server error code
 * shows a toast.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpzsTypeBean;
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

/**
 * 理赔资料大厅类别详情
 * 
 */
public class TypeFirstDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.webview)
	WebView mWebView;
	@Bind(R.id.top_tv_title)
	TextView mTvTitle;
	@Bind(R.id.top_ll_back)
	LinearLayout mLlBack;
	@Bind(R.id.ftv_top_right)
	FontTextView mTvRight;


	private String id = "";
	/**
	 * Stays null until a response with err 0 is parsed; onClick checks for null and empty before
	 * it reads the first item.
	 */
	private List<LpzsTypeBean.DataBean> mDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_type_first_detail);
	}

	@Override
	protected void initView() {
		mContext = this;
		initIntent();
		mLlBack.setVisibility(View.VISIBLE);
		WebSettings settings = mWebView.getSettings();
		mWebView.setVerticalScrollBarEnabled(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //自适应屏幕
		settings.setTextZoom(100);
		settings.setBlockNetworkImage(false);// 解决图片不显示
		settings.setAllowFileAccess(true);
		settings.setDefaultFontSize(30);
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(R.string.share);
		mTvRight.setTextColor(getResources().getColor(R.color.red));
		mTvRight.setOnClickListener(this);
		mLlBack.setOnClickListener(this);
	}

	/**
	 * 获取上一个界面的数据
	 */
	private void initIntent() {
		id = getIntent().getStringExtra("id");
	}

	/**
	 * Sharing takes its title from the loaded article, or the app's name before it has loaded.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ftv_top_right:
			ShareUtils.share(mContext,mDatas == null || mDatas.isEmpty() ? getString(R.string.app_name) : mDatas.get(0).getName(),"问保险,买保险,聊保险,点击进入无所不能的保无忧理财中心","https://www.app.example/share/knowledge_share?compensate_mid="+id);
			Log.e("TAG","https://www.app.example/share/knowledge_share?compensate_mid="+id);
			break;
		case R.id.top_ll_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void requestData() {
		showLoading(getString(R.string.request_network));
		// The request carries the KB.kb value for "compensate_detail", the id read by initIntent,
		// and the stored yun_id and third_cid, each with a fixed default when nothing is stored.
		OkHttpUtils.post().url("https://www.app.example/api/you/compensate_detail").addHeader("client", "android")
		.addParams("kb", KB.kb("compensate_detail", mContext)).
				addParams("compensate_mid",this.id).
				addParams("yun_id",SpUtils.getInstance(mContext).
						getString(SpUtils.yun_id,"296")).
				addParams("third_cid",SpUtils.getInstance(mContext).
						getString(SpUtils.third_cid,"34905")).
				build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response, int id) {
				Log.e("TAG", response);
				// parseData runs before dismissLoading, so the indicator stays up until the title
				// and content are set.
				parseData(response);
				dismissLoading();
			}
			
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", e.toString());
				// On failure only the indicator is dismissed; nothing is shown to the user and
				// mDatas keeps its previous value.
				dismissLoading();
			}
		});
	}

	private void parseData(String response) {
		try {
			LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
			// Any nonzero err shows the server's info text and leaves the screen unchanged.
			if (mData.getErr() != 0) {
				ToastUtils.showToast(mContext, mData.getInfo());
				return;
			}
			mDatas = mData.getData();
			// Only the first item is displayed. An empty list throws here and is caught below,
			// which shows the data error toast while mDatas keeps the empty list.
			mTvTitle.setText(mDatas.get(0).getName());
			mTvTitle.setMaxEms(12);
			mTvTitle.setMaxLines(1);
			mWebView.loadDataWithBaseURL(null, mDatas.get(0).getContent(), "text/html", "utf-8", null);
			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Both measure specs are UNSPECIFIED with size 0, so when the page finishes
					// the view is re-measured at its natural content size.
					int w = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					//重新测量
					mWebView.measure(w, h);
				}
			});
		} catch (Exception e) {
			ToastUtils.showToast(mContext, getString(R.string.data_error));
		}
	}

}
