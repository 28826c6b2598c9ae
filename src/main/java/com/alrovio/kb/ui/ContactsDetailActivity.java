/*
 * Shows the details of one insured person and lets the user star that person as often used. The
 * person's id comes from the launching intent. Each onResume posts it, with the stored uid, yun_id
 * and third_cid, to get_insured, and parseData fills the screen from the first entry of the reply.
 * That entry is kept in bean, which the edit button needs to open AddContactsActivity. isOften and
 * mIsOften hold the star state: onClick flips it and requestOftenData posts it to set_often,
 * turning it back if the request fails.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ContactDetailBean;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.et_relation)
    EditText mEtRelation;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.et_output)
    EditText mEtOutput;
    @Bind(R.id.ftv_often)
    FontTextView mTvOften;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tv_age)
    TextView mTvAge;

    /**
     * Empty when the intent carries no "id", and it is then still sent as rela_id in both
     * requests.
     */
    private String mId;
    private ContactDetailBean mData;
    /**
     * Stays null until a successful reply sets it, and onClick uses this to refuse editing before
     * data is shown.
     */
    private ContactDetailBean.DataBean bean;
    /**
     * String form of isOften that is sent as is_often; onClick and the set_often error handler
     * both recompute it from isOften so the two stay in step.
     */
    private String mIsOften = "0";  //0否 1是
    private boolean isOften = false;   //false否 true是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_contacts_detail);
    }

    @Override
    protected void initView() {
        // mContext must be set here because SpUtils lookups and toasts in both requests read it.
        mContext = this;
        mTvTitle.setText("被保人详情");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        // mId has to be set before requestData runs, since that request sends it as rela_id.
        initIntent();
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(this);
        mTvOften.setOnClickListener(this);
    }

    private void initIntent() {
        // The extra is read twice; a null or empty value becomes "", so mId is never null.
        mId = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in AddContactsActivity show here after the
        // user comes back.
        requestData();
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/kuai/get_insured")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("rela_id", mId)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))        // 云端id
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))// 公司编号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request only the spinner is hidden; the screen, mData and
                        // bean keep their earlier values.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own exceptions, so dismissLoading after it still
                        // runs even when the reply cannot be parsed.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Any exception here, such as bad JSON, missing data or an empty data list making get(0)
     * throw, ends in one data_error toast, and fields already set stay set.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, ContactDetailBean.class);
            //判断错误码
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                //成功
                bean = mData.getData().get(0);
                // Only the first entry is used; if it is null, bean is left null and editing stays
                // blocked.
                if (bean == null) return;
                if (TextUtils.isEmpty(bean.getName())) {
                    // Each empty text field shows the R.string.no placeholder instead of blank
                    // text.
                    mTvName.setText(R.string.no);
                } else {
                    mTvName.setText(bean.getName());
                }
                // Only "1" shows male; any other value, including null or "", shows female.
                if ("1" .equals(bean.getSex())) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText("女");
                }
                if (TextUtils.isEmpty(bean.getId_card())) {
                    mEtNumber.setText(R.string.no);
                } else {
                    mEtNumber.setText(bean.getId_card());
                }
                if (TextUtils.isEmpty(bean.getMobile())) {
                    mEtTel.setText(R.string.no);
                } else {
                    mEtTel.setText(bean.getMobile());
                }
                if (TextUtils.isEmpty(bean.getRelation_name())) {
                    mEtRelation.setText(R.string.no);
                } else {
                    mEtRelation.setText(bean.getRelation_name());
                }
                if (TextUtils.isEmpty(bean.getYearly_income())) {
                    mEtInput.setText(R.string.no);
                } else {
                    mEtInput.setText(bean.getYearly_income());
                }

                if (TextUtils.isEmpty(bean.getDebt())) {
                    mEtOutput.setText(R.string.no);
                } else {
                    mEtOutput.setText(bean.getDebt());
                }
                // The server value overwrites any local toggle on each load; mIsOften is not set
                // here, but onClick recomputes it from isOften before it is sent.
                if ("1".equals(bean.getIs_often())) {
                    //常用
                    mTvOften.setText(R.string.star_select);
                    isOften = true;
                } else {
                    //非常用
                    mTvOften.setText(R.string.star);
                    isOften = false;
                }
                // A birthday of "0" gives an empty age. Any other value, including null, goes
                // through timesTwo and getAge, and if those throw, the outer catch shows
                // data_error.
                if ("0" .equals(bean.getBirthday())){
                    mTvAge.setText("");
                } else {
                    String age = DateUtil.getAge(DateUtil.timesTwo(bean.getBirthday()));
                    mTvAge.setText(age + "");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                //返回
                finish();
                break;
            case R.id.tv_top_right:     //编辑
                // 数据尚未加载成功时无法编辑
                if (bean == null) break;
                Intent intent = new Intent(mContext, AddContactsActivity.class);
                // The record id is passed under the same "id" key that initIntent reads in this
                // screen.
                intent.putExtra("id", bean.getId());
                startActivity(intent);
                break;
            case R.id.ftv_often:
                // The star and mIsOften change before the request is sent. If the request fails,
                // both are turned back and a toast is shown. A reply is only logged, so the new
                // state stays on screen until the next requestData, for example on resume.
                isOften = !isOften;
                Log.e("TAG", "isOften-" + isOften);
                if (isOften) {
                    //常用
                    mTvOften.setText(R.string.star_select);
                    mIsOften = "1";
                } else {
                    //非常用
                    mTvOften.setText(R.string.star);
                    mIsOften = "0";
                }
                requestOftenData();
                break;
        }
    }

    /**
     * is_often is taken from mIsOften when the request is built, so two quick taps send two
     * requests, each with its own value.
     */
    private void requestOftenData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/kuai/set_often")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("rela_id", mId)
                .addParams("is_often", mIsOften)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))        // 云端id
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))// 公司编号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                        isOften = !isOften;
                        // mIsOften is derived from the restored isOften, not flipped on its own,
                        // so the two cannot drift apart.
                        mIsOften = isOften ? "1" : "0";
                        mTvOften.setText(isOften ? R.string.star_select : R.string.star);
                        ToastUtils.showToast(mContext, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply's err field is not read, so a server-side refusal still leaves
                        // the new star on screen.
                        Log.e("TAG", response.toString());
                        dismissLoading();
                    }
                });
    }
}
