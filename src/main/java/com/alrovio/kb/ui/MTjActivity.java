/*
 * Shows a monthly summary for one user, fetched by POST for a uid and a year-month: a total, three
 * counts and a per-app list. initView reads uid, flag and title from the Intent and sets mDate to
 * the current month. requestData sends these values and hands the reply to responseData, which
 * fills the labels and the list. Picking another month in the dialog rewrites mDate and calendar
 * and calls requestData again, so those two fields link the picker to the request. A right-hand
 * contact button appears only when the Intent carries a flag.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MTjAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TjBean;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class MTjActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.ll_date)
    LinearLayout mLlDate;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.lv)
    ListViewHeight mLv;

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    /**
     * The month sent as the date parameter. initView writes it unpadded, so Calendar.MONTH 2 gives
     * "-3", while the picker writes "yyyy-MM", which gives "-03".
     */
    private String mDate = "";
    private String uid = "";
    private String description = "";
    private String title = "";
    /**
     * Non-empty only when the caller passed a flag. It decides whether the contact button shows,
     * and it is the value CallUtil.callToDialog receives.
     */
    private String flag;

    /**
     * The first entry of the last shown reply; it is reset to null when a reply cannot be shown.
     */
    private TjBean.DataBean dataBean;
    /**
     * Seeds the month dialog. After a pick it holds that year and month on day 1, so the dialog
     * reopens there.
     */
    private Calendar calendar = Calendar.getInstance(); // 用于进行日历操作


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtj);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Missing extras become empty strings, so uid, flag and title are never null when sent or
        // shown.
        uid = TextUtils.isEmpty(getIntent().getStringExtra("uid")) ? "" : getIntent().getStringExtra("uid");
        flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
        title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        if (!TextUtils.isEmpty(flag)) {
            mTvRight.setText("联系");
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setOnClickListener(this);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        mTvDate.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        mLv.setFocusable(false);
    }


    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Uses the same endpoint and parameters as requestTjData. yun_id is read from SpUtils
        // storage, with "296" used when nothing is stored.
        OkHttpUtils
                .post()
                .url("https://www.app.example/kb/v1/recommend/persom/directrec")
                .addHeader("client", "android")
                .addParams("uid", uid)
                .addParams("date", mDate)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String responseData, int id) {
                        Log.e("TAG", responseData.toString());
                        dismissLoading();
                        responseData(responseData);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Fetches the summary for another uid in the current mDate. When the reply arrives,
     * responseTjData opens a screen titled with name for that uid.
     */
    private void requestTjData(final String uid, final String name) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.app.example/kb/v1/recommend/persom/directrec")
                .addHeader("client", "android")
                .addParams("uid", uid)
                .addParams("date", mDate)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String responseData, int id) {
                        Log.e("TAG", responseData.toString());
                        dismissLoading();
                        responseTjData(responseData, name, uid);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * The reply's description picks the next screen: "1" opens another MTjActivity and "2" opens
     * an MTjActivity1. Each one receives uid, and name as its title. A non-zero err shows the
     * server's info instead.
     */
    private void responseTjData(String responseData, String name, String uid) {
        try {
            TjBean tjBean = JSONUtil.fromJson(responseData, TjBean.class, mContext);
            if (tjBean.getErr() != 0) {
                ToastUtils.showToast(mContext, tjBean.getInfo());
                return;
            } else {
                String description = tjBean.getDescription();
                Intent intent = null;
                if ("1".equals(description)) {
                    intent = new Intent(mContext, MTjActivity.class);
                }
                if ("2".equals(description)) {
                    intent = new Intent(mContext, MTjActivity1.class);
                }
                intent.putExtra("uid", uid);
                intent.putExtra("title", name);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the first element of data is shown. Any exception while parsing or filling clears
     * the figures and shows a notice.
     */
    private void responseData(String responseData) {
        try {
            TjBean mData = JSONUtil.fromJson(responseData, TjBean.class, mContext);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // An empty data list throws here and ends in the catch below.
            dataBean = mData.getData().get(0);
            if (dataBean != null) {
                // Each figure is appended to "" so it becomes text whatever its type.
                mTvMoney.setText(dataBean.getTotalMoney() + "");
                mTv1.setText(dataBean.getTotalInfo() + "");
                mTv2.setText(dataBean.getTotalProduct() + "");
                mTv3.setText(dataBean.getTotalStandMoney() + "");
                List<TjBean.DataBean.AppListBean> app_list = dataBean.getApp_list();
                // The adapter is replaced only when the reply carries apps; otherwise the previous
                // month's list stays on screen.
                if (app_list != null && app_list.size() > 0) {
                    mLv.setAdapter(new MTjAdapter(mContext, app_list));
                }
            }
        } catch (Exception e) {
            dataBean = null;
            mTvMoney.setText("");
            mTv1.setText("");
            mTv2.setText("");
            mTv3.setText("");
            mLv.setAdapter(null);
            ToastUtils.showToast(mContext, "暂无数据");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.ll_date://日期
                selectMonthTime();
                break;
            case R.id.tv_top_right:
                // Reachable only when flag was non-empty, because the listener is set only in that
                // case.
                CallUtil.callToDialog(mContext,flag);
                break;
        }
    }

    private void selectMonthTime() {
        new YearPickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                // Day 1 is set before the calendar is read. This way a pick made while the current
                // day is the 31st cannot roll, for example, February over into March.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                // Re-fetches with the new mDate. The labels change only when the reply arrives.
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

}
