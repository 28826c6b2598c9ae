/*
 * Shows one policy's detail as four swipeable tabs, each a fragment that receives the policy id.
 * initView reads the "id" extra into mid and sets up the header: back closes the screen and the
 * right text is hidden. It then attaches CouponPagerAdapter to the ViewPager and links the
 * TabLayout to it, so tab labels come from TITLES. Each page fragment gets mid under the key "mid"
 * in its arguments, and mPosition follows the selected page.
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
import com.alrovio.kb.fragment.OrderInforFragment;
import com.alrovio.kb.fragment.OrderListFragment;
import com.alrovio.kb.fragment.OrderSyrFragment;
import com.alrovio.kb.fragment.OrderTbrFragment;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Tab labels by page index; the order must match the cases in getItem, and the array must hold
     * at least getCount entries.
     */
    private String[] TITLES = {"保单信息", "投保人", "险种列表", "受益人"};
    /**
     * Policy id passed to every page; initView overwrites this empty default with the "id" extra,
     * which is null if the launcher sent none.
     */
    private String mid = "";
    private String cid = "";
    private TgDetailBean.DataBean mData;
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
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mid = getIntent().getStringExtra("id");
        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.GONE);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages and titles.
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention); // 将TabLayout和ViewPager关联起来。
        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index, 0 to 3, of the page the user landed on.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
            return TITLES[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * Maps page index to fragment: 0 OrderInforFragment, 1 OrderTbrFragment, 2
         * OrderListFragment, 3 OrderSyrFragment, each with the same mid argument.
         * FragmentPagerAdapter calls this only when it holds no fragment for that index yet, so
         * mid is read at that moment.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new OrderInforFragment();
                    args.putString("mid", mid);
                    break;
                case 1:
                    f = new OrderTbrFragment();
                    args.putString("mid", mid);
                    break;
                case 2:
                    f = new OrderListFragment();
                    args.putString("mid", mid);
                    break;
                case 3:
                    f = new OrderSyrFragment();
                    args.putString("mid", mid);
                    break;
            }
            f.setArguments(args);
            return f;
        }

        /**
         * Fixed at four to match TITLES and the four cases in getItem.
         */
        @Override
        public int getCount() {
            return 4;
        }
    }
}
