/*
 * Shows a team's results in three swipeable tabs (年度, 季度, 月度), or an empty-state view when the
 * caller may not see them. initView reads the launch extras into fields and sets the title. It
 * then either attaches CouponPagerAdapter to the pager or hides the pager and tabs. The adapter
 * builds each tab's fragment with a bundle taken from those same fields, so the fields must be
 * filled before setAdapter runs. The back row finishes the activity through onClick.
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
import com.alrovio.kb.fragment.SxMonthFragment;
import com.alrovio.kb.fragment.SxQuarterFragment;
import com.alrovio.kb.fragment.SxYearFragment;

public class SxTeamActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mRlEmpty;
    /**
     * Tab index to open first, read from the "type" extra. It is also passed to every page.
     */
    private int type;
    /**
     * Tab titles in pager order, three of them to match getCount.
     */
    private String[] mNames = {"年度", "季度", "月度"};
    private String date="",season="",mDate="",userId="";
    private String name="";
    private String permission="";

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
        // A missing "type" extra defaults to 0, which opens the 年度 page.
        type = getIntent().getIntExtra("type", 0);
        // TextUtils.isEmpty is true for null as well as "", so each field ends up as the extra's
        // value or an empty string, never null.
        date = TextUtils.isEmpty(getIntent().getStringExtra("date"))?"":getIntent().getStringExtra("date");
        season = TextUtils.isEmpty(getIntent().getStringExtra("season"))?"":getIntent().getStringExtra("season");
        mDate =TextUtils.isEmpty(getIntent().getStringExtra("mDate"))?"":getIntent().getStringExtra("mDate");
        userId = TextUtils.isEmpty(getIntent().getStringExtra("userId"))?"":getIntent().getStringExtra("userId");
        name = TextUtils.isEmpty(getIntent().getStringExtra("name"))?"":getIntent().getStringExtra("name");
        permission = TextUtils.isEmpty(getIntent().getStringExtra("permission"))?"":getIntent().getStringExtra("permission");
        // Title example: name "A" gives "A的团队", and no name gives "所辖团队".
        if (TextUtils.isEmpty(name)){
            mTvTitle.setText("所辖团队");
        }else{
            mTvTitle.setText(name+"的团队");
        }
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // Permission "1" shows the pager whatever userId is. This branch only hides the empty
        // view, so the pager and tabs keep the visibility the layout gives them.
        if ("1".equals(permission)){
            mRlEmpty.setVisibility(View.GONE);
            mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
            // setupWithViewPager must follow setAdapter so the tabs are built from the adapter's
            // page titles.
            mTabAttention.setupWithViewPager(mVpAttention);
            // ViewPager clamps the index into 0..2, so a type outside that range opens the first
            // or last tab.
            mVpAttention.setCurrentItem(type);
            mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageSelected(int position) { }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });
        }else{
            // Without permission "1", a non-empty userId still shows the pager, with the pager and
            // tabs made visible explicitly. An empty userId shows only the empty view.
            if (!TextUtils.isEmpty(userId)){
                mRlEmpty.setVisibility(View.GONE);
                mVpAttention.setVisibility(View.VISIBLE);
                mTabAttention.setVisibility(View.VISIBLE);
                mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
                mTabAttention.setupWithViewPager(mVpAttention);
                mVpAttention.setCurrentItem(type);
                mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                    @Override
                    public void onPageSelected(int position) { }

                    @Override
                    public void onPageScrollStateChanged(int state) { }
                });
            }else{
                mRlEmpty.setVisibility(View.VISIBLE);
                mVpAttention.setVisibility(View.GONE);
                mTabAttention.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        // In this class only the back row is registered with this listener, so other ids fall
        // through with no action.
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
        }        
    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes mNames directly and stays within 0..2 because getCount returns 3.
            return mNames[position];
        }
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment chosen by position: 0 gives year, 1 gives quarter
            // and 2 gives month.
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new SxYearFragment();
                    break;
                case 1:
                    f = new SxQuarterFragment();
                    break;
                case 2:
                    f = new SxMonthFragment();
                    break;
            }
            // Every page gets the same five arguments. name and permission are not passed on.
            args.putString("date",date);
            args.putInt("type", type);
            args.putString("season", season);
            args.putString("mDate", mDate);
            args.putString("userId", userId);
            f.setArguments(args);
            return f;    
        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * This does nothing, so the adapter does not detach fragments for pages that leave the
         * pager's range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
