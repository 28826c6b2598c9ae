/*
 * Shows a team screen with three paged tabs and switches between that pager and an empty layout
 * based on a server reply. initView reads the optional name and userId extras first, then builds
 * the pager whose fragments receive userId as an argument. requestData sends the stored uid and
 * token with userId and fixed fields, so it carries the intent's userId only once initView has
 * run. parseData shows the pager and tabs only when the reply's data type is "1". Server errors
 * and unreadable replies end in a toast, while network failures are only logged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.fragment.TMonthFragment;
import com.alrovio.kb.fragment.TQuarterFragment;
import com.alrovio.kb.fragment.TYearFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TeamActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mRlEmpty;


    /**
     * Tab titles indexed by pager position; their order must match the fragments getItem builds
     * for positions 0, 1 and 2, and the array must cover getCount's 3 entries.
     */
    private String[] mNames = new String[]{"年度", "季度", "月度"};
    private String name = "";
    private String userId = "";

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
        // getStringExtra returns null for a missing extra; the ternary maps null and empty alike
        // to "", so later isEmpty checks and addParams always receive a non-null string.
        name = TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
        userId = TextUtils.isEmpty(getIntent().getStringExtra("userId")) ? "" : getIntent().getStringExtra("userId");

        // An empty name falls back to a fixed title; otherwise the name is put before a fixed
        // suffix, e.g. name "X" gives "X的团队".
        if (TextUtils.isEmpty(name)) {
            mTvTitle.setText("个人团队");
        } else {
            mTvTitle.setText(name + "的团队");
        }
        // The adapter is set before the tabs are linked, so setupWithViewPager can read the three
        // titles from getPageTitle.
        mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        mTabAttention.setupWithViewPager(mVpAttention);

        // The back container is made visible and routed to onClick, which closes the screen for
        // its id.
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {
        // The loading indicator is hidden in both callbacks, so every request outcome removes it.
        showLoading(getString(R.string.request_network));
        // date is sent empty and type is fixed at "2"; yun_id and third_cid fall back to fixed
        // defaults when nothing is stored under those keys.
        OkHttpUtils.post()
                .url("https://www.broker.example/kb/v1/my/team/home/page")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", "")
                .addParams("userId", userId)
                .addParams("type", "2")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs after
                        // a malformed reply.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ChengjiBean mData = JSONUtil.fromJson(response, ChengjiBean.class);
            // A non-zero err shows the server's info text and leaves the pager, tabs and empty
            // layout as they were.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                String type = mData.getData().getType();
                // Only the exact string "1" shows the tabs; any other type, including null, shows
                // the empty layout instead.
                if ("1".equals(type)) {
                    mVpAttention.setVisibility(View.VISIBLE);
                    mTabAttention.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                } else {
                    mVpAttention.setVisibility(View.GONE);
                    mTabAttention.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or reading the reply, such as a missing data object, ends
            // here with a generic error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Serves the year, quarter and month fragments in tab order, building each with a fresh Bundle
     * when the pager asks for a position.
     */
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
            Fragment f = null;
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    f = new TYearFragment();
                    break;
                case 1:
                    f = new TQuarterFragment();
                    break;
                case 2:
                    f = new TMonthFragment();
                    break;
            }
            // The userId key is added only when non-empty, so fragments opened without a user find
            // no key at all rather than "".
            if (!TextUtils.isEmpty(userId)) {
                args.putString("userId", userId);
            }
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不调用父类实现，页面不被销毁
        }
    }
}
