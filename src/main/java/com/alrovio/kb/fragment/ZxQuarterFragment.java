/*
 * Shows the records for one chosen quarter of a year, loaded from a server. onCreateView inflates
 * the layout and calls lazyLoad, which only proceeds once the view exists and the inherited
 * isVisible flag is set; it binds the views, reads the year and quarter from the arguments (or
 * defaults them) and calls requestData. requestData posts the year and quarter as one date value,
 * and parseData fills the list or shows a toast. The year picker and the quarter list dialog each
 * update mDate or season and request again, so those two fields together always make up the next
 * request's date.
 */
package com.alrovio.kb.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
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

/**
 * 按季度的记录
 */

public class ZxQuarterFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; lazyLoad looks up every child view from it, so it must
     * be set first.
     */
    private View view;
    /**
     * Set only after the layout is inflated, so lazyLoad never reaches findViewById before view
     * exists.
     */
    private boolean isPrepared = false;
    private TextView mTvDate;
    private LinearLayout mLLDate;
    /**
     * Holds the year picked in the dialog and seeds the picker's start year and month; it starts
     * at the current time, not at the argument year.
     */
    private Calendar calendar = Calendar.getInstance();
    private Context mContext;
    /**
     * Year text; requestData joins it with season, e.g. mDate "Y" and season "06" send date
     * "Y-06".
     */
    private String mDate = "";
    private ListView lv;
    private int type;
    private String humanType = "";
    /**
     * One of "03", "06", "09" or "12", the last month of the quarter; lazyLoad or the list dialog
     * sets it before any request.
     */
    private String season = "";
    private String userId = "";
    private TextView tv_quarter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zx_quarter, null);
        isPrepared = true;
        // Loads right away if visible; otherwise the early return in lazyLoad skips it.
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
        tv_quarter = (TextView) view.findViewById(R.id.tv_quarter);

        mTvDate.setOnClickListener(this);
        tv_quarter.setOnClickListener(this);

        // Must run before any tap on tv_quarter, because showListDialog uses mListView and
        // mLvDialog built here.
        initListDialog();

        type = getArguments().getInt("type");
        humanType = getArguments().getString("humanType");
        userId = getArguments().getString("userId");
        mDate = getArguments().getString("date");
        season = getArguments().getString("season");
        int position = getArguments().getInt("position");
        // Position 1 means the caller passed a year and quarter; any other value falls back to the
        // current year and the first quarter. A season outside the four codes leaves the quarter
        // label unchanged.
        if (position == 1) {
            mTvDate.setText(mDate + "年");
            if ("03".equals(season)) {
                tv_quarter.setText("第一季度");
            }
            if ("06".equals(season)) {
                tv_quarter.setText("第二季度");
            }
            if ("09".equals(season)) {
                tv_quarter.setText("第三季度");
            }
            if ("12".equals(season)) {
                tv_quarter.setText("第四季度");
            }

        }else{
            // In the fallback only the year label is set; the quarter label keeps its layout text
            // while season is "03".
            Calendar c=Calendar.getInstance();
            mDate=""+c.get(Calendar.YEAR);
            mTvDate.setText(c.get(Calendar.YEAR)+"年");
            season="03";
        }
        requestData();
    }


    private void requestData() {
        // The loading indicator is hidden in both callbacks below.
        showLoading(getString(R.string.request_network));
        // The date sent is mDate plus "-" plus season, e.g. "Y-09"; type is fixed to "1", and
        // credentials come from stored preferences with defaults for yun_id and third_cid.
        OkHttpUtils.post().url("https://www.insure-app.example/kb/v1/my/team/human")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", mDate+"-"+season)
                .addParams("type", "1")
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
            // Any exception here, such as malformed JSON or a missing data object, ends in the
            // generic data_error toast.
            AllPBean mData = JSONUtil.fromJson(response, AllPBean.class);
            // A nonzero err shows the server's info text and leaves the list as it was.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // Each successful response replaces the adapter, so the list shows only the latest
            // result.
            lv.setAdapter(new ZxAdapter(mContext, mData.getData().getData_list()));

        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    /**
     * Only the year is used: the label and mDate take the "yyyy" form, while season is kept, so
     * the new request covers the same quarter in the picked year.
     */
    private void selectMonthTime() {
        new YearPickerDialog(mContext, android.app.AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                ZxQuarterFragment.this.calendar.set(Calendar.YEAR, year);
                ZxQuarterFragment.this.calendar.set(Calendar.MONTH, monthOfYear);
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
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    /**
     * Built on the first showListDialog call and reused on every later tap.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                selectMonthTime();
                break;
            case R.id.tv_quarter:
                // The array order must match the position mapping in showListDialog, index 0 to 3
                // giving "03" to "12".
                String[] tv_quarter = getResources().getStringArray(R.array.tv_quarter);
                showListDialog(tv_quarter,(TextView)v);
            break;

        }
    }
    /**
     * tv is the tapped label that receives the chosen text; the adapter and click listener are set
     * again on each show.
     */
    private void showListDialog(String[] mHistoryKeyword,final TextView tv) {
        if(mListDialog==null){
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext,mHistoryKeyword));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s=  (String)parent.getAdapter().getItem(position);
                tv.setText(""+s);
                // Maps list position to season, e.g. position 2 sets "09"; a position above 3
                // leaves season unchanged.
                if(position==0){
                    season="03";
                }
                 if(position==1){
                    season="06";
                }
                 if(position==2){
                    season="09";
                }
                 if(position==3){
                    season="12";
                }
                Log.e("TAG","season ="+season);
                // The dialog closes before the new request starts.
                dismissLv();
                requestData();
            }
        });
    }
    private void dismissLv() {
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }
    private void initListDialog() {
        // Inflated once with no parent and used as the reusable dialog content.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }
}
