/*
 * Shows a team's figures for one month (premium total, case count and three headcounts) and opens
 * detail screens from them. Once the view exists and the fragment is visible, lazyLoad binds the
 * views, sets mDate to the current year and month, and calls requestData. requestData posts the
 * stored uid and token with mDate and userId. parseData reads the reply as a ChengjiBean and
 * writes its values into the text views. Choosing a month in the picker updates calendar and mDate
 * and repeats the request. Each tappable row starts an activity with the mDate and userId held at
 * tap time.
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
 * 团队按月业绩页面
 */
public class TMonthFragment extends LazyFragment implements View.OnClickListener {

    TextView mTvDate;
    LinearLayout mLLDate;
    LinearLayout ll_money;
    TextView total_salary;
    TextView person_ax;
    TextView tv_people;
    TextView tv_yx;
    LinearLayout ll_kdrl;
    LinearLayout ll_yxrl;
    LinearLayout ll_zcrl;
    TextView tv_kd;
    LinearLayout ll_team;
    private View view;
    private boolean isPrepared = false;
    private Context mContext;
    /**
     * Year-month sent as the date parameter and passed to detail screens. lazyLoad builds it
     * without zero padding, so March becomes year-3. The picker formats it as yyyy-MM, so March
     * becomes year-03.
     */
    private String mDate = "";
    /**
     * Empty when the arguments carry no userId. When it is not empty, the team row is hidden.
     */
    private String userId = "";
    /**
     * Holds the month last chosen in the picker and seeds the picker's initial fields. It starts
     * at the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    private String isHadYc="";
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent. isPrepared is set before lazyLoad so that its guard
        // can pass on this first call.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_month, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Nothing runs until the view is inflated and the base class marks the fragment visible.
        // After that, each call rebinds the views and requests data again.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Requires an arguments bundle. A missing or empty userId is stored as an empty string,
        // which is still sent as a parameter.
        userId = TextUtils.isEmpty(getArguments().getString("userId"))?"":getArguments().getString("userId");
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        tv_yx = (TextView) view.findViewById(R.id.tv_yx);
        tv_kd = (TextView) view.findViewById(R.id.tv_kd);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        ll_team = (LinearLayout) view.findViewById(R.id.ll_team);
        total_salary = (TextView) view.findViewById(R.id.total_salary);
        person_ax = (TextView) view.findViewById(R.id.person_ax);
        tv_people = (TextView) view.findViewById(R.id.tv_people);
        ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
        ll_zcrl = (LinearLayout) view.findViewById(R.id.ll_zcrl);
        ll_kdrl = (LinearLayout) view.findViewById(R.id.ll_kdrl);
        ll_yxrl = (LinearLayout) view.findViewById(R.id.ll_yxrl);
        // All six rows share this fragment as their listener, and onClick tells them apart by view
        // id.
        mLLDate.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        ll_kdrl.setOnClickListener(this);
        ll_zcrl.setOnClickListener(this);
        ll_yxrl.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so January gives 0 and is sent as 1.
        mDate = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1);
        mTvDate.setText(c.get(Calendar.YEAR)+"年"+(c.get(Calendar.MONTH)+1)+"月");
        // A non-empty userId means a single member is being viewed, so the team entry is hidden.
        if(!TextUtils.isEmpty(userId))
            ll_team.setVisibility(View.GONE);
        requestData();
    }



    /**
     * The loading indicator is shown here and dismissed in both callbacks. yun_id and third_cid
     * fall back to fixed defaults when nothing is stored for them. type "0" is sent with every
     * request from this screen.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.team-insure.example/kb/v1/my/team/home/page")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("type", "0")
                .addParams("userId", userId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // The reply is parsed before the indicator is dismissed, so the figures
                        // are filled by the time loading ends.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // On a network failure all five figures are cleared, so values from an
                        // earlier month are not left on screen.
                        total_salary.setText("");
                        person_ax.setText("");
                        tv_people.setText("");
                        tv_kd.setText("");
                        tv_yx.setText("");
                        ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                        dismissLoading();
                    }
                });
    }

    /**
     * Any exception while parsing or reading fields, such as malformed JSON or missing data, ends
     * in the generic error toast. A non-zero err shows the server's info text and leaves the
     * previous figures in place.
     */
    private void parseData(String response) {
        try {
        ChengjiBean mData = JSONUtil.fromJson(response, ChengjiBean.class);
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            return;
        }
        // An empty value shows a bare default with no unit; otherwise the unit is appended. For
        // example, "1200" becomes "1200元" and "" becomes "0.00". The four lines below follow the
        // same pattern with 件 or 人 and a default of "0".
        total_salary.setText(TextUtils.isEmpty(mData.getData().getPremiumAll()) ? "0.00" : mData.getData().getPremiumAll() + "元");
        person_ax.setText(TextUtils.isEmpty(mData.getData().getCasesNumAll()) ? "0" : mData.getData().getCasesNumAll() + "件");
        tv_people.setText(TextUtils.isEmpty(mData.getData().getOnHuman()) ? "0" : mData.getData().getOnHuman() + "人");
        tv_kd.setText(TextUtils.isEmpty(mData.getData().getOrderHuman()) ? "0" : mData.getData().getOrderHuman() + "人");
        tv_yx.setText(TextUtils.isEmpty(mData.getData().getEffectiveHuman()) ? "0" : mData.getData().getEffectiveHuman() + "人"); //有效人力
        // Stores the data's type after the figures have been filled.
        isHadYc=mData.getData().getType();
        } catch (Exception e) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }



    private void selectMonthTime() {
        // The dialog opens on the fields held in calendar, so it reopens on the last month chosen.
        new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                // The day is pinned to 1 before the date is formatted, so a previous day of 31
                // cannot push the result past the end of a shorter chosen month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                // mDate is updated before requestData, so the new request and any later row taps
                // use the chosen month.
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preferences, toasts and intents. It is set before onCreateView runs.
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
            case R.id.ll_yxrl: //有效人力
                intent= new Intent(mContext, ZxActivity.class);
                intent.putExtra("type",0); //按月查询
                intent.putExtra("date",mDate);
                intent.putExtra("season","");
                intent.putExtra("humanType","2");
                intent.putExtra("position",2);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
            case R.id.ll_kdrl:
                intent= new Intent(mContext, ZxActivity.class);
                intent.putExtra("type",0); //按月查询
                intent.putExtra("date",mDate);
                intent.putExtra("humanType","1");
                intent.putExtra("season","");
                intent.putExtra("position",2);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
            case R.id.ll_zcrl:
                intent= new Intent(mContext, ZxActivity.class);
                intent.putExtra("type",0); //按月查询
                intent.putExtra("date",mDate);
                intent.putExtra("season","");
                intent.putExtra("humanType","0");
                intent.putExtra("position",2);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
            case R.id.ll_team:
                intent= new Intent(mContext, YcActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("date",mDate);
                intent.putExtra("season","");
                intent.putExtra("position",2);
                startActivity(intent);
                break;
            case R.id.ll_money:
                intent= new Intent(mContext,AllPremiumActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("date",mDate);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
        }
    }
}
