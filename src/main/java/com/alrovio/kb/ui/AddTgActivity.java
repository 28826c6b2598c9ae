/*
 * Collects the first part of a new record on one form, then hands every value on to AddTgActivity1
 * as Intent extras. Rows open a shared pick-one list dialog, a date picker, or
 * ChooseCompanyActivity1 (request code 100), and each choice is written straight back into a
 * TextView. The tv_top_right button checks four required fields and, if all are filled, reads the
 * text of every field and starts the next screen. The form's TextViews are the only store for the
 * chosen values, except the company id, which is kept in mComId.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.alrovio.kb.utils.ToastUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * 新建托管 1
 */
public class AddTgActivity extends BaseActivity implements View.OnClickListener,DatePickerDialog.OnDateSetListener{


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tv_bxgs)
    TextView tvBxgs;
    @Bind(R.id.ll_bxgs)
    LinearLayout llBxgs;
    @Bind(R.id.tv_bdzt)
    TextView tvBdzt;
    @Bind(R.id.ll_bdzt)
    LinearLayout llBdzt;
    @Bind(R.id.et_bxjh)
    EditText etBxjh;
    @Bind(R.id.ll_bxjh)
    LinearLayout llBxjh;
    @Bind(R.id.et_bdhm)
    EditText etBdhm;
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
    @Bind(R.id.et_jbbf)
    EditText etJbbf;
    @Bind(R.id.ll_jbbf)
    LinearLayout llJbbf;
    @Bind(R.id.tv_sxrq)
    TextView tvSxrq;
    @Bind(R.id.ll_sxrq)
    LinearLayout llSxrq;


    /**
     * Inflated once in initListDialog and used as the content of the single shared list dialog.
     */
    private View mListView;
    private ListView mLvDialog;
    /**
     * Created lazily on the first showListDialog call and reused for every list row afterwards.
     */
    private AlertDialog mListDialog;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    /**
     * Stays "" until ChooseCompanyActivity1 returns a result, and is sent as the "cid" extra even
     * when still empty.
     */
    private String mComId="";//从选择保险公司页面获取
    private String id_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg);

    }

    @Override
    protected void initView() {

        mContext=this;

       // Missing or empty "id_number" extras both become "", so the value forwarded on "next" is
       // never null.
       id_number=TextUtils.isEmpty(getIntent().getStringExtra("id_number"))?"":getIntent().getStringExtra("id_number");

        // Must run before any row can open the list dialog, because showListDialog builds the
        // dialog around mListView and fills mLvDialog.
        initListDialog();
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("下一步");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        llBdzt.setOnClickListener(this);
        llBxgs.setOnClickListener(this);
        llJfqj.setOnClickListener(this);
        llBxqj.setOnClickListener(this);
        llJffs.setOnClickListener(this);
        llSxrq.setOnClickListener(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        Intent mIntent;
        // Only the back button, the "next" button and the six row layouts registered in initView
        // reach this switch.
        switch (v.getId()){
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.tv_top_right:

                    // Checks tvBxgs, tvBdzt, etBdhm and tvSxrq in that order and stops at the
                    // first one that is blank after trimming, showing its own toast. For example,
                    // with a company picked but no status, only the status toast appears.
                    if (TextUtils.isEmpty(tvBxgs.getText().toString().trim())){//保险公司
                        ToastUtils.showToast(mContext,"请选择保险公司");
                        return;
                    }

                    if (TextUtils.isEmpty(tvBdzt.getText().toString().trim())){//保单状态
                        ToastUtils.showToast(mContext,"请选择保单状态");
                        return;
                    }
                    if (TextUtils.isEmpty(etBdhm.getText().toString().trim())){//保单号码
                        ToastUtils.showToast(mContext,"请输入保单号码");
                        return;
                    }
                    if (TextUtils.isEmpty(tvSxrq.getText().toString().trim())){//生效日期
                        ToastUtils.showToast(mContext,"请选择生效日期");
                        return;
                    }


                    // The other fields are optional: etBxjh, tvJfqj, tvBxqj, tvJffs and etJbbf are
                    // sent as "" when left blank.
                    mIntent=new Intent(mContext,AddTgActivity1.class);

                    mIntent.putExtra("cid",mComId);//cid
                    mIntent.putExtra("cname",tvBxgs.getText().toString().trim());//保险公司
                    mIntent.putExtra("policy_plan",etBxjh.getText().toString().trim());//保险计划
                    mIntent.putExtra("policy_num",etBdhm.getText().toString().trim());//保单号码
                    mIntent.putExtra("pay_period",tvJfqj.getText().toString().trim());//缴费期间

                    mIntent.putExtra("period",tvBxqj.getText().toString().trim());//保险期间

                    mIntent.putExtra("pay_type",tvJffs.getText().toString().trim());//缴费方式
                    mIntent.putExtra("premium",etJbbf.getText().toString().trim());//基本保费
                    mIntent.putExtra("effect_date",tvSxrq.getText().toString().trim());//生效日期
                    mIntent.putExtra("policy_status",tvBdzt.getText().toString().trim());//保单状态

                    mIntent.putExtra("id_number",id_number);

                    startActivity(mIntent);

                break;

            case R.id.ll_bxgs://保险公司

                mIntent=new Intent(mContext,ChooseCompanyActivity1.class);
                // Request code 100 is the only code onActivityResult handles.
                startActivityForResult(mIntent,100);

                break;

            case R.id.ll_jffs://缴费方式
                // Each list row passes its own string array and the TextView that the picked item
                // should fill.
                showListDialog(getResources().getStringArray(R.array.ll_jffs),tvJffs);
                break;
            case R.id.ll_bxqj://保险期间
                showListDialog(getResources().getStringArray(R.array.ll_bxqj),tvBxqj);
                break;
            case R.id.ll_jfqj://缴费期间
                showListDialog(getResources().getStringArray(R.array.jiaofeiqj),tvJfqj);
                break;
            case R.id.ll_bdzt://保单状态

                showListDialog(getResources().getStringArray(R.array.zhuangtai),tvBdzt);
                break;

            case R.id.ll_sxrq://生效日期

                initDatePicker();

                break;
        }
    }

    /**
     * 选择生效日期
     */
    private void initDatePicker() {

        // Opens the picker at today's date, with this activity as the listener that receives the
        // chosen date in onDateSet.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                AddTgActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any non-null result for code 100 without checking resultCode.
        if (data != null&&requestCode==100){
            String name=data.getStringExtra("name");
            // A result with no "cid" extra sets mComId to null, and that null is what "next" would
            // then forward.
            mComId=data.getStringExtra("cid");
            tvBxgs.setText(name);
            // requestData has an empty body, so this call has no effect.
            requestData();
        }

    }
    /**
     * 弹出ListView Dialog
     * @param array
     */
    private void showListDialog(String[] array, final TextView mTextView) {

        // The dialog is built only once. Later calls reuse it and only swap the adapter and click
        // listener.
        if (mListDialog==null){
            mListDialog=new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        // Replacing the adapter on every call makes the shared ListView show the array for the row
        // that was tapped.
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext,array));
        // A fresh listener captures mTextView for this call, so a pick always fills the row that
        // opened the dialog, even though the dialog itself is shared.
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String item= (String) parent.getAdapter().getItem(position);
                mTextView.setText(""+item);
                dismissLv();
            }
        });
    }
    /**
     * 初始化ListDialog
     */
    private void initListDialog() {

        // Inflated with no parent because it becomes the content view of the AlertDialog built
        // later in showListDialog.
        mListView=LayoutInflater.from(mContext).inflate(R.layout.alert_listview,null);
        mLvDialog= (ListView) mListView.findViewById(R.id.listView);
    }
    /**
     * 隐藏ListView Dialog
     */
    private void dismissLv() {

        // Guards against a dialog that was never created or is already closed.
        if(mListDialog!=null){
            if(mListDialog.isShowing()){
                mListDialog.dismiss();
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear counts from 0, so 1 is added: the first month's index 0 is shown as 1.
        // Fields are joined with "-" and not zero-padded, so day 5 appears as 5, not 05.
        tvSxrq.setText(""+year+"-"+(monthOfYear+1)+"-"+dayOfMonth+"");

    }
}
