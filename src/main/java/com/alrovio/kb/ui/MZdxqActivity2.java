/*
 * Shows a detail screen built from activity_mzdxq2. initView titles it, keeps the "id" extra from
 * the launching intent, wires the back row to finish the activity, and draws the tv_detail text
 * underlined. initView depends on MZdxqActivity2$$ViewBinder having already filled the bound
 * fields.
 */
package com.alrovio.kb.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

public class MZdxqActivity2 extends BaseActivity {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_zt)
    TextView mTvZt;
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
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.tv_people)
    TextView mTvPeople;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzdxq2);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("账单详情");
        // id is null when the intent was started without an "id" extra.
        id = getIntent().getStringExtra("id");

        mLlBack.setVisibility(View.VISIBLE);
        // Forcing VISIBLE and attaching the listener here makes the back row usable however the
        // layout declares its visibility.
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Adds underline to the existing flag set. Other paint flags the text had, such as
        // anti-aliasing, are kept.
        mTvDetail.getPaint().setFlags(mTvDetail.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void requestData() {

    }

}
