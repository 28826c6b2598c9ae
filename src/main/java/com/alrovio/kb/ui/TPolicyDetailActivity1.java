/*
 * Loads one team policy from the server by its "id" extra and fills a page of read-only text
 * fields with the result. initView sets the title and back button and looks up the nineteen detail
 * TextViews. requestData posts the id with stored credentials and hands a successful body to
 * parseData. parseData writes to those views, so it depends on initView having run. The loading
 * indicator shown by requestData is dismissed in both the success and error callbacks.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.TPolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TPolicyDetailActivity1 extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    /**
     * Policy key sent as the "_id" parameter. It is an empty string when the extra is missing or
     * empty.
     */
    private String id = "";
    /**
     * Detail views, looked up in initView rather than bound by annotation. They stay null until
     * initView runs.
     */
    private TextView tv_bdzt,tv_jjny,tv_zzsj,tv_cdrq,tv_hfrq,tv_hzrq,tv_sxrq,tv_cbrq,tv_tbrq;
    private TextView tv_dqxfx,tv_bfhj,tv_jffs,tv_bxqj,tv_jfqj,tv_bdhm,tv_tbdhm,tv_bxjh;
    private TextView tv_bdxz,tv_com;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tpolicy_detail1);
    }

    @Override
    protected void initView() {
        // Set here because requestData and parseData read mContext for preferences and toasts.
        mContext = this;
        mTvTitle.setText("保单详情");
        // Null and empty extras both become "", so the request never carries a null id.
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bdzt = (TextView) findViewById(R.id.tv_bdzt);//保单状态
        tv_jjny = (TextView) findViewById(R.id.tv_jjny);//结佣年月
        tv_zzsj = (TextView) findViewById(R.id.tv_zzsj);//终止时间
        tv_cdrq = (TextView) findViewById(R.id.tv_cdrq);//撤单日期
        tv_hfrq = (TextView) findViewById(R.id.tv_hfrq);//回访日期
        tv_hzrq = (TextView) findViewById(R.id.tv_hzrq);//回执日期
        tv_sxrq = (TextView) findViewById(R.id.tv_sxrq);//生效日期
        tv_cbrq = (TextView) findViewById(R.id.tv_cbrq);//承保日期
        tv_tbrq = (TextView) findViewById(R.id.tv_tbrq);//投保日期
        tv_dqxfx = (TextView) findViewById(R.id.tv_dqxfx);//是否短期险
        tv_bfhj = (TextView) findViewById(R.id.tv_bfhj);//保费合计
        tv_jffs = (TextView) findViewById(R.id.tv_jffs);//缴费方式
        tv_bxqj = (TextView) findViewById(R.id.tv_bxqj);//保险期间
        tv_jfqj = (TextView) findViewById(R.id.tv_jfqj);//缴费期间
        tv_bdhm = (TextView) findViewById(R.id.tv_bdhm);//保单号码
        tv_tbdhm = (TextView) findViewById(R.id.tv_tbdhm);//投保单号码
        tv_bxjh = (TextView) findViewById(R.id.tv_bxjh);//保险计划
        tv_bdxz = (TextView) findViewById(R.id.tv_bdxz);//保单性质
        tv_com = (TextView) findViewById(R.id.tv_com);//保险公司
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Values come from SpUtils. uid and token default to empty strings, while yun_id and
        // third_cid fall back to fixed values when nothing is stored.
        OkHttpUtils.post()
                .url("https://api.example/kb/v1/my/team/policy/info")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("_id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    // The raw body is logged and parsed before the loading indicator is dismissed,
                    // so the indicator stays up while the views are filled.
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseData(response);
                        dismissLoading();
                    }

                    // A network failure only logs and hides the indicator, and the fields keep
                    // their layout text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Fills the views from a TPolicyBean parsed from response. A nonzero err shows the server's
     * info text and stops. A null data block leaves the views untouched. Any exception, such as
     * unparsable JSON, shows the data_error toast instead.
     */
    private void parseData(String response) {
        try {
            TPolicyBean mData = JSONUtil.fromJson(response, TPolicyBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            } else {
                TPolicyBean.DataBean data = mData.getData();
                if (data != null) {
                    // Prefixing "" turns each value into its string form, so non-string getters
                    // can be passed to setText.
                    tv_bxqj.setText(""+data.getPeriod());
                    tv_sxrq.setText(""+data.getEffectDate());
                    tv_bdxz.setText(""+data.getPolicyNature());
                    tv_hzrq.setText(""+data.getReceiptDate());
                    tv_jjny.setText(""+data.getSettlementDate());
                    tv_tbdhm.setText(""+data.getInsureNum());
                    tv_jffs.setText(""+data.getPayType());
                    tv_jfqj.setText(""+data.getPayPeriod());
                    tv_cbrq.setText(""+data.getUnderwriteDate());
                    tv_tbrq.setText(""+data.getInsureDate());
                    // The premium total gets a 元 suffix: a value of 1200 shows as 1200元.
                    tv_bfhj.setText(data.getPremiumTotal()+"元");
                    tv_zzsj.setText(""+data.getTerminalDate());
                    tv_hfrq.setText(""+data.getVisitDate());
                    tv_cdrq.setText(""+data.getWithdrawDate());
                    tv_com.setText(""+data.getInsuranceCompany());
                    tv_bxjh.setText(""+data.getInsurancePlan());
                    tv_bdhm.setText(""+data.getPolicyNum());
                    // isShort of 1 shows 是, and any other value shows 否.
                    if (1==data.getIsShort()){
                        tv_dqxfx.setText("是");
                    }else{
                        tv_dqxfx.setText("否");
                    }
                    // Statuses 1 to 7 each map to one label. Any other value leaves tv_bdzt with
                    // the text it already had. Example: status 3 sets 契撤件.
                    int status = data.getStatus();
                    if (1==status){
                        tv_bdzt.setText("预收件");
                    }
                    if (2==status){
                        tv_bdzt.setText("承保件");
                    }
                    if (3==status){
                        tv_bdzt.setText("契撤件");
                    }
                    if (4==status){
                        tv_bdzt.setText("停效件");
                    }
                    if (5==status){
                        tv_bdzt.setText("失效件");
                    }
                    if (6==status){
                        tv_bdzt.setText("解约件");
                    }
                    if (7==status){
                        tv_bdzt.setText("终止件");
                    }
                }
            }
        } catch (Exception e) {
            // Catches every failure in parsing or filling, including a null bean, so a bad
            // response ends with a toast rather than an uncaught exception.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
