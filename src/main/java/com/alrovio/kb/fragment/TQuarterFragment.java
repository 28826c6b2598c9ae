/*
 * Shows a team's quarterly premium total, case count and head count for a chosen year and quarter,
 * and opens detail screens from the same page. lazyLoad binds views and listeners, resets the year
 * to the current one and calls requestData; the year picker and the quarter list each change mDate
 * or mSeason and request again. Both values are joined as year-month, such as "2024-06", for the
 * request and the premium screen, while the other two screens get them as separate date and season
 * extras. A non-empty userId hides the team entry and is passed on to the request and to two of
 * the screens.
 */
package com.alrovio.kb.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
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
 * 季度
 */
public class TQuarterFragment extends LazyFragment implements View.OnClickListener {
    private View view;
    private boolean isPrepared = false;
    /**
     * Four-digit year string; set to the current year in lazyLoad and replaced by the picker.
     */
    private String mDate = "";
    TextView mTvDate;
    LinearLayout mLLDate;
    private String userId = "";
    TextView tv_quarter;
    LinearLayout ll_team;
    TextView total_salary;
    TextView person_ax;
    TextView tv_people;
    LinearLayout ll_money;
    LinearLayout ll_zcrl;
    /**
     * Closing month of the chosen quarter, one of "03", "06", "09" or "12"; starts at the first
     * quarter and is not reset when lazyLoad runs again.
     */
    private String mSeason = "03";
    /**
     * Built on first use in showListDialog and reused afterwards; its content view comes from
     * initListDialog.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    /**
     * Holds the type field of the last successful reply.
     */
    private String isHadYc = "";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_quarter, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns until the view is inflated and the fragment is flagged visible; each pass that
        // gets through binds the views again and sends a new request.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Null or empty argument becomes "", which is still sent as the userId parameter.
        userId = TextUtils.isEmpty(getArguments().getString("userId")) ? "" : getArguments().getString("userId");
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        tv_quarter = (TextView) view.findViewById(R.id.tv_quarter);
        ll_team = (LinearLayout) view.findViewById(R.id.ll_team);
        total_salary = (TextView) view.findViewById(R.id.total_salary);
        person_ax = (TextView) view.findViewById(R.id.person_ax);
        tv_people = (TextView) view.findViewById(R.id.tv_people);
        ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
        ll_zcrl = (LinearLayout) view.findViewById(R.id.ll_zcrl);
        mTvDate.setOnClickListener(this);
        tv_quarter.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_zcrl.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        // Must run before any tap on the quarter label, since showListDialog uses the mListView
        // and mLvDialog built here.
        initListDialog();
        Calendar c = Calendar.getInstance();
        // Each pass resets the year to now, while mSeason keeps its last value.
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
                .addParams("date", mDate + "-" + mSeason)
                .addParams("type", "1")
                .addParams("userId", userId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // On failure the three totals are blanked, so figures from an earlier
                        // period are not left showing.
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
            // Empty values show a bare "0.00" or "0" with no unit; otherwise the unit is appended,
            // so "1500" becomes "1500元". A null data block throws and lands in the catch.
            total_salary.setText(TextUtils.isEmpty(mData.getData().getPremiumAll()) ? "0.00" : mData.getData().getPremiumAll() + "元");
            person_ax.setText(TextUtils.isEmpty(mData.getData().getCasesNumAll()) ? "0" : mData.getData().getCasesNumAll() + "件");
            tv_people.setText(TextUtils.isEmpty(mData.getData().getOnHuman()) ? "0" : mData.getData().getOnHuman() + "人");
            isHadYc = mData.getData().getType();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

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
            // The date label opens the year picker.
            case R.id.tv_date:
                selectMonthTime();
                break;
            case R.id.tv_quarter:
                showListDialog(getResources().getStringArray(R.array.tv_quarter), tv_quarter);
                break;
            case R.id.ll_money:
                intent = new Intent(mContext, AllPremiumActivity.class);
                intent.putExtra("type", 1);
                // The premium screen gets year and quarter combined, unlike the two screens below,
                // which get them as separate date and season extras.
                intent.putExtra("date", mDate + "-" + mSeason);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.ll_team:
                intent = new Intent(mContext, YcActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("date", mDate);
                intent.putExtra("season", mSeason);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.ll_zcrl:
                intent = new Intent(mContext, ZxActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("date", mDate);
                intent.putExtra("season", mSeason);
                intent.putExtra("humanType", "0");
                intent.putExtra("position", 1);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
        }
    }


    private void showListDialog(String[] stringArray, final TextView tv) {
        // Created once; later calls show the same dialog again.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView).create();
        }
        mListDialog.show();
        // The adapter and item listener are replaced on every show, so the label passed to this
        // call is the one that gets updated.
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                tv.setText("" + item);
                // Rows 0 to 3 map to months 03, 06, 09 and 12 in the order of the tv_quarter
                // array; any other row leaves mSeason unchanged but still reloads.
                if (position == 0) {
                    mSeason = "03";
                }
                if (position == 1) {
                    mSeason = "06";
                }
                if (position == 2) {
                    mSeason = "09";
                }
                if (position == 3) {
                    mSeason = "12";
                }
                Log.e("TAG", "season =" + mSeason);
                // The dialog is closed first, then the page is requested again with the new
                // mSeason.
                dismissLv();
                requestData();
            }
        });
    }

    private void dismissLv() {
        // Does nothing when the dialog was never built or is already closed.
        if (mListDialog == null || !mListDialog.isShowing()) {
            return;
        }
        mListDialog.dismiss();
    }

    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * Starts at the current time and keeps the last picked year and month, so the picker reopens
     * at that year.
     */
    private Calendar calendar = Calendar.getInstance();

    private void selectMonthTime() {
        new YearPickerDialog(mContext,
                android.app.AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        calendar.set(Calendar.YEAR, year);
                        // The month is stored in the calendar, but only the year ends up in mDate.
                        calendar.set(Calendar.MONTH, month);

                        // The label and the request value come from the same calendar: 2023 gives
                        // "2023年" and "2023". The page then reloads with the current mSeason.
                        mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                        mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                        Log.e("TAG", "date-" + mDate);
                        requestData();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)).show();
    }
}
