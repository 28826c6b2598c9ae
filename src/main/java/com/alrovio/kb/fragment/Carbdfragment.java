/*
 * Shows the renewal details of one car policy, selected by the pid argument. onCreateView inflates
 * the layout and marks it prepared, and lazyLoad then binds the text views and list once the
 * fragment is visible and calls requestData. The response goes to parseData, which copies end
 * dates, insurer, policy numbers, premiums, tax, the total and a per-item list adapter into those
 * views.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CarbdAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.CarDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Carbdfragment extends LazyFragment {
	private Context mContext;
	private View view;
	/**
	 * Set in onCreateView so lazyLoad never looks up views before the layout exists.
	 */
	private boolean isPrepared = false;
	private TextView mTvsyx;
	private TextView mTvjqx;

	private TextView mTvCom;
	private TextView tv_jqx_num;
	private TextView tv_syx_num;
	private TextView tv_syx_bf;
	private TextView tv_jqx_bf;
	private TextView tv_all;
	private TextView tv_ccs;
	private ListViewHeight lv_xianzhong;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_car_bd, null);
		isPrepared = true;
		lazyLoad();
		return view;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	/**
	 * Sent as the condition parameter of the request; an absent or empty argument becomes an empty
	 * string.
	 */
	private String pid ="";

	@Override
	protected void lazyLoad() {
		if(!isPrepared ||!isVisible ){
			return;
		}
		// Views are looked up again on every pass through lazyLoad, after the guard confirms the
		// layout is inflated.
		tv_syx_num = (TextView) view.findViewById(R.id.tv_syx_num);
		lv_xianzhong = (ListViewHeight) view.findViewById(R.id.lv_xianzhong);
		tv_jqx_num = (TextView) view.findViewById(R.id.tv_jqx_num);
		mTvsyx = (TextView) view.findViewById(R.id.tv_syx);
		tv_syx_bf = (TextView) view.findViewById(R.id.tv_syx_bf);
		mTvjqx = (TextView) view.findViewById(R.id.tv_jqx);
		mTvCom = (TextView) view.findViewById(R.id.tv_com);
		tv_all = (TextView) view.findViewById(R.id.tv_all);
		tv_jqx_bf = (TextView) view.findViewById(R.id.tv_jqx_bf);
		tv_ccs = (TextView) view.findViewById(R.id.tv_ccs);
		pid = TextUtils.isEmpty(getArguments().getString("pid")) ?"":getArguments().getString("pid");
		// Keeps the embedded list from taking focus.
		lv_xianzhong.setFocusable(false);
		requestData();



		
	}


	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		
	}

	/**
	 * Posts the session values from SpUtils with pid as the condition. Each callback calls
	 * dismissLoading, and only a response body reaches parseData.
	 */
	private void requestData() {
		OkHttpUtils.post().url("https://www.insurance-app.example/kb/car/AppPolicyOrder/showRenewalInfo")
				.addHeader("client", "android")
				.addParams("kb", KB.kbj("showRenewalInfo"))
				.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
				.addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
				.addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
				.addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
				.addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
		   .addParams("condition",pid).build().execute(new StringCallback() {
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

	/**
	 * Only the first entry of data is displayed. If the data is null, the list is empty or parsing
	 * throws, every field keeps its previous text and the data_error toast is shown.
	 */
	private void parseData(String response) {
		try {
			// Only the data list decides what is shown; the reply's err field is not read here.
			CarDetailBean mData = JSONUtil.fromJson(response, CarDetailBean.class);
			CarDetailBean.DataBean dataBean = mData.getData().get(0);
			// A null first entry leaves every view unchanged and shows no toast.
			if (dataBean != null){
				mTvsyx.setText(dataBean.getCommercialPolicy_endtime());
				mTvjqx.setText(dataBean.getTrafficPolicy_endtime());
				mTvCom.setText(dataBean.getLast_Insurance_comp());
				tv_jqx_num.setText(dataBean.getTraffic_num());
				tv_syx_num.setText(dataBean.getCommercial_num());
				// The detail list goes straight into a new CarbdAdapter, replacing any earlier
				// adapter on the list.
				lv_xianzhong.setAdapter(new CarbdAdapter(mContext, dataBean.getDetail()));
				tv_syx_bf.setText(dataBean.getTotal_commercial());
				tv_jqx_bf.setText(dataBean.getTraffic_insurance());
				tv_ccs.setText(dataBean.getCar_ship_tax());
				// The total is prefixed with a yuan sign, so a total of 1200 shows as ￥1200.
				tv_all.setText("￥"+dataBean.getTotal());
			}
		} catch (Exception e) {
			ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
		}
	}

}
