/*
 * Shows a screen titled 转账 (transfer) with a back button and two text links, each of which opens
 * another activity. Its views come from the binder, so initView expects them bound before it runs.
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

public class MZzActivity2 extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.tv_agin)
    TextView mTvAgin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzz2);
    }

    @Override
    protected void initView() {
        // mContext is inherited; it is set here because the click listeners below build their
        // Intents from it.
        mContext = this;
        mTvTitle.setText("转账");
        // The back control is made visible here, so this screen's layout must contain it.
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each link starts a new activity and leaves this screen on the back stack; only the back
        // button finishes it.
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MZjzzActivity.class);
                startActivity(intent);
            }
        });
        mTvAgin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MZzActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * This screen loads no data.
     */
    @Override
    protected void requestData() {

    }
}
