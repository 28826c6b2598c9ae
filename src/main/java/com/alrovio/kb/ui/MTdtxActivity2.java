/*
 * Shows a screen titled 团队提现 whose only control is a back button. initView sets the title, makes
 * the back layout visible and sends its clicks to onClick, which finishes the activity.
 * requestData is empty, so this screen makes no network call.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class MTdtxActivity2 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtdtx2);
    }

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText("团队提现");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }


    @Override
    public void onClick(View v) {
        // Only the back layout has this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;

        }
    }

}
