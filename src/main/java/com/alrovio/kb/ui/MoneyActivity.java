/*
 * Shows a wallet menu screen with no data of its own. initView sets the title, shows the back
 * button and the right-side text, and routes their clicks and those of the two rows to onClick.
 * onClick opens TiXianActivity, LiJinActivity or ShuoMingActivity, or finishes on back.
 * requestData does nothing.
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

public class MoneyActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_tixian)
    LinearLayout mLlTixian;
    @Bind(R.id.ll_lijin)
    LinearLayout mLlLiJin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_money);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("钱包");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // The right-side text is made visible and labelled here, and its click opens
        // ShuoMingActivity.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("说明");
        mTvRight.setOnClickListener(this);
        mLlTixian.setOnClickListener(this);
        mLlLiJin.setOnClickListener(this);

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case starts its target activity without extras, so this screen stays beneath it on
        // the back stack. Only the back button finishes it.
        switch (v.getId()) {
            case R.id.ll_tixian:
                intent = new Intent(mContext, TiXianActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_lijin:
                intent = new Intent(mContext, LiJinActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_top_right:
                intent = new Intent(mContext, ShuoMingActivity.class);
                startActivity(intent);
                break;

            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
