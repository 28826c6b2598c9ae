/*
 * Shows categories fetched from a server as tabs, with one TypeFirstFragment per category.
 * requestData posts to the category endpoint and passes the response text to parseData. parseData
 * checks the error code, collects the names, and has initDatas build the fragments and pager
 * adapter, then links the TabLayout to the ViewPager. mNames, mDatas and mTabContents share index
 * order, so position i means the same category in all three.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpzsBean;
import com.alrovio.kb.fragment.TypeFirstFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LpzsActivity extends BaseActivity implements View.OnClickListener {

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
    private ArrayList<String> mNames = new ArrayList<>();
    /**
     * One fragment per entry of mNames; the adapter reads this list for both its count and its
     * pages.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private List<LpzsBean.DataBean> mDatas;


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
        // requestData and parseData both read mContext, so it is assigned here.
        mContext = this;
        mTvTitle.setText("理赔知识");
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
        // The loading indicator is dismissed in both onError and onResponse, so it is hidden on
        // every completion path.
        showLoading(getString(R.string.request_network));
        // The request sends KB.kb keyed by the endpoint name, plus yun_id and third_cid from
        // SpUtils, which fall back to fixed defaults when nothing is stored.
        OkHttpUtils
                .post()
                .url("https://www.claims-service.example/api/you/compensate_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate_cate", mContext))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading after it is
                        // still reached when parsing fails.
                        parseData(response);
                        dismissLoading();

                    }
                });
    }

    private void parseData(String response) {
        try {
            LpzsBean mData = JSONUtil.fromJson(response, LpzsBean.class);
            // A nonzero err shows the server's info text and builds nothing.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            mDatas = mData.getData();
            // For example, a data list of three categories gives three names here, then three
            // fragments and three tabs.
            for (int i = 0; i < mDatas.size(); i++) {
                mNames.add(mDatas.get(i).getCate_name());
            }
            initDatas();
            // setupWithViewPager needs the adapter in place, because it makes one tab per page
            // from getPageTitle.
            mVpAttention.setAdapter(mAdapter);
            //给ViewPager设置适配器
            mTabAttention.setupWithViewPager(mVpAttention);//将TabLayout和ViewPager关联起来。

        } catch (Exception e) {
            // Any exception from parsing or building, such as a null data list, ends in a generic
            // data-error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    private void initDatas() {
        // Loops over mNames but indexes mDatas, so both must have equal length, as parseData fills
        // them.
        for (int i = 0; i < mNames.size(); i++) {
            TypeFirstFragment fragment = new TypeFirstFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", mDatas.get(i).getId());
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }

        // getItem returns the prebuilt fragment for a position rather than creating a new one.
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
        }
    }
}
