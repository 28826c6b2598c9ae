/*
 * Shows an identity-verification screen whose back bar and tv_login text both go to one onClick:
 * back finishes the activity, and tv_login starts MPwdActivity. requestData is empty, so nothing
 * is fetched.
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

public class MYzsfActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_login)
    TextView mTvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_myzsf);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("验证身份");
        mLlback.setVisibility(View.VISIBLE);
        // Unlike the other screens, the back bar here uses the shared onClick, so the top_ll_back
        // case is what closes this screen.
        mLlback.setOnClickListener(this);

        mTvLogin.setOnClickListener(this);

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.tv_login:

                // This screen is not finished, so pressing back in MPwdActivity returns to it.
                Intent intent = new Intent(mContext, MPwdActivity.class);
                startActivity(intent);
                break;
        }
    }
}
