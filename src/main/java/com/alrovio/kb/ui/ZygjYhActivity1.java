/*
 * Shows a screen with two titled lists for one company, filled from a server response. initView
 * reads the company name and type from the launching intent, sets the title and back button, and
 * measures the display. requestData posts those values plus two ids kept in preferences, so it
 * relies on initView having run first. parseData then fills one or both sections from the decoded
 * bean, and both network callbacks hide the loading indicator.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ZygjAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ZygjYhBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZygjYhActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_content1)
    TextView mTvContent;
    @Bind(R.id.tv_content2)
    TextView mTvContent2;
    @Bind(R.id.lv1)
    ListViewHeight mLv;
    @Bind(R.id.lv2)
    ListViewHeight mLv2;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    /**
     * Sent as the type parameter; initView replaces this empty default with whatever the intent
     * carries.
     */
    private String flag = "";
    private String comname = "";
    private ZygjAdapter testPanelAdapter;
    private DisplayMetrics dm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_yh1);
    }

    @Override
    protected void initView() {
        mContext = this;
        // A missing or empty extra becomes an empty string, so neither the title nor the comName
        // parameter receives null.
        comname = TextUtils.isEmpty(getIntent().getStringExtra("comname")) ? "" : getIntent().getStringExtra("comname");
        // Unlike comname, no fallback is applied here, so a launch without a flag extra leaves
        // this null.
        flag = getIntent().getStringExtra("flag");
        mTvTitle.setText(comname);
        mLLBack.setVisibility(View.VISIBLE);
        mLLBack.setOnClickListener(this);
        // The metrics are filled once here and passed to every ZygjAdapter built in parseData, so
        // this must run before any response is parsed.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        testPanelAdapter = new ZygjAdapter(mContext,dm);

    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // If nothing is saved in preferences, the stored yun_id and third_cid fall back to fixed
        // defaults.
        OkHttpUtils.post().url("https://www.insurer.example/service/base/app/exhibition/app/money/exhibition").addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296")).addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("comName", comname).addParams("type", flag).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own exceptions, so dismissLoading is reached even
                        // when the body cannot be decoded.
                        parseData(response);
                        dismissLoading();
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // Hiding the indicator here too keeps it from staying on screen after a
                        // failed call.
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // A null bean or a null data list throws inside this try and ends in the generic
            // data-error toast.
            ZygjYhBean mData = JSONUtil.fromJson(response, ZygjYhBean.class, mContext);
            // A nonzero err skips both lists and shows the response's info text instead.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
               // Only one or two entries are rendered. With two, entry 0 fills the first title and
               // list and entry 1 fills the second. With zero or three or more, neither section
               // changes.
               if(mData.getData().size()==2){
                   if(mData.getData().get(0)!=null){
                       // A null or empty bankType is shown as empty text.
                       mTvContent.setText(TextUtils.isEmpty(mData.getData().get(0).getBankType())?"":""+mData.getData().get(0).getBankType());
                       // Each section gets a new adapter over its own entry's formData.
                       mLv.setAdapter(new ZygjAdapter(mContext,dm,mData.getData().get(0).getFormData()));
                   }
                   if(mData.getData().get(1)!=null){
                       mTvContent2.setText(TextUtils.isEmpty(mData.getData().get(1).getBankType())?"":""+mData.getData().get(1).getBankType());
                       mLv2.setAdapter(new ZygjAdapter(mContext,dm,mData.getData().get(1).getFormData()));
                   }
               }
                // With a single entry only the first section is filled, leaving the second title
                // and list untouched.
                if(mData.getData().size()==1){
                    if(mData.getData().get(0)!=null){
                        mTvContent.setText(TextUtils.isEmpty(mData.getData().get(0).getBankType())?"":""+mData.getData().get(0).getBankType());
                        mLv.setAdapter(new ZygjAdapter(mContext,dm,mData.getData().get(0).getFormData()));
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back container has a case; other clicks fall through and do nothing.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
