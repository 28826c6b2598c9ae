/*
 * Shows one policy record as four swipeable tabs and sends the top-right edit button to an editor
 * screen for whichever tab is showing. initView reads the ids from the launching intent, sets up
 * the title bar and then posts a request. On a successful reply, parseData keeps the first data
 * entry, attaches the pager adapter and links the tab strip to the pager. The adapter builds one
 * fragment per tab, each given the same mid argument. A page-change listener records the selected
 * index in mPosition, which the edit button reads to pick the editor and its extras.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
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

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TgDetailBean;
import com.alrovio.kb.fragment.TgInforFragment;
import com.alrovio.kb.fragment.TgListFragment;
import com.alrovio.kb.fragment.TgSyrFragment;
import com.alrovio.kb.fragment.TgTbrFragment;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TgDetailActivity extends BaseActivity {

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
     * Tab titles in page order; getCount returns this length and getPageTitle indexes it, so its
     * size sets the page count and must match the cases in getItem.
     */
    private String[] TITLES = new String[]{"保单信息", "投保人", "险种列表", "受益人"};

    /**
     * First entry of the reply's data list, set by parseData.
     */
    private TgDetailBean.DataBean mData;
    private String mid = "";
    private String cid = "";
    private String id_number = "";
    /**
     * Index of the selected page, written by the page-change listener and read by the edit button;
     * it stays 0 until the user changes page, so the first editor is the default.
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
        mContext = this;
        mid = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        // An absent or empty extra becomes "", so the extra later passed to the second editor is
        // never built from null.
        id_number = TextUtils.isEmpty(getIntent().getStringExtra("id_number")) ? "" : getIntent().getStringExtra("id_number");
        mTvTitle.setText("保单详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        // Each tab index has its own editor and extras; for example, with the third tab selected
        // (mPosition 2) the button opens TgEditActivity2 with cid and id, while index 3 passes
        // only id.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPosition ==0){
                    Intent intent = new Intent(mContext, TgEditActivity.class);
                    intent.putExtra("posi",""+mPosition);
                    intent.putExtra("id", "" + mid);
                    startActivity(intent);
                }
                if(mPosition ==1){
                    Intent intent = new Intent(mContext, TgEditActivity1.class);
                    intent.putExtra("posi",""+mPosition);
                    intent.putExtra("id", "" + mid);
                    intent.putExtra("id_number", "" +id_number);
                    startActivity(intent);
                }
                if(mPosition ==2){
                    Intent intent = new Intent(mContext, TgEditActivity2.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("id", "" + mid);
                    startActivity(intent);
                }
                if(mPosition ==3){
                    Intent intent = new Intent(mContext, TgEditActivity3.class);
                    intent.putExtra("id", "" + mid);
                    startActivity(intent);
                }
            }
        });
        // The record loads once here, and the pager is not set up until the reply arrives.
        requestsData();
    }

    private void requestsData() {
        showLoading(getString(R.string.request_network));
        // The stored uid and token are sent with the record id; yun_id and third_cid fall back to
        // fixed defaults when nothing is stored.
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/youbao/deposit_params")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_params"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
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
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Parsing runs before the indicator is dismissed; parseData catches its
                        // own exceptions, so dismissLoading is still reached.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param response response
     */
    private void parseData(String response) {

        try {
            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            // A nonzero err means the server rejected the request; its info text is shown and the
            // pager is left unset.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            // Only the first element is used; an empty list throws here and lands in the catch
            // below.
            mData = data.getData().get(0);
            mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
            // This must follow setAdapter so the tab strip takes its tabs and titles from the
            // adapter.
            mTabAttention.setupWithViewPager(mVpAttention);
            mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    mPosition = i;
                    Log.e("TAG","i ="+i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e) {
            // Any exception thrown above, including from parsing or reading the data list, ends in
            // this generic toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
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
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int i) {
            // Builds a new fragment for index 0 to 3, each receiving the same mid under key "mid";
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
            Fragment f = null;
            Bundle args = new Bundle();
            switch (i) {
                case 0:
                    f = new TgInforFragment();
                    args.putString("mid", mid);
                    break;
                case 1:
                    f = new TgTbrFragment();
                    args.putString("mid", mid);
                    break;
                case 2:
                    f = new TgListFragment();
                    args.putString("mid", mid);
                    break;
                case 3:
                    f = new TgSyrFragment();
                    args.putString("mid", mid);
                    break;
            }
            f.setArguments(args);
            return f;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept; nothing is destroyed
        }
    }
}
