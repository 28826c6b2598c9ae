/*
 * Shows the company grid for the category in the "flag" extra. A tapped company opens
 * ZygjActivity1, and the tel area opens ZygjTelActivity. initView sets up the title, listeners and
 * an empty adapter. requestData posts the flag as "type", and parseData stores the returned list
 * in data and in the adapter. Item clicks resolve companies through data by position, so they only
 * navigate after a successful load.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ZygjHbAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ZygjHbBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZygjHbActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_tel)
    LinearLayout mLlTel;
    @Bind(R.id.gv_company)
    GridViewHeight mGvCompany;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    /**
     * Set in initView from the "flag" extra (null if absent). It supplies the title, the "type"
     * parameter and the extra passed to ZygjActivity1.
     */
    private String flag = "";
    private ZygjHbAdapter mAdapter;
    /**
     * Holds the same list handed to the adapter so clicks can find a company by position. It
     * remains null until a successful response brings data.
     */
    private List<ZygjHbBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj);
    }

    @Override
    protected void initView() {
        mContext = this;
        flag = getIntent().getStringExtra("flag");
        mTvTitle.setText(flag);
        // Unlike the other two company screens, this activity's onClick handles ll_tel, opening
        // ZygjTelActivity.
        mLlTel.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mLLBack.setVisibility(View.VISIBLE);
        mAdapter = new ZygjHbAdapter(mContext);
        mGvCompany.setAdapter(mAdapter);
        mGvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Taps are ignored until data holds at least one entry. Tapping position 1 then
                // sends data.get(1)'s company name together with the flag.
                if (data != null) {
                    if (data.size() > 0) {
                        Intent intent = new Intent(mContext, ZygjActivity1.class);
                        intent.putExtra("comname", data.get(position).getComName());
                        intent.putExtra("flag",flag);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // yun_id and third_cid are taken from SpUtils preferences, with fixed defaults used when
        // they are not stored.
        OkHttpUtils
                .post()
                .url("https://www.app-host.example/service/base/app/exhibition/app/comapny")
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("type", flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData handles its own exceptions, so the indicator is dismissed
                        // after every response.
                        parseData(response);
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
        try {
            ZygjHbBean mData = JSONUtil.fromJson(response, ZygjHbBean.class, mContext);
            // A non-zero err means the server refused. Its info text is toasted and the grid is
            // left unchanged.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                data = mData.getData();
                if (data != null) {
                    mAdapter.setData(mData.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Parsing failures and a null result from fromJson both end here, since any exception
            // in the try block falls through to a generic data-error toast.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_tel:
                // The phone screen needs no extras; it loads its list using only the stored ids.
                Intent intent = new Intent(mContext, ZygjTelActivity.class);
                startActivity(intent);
                break;
        }
    }
}
