/*
 * Shows team statistics for one quarter of a year in two collapsible lists. lazyLoad binds the
 * views and builds the quarter selection dialog. It takes year and season from the arguments when
 * position is 1, or the current year with the first quarter otherwise, then calls requestData. The
 * request sends mDate and season joined as "year-season" with type 1, and parseData fills both
 * lists and keeps the result in data for the row click handlers. The year picker changes only
 * mDate and the quarter dialog only season; each fetches again while keeping the other value.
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
 * 季度统计
 */

public class YcQuarterFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Root inflated in onCreateView; lazyLoad finds each child view in it.
     */
    private View view;
    private ListViewHeight lv_3,lv_2,lv_1;
    private LinearLayout ll_1,ll_2,ll_3;
    /**
     * Last parsed data section, read by the row click handlers; parseData can set it to null when
     * the reply has no data section.
     */
    private SxTeamBean.DataBean data;
    private boolean isPrepared=false ;
    /**
     * Year part of the request date: the argument string when position is 1, otherwise the current
     * four-digit year, later replaced by picker choices.
     */
    private String mDate = "";
    /**
     * Closing month of the quarter as a two-digit string ("03", "06", "09" or "12"), appended to
     * mDate in requestData.
     */
    private String season;
    private Context mContext;
    /**
     * Dialog content inflated once in initListDialog and reused as the view of mListDialog.
     */
    private View mListView;
    private ListView mLvDialog;
    private TextView mTvDate,tv_quarter;
    private LinearLayout mLLDate;
    /**
     * Built on the first showListDialog call and reused after that.
     */
    private AlertDialog mListDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sx_quarter, null);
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
        this.season = getArguments().getString("season");
        getArguments().getInt("type");
        // Only position 1 uses the passed year and season; a missing key gives 0, which falls
        // through to the current year.
        int mposition = getArguments().getInt("position",0);

        ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
        lv_3 = (ListViewHeight)view.findViewById(R.id.lv_3);
        lv_2 = (ListViewHeight) view.findViewById(R.id.lv_2);
        lv_1 = (ListViewHeight) view.findViewById(R.id.lv_1);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        tv_quarter = (TextView) view.findViewById(R.id.tv_quarter);
        ll_3.setVisibility(View.GONE);
        lv_3.setVisibility(View.GONE);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        tv_quarter.setOnClickListener(this);

        // Must run before showListDialog, which reads mListView and mLvDialog without creating
        // them.
        initListDialog();

        if(mposition == 1){
            mTvDate.setText(mDate+"年");
            // Each season value maps to one quarter label; any other value leaves tv_quarter with
            // its layout text, while season is still sent as given.
            if("03".equals(this.season)){
                tv_quarter.setText("第一季度");
            }
            if("06".equals(this.season)){
                tv_quarter.setText("第二季度");
            }
            if("09".equals(this.season)){
                tv_quarter.setText("第三季度");
            }
            if("12".equals(this.season)){
                tv_quarter.setText("第四季度");
            }

        }else{
            Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
            int year = c.get(Calendar.YEAR);
            mDate = year+"";
            mTvDate.setText(year+"年");
            // Defaults to the first quarter whatever today's month is; tv_quarter is not set on
            // this path, so it keeps its layout text.
            season ="03";
        }

        requestData();

        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens TeamActivity for the tapped row of the direct list, passing its name and
                // userId as strings.
                if (data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                    Intent intent = new Intent(mContext, TeamActivity.class);
                    intent.putExtra("name", "" + data.getBredDirectlyList().get(position).getName());
                    intent.putExtra("userId", "" + data.getBredDirectlyList().get(position).getUserId());
                    startActivity(intent);
                }
            }
        });

        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the direct list, but for the indirect list's entry at that position.
                if (data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0) {
                    Intent intent = new Intent(mContext, TeamActivity.class);
                    intent.putExtra("name", "" +  data.getIndirectBredList().get(position).getName());
                    intent.putExtra("userId", "" +  data.getIndirectBredList().get(position).getUserId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The date parameter joins mDate and season, so year Y with season "06" is sent as "Y-06".
     */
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
                .addParams("date", mDate+"-"+season)
                .addParams("type", "1")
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
                        // Failures are only logged; the lists keep their previous rows.
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            SxTeamBean mData = JSONUtil.fromJson(response, SxTeamBean.class);
            // A nonzero err shows the server's info text and keeps data and both adapters
            // unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            } else {
                data = mData.getData();
                // An empty or missing list, or a missing data section, clears the previous rows.
                if (data != null && data.getBredDirectlyList() != null && data.getBredDirectlyList().size() > 0) {
                    lv_1.setAdapter(new YcAdapter(mContext, data.getBredDirectlyList()));
                } else {
                    lv_1.setAdapter(null);
                }
                if (data != null && data.getIndirectBredList() != null && data.getIndirectBredList().size() > 0) {
                    // The indirect list's adapter gets the extra "1" argument; the direct list's
                    // does not.
                    lv_2.setAdapter(new YcAdapter(mContext, data.getIndirectBredList(),"1"));
                } else {
                    lv_2.setAdapter(null);
                }
            }
        } catch (Exception e) {
            // Any parse failure ends here with a generic message.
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
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, so no id is given here.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Headers toggle their list between VISIBLE and GONE; tv_date opens the year picker and
        // tv_quarter the quarter list.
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
            case R.id.tv_date:
                selectMonthTime();
                break;
            case R.id.tv_quarter:
                // R.array.tv_quarter supplies the rows, and their order must match the
                // position-to-season mapping in showListDialog.
                showListDialog(getResources().getStringArray(R.array.tv_quarter), tv_quarter);
                break;
        }
    }

    /**
     * Keeps the last picked year so the picker reopens there; it starts at the current date.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Only the year of the pick is used: the label and mDate are formatted as "yyyy", and season
     * is kept, so picking a new year fetches the same quarter of that year.
     */
    private void selectMonthTime() {
        // 3 = holo light dialog theme
        YearPickerDialog datePickerDialog = new YearPickerDialog(mContext,
                3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // The month is stored too so the picker reopens at it, but the strings below
                // format only the year.
                calendar.set(Calendar.MONTH, monthOfYear);

                //设置datepickerDialog的打开时间为选择的time

                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年"));
                mDate =  DateUtil.clanderTodatetime(calendar, "yyyy");
                Log.e("TAG","date-"+mDate);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        datePickerDialog.show();
    }

    /**
     * 弹出统计方式选择框
     *
     * @param objects 数组
     * @param tv      TextView组件
     */
    private void showListDialog(String[] objects, final TextView tv) {
        // Created once; later calls reuse the same dialog and content view.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        // The adapter and listener are replaced on every call, so the rows and their handling
        // always come from the current objects and tv.
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, objects));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = (String) parent.getAdapter().getItem(position);
                tv.setText("" + s);
                // Positions 0 to 3 map to the quarters' closing months, so position 1 becomes
                // "06"; any other position leaves season unchanged.
                if(position == 0){
                    season = "03";
                }
                if(position == 1){
                    season = "06";
                }
                if(position == 2){
                    season = "09";
                }
                if(position == 3){
                    season = "12";
                }

                Log.e("TAG","season ="+season);

                // The dialog closes before the fetch, which sends the existing mDate with the new
                // season.
                dismissLv();
                requestData();
            }
        });
    }
    /**
     * 关闭Listview弹出框
     */
    private void dismissLv() {
        // Checks both null and showing state, so calling it when nothing is open does nothing.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    /**
     * 初始化统计方式选择框
     */
    private void initListDialog() {
        // Inflated without a parent; it becomes the dialog's content view in showListDialog.
        mListView = LayoutInflater.from(mContext).inflate(com.alrovio.kb.R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }


}
