/*
 * Shows a per-customer list in a ListView and loads it lazily. onCreateView inflates the layout
 * and marks it prepared, and lazyLoad requests data only when the view exists and the isVisible
 * flag is set. The customer id comes from the constructor or the "pid" argument and is sent as
 * customer_id, and a successful response fills the list through CDongtaiAdapter.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CDongtaiAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.FujianBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CDongtaiFragment extends LazyFragment {
	private Context mContext;
	/**
	 * Set once the view is inflated; lazyLoad checks it together with isVisible before reading the
	 * view.
	 */
	private boolean isPrepared = false;
	private View view;
	private ListView mLv;
	private FujianBean fujianData;
	private String mid = "";
	/**
	 * The framework recreates fragments through this no-argument constructor, and then mid comes
	 * from the "pid" argument in onAttach.
	 */
	public CDongtaiFragment() {}
	/**
	 * The pid given here is lost if the framework recreates the fragment; onAttach then prefers a
	 * "pid" argument and keeps this value only as its default.
	 */
	@SuppressLint("ValidFragment")
	public CDongtaiFragment(String pid) {
		this.mid = pid;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_dongtai,null);
		isPrepared = true;
		lazyLoad();
		return view;
	}

	@Override
	protected int getLayoutId() {
		// Returns 0 because onCreateView inflates the layout itself.
		return 0;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		if (getArguments() != null) {
			mid = getArguments().getString("pid", mid);
		}
	}


	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
		// mLv is found only here, so it stays null until the first visible load, and onResume
		// skips reloading before then.
		mLv = (ListView) view.findViewById(R.id.lv_add);
		requestData();
	}

	/**
	 * This also reloads on every resume once the lazy first load has found the list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mLv != null) {
			requestData();
		}
	}

	private void requestData(){
		// The loading dialog is dismissed on both success and error, before any parsing.
		showLoading(getString(R.string.request_network));
		OkHttpUtils.post().url("https://www.app.example/api/youbao/customer_dynamics").addHeader("client","android")
				.addParams("kb",KB.kbj("customer_dynamics"))
				.addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
				.addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
				.addParams("customer_id",mid)
				.addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
				.addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				Log.e("TAG", response.toString());
				dismissLoading();
				responData(response);
			}
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", e.toString());
				dismissLoading();
			}
		});
	}

	private void responData(String response){
		try {
			fujianData= JSONUtil.fromJson(response, FujianBean.class);
			if(fujianData.getErr()==0){
				// A success with an empty or missing list keeps whatever adapter is already set,
				// while an error clears it and shows the server message; parse failures are
				// swallowed without a message.
				if(fujianData.getData()!=null&&fujianData.getData().size()>0){
					mLv.setAdapter(new CDongtaiAdapter(mContext,fujianData.getData()));
				}
			}else {
				mLv.setAdapter(null);
				ToastUtils.showToast(mContext, fujianData.getInfo());
			}
		} catch (Exception e) {
		}
	}


}
