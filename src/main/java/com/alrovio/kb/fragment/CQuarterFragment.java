/*
 * Shows one quarter's figures for a chosen year: two totals and a list whose rows open detail
 * screens. The layout is inflated in onCreateView, while views, listeners and the first request
 * are set up in lazyLoad only once the view exists and the base class reports the fragment
 * visible. The year (mDate) and quarter (mSeason) are shared state: the year picker and the
 * quarter dialog each change one of them and call requestData, which sends them joined as
 * year-season and hands the reply to parseData. The same date string is passed on to the detail
 * screens opened from here.
 */
package com.alrovio.kb.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.alrovio.kb.adapter.CjAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.ui.CjgsActivity;
import com.alrovio.kb.ui.DeductibleAmountActivity;
import com.alrovio.kb.ui.FycActivity;
import com.alrovio.kb.ui.SxTeamActivity;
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

public class CQuarterFragment extends LazyFragment implements View.OnClickListener {


    /**
     * Set in onAttach and used for preferences, toasts, dialogs and intents, so everything here
     * assumes the fragment is attached.
     */
    private Context mContext;

    /**
     * 选择的年份
     */
    private String mDate = "";
    /**
     * List from the last successful reply; row clicks index into it by position.
     */
    private List<ChengjiBean.DataBean.DataListBean> data_list;
    /**
     * Becomes true only after onCreateView has inflated view, so lazyLoad never looks up views
     * before they exist.
     */
    private boolean isPrepared = false;

    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    /**
     * Taken from the last successful reply and forwarded to the team screen; the concatenation
     * with "" there turns a null value into the text "null".
     */
    private String permission = "";
    /**
     * Keeps the picker's last chosen year and month and seeds the picker the next time it opens;
     * it is separate from the Calendar that sets the starting mDate in lazyLoad.
     */
    private Calendar calendar = Calendar.getInstance();
    private View view;
    TextView person_ax;
    TextView total_salary;
    ListViewHeight lv_fyc;
    TextView mTvDate;
    TextView tv_quarter;
    LinearLayout ll_team;
    LinearLayout ll_money;
    LinearLayout ll_money1;
    LinearLayout mLLDate;
    /**
     * Two-digit last month of the chosen quarter; "03" selects the first quarter until the dialog
     * changes it.
     */
    private String mSeason = "03";

    @Override
    protected int getLayoutId() {
        // onCreateView is overridden below and inflates fragment_c_quarter itself, so this id is
        // not used to build the view.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_quarter, null);
        isPrepared = true;
        // If the fragment is not yet visible, this call returns at once and loading waits for a
        // later lazyLoad call.
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        // Both checks are needed: the views come from view, which exists only after onCreateView,
        // and isVisible, kept by the base class, holds network work back until the fragment is
        // shown.
        if (!isPrepared || !isVisible) {
            return;
        }

        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        total_salary = (TextView) view.findViewById(R.id.total_salary);
        person_ax = (TextView) view.findViewById(R.id.person_ax);
        lv_fyc = (ListViewHeight) view.findViewById(R.id.lv_fyc);
        tv_quarter = (TextView) view.findViewById(R.id.tv_quarter);
        ll_team = (LinearLayout) view.findViewById(R.id.ll_team);
        ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
        ll_money1 = (LinearLayout) view.findViewById(R.id.ll_money1);

        mTvDate.setOnClickListener(this);
        tv_quarter.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        ll_money1.setOnClickListener(this);
        // Must run before any quarter dialog opens, because showListDialog builds its dialog
        // around mListView and fills mLvDialog.
        initListDialog();

        // Each pass resets the year to the current one and shows it with the 年 suffix, while
        // mSeason and the quarter label keep their previous values.
        Calendar c = Calendar.getInstance();
        mDate = c.get(Calendar.YEAR) + "";
        mTvDate.setText(c.get(Calendar.YEAR) + "年");

        lv_fyc.setFocusable(false);
        // The request reads mDate and mSeason, so it has to come after mDate is set above.
        requestData();

        lv_fyc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows can be tapped before a reply arrives or after one with no list; with
                // nothing to route, the tap is ignored.
                if (data_list == null || data_list.size() <= 0) {
                    return;
                }
                // Types 5 and 1 open the deduction screen with year and season and differ only in
                // "tax". Types 2 and 3 open FycActivity with year and season, flagged "fyc" or
                // "ryc". Any other type does nothing.
                if (data_list.get(i).getType() == 5) {
                    Intent intent = new Intent(mContext, DeductibleAmountActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("date", mDate + "-" + mSeason);
                    intent.putExtra("tax", "1");
                    startActivity(intent);
                }
                if (data_list.get(i).getType() == 1) {
                    Intent intent = new Intent(mContext, DeductibleAmountActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("tax", "2");
                    intent.putExtra("date", mDate + "-" + mSeason);
                    startActivity(intent);
                }
                if (data_list.get(i).getType() == 2) {
                    Intent intent = new Intent(mContext, FycActivity.class);
                    intent.putExtra("title", "首年度佣金");
                    intent.putExtra("type", "1");
                    intent.putExtra("date", mDate + "-" + mSeason);
                    intent.putExtra("flag", "fyc");
                    startActivity(intent);
                }
                if (data_list.get(i).getType() == 3) {
                    Intent intent = new Intent(mContext, FycActivity.class);
                    intent.putExtra("title", "续年度佣金");
                    intent.putExtra("type", "1");
                    intent.putExtra("date", mDate + "-" + mSeason);
                    intent.putExtra("flag", "ryc");
                    startActivity(intent);
                }
            }
        });
    }

    private void requestData() {
        // The type sent here is the fixed string "1", and date is mDate + "-" + mSeason, so with
        // quarter index 2 selected it is the year followed by "-09".
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure.example/kb/v1/my/grade/home/new/page")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate + "-" + mSeason)
                .addParams("type", "1")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches everything inside it, so dismissLoading always follows
                        // a response.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            ChengjiBean mData = JSONUtil.fromJson(response, ChengjiBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Only err 1400 resets both totals to zero and clears the list. Other errors keep
                // what is already shown.
                if (mData.getErr() == 1400) {
                    total_salary.setText("0.00元");
                    person_ax.setText("0.00元");
                    lv_fyc.setAdapter(null);
                }
                return;
            }
            // A reply without a data object throws here and goes to the catch, which only toasts,
            // so the earlier totals stay on screen.
            total_salary.setText(mData.getData().getPreTaxAll() + " 元");
            person_ax.setText(mData.getData().getNetAccount() + " 元");
            // data_list and permission are replaced even when the new list is null or empty.
            data_list = mData.getData().getData_list();
            permission = mData.getData().getPermission();
            // With an empty or missing list the adapter is left as it was, so rows from an earlier
            // query can stay visible while data_list is empty, and taps on them are then ignored
            // by the guard in the row listener.
            if (data_list != null && data_list.size() > 0) {
                lv_fyc.setAdapter(new CjAdapter(mContext, data_list));
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                selectMonthTime();
                break;
            case R.id.tv_quarter:
                showListDialog(getResources().getStringArray(R.array.tv_quarter), tv_quarter);
                break;
            case R.id.ll_team:
                Intent intent = new Intent(mContext, SxTeamActivity.class);
                // Here "type" is put as an int, and the year goes in both bare (mDate) and as the
                // displayed text with 年, while the row screens get "type" as a String; each
                // receiver has to read it with the matching getter.
                intent.putExtra("type", 1);
                intent.putExtra("mDate", mDate);
                intent.putExtra("date", mTvDate.getText().toString().trim());
                intent.putExtra("season", mSeason);
                intent.putExtra("permission", permission + "");
                startActivity(intent);
                break;
            case R.id.ll_money:
                Intent intent1 = new Intent(mContext, CjgsActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("date", mDate + "-" + mSeason);
                startActivity(intent1);
                break;
            // ll_money1 opens the same screen with the same extras as ll_money.
            case R.id.ll_money1:
                Intent intent2 = new Intent(mContext, CjgsActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("date", mDate + "-" + mSeason);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 选择年份
     */
    private void selectMonthTime() {
        // The picker opens at calendar's year and month, which is either the last pick or the
        // moment the fragment was created.
        new YearPickerDialog(mContext, 3,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        // The month is kept only so the picker reopens on it; mDate takes just the
                        // year, so the month never reaches the request.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                        mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                        Log.e("TAG", "date-" + mDate);
                        // Refetches with the new year and the quarter already selected.
                        requestData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).show();
    }

    /**
     * 弹出自定义listView对话框
     *
     * @param stringArray
     */
    private void showListDialog(String[] stringArray, final TextView tv) {
        // The dialog is built once on first use and reused; its content is mListView, so
        // initListDialog must already have run.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        // The adapter and listener are replaced on every show, so the dialog lists the array
        // passed to this call and writes the choice to this call's tv.
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getAdapter().getItem(i);
                tv.setText(item + "");
                // The row index picks the quarter's last month: 0 gives "03", 1 "06", 2 "09" and 3
                // "12"; any other index keeps the previous season but still triggers a refetch.
                if (i == 0) {
                    mSeason = "03";
                }
                if (i == 1) {
                    mSeason = "06";
                }
                if (i == 2) {
                    mSeason = "09";
                }
                if (i == 3) {
                    mSeason = "12";
                }
                Log.e("TAG", "season =" + mSeason);

                // The dialog is closed before the new request starts, and requestData then uses
                // the season set just above.
                dismissLv();
                requestData();
            }
        });
    }

    private void dismissLv() {
        // Checking isShowing makes this a no-op when the dialog was never built or is already
        // closed.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }


    private void initListDialog() {
        // Inflated without a parent because it becomes the dialog's custom view; every lazyLoad
        // pass replaces mListView and mLvDialog with a new inflation.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }
}
