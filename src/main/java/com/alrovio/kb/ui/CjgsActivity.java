/*
 * Shows a settlement summary of five amounts fetched from the server. initView reads type and date
 * from the launching intent and wires the back button. requestData posts them together with the
 * stored uid, token and two account ids. parseData then either fills the five text views or shows
 * the server's message. type and date are assigned only in initView, so every request sends the
 * values read there.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 成绩结算页面
 */
public class CjgsActivity extends BaseActivity {
    @Bind(R.id.total_salary)
    TextView total_salary;
    @Bind(R.id.person_ax)
    TextView person_ax;
    @Bind(R.id.tv_gr)
    TextView tv_gr;
    @Bind(R.id.tv_zz)
    TextView tv_zz;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.tv_jkk)
    TextView mTvJkk;

    /**
     * Settlement type from the "type" extra, 0 when the extra is missing; it is sent as a decimal
     * string, so 2 becomes "2".
     */
    private int type = 0;
    /**
     * Period sent as the date parameter; it stays empty when the intent has no date or an empty
     * one.
     */
    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_cjgs);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("成绩结算");
        type = getIntent().getIntExtra("type", 0);
        // TextUtils.isEmpty covers both a missing extra (null) and "", so date always ends up as a
        // string here.
        date = TextUtils.isEmpty(getIntent().getStringExtra("date")) ? "" : getIntent().getStringExtra("date");
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // uid and token are read with empty-string defaults, while yun_id and third_cid carry
        // fixed fallback strings as their default arguments.
        OkHttpUtils.post()
                .url("https://insurer.example/kb/v1/my/grade/settle")
                .addHeader("client", "android")
                .addParams("uid", SpUtils
                        .getInstance(mContext).getString
                                (SpUtils.uid, ""))
                .addParams("token", SpUtils
                        .getInstance(mContext).getString
                                (SpUtils.key, ""))
                .addParams("date", date)
                .addParams("type", type + "")
                .addParams("yun_id", SpUtils
                        .getInstance(mContext).getString
                                (SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils
                        .getInstance(mContext).getString
                                (SpUtils.third_cid,
                                        "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String
                                                   response,
                                           int id) {
                        // dismissLoading runs after parseData, so the loading dialog stays up
                        // while the views are filled. parseData catches its own exceptions, so
                        // this line still runs for a malformed response.
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call,
                                        Exception e, int
                                                id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * 数据解析
     */
    private void parseData(String response) {
        // Any exception, such as unparseable JSON or a missing data object, ends in the generic
        // data_error toast. Views already set before the failure keep their new text.
        try {
            ChengjiBean
                    mData = JSONUtil.fromJson
                    (response,
                            ChengjiBean.class);
            if (mData.getErr() == 0) {
                // Each amount shows the server string plus " 元", or "0.00" with no unit when the
                // string is empty or null. For example, a getPreTaxAll() of "1500.00" shows
                // "1500.00 元". The last field, mTvJkk, appends "元" with no space.
                total_salary.setText(TextUtils.isEmpty
                        (mData.getData().getPreTaxAll()) ?
                        "0.00"
                        : mData.getData()
                        .getPreTaxAll() + " 元");
                person_ax.setText(TextUtils.isEmpty(mData
                        .getData().getNetAccount()) ?
                        "0.00"
                        : mData.getData()
                        .getNetAccount() + " 元");
                tv_gr.setText(TextUtils.isEmpty(mData
                        .getData().getIncomeTax()) ?
                        "0.00"
                        : mData.getData()
                        .getIncomeTax() + " 元");
                tv_zz.setText(TextUtils.isEmpty(mData
                        .getData().getAddedTax()) ?
                        "0.00"
                        : mData.getData()
                        .getAddedTax() + " 元");
                mTvJkk.setText(TextUtils.isEmpty
                        (mData.getData()
                                .getAfterDeduction()) ?
                        "0.00"
                        :
                        mData.getData()
                                .getAfterDeduction()
                                + "元");
            } else {
                ToastUtils.showToast(mContext, mData
                        .getInfo());
                // Only error code 1400 resets the first two amounts to "0.00元". The other three
                // fields, and every other error code, leave the current text in place after the
                // server message is shown.
                if (mData.getErr() == 1400) {
                    total_salary.setText("0.00元");
                    person_ax.setText("0.00元");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext,
                    getString(R.string.data_error));
        }
    }
}
