/*
 * Shows the personal honors screen. Once the layout is set and the views are bound, initView sets
 * the title, lets the back row close the page and lets the add label open AddHonorActivity. No
 * data is loaded here.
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

/**
 * 个人中心-个人荣誉页面
 *
 */

public class MyHonorActivity extends BaseActivity {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_add)
    TextView mTvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_honor);
    }

    @Override
    protected void initView() {
        // mContext is assigned before the add listener below, which uses it to build its Intent.
        mContext = this;
        mTvTitle.setText("个人荣誉");
        // The back row is made visible here, so it only shows once initView has run.
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyHonorActivity.this.finish();
            }
        });

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext,AddHonorActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty, so the screen shows only what its layout and initView put there.
     */
    @Override
    protected void requestData() {

    }
}
