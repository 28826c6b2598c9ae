/*
 * Shows details fetched for a pid taken from the launching intent. initView sets up a two-tab
 * pager whose fragments both receive that pid as an argument. requestData posts the same pid to
 * the server and fills six vehicle text views from the first entry of the reply. pid is the only
 * state the pager and the request share.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.CarDetailBean;
import com.alrovio.kb.fragment.CarClfragment;
import com.alrovio.kb.fragment.Carbdfragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.WrapContentHeightViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class XuBaoActivity extends BaseActivity {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;

    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    WrapContentHeightViewPager mVpAttention;


    /**
     * Tab titles indexed by page position. Their order must match the cases in getItem, and their
     * count must match the fixed value from getCount.
     */
    private String[] TITLES = {"保单","车辆"};
    @Bind(R.id.tv_car)
    TextView mtvCar;
    @Bind(R.id.tv_ppxh)
    TextView mtvPpxh;
    @Bind(R.id.tv_cjh)
    TextView mtvCjh;
    @Bind(R.id.tv_fdjh)
    TextView mtvFdjh;
    @Bind(R.id.tv_zcrq)
    TextView mtvZcrq;
    @Bind(R.id.tv_czxm)
    TextView mtvCzxm;
    /**
     * First entry of the last parsed reply; kept as a field but read only inside parseData.
     */
    private CarDetailBean.DataBean bean;
    /**
     * Never null: initView turns a missing or empty "pid" extra into the empty string before it is
     * sent or handed to fragments.
     */
    private String pid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {

        setContentView(R.layout.activity_xu_bao);
    }

    @Override
    protected void initView() {

        mContext = this;
        mTvTitle.setText("续保信息");
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid"))?"":getIntent().getStringExtra("pid");
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so it has to
        // run after setAdapter.
        mTabAttention.setupWithViewPager(mVpAttention);
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every callback of this listener is empty, so page changes have no effect beyond the
        // pager's own.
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
    protected void requestData() {

        // pid goes out as the "condition" parameter. uid, eid and token come from SpUtils, with
        // fixed fallbacks for yun_id and third_cid.
        OkHttpUtils.post()
                .url("https://www.insure-app.example/kb/car/AppPolicyOrder/showRenewalInfo")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("showRenewalInfo"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("condition", pid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // The reply is logged in full and parsed before the indicator is dismissed.
                parseData(response);
                dismissLoading();

            }
        });
    }

    /**
     * Every failure here is caught, logged and reported with a short message. That covers
     * malformed JSON, null data, an empty list at get(0), and null views after unbind, and the
     * vehicle fields are left as they were.
     */
    private void parseData(String response) {
        try{
            CarDetailBean mData = JSONUtil.fromJson(response,CarDetailBean.class);
             // Only the first element of data is shown; any further entries in the reply are
             // ignored.
             bean = mData.getData().get(0);
            // A null first element leaves the six views unchanged and shows no toast.
            if (bean != null) {
                mtvCar.setText(bean.getCar_code());
                mtvPpxh.setText(bean.getBrand_model());
                mtvCjh.setText(bean.getVin());
                mtvFdjh.setText(bean.getEngine());
                mtvZcrq.setText(bean.getRegister_date());
                mtvCzxm.setText(bean.getOwnerName());
            }
        }catch (Exception e) {
            Log.e("TAG", "parseData failed", e);
            Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a fresh fragment for each position when asked, putting pid into its arguments under
     * "pid".
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {


        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 maps to the first title and position 1 to the second, the same order
            // getItem uses for its two fragments.
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new Carbdfragment();
                    break;
                case 1:
                    f = new CarClfragment();
                    break;
            }
            args.putString("pid",pid);
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            // Fixed at two to match TITLES and the two cases in getItem.
            return 2;
        }

        /**
         * Does not call super, so pages that leave the pager are not removed from the fragment
         * manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
