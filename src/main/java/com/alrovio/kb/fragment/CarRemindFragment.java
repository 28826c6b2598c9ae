/*
 * Shows a list of car policy records for one status, fetched from the server and filtered by a
 * keyword that arrives through EventBus. onCreateView inflates the layout and marks the fragment
 * prepared. Once the fragment is also visible, lazyLoad sets up the recycler and adapter and calls
 * requesrData. Each String event replaces the keyword and repeats the request, and parseData fills
 * or clears the adapter from the JSON reply. The subscription is opened in lazyLoad and closed in
 * onDestroy, and tapping a row opens CarDetailActivity with that row's id.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CarRemindtAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.CarDetailBean;
import com.alrovio.kb.bean.CompanyBean;
import com.alrovio.kb.ui.CarDetailActivity;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarRemindFragment extends LazyFragment {
	private Context mContext;
	private XRecyclerView mXrv;
	private CarRemindtAdapter mAdapter;
	private View view;
	/**
	 * Set only after the view exists, so lazyLoad never looks up views before inflation.
	 */
	private boolean isPrepared = false;
	private boolean mLoadMore = false;
	private int mPage = 1;// 默认第一页
	/**
	 * Sent as the status parameter and replaced by the "status" argument in lazyLoad, so the
	 * arguments bundle must be set and carry that key.
	 */
	private String status = "0";
	private String mKeyWord ="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_car_remind, null);
		isPrepared = true;
		lazyLoad();
		return view;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		
	}

	List<CompanyBean.DataBean> mTempProList = new ArrayList<>();
	@Override
	protected void lazyLoad() {
		// Both flags must be true. Each pass that gets past this guard binds the list to a fresh
		// adapter and sends a new request.
		if(!isPrepared ||!isVisible ){
			return;
		}
		// Guarded because lazyLoad can pass more than once, and EventBus throws when an already
		// registered subscriber registers again.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		status = getArguments().getString("status");
		Log.e("TAG","status"+status);
		mXrv=(XRecyclerView) view.findViewById(R.id.xrv_pro);
		mAdapter = new CarRemindtAdapter(mContext);
		mXrv.setLayoutManager(new LinearLayoutManager(mContext));
		// Pull-to-refresh and load-more are both off, so the list changes only through requests.
		mXrv.setLoadingMoreEnabled(false);
		mXrv.setPullRefreshEnabled(false);
		mXrv.setAdapter(mAdapter);
		requesrData();
		
		mAdapter.setOnItemClickListener(new CarRemindtAdapter.OnItemClickListener() {
			@Override
			public void OnItemClickListener(View view, String id) {
				Intent intent = new Intent(mContext,CarDetailActivity.class);
				intent.putExtra("pid",id);
				startActivity(intent);
			}
		});
	}

	/**
	 * Receives any String posted to the default EventBus on the main thread, and uses it as the
	 * search condition for a new request.
	 */
	@Subscribe(threadMode= ThreadMode.MAIN)
	public void onMessageEvent(String keyWord){
		mKeyWord = keyWord;
		requesrData();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);	}

	/**
	 * Posts the session values from SpUtils plus status and the current keyword. Both callbacks
	 * dismiss the loading dialog, and only a response body reaches parseData.
	 */
	private void requesrData() {
		showLoading(getString(R.string.request_network));
		OkHttpUtils.post().url("https://www.insurance-app.example/kb/car/AppPolicyOrder/findInsuranceEnd")
				.addHeader("client", "android")
				.addParams("kb", KB.kbj("findInsuranceEnd"))
				.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
				.addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
				.addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
				.addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
				.addParams("status",status)
				.addParams("condition",mKeyWord)
				.addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG",e.toString());
				dismissLoading();
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("TAG",response);
				parseData(response);
				dismissLoading();
			}
		});

	}


	private void parseData(String response) {

		try {
			CarDetailBean mData = JSONUtil.fromJson(response, CarDetailBean.class);
			// A nonzero err shows the server's info text. Codes 1400 and 1401 also empty the list,
			// while other codes leave the last results in place.
			if (mData.getErr() != 0) {
				ToastUtils.showToast(mContext,mData.getInfo());
				if(mData.getErr()==1400||mData.getErr()==1401){
					mAdapter.setData(null);
					mAdapter.notifyDataSetChanged();
				}
				return;
			}

			mAdapter.setData(mData.getData());
			mAdapter.notifyDataSetChanged();
			mXrv.refreshComplete();
			mXrv.loadMoreComplete();
		} catch (Exception e) {
			ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
		}

	}


}
