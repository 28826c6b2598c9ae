package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

/**
 * Bill detail screen opened from a history row in MXybActivity. requestData is empty, so the
 * detail views keep their layout contents.
 */
public class MZdxqActivity extends BaseActivity {


    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_zt)
    TextView mTvZt;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_shouxu)
    TextView mTvShouxu;
    @Bind(R.id.tv_shenqing_time)
    TextView mTvSqTime;
    @Bind(R.id.tv_daozhang_time)
    TextView mTvDaTime;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzdxq);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("账单详情");
        // Reads the "id" extra set by MXybActivity's list click. It is null when the screen is
        // started without that extra.
        id = getIntent().getStringExtra("id");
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
