/*
 * Shows the screen for adding a personal honour. setContentview sets its layout, and initView sets
 * the title, shows the back row and closes the screen when that row is tapped. requestData is
 * empty, so nothing is loaded.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class AddHonorActivity extends BaseActivity {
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
        setContentView(R.layout.activity_add_honor);
    }

    @Override
    protected void initView() {
        // Sets the mContext field before the title and back row are set up.
        mContext=this;
        mTvTitle.setText("添加个人荣誉");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void requestData() {

    }
}
