/*
 * Shows one list of team members for a chosen month, filtered by a member and a human type passed
 * in the arguments, and fetches again when a new month is picked. Once the view is inflated and
 * visible, lazyLoad binds the views, reads the arguments, settles mDate and calls requestData. The
 * request callback hands the JSON to parseData, which fills the list. The date row opens a picker
 * whose choice rewrites mDate and sends a new request.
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
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.YearPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class ZxMonthFragment extends LazyFragment implements View.OnClickListener {
    private View view;
    private ListView lv;
    private Context mContext;
    private boolean isPrepared = false;
    /**
     * Month sent as the date parameter. A value from the arguments is used as is; otherwise it is
     * built as year-month.
     */
    private String mDate = "";
    private TextView mTvDate;
    /**
     * Keeps the last picked year and month and seeds the picker; it starts at the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    private LinearLayout mLLDate;
    /**
     * userId and humanType come from the arguments and are sent with every request; both are empty
     * until lazyLoad reads them.
     */
    private String userId="";
    private String humanType="";
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zx_year, null);
        // Set before lazyLoad so that its check can pass on the first call.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the view exists and the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
            lv = (ListView) view.findViewById(R.id.lv);
            mLLDate.setOnClickListener(this);
            mDate = getArguments().getString("date");
            type = getArguments().getInt("type");
            humanType= getArguments().getString("humanType");
            userId= getArguments().getString("userId");
            int position = getArguments().getInt("position");
            // Only position 2 shows the argument date, and it uses that date unformatted as both
            // the label and the request value. Other positions use the current month.
            if (2 ==position) {
                mTvDate.setText(mDate);
            } else {
                // 其他页默认显示当前年月
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, hence the +1, and the month is not zero-padded.
                // Month index 2 gives year-3, while the picker produces year-03.
                mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
                mTvDate.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
            }
            requestData();

        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The loading indicator is dismissed in both callbacks.
        showLoading(getString(R.string.request_network));
        // type is always sent as 0, and humanType and userId narrow the result. yun_id and
        // third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils.post().url("https://app.example/kb/v1/my/team/human")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("type", "0")
                .addParams("humanType", humanType)
                .addParams("userId", userId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // Parsing happens before the indicator is dismissed.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                // On error the list keeps whatever it showed before.
                dismissLoading();
            }
        });

    }

    /**
     * 解析数据
     */
    private void parseData(String response) {
        try {
            AllPBean mData = JSONUtil.fromJson(response, AllPBean.class);
            // A nonzero err shows the server message and leaves the current list in place.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // A null data object throws here and is handled by the catch below, which shows a
            // generic error toast.
            lv.setAdapter(new ZxAdapter(mContext, mData.getData().getData_list()));
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    /**
     * Opens the picker at the calendar field's year and month; a choice updates the label, mDate
     * and the list.
     */
    private void selectMonthTime() {
        YearPickerDialog timePickerDialog = new YearPickerDialog(mContext,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                // The day is pinned to 1 after the month is set, so a day number the month lacks
                // cannot push the date into the next month. For example, day 31 with month index 3
                // would otherwise roll over.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                // The label uses the 年…月 form, while mDate uses yyyy-MM with a two-digit month;
                // month index 2 gives 03.
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        timePickerDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored because requests, adapters, toasts and the picker need a context after attach.
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        // Only the date row has a handler; clicks with other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_date:

                selectMonthTime();

                break;
        }
    }
}
