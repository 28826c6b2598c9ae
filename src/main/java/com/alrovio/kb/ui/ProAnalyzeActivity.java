/*
 * Shows a list of policy analysis entries, passed in through the starting Intent, as an
 * ExpandableListView where every group starts expanded and a tap on a group never collapses it.
 * initView reads the Intent extra into mData, builds a PolicyDetailTopAdapter over that list, then
 * expands each group and blocks group clicks. requestData does nothing here, so the screen shows
 * only what the caller passed.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.PolicyDetailTopAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyDetailBean;

import java.util.List;

public class ProAnalyzeActivity extends BaseActivity {


    @Bind(R.id.lv)
    ExpandableListView mLv;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private List<PolicyDetailBean.DataBean.AnalysisBean> mData;
    private PolicyDetailTopAdapter mTopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_pro_analyze);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单分析");

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initIntent must run before the adapter is built, because mData stays null until then and
        // both the adapter and the expand loop read it.
        initIntent();
        mLv.setGroupIndicator(null);
        mTopAdapter = new PolicyDetailTopAdapter(mContext, mData);
        mLv.setAdapter(mTopAdapter);
        // Expands each group index from 0 to mData.size()-1, so all groups start open; with three
        // analysis entries, groups 0, 1 and 2 are expanded.
        for (int i = 0; i < mData.size(); i++) {
            mLv.expandGroup(i);
        }
        mLv.setGroupIndicator(null);
        mLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        // Returning true consumes the group click, so the default expand/collapse toggle never
        // runs and the groups opened above stay open.
        mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    private void initIntent() {

        // This is an unchecked cast that expects the "list" extra to be a serializable List of
        // AnalysisBean; if the extra is missing, mData stays null.
        mData = (List<PolicyDetailBean.DataBean.AnalysisBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void requestData() {

    }
}
