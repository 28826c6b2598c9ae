/*
 * Lets the user edit one saved policy record in a form. initView reads the record id from the
 * launching intent, prepares the reusable pick-list view and wires the click listeners.
 * requestData fetches the record, and parseData fills the rows from it. Row taps open a pick-list
 * dialog, a company chooser activity or a date picker, and each writes its choice back into a
 * row's text view. The right-hand title action checks the required rows and posts the whole form
 * under the same id, together with the company id kept in mComId.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TgEditBean;
import com.alrovio.kb.bean.TgListBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class TgEditActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    private View mAlertView;
    private AlertDialog mAlertDialog;
    @Bind(R.id.tv_bxgs)
    TextView tvBxgs;
    @Bind(R.id.ll_bxgs)
    LinearLayout llBxgs;

    @Bind(R.id.tv_bdzt)
    TextView tvBdzt;
    @Bind(R.id.ll_bdzt)
    LinearLayout llBdzt;
    @Bind(R.id.ll_bxjh)
    LinearLayout llBxjh;
    @Bind(R.id.ll_bdhm)
    LinearLayout llBdhm;

    @Bind(R.id.tv_jfqj)
    TextView tvJfqj;
    @Bind(R.id.ll_jfqj)
    LinearLayout llJfqj;
    @Bind(R.id.tv_bxqj)
    TextView tvBxqj;
    @Bind(R.id.ll_bxqj)
    LinearLayout llBxqj;
    @Bind(R.id.tv_jffs)
    TextView tvJffs;
    @Bind(R.id.ll_jffs)
    LinearLayout llJffs;
    @Bind(R.id.ll_jbbf)
    LinearLayout llJbbf;
    @Bind(R.id.tv_sxrq)
    TextView tvSxrq;
    @Bind(R.id.ll_sxrq)
    LinearLayout llSxrq;
    @Bind(R.id.et_bxjh)
    EditText etBxjh;
    @Bind(R.id.et_bdhm)
    EditText etBdhm;
    @Bind(R.id.et_jbbf)
    EditText etJbbf;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;


    /**
     * mListDialog is created on first use around mListView and reused for every pick-list;
     * mLvDialog is the list inside it, whose adapter and click listener are replaced each time a
     * list is shown.
     */
    private AlertDialog mListDialog;
    private ListView mLvDialog;
    private View mListView;
    /**
     * Record key from the launching intent, sent with both the fetch and the save.
     */
    private String id="";
    /**
     * Id of the chosen company, taken from the fetched record or from the chooser result and
     * posted as cid alongside the displayed name.
     */
    private String mComId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit);
    }

    @Override
    protected void initView() {
        // mContext must be set first because initListDialog inflates through it, and the requests
        // and toasts use it too.
        mContext = this;
        // inIntent has to run before any request so that id is filled. initListDialog has to run
        // before any row tap, because showListDialog uses mListView and mLvDialog without null
        // checks.
        inIntent();
        initListDialog();
        mTvTitle.setText("编辑信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        // The click targets are the row containers rather than the text views; the plan, number
        // and premium rows are plain inputs and get no listener.
        llBdzt.setOnClickListener(this);
        llBxgs.setOnClickListener(this);
        llJfqj.setOnClickListener(this);
        llBxqj.setOnClickListener(this);
        llJffs.setOnClickListener(this);
        llSxrq.setOnClickListener(this);
    }

    private void inIntent() {
        String posi = getIntent().getStringExtra("posi");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void requestData() {
        // Loads the record to edit. uid and token come from stored preferences, and yun_id and
        // third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils
                .post()
                .url("https://www.policyapp.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", ""+id)
                .addParams("params_page", "1")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    // A failed load closes the form, so a save cannot blank the record.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, getString(R.string.data_error));
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }
                });

    }

    /**
     * Treats the first element of the data list as the record. An empty or missing list, or
     * unparseable JSON, throws and lands in the catch, which shows the generic error but leaves
     * the form open.
     */
    private void parseData(String response) {
        try {
            TgEditBean data = JSONUtil.fromJson(response, TgEditBean.class);
            if (data.getErr()==0){
                TgEditBean.DataBean mData = data.getData().get(0);
                // Every field is copied only when non-empty, so a blank server value leaves that
                // view as it was.
                if (!TextUtils.isEmpty(mData.getCname())){
                    tvBxgs.setText(mData.getCname());
                    // The company id is taken only together with a non-empty name, so mComId stays
                    // empty when the record has no company name.
                    mComId = mData.getCid();
                }
                if (!TextUtils.isEmpty(mData.getPolicy_status())){
                    tvBdzt.setText(mData.getPolicy_status());
                }
                if (!TextUtils.isEmpty(mData.getPolicy_plan())){
                    etBxjh.setText(mData.getPolicy_plan());
                    // Puts the cursor after the loaded text, so typing continues the plan instead
                    // of starting in front of it.
                    etBxjh.setSelection(mData.getPolicy_plan().length());
                }
                if (!TextUtils.isEmpty(mData.getPolicy_num())){
                    etBdhm.setText(mData.getPolicy_num());
                }
                if (!TextUtils.isEmpty(mData.getPay_period())){
                    tvJfqj.setText(mData.getPay_period());
                }
                if (!TextUtils.isEmpty(mData.getPeriod())){
                    tvBxqj.setText(mData.getPeriod());
                }
                if (!TextUtils.isEmpty(mData.getPay_type())){
                    tvJffs.setText(mData.getPay_type());
                }
                if (!TextUtils.isEmpty(mData.getPremium())){
                    etJbbf.setText(mData.getPremium());
                }
                if (!TextUtils.isEmpty(mData.getEffect_date())){
                    tvSxrq.setText(mData.getEffect_date());
                }
            }else {
                // A nonzero err shows the server's info text and keeps the form showing whatever
                // it had before.
                ToastUtils.showToast(mContext,data.getInfo());
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_bdzt:
                // All pick-list rows share one dialog. The string array resource supplies the
                // choices, and the passed text view receives the chosen one.
                showListDialog(getResources().getStringArray(R.array.zhuangtai), tvBdzt);
                break;
            case R.id.ll_bxgs:
                // Request code 100 ties the chooser's answer to the branch in onActivityResult
                // that sets the company name and mComId.
                Intent intent = new Intent(mContext, ChooseCompanyActivity1.class);
                startActivityForResult(intent,100);
                break;

            case R.id.ll_jfqj:
                showListDialog(getResources().getStringArray(R.array.jiaofeiqj), tvJfqj);
                break;
            case R.id.ll_bxqj:
                showListDialog(getResources().getStringArray(R.array.ll_bxqj), tvBxqj);
                break;
            case R.id.ll_jffs:
                showListDialog(getResources().getStringArray(R.array.ll_jffs), tvJffs);
                break;
            case R.id.ll_sxrq:
                initDatePicker();
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Validation stops at the first empty required row and shows a prompt. Only
                // company, status, policy number and effective date are checked, so the other rows
                // may be posted empty.
                if (TextUtils.isEmpty(tvBxgs.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择保险公司");
                    return;
                }
                //保险计划不填
                if (TextUtils.isEmpty(tvBdzt.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请选择保单状态");
                    return;
                }
                if (TextUtils.isEmpty(etBdhm.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请输入保单号码");
                    return;
                }
                if (TextUtils.isEmpty(tvSxrq.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"请选择生效日期");
                    return;
                }
                requestSaveData();
                break;
        }

    }

    /**
     * Posts every form field, trimmed, under the record id. On err 0 the server's info is shown
     * and the screen closes. On any other err the info is shown and the form stays open.
     * Unparseable responses show the generic data error; network errors show nothing to the user.
     */
    private void requestSaveData() {
        // Posts the displayed text of each row, so list and date choices go out exactly as shown,
        // including the unpadded date form that onDateSet writes.
        OkHttpUtils
                .post()
                .url("https://www.policyapp.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", ""+id)
                .addParams("cid", ""+mComId)
                .addParams("cname", tvBxgs.getText().toString().trim())
                .addParams("policy_plan", etBxjh.getText().toString().trim())
                .addParams("policy_num", etBdhm.getText().toString().trim())
                .addParams("pay_period", tvJfqj.getText().toString().trim())
                .addParams("period", tvBxqj.getText().toString().trim())
                .addParams("pay_type", tvJffs.getText().toString().trim())
                .addParams("premium", etJbbf.getText().toString().trim())
                .addParams("effect_date", tvSxrq.getText().toString().trim())
                .addParams("policy_status", tvBdzt.getText().toString().trim())
                .addParams("params_page", "1")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            if (mData.getErr()==0){
                                ToastUtils.showToast(mContext,mData.getInfo());
                                finish();
                            }else {
                                ToastUtils.showToast(mContext,mData.getInfo());
                            }

                        }catch (Exception e){
                            ToastUtils.showToast(mContext, getString(R.string.data_error));

                        }

                    }
                });

    }

    /**
     * Opens a picker preset to today's date; the chosen date comes back through onDateSet, because
     * this activity is passed as the listener.
     */
    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without a result can deliver a null intent; returning here keeps the
        // current company name and id.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                String name = data.getStringExtra("name");
                // The chooser is expected to return both extras: name is shown in the row and cid
                // is kept for the save.
                mComId = data.getStringExtra("cid");
                tvBxgs.setText(name);
                break;
        }
    }



    /**
     * Builds the dialog once around the shared list view. Later calls only swap the adapter and
     * listener, so the tv captured on the latest call decides which row receives the picked item.
     */
    private void showListDialog(String[] provinces, final TextView tv) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext).
                    setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        // The dialog is shown before the adapter is set; both happen within this one call, so the
        // list is filled as it appears.
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext,provinces));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are the array strings, hence the cast; picking one writes it
                // into the row and closes the dialog.
                String item = (String) parent.getAdapter().getItem(position);
                tv.setText(""+item);
                dismissLv();
            }
        });
    }

    private void initListDialog() {
        // Inflated with a null parent because the view is attached to the dialog through the
        // builder, not to this screen's layout.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    private void dismissLv() {
        // Does nothing when no list has been shown yet or the dialog is already closed.
        if (mListDialog != null) {
            if (mListDialog.isShowing()) {
                mListDialog.dismiss();
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker counts months from zero, so one is added, and no zero padding is applied:
        // monthOfYear 0 with dayOfMonth 5 becomes year-1-5.
        tvSxrq.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);

    }
}
