/*
 * Runs a team cash-withdrawal screen. It loads the account balance, lets the user pick members and
 * amounts in MTdtxcyActivity, totals them, and submits the withdrawal in two server steps.
 * requestData stores the balance in remain. onActivityResult and FlagBean events rebuild countNum
 * and countMoney from select, and the tv_next click checks these against remain before opening a
 * dialog. The dialog calls requestCashData, which keeps mcashId and mMobile; the code button sends
 * a check code to mMobile, and the confirm button calls requestSaveData with the code and
 * password. Every request carries the eid, uid, token, yun_id and third_cid values read from
 * SpUtils.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MTdtxAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.MTiXianBean;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.bean.MXybNean2;
import com.alrovio.kb.bean.MXybNean3;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.TimeCount;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.PwdEditText;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  功能：团队提现
 */
public class MTdtxActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_zhye)
    TextView mTvZhye;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Member list returned by the picker. It is sent back to the picker, serialized as members in
     * requestCashData, and recounted on events. It stays null until the first result arrives.
     */
    private ArrayList<MXybNean.DataBean> select;
    /**
     * Dialog from the latest showDialg call; requestSaveData and responseCashData dismiss it
     * through this field.
     */
    private AlertDialog dialog;
    /**
     * These dialog views are reassigned on each showDialg call and are null before the first one,
     * so responseCashData and requestSaveData depend on the dialog having been opened.
     */
    private TextView tv_tel;
    private TextView tv_code;
    private EditText et_code;
    private PwdEditText et_pwd;
    private TextView tv_shiji;
    private TextView tv_shouxu;
    private TextView tv_shui;
    private TextView tv_tixian;
    /**
     * Cash id from the addCash response. requestSaveData sends it, so a save only carries a real
     * id after a successful requestCashData.
     */
    private String mcashId;
    /**
     * Phone number the check code is sent to; it starts empty and only responseCashData sets it.
     */
    private String mMobile="";
    /**
     * Balance from requestData. It stays 0.0f until that response arrives, and while it is 0 any
     * positive total fails the countMoney >= remain check.
     */
    private float remain=0.0f;
    /**
     * Sum of money and count of the members whose select is "1"; both are recomputed from zero on
     * each change, never adjusted step by step.
     */
    private float countMoney=0.0f;
    private int countNum=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtdtx);
    }

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText("团队提现");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        // The guard is needed because EventBus throws when the same subscriber registers twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lv.setFocusable(false);
        mTvNext.setOnClickListener(this);
    }

    /**
     * Posts only the session parameters and passes a successful body to parseData. Loading is
     * dismissed on both error and response, and after an error remain stays at its earlier value.
     */
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://insure.example/service/third/cash/toCashView")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                        dismissLoading();

                    }


                });
    }

    /**
     * A non-zero err toasts info and leaves remain unchanged. Otherwise the first data entry's
     * remain becomes the balance and is shown as float text, for example 1200f shows "1200.0". An
     * empty data list or bad JSON throws and is reported as the generic data error.
     */
    private void parseData(String response) {
        try {
            MXybNean2 mData=JSONUtil. fromJson(response, MXybNean2.class);
            if(mData.getErr()!=0){
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            List<MXybNean2.DataBean> data = mData.getData();
            remain = data.get(0).getRemain();
            mTvZhye.setText(remain+"");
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
            // The checks run in this order: no member chosen, zero total, then a total not below
            // the balance. With remain 500, a total of 500 is refused just like 600, and 499.5
            // opens the dialog.
            case R.id.tv_next:

                if(countNum==0){
                    ToastUtils.showToast(mContext,"请选择提现人");
                    return;
                }
                if(countMoney==0){
                    ToastUtils.showToast(mContext,"请输入提现金额");
                    return;
                }
                if (countMoney>=remain){
                    ToastUtils.showToast(mContext,"您输入金额大于账户余额,请重新输入");
                    return;
                }
                showDialg();
                break;
            case R.id.tv_add:
                // The current list goes back to the picker so it can start from the earlier
                // choice; it is left out when nothing is chosen yet.
                Intent intent = new Intent(mContext, MTdtxcyActivity.class);
                if(select!=null&&select.size()>0){
                    intent.putParcelableArrayListExtra("select", select);
                }
                // 119: 选择提现成员的请求码
                startActivityForResult(intent,119);
                break;
        }
    }

    /**
     * Builds and shows a new dialog on every call and binds its views to the fields. It then posts
     * the addCash request again, so each tv_next press sends a fresh cash request before the user
     * confirms.
     */
    private void showDialg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
        View view = View.inflate(mContext, R.layout.bg_tdtx, null);
        dialog.setView(view);
        dialog.show();
        FontTextView tv_back = (FontTextView) view.findViewById(R.id.tv_back);
        tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        et_code = (EditText) view.findViewById(R.id.et_code);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        et_pwd = (PwdEditText) view.findViewById(R.id.et_pwd);
        tv_shiji = (TextView) view.findViewById(R.id.tv_shiji);
        tv_shouxu = (TextView) view.findViewById(R.id.tv_shouxu);
        tv_shui = (TextView) view.findViewById(R.id.tv_shui);
        tv_tixian = (TextView) view.findViewById(R.id.tv_tixian);
        // Called only after the views are found, because responseCashData writes into tv_tixian
        // and the other dialog fields.
        requestCashData();
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server's info is toasted whether err is zero or not. Only on success does
                // the countdown start on tv_code.
                OkHttpUtils.post().url("https://insure.example/service/third/cashItem/getCheckCode")
                        .addHeader("client", "android")
                        .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                        .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                        .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                        .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                        .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                        .addParams("phone",mMobile)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("TAG", s.toString());
                        try {
                            MXybNean3 data = JSONUtil. fromJson(s, MXybNean3.class);
                            ToastUtils.showToast(mContext,data.getInfo());
                            if(data.getErr()!=0){
                                return;
                            }
                            new TimeCount(60000, 1000, tv_code, mContext).start();
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }

                    }
                });
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check avoids dismissing a dialog that is already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Both fields are checked after trimming, so input of only spaces counts as empty; the
        // save is sent only when both hold text.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Submits mcashId with the trimmed password and check code. When err is 0 it toasts success,
     * closes the dialog and opens MTixianActivity1 with the title extra. finish is not called, so
     * this activity stays below it.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://insure.example/service/third/cashItem/addCashItem")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("cashId",mcashId)
                .addParams("password",et_pwd.getText().toString().trim())
                .addParams("checkCode",et_code.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // Loading is dismissed before parsing, so a parse failure, which the catch
                        // reports, cannot leave it showing.
                        dismissLoading();
                        try {
                            MTiXianBean data=JSONUtil. fromJson(response, MTiXianBean.class);
                            if(data.getErr()!=0){
                                ToastUtils.showToast(mContext,data.getInfo());
                                return;
                            }
                            ToastUtils.showToast(mContext,"操作成功");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Intent intent=new Intent(mContext,MTixianActivity1.class);
                            intent.putExtra("title","团队提现");
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }

                    }


                });
    }

    /**
     * Sends type "2", the trimmed remark, countMoney as float text and select as Gson JSON. For
     * example, a total of 300.0f goes as amount "300.0". The whole list is sent, including members
     * whose select is not "1".
     */
    private void requestCashData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://insure.example/service/third/cash/addCash")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("type","2")
                .addParams("remark",mEtRemark.getText().toString().trim())
                .addParams("amount",countMoney+"")
                .addParams("members",new Gson().toJson(select))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        responseCashData(response);
                        dismissLoading();

                    }


                });
    }

    /**
     * Fills the dialog with the original amount, fee, charge and actual amount, each prefixed with
     * ￥, and keeps the cash id. A non-zero err shows info and leaves mcashId unchanged. Parse
     * errors and empty data show the generic data error and close the dialog.
     */
    private void responseCashData(String response) {
        try {
            MTiXianBean data = JSONUtil.fromJson(response, MTiXianBean.class);
            if(data.getErr()!=0){
                ToastUtils.showToast(mContext,data.getInfo());
                return;
            }
            List<MTiXianBean.DataBean> data1 = data.getData();
            // get(0) throws on an empty list, which lands in the catch and closes the dialog. A
            // null first entry leaves the dialog fields and mcashId as they were.
            MTiXianBean.DataBean dataBean = data1.get(0);
            if(dataBean!=null){
                tv_tixian.setText("￥"+dataBean.getOriginal());
                tv_shui.setText("￥"+dataBean.getFee());
                tv_shouxu.setText("￥"+dataBean.getCharge());
                tv_shiji.setText("￥"+dataBean.getActual());
                mcashId = dataBean.getCashId();
                mMobile = dataBean.getPhone();
                tv_tel.setText(MyUtils.Phone(dataBean.getPhone()));
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    /**
     * Only results that carry data and use request code 119, the code set in onClick, are handled.
     * resultCode is not checked, so any returned list replaces select. For example, members with
     * select/money "1"/"200", "1"/"" and "0"/"50" give countNum 2 and countMoney 200.0: an empty
     * money counts the member but adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 119) {
                select = data.getParcelableArrayListExtra("select");
                Log.e("TAG", "select--" + select.toString());
                countNum=0;
                countMoney=0.0f;
                for (int i = 0; i < select.size(); i++) {
                    if("1".equals(select.get(i).getSelect())){
                        countNum+=1;
                        if(!TextUtils.isEmpty(select.get(i).getMoney())){
                            countMoney+=Float.parseFloat(select.get(i).getMoney());
                        }
                    }
                }
                mTvMoney.setText(countMoney+"");
                mTvNum.setText(countNum+"");
                // An empty selection also gets a new adapter, so no earlier rows stay listed.
                lv.setAdapter(new MTdtxAdapter(mContext, select));
            }
        }
    }
    /**
     * Runs on the main thread for each posted FlagBean. "bank" recounts select and rebuilds the
     * adapter, except when the total reaches remain: then it toasts and keeps the old adapter,
     * although the labels already show the new totals. Any other flag changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagBean fb) {
        String flag = fb.getFlag();
        fb.getPosition();
        if ("bank".equals(flag)) {
            countNum=0;
            countMoney=0.0f;
            for (int i = 0; i < select.size(); i++) {
                if("1".equals(select.get(i).getSelect())){
                    countNum+=1;
                    if(!TextUtils.isEmpty(select.get(i).getMoney())){
                        countMoney+=Float.parseFloat(select.get(i).getMoney());
                    }
                }
            }
            mTvMoney.setText(countMoney+"");
            mTvNum.setText(countNum+"");
            // The same rule as the tv_next check: a total equal to the balance is refused as well.
            if (countMoney>=remain){
                ToastUtils.showToast(mContext,"您输入金额大于账户余额,请重新输入");
                return;
            }
            lv.setAdapter(new MTdtxAdapter(mContext,select));

        }
        // This case recounts only when select is non-null and non-empty, and it never rebuilds the
        // adapter. With an empty list it zeroes the totals but leaves mTvMoney and mTvNum showing
        // the old values.
        if ("bank_money".equals(flag)) {
            countNum=0;
            countMoney=0.0f;
            if(select!=null&&select.size()>0){

                for (int i = 0; i < select.size(); i++) {
                    if("1".equals(select.get(i).getSelect())){
                        countNum+=1;
                        if(!TextUtils.isEmpty(select.get(i).getMoney())){
                            countMoney+=Float.parseFloat(select.get(i).getMoney());
                        }
                    }
                }
                mTvMoney.setText(countMoney+"");
                mTvNum.setText(countNum+"");
                if (countMoney>=remain){
                    ToastUtils.showToast(mContext,"您输入金额大于账户余额,请重新输入");
                    return;
                }
            }
        }

    }
    /**
     * Removes the subscription added in initView, so events no longer reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
