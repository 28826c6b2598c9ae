/*
 * Loads and shows one year's earnings summary: two totals and a list of rows by type. lazyLoad
 * runs only once the view is inflated and the fragment is visible. It binds the views, sets mDate
 * to the current year and posts the request, and parseData fills the totals and list from the
 * reply. Picking a year in YearPickerDialog updates the shared calendar and mDate and requests
 * again. Row taps and header taps start detail screens that all receive mDate, so mDate, data_list
 * and permission are the state the handlers share.
 */
package com.alrovio.kb.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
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

/**
 * Builds its own view in onCreateView and returns 0 from getLayoutId, while initView stays empty,
 * so all view binding happens in lazyLoad.
 */
public class CYearFragment extends LazyFragment implements View.OnClickListener {
    private View view;
    private Context mContext;
    /**
     * Set true only after inflation in onCreateView; lazyLoad checks it so findViewById never runs
     * against a null view.
     */
    private boolean isPrepared = false;
    private List<ChengjiBean.DataBean.DataListBean> data_list;
    /**
     * The selected year as digits only, for example "yyyy" with no 年 suffix. It is sent as the
     * "date" request parameter and passed to every screen this fragment starts.
     */
    private String mDate = "";
    /**
     * Holds the value from the last successful reply and stays "" until one arrives; it is only
     * passed on to the team screen.
     */
    private String permission = "";
    /**
     * Kept across picker openings, so the dialog reopens on the year and month chosen last time.
     */
    private Calendar calendar = Calendar.getInstance();
    TextView mTvDate;
    LinearLayout mLLDate;
    TextView total_salary;
    TextView person_ax;
    ListViewHeight lv_fyc;
    LinearLayout ll_team;
    LinearLayout ll_money;
    LinearLayout ll_money1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes from the XML are not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_year,null);
        isPrepared = true;
        // If the fragment is not yet visible, lazyLoad stops at its guard and nothing is bound or
        // requested here.
        lazyLoad();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for SpUtils, toasts and intents inside the network and click callbacks.
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        if(!isPrepared || !isVisible){
            return;
        }
        // Every call that passes the guard rebinds the views, resets the year to the current one
        // and sends a fresh request, so a year picked earlier is replaced.
        mTvDate = view.findViewById(R.id.tv_date);
        mLLDate = view.findViewById(R.id.ll_date);
        total_salary = view.findViewById(R.id.total_salary);
        person_ax = view.findViewById(R.id.person_ax);
        lv_fyc = view.findViewById(R.id.lv_fyc);
        ll_team = view.findViewById(R.id.ll_team);
        ll_money = view.findViewById(R.id.ll_money);
        ll_money1 = view.findViewById(R.id.ll_money1);
        mLLDate.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        ll_money1.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // mDate gets the bare year while the label adds 年, which keeps the request value and the
        // shown text separate.
        mDate = c.get(Calendar.YEAR) + "";
        mTvDate.setText(c.get(Calendar.YEAR) + "年");
        lv_fyc.setFocusable(false);
        requestData();
        lv_fyc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes data_list directly because the adapter was built from that
                // same list. The checks are independent ifs, so a row type other than 1, 2, 3 or 5
                // opens nothing.
                if (data_list != null) {
                    if (data_list.size() > 0) {
                        Intent intent;
                        // Types 5 and 1 both open DeductibleAmountActivity with the same extras,
                        // except that "tax" is "1" for type 5 and "2" for type 1.
                        if (data_list.get(i).getType() == 5) {
                            intent = new Intent(mContext, DeductibleAmountActivity.class);
                            intent.putExtra("type","2");
                            intent.putExtra("date",mDate);
                            intent.putExtra("tax", "1");
                            startActivity(intent);
                        }
                        if (data_list.get(i).getType() == 1) {
                            intent = new Intent(mContext, DeductibleAmountActivity.class);
                            intent.putExtra("type","2");
                            intent.putExtra("tax", "2");
                            intent.putExtra("date",mDate);
                            startActivity(intent);
                        }
                        // Types 2 and 3 both open FycActivity and differ only in title and in the
                        // flag "fyc" or "ryc".
                        if(data_list.get(i).getType() == 2){
                            intent = new Intent(mContext, FycActivity.class);
                            intent.putExtra("title","首年度佣金");
                            intent.putExtra("type","2");
                            intent.putExtra("date",mDate);
                            intent.putExtra("flag", "fyc");
                            startActivity(intent);
                        }
                        if(data_list.get(i).getType() == 3){
                            intent = new Intent(mContext, FycActivity.class);
                            intent.putExtra("title","续年度佣金");
                            intent.putExtra("type","2");
                            intent.putExtra("date",mDate);
                            intent.putExtra("flag", "ryc");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void requestData() {
        // Both callbacks below dismiss this loading indicator, so it closes whether or not the
        // request succeeds.
        showLoading(getString(R.string.request_network));
        // uid and token are read from SpUtils on each call, and "type" is always "2". yun_id and
        // third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils.post().url("https://www.broker-app.example/kb/v1/my/grade/home/new/page")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("type", "2")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure it only logs, so the totals and list from the previous year stay on
                // screen.
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData catches its own exceptions, so dismissLoading still runs after bad
                // JSON.
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * A non-zero err shows the server's info. Only err 1400 also zeroes the two totals and clears
     * the list. Empty amounts show as "0.00". Any exception, such as a missing data
     * object, ends in the generic error toast.
     */
    private void parseData(String response) {
        try {
            ChengjiBean mData = JSONUtil.fromJson(response,ChengjiBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400) {
                    total_salary.setText("0.00元");
                    person_ax.setText("0.00元");
                    lv_fyc.setAdapter(null);
                }
                return;
            }
            total_salary.setText((TextUtils.isEmpty(mData.getData().getPreTaxAll()) ? "0.00" : mData.getData().getPreTaxAll()) + " 元");
            person_ax.setText((TextUtils.isEmpty(mData.getData().getNetAccount()) ? "0.00" : mData.getData().getNetAccount()) + " 元");
            // Replaced even when the reply has no list, so the null check in the item handler then
            // blocks taps.
            data_list = mData.getData().getData_list();
            permission = mData.getData().getPermission();
            // An empty or missing list clears the adapter, so no rows from an earlier year remain.
            if (data_list != null && data_list.size() > 0) {
                lv_fyc.setAdapter(new CjAdapter(mContext, data_list));
            } else {
                lv_fyc.setAdapter(null);
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext , mContext.getString(R.string.data_error));
        }
    }

    /**
     * The initial year and month come from the shared calendar. The constant 3 is passed through
     * to YearPickerDialog as given.
     */
    private void selectMonthTime() {
        YearPickerDialog dialog = new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // The month is stored only so the next dialog opens on it; the label and mDate use
                // the year alone.
                calendar.set(Calendar.MONTH, monthOfYear);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                // The label gets "yyyy年" and mDate gets "yyyy", and both are set before
                // requestData reads mDate.
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
            case R.id.ll_team:
                intent = new Intent(mContext, SxTeamActivity.class);
                // Two date extras go to the team screen: "mDate" is the bare year, and "date" is
                // the label text with the 年 suffix, trimmed.
                intent.putExtra("type", 0);
                intent.putExtra("mDate", mDate);
                intent.putExtra("permission", "" + permission);
                intent.putExtra("date", mTvDate.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_money:
                intent = new Intent(mContext, CjgsActivity.class);
                // Here "type" is an int extra, unlike the String "2" used in the list intents, so
                // CjgsActivity has to read it with getIntExtra.
                intent.putExtra("type", 2);
                intent.putExtra("date", mDate);
                startActivity(intent);
                break;
            // Same target and extras as ll_money, so both rows lead to the same screen.
            case R.id.ll_money1:
                intent = new Intent(mContext, CjgsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("date", mDate);
                startActivity(intent);
                break;
        }
    }
}
