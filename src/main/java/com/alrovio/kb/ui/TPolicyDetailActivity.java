/*
 * Shows a policy's detail as five tabs under a fixed title, and each tab is a fragment given the
 * policy "id" extra. initView wires the back row, attaches CouponPagerAdapter and links the tab
 * strip. A page listener records the selected tab in mPosition. onResume calls requestData each
 * time the activity comes to the foreground.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TgDetailBean;
import com.alrovio.kb.fragment.TPolicyBbrFragment;
import com.alrovio.kb.fragment.TPolicyInforFragment;
import com.alrovio.kb.fragment.TPolicyTbrFragment;

public class TPolicyDetailActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    /**
     * Tab titles. Their length sets getCount, so adding a title adds a page.
     */
    private String[] TITLES = {"保单信息","投保人","被保人","险种列表","受益人"};
    private String id="";
    private TgDetailBean.DataBean mData;
    private String type="";
    /**
     * Index of the selected tab, updated by onPageSelected. It starts at 0, the first tab.
     */
    private int mPosition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        // This is null if the extra is absent, and it is passed on unchanged to every page.
        id = getIntent().getStringExtra("id");
        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Runs after setAdapter so the tab strip takes its labels from getPageTitle.
        mTabAttention.setupWithViewPager(mVpAttention);
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) { mPosition = position;}
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after creation.
        requestData();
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
            // position indexes TITLES and stays in range because getCount returns TITLES.length.
            return TITLES[position];
        }
        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call. Positions 0, 3 and 4 use TPolicyInforFragment, 1
            // uses TPolicyTbrFragment and 2 uses TPolicyBbrFragment.
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new TPolicyInforFragment();
                    break;
                case 1:
                    f = new TPolicyTbrFragment();
                    break;
                case 2:
                    f = new TPolicyBbrFragment();
                    break;
                case 3:
                    f = new TPolicyInforFragment();
                    break;
                case 4:
                    f = new TPolicyInforFragment();
                    break;
            }
            args.putString("id", id);
            f.setArguments(args);
            return f;
        }
        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * The body is empty, so the adapter leaves the fragments of off-screen pages in place.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
