/*
 * Lets the user pick a transfer recipient, either from a list of past transfers or by searching a
 * name or phone, and passes the pick to MZzActivity1 as the extras name, moblie and idnumber.
 * requestData posts the stored eid, uid, yun_id and third_cid to the history endpoint, and
 * responseData fills lv with the result. The next button posts the typed text, and
 * responseSaveData opens MZzActivity1 directly on a single match or a picker dialog on several.
 * Any response with a nonzero err is shown as a toast of its info instead.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.alrovio.kb.adapter.MZjzzAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MzzBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MZzActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    /**
     * View, list, dialog and adapter of the match-picker dialog; initAlert rebuilds the view, list
     * and adapter for each multi-match result, and showAgeAlert then replaces the dialog.
     */
    private View mAlertAgeView;
    private AlertDialog mAlertAgeDialog;
    private ListView mAgeListView;
    private MZjzzAdapter mAgeAdapter;
    @Override
    protected void onDestroy() {
        // Closes a still-showing picker dialog before the activity goes away.
        if (mAlertAgeDialog != null) mAlertAgeDialog.dismiss();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzz);

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("转账");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens MZjzzActivity with no extras.
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MZjzzActivity.class);
                startActivity(intent);
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only search text shows a prompt and sends nothing;
                // requestSaveData posts the trimmed text as name.
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())){
                    ToastUtils.showToast(mContext, "请输入姓名/手机号");
                }else {
                    requestSaveData();
                }
            }
        });
    }

    /**
     * Searches by the text in mEtMoney, posted as the name parameter along with the stored ids;
     * yun_id and third_cid fall back to fixed defaults when nothing is stored. The callback hands
     * the body to responseSaveData, and errors are only logged.
     */
    private void requestSaveData() {
        OkHttpUtils.post()
                .url("https://www.broker-portal.example/service/third/transfer/allHistoryByNameOrPhone")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", mEtMoney.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        responseSaveData(response);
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
     * Dispatches on the match count: a data list of one entry opens MZzActivity1 with that entry,
     * three entries open the picker dialog, and an empty list, null data or an unparseable body do
     * nothing. A nonzero err takes precedence over any data.
     */
    private void responseSaveData(String response) {
        MzzBean mData = JSONUtil.fromJson(response, MzzBean.class);
        if (mData != null && mData.getErr()!=0){
            ToastUtils.showToast(mContext,mData.getInfo());
        }else {
            if (mData != null && mData.getData() != null ) {
                if (mData.getData().size()==1){
                    Intent intent = new Intent(mContext, MZzActivity1.class);
                    intent.putExtra("name",mData.getData().get(0).getName());
                    intent.putExtra("moblie",mData.getData().get(0).getMobile());
                    intent.putExtra("idnumber",mData.getData().get(0).getIdNumber());
                    startActivity(intent);
                }else if (mData.getData().size()>1){
                    // initAlert must run before showAgeAlert, because showAgeAlert wraps
                    // mAlertAgeView and fills mAgeAdapter, and initAlert creates both.
                    initAlert(mData.getData());
                    showAgeAlert(mData.getData());

                }

            }
        }

    }
    private void showAgeAlert(List<MzzBean.DataBean> data) {
        // The list view is inflated anew for every result, so the dialog must wrap the current one
        if (mAlertAgeDialog != null) mAlertAgeDialog.dismiss();
        mAlertAgeDialog = new AlertDialog.Builder(mContext).setTitle("").setView(mAlertAgeView).create();
        mAlertAgeDialog.show();
        mAgeAdapter.setData(data);

    }
    /**
     * Builds the picker view from R.layout.alert_listview with a fresh MZjzzAdapter. The click
     * listener captures this call's data list, so position indexes the same list that showAgeAlert
     * gives the adapter.
     */
    private void initAlert(final List<MzzBean.DataBean> data) {

        mAlertAgeView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAgeListView = (ListView) mAlertAgeView.findViewById(R.id.listView);
        mAgeAdapter = new MZjzzAdapter(mContext);
        mAgeListView.setAdapter(mAgeAdapter);
        mAgeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Closes the picker before leaving, so it is not still showing on return.
                    if (mAlertAgeDialog != null) mAlertAgeDialog.dismiss();
                    Intent intent = new Intent(mContext, MZzActivity1.class);
                    intent.putExtra("name",data.get(position).getName());
                    intent.putExtra("moblie",data.get(position).getMobile());
                    intent.putExtra("idnumber",data.get(position).getIdNumber());
                    startActivity(intent);
            }
        });

    }
    /**
     * Loads the transfer history with the stored ids behind a loading indicator, which both
     * callbacks close; the body goes to responseData.
     */
    @Override
    protected void requestData() {

        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.broker-portal.example/service/third/transfer/history")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        responseData(response);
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
     * Sets a new adapter over the returned list and a listener that reads the same mData by
     * position, so rows and clicks stay in step. A nonzero err shows info instead, and null data
     * leaves the list as it was.
     */
    private void responseData(String response) {
        final MzzBean mData = JSONUtil.fromJson(response, MzzBean.class);
        if (mData != null && mData.getErr()!=0){
            ToastUtils.showToast(mContext,mData.getInfo());
        }else {
            if (mData != null && mData.getData() != null) {
                lv.setAdapter(new MZjzzAdapter(mContext, mData.getData()));
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, MZzActivity1.class);
                        intent.putExtra("name",mData.getData().get(position).getName());
                        intent.putExtra("moblie",mData.getData().get(position).getMobile());
                        intent.putExtra("idnumber",mData.getData().get(position).getIdNumber());
                        startActivity(intent);

                    }
                });
            }
        }
    }

}
