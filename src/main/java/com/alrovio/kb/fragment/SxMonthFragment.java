/*
 * Shows a month's team lists in three collapsible sections and lets the user pick another month.
 * lazyLoad reads the arguments, sets mDate and the date label, hides the second section when a
 * userId is given, then calls requestData. requestData posts the month and user with the stored
 * uid and token and hands the reply to parseData. parseData stores the result in data and builds
 * one adapter per list; the item click handlers on the first and third lists read that same data
 * to open SxTeamActivity for a member. Picking a month in selectMonthTime updates the shared
 * calendar, mDate and the label, then requests again.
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
import com.alrovio.kb.adapter.SxAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.SxTeamBean;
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

import okhttp3.Call;

public class SxMonthFragment extends LazyFragment implements View.OnClickListener {

    private View view;
    /**
     * Set after inflation; together with the inherited isVisible flag it gates lazyLoad.
     */
    private boolean isPrepared = false;
    private LinearLayout mLLDate;
    private TextView mTvDate;
    private ListViewHeight lv_1;
    private ListViewHeight lv_2;
    private ListViewHeight lv_3;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    /**
     * Month sent as the date parameter: taken from the arguments, built from today, or formatted
     * from the picker.
     */
    private String mDate = "";
    /**
     * Non-empty when this screen shows one member's team; it also hides the second section.
     */
    private String userId = "";
    private Context mContext;
    /**
     * Last successfully parsed payload; replaced only when the server returns err 0, and read by
     * the item click handlers.
     */
    private SxTeamBean.DataBean data;
    /**
     * Holds the month chosen in the picker and seeds the picker's initial selection, so reopening
     * it starts at the last choice; it starts at the current time.
     */
    private Calendar calendar = Calendar.getInstance();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated here rather than through getLayoutId, which returns 0.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sx_year, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return 0;

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Arguments must be present; type, date, mDate and userId are read again on each lazyLoad
        // pass.
        String date = getArguments().getString("date");
        getArguments().getString("season");
        int type = getArguments().getInt("type");
        mDate = getArguments().getString("mDate");
        userId = getArguments().getString("userId");


        ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
        lv_3 = (ListViewHeight) view.findViewById(R.id.lv_3);
        lv_2 = (ListViewHeight) view.findViewById(R.id.lv_2);
        lv_1 = (ListViewHeight) view.findViewById(R.id.lv_1);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        mLLDate.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        // type 2 means the caller supplied both the label (date) and the request month (mDate);
        // any other type replaces the passed mDate with the current month.
        if (type == 2) {
            mTvDate.setText(date);
        } else {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1: month index 2 gives mDate "Y-3" and
            // label "Y年3月", without zero padding.
            mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
            mTvDate.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");

        }

        // Viewing a specific member hides the second header and its list.
        if (!TextUtils.isEmpty(userId)) {
            ll_2.setVisibility(View.GONE);
            lv_2.setVisibility(View.GONE);
        }

        // The click handlers below read data, which stays null until a reply is parsed, hence
        // their null checks.
        requestData();


        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (data != null && data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                    // Position i indexes the same list the lv_1 adapter was built from; only rows
                    // whose type prints as "1" open a drill-down.
                    if ("1".equals("" + data.getBredDirectlyList().get(i).getType())) {
                        Intent intent = new Intent(mContext, SxTeamActivity.class);
                        // The extras use the keys lazyLoad reads, with type 2 so the passed label
                        // and month are used as given.
                        intent.putExtra("type", 2);
                        intent.putExtra("mDate", mDate);
                        intent.putExtra("date", mTvDate.getText().toString().trim());
                        intent.putExtra("userId", data.getBredDirectlyList().get(i).getUserId());
                        intent.putExtra("name", data.getBredDirectlyList().get(i).getUserName());
                        startActivity(intent);
                    }
                }
            }
        });
        lv_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same drill-down for the third list, reading getCrownGroupList instead.
                if (data != null && data.getCrownGroupList() != null && data.getCrownGroupList().size() > 0) {
                    if ("1".equals("" + data.getCrownGroupList().get(i).getType())) {
                        Intent intent = new Intent(mContext, SxTeamActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("mDate", mDate);
                        intent.putExtra("date", mTvDate.getText().toString().trim());
                        intent.putExtra("userId", data.getCrownGroupList().get(i).getUserId());
                        intent.putExtra("name", data.getCrownGroupList().get(i).getUserName());
                        startActivity(intent);
                    }
                }

            }
        });
    }

    private void requestData() {
        // The loading indicator is dismissed in both callbacks.
        showLoading(getString(R.string.request_network));

        OkHttpUtils
                .post()
                .url("https://api.example/kb/v1/my/grade/reduce/team")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("userId", userId)
                .addParams("type", "0")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Parsed before dismissal; parseData catches its own exceptions, so
                        // dismissLoading still runs.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs and clears the indicator; the lists keep
                        // their earlier contents.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * A non-zero err shows the server's info and keeps the previous data. A null or empty list
     * clears that list's adapter. Any exception, such as malformed JSON or
     * missing data, shows the generic data error.
     */
    private void parseData(String response) {
        try {
            SxTeamBean mData = JSONUtil.fromJson(response, SxTeamBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // Stored before the adapters are built, so the click handlers see the new lists even
            // if a later step throws.
            data = mData.getData();
            if (data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                lv_1.setAdapter(new SxAdapter(mContext, data.getBredDirectlyList()));
            } else {
                lv_1.setAdapter(null);
            }
            if (data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0) {
                lv_2.setAdapter(new SxAdapter(mContext, data.getIndirectBredList(), "1"));

            } else {
                lv_2.setAdapter(null);
            }
            if (data.getCrownGroupList() != null && data.getCrownGroupList().size() > 0) {
                lv_3.setAdapter(new SxAdapter(mContext, data.getCrownGroupList(), 1));
            } else {
                lv_3.setAdapter(null);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // Each header toggles its list between VISIBLE and GONE; GONE also frees the
                // list's space.
                if (lv_1.getVisibility() == View.VISIBLE) {
                    lv_1.setVisibility(View.GONE);
                } else lv_1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_2:
                if (lv_2.getVisibility() == View.VISIBLE) {
                    lv_2.setVisibility(View.GONE);
                } else lv_2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_3:
                if (lv_3.getVisibility() == View.VISIBLE) {
                    lv_3.setVisibility(View.GONE);
                } else lv_3.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_date:
                selectMonthTime();
                break;
            default:
                break;
        }
    }

    private void selectMonthTime() {
        YearPickerDialog dialog = new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                // Day is pinned to 1 so the chosen month cannot roll over: with the calendar on
                // the 31st and April picked, keeping the day would resolve to May 1, while day 1
                // gives April 1 and a month of "yyyy-04".
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                // Label and request month come from the same calendar, and the month is
                // zero-padded here, before requestData posts again with the new month.
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }
}
