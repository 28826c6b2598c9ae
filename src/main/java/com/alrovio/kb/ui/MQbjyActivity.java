package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.MQbjyFragment;

/**
 * All transactions (全部交易), opened from the wallet screen. The list itself, with its request
 * and paging, is MQbjyFragment; this screen only gives it a title bar.
 */
public class MQbjyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_m_qbjy);
    }

    @Override
    protected void initView() {
        mContext = this;
        TextView mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle.setText("全部交易");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // After a recreation the fragment manager restores the fragment by itself.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new MQbjyFragment();
        }
        // The fragment loads only once it is marked visible, which a pager would do for it.
        fragment.setUserVisibleHint(true);
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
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
        }
    }
}
