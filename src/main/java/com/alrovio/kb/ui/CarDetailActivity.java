/*
 * Shows the summary of one record chosen by the pid intent extra and offers actions on it.
 * requestData posts pid as condition to findSimpleInfo, and parseData fills the name, car code,
 * company and two expiry texts and keeps the first data entry in bean. Taps then use that shared
 * state: the phone row calls bean's mobile, two rows open other screens with the same pid, and the
 * top-right text asks for confirmation before requestDeleteData removes the record and closes the
 * screen. Both requests send the same session values read from SpUtils.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.CarBean1;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CarDetailActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ll_tel)
    LinearLayout mLlTel;
    @Bind(R.id.tv_jqx)
    TextView mTvJqx;
    @Bind(R.id.tv_syx)
    TextView mTvSyx;
    @Bind(R.id.ll_xubao)
    LinearLayout mLlXuBao;
    @Bind(R.id.ll_head)
    LinearLayout mLlHead;
    @Bind(R.id.tv_car)
    TextView mTvCar;
    @Bind(R.id.tv_com)
    TextView mTvCom;
    /**
     * Stays "" until initIntent runs, and initIntent never leaves it null, so the requests always
     * send a string as condition.
     */
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_car_detail);
    }

    @Override
    protected void initView() {
        // Set before initIntent and the click handlers because the requests and toasts read
        // SpUtils and resources through mContext.
        mContext = this;

        // Runs before any request so that pid holds the extra; a request sent earlier would carry
        // the empty initial value.
        initIntent();

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mLlTel.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        mLlXuBao.setOnClickListener(this);
        mTvRight.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void requestData() {
        // Each session value falls back to its default when SpUtils has none stored; uid, eid and
        // token fall back to "". The kb parameter is derived from the endpoint name, so each
        // endpoint passes its own name.
        OkHttpUtils.post()
                .url("https://service.example/kb/car/AppPolicyOrder/findSimpleInfo")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("findSimpleInfo"))
                .addParams("uid",SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("eid",SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("condition",pid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the log and the loading indicator change, and the
                // views keep their layout text.
                Log.e("TAG",e.toString());
                dismissLoading();

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response);
                // Parses before the loading indicator is hidden, so a toast from parseData can
                // appear while it is still visible.
                parseData(response);
                dismissLoading();

            }
        });
    }

    /**
     * Parses the detail reply and fills the views. A nonzero err shows its info as a toast and
     * stops here; 1304 also opens the login flow. Any exception shows a data error and leaves the
     * views as they were and bean as it was.
     */
    private void parseData(String response) {
        try {
            CarBean1 mData =  JSONUtil.fromJson(response,CarBean1.class);
            if(mData.getErr()!=0) {
                ToastUtils.showToast(mContext,mData.getInfo());
                if(mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            // Only the first entry is used; an empty list throws here and ends in the data-error
            // toast.
            bean = mData.getData().get(0);
            // A null first entry still overwrites bean, so the phone row then reports no number.
            if(bean!=null) {
                mTvName.setText(bean.getCust_name());
                mTvCar.setText(bean.getCar_code());
                mTvCom.setText(bean.getInsurance_comp());
                // Each expiry date is shown as the date followed by 到期 ("expires"), for example
                // "X" becomes "X到期"; an empty date leaves the layout text unchanged.
                if(!TextUtils.isEmpty(bean.getTrafficPolicy_endtime())) {
                    mTvJqx.setText(bean.getTrafficPolicy_endtime()+"到期");
                }
                if(!TextUtils.isEmpty(bean.getCommercialPolicy_endtime())) {
                    mTvSyx.setText(bean.getCommercialPolicy_endtime()+"到期");
                }
            }
        }catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
    /**
     * Stays null until a reply parses without error; the phone row checks for null before using
     * it.
     */
    private CarBean1.DataBean bean ;
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ftv_top_right:
                getDelete();
                break;
            case R.id.ll_tel:
                // Both a missing bean and an empty mobile lead to the "暂无电话" (no phone) toast
                // instead of a call.
                if(bean != null && !TextUtils.isEmpty(bean.getMobile())) {
                    CallUtil.callToDialog(mContext,bean.getMobile());
                } else {
                    ToastUtils.showToast(mContext,"暂无电话");
                }
                break;
            case R.id.ll_head:
                // The next screen receives the same pid, so it works on the record shown here.
                intent = new Intent(mContext, CarClientActivity1.class);
                intent.putExtra("pid",pid);
                startActivity(intent);
                break;
            case R.id.ll_xubao:
                intent = new Intent(mContext, XuBaoActivity.class);
                intent.putExtra("pid",pid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks "确定删除此信息" (confirm deleting this information). Because the dialog is not cancelable,
     * the back key does not dismiss it. The 确定 (confirm) button is registered as the negative
     * button and starts the deletion; the 取消 (cancel) button, registered as positive, only closes
     * the dialog.
     */
    private void getDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除此信息");
        builder.setCancelable(false);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteData();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void requestDeleteData() {
        // The indicator shown here is hidden in every outcome, by the finally block or by onError.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://service.example/kb/car/AppPolicyOrder/deleteOne")
                .addHeader("client","android")
                .addParams("kb", KB.kbj("deleteOne"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid,""))
                .addParams("condition", pid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            // An err of 0 means the record was removed, so the screen closes after
                            // the toast; any other value keeps the screen open and shows the
                            // server's info text.
                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "删除成功");
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the screen open with no toast, so the user can
                        // try the deletion again.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }
    private void initIntent() {
        // A missing or empty extra both give "", so pid is never null. For example, an absent
        // extra gives "" and a value "7" gives "7".
        pid = TextUtils.isEmpty(getIntent().getStringExtra("pid"))?"":getIntent().getStringExtra("pid");
        Log.e("TAG","id-"+pid);
    }
}
