/*
 * Shows a list of birthday reminders for clients: requestData posts the stored uid and token, and
 * on success a ClientBirthAdapter fills the ListView. Tapping a row opens ClientDetailActivity1
 * with that row's id under the "pid" key. The response is parsed inside the callback, and the
 * adapter and click listener are installed there, so the list stays empty until a successful
 * reply.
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
import com.alrovio.kb.adapter.ClientBirthAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClientBirthActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv_birth)
    ListView mLvBirth;
    private ClientBean1 mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_birth);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("生日提醒");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
    }

    @Override
    protected void requestData() {

        // uid and token come from SpUtils with empty-string defaults, so a user with nothing
        // stored sends empty values; yun_id and third_cid fall back to fixed defaults.
        OkHttpUtils.post().url("https://www.insurance-portal.example/api/youbao/birthday_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("birthday_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                // Each successful reply replaces mData and installs a new adapter, so the click
                // listener below reads the same list that is on screen.
                mData = JSONUtil.fromJson(response, ClientBean1.class);
                // A non-zero err shows the server's info text and leaves the list as it was.
                if (mData.getErr() != 0) {
                    ToastUtils.showToast(mContext, mData.getInfo());
                } else {
                    mLvBirth.setAdapter(new ClientBirthAdapter(mContext, mData.getData()));
                    mLvBirth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(mContext, ClientDetailActivity1.class);
                            // Position i matches mData's list because the adapter was built from
                            // that same list.
                            intent.putExtra("pid", mData.getData().get(i).getId());
                            startActivity(intent);
                        }
                    });
                }
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
