/*
 * Shows a total-premium screen: a policy-number search box above three tabs whose titles carry
 * counts from the server. initView reads type, date and userId from the launching intent and wires
 * up the search box. onResume, a keyboard search and clearing the box each call requestData, which
 * posts those values with the stored uid, token and ids. parseData turns the reply into tab titles
 * and a new pager adapter. Each tab is a PAllFragment that receives its tab index plus the parsed
 * data and userId as arguments. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AllPBean;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.fragment.PAllFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 总保费
 */
public class AllPremiumActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tabs_attention)
    TabLayout mTabAttention;
    @Bind(R.id.vp_attention)
    ViewPager mVpAttention;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    /**
     * Tab titles built in parseData; getPageTitle indexes into it, and parseData fills it before
     * it attaches the adapter.
     */
    private String[] mNames;
    /**
     * Read from the intent extra "type" (0 when absent) and sent to the server as a decimal
     * string.
     */
    private int type = 0;
    private String date = "";//选定的日期
    /**
     * Set only by the keyboard search action and reset to empty when the box is cleared; it
     * filters every later request until then.
     */
    private String policyNum = "";//搜索的保单号
    private String userId = "";//选定人员的uid

    /**
     * Payload of the last successful reply; parseData assigns it before it creates the adapter
     * that hands it to the fragments.
     */
    private AllPBean.DataBean data;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_all_premium);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("总保费");
        type = getIntent().getIntExtra("type", 0);
        // Missing or empty extras both become empty strings, so date and userId are never null
        // when requestData adds them as parameters.
        date = TextUtils.isEmpty(getIntent().getStringExtra("date")) ? "" : getIntent().getStringExtra("date");
        userId = TextUtils.isEmpty(getIntent().getStringExtra("userId")) ? "" : getIntent().getStringExtra("userId");
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mEtSearch.setHint("请输入保单号");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so surrounding spaces never reach the server; a query of only
                    // spaces becomes empty and fetches the unfiltered list.
                    policyNum = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchContent = s.toString();
                // With text present the delete icon is shown and its click handler is attached
                // again; that handler clears the box and the filter, then reloads.
                if (searchContent.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击事件
                            mTvDelete.setVisibility(View.GONE);
                            policyNum = "";
                            // policyNum is cleared first, so the afterTextChanged fired by this
                            // setText sees an empty filter and skips its own request; only the
                            // requestData below runs.
                            mEtSearch.setText("");
                            requestData();
                        }
                    });
                } else {
                    mTvDelete.setVisibility(View.GONE);
                    // Typing alone never queries. Only when a number that was already searched is
                    // erased by hand does the filter reset and reload: after searching "123",
                    // deleting every character fetches the unfiltered list once.
                    if (policyNum.length() > 0) {
                        policyNum = "";
                        requestData();
                    }
                }
            }
        });
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(AllPremiumActivity.this);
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches again and rebuilds the tabs
        // with the current type, date, policyNum and userId.
        requestData();//向服务器请求数据。
    }

    @Override
    protected void requestData() {
        // Both callbacks dismiss this indicator, so it ends whether the request succeeds or fails.
        showLoading(getString(R.string.request_network));
        // All values go as POST form fields. uid and token come from SpUtils storage with empty
        // defaults, and yun_id and third_cid fall back to fixed defaults when they are not stored.
        OkHttpUtils.post().url("https://www.app-host.example/kb/v1/my/team/premiumAll")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", date)
                .addParams("type", "" + type)
                .addParams("policyNum", policyNum)
                .addParams("userId", userId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading is still reached
                        // after a malformed reply.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the existing tabs stay as they were; only the
                        // loading indicator goes away.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            AllPBean mData = JSONUtil.fromJson(response, AllPBean.class);
            // A nonzero err shows the server's info text and returns, leaving the current adapter
            // and tabs untouched.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            data = mData.getData();
            // Each title embeds a count: allCount 12, notCount 5 and hadCount 7 give 全部(12),
            // 未承保(5) and 已承保(7).
            mNames = new String[]{"全部(" + data.getAllCount() + ")", "未承保(" + data.getNotCount() + ")", "已承保(" + data.getHadCount() + ")"};
            // A new adapter is attached on each successful reply, so the pager asks getItem for
            // fresh fragments carrying the new data, and setupWithViewPager rebuilds the tabs from
            // getPageTitle.
            mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
            mTabAttention.setupWithViewPager(mVpAttention);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_ll_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        bean.getFlag();
        bean.getContent();
        bean.getA();
    }

    /**
     * Pager adapter with three pages, titled from mNames, each backed by a new PAllFragment built
     * in getItem.
     */
    private class CouponPagerAdapter extends FragmentStatePagerAdapter {

        public CouponPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            Bundle args = new Bundle();
            // The three cases differ only in the "position" argument, which tells the fragment
            // whether it is tab 0, 1 or 2.
            switch (position) {
                case 0://全部
                    f = new PAllFragment();
                    args.putInt("position", 0);
                    break;
                case 1://未承保
                    f = new PAllFragment();
                    args.putInt("position", 1);
                    break;
                case 2://已承保
                    f = new PAllFragment();
                    args.putInt("position", 2);
                    break;
            }
            // Every tab receives the same parsed data and userId; only the position tells the tabs
            // apart.
            if (data != null) {
                args.putParcelable("data", data);
                args.putString("userId", userId);
            }
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            // Must stay equal to the length of mNames and to the number of cases in getItem.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
