/*
 * Shows two tappable lists of team members for one year, fetched from the server and fetched again
 * whenever a new year is picked. Once the fragment is both inflated and visible, lazyLoad binds
 * the views, settles the year and calls requestData. The request callback hands the JSON to
 * parseData, which stores the result in data and fills lv_1 and lv_2. The item-click listeners
 * read that same data object to open TeamActivity for the tapped member, and the header rows fold
 * their lists in and out. mDate is the shared year string: lazyLoad and the picker write it, and
 * every request sends it.
 */
package com.alrovio.kb.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.YcAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.SxTeamBean;
import com.alrovio.kb.ui.TeamActivity;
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

public class YcYearFragment extends LazyFragment implements View.OnClickListener {
    private View view;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private ListViewHeight lv_1;
    private ListViewHeight lv_2;
    private ListViewHeight lv_3;
    private Context mContext;
    /**
     * Set true only in onCreateView, so lazyLoad does nothing before the view exists.
     */
    private boolean isPrepared = false;
    /**
     * Year sent as the date parameter. It comes from the arguments, from the current year, or from
     * the four digits the picker produces.
     */
    private String mDate = "";
    private TextView mTvDate;
    /**
     * Holds the last picked year and month and seeds the picker each time it opens; it starts at
     * the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    private LinearLayout mLLDate;
    /**
     * Last successful server result, or null before one arrives; item clicks index into its lists.
     */
    private SxTeamBean.DataBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sx_year, null);
        // The flag must be set before calling lazyLoad, or that call would return early and the
        // page would stay empty.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both the inflated view and the visible state are required; each call that passes this
        // check binds the views again and sends a new request.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            mDate = getArguments().getString("date");
            String season = getArguments().getString("season");
            int type = getArguments().getInt("type");
            int mposition = getArguments().getInt("position", 0);
            ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
            ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
            ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
            lv_3 = (ListViewHeight) view.findViewById(R.id.lv_3);
            lv_2 = (ListViewHeight) view.findViewById(R.id.lv_2);
            lv_1 = (ListViewHeight) view.findViewById(R.id.lv_1);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
            // The third section is hidden on load and gets no click handler, so only two sections
            // can be shown.
            ll_3.setVisibility(View.GONE);
            lv_3.setVisibility(View.GONE);
            ll_1.setOnClickListener(this);
            ll_2.setOnClickListener(this);
            mLLDate.setOnClickListener(this);
            // Only position 0 uses the year from the arguments. Any other position overwrites
            // mDate with the current year, so the label and the request match.
            if (mposition == 0) {
                mTvDate.setText(mDate + "年");
            } else {
                // 其他页默认显示当前年份
                Calendar c = Calendar.getInstance();
                mDate = c.get(Calendar.YEAR) + "";
                mTvDate.setText(c.get(Calendar.YEAR) + "年");
            }

            // Called after mDate is settled, so the first request uses the year just shown.
            requestData();

            lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Ignores clicks before data arrives or after an empty result. Index i matches
                    // this list because the same list backs lv_1's adapter.
                    if (data != null && data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                        Intent intent = new Intent(mContext, TeamActivity.class);
                        intent.putExtra("name", "" + data.getBredDirectlyList().get(i).getName());
                        intent.putExtra("userId", "" + data.getBredDirectlyList().get(i).getUserId());
                        startActivity(intent);
                    }
                }
            });

            lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Same check as for lv_1, against the indirect list that backs lv_2.
                    if (data != null && data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0) {
                        Intent intent = new Intent(mContext, TeamActivity.class);
                        intent.putExtra("name", "" + data.getIndirectBredList().get(i).getName());
                        intent.putExtra("userId", "" + data.getIndirectBredList().get(i).getUserId());
                        startActivity(intent);
                    }
                }
            });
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
        // The loading indicator is dismissed in both callbacks, so it does not outlive the
        // request.
        showLoading(getString(R.string.request_network));
        // Credentials come from stored preferences with empty defaults, and yun_id and third_cid
        // fall back to fixed defaults when nothing is stored. type is always sent as 2 here.
        OkHttpUtils.post().url("https://app.example/kb/v1/my/team/breed/team")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("type", "2")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // Parsing runs before dismissLoading, so the indicator also covers the time spent
                // filling the lists.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the indicator is cleared; data and both lists keep their
                // previous contents.
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });

    }

    /**
     * 解析数据
     */
    private void parseData(String response) {
        try {
            SxTeamBean mData = JSONUtil.fromJson(response, SxTeamBean.class);
            // A nonzero err shows the server's message and returns before data is touched, so the
            // old lists stay on screen.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // data is replaced before the lists are filled. If it is null, the next line throws,
            // the catch below shows the error toast, and later clicks find data null.
            data = mData.getData();

            // A null or empty list sets a null adapter, which clears rows left over from a
            // previous year.
            if (data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0)
                lv_1.setAdapter(new YcAdapter(mContext, data.getBredDirectlyList()));
            else
                lv_1.setAdapter(null);
            // The indirect list's adapter is built with an extra "1" argument, unlike the one for
            // lv_1.
            if (data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0)
                lv_2.setAdapter(new YcAdapter(mContext, data.getIndirectBredList(), "1"));
            else
                lv_2.setAdapter(null);
        } catch (Exception e) {
            // Any failure while parsing or filling the lists, such as malformed JSON, ends here
            // with a generic error toast.
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because requests, toasts, adapters, dialogs and intents all need a context after
        // attach.
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // Tapping a header flips its list between VISIBLE and GONE. GONE removes the list
                // from layout, so the sections below move up.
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
            case R.id.ll_date:

                selectMonthTime();

                break;
        }
    }

    /**
     * 年份选择器
     */
    private void selectMonthTime() {
        // The picker opens at the calendar field's year, so after a pick it reopens at that year
        // rather than at the year from the arguments.
        YearPickerDialog timePickerDialog = new YearPickerDialog(mContext,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                // The label adds 年 while mDate keeps only the four digits, the same form lazyLoad
                // builds.
                mDate = DateUtil.clanderTodatetime(calendar, "yyyy");
                Log.e("TAG", "date-" + mDate);
                // Each pick sends a fresh request, and parseData then replaces or clears both
                // lists.
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        timePickerDialog.show();
    }
}
