/*
 * Lists the user's bank cards and hands a chosen card back to the screen that started this one.
 * onResume calls requestData, which posts the stored session values and passes the answer to
 * parseData. A non-empty card list fills the list view, and clicking a row returns that card's id,
 * bank name, account, name and mobile with result code 118, then finishes. An empty list shows the
 * empty panel instead, whose tv_bank label, like the top-right text, opens MAddBankActivity.
 * Coming back from there resumes this screen and reloads the list.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MBAnkAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MXybNean2;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MBankListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.ll_empty)
    LinearLayout mLLempty;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mbank);
    }

    @Override
    protected void initView() {

        // The requests and toasts below read mContext.
        mContext = this;

        mTvTitle.setText("我的银行卡");
        mLlback.setVisibility(View.VISIBLE);

        mLlback.setOnClickListener(this);

        // tv_bank sits in the empty panel and gets the same text as the top-right button.
        // parseData attaches its click listener only when the list comes back empty.
        mTvBank.setText("添加银行卡");
        mTvBank.setVisibility(View.VISIBLE);

        mTvRight.setText("添加银行卡");
        mTvRight.setVisibility(View.VISIBLE);

        // Only back and top-right clicks go through onClick. List rows and the empty-panel label
        // get their own listeners in parseData.
        mTvRight.setOnClickListener(this);


    }

    @Override
    protected void requestData() {
        // 获取银行卡列表-----------------------
        showLoading(getString(R.string.request_network));
        // Loading is shown first, and both callbacks dismiss it. onResponse does so only after
        // parseData has updated the views.
        OkHttpUtils
                .post()
                .url("https://www.service-host.example/service/third/cash/toCashView")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("toCashView"))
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

                        parseData( response);

                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });



    }

    private void parseData(String response) {

        // The whole parse sits in one try block, so any exception while reading the answer ends in
        // the data-error toast. This includes a missing data field or an empty data array hitting
        // get(0).
        try {
            MXybNean2 mData = JSONUtil.fromJson(response, MXybNean2.class );
            if(mData.getErr() != 0){
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }


            // Only the first element of the data array is read. Its bank account list decides
            // between the list view and the empty panel.
            final List<MXybNean2.DataBean.BankAccountListBean> data = mData.getData().get(0).getBankAccount_list();

            if(data != null && data.size() > 0){
                mLLempty.setVisibility(View.GONE);
                mLv.setVisibility(View.VISIBLE);

                mLv.setAdapter(new MBAnkAdapter(mContext, data));

                mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent();

                        // Extras are read from the captured final list at the clicked position, so
                        // they describe the row the adapter shows there.
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("bank_name", data.get(position).getBankName());
                        intent.putExtra("bank_account", data.get(position).getBankAccount());
                        intent.putExtra("name", data.get(position).getName());
                        intent.putExtra("mobile", data.get(position).getMobile());

                        // The starting activity receives 118 as its resultCode along with these
                        // extras. It receives them only if it started this screen for a result.
                        setResult(118,intent);

                        finish();

                    }
                });
            }else {
                mLLempty.setVisibility(View.VISIBLE);
                mLv.setVisibility(View.GONE);

                // The listener is attached on every empty answer, and each call replaces the
                // previous listener.
                mTvBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MAddBankActivity.class);
                        startActivity(intent);
                    }
                });

            }

        }catch (Exception e){
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one and each return from MAddBankActivity,
        // so a newly added card shows up.
        super.onResume();

        //请求数据---------------
        requestData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Starts MAddBankActivity without asking for a result. The reload in onResume
                // picks up the new card.
                Intent intent = new Intent(mContext, MAddBankActivity.class);
                startActivity(intent);
                break;

        }
    }


}
