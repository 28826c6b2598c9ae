/*
 * Collects a payee's name, ID number, mobile number, bank and card number, and posts them to the
 * server as a new bank account. initView wires the back, bank and save clicks and builds the bank
 * picker, which gets its entries from a bank-list request. Picking an entry sets both mBank and
 * the shown bank text. Save runs the field checks in order and calls requestSaveData only if all
 * of them pass; parseSaveData then reads the reply and closes the screen on success. Both requests
 * send the same session values read from SpUtils.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.os.Bundle;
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
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.MXybNean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 添加收款人和银行户头
 */

public class MAddBankActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The view binder fills these fields by ID and casts each one to the type declared here, so a
     * type change must match the widget in the layout.
     */
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.ll_bank)
    LinearLayout mLlBank;
    @Bind(R.id.et_kh_name)
    EditText mEtname;
    @Bind(R.id.et_kh_card_num)
    EditText mEtNum;
    @Bind(R.id.et_kh_tel)
    EditText mEtTel;
    @Bind(R.id.et_card_num)
    EditText mEtBankNum;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    /**
     * ListView inside the picker layout. Its adapter stays null until a bank-list reply with at
     * least one name arrives.
     */
    private ListView mAgeListView;
    /**
     * Built on the first showAgeAlert call and reused after that.
     */
    private AlertDialog mAlertAgeDialog;
    private View mAlertAgeView;
    /**
     * Bank name chosen in the picker and sent as bankName on save. It stays empty until a list
     * item is clicked.
     */
    private String mBank = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_madd_bank);
    }

    @Override
    protected void initView() {
        // mContext must be set before initAlertAge, which inflates the picker layout with it.
        mContext = this;
        mTvTitle.setText("添加银行卡");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mLlBank.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        initAlertAge();
    }

    /**
     * Inflates the picker content once and starts the first bank-list request, so the list can be
     * filled before the user opens the picker.
     */
    private void initAlertAge() {
        mAlertAgeView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAgeListView = (ListView) mAlertAgeView.findViewById(R.id.listView);
        requestBankData();
    }

    private void showAgeAlert() {
        // A null adapter means no usable list has arrived yet, so a new request is sent. The
        // dialog still opens at once, and the same ListView fills when the reply lands.
        if (mAgeListView.getAdapter() == null) {
            requestBankData();
        }
        if (mAlertAgeDialog == null) {
            mAlertAgeDialog = new android.app.AlertDialog.Builder(mContext)
                    .setTitle("选择银行")
                    .setView(mAlertAgeView)
                    .create();
        }
        mAlertAgeDialog.show();
    }
    /**
     * Posts the session values stored in SpUtils. yun_id and third_cid fall back to fixed defaults
     * when nothing is stored; the others fall back to empty strings.
     */
    private void requestBankData() {
        OkHttpUtils.post().url("https://www.insure-app.example/service/third/cash/banks")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("banks"))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        MXybNean1 mData = null;
                        try {
                            mData = JSONUtil.fromJson(response, MXybNean1.class);
                        } catch (Exception e) {
                            Log.e("TAG", e.toString());
                        }
                        // A parse failure leaves mData null and shows the generic data-error
                        // toast, and a non-zero err shows the server's info text. Only err 0 with
                        // a non-empty name list installs the adapter, so an empty list leaves the
                        // picker unchanged.
                        if (mData == null) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } else if (mData.getErr() != 0) {
                            ToastUtils.showToast(mContext, mData.getInfo());
                        } else if (mData.getData() != null) {
                            final List<String> data = mData.getData().getName_list();
                            if (data != null && data.size() > 0) {
                                mAgeListView.setAdapter(new AlertCityListAdapter(mContext, data, ""));
                                mAgeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        // position indexes the same list that was given to the
                                        // adapter, so the stored name and the shown text match.
                                        mBank = data.get(position);
                                        mTvBank.setText(data.get(position));
                                        mAlertAgeDialog.dismiss();
                                    }
                                });
                            }
                        }
                        // Runs on every branch so the loading state clears after any
                        // response.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged. The picker stays without an adapter,
                        // and the next showAgeAlert call sends the request again.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }
    @Override
    protected void requestData() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_bank:
                showAgeAlert();
                break;
            // The checks run in order and stop at the first failure, each with its own toast, so
            // the user sees one message at a time. Every length is measured after trim.
            case R.id.tv_save:
                if (TextUtils.isEmpty(mEtname.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtNum.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入身份证号");
                    return;
                }
                // This is a lower bound only: a 14-character ID is rejected, while 15, 18 or more
                // characters pass.
                if (mEtNum.getText().toString().trim().length()<15) {
                    ToastUtils.showToast(mContext, "请输入正确身份证号");
                    return;
                }
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                // Must be exactly 11 characters after trimming, so 10 and 12 are both rejected.
                if (mEtTel.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                    return;
                }
                // Checks the shown bank text rather than mBank; a picker click sets both together.
                if (TextUtils.isEmpty(mTvBank.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(mEtBankNum.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入银行卡号");
                    return;
                }
                // This is a lower bound only: a 15-character card number fails, and 16 or more
                // characters pass.
                if (mEtBankNum.getText().toString().trim().length()<16) {
                    ToastUtils.showToast(mContext, "请输入正确银行卡号");
                    return;
                }
                requestSaveData();
                break;
        }
    }

    private void requestSaveData() {
        // Loading is shown before the post, and both callbacks dismiss it.
        showLoading(getString(R.string.request_network));
        // Sends the same trimmed values that were just validated, plus mBank as bankName, together
        // with the session parameters used by the bank-list request.
        OkHttpUtils.post().url("https://www.insure-app.example/service/third/bankAccount/addBankAccount")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("addBankAccount"))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", mEtname.getText().toString().trim())
                .addParams("IdNumber", mEtNum.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("bankName", mBank)
                .addParams("bankAccount", mEtBankNum.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // parseSaveData may finish the activity, and dismissLoading still runs right after
                // it.
                parseSaveData(response);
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
     * A thrown parse error and a null result both end in the catch, since calling getErr on null
     * throws. In either case the generic data-error toast shows and the screen stays open.
     */
    private void parseSaveData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response,AddConBean.class);
            // A non-zero err keeps the screen open with the entered values so the user can correct
            // them; err 0 confirms and closes it.
            if (mData.getErr()!=0){
                ToastUtils.showToast(mContext,mData.getInfo());
            }else {
                ToastUtils.showToast(mContext,"保存成功");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
