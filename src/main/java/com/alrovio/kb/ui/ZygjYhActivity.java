/*
 * Lists companies in a grid for the category named by the flag extra and opens ZygjYhActivity1 for
 * a tapped company. initView reads flag, shows it as the title and attaches an empty adapter.
 * requestData posts flag as type along with two stored IDs, and parseData then fills both the data
 * field and the adapter from the response. Taps on grid items read from data, so they do nothing
 * until a successful response has set it.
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

public class ZygjYhActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ll_tel)
    LinearLayout mLlTel;
    @Bind(R.id.gv_company)
    GridViewHeight mGvCompany;
    private String flag = "";
    /**
     * This stays null until parseData sees an err of 0. The item listener uses position as an
     * index into this list, whose contents parseData also hands to the adapter.
     */
    private List<ZygjHbBean.DataBean> data;
    private ZygjHbAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_zygj_yh);
    }

    @Override

    protected void initView() {
        mContext = this;
        flag = getIntent().getStringExtra("flag");
        mTvTitle.setText(flag);
        mLlTel.setOnClickListener(this);
        mLLBack.setOnClickListener(this);
        mLLBack.setVisibility(View.VISIBLE);
        mAdapter = new ZygjHbAdapter(mContext);
        mGvCompany.setAdapter(mAdapter);

        mGvCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This check ignores taps made before data arrives or when the response held an
                // empty list.
                if (data != null && data.size() > 0) {
                    Intent intent = new Intent(mContext, ZygjYhActivity1.class);
                    intent.putExtra("comname", data.get(position).getComName());
                    intent.putExtra("flag",flag);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // SpUtils supplies yun_id and third_cid and falls back to the given defaults when none is
        // stored. The type parameter carries the flag.
        OkHttpUtils.post()
                .url("https://www.app.example/service/base/app/exhibition/app/comapny")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("type", flag)
                .build()
                .execute(new StringCallback() {
                    // Loading is dismissed on both success and error. Errors are only logged, so
                    // on failure the user sees an empty grid.
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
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

    /**
     * A nonzero err shows the server's info text and keeps the previous list. A null result makes
     * getErr throw, and the catch turns that, like any other exception, into the data_error toast.
     * If err is 0 but the data is null, the data field becomes null while the grid keeps its old
     * items, and taps are then ignored.
     */
    private void parseData(String response) {
        try {
            ZygjHbBean mData = JSONUtil.fromJson(response, ZygjHbBean.class, mContext);
            if (!(mData.getErr() == 0)) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            data = mData.getData();
            if (data != null) {
                mAdapter.setData(mData.getData());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    public void onClick(View v) {
        // The tel row opens ZygjBankActivity and passes the same flag on to it.
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_tel:
                Intent intent = new Intent(mContext, ZygjBankActivity.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
                break;
        }
    }

}
