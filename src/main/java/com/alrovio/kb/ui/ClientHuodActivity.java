/*
 * Lists the clients that the active_list endpoint returns. requestData posts the stored uid and
 * token, responData keeps the parsed reply in mData and sets a ClientHuodongAdapter over its data
 * list, and tapping a row opens ClientDetailActivity1 with that row's id as "pid". The back button
 * finishes the screen.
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
import com.alrovio.kb.adapter.ClientHuodongAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClientHuodActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_birth)
    ListView mLvHuodong;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_client_huod);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("最近30天活动客户");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLvHuodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing before a successful reply or on an empty list. The row position
                // indexes straight into mData's list, the list the adapter was built from.
                if(mData == null ||mData.getData().size() <=0){
                    return;
                }
                Intent intent = new Intent(mContext, ClientDetailActivity1.class);
                // ClientDetailActivity1 reads this value back as its pid and uses it for the
                // detail request and for every tab.
                intent.putExtra("pid", mData.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 最近30天列表
     */
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.app-host.example/api/youbao/active_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("active_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // The indicator is hidden before parsing, so it goes away even if
                        // responData throws.
                        dismissLoading();
                        responData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void responData(String response) {
        // A nonzero err shows the server's info text and leaves the current adapter in place.
        mData = JSONUtil.fromJson(response, ClientBean1.class);
        if(mData.getErr() != 0){
            ToastUtils.showToast(mContext,mData.getInfo());
            return;
        }
        mLvHuodong.setAdapter(new ClientHuodongAdapter(mContext,mData.getData()));
    }

    /**
     * Last parsed active_list reply; the item click listener reads row ids from it.
     */
    private ClientBean1 mData;
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()){
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
