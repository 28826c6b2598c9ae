/*
 * Shows one user's monthly figures from a second endpoint: a money total followed by "元", a
 * product count and a per-app list drawn by MTjAdapter1. As in MTjActivity, initView fixes uid and
 * the current month in mDate, requestData posts them, and responseData renders the reply. The
 * month dialog rewrites mDate and calendar and then calls requestData again. There is no contact
 * button, and the list falls back to a plain MTjAdapter whenever a reply cannot be shown.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import com.alrovio.kb.adapter.MTjAdapter1;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TjBean;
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

public class MTjActivity1 extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.tv_bf)
    TextView mtvBf;

    /**
     * The month sent as the date parameter. initView writes it unpadded (March as "3"), and the
     * picker writes it as "yyyy-MM" ("03").
     */
    private String mDate = "";
    private String uid = "";
    private String title = "";

    private TjBean.DataBean dataBean;
    private Calendar calendar = Calendar.getInstance(); // 用于进行日历操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtj1);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Absent extras become empty strings, so the request never carries a null uid or title.
        uid = TextUtils.isEmpty(getIntent().getStringExtra("uid")) ? "" : getIntent().getStringExtra("uid");
        title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Adding 1 turns the zero-based Calendar.MONTH into the month number; for example, 0
        // becomes 1 for January.
        mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        mTvDate.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        mLv.setFocusable(false);
        // An MTjAdapter built from the context alone is set before any reply arrives. Each reply
        // replaces it with its own list, and it is set again when a reply fails.
        mLv.setAdapter(new MTjAdapter(mContext));
    }


    @Override
    protected void requestData() {
        // Posts to a different endpoint from MTjActivity, with the same uid, date and stored
        // yun_id parameters (yun_id defaults to "296").
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.app.example/kb/v1/recommend/persom/warranty")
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
                        // On failure only the indicator is hidden; the labels and the list keep
                        // their current content.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Only the first element of data is shown. On any exception the figures and list are cleared.
     */
    private void responseData(String responseData) {
        try {
            TjBean mData = JSONUtil.fromJson(responseData, TjBean.class, mContext);
            // A non-zero err shows the server's info and leaves the screen as it was.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            dataBean = mData.getData().get(0);
            if (dataBean != null) {
                mtvBf.setText(dataBean.getTotalMoney() + "元");
                mTvOrder.setText(dataBean.getTotalProduct() + "");
                List<TjBean.DataBean.AppListBean> app_list = dataBean.getApp_list();
                // Unlike in MTjActivity, the adapter is replaced even when app_list is empty, so a
                // month without apps shows whatever MTjAdapter1 makes of that list.
                mLv.setAdapter(new MTjAdapter1(mContext, app_list));
            }
        } catch (Exception e) {
            mtvBf.setText("");
            mTvOrder.setText("");
            // dataBean keeps its previous value here, unlike in MTjActivity, where it is cleared.
            mLv.setAdapter(new MTjAdapter(mContext));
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
        }
    }

    private void selectMonthTime() {
        new YearPickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                // Day 1 is set before the calendar is read, so a pick made on the 31st cannot roll
                // a shorter month over into the next one.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                // Loads the chosen month. The dialog opens on that month next time, since calendar
                // now holds it.
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

}
