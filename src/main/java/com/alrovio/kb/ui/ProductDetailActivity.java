/*
 * Shows the details of one product identified by the "pid" intent extra. initIntent reads the
 * extras and decides whether a bottom button opening TouBaoActivity is shown. initView sets up the
 * title bar and fires a GET for a plan link. requestData posts for the product details, and
 * parseData fills the name, view count, logo and lists from the first returned record. That record
 * is kept in mDatas, which the share, company, clause and collect handlers read later. mIsCollect
 * tracks the collected state that collectOrCancel flips after a successful reply.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ProClauseAdapter;
import com.alrovio.kb.adapter.ProDescAdapter;
import com.alrovio.kb.adapter.ProDutyAdapter;
import com.alrovio.kb.adapter.ProSpecialAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.base.BaseBean;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.bean.ProductBean1;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ExpandableListViewHeight;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTopRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.num)
    TextView mTvnum;
    @Bind(R.id.iv_icon)
    ImageView mIvICon;
    @Bind(R.id.gv_desc)
    GridViewHeight mGvDesc;
    @Bind(R.id.lv_special)
    ListViewHeight mLvSpecial;
    @Bind(R.id.lv_duty)
    ExpandableListViewHeight mLvDuty;
    @Bind(R.id.lv_clause)
    ListViewHeight mLvClause;
    @Bind(R.id.lv_add)
    ListViewHeight mLvAdd;
    @Bind(R.id.tv_plan)
    TextView mTvPlan;
    @Bind(R.id.tv_toubao)
    TextView mTvToubao;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.scroll)
    ScrollView scroll;
    @Bind(R.id.ll_show)
    LinearLayout mLLShow;
    /**
     * Product id from the "pid" extra, or null if that extra is missing. It is sent as pro_mid and
     * col_mid and is appended to the plan query and the share link.
     */
    private String id = "";
    /**
     * "1" means collected, and every other value is treated as not collected. parseData sets it
     * from the reply, and collectOrCancel switches it between "1" and "0".
     */
    private String mIsCollect = "";
    /**
     * Null until a details reply parses. The share, company and collect handlers check it first,
     * and the clause click listeners exist only after it is set.
     */
    private ProductBean.DataBean mDatas;

    /**
     * Never null after initIntent. A non-empty value is passed to TouBaoActivity as its url extra.
     */
    private String url = "";

    /**
     * Adds nothing to the base onCreate; layout and views come from the setContentview and
     * initView overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_product_detail);
    }

    /**
     * Reads bound views at once, so binding must already have happened. initIntent runs first
     * because it toggles mTvToubao and pads the scroll view. The plan request is sent last, while
     * the details request lives in requestData.
     */
    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mTvTitle.setText("产品详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setText(getString(R.string.share));
        mTopRight.setTextColor(getResources().getColor(R.color.blue));
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);
        mTvRight1.setTextColor(getResources().getColor(R.color.yellow));
        mIvICon.setOnClickListener(this);
        requestPlanData();
    }

    private void initIntent() {
        id = getIntent().getStringExtra("pid");
        // Example: with no "url" extra this gives "", which hides the button with GONE. Any
        // non-empty value shows it and sets a bottom padding of 150 pixels on the scroll view.
        url = TextUtils.isEmpty(getIntent().getStringExtra("url")) ? "" : getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mTvToubao.setVisibility(View.VISIBLE);
            scroll.setPadding(0, 0, 0, 150);
            mTvToubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TouBaoActivity.class);
                    intent.putExtra("title", "投保");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        } else {
            mTvToubao.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog, then posts the product id with the stored uid, yun_id and
     * third_cid, using the literal defaults when nothing is stored. The callback's id parameter
     * shadows the field and is unused. Both callbacks dismiss the dialog, and an error only logs.
     */
    @Override
    protected void requestData() {
        Log.e("TAG", "id-" + id);
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insure-app.example/api/you/pro_details").addHeader("client", "android")
                .addParams("kb", KB.kb("pro_details"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("pro_mid", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // parseData catches its own exceptions, so dismissLoading still runs after a
                // malformed reply.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        // Any exception, including a null data list or an empty one where get(0) throws, ends in
        // the data_error toast. Views set before the failure keep their new values.
        try {
            ProductBean mData = JSONUtil.fromJson(response, ProductBean.class);
            // A nonzero err shows the server's info text and leaves mDatas as it was.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            mDatas = mData.getData().get(0);
            mTvName.setText(mDatas.getName());
            mTvnum.setText("阅读量 :" + mDatas.getPro_view());
            Glide.with(mContext).load(mDatas.getLogo()).error(R.drawable.default_bg).into(mIvICon);
            // Each list gets an adapter only when its data is non-null and non-empty. Otherwise
            // the view keeps the adapter it had, which is none on first load.
            if (mDatas.getCondition() != null && mDatas.getCondition().size() > 0) {
                mGvDesc.setAdapter(new ProDescAdapter(mContext, mDatas.getCondition()));
            }
            if (mDatas.getSpecial() != null && mDatas.getSpecial().size() > 0) {
                mLvSpecial.setAdapter(new ProSpecialAdapter(mContext, mDatas.getSpecial()));
            }
            // String concatenation turns getIs_col into text, so a value of 1 becomes "1" and
            // selects the filled star label.
            mIsCollect = "" + mDatas.getIs_col();
            if ("1".equals(mIsCollect)) {
                mTvRight1.setText(R.string.star_select);

            } else {
                mTvRight1.setText(R.string.star);
            }
            if (mDatas.getDuty() != null && mDatas.getDuty().size() > 0) {
                // Passing null hides the expandable list's default group indicator.
                mLvDuty.setGroupIndicator(null);
                mLvDuty.setAdapter(new ProDutyAdapter(mContext, mDatas.getDuty()));
            }
            if (mDatas.getClasuse() != null && mDatas.getClasuse().size() > 0) {
                mLvClause.setAdapter(new ProClauseAdapter(mContext, mDatas.getClasuse()));
                mLvClause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The click position i indexes the clause list directly, and mDatas is
                        // read at tap time.
                        Intent intent = new Intent(mContext, ProductDescriptActivity.class);
                        intent.putExtra("id", mDatas.getClasuse().get(i).getId());
                        intent.putExtra("name", mDatas.getClasuse().get(i).getName());
                        startActivity(intent);
                    }
                });
            }
            if (mDatas.getAdditional() != null && mDatas.getAdditional().size() > 0) {
                mLvAdd.setAdapter(new ProClauseAdapter(mContext, mDatas.getAdditional(), ""));
                mLvAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(mContext, ProductDescriptActivity.class);
                        intent.putExtra("id", mDatas.getAdditional().get(i).getId());
                        intent.putExtra("name", mDatas.getAdditional().get(i).getName());
                        startActivity(intent);
                    }
                });
            }

            // Only 0 and 1 change visibility; any other showd value leaves mLLShow as it was.
            if (mDatas.getShowd() == 0) {
                mLLShow.setVisibility(View.GONE);
            } else if (1 == mDatas.getShowd()) {
                mLLShow.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    //请求计划书
    private void requestPlanData() {
        // Runs without a loading dialog and independently of requestData, so the plan button can
        // appear before or after the details. The callback's id parameter shadows the field.
        OkHttpUtils.get().url("https://www.insure-app.example/service/base/app/home/home/policy/plan/url?pid=" + id)
                .addHeader("client", "android").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "lan_" + response.toString());
                final ProductBean1 mData;
                try {
                    mData = JSONUtil.fromJson(response, ProductBean1.class);
                } catch (Exception e) {
                    Log.e("TAG", e.toString());
                    return;
                }
                // A reply that doesn't parse, a nonzero err, no data or an error callback leaves
                // the plan button in its layout state.
                if (mData != null && mData.getErr() == 0 && mData.getData() != null) {
                    // A non-empty plan url shows the button and sets the same 150-pixel bottom
                    // padding as initIntent; an empty one hides the button.
                    if (!TextUtils.isEmpty(mData.getData().getUrl())) {
                        mTvPlan.setVisibility(View.VISIBLE);
                        scroll.setPadding(0, 0, 0, 150);
                        mTvPlan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ProPlanActivity.class);
                                // The plan url travels under the "pid" extra key.
                                intent.putExtra("pid", "" + mData.getData().getUrl());
                                startActivity(intent);
                            }
                        });
                    } else {
                        mTvPlan.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
            }
        });

    }

    /**
     * Handles the four views that register this activity as their listener: back, the two
     * top-right labels and the logo.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_top_right:
                // Sharing needs the product name, so it does nothing until details have loaded.
                // The link carries the field id.
                if (mDatas == null) {
                    break;
                }
                ShareUtils.share(mContext, mDatas.getName() + "产品详情", mContext.getString(R.string.app_share),
                        "https://www.insure-app.example/share/policy_share?yun_id=47&pro_mid=" + id);
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right1:
                //是否登陆成功
                if (SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    collectOrCancel();
                } else {
                    DialogUtils.getDialog(mContext, "您还未登录,请登录后收藏~");
                }
                break;
            case R.id.iv_icon:
                // Opens the company page only when the details carry a non-empty describe text;
                // otherwise it shows a toast.
                if (mDatas != null && !TextUtils.isEmpty(mDatas.getDescribe())) {
                    Intent intent = new Intent(mContext, CompanyActivity.class);
                    intent.putExtra("com", mDatas.getDescribe());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "暂无公司简介");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same request whether the product is currently collected or not, carrying the uid,
     * the stored key as token, the id and the product name. The star label and mIsCollect change
     * only in the reply handler.
     */
    private void collectOrCancel() {
        if (mDatas == null) {
            return;
        }
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insure-app.example/api/youbao/collect").addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("kb", KB.kbj("collect"))
                .addParams("col_mid", id)
                .addParams("name", mDatas.getName())
                .addParams("type", "pro")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("TAG", response.toString());
                    BaseBean mBaseBean = JSONUtil.fromJson(response, BaseBean.class);
                    // The server's info is shown before the err check, so a successful change
                    // shows two toasts in a row.
                    ToastUtils.showToast(mContext, mBaseBean.getInfo());
                    // Any nonzero err but 1304 (sent to log in below) dismisses the dialog and
                    // returns with the label and mIsCollect unchanged.
                    if (mBaseBean.getErr() != 0 && mBaseBean.getErr() != 1304) {
                        dismissLoading();
                        return;
                    }
                        // Example: with mIsCollect "1" and err 0, the label goes back to star and
                        // mIsCollect becomes "0". A 1304 opens the login prompt and leaves both
                        // unchanged.
                        if (mBaseBean.getErr() == 1304) {
                            DialogUtils.goLogin(mContext);
                        } else if ("1".equals(mIsCollect)){
                            mTvRight1.setText(getString(R.string.star));
                            ToastUtils.showToast(mContext, getString(R.string.is_no_collect));
                            mIsCollect = "0";
                        } else{
                            ToastUtils.showToast(mContext, getString(R.string.is_collect));
                            mTvRight1.setText(getString(R.string.star_select));
                            mIsCollect = "1";
                    }
                } catch (Exception e) {
                    // A reply that fails to parse lands here, then falls through to the
                    // dismissLoading below.
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                }
                dismissLoading();
            }
        });

    }
}
