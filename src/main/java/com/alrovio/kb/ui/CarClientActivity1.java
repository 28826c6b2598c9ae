/*
 * Shows a client record fetched from the server: client, car, owner, holder and insured details.
 * It also opens an edit screen for that record. initView reads pid from the intent, sets up the
 * title bar and the list dialog, and requests the record when pid is non-empty; onResume requests
 * it again each time the screen comes to the front. requestDatas posts stored session values plus
 * pid and hands the reply to parseData, which fills the bound views, checks and disables the radio
 * buttons, and shows or hides the holder and insured sections. The date picker and list dialog
 * helpers write a chosen value into a given TextView and share the calendar and dialog fields.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.CarDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * Acts as the click listener for the back and top-right views, which initView registers directly.
 * The form rows go through onViewClicked instead, wired by the generated binder.
 */
public class CarClientActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Its text and visibility are set in initView, and a click on it opens CarAddClientActivity.
     */
    @Bind(R.id.tv_top_right)
    TextView mTvSave;
    @Bind(R.id.et_cz_tel)
    TextView mEtCzTel;
    @Bind(R.id.et_kh_name)
    TextView metKhName;
    @Bind(R.id.et_kh_tel)
    TextView metKhTel;
    @Bind(R.id.tv_kh_type)
    TextView mtvKhType;
    @Bind(R.id.ll_kh_type)
    LinearLayout mllKhType;
    @Bind(R.id.et_kh_card_num)
    TextView metKhCardNum;
    @Bind(R.id.tv_kh_rela)
    TextView mtvKhRela;
    @Bind(R.id.ll_kh_rela)
    LinearLayout mllKhRela;

    @Bind(R.id.et_cl_car)//车牌
            TextView metClCar;
    @Bind(R.id.tv_cl_cllx)//车辆类型
            TextView mtvClCllx;
    @Bind(R.id.ll_cl_cllx)
    LinearLayout mllClCllx;
    @Bind(R.id.tv_cl_syxz)//使用性质
            TextView mtvClSyxz;
    @Bind(R.id.ll_cl_syxz)
    LinearLayout mllClSyxz;
    @Bind(R.id.et_cl_fdjh)//发动机号
    TextView metClFdjh;
    @Bind(R.id.et_cl_ppxh)//品牌型号
    TextView metClPpxh;
    @Bind(R.id.et_cl_sbm)//车辆识别码
    TextView metClSbm;
    @Bind(R.id.tv_cl_cdrq)//初登日期
            TextView mtvClCdrq;
    @Bind(R.id.ll_cl_cdrq)
    LinearLayout mllClCdrq;
    @Bind(R.id.tv_cl_jqx)//交强险到期日
            TextView mtvClJqx;
    @Bind(R.id.ll_cl_jqx)
    LinearLayout mllClJqx;
    @Bind(R.id.tv_cl_syx)//商业险到期日
            TextView mtvClSyx;
    @Bind(R.id.ll_cl_syx)
    LinearLayout mllClSyx;

    @Bind(R.id.et_cz_name)//车主名字
    TextView metCzName;
    @Bind(R.id.tv_cz_type)//车主证件类型
    TextView mtvCzType;
    @Bind(R.id.ll_cz_type)
    LinearLayout mllCzType;
    @Bind(R.id.et_cz_card_num)//车主证件号码
    TextView metCzCardNum;

    @Bind(R.id.rb_tbr1)
    RadioButton mrbTbr1;
    @Bind(R.id.rb_tbr2)
    RadioButton mrbTbr2;
    @Bind(R.id.et_tbr_name)
    TextView metTbrName;
    @Bind(R.id.tv_tbr_type)
    TextView mtvTbrType;
    @Bind(R.id.ll_tbr_type)
    LinearLayout mllTbrType;
    @Bind(R.id.et_tbr_card_num)
    TextView metTbrCardNum;
    @Bind(R.id.et_tbr_tel)
    TextView metTbrTel;
    @Bind(R.id.tv_tbr_rela)
    TextView mtvTbrRela;
    @Bind(R.id.ll_tbr_rela)
    LinearLayout mllTbrRela;

    @Bind(R.id.rb_bbr_1)
    RadioButton mrbBbr1;
    @Bind(R.id.rb_bbr_2)
    RadioButton mrbBbr2;
    @Bind(R.id.rb_bbr_3)
    RadioButton mrbBbr3;
    @Bind(R.id.et_bbr_name)
    TextView metBbrName;
    @Bind(R.id.tv_bbr_type)
    TextView mtvBbrType;
    @Bind(R.id.ll_bbr_type)
    LinearLayout mllBbrType;
    @Bind(R.id.et_bbr_card_num)
    TextView metBbrCardNum;
    @Bind(R.id.et_bbr_tel)
    TextView metBbrTel;
    @Bind(R.id.tv_bbr_rela)
    TextView mtvBbrRela;
    @Bind(R.id.ll_bbr_rela)
    LinearLayout mllBbrRela;


    //受保人
    @Bind(R.id.ll_bbr)
    LinearLayout mLlbbr;
    //投保人
    @Bind(R.id.ll_tbr)
    LinearLayout mLltbr;
    @Bind(R.id.rg_tbr)
    RadioGroup mRgTbr;
    @Bind(R.id.rg_bbr)
    RadioGroup mRgbbr;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    /**
     * Created on the first showListDialog call and reused after that; it is null until then.
     */
    private AlertDialog mListDialog;
    /**
     * Inflated once by initListDialog and used as the content of mListDialog, so it must exist
     * before showListDialog first runs.
     */
    private View mListView;
    private ListView mLvDialog;
    /**
     * Sent as the request condition and passed to the edit screen. initView keeps it non-null.
     */
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_car_client1);
    }

    @Override
    protected void initView() {
        // mContext is used by the request and the dialogs, so it is set before requestDatas can
        // run.
        mContext = this;
        // getStringExtra gives null when the extra is absent, and both null and an empty string
        // become "".
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        // With no pid, no request is made here and the views keep their layout text.
        if (!TextUtils.isEmpty(pid)) {
            requestDatas();
        }
        mTvTitle.setText("客户资料");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mTvSave.setText("编辑");
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setOnClickListener(this);
        // Must run before any showListDialog call, because it creates the views that dialog
        // displays.
        initListDialog();
    }

    /**
     * Sends a form POST with session values read from SpUtils, using an empty string when a value
     * is missing or the given fallbacks for yun_id and third_cid. pid is sent as condition. Both
     * callbacks dismiss the loading indicator; a reply is parsed, while an error is only logged.
     */
    private void requestDatas() {
        // Each SpUtils value is read at call time, so a changed session is used by the next
        // request.
        OkHttpUtils.post().url("https://www.insurance-app.example/kb/car/AppPolicyOrder/showInfo")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("showInfo"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("condition", pid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // Logs only the reply's length, not its content.
                Log.e("TAG", "showInfo response length " + response.length());
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * Fills the views from the first entry of the reply's data list. Any exception from parsing,
     * from a null data list or from an empty one is caught, and the views then keep their earlier
     * text.
     */
    private void parseData(String response) {
        try {
            CarDetailBean mData = JSONUtil.fromJson(response, CarDetailBean.class);
            // Only the first record is used. The null check covers a null entry; an empty list
            // throws at get(0) and goes to the catch.
            CarDetailBean.DataBean bean = mData.getData().get(0);
            if (bean != null) {
                metKhName.setText(bean.getCust_name());
                metKhTel.setText(bean.getCust_mobile());
                mtvKhType.setText(bean.getCust_certificate_type());
                metKhCardNum.setText(bean.getCust_certificate_number());
                mtvKhRela.setText(bean.getCust_relation_owner());
                //车辆信息
                metClCar.setText(bean.getCar_code());
                mtvClCllx.setText(bean.getCar_Type());
                mtvClSyxz.setText(bean.getWay_of_use());

                metClFdjh.setText(bean.getEngine());
                metClPpxh.setText(bean.getBrand_model());
                metClSbm.setText(bean.getVin());
                mtvClCdrq.setText(bean.getRegister_date());
                mtvClJqx.setText(bean.getTrafficPolicy_endtime());
                mtvClSyx.setText(bean.getCommercialPolicy_endtime());

                metCzName.setText(bean.getOwnerName());
                mEtCzTel.setText(bean.getOwner_mobile());
                mtvCzType.setText(bean.getOwner_certificate_type());
                metCzCardNum.setText(bean.getOwner_certificate_number());
                // The holder group and its buttons are disabled, so the checked button reflects
                // only the reply.
                String holder_relation = bean.getHolder_relation();
                mRgTbr.setClickable(false);
                mRgTbr.setEnabled(false);
                mrbTbr1.setEnabled(false);
                mrbTbr2.setEnabled(false);
                // "1" hides the holder section. Any other value, null included, takes the else
                // branch. For example, "2" and "0" both check mrbTbr2, show mLltbr and fill it
                // from the bean.
                if ("1".equals(holder_relation)) {
                    mTbrRela = "1";
                    mLltbr.setVisibility(View.GONE);
                    mRgTbr.check(mrbTbr1.getId());
                } else {
                    mTbrRela = "2";
                    mLltbr.setVisibility(View.VISIBLE);
                    mRgTbr.check(mrbTbr2.getId());
                    metTbrName.setText(bean.getHolder_name());
                    mtvTbrType.setText(bean.getHolder_certificate_type());
                    metTbrCardNum.setText(bean.getHolder_certificate_number());
                    metTbrTel.setText(bean.getHolder_mobile());
                    mtvTbrRela.setText(bean.getHolder_relation_owner());
                }

                // The insured relation has three codes, each checked by its own if. A value
                // outside "1" to "3" matches none of them, so the group's checked button, the
                // section's visibility and mBbrrela keep what they had.
                String ensured_relation = bean.getEnsured_relation();
                mRgbbr.setClickable(false);
                mRgbbr.setEnabled(false);
                mrbBbr1.setEnabled(false);
                mrbBbr2.setEnabled(false);
                mrbBbr3.setEnabled(false);
                if ("1".equals(ensured_relation)) {//同用户
                    mLlbbr.setVisibility(View.GONE);
                    mRgbbr.check(mrbBbr1.getId());
                    mBbrrela = "1";

                }
                if ("2".equals(ensured_relation)) {//同车主
                    mLlbbr.setVisibility(View.GONE);
                    mRgbbr.check(mrbBbr2.getId());
                    mBbrrela = "2";
                }
                // Only this code shows mLlbbr and fills the insured details from the bean; "1" and
                // "2" both hide the section.
                if ("3".equals(ensured_relation)) {//单独录入
                    mLlbbr.setVisibility(View.VISIBLE);
                    mBbrrela = "3";
                    mRgbbr.check(mrbBbr3.getId());

                    metBbrName.setText(bean.getEnsured_name());
                    mtvBbrType.setText(bean.getEnsured_type());
                    metBbrCardNum.setText(bean.getEnsured_number());
                    metBbrTel.setText(bean.getEnsured_mobile());
                    mtvBbrRela.setText(bean.getEnsured_relation_owner());
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Empty; this screen loads through requestDatas instead.
     */
    @Override
    protected void requestData() {

    }

    /**
     * Handles the two views registered in initView. Any other id falls through without action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                // Passes pid along so the edit screen gets the same record. When this screen comes
                // back to the front, onResume requests it again.
                Intent intent = new Intent(mContext, CarAddClientActivity.class);
                intent.putExtra("pid", pid);
                startActivity(intent);
                break;
            case R.id.top_ll_back:
                finish();
                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including the first time. It does not
        // check pid, so with a pid the record is requested both here and in initView on first
        // open, and without one the condition is sent empty.
        requestDatas();
    }


    /**
     * Receives clicks from the twelve ll_ rows wired by CarClientActivity1$$ViewBinder, which
     * passes in the clicked row.
     */
    @OnClick({R.id.ll_kh_type, R.id.ll_kh_rela, R.id.ll_cl_cllx, R.id.ll_cl_syxz, R.id.ll_cl_cdrq, R.id.ll_cl_jqx, R.id.ll_cl_syx, R.id.ll_cz_type, R.id.ll_tbr_type, R.id.ll_tbr_rela, R.id.ll_bbr_type, R.id.ll_bbr_rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Opens a date picker set to the date held in calendar, which starts at the time the activity
     * was created. A chosen date is written back to calendar, so the next picker opens on it, and
     * is also written into tv.
     */
    private void initDatePicker(final TextView tv) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The picker's month is zero-based, so 1 is added, and no part is zero-padded. For
                // example, monthOfYear 2 and day 7 give "-3-7" after the year.
                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                Log.e("TAG", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Builds mListDialog around mListView on the first call and reuses it afterwards. Each call
     * swaps in a new adapter and item listener, so the latest tv receives the pick. initListDialog
     * must have run first.
     */
    private void showListDialog(final String[] stringArray, final TextView tv) {
        if (mListDialog == null)
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        // The dialog is shown before the adapter is set, so the list content is replaced while the
        // dialog is already visible.
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast expects the adapter to return the String entries of stringArray.
                String item = (String) adapterView.getAdapter().getItem(i);
                tv.setText("" + item);
                dismissLv();
            }
        });

    }

    /**
     * Inflated with no parent; setView in showListDialog places this view in the dialog.
     */
    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * Checks both conditions, so it does nothing when the dialog was never built or is already
     * closed.
     */
    private void dismissLv() {
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    /**
     * Holder relation code as last set by parseData, "1" or "2"; it is "1" before any reply.
     */
    private String mTbrRela = "1";

    /**
     * Insured relation code as last set by parseData, "1" to "3". It keeps its old value when the
     * reply has any other code.
     */
    private String mBbrrela = "1";

    /**
     * Shared by every date picker on this screen. It holds the last picked date, or the creation
     * time if nothing has been picked.
     */
    private Calendar calendar = Calendar.getInstance();

}
