/*
 * Shows a fixed instruction page with no data. setContentview sets the layout, initView titles the
 * bar "说明" and shows a back control that closes the screen, and requestData is left empty because
 * nothing is fetched.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class ShuoMingActivity extends BaseActivity {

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
        setContentView(R.layout.activity_shuo_ming);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("说明");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes this screen and returns to whichever activity started it.
                finish();
            }
        });
    }

    @Override
    protected void requestData() {

    }
}
