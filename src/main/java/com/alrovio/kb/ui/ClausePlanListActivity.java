/*
 * Shows clause products passed in by the caller as a two-level list kept open: groups are
 * ClauseProsBean entries and children are the items of each group's pro_arr. Nothing is fetched
 * here, since requestData is empty; the list arrives as a serializable "list" extra. Tapping a
 * child opens ClauseListActivity when its is_main is "3" and ClauseDetailActivity otherwise,
 * passing the child's pid.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ClausePlanAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PlanDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ClausePlanListActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.elv_clause)
    ExpandableListView mElvClause;
    private ClausePlanAdapter mExpandableAdapter;
    private List<PlanDetailBean.DataBean.ClauseProsBean> mClausePros = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_plan_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("条款列表");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        // initIntent must run before the adapter is built, because it replaces mClausePros and the
        // adapter is constructed with whatever list the field holds at that moment.
        initIntent();
        mExpandableAdapter = new ClausePlanAdapter(mContext, mClausePros);
        mElvClause.setAdapter(mExpandableAdapter);

        // Expanding every group up front, together with the group click listener below that
        // consumes clicks, keeps all children visible.
        for (int i = 0; i < mClausePros.size(); i++) {
            mElvClause.expandGroup(i);
        }
        mElvClause.setGroupIndicator(null);
        mElvClause.setOnChildClickListener(this);
        mElvClause.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    private void initIntent() {
        // The caller must put the list under "list"; if it is absent the field becomes null and
        // the expand loop in initView throws.
        mClausePros = (List<PlanDetailBean.DataBean.ClauseProsBean>) getIntent().getSerializableExtra("list");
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

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        Intent intent;
        // i is the group position and i1 the child position within that group's pro_arr.
        String is_main = mClausePros.get(i).getPro_arr().get(i1).getIs_main();
        String pid = mClausePros.get(i).getPro_arr().get(i1).getPid();
        if ("3".equals(is_main)) {
            intent = new Intent(mContext, ClauseListActivity.class);
        } else {
            intent = new Intent(mContext, ClauseDetailActivity.class);
        }
        intent.putExtra("pid",pid);
        startActivity(intent);
        // Returning true reports the click as handled.
        return true;
    }
}
