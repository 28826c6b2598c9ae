/*
 * Shows the records for one whole year, loaded from a server. onCreateView inflates the layout and
 * calls lazyLoad, which runs only once the view exists and the inherited isVisible flag is set; it
 * binds the views, takes the year from the arguments or uses the current one, and calls
 * requestData. requestData posts that year with stored credentials, and parseData fills the list
 * through ZxAdapter or shows a toast. Tapping the date row opens a year picker that updates mDate
 * and requests again.
 */
package com.alrovio.kb.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ZxAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.AllPBean;
import com.alrovio.kb.bean.ChengjiBean;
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
 * 按年度的记录
 */
public class ZxYearFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Root view from onCreateView; lazyLoad finds every child view in it.
     */
    private View view;
    /**
     * Becomes true only after inflation, keeping lazyLoad from using view too early.
     */
    private boolean isPrepared = false;
    private TextView mTvDate;
    private LinearLayout mLLDate;
    /**
     * Seeds the picker's start year and month and stores the picked year; it starts at the current
     * time, not at the argument year.
     */
    private Calendar calendar = Calendar.getInstance();
    private Context mContext;
    /**
     * Year text sent as the request date, e.g. "Y", with no quarter suffix.
     */
    private String mDate = "";
    private ListView lv;
    private ChengjiBean.DataBean dataBean;
    private int type;
    private String userId = "";
    private String humanType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so container's layout parameters are not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zx_year, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        lv = (ListView) view.findViewById(R.id.lv);
        // The whole ll_date row takes the tap here, and onClick matches that id.
        mLLDate.setOnClickListener(this);
        mDate = getArguments().getString("date");
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type");
        humanType = getArguments().getString("humanType");
        int position = getArguments().getInt("position");
        // Position 0 means the caller's year is shown; any other value uses the current year
        // instead.
        if (position == 0) {
            mTvDate.setText(mDate + "年");
        }else{
            Calendar c=Calendar.getInstance();
            mDate=""+c.get(Calendar.YEAR);
            mTvDate.setText(c.get(Calendar.YEAR)+"年");
        }
        requestData();
    }

    private void requestData() {
        // Hidden again in both the error and response callbacks.
        showLoading(getString(R.string.request_network));
        // Sends the year alone as date with type fixed to "2"; credentials come from stored
        // preferences, with defaults for yun_id and third_cid.
        OkHttpUtils.post().url("https://www.insure-app.example/kb/v1/my/team/human")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("type", "2")
                .addParams("userId", "" + userId)
                .addParams("humanType", humanType)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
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
            // Malformed JSON or a missing data object raises an exception that ends in the
            // data_error toast.
            AllPBean mData = JSONUtil.fromJson(response, AllPBean.class);
            // A nonzero err shows the server's info text and changes nothing in the list.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // A new adapter replaces the old one on each success.
            lv.setAdapter(new ZxAdapter(mContext, mData.getData().getData_list()));

        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    /**
     * Only the year matters: the month is stored in calendar, but the label and mDate use "yyyy",
     * then the list reloads for that year.
     */
    private void selectMonthTime() {
        new YearPickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                ZxYearFragment.this.calendar.set(Calendar.YEAR, year);
                ZxYearFragment.this.calendar.set(Calendar.MONTH, monthOfYear);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preferences, toasts and the picker; set before lazyLoad can run.
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Only ll_date is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.ll_date:
                selectMonthTime();
                break;
        }
    }
}
