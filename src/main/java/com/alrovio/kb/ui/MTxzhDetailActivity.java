/*
 * Shows a screen titled as withdrawal-account details whose list is filled only by
 * MTxzhDetailAdapter. The back bar is made visible and finishes the activity, and requestData is
 * empty, so nothing is fetched.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MTxzhDetailAdapter;
import com.alrovio.kb.base.BaseActivity;

public class MTxzhDetailActivity extends BaseActivity {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv)
    ListView lv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtxzhxq);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("提现账户详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is given only the context, so whatever rows it shows come from the adapter
        // itself.
        lv.setAdapter(new MTxzhDetailAdapter(mContext));

    }

    @Override
    protected void requestData() {

    }
}
