/*
 * Shows a plan's detail as tabs fetched from the server. initView sets up the top bar and reads
 * the title and plan id from the intent. requestData posts the plan id and stored user values, and
 * parseData turns the reply into tab names with one PlanDetialFragment per tab, then fills in the
 * agent's avatar, the name and the collect state. mDatas holds the parsed plan and stays null
 * until a reply parses; the share, phone and collect actions check for that. collectOrCancel sends
 * a collect request and, on success, flips the star and mIsCollect.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.base.BaseBean;
import com.alrovio.kb.bean.PlanDetailBean;
import com.alrovio.kb.fragment.PlanDetialFragment;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ViewPagerIndicator1;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 制作计划书详情
 */
public class MakePlanDetailActivity extends BaseActivity implements View.OnClickListener {

    // 返回
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    // 标题
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    // 分享
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    // 收藏
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    // 标签指示器
    @Bind(R.id.id_indicator)
    ViewPagerIndicator1 mIndicator;
    // 页面
    @Bind(R.id.vp_policy)
    ViewPager mVpPolicy;
    // 头像
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    // 名字
    @Bind(R.id.tv_name)
    TextView mTvName;
    // 电话
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    // 名片
    @Bind(R.id.tv_card)
    TextView mTvCard;

    /**
     * Built in initDatas over mTabContents.
     */
    private FragmentPagerAdapter mAdapter;
    /**
     * First plan in the reply; null until parseData succeeds.
     */
    private PlanDetailBean.DataBean mDatas;
    private String mPlanId = "";
    private String title = "";
    /**
     * "1" when the plan is collected; set from the reply and flipped after each successful collect
     * call.
     */
    private String mIsCollect = "";
    /**
     * Tab titles taken from rela_names; their count decides how many fragments initDatas creates.
     */
    private List<String> mNames = new ArrayList<>();
    private List<Fragment> mTabContents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_make_plan_detail);

    }

    @Override
    protected void initView() {
        mContext = this;
        // 返回
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // 分享
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        mTvRight.setOnClickListener(this);
        // 收藏
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        // The star is drawn in yellow; initDatas and collectOrCancel later switch its text between
        // star and star_select.
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));
        // 接收参数
        initIntent();
        // 电话
        mTvTel.setOnClickListener(this);
        // 名片
        mTvCard.setOnClickListener(this);
    }

    private void initIntent() {
        // A missing or empty title falls back to the default heading; a missing plan id is kept as
        // "".
        title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "制作计划书" : getIntent().getStringExtra("title");
        mPlanId = TextUtils.isEmpty(getIntent().getStringExtra("mPlanId")) ? "" :  getIntent().getStringExtra("mPlanId");
        mTvTitle.setText(title);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // The same mPlanId is sent as both plan_id and book_id; the fixed fallbacks for yun_id and
        // third_cid apply only when nothing is stored.
        OkHttpUtils.post().url("https://www.planbook.example/api/kuai/get_book")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("plan_id", mPlanId)
                .addParams("book_id", mPlanId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response.toString());
                // parseData catches its own exceptions, so dismissLoading still runs after bad
                // data.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            PlanDetailBean mData = JSONUtil.fromJson(response, PlanDetailBean.class, mContext);
            // A nonzero err shows the server's info text and leaves mDatas null. Only the first
            // entry of data is used; any failure here, such as an empty data list, ends in the
            // data_error toast.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            mDatas = mData.getData().get(0);
            for (int i=0; i<mDatas.getRela_names().size(); i++) {
                mNames.add(mDatas.getRela_names().get(i).toString());
            }
            initDatas();
            // Titles go to the indicator before it is attached to the pager at tab 0.
            mIndicator.setTabItemTitles(mNames);
            mVpPolicy.setAdapter(mAdapter);
            mIndicator.setViewPager(mVpPolicy, 0);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    private void initDatas() {

        // 添加fragment
        for (int i=0; i<mNames.size(); i++) {
            // Fragment i gets book_data entry i, so book_data needs at least as many entries as
            // rela_names; every fragment also gets the full clause_pros list.
            PlanDetialFragment fragment = new PlanDetialFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) mDatas.getBook_data().get(i));
            bundle.putSerializable("list", (Serializable) mDatas.getClause_pros());
            fragment.setArguments(bundle);
            mTabContents.add(fragment);
        }
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {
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
        mVpPolicy.setCurrentItem(0);

        // Falls back to default_head if the avatar fails to load.
        Glide.with(mContext).load(mDatas.getAvatar())
                .error(R.drawable.default_head)
                .into(mIvHead);
        mTvName.setText(mDatas.getName());

        // Prefixing "" turns is_collect into a string, so a value of 1 becomes "1" and matches the
        // check below.
        mIsCollect = "" + mDatas.getIs_collect();
        if ("1".equals(mIsCollect)) {
            mTvRight1.setText(R.string.star_select);
        } else {
            mTvRight1.setText(R.string.star);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_top_right:
                // 数据未加载时不分享
                if (mDatas != null) {
                    // The title is passed as both share title and text; the link is built from the
                    // plan's plan_id.
                    ShareUtils.share(mContext, mDatas.getTitle(), mDatas.getTitle(), "https://www.planbook.example/plan/show?plan_id=" + mDatas.getPlan_id());
                }
                break;
            case R.id.ftv_top_right1:
                // Collecting needs the stored login flag; otherwise a dialog asks the user to log
                // in.
                if (SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    collectOrCancel();
                } else {
                    DialogUtils.getDialog(mContext, "您还未登录,请登录后收藏~");
                }
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_card:    // 名片
                // The title from the intent is passed on; the plan's own title is used only when
                // that title is empty.
                Intent intent = new Intent(mContext, CardActivity.class);
                if (mDatas != null) {
                    intent.putExtra("agent_uid", mDatas.getUid());
                }
                if (TextUtils.isEmpty(title)) {
                    intent.putExtra("title", mDatas.getTitle());
                } else {
                    intent.putExtra("title", title);
                }
                startActivity(intent);
                break;
            case R.id.tv_tel:    // 电话
                if (mDatas != null) {
                    CallUtil.callToDialog(mContext, mDatas.getMobile());
                }
                break;
        }
    }

    /**
     * Sends the plan's log_id as type_id with type plan. The same request serves both collect and
     * uncollect, and the resulting state is decided locally from mIsCollect.
     */
    public void collectOrCancel() {
        // 数据未加载时无法收藏
        if (mDatas == null) {
            return;
        }
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.planbook.example/api/youbao/collect")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("type_id", "" + mDatas.getLog_id())
                .addParams("type", "plan")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("TAG",response.toString());
                    BaseBean mBaseBean = JSONUtil.fromJson(response, BaseBean.class);
                    ToastUtils.showToast(mContext, mBaseBean.getInfo());
                    // err 1304 opens the login flow instead of changing the star.
                    if (mBaseBean.getErr() == 1304) {
                        DialogUtils.goLogin(mContext);
                        dismissLoading();
                        return;
                    }
                    // Any other nonzero err also leaves the collect state unchanged.
                    if (mBaseBean.getErr() != 0) {
                        dismissLoading();
                        return;
                    }
                    // On success the local state flips: "1" becomes "0" with the plain star, and
                    // any other value becomes "1" with star_select.
                    if (mIsCollect.equals("1")) {
                        mTvRight1.setText(getString(R.string.star));
                        ToastUtils.showToast(mContext, getString(R.string.is_no_collect));
                        mIsCollect = "0";
                    } else {
                        ToastUtils.showToast(mContext, getString(R.string.is_collect));
                        mTvRight1.setText(getString(R.string.star_select));
                        mIsCollect = "1";
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                }
                // Closes loading after success or a parse error; the early returns above close it
                // themselves.
                dismissLoading();
            }
        });
    }

}
