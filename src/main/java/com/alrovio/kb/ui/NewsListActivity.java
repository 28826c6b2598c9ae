/*
 * Shows the child categories of one parent news category as scrollable tabs, each backed by a
 * TypeSecondFragment page in a ViewPager. initView reads the parent id and the title from the
 * launching intent, and requestData posts that id to the category endpoint. parseData turns the
 * reply into tab names, initDatas builds one fragment per name plus the pager adapter, and the tab
 * strip is then bound to the pager. mNames, mDatas and mTabContents stay index-aligned, with one
 * entry per category.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpzsBean;
import com.alrovio.kb.fragment.TypeSecondFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListActivity extends BaseActivity implements View.OnClickListener {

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
     * Tab titles, one per category, in the order the server returned them; position i here, in
     * mDatas and in mTabContents is the same category.
     */
    private ArrayList<String> mNames = new ArrayList<>();
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private List<LpzsBean.DataBean> mDatas;
    /**
     * Starts as an empty string so the news_pid request parameter is never null.
     */
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lpzs);
    }

    @Override
    protected void initView() {
        mContext = this;
        // isEmpty is true for both a missing extra and an empty one, so either case yields an
        // empty string.
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        String name = TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
        mTvTitle.setText(name);
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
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
        // Both callbacks below dismiss this dialog, whether the request succeeds or fails.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.newsapp.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("news_pid", pid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading below still runs
                        // after a malformed reply.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * A nonzero err shows the server's info text and builds no tabs. Any exception, such as bad
     * JSON or a null data list failing at size(), shows the generic data-error toast instead.
     */
    private void parseData(String response) {
        try {
            LpzsBean mData = JSONUtil.fromJson(response, LpzsBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            } else {
                mDatas = mData.getData();
                // Three categories in the reply, say A, B and C, give mNames [A, B, C] and so
                // three tabs.
                for (int i = 0; i < mDatas.size(); i++) {
                    mNames.add(mDatas.get(i).getCate_name());
                }
                initDatas();
                mVpAttention.setAdapter(mAdapter);
                // setupWithViewPager creates the tabs from the adapter's page titles, so it has to
                // come after the adapter is set.
                mTabAttention.setupWithViewPager(mVpAttention);
                mTabAttention.setTabMode(TabLayout.MODE_SCROLLABLE);
                mTabAttention.setTabGravity(TabLayout.GRAVITY_CENTER);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    /**
     * Loops over mNames but reads mDatas at the same index, so it relies on parseData having
     * filled both from one reply. Each fragment gets the category id, the parent pid and the
     * category name under the keys id, pid and title.
     */
    private void initDatas() {
        for (int i = 0; i < mNames.size(); i++) {
            TypeSecondFragment fragment = new TypeSecondFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", mDatas.get(i).getId());
            bundle.putSerializable("pid", pid);
            bundle.putSerializable("title", mDatas.get(i).getCate_name());
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
        // getItem hands back the prebuilt fragments rather than creating new ones, and getCount
        // follows the size of mTabContents.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mNames.get(position).toString();
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
        mVpAttention.setAdapter(mAdapter);
        mVpAttention.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
