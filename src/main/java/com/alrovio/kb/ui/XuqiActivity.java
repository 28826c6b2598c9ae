/*
 * Shows a month's personal renewal summary and opens its policy list. The month lives in two
 * shared fields: calendar, which drives the label and the picker, and mDate, which is the
 * "yyyy-MM" string sent to the server. Picking a month updates both and calls requestData. That
 * call posts the month with stored session values, and parseSlData then fills the customer and
 * policy counts. It also gives mTvGo a listener that passes the response's policy details to
 * XuqiListActivity under the "flag" and "list" extras.
 */
package com.alrovio.kb.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.XuqiBean;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

/**
 * 个人续期
 */

public class XuqiActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_policy)
    TextView mTvPolicy;
    @Bind(R.id.tv_client)
    TextView mTvClient;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_date)
    LinearLayout mLlDate;
    @Bind(R.id.tv_login)
    TextView mTvGo;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    /**
     * Month sent as the "date" parameter. It is set in initView and again after every pick.
     */
    private String mDate = "";
    /**
     * Month shown on screen and preset in the picker. The picker callback changes only its year,
     * month and day.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_xuqi);
    }

    @Override
    protected void initView() {

        mTvTitle.setText("个人续期");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlDate.setOnClickListener(this);

        // 设置当前时间
        Calendar currentDate = Calendar.getInstance();
        // The same zero-padded "yyyy-MM" form as after a pick: March 2024 gives "2024-03".
        mDate = DateUtil.clanderTodatetime(currentDate, "yyyy-MM");
        // Both calendars are created as "now", so the label and mDate start on the same month,
        // e.g. "2024年03月" next to "2024-03".
        mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));

    }

    @Override
    public void onClick(View v) {
        // Only the date row and back are routed here. mTvGo is wired separately in parseSlData.
        switch (v.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    private void selectMonthTime() {
        // The picker opens on calendar's current year, month and day, so it shows the last month
        // picked.
        YearPickerDialog myInitData = new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only year and month are copied; dayOfMonth is ignored and the day is set to 1.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                // Recomputed after calendar is updated, so the request uses the picked month. Year
                // 2023 with zero-based monthOfYear 0 gives "2023-01".
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                // Each confirmed pick triggers a new request for that month.
                requestData();
            }
        }
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));
        myInitData.show();
    }

    @Override
    protected void requestData() {

        // The loading indicator shown here is dismissed in both onResponse and onError.
        showLoading(getString(R.string.request_network));
        // uid and token fall back to "" when nothing is stored, while yun_id and third_cid fall
        // back to their fixed default strings.
        OkHttpUtils
                .post()
                .url("https://www.insure-app.example/api/youbao/rollover")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("rollover"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", response);
                        // parseSlData catches its own exceptions, so dismissLoading still runs
                        // after a malformed response.
                        parseSlData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Removing the listener stops the button from opening details from an
                        // earlier successful response once a request has failed.
                        mTvGo.setOnClickListener(null);
                        ToastUtils.showToast(mContext, getString(R.string.data_error));
                        dismissLoading();
                    }
                });
    }

    private void parseSlData(String response) {

        try {
            XuqiBean mData = JSONUtil.fromJson(response, XuqiBean.class);
            // A nonzero err shows the server's info text and stops without touching the counts.
            // Err 1304 also calls DialogUtils.goLogin.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }

            // Only the first data element is used. A null or empty list throws, and the catch
            // below shows data_error.
            final XuqiBean.DataBean dataBean = mData.getData().get(0);
            // A total_customer of 12 displays as "客户: 12位".
            mTvClient.setText("客户: " + dataBean.getTotal_customer() + "位");
            mTvPolicy.setText("保单: " + dataBean.getTotal_policy() + "件");

            // The listener holds this response's dataBean and is replaced by the next successful
            // response.
            mTvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty detail list shows "暂无详情" instead of opening the list screen.
                    if (dataBean.getPolicy_detail() != null && dataBean.getPolicy_detail().size() > 0) {
                        Intent intent = new Intent(mContext, XuqiListActivity.class);
                        intent.putExtra("flag", "xuqi");
                        // The "xuqi" flag sets XuqiListActivity's title, and the details travel as
                        // a Parcelable list under "list".
                        intent.putParcelableArrayListExtra("list", (ArrayList) dataBean.getPolicy_detail());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, "暂无详情");
                    }
                }
            });

        } catch (Exception e) {
            // Any failure in parsing or reading fields ends here, with the counts and listener
            // left as they were.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
