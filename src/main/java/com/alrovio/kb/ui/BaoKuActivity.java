/*
 * Shows a product library screen with two swipeable tabs, one by tag and one by insurance company,
 * each backed by its own fragment. initView wires the title bar, builds the pager adapter and ties
 * the TabLayout to the ViewPager, so the tab labels come from the adapter's page titles. The back
 * area finishes the activity. No network data is loaded here, because requestData is empty.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.LibBqFragment2;
import com.alrovio.kb.fragment.LibComFragment;

public class BaoKuActivity extends BaseActivity {


    private TabLayout mTabAttention;
    private ViewPager mVpAttention;
    private LinearLayout mLlBack;
    private TextView mTvTitle;

    /**
     * Tab labels in page order. Its length sets the page count, so adding a page needs both an
     * entry here and a matching case in getItem.
     */
    private String[] TITLES = {"按标签","按保险公司"};
    /**
     * Never reassigned in this class, so both pages receive an empty string under the "head"
     * argument.
     */
    private String head = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_product_library);
    }

    @Override
    protected void requestData() {
    }


    /**
     * Each initView call appends eight random digits from 0 to 9, for example "40917263", and the
     * value is only written to the log.
     */
    String strRand = "";

    @Override
    protected void initView() {
        mTabAttention = (TabLayout) findViewById(R.id.tabs_attention);
        mVpAttention = (ViewPager) findViewById(R.id.vp_attention);

        mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setText("产品库");

        for (int i = 0; i < 8; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        Log.e("TAG", "str" + strRand);

        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the pager's
        // current adapter count and titles.
        mTabAttention.setupWithViewPager(mVpAttention);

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

    private class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
//            return 交给TabLaout实例去获取Tab的Title所以设置的Tab几就有几个位置position是从0开始，0就是第一个。
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // getCount limits positions to 0 and 1, which are exactly the two cases below.
            Fragment f = null;
            Bundle args = new Bundle();
//         TabLlayout控制几个切换Fragment
            switch (position) {

                case 0:
                    f = new LibBqFragment2();
                    args.putString("head", head);
                    break;
                case 1:
                    f = new LibComFragment();
                    args.putString("head", head);
                    break;

            }
            f.setArguments(args);
            return f;
        }
//        TabLlayout有几个就返回几个已设置好的Title
        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * Left empty, so the superclass detach is skipped and fragments that are scrolled away
         * stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
