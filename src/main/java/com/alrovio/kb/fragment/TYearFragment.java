/*
 * Shows a team's yearly premium total, case count and head count for a chosen year, and taps open
 * three detail screens for that year. lazyLoad binds views and listeners, sets mDate to the
 * current year and calls requestData; picking a year in the picker replaces mDate and requests
 * again. The request sends type "2" with a bare year such as "2024". A non-empty userId hides the
 * team entry and is passed on to the request and to two of the screens.
 */
package com.alrovio.kb.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.ui.AllPremiumActivity;
import com.alrovio.kb.ui.YcActivity;
import com.alrovio.kb.ui.ZxActivity;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 年度
 */
public class TYearFragment extends LazyFragment implements View.OnClickListener {
    private View view;
    /**
     * Set when the layout is inflated; lazyLoad returns until it is true, so views are only looked
     * up in an inflated layout.
     */
    private boolean isPrepared = false;
    /**
     * Four-digit year string sent as date; reset to the current year on each lazyLoad pass.
     */
    private String mDate = "";
    TextView mTvDate;
    LinearLayout mLLDate;
    private String userId = "";
    LinearLayout ll_team;
    TextView total_salary;
    TextView person_ax;
    TextView tv_people;
    LinearLayout ll_money;
    LinearLayout ll_zcrl;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_year, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Also requires the fragment to be flagged visible, so a hidden page sends no request;
        // each pass that gets through sends a new one.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Null or empty argument becomes "", which is still sent as the userId parameter.
        userId = TextUtils.isEmpty(getArguments().getString("userId")) ? "" : getArguments().getString("userId");
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        total_salary = (TextView) view.findViewById(R.id.total_salary);
        person_ax = (TextView) view.findViewById(R.id.person_ax);
        ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
        tv_people = (TextView) view.findViewById(R.id.tv_people);
        ll_team = (LinearLayout) view.findViewById(R.id.ll_team);
        ll_zcrl = (LinearLayout) view.findViewById(R.id.ll_zcrl);
        // The whole date row opens the picker here, where the quarterly page listens on the label
        // alone.
        mLLDate.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_zcrl.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        mDate = "" + c.get(Calendar.YEAR);
        mTvDate.setText(c.get(Calendar.YEAR) + "年");
        // With a userId given, the team entry is hidden, so YcActivity cannot be opened from this
        // page.
        if (!TextUtils.isEmpty(userId)) {
            ll_team.setVisibility(View.GONE);
        }
        requestData();

    }

    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insure-app.example/kb/v1/my/team/home/page")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("userId", userId)
                .addParams("type", "2")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // On failure the three totals are blanked, so an earlier year's figures
                        // are not left on screen.
                        total_salary.setText("");
                        person_ax.setText("");
                        tv_people.setText("");
                        ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ChengjiBean mData = JSONUtil.fromJson(response, ChengjiBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // An empty value shows "0.00" or "0" with no unit; otherwise the unit is appended. A
            // null data block throws and falls to the catch, leaving the old text.
            total_salary.setText(TextUtils.isEmpty(mData.getData().getPremiumAll()) ? "0.00" : mData.getData().getPremiumAll() + "元");
            person_ax.setText(TextUtils.isEmpty(mData.getData().getCasesNumAll()) ? "0" : mData.getData().getCasesNumAll() + "件");
            tv_people.setText(TextUtils.isEmpty(mData.getData().getOnHuman()) ? "0" : mData.getData().getOnHuman() + "人");
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    /**
     * Starts at the current time and keeps the last picked year and month, so the picker reopens
     * at the last chosen year.
     */
    private Calendar calendar = Calendar.getInstance();

    private void selectMonthTime() {
        new YearPickerDialog(mContext,
                AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);

                        mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                        // Only the year is kept in mDate, and the reload below uses it straight
                        // away.
                        mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                        Log.e("TAG", "date-" + mDate);
                        requestData();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)).show();
    }

    /**
     * Set in onAttach; the request, the toasts and the intents all read it.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
            case R.id.ll_money:
                intent = new Intent(mContext, AllPremiumActivity.class);
                // Same type value as the request; the quarterly page sends 1 with a year-month
                // date.
                intent.putExtra("type", 2);
                intent.putExtra("date", mDate);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.ll_team:
                intent = new Intent(mContext, YcActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("date", mDate);
                // Position 0 here, where the quarterly page passes 1 along with a season.
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.ll_zcrl:
                intent = new Intent(mContext, ZxActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("date", mDate);
                intent.putExtra("humanType", "0");
                intent.putExtra("userId", userId);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
        }
    }
}
