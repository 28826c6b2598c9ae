/*
 * Shows a team's results for a whole year in three collapsible list sections, loaded from a server
 * for the selected year. lazyLoad binds the views once the layout is inflated and the fragment is
 * visible. It sets the year from its arguments or the current year and calls requestData, and
 * parseData puts the response into the shared data field and the three ListViews. Picking a year
 * sends the request again, and tapping a qualifying row in the first or third section opens
 * SxTeamActivity for that member with the same year.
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

/**
 * 事业团队 - 年
 *
 */

public class SxYearFragment extends LazyFragment implements View.OnClickListener {
    private Context mContext;
    /**
     * Set once onCreateView has inflated view; lazyLoad returns early until then.
     */
    private boolean isPrepared = false;
    private View view;
    private ListViewHeight lv_1, lv_2, lv_3;
    private LinearLayout ll_1, ll_2, ll_3;
    private TextView mTvDate;
    private LinearLayout mLLDate;
    /**
     * Four-digit year, sent by itself as the date parameter.
     */
    private String mDate = "";
    /**
     * Non-empty when showing one member's team; it hides the second section and is sent as userId.
     */
    private String userId = "";
    /**
     * Keeps the last picked year and month so the picker reopens on them.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Last successful payload; the row click handlers index into its lists.
     */
    private SxTeamBean.DataBean data;


    @Override
    protected int getLayoutId() {
        // onCreateView inflates the layout itself instead of going through this value.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marking the fragment prepared before calling lazyLoad lets the first load run at once if
        // it is already visible.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sx_year, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Needs both the inflated layout for the view lookups and a visible fragment.
        if (!isPrepared || !isVisible) {
            return;
        }
        String date = getArguments().getString("date");
        // The season argument is read and its value discarded; the yearly query has no quarter.
        getArguments().getString("season");
        // Bundle.getInt gives 0 for a missing key, so an absent type takes the branch that shows
        // the passed date.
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
        // type 0 is what this fragment's row handlers put in the Intent, so a drill-down screen
        // shows the caller's year text and keeps the passed mDate; any other type resets to the
        // current year.
        if (type == 0) {
            mTvDate.setText(date);
        } else {
            Calendar c = Calendar.getInstance();
            mDate = c.get(Calendar.YEAR) + "";
            mTvDate.setText(c.get(Calendar.YEAR) + "年");
        }

        // With a member selected, the second section header and its list are hidden.
        if (!TextUtils.isEmpty(userId)) {
            ll_2.setVisibility(View.GONE);
            lv_2.setVisibility(View.GONE);
        }

        // data stays null until a response is parsed, so row taps before then do nothing.
        requestData();
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index goes straight into BredDirectlyList, the list behind lv_1's adapter.
                // Only rows whose type reads as "1" open SxTeamActivity, with type 0 and the year
                // so it shows the same year for that member; no season is sent.
                if (data != null && data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                    if ("1".equals(data.getBredDirectlyList().get(i).getType() + "")) {
                        Intent intent = new Intent(mContext, SxTeamActivity.class);
                        intent.putExtra("type", 0);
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
                // Same as the first section but for CrownGroupList in lv_3; the second section has
                // no click handler.
                if (data != null && data.getCrownGroupList() != null && data.getCrownGroupList().size() > 0) {
                    if ("1".equals(data.getCrownGroupList().get(i).getType() + "")) {
                        Intent intent = new Intent(mContext, SxTeamActivity.class);
                        intent.putExtra("type", 0);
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
        // The date parameter is the bare year and type "2" marks the yearly query; both callbacks
        // close the loading indicator.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurer.example/kb/v1/my/grade/reduce/team")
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
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Parsed before the indicator closes; parseData reports its own failures.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the previous lists and data remain.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            SxTeamBean mData = JSONUtil.fromJson(response, SxTeamBean.class);
            // A non-zero err shows the server's info message and leaves data and the lists
            // unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // A null payload throws on the first list access below and is caught as a data error.
            data = mData.getData();
            // A list that is null or empty clears that ListView's adapter. The
            // extra argument picks a different SxAdapter constructor for each section.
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
            // Any parse failure or null value ends here; lists already set during this call stay.
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        // Section headers toggle their lists between VISIBLE and GONE; here the whole date row,
        // ll_date, opens the year picker.
        switch (view.getId()) {
            case R.id.ll_1:
                if (lv_1.getVisibility() == View.VISIBLE) {
                    lv_1.setVisibility(View.GONE);
                } else {
                    lv_1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_2:
                if (lv_2.getVisibility() == View.VISIBLE) {
                    lv_2.setVisibility(View.GONE);
                } else {
                    lv_2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_3:
                if (lv_3.getVisibility() == View.VISIBLE) {
                    lv_3.setVisibility(View.GONE);
                } else {
                    lv_3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_date:

                selectMonthTime();
                break;
        }
    }

    private void selectMonthTime() {
        // On confirm, calendar takes the picked year and month, the label shows the year with the
        // 年 suffix, mDate gets the four-digit year, and the data is requested again.
        new YearPickerDialog(mContext, android.app.AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int i2) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                Log.e("TAG", "date-" + mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)).show();
    }
}
