/*
 * Shows the policy detail list that another screen passes in. initIntent reads the "flag" and
 * "list" extras first, then initView sets the title for the "xuqi" flag and attaches XuqiAdapter
 * when the list has entries. No request is made, and back simply finishes.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.XuqiAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.XuqiBean;

import java.util.ArrayList;

public class XuqiListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_fujian)
    ListView mLv;
    private String mFlag;
    private ArrayList<XuqiBean.DataBean.PolicyDetailBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_xuqi_list);
    }

    @Override
    protected void initView() {
        // mContext must be set before XuqiAdapter is built with it below.
        mContext = this;
        // The extras must be read before the flag check and the list use that follow.
        initIntent();
        if ("xuqi".equals(mFlag)) {
            mTvTitle.setText("续期");
        }
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(this);

        // An empty list leaves the ListView with no adapter, so nothing is shown.
        if (list.size() > 0) {
            mLv.setAdapter(new XuqiAdapter(mContext, list));
        }
    }

    private void initIntent() {
        // A missing or empty flag becomes "", so the title check above stays false.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        list = getIntent().getParcelableArrayListExtra("list");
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
