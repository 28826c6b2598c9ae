/*
 * Shows a screen whose title bar has a back button that closes it and right-hand text that opens
 * MingXiActivity. Both clicks reach the single onClick handler, which dispatches on the view id.
 * The screen fetches no data.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class TiXianActivity extends BaseActivity
		implements View.OnClickListener {

	@Bind(R.id.top_ll_back)
	LinearLayout mLlBack;
	@Bind(R.id.top_tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_top_right)
	TextView mTvRight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentview() {
		setContentView(R.layout.activity_ti_xian);
	}

	/**
	 * mLlBack and mTvRight are made visible and both register this activity as their listener, so
	 * onClick must handle both of their ids.
	 */
	@Override
	protected void initView() {
		mContext = this;
		mTvTitle.setText("提现");
		mLlBack.setVisibility(View.VISIBLE);
		mLlBack.setOnClickListener(this);
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText("明细");
		mTvRight.setOnClickListener(this);
	}

	@Override
	protected void requestData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_ll_back:
			finish();
			break;
		case R.id.tv_top_right:
			Intent intent = new Intent(mContext, MingXiActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
