/*
 * Collects a new member's name, ID number, phone, bank and bank card number, checks them, and
 * posts them to the server. initView routes the back, bank-row and save clicks to onClick and
 * starts loading the bank names. A successful bank response fills a list view that sits inside a
 * dialog built on first open, and picking an entry sets both mBank and the bank label. The save
 * click runs the field checks in a fixed order, and only when all of them pass does
 * requestSaveData post the trimmed fields plus mBank. parseSaveData then closes the screen on
 * success.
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
import com.alrovio.kb.bean.MXybNean;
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
 * onClick tells the clicks on the back row, bank row and save button apart by view id.
 */
public class MAddMemberActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.ll_bank)
    LinearLayout mLlBank;
    @Bind(R.id.tv_save)
    TextView mTvSave;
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
     * Holds the bank names inside mAlertAgeView. Having an adapter set on it marks a loaded bank
     * list, and showAgeAlert checks for that.
     */
    private ListView mAgeListView;
    /**
     * Built on the first bank-row click and then reused, so later clicks show the same dialog and
     * the same list.
     */
    private AlertDialog mAlertAgeDialog;
    private View mAlertAgeView;
    /**
     * Bank name sent with the save request. It stays empty until an entry in the bank list is
     * clicked.
     */
    private String mBank="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        // This layout must contain every id the ViewBinder looks up, since each of those lookups
        // is required.
        setContentView(R.layout.activity_madd_bank);
    }

    @Override
    protected void initView() {

        mContext = this;
        String id = getIntent().getStringExtra("id");

        mTvTitle.setText("新建成员");
        mLlback.setVisibility(View.VISIBLE);

        mLlback.setOnClickListener(this);
        mLlBank.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        // The bank list is requested here, and again whenever the picker is opened with no list
        // loaded. Until a non-empty answer arrives, the picker opens with no entries.
        initAlertAge();
    }

    /**
     * Inflates the dialog content once with no parent so the same view can later be handed to the
     * dialog, then sends the first bank request.
     */
    private void initAlertAge() {
        mAlertAgeView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAgeListView = (ListView) mAlertAgeView.findViewById(R.id.listView);

        requestBankData();

    }

    /**
     * 展示银行选择弹出框
     */
    private void showAgeAlert() {
        // A missing adapter means no non-empty bank answer has arrived yet, so another request
        // goes out. It answers asynchronously, so the dialog opened just below may still be empty
        // and fill in while it is showing.
        if(mAgeListView.getAdapter() == null){
            requestBankData();
        }
        if(mAlertAgeDialog == null){
            mAlertAgeDialog = new AlertDialog.Builder(mContext)
                    .setTitle("选择银行")
                    .setView(mAlertAgeView)
                    .create();
        }
        mAlertAgeDialog.show();
    }

    //获取银行信息
    private void requestBankData() {
        // Posts the stored session values and fills the bank list from the response. The callbacks
        // run after this method has returned.
        OkHttpUtils
                .post()
                .url("https://www.service-host.example/service/third/cash/banks")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("banks"))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        MXybNean1 mData = null;
                        try {
                            // A parse exception is only logged. mData stays null, so the check
                            // below shows the data-error toast.
                            mData = JSONUtil.fromJson(response, MXybNean1.class );
                        } catch (Exception e) {
                            Log.e("TAG", e.toString());
                        }
                        // An answer with err 0 but null data counts as broken and shows the
                        // data-error toast, while any nonzero err shows the server's getInfo()
                        // text instead.
                        if(mData == null || (mData.getErr() == 0 && mData.getData() == null)){
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                            return;
                        }
                        if(mData.getErr() != 0){
                            ToastUtils.showToast(mContext, mData.getInfo());
                            return;
                        }
                        final List<String> data = mData.getData().getName_list();
                        // A null or empty name list leaves the adapter unset, so the next bank-row
                        // click requests the list again.
                        if(data != null && data.size() > 0){
                            mAgeListView.setAdapter(new AlertCityListAdapter(mContext, data,""));
                            mAgeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // data is the final list captured for this adapter, so
                                    // position indexes the same list the adapter shows.
                                    mBank = data.get(position);
                                    mTvBank.setText(data.get(position));
                                    // The dialog exists by the time this runs, because items can
                                    // only be clicked after showAgeAlert has created and shown it.
                                    mAlertAgeDialog.dismiss();
                                }
                            });
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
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
            case R.id.tv_save:
                // Checks run in order and stop at the first failure, each with its own toast. Name
                // not blank; ID number not blank and at least 15 characters; phone exactly 11
                // characters; a bank label; card number at least 16 characters. For example, a
                // trimmed 14-character ID number stops at the ID length check even when every
                // later field is empty. Lengths count characters after trimming, and their content
                // is not checked.
                if (TextUtils.isEmpty(mEtname.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtNum.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入身份证号");
                    return;
                }
                if (mEtNum.getText().toString().trim().length() < 15) {
                    ToastUtils.showToast(mContext, "请输入正确身份证号");
                    return;
                }
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                if (mEtTel.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                    return;
                }
                // This reads the label text, while requestSaveData sends mBank. The list's item
                // click sets both to the same name.
                if (TextUtils.isEmpty(mTvBank.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(mEtBankNum.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入银行卡号");
                    return;
                }
                if (mEtBankNum.getText().toString().trim().length() < 16) {
                    ToastUtils.showToast(mContext, "请输入正确银行卡号");
                    return;
                }

                requestSaveData();

                break;

        }
    }

    //保存数据
    private void requestSaveData() {

        // The loading indicator stays up until one of the two callbacks calls dismissLoading.
        showLoading(getString(R.string.request_network));
        // Fields are trimmed again while the request is built, so the posted values match the ones
        // just checked.
        OkHttpUtils
                .post()
                .url("https://www.service-host.example/service/third/teamMember/addTeamMember")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("addTeamMember"))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", mEtname.getText().toString().trim())
                .addParams("IdNumber", mEtNum.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("bankName", mBank)
                .addParams("bankAccount", mEtBankNum.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());

                        // On success parseSaveData calls finish, and dismissLoading still runs
                        // afterwards within this callback.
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

    private void parseSaveData(String response) {
        // A nonzero err shows the server's info text and keeps the form open for another try. err
        // 0 toasts success and closes the screen.
        MXybNean mData = JSONUtil.fromJson(response, MXybNean.class );
        if(mData.getErr() != 0){
            ToastUtils.showToast(mContext, mData.getInfo());
            return;
        }

        ToastUtils.showToast(mContext, "保存成功");

        finish();

    }


}
