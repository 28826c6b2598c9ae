/*
 * Shows the details of either a report or a set of policies as swipeable tabs, one per entry the
 * server returns. initView sets up the title bar and reads the intent extras. requestData sends
 * those extras with stored user settings as a form post. On a successful response, parseData turns
 * each returned entry into a tab title and a PolicyDetialFragment, then wires them into the
 * ViewPager and its indicator. requestData depends on the extras that initIntent reads, so
 * initView must have run first.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PolicyDetailBean;
import com.alrovio.kb.fragment.PolicyDetialFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ViewPagerIndicator2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PolicyDetailActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mFtvRight;
    @Bind(R.id.id_indicator)
    ViewPagerIndicator2 mIndicator;
    @Bind(R.id.vp_policy)
    ViewPager mVpPolicy;
    /**
     * Holds the tab fragments. Position i matches mNames and mDatas at position i, and the lists
     * are only appended to.
     */
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;
    /**
     * These default to empty strings so the form parameters never receive null.
     */
    private String pid="";
    private String mRe="";
    private String mFlag = "";
    @Bind(R.id.top_left)
    FontTextView mTvLeft;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    private List<PolicyDetailBean.DataBean> mDatas;
    private List<String> mNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_policy_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单详情");
        mFtvRight.setText(getString(R.string.delete));
        mFtvRight.setVisibility(View.VISIBLE);
        mFtvRight.setOnClickListener(this);
        mTvLeft.setText(R.string.bao);
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);

        initIntent();
    }

    private void initIntent() {
        // A missing or empty extra becomes "", so later code never has to check for null.
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid"))?"":getIntent().getStringExtra("pid");
        mRe = TextUtils.isEmpty(getIntent().getStringExtra("re"))?"":getIntent().getStringExtra("re");
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag"))?"":getIntent().getStringExtra("flag");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.policyapp.example/api/kuai/report");
        post.addHeader("client", "android");
        // If no uid is stored it is sent as an empty string, while yun_id and third_cid fall back
        // to fixed defaults when absent from preferences.
        post.addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
        post.addParams("re",mRe);
        post.addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"));
        post.addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"));
        // the "policy" flag means pid holds policy ids, otherwise it is a report id
        if ("policy".equals(mFlag)){
            post.addParams("policy_ids", pid);
        }else {
            post.addParams("report_id", pid);
        }

        // On success parseData runs before dismissLoading, so the loading indicator stays up while
        // the tabs are built. On failure only a generic error toast is shown and no tabs are
        // created.
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
                ToastUtils.showToast(mContext,getString(R.string.data_error));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response.toString());
                parseData(response);
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try{
            // Any exception while parsing or building tabs, such as a null result or data list, is
            // caught below and reported as the generic data error.
            PolicyDetailBean mData = JSONUtil.fromJson(response,PolicyDetailBean.class, mContext);
            if (mData.getErr()==0) {
                mDatas  = mData.getData();
                // Tab titles follow the server's order, so tab i shows the name of mDatas.get(i).
                for (int i = 0;i<mDatas.size();i++){
                    mNames.add(mDatas.get(i).getName());
                }
                // initDatas loops over mNames, so the names must already be filled in before this
                // call.
                initDatas();
                mIndicator.setTabItemTitles(mNames);
                mVpPolicy.setAdapter(mAdapter);
                mIndicator.setViewPager(mVpPolicy, 0);
                // A tab count above four centers the indicator: five tabs give CENTER, and four
                // give LEFT.
                if(mNames.size()>4) {
                    mIndicator.setGravity(Gravity.CENTER);
                } else {
                    mIndicator.setGravity(Gravity.LEFT);
                }

            }else {
                // A non-zero err shows the server's info text, and no tabs are built.
                ToastUtils.showToast(mContext,mData.getInfo());
            }

        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));

        }
    }

    private void initDatas() {
        for (int i=0;i<mNames.size();i++){
            PolicyDetialFragment fragment = new PolicyDetialFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its own entry through its arguments under the key "data".
            bundle.putSerializable("data",mDatas.get(i));
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
        // The adapter reads mTabContents directly, so its count and pages always reflect the
        // list's current contents.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount()
            {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position)
            {
                return mTabContents.get(position);
            }
        };
        mVpPolicy.setAdapter(mAdapter);
        // Opens on the first tab.
        mVpPolicy.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back area launches AnnualReportActivity instead of finishing, while the right-hand
        // item, which shows the delete label, just closes this screen without sending any request.
        if (id == R.id.top_ll_back) {
            Intent intent = new Intent(mContext, AnnualReportActivity.class);
            startActivity(intent);
        } else if (id == R.id.ftv_top_right){
            finish();
        }
    }


}
