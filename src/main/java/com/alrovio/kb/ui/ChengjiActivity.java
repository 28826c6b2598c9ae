package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.CMonthFragment;
import com.alrovio.kb.fragment.CQuarterFragment;
import com.alrovio.kb.fragment.CYearFragment;

/**
 * My results (成绩): the user's own yearly, quarterly and monthly figures as three tabs, opened
 * from the "my" page. Each tab loads its own period when it becomes visible; the team figures are
 * reached from inside the tabs (SxTeamActivity).
 */
public class ChengjiActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mVpAttention;
    private TabLayout mTabAttention;
    /**
     * Tab titles by position; the order matches getItem: 0 year, 1 quarter, 2 month.
     */
    private String[] mNames = {"年度", "季度", "月度"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_chengji);
    }

    @Override
    protected void initView() {
        mContext = this;
        TextView mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        RelativeLayout mRlEmpty = (RelativeLayout) findViewById(R.id.rl_empty_view);
        mVpAttention = (ViewPager) findViewById(R.id.vp_attention);
        mTabAttention = (TabLayout) findViewById(R.id.tabs_attention);
        mTvTitle.setText("我的成绩");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // The caller has already checked the login, so the tabs are always shown here.
        mRlEmpty.setVisibility(View.GONE);
        mVpAttention.setVisibility(View.VISIBLE);
        mTabAttention.setVisibility(View.VISIBLE);
        mVpAttention.setAdapter(new ChengjiPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);
        mVpAttention.setCurrentItem(getIntent().getIntExtra("type", 0));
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

    private class ChengjiPagerAdapter extends FragmentPagerAdapter {
        public ChengjiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new CYearFragment();
                case 1:
                    return new CQuarterFragment();
                default:
                    return new CMonthFragment();
            }
        }

        @Override
        public int getCount() {
            return mNames.length;
        }
    }
}
