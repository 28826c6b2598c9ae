package com.alrovio.kb.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ClientBirthAdapter;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Birthday reminder for the car insurance customers, opened from the car customer list. It is the
 * birthday list of ClientBirthActivity fed from findBirthEnd (the customers whose birthday count
 * the car list shows), and a row opens the car customer's detail.
 */
public class CarBirthActivity extends ClientBirthActivity {

    private ClientBean1 mCarData;

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("车险客户生日");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url(Urls.findBirthEnd)
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("findBirthEnd"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseCarData(response);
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
     * A non-zero err shows the server's info and leaves the list as it was; 1304 also opens the
     * login, as in the car customer list.
     */
    private void parseCarData(String response) {
        try {
            mCarData = JSONUtil.fromJson(response, ClientBean1.class);
            if (mCarData.getErr() != 0) {
                ToastUtils.showToast(mContext, mCarData.getInfo());
                if (mCarData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            // Car records name the customer cust_name; the birthday rows show name.
            if (mCarData.getData() != null) {
                for (ClientBean1.DataBean bean : mCarData.getData()) {
                    if (TextUtils.isEmpty(bean.getName())) {
                        bean.setName(bean.getCust_name());
                    }
                }
            }
            mLvBirth.setAdapter(new ClientBirthAdapter(mContext, mCarData.getData()));
            mLvBirth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The car detail screen takes the record id under "pid".
                    Intent intent = new Intent(mContext, CarDetailActivity.class);
                    intent.putExtra("pid", "" + mCarData.getData().get(i).getId());
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
