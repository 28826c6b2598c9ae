/*
 * Shows the direct members as three tabbed pages: year, quarter and month. initView copies type,
 * position and four string extras (date, humanType, season and userId) into fields. It then
 * attaches CouponPagerAdapter, links the tabs and selects the starting page. Each page fragment is
 * created with all six values as arguments, so any change to the extras must be mirrored in
 * getItem.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.ZxMonthFragment;
import com.alrovio.kb.fragment.ZxQuarterFragment;
import com.alrovio.kb.fragment.ZxYearFragment;

/**
 * 直辖成员
 */

public class ZxActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;

    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;

    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    /**
     * These fields hold the intent values that are forwarded to every page fragment.
     */
    private int type = 0;
    private String humanType = "";
    private String date = "";
    private String season = "";
    private String userId = "";

    /**
     * Titles are indexed by page position, in the same order as the getItem cases.
     */
    private String[] mNames = new String[]{
            "年度", "季度", "月度"
    };
    /**
     * Starting page index from the "position" extra, with 0 when absent.
     */
    private int mposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_team);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("直辖成员");
        type = this.getIntent().getIntExtra("type", 0);
        mposition = this.getIntent().getIntExtra("position", 0);
        // Each missing or empty string extra becomes "", so fragments always get a non-null value.
        date = TextUtils.isEmpty(this.getIntent().getStringExtra("date")) ? "" : this.getIntent().getStringExtra("date");
        humanType = TextUtils.isEmpty(this.getIntent().getStringExtra("humanType")) ? "" : this.getIntent().getStringExtra("humanType");
        season = TextUtils.isEmpty(this.getIntent().getStringExtra("season")) ? "" : this.getIntent().getStringExtra("season");
        userId = TextUtils.isEmpty(this.getIntent().getStringExtra("userId")) ? "" : this.getIntent().getStringExtra("userId");

        // The adapter must be set before setupWithViewPager so tabs get titles from getPageTitle.
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);


        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        // Runs after the adapter is attached, so the requested page exists.
        mVpAttention.setCurrentItem(mposition);
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
    protected void requestData() {

    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle args = new Bundle();
            // Positions outside 0 to 2 would leave fragment null, but the pager never asks for
            // them.
            switch (position) {
                case 0:
                    fragment = new ZxYearFragment();
                    break;
                case 1:
                    fragment = new ZxQuarterFragment();
                    break;
                case 2:
                    fragment = new ZxMonthFragment();
                    break;
            }
            args.putInt("type", type);
            // Every page gets the activity's starting position, not its own index.
            args.putInt("position", mposition);
            args.putString("humanType", humanType);
            args.putString("date", date);
            args.putString("season", season);
            args.putString("userId", userId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        // Pages are kept alive; nothing is destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }


}
