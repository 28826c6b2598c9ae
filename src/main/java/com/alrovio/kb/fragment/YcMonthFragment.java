/*
 * Shows team statistics for one month in two collapsible lists. onCreateView inflates the layout
 * and calls lazyLoad. lazyLoad binds the views, picks the month and calls requestData; the month
 * comes from the arguments when position is 2 and is the current month otherwise. requestData
 * posts mDate with stored login values, and its callback hands the body to parseData. parseData
 * fills both lists through YcAdapter and keeps the result in data for the row click handlers.
 * Tapping the date row opens a picker whose choice rewrites mDate and requests again, while the
 * calendar field remembers the last pick.
 */
package com.alrovio.kb.fragment;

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

/**
 * 月统计
 */

public class YcMonthFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Root inflated in onCreateView; lazyLoad looks up every child view in it, so it must be set
     * first.
     */
    private View view;
    private ListViewHeight lv_3,lv_2,lv_1;
    private LinearLayout ll_1,ll_2,ll_3,mLLDate;
    private TextView mTvDate;
    /**
     * Latest successful data section; it stays null until a parse succeeds, which is why the row
     * click handlers check it.
     */
    private SxTeamBean.DataBean data;
    /**
     * Set true once the view exists; lazyLoad does nothing before that.
     */
    private boolean isPrepared=false ;
    /**
     * Month sent as the date parameter: the argument string when position is 2, an unpadded
     * "year-month" from today otherwise, or "yyyy-MM" after a pick.
     */
    private String mDate = "";
    /**
     * Set in onAttach; requests, preferences, adapters, toasts and intents all use it.
     */
    private Context mContext;

    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, so no id is given here.
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sx_year, null);
        isPrepared=true;
        // Loading starts here only if the fragment is already visible; otherwise lazyLoad returns
        // at its first check.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        mDate = getArguments().getString("date");
        getArguments().getString("season");
        getArguments().getInt("type");
        // Only position 2 uses the passed date; a missing key gives 0, which falls through to the
        // current month.
        int mposition = getArguments().getInt("position",0);

        ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
        lv_3 = (ListViewHeight)view.findViewById(R.id.lv_3);
        lv_2 = (ListViewHeight) view.findViewById(R.id.lv_2);
        lv_1 = (ListViewHeight) view.findViewById(R.id.lv_1);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        // The third section stays hidden; this screen fills only the first two lists.
        ll_3.setVisibility(View.GONE);
        lv_3.setVisibility(View.GONE);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        mLLDate.setOnClickListener(this);

        if(mposition == 2){
            mTvDate.setText(mDate);
        }else{
            Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so index 2 becomes month 3, and mDate reads "<year>-3"
            // with no leading zero.
            int month = c.get(Calendar.MONTH)+1;
            mDate = year + "-" + month;
            mTvDate.setText(year + "年" + month + "月");
        }


        // A row can only be tapped after parseData has given its list an adapter, so the listeners
        // set after this call are in place by then.
        requestData();

        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, so the tapped row
                // maps to its own entry.
                if (data != null && data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                    Intent intent = new Intent(mContext, TeamActivity.class);
                    // Concatenating with "" turns each value into a string, so a null name is sent
                    // as the text "null".
                    intent.putExtra("name", "" + data.getBredDirectlyList().get(position).getName());
                    intent.putExtra("userId", "" + data.getBredDirectlyList().get(position).getUserId());
                    startActivity(intent);
                }
            }
        });

        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data != null && data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0) {
                    Intent intent = new Intent(mContext, TeamActivity.class);
                    intent.putExtra("name", "" + data.getIndirectBredList().get(position).getName());
                    intent.putExtra("userId", "" + data.getIndirectBredList().get(position).getUserId());
                    startActivity(intent);
                }
            }
        });

    }

    private void requestData() {
        // Both callbacks close the loading indicator; parseData catches its own exceptions, so a
        // bad body still reaches dismissLoading.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://service.example/kb/v1/my/team/breed/team")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate)
                .addParams("type", "0")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Failures are only logged; the lists keep whatever rows they showed
                        // before.
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            SxTeamBean mData = JSONUtil.fromJson(response, SxTeamBean.class);
            // A nonzero err shows the server's info text and leaves data and both adapters as they
            // were.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            } else {
                data = mData.getData();
                // An empty or missing list clears the list's adapter, so earlier rows are
                // removed from the screen.
                if (data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                    lv_1.setAdapter(new YcAdapter(mContext, data.getBredDirectlyList()));
                } else {
                    lv_1.setAdapter(null);
                }
                if (data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0) {
                    // The indirect list's adapter gets the extra "1" argument; the direct list's
                    // does not.
                    lv_2.setAdapter(new YcAdapter(mContext, data.getIndirectBredList(),"1"));
                } else {
                    lv_2.setAdapter(null);
                }
            }
        } catch (Exception e) {
            // Catches any exception from parsing or from reading data, including a null data
            // section, and shows a generic message.
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requestData reads preferences through this context, and lazyLoad runs from onCreateView,
        // which comes after attach.
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its list between VISIBLE and GONE; ll_date opens the month picker.
        switch (v.getId()){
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

    /**
     * Shared across picker openings: it starts at the current date and keeps the last chosen
     * month, so the dialog reopens there.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * The listener fires only when the user confirms a date; it then relabels, rewrites mDate and
     * fetches again.
     */
    private void selectMonthTime() {
        // 3 = holo light dialog theme
        YearPickerDialog datePickerDialog = new YearPickerDialog(mContext,
                3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Year and month are written, the day set to 1. Both strings below are formatted
                // from the same calendar, so the label and the request date always agree, for
                // example "yyyy-MM" giving "<year>-03".
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                //设置datepickerDialog的打开时间为选择的time

                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                mDate =  DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG","date-"+mDate);
                // A successful reply replaces both adapters; an error leaves the previous month's
                // rows showing.
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
