/*
 * Collects an amount for the recipient given in the extras name, moblie and idnumber, and runs the
 * transfer through a confirm dialog. The transfer button opens the dialog, which requests a quote
 * through requestCashData; responseCashData fills the dialog's amounts and stores the transfer id
 * in mcashId and the phone in mGetCodePhone. The code button sends a verification code to that
 * phone. Once a code and payment password are entered, the confirm button posts requestSaveData,
 * which on success closes the dialog and opens MZzActivity2. Both later requests use fields the
 * quote sets, so they carry real values only after the quote has returned.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MTiXianBean;
import com.alrovio.kb.bean.MXybNean3;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.TimeCount;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CashierInputFilter;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.PwdEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MZzActivity1 extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_con)
    TextView mTvIdNum;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.tv_zz)
    TextView mTvZz;
    /**
     * Recipient details read from the intent extras in initView; they label the screen and the
     * dialog and are posted with both the quote and the confirm requests.
     */
    private String name = "";
    private String moblie = "";
    private String idnumber = "";
    /**
     * Phone the verification code is sent to; only a successful quote sets it, so before that the
     * code request posts an empty string.
     */
    private String mGetCodePhone = "";
    /**
     * Views of the confirm dialog, looked up anew by each showDialg call; they stay null until the
     * dialog has first been opened.
     */
    private PwdEditText et_pwd;
    private TextView tv_shiji;
    private TextView tv_shouxu;
    private TextView tv_tixian;
    private TextView tv_shui;
    private TextView tv_code;
    private EditText et_code;
    private TextView tv_tel;
    /**
     * The most recently created confirm dialog; its back button and a successful confirm dismiss
     * it.
     */
    private AlertDialog dialog;
    /**
     * Transfer id from the latest quote, posted as transfer_id on confirm.
     */
    private String mcashId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzz1);

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("转账");
        // A missing extra leaves its field null, and the concatenation below then shows it as null
        // in mTvName.
        name = getIntent().getStringExtra("name");
        moblie = getIntent().getStringExtra("moblie");
        idnumber = getIntent().getStringExtra("idnumber");
        mTvName.setText(name + "(" + moblie + ")");
        mTvIdNum.setText(idnumber);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setFilters makes CashierInputFilter the amount field's only filter, replacing any the
        // layout set.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoney.setFilters(filters);
        mTvZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount shows a prompt and opens nothing; otherwise each tap builds a
                // new dialog and requests a new quote.
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入金额");
                } else {
                    showDialg();
                }

            }
        });
    }

    /**
     * Creates and shows the confirm dialog, looks up its views into the fields, fills the
     * recipient rows, then asks for a quote. Each call makes a fresh dialog and replaces the
     * dialog field.
     */
    private void showDialg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
        View dialogView = View.inflate(mContext, R.layout.bg_zz, null);
        dialog.setView(dialogView);
        dialog.show();
        FontTextView tv_back = (FontTextView) dialogView.findViewById(R.id.tv_back);
        TextView tv_banknum = (TextView) dialogView.findViewById(R.id.tv_banknum);
        TextView tv_bank = (TextView) dialogView.findViewById(R.id.tv_bank);
        TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
        tv_tel = (TextView) dialogView.findViewById(R.id.tv_tel);
        tv_code = (TextView) dialogView.findViewById(R.id.tv_code);
        et_code = (EditText) dialogView.findViewById(R.id.et_code);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        et_pwd = (PwdEditText) dialogView.findViewById(R.id.et_pwd);
        tv_shiji = (TextView) dialogView.findViewById(R.id.tv_shiji);
        tv_shouxu = (TextView) dialogView.findViewById(R.id.tv_shouxu);
        tv_shui = (TextView) dialogView.findViewById(R.id.tv_shui);
        tv_tixian = (TextView) dialogView.findViewById(R.id.tv_tixian);
        tv_name.setText(name);
        tv_bank.setText("(" + moblie + ")");
        tv_banknum.setText(idnumber);
        // The quote is requested only after the tv_* fields point at this dialog's views, because
        // responseCashData writes the amounts into them.
        requestCashData();
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests a verification code for mGetCodePhone with the stored ids; no loading
                // indicator is shown, and a failed request is only logged.
                OkHttpUtils.post()
                        .url("https://www.broker-portal.example/service/third/cashItem/getCheckCode")
                        .addHeader("client", "android")
                        .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                        .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                        .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                        .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                        .addParams("phone", mGetCodePhone)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("TAG", response.toString());
                                try {
                                    MXybNean3 data = JSONUtil.fromJson(response, MXybNean3.class);
                                    // The server's info is toasted whatever err is. Only err 0
                                    // adds the success toast, starts a TimeCount on tv_code, moves
                                    // focus to the code field and toggles the soft keyboard.
                                    ToastUtils.showToast(mContext, data.getInfo());
                                    if (data.getErr() != 0) {

                                    } else {
                                        ToastUtils.showToast(mContext, "发送成功");
                                        TimeCount timeCount = new TimeCount(60000L, 1000L, tv_code, mContext);
                                        timeCount.start();
                                        et_code.requestFocus();
                                        et_code.setFocusable(true);
                                        et_code.setFocusableInTouchMode(true);
                                        ((InputMethodManager)getSystemService("input_method")).toggleSoftInput(
                                                0, 2);


                                    }
                                } catch (Exception e1) {
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", e.toString());

                            }


                        });


            }
        });
        // Closes the dialog without sending anything; mcashId keeps the last quote's id until the
        // next quote clears it.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked before the password, so with both empty only the code prompt
                // shows; neither value is checked beyond being non-blank.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                } else if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入支付密码");
                } else {
                    requestSaveData();
                }
            }
        });
    }

    private void requestCashData() {
        // A new quote drops the last one's transfer id, so a failed quote can't confirm the old one.
        mcashId = "";
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post()
                .url("https://www.broker-portal.example/service/third/transfer/addTransferAccount")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", name)
                .addParams("idNumber", idnumber)
                .addParams("amount", mEtMoney.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        responseCashData(response);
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
     * Only the first element of data is read. An empty or missing list throws inside the try and
     * is dropped, leaving the dialog fields and mGetCodePhone unchanged and mcashId empty.
     */
    private void responseCashData(String response) {
        try {
            MTiXianBean data = JSONUtil.fromJson(response, MTiXianBean.class);
            // A nonzero err only toasts info: mcashId stays empty, as requestCashData left it,
            // while mGetCodePhone keeps whatever an earlier quote set.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                MTiXianBean.DataBean dataBean = data.getData().get(0);
                if (dataBean != null) {
                    // Each amount is shown as returned with a ￥ prefix and no formatting; an
                    // original of 100.00, for example, shows as ￥100.00.
                    tv_tixian.setText("￥" + dataBean.getOriginal());
                    tv_shui.setText("￥" + dataBean.getFee());
                    tv_shouxu.setText("￥" + dataBean.getCharge());
                    tv_shiji.setText("￥" + dataBean.getActual());
                    mcashId=dataBean.getTransferAccountId();
                    mGetCodePhone=dataBean.getPhone();
                    tv_tel.setText(mGetCodePhone);
                }
            }
        } catch (Exception e) {
        }

    }
    /**
     * Confirms the quoted transfer by posting mcashId as transfer_id with the entered password and
     * code, the token stored under SpUtils.key, and the same name, idNumber and amount as the
     * quote. The amount is read from mEtMoney again at this point.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));

        OkHttpUtils.post()
                .url("https://www.broker-portal.example/service/third/transfer/addTransferItemAccount")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("transfer_id", mcashId)
                .addParams("password", et_pwd.getText().toString().trim())
                .addParams("checkCode", et_code.getText().toString().trim())
                .addParams("name", name)
                .addParams("idNumber", idnumber)
                .addParams("amount", mEtMoney.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // The loading indicator closes before parsing, so it closes even when
                        // parsing throws.
                        dismissLoading();
                        try {
                            MTiXianBean data = JSONUtil.fromJson(response, MTiXianBean.class);
                            if (data.getErr() != 0) {
                                ToastUtils.showToast(mContext, data.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, "操作成功");
                                // On success the dialog closes before MZzActivity2 starts; this
                                // activity itself is not finished.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Intent intent = new Intent(mContext, MZzActivity2.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();

                    }


                });
    }
    /**
     * Nothing loads up front; every request here starts from a button in initView or in the
     * dialog.
     */
    @Override
    protected void requestData() {


    }

}
