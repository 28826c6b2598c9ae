/*
 * Shows the development team as three tabbed pages: year, quarter and month. initView copies the
 * type, position, date and season extras into fields. It then sets the pager adapter, links the
 * tabs and opens the page at position. CouponPagerAdapter creates one fragment per page and gives
 * each the same four values as arguments, so the fragments, not this activity, load the data.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.YcMonthFragment;
import com.alrovio.kb.fragment.YcQuarterFragment;
import com.alrovio.kb.fragment.YcYearFragment;

/**
 * 育成团队
 */

public class YcActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;

    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mRlEmpty;

    /**
     * Tab titles are indexed by page position, and their order must match the cases in getItem.
     */
    private String[] mNames = new String[]{
            "年度", "季度", "月度"
    };

    /**
     * type, date and season are copied unchanged into every page's arguments.
     */
    private int type = 0;
    private String date = "";
    private String season="";


    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    /**
     * Index of the page to open first, read from the "position" extra with 0 as default.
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
        mTvTitle.setText("育成团队");
        type = this.getIntent().getIntExtra("type", 0);
        mposition = this.getIntent().getIntExtra("position", 0);
        // A missing or empty extra becomes "", so fragments never receive null for date or season.
        date = TextUtils.isEmpty(this.getIntent().getStringExtra("date")) ? "" : this.getIntent().getStringExtra("date");
        season = TextUtils.isEmpty(this.getIntent().getStringExtra("season")) ? "" : this.getIntent().getStringExtra("season");

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        // The adapter is set before setupWithViewPager, which reads the tab titles from
        // getPageTitle.
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);
        // Called after the adapter exists, so the pager has pages to select.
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
            // Positions outside 0 to 2 would leave fragment null, but getCount limits the pager to
            // those three.
            switch (position) {
                case 0:
                    fragment = new YcYearFragment();
                    break;
                case 1:
                    fragment = new YcQuarterFragment();
                    break;
                case 2:
                    fragment = new YcMonthFragment();
                    break;
            }
            args.putInt("type", type);
            // Every page receives the same starting position, not its own index.
            args.putInt("position", mposition);
            args.putString("date", date);
            args.putString("season", season);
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
