/*
 * Runs a withdrawal screen. It loads the withdrawable balance and the first saved bank account,
 * lets the user enter an amount capped at that balance, then opens a confirm dialog. The dialog
 * fetches a fee breakdown, can request a check code for the stored phone, and submits the
 * withdrawal with that code and a payment password. Network replies arrive in OkHttpUtils
 * callbacks that parse JSON and update views. The check-code and success steps come back through
 * the EventBus strings "code" and "finish", handled in onMessageEvent. The current bank choice
 * lives in the m-prefixed string fields, set by parseData or by the bank-list result, and is read
 * when the dialog and the final request are built.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MTiXianBean;
import com.alrovio.kb.bean.MXybNean2;
import com.alrovio.kb.bean.MXybNean3;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.TimeCount;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CashierInputFilter;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.PwdEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so one onClick switch serves the back, add-card, all-amount
 * and next views registered in initView.
 */
public class MTixianActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_add)
    LinearLayout mLLadd;
    @Bind(R.id.tv_all)
    TextView mTvall;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.ll_bank)
    LinearLayout mLLbank;
    @Bind(R.id.tv_keyong)
    TextView mTvKeyong;
    @Bind(R.id.iv_head)
    ImageView mIvIcon;
    @Bind(R.id.tv_banknum)
    TextView mTvBankNum;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    /**
     * Current bank choice. An empty mBankId makes next refuse, and these values are sent as
     * bankAccountId, name, bankName and bankAccount in the requests below.
     */
    private String mBankId = "";
    /**
     * Pending withdrawal id from the breakdown reply. requestSaveData sends it as cashId, so it
     * stays empty until requestCashData has succeeded.
     */
    private String mcashId = "";
    private String mName = "";
    /**
     * Phone number from the balance reply. It is shown masked in the dialog and is the target of
     * the check-code request.
     */
    private String mMobile ="";
    private String mBank = "";
    private String mBankNum = "";
    /**
     * Balance data set by parseData. While it is null, the amount watcher accepts any value.
     */
    private MXybNean2.DataBean dataBean;
    /**
     * First saved account from parseData. Whether it is set decides if the dialog fills its name,
     * bank and phone rows.
     */
    private MXybNean2.DataBean.BankAccountListBean bankAccountListBean;
    /**
     * Confirm dialog, rebuilt on every tap of next. It is dismissed by its back view, by a
     * breakdown parse failure, or by the finish event.
     */
    private AlertDialog dialog;
    private PwdEditText et_pwd;
    /**
     * Views inside the dialog layout, assigned in showDialg. responseCashData and onMessageEvent
     * write to them, so they must be assigned before the breakdown reply or the code event
     * arrives.
     */
    private TextView tv_tixian, tv_shui, tv_shouxu, tv_shiji, tv_code;
    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtixian);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("提现");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mLLadd.setOnClickListener(this);
        mTvall.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        // Guarded because EventBus throws when the same subscriber registers twice. onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Typed input passes CashierInputFilter first, and the watcher below then caps the
        // accepted value.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoney.setFilters(filters);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the amount at the balance. With remain 120.5 and input 200, the text
                // becomes "120.5". That setText fires this watcher again, but 120.5 is not greater
                // than remain, so it stops.
                String trim = editable.toString().trim();
                if (trim.length() > 0) {
                    float edit = Float.parseFloat(trim);
                    // Until parseData has stored dataBean, no cap is applied.
                    if (dataBean != null) {
                        float remain = dataBean.getRemain();
                        if (edit > remain) {
                            mEtMoney.setText("" + remain);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void requestData() {
        // Loads balance and bank accounts. Every request in this class sends the same eid, uid,
        // token, yun_id and third_cid values from SpUtils, falling back to the second argument
        // when a key is unset.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.cashdesk.example/service/third/cash/toCashView")
                .addHeader("client", "android")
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
                        // parseData runs before dismissLoading, so the spinner stays up while
                        // views are filled. On a network error only the spinner is dropped, and
                        // the screen keeps its empty defaults.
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
     * 解析可提现金额与银行卡数据
     */
    private void parseData(String response) {
        // Any exception from parsing or from reading the lists, such as an empty data list, ends
        // in the generic data-error toast.
        try {
            MXybNean2 mData = JSONUtil.fromJson(response, MXybNean2.class);
            // A non-zero err is a server refusal. Its info text is shown and no view changes.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            dataBean = mData.getData().get(0);
            mTvKeyong.setText("" + dataBean.getRemain());
            mMobile = dataBean.getPhone();
            // With at least one account, the card row is shown and clickable and the add row
            // hidden. Otherwise the reverse happens, and mBankId stays empty so next is refused.
            if (dataBean != null && dataBean.getBankAccount_list() != null && dataBean.getBankAccount_list().size() > 0) {
                mLLbank.setVisibility(View.VISIBLE);
                mLLbank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MBankListActivity.class);
                        // 0x76 is the request code matched in onActivityResult when the chosen
                        // card comes back.
                        startActivityForResult(intent, 0x76);
                    }
                });
                mLLadd.setVisibility(View.GONE);
                // Only the first account is preselected. Any other is chosen through the bank
                // list.
                bankAccountListBean = dataBean.getBankAccount_list().get(0);
                // Glide shows bg_bank if the logo fails to load.
                Glide.with(mContext).load(bankAccountListBean.getImg()).error(R.drawable.bg_bank).into(mIvIcon);
                mBankId = bankAccountListBean.getId();
                mName = bankAccountListBean.getName();
                mBankId = bankAccountListBean.getId();
                mBank = bankAccountListBean.getBankName();
                mBankNum = bankAccountListBean.getBankAccount();
                mTvBank.setText(mBank);
                mTvBankNum.setText(mBankNum);

            } else {
                mLLbank.setVisibility(View.GONE);
                mLLadd.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_add:
                Intent intent = new Intent(mContext, MAddBankActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_all:
                // Copies the displayed balance text into the amount field and puts the cursor at
                // its end. The watcher then compares it with remain.
                mEtMoney.setText(mTvKeyong.getText().toString());
                mEtMoney.setSelection(mTvKeyong.getText().toString().length());

                break;
            case R.id.tv_next:
                // An amount is required first, then a selected card. Only when both pass is the
                // dialog built.
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(mBankId)) {
                    ToastUtils.showToast(mContext, "请选择银行卡");
                    return;
                }
                showDialg();
                break;
        }
    }

    private void requestCashData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.cashdesk.example/service/third/cash/addCash")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("type", "1")
                .addParams("amount", mEtMoney.getText().toString().trim())
                .addParams("bankAccountId", mBankId)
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

    private void responseCashData(String response) {
        try {
            MTiXianBean data = JSONUtil.fromJson(response, MTiXianBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            MTiXianBean.DataBean dataBean = data.getData().get(0);
            if (dataBean != null) {
                tv_tixian.setText("￥" + dataBean.getOriginal());
                tv_shui.setText("￥" + dataBean.getFee());
                tv_shouxu.setText("￥" + dataBean.getCharge());
                tv_shiji.setText("￥" + dataBean.getActual());
                mcashId = dataBean.getCashId();

            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    private void showDialg() {
        // Builds and shows a new dialog on each call and overwrites the field, so every dismiss
        // path acts on the latest one.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
        View dialogView = View.inflate(mContext, R.layout.bg_tx, null);
        dialog.setView(dialogView);
        dialog.show();


        final FontTextView tv_back = (FontTextView) dialogView.findViewById(R.id.tv_back);
        TextView tv_banknum = (TextView) dialogView.findViewById(R.id.tv_banknum);
        TextView tv_bank = (TextView) dialogView.findViewById(R.id.tv_bank);
        TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tv_tel = (TextView) dialogView.findViewById(R.id.tv_tel);
        // These dialog views go into fields rather than locals because callbacks outside this
        // method update or read them.
        tv_code = (TextView) dialogView.findViewById(R.id.tv_code);
        et_code = (EditText) dialogView.findViewById(R.id.et_code);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        et_pwd = (PwdEditText) dialogView.findViewById(R.id.et_pwd);
        tv_shiji = (TextView) dialogView.findViewById(R.id.tv_shiji);
        tv_shouxu = (TextView) dialogView.findViewById(R.id.tv_shouxu);
        tv_shui = (TextView) dialogView.findViewById(R.id.tv_shui);
        tv_tixian = (TextView) dialogView.findViewById(R.id.tv_tixian);
        // The name, bank and phone rows are filled only when parseData found an account. They read
        // the m-fields, which onActivityResult may have switched to another card.
        if (bankAccountListBean != null && bankAccountListBean.getId() != null) {
            tv_name.setText(mName);
            tv_bank.setText("(" + mBank + ")");
            tv_banknum.setText(MyUtils.BankCard(mBankNum));
            tv_tel.setText(MyUtils.Phone(mMobile));
        }
        // Called only after the breakdown views above are assigned, since responseCashData writes
        // into tv_tixian, tv_shui, tv_shouxu and tv_shiji.
        requestCashData();

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to send a check code to mMobile. The info text is toasted
                // whatever err is. Only err 0 posts the code event, which starts the countdown.
                OkHttpUtils
                        .post()
                        .url("https://www.cashdesk.example/service/third/cashItem/getCheckCode")
                        .addHeader("client", "android")
                        .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                        .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                        .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                        .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                        .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                        .addParams("phone", mMobile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("TAG", response.toString());
                                try {
                                    MXybNean3 data = JSONUtil.fromJson(response, MXybNean3.class);
                                    ToastUtils.showToast(mContext, data.getInfo());
                                    if (data.getErr() != 0) {
                                        return;
                                    }
                                    // Posting through EventBus hands the countdown and focus
                                    // change to onMessageEvent on the main thread.
                                    EventBus.getDefault().post("code");
                                } catch (Exception e) {
                                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                                }


                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", e.toString());

                            }
                        });
            }
        });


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
                // The code is checked before the password. Either one empty stops with a toast and
                // sends nothing.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入支付密码");
                    return;
                }
                requestSaveData();
            }
        });


    }

    private void requestSaveData() {
        // Submits the withdrawal for mcashId with the typed code and password, plus the bank
        // details held now. The amount is re-read from mEtMoney, so it is whatever the field holds
        // at confirm time.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.cashdesk.example/service/third/cashItem/addCashItem")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("cashId", mcashId)
                .addParams("password", et_pwd.getText().toString().trim())
                .addParams("checkCode", et_code.getText().toString().trim())
                .addParams("name", mName)
                .addParams("bankName", mBank)
                .addParams("bankAccount", mBankNum)
                .addParams("amount", mEtMoney.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // The spinner is dropped before parsing here, unlike in the other two
                        // requests.
                        dismissLoading();
                        try {
                            MTiXianBean data = JSONUtil.fromJson(response, MTiXianBean.class);
                            // On refusal the dialog stays open, so the code or password can be
                            // corrected and sent again.
                            if (data.getErr() != 0) {
                                ToastUtils.showToast(mContext, data.getInfo());
                                return;
                            }
                            ToastUtils.showToast(mContext, "操作成功");
                            // Success is reported through the finish event, which closes the
                            // dialog and opens the result screen.
                            EventBus.getDefault().post("finish");

                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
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
     * Runs on the main thread for every String posted on the default bus, so any sender of
     * "finish" or "code" triggers the same steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String flag) {
        if ("finish".equals(flag)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The result screen gets the title plus the bank name and account currently chosen.
            // This activity is not finished here and stays behind it.
            Intent intent = new Intent(mContext, MTixianActivity1.class);
            intent.putExtra("title", "提现");
            intent.putExtra("bank", mBank);
            intent.putExtra("bankAccount", mBankNum);
            startActivity(intent);


        }
        if ("code".equals(flag)) {
            ToastUtils.showToast(mContext, "发送成功");
            // A 60000 ms countdown with 1000 ms ticks is tied to tv_code. Focus then moves to the
            // code field, and the soft keyboard is toggled so the code can be typed.
            TimeCount tc1 = new TimeCount(60000, 1000, tv_code, mContext);
            tc1.start();
            et_code.requestFocus();
            et_code.setFocusable(true);
            et_code.setFocusableInTouchMode(true);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result carries no Intent and is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0x76:
                String id = data.getStringExtra("id");
                String bank_name = data.getStringExtra("bank_name");
                String bank_account = data.getStringExtra("bank_account");
                String name = data.getStringExtra("name");
                data.getStringExtra("mobile");
                // The choice changes only when an id came back. bankAccountListBean and mMobile
                // keep their values from parseData.
                if (!TextUtils.isEmpty(id)) {
                    mBankId = id;
                    mName = name;
                    mBank = bank_name;
                    mBankNum = bank_account;
                    mTvBank.setText(mBank);
                    mTvBankNum.setText(mBankNum);
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }
}
