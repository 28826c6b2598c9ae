/*
 * Shows one customer policy in four tabs: policy info, policyholder, coverage list and
 * beneficiaries. initView reads the policy id and type from the launching intent and passes both
 * to every tab fragment as arguments. Each onResume posts a detail request with the stored user
 * credentials. A successful response keeps the first data entry in mData, while errors only show a
 * toast. The selected page is tracked in mPosition.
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

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TgDetailBean;
import com.alrovio.kb.fragment.CPolicyInforFragment;
import com.alrovio.kb.fragment.CPolicyListFragment;
import com.alrovio.kb.fragment.CPolicySyrFragment;
import com.alrovio.kb.fragment.CPolicyTbrFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CPolicyDetailActivity extends BaseActivity {

    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    /**
     * The order matches the cases in getItem, and the array length is the page count.
     */
    private String[] TITLES = {"保单信息","投保人","险种列表","受益人"};
    /**
     * Both come from the intent extras "id" and "type" and are null if the caller omitted them.
     * They are sent with the request and to every fragment.
     */
    private String mid = "";
    private String type = "";
    private TgDetailBean.DataBean mData;
    /**
     * Index of the last selected page, updated in onPageSelected. It starts at the first tab.
     */
    private int mPosition = 0;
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
        // Set before any request, because requestData reads preferences through mContext.
        mContext = this;
        mid = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);

        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                Log.e("TAG","i ="+position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests on every resume, not just on creation, so returning from another screen reloads
        // the policy.
        requestData();
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // uid and token come from stored preferences and default to empty strings. yun_id and
        // third_cid fall back to fixed defaults when nothing is stored. kb is derived from the
        // endpoint name.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/customer_policy_detail")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("customer_policy_detail"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("policy_id", mid)
                .addParams("type", type)
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", e.toString());
                // On failure the loader is hidden and the error goes only to the log, with no
                // message to the user.
                dismissLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("TAG", s);
                // parseData catches its own exceptions, so dismissLoading still runs for malformed
                // responses.
                parseData(s);
                dismissLoading();
            }
        });
    }

    private void parseData(String result) {
        try {
            TgDetailBean data = JSONUtil.fromJson(result, TgDetailBean.class);
            // A non-zero err is treated as failure. Its info text is shown, and mData keeps its
            // previous value.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            // Only the first element is kept. An empty list throws inside the try, so it is
            // reported as a data error like any other exception during parsing.
            mData = data.getData().get(0);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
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
            // Each case gives its fragment the same mid and type. getCount limits positions to 0
            // through 3.
            Fragment f = null;
            Bundle args = new Bundle();
//         TabLlayout控制几个切换Fragment
            switch (position) {

                case 0:
                    f = new CPolicyInforFragment();
                    args.putString("mid",mid);
                    args.putString("type",type);
                    break;
                case 1:
                    f = new CPolicyTbrFragment();
                    args.putString("mid",mid);
                    args.putString("type",type);
                    break;
                case 2:
                    f = new CPolicyListFragment();
                    args.putString("mid",mid);
                    args.putString("type",type);
                    break;
                case 3:
                    f = new CPolicySyrFragment();
                    args.putString("mid",mid);
                    args.putString("type",type);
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
         * The empty body skips FragmentPagerAdapter's detach, so all four fragments stay attached
         * once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
