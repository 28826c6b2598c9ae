/*
 * Shows commission totals and a breakdown list for one month, loaded lazily once the view is
 * inflated and the isVisible flag is set. lazyLoad binds the views, sets mDate to the current
 * month and sends the first request. Choosing a month in the picker updates mDate and the title,
 * then requests again. parseData fills the two totals, the list and permission, which the click
 * handlers pass with mDate to the detail screens. List rows are routed by their type to
 * DeductibleAmountActivity or FycActivity.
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
 * 本月结佣  上月结佣
 */
public class CMonthFragment extends LazyFragment implements View.OnClickListener{
    private Context mContext;
    TextView total_salary;
    TextView person_ax;
    ListViewHeight lv_fyc;
    LinearLayout ll_team;
    LinearLayout mLLDate;
    LinearLayout ll_money;
    LinearLayout ll_money1;
    TextView mTvDate;
    /**
     * True once onCreateView has inflated the view; lazyLoad needs it before touching any child
     * view.
     */
    private boolean isPrepared = false;
    private View view;
    /**
     * Month sent as "date" and passed to every detail screen; lazyLoad writes it without zero
     * padding, while the picker writes it as yyyy-MM.
     */
    private String mDate="";
    /**
     * Filled from the last successful response and passed to SxTeamActivity as a string.
     */
    private String permission="";
    /**
     * Rows of the last successful response; item clicks index into this list by position, and the
     * adapter is built from the same list.
     */
    private List<ChengjiBean.DataBean.DataListBean> data_list;
    /**
     * Holds the month last chosen in the picker and seeds the picker's initial year, month and
     * day.
     */
    private Calendar calendar = Calendar.getInstance();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_year,null);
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
    protected void lazyLoad() {
        // Returns until the view exists and the isVisible flag is set, so views are looked up only
        // after that.
        if (!isPrepared || !isVisible) {
            return;
        }
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mLLDate = (LinearLayout) view.findViewById(R.id.ll_date);
        total_salary = (TextView) view.findViewById(R.id.total_salary);
        person_ax = (TextView) view.findViewById(R.id.person_ax);
        lv_fyc = (ListViewHeight) view.findViewById(R.id.lv_fyc);
        ll_team = (LinearLayout) view.findViewById(R.id.ll_team);
        ll_money1= (LinearLayout) view.findViewById(R.id.ll_money1);
        ll_money= (LinearLayout) view.findViewById(R.id.ll_money);
        mLLDate.setOnClickListener(this);
        ll_team.setOnClickListener(this);
        ll_money1.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        mLLDate.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so index 2 becomes month 3, and mDate ends in -3 with no
        // leading zero.
        mDate=c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1);
        mTvDate.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH)+1) + "月");
        lv_fyc.setFocusable(false);
        requestData();
        lv_fyc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows of type 1 and 5 open DeductibleAmountActivity and differ only in the "tax"
                // extra (2 and 1); types 2 and 3 open FycActivity with flag fyc or ryc; other
                // types do nothing.
                if (data_list!=null&&data_list.size()>0){
                    if(data_list.get(position).getType()==5){
                        Intent intent=new Intent(mContext, DeductibleAmountActivity.class);
                        intent.putExtra("type","0");
                        intent.putExtra("date",mDate);
                        intent.putExtra("tax","1");
                        startActivity(intent);
                    }
                    if(data_list.get(position).getType()==1){
                        Intent intent=new Intent(mContext, DeductibleAmountActivity.class);
                        intent.putExtra("type","0");
                        intent.putExtra("tax","2");
                        intent.putExtra("date",mDate);
                        startActivity(intent);
                    }
                    if(data_list.get(position).getType()==2){
                        Intent intent=new Intent(mContext, FycActivity.class);
                        intent.putExtra("title","首年度佣金");
                        intent.putExtra("type","0");
                        intent.putExtra("date",mDate);
                        intent.putExtra("flag","fyc");
                        startActivity(intent);
                    }
                    if(data_list.get(position).getType()==3){
                        Intent intent=new Intent(mContext, FycActivity.class);
                        intent.putExtra("title","续年度佣金");
                        intent.putExtra("type","0");
                        intent.putExtra("date",mDate);
                        intent.putExtra("flag","ryc");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void requestData() {
        // The request always uses type "0" with mDate; the loading dialog is closed on success and
        // on error.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.app.example/kb/v1/my/grade/home/new/page").addHeader("client","android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("date", mDate)
                .addParams("type", "0")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                // parseData catches its own exceptions, so dismissLoading still runs after a bad
                // body.
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    /**
     * A 1400 error zeroes both amounts and clears the list. Other errors leave the previous
     * figures on screen.
     */
    private void parseData(String response) {
        try {
            ChengjiBean mData= JSONUtil.fromJson(response, ChengjiBean.class);
            if(mData.getErr()==0){
                // On success, both totals are shown with the " 元" suffix appended to the server
                // values.
                total_salary.setText(mData.getData().getPreTaxAll()+" 元");
                person_ax.setText(mData.getData().getNetAccount()+" 元");
                // data_list and permission are replaced only on success, so after a failed call,
                // clicks still use the previous rows and permission.
                data_list = mData.getData().getData_list();
                permission = mData.getData().getPermission();
                // An empty or missing list clears the adapter.
                if (data_list!=null&&data_list.size()>0){
                    lv_fyc.setAdapter(new CjAdapter(mContext,data_list));
                }else {
                    lv_fyc.setAdapter(null);
                }
            }else {
                ToastUtils.showToast(mContext,mData.getInfo());
                if(mData.getErr()==1400){
                    total_salary.setText("0.00元");
                    person_ax.setText("0.00元");
                    lv_fyc.setAdapter(null);
                }
            }
        } catch (Exception e) {
            // Any parse failure or missing field lands here and shows the generic data-error
            // toast.
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }
    /**
     * Opens YearPickerDialog at the date held in calendar; a pick updates calendar, the title and
     * mDate, then reloads.
     */
    private void  selectMonthTime(){
        // This local mDate shadows the field, so the callback writes the field through
        // CMonthFragment.this.
        YearPickerDialog mDate=new YearPickerDialog(mContext, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the year and month come from the picker; the day is set to 1.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Example: a pick of month index 0 gives a title ending in 01月 and an mDate ending
                // in -01.
                mTvDate.setText(DateUtil.clanderTodatetime(calendar, "yyyy年MM月"));
                CMonthFragment.this.mDate=DateUtil.clanderTodatetime(calendar, "yyyy-MM");
                Log.e("TAG","date-"+CMonthFragment.this.mDate);
                requestData();

            }
        },      calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DATE));// 初始化时显示的数据
        mDate.show();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }
    @Override
    public void onClick(View v) {
        // ll_money and ll_money1 open CjgsActivity with the same extras; ll_team also passes the
        // shown title text and permission.
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_date:
                selectMonthTime();
                break;
            case R.id.ll_team:
                intent = new Intent(mContext, SxTeamActivity.class);
                // type is passed as an int here, unlike the string "0" used in the request.
                intent.putExtra("type",2);
                intent.putExtra("mDate", mDate);
                intent.putExtra("date", mTvDate.getText().toString().trim());
                intent.putExtra("permission", ""+permission);
                startActivity(intent);
                break;
            case R.id.ll_money:
                intent = new Intent(mContext, CjgsActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("date",mDate);
                startActivity(intent);
                break;
            case R.id.ll_money1:
                intent = new Intent(mContext, CjgsActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("date",mDate);
                startActivity(intent);
                break;
        }
    }
}
