/*
 * Shows a product's description list. It reads "id" and "name" from the intent, posts the id with
 * stored parameters to a fixed endpoint, and fills the ListView from the JSON reply. Tapping a row
 * opens ProductWvActivity with that row's name, content and pdf URL plus the product name. The
 * share button gets text but is hidden, and back finishes the activity.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ProductDescriptAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ProductDescriptBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ProductDescriptActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.top_tv_title)
	TextView mTvTitle;
	@Bind(R.id.top_ll_back)
	LinearLayout mLlBack;
	@Bind(R.id.ftv_top_right)
	FontTextView mTvRight;
	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.lv_desc)
	ListView mLvDesc;
	/**
	 * Never null: initIntent turns a missing or empty extra into "".
	 */
	private String id = "";
	private String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_product_descript);
	}

	@Override
	protected void initView() {
		mContext = this;
		initIntent();
		mTvTitle.setText("详情说明");
		mLlBack.setVisibility(View.VISIBLE);
		mLlBack.setOnClickListener(this);
		// Hidden, so its share text below is set but never shown.
		mTvRight.setVisibility(View.GONE);
		mTvRight.setText(getString(R.string.share));
	}

	/**
	 * 上个页面传过来的数据
	 */
	private void initIntent() {
		// getStringExtra gives null for a missing extra, and TextUtils.isEmpty treats null and ""
		// alike, so both become "".
		id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
		name = TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
		mTvName.setText(name);
	}

	@Override
	protected void requestData() {
		showLoading(getString(R.string.request_network));
		// yun_id and third_cid come from preferences, and the literals are used only when nothing
		// is stored.
		OkHttpUtils.post().url("https://www.insure-app.example/api/you/clasuse").addHeader("client", "android")
				.addParams("kb", KB.kb("clasuse")).addParams("pro_mid", id)
				.addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
				.addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905")).build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response, int id) {
						Log.e("TAG", response.toString());
						// Dismissed on both the success and error paths, so the loading view never
						// stays up.
						dismissLoading();
						parseData(response);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						dismissLoading();
						Log.e("TAG", e.toString());
						ToastUtils.showToast(mContext, getString(R.string.data_error));
					}
				});
	}

	private void parseData(String response) {
		// Any exception here, including a null mData or a null data list, ends in the generic data
		// error toast. Row clicks run later and are outside this try.
		try {
			final ProductDescriptBean mData = JSONUtil.fromJson(response, ProductDescriptBean.class);
			// A nonzero err shows the server's info text and leaves the list without an adapter.
			if (mData.getErr() != 0) {
				ToastUtils.showToast(mContext, mData.getInfo());
				return;
			}
			mLvDesc.setAdapter(new ProductDescriptAdapter(mContext, mData.getData()));
			mLvDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(mContext, ProductWvActivity.class);
					intent.putExtra("flag", mData.getData().get(position).getName());
					intent.putExtra("content", mData.getData().get(position).getContent());
					// "tit" carries the product name from the intent, the same for every row.
					intent.putExtra("tit", name);
					intent.putExtra("url", mData.getData().get(position).getPdf_url());
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			ToastUtils.showToast(mContext, getString(R.string.data_error));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener; other ids fall through to the
		// default branch.
		switch (v.getId()) {
		case R.id.top_ll_back:
			finish();
			break;

		default:
			break;
		}
	}
}
