/*
 * Shows a screen that only sets its title text and a visible back button that finishes the
 * activity. requestData is left empty, so the screen loads nothing from the network.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class MingXiActivity extends BaseActivity {




    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_ming_xi);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("明细");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty body, because this screen has no data to fetch.
     */
    @Override
    protected void requestData() {

    }

}
