/*
 * Shows a confirmation screen whose title and bank line come from the launching Intent. It has a
 * back control and a right-hand button, and it makes no request. The right button closes both
 * MTixianActivity and this screen, while back closes only this one.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.AppManager;
import com.alrovio.kb.base.BaseActivity;

public class MTixianActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tv2)
    TextView tv2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtixian1);
    }

    @Override
    protected void initView() {
        mContext = this;
        String title = getIntent().getStringExtra("title");
        String bank = getIntent().getStringExtra("bank");
        String bankAccount = getIntent().getStringExtra("bankAccount");
        mTvTitle.setText(title);
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mTvRight.setText("完成");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also asks AppManager to finish MTixianActivity, so both screens close together
                // when this button is used.
                AppManager.getAppManager().finishActivity(MTixianActivity.class);
                finish();
            }
        });
        // The bank line is the bank name followed by the last four characters of bankAccount in
        // brackets. For example, bank "B" with account "ABCDEFGH" shows "B(EFGH)". Without a bank
        // the label keeps its layout text.
        if(!TextUtils.isEmpty(bank))
            tv2.setText(bank+"("+bankAccount.substring(bankAccount.length()-4,bankAccount.length())+")");
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }


}
