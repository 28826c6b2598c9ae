/*
 * Shows a titled page whose back button closes it. The top-right text view is given a label and a
 * click listener but stays hidden, and requestData does nothing.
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

public class LiJinActivity extends BaseActivity implements View.OnClickListener  {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_li_jin);
    }

    @Override
    protected void initView() {
        mContext = this;

        mTvTitle.setText("短期险推广费");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.GONE);
        mTvRight.setText("说明");
        mTvRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The back case finishes the activity, ll_lijin starts another instance of this same
        // activity, and ll_tixian does nothing.
        switch (view.getId()){
            case R.id.ll_tixian:

            break;
            case R.id.ll_lijin:
                Intent intent=new Intent(mContext,LiJinActivity.class);
                startActivity(intent);
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }

    }

    @Override
    protected void requestData() {

    }
}
