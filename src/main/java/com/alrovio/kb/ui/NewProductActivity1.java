/*
 * Shows one product list for one customer type. setContentview supplies the layout, and initView
 * reads the type and wires the back button and the list. requestData posts yun_id and customerType
 * to the getProduct endpoint. The reply flows through parseData into mData, which both feeds
 * HotProductAdapter2 and is read back by the row-click handler, so both must refer to the same
 * list. A failed request only closes the loading dialog and leaves the list as it was.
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
import com.alrovio.kb.adapter.HotProductAdapter2;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LibListBean1;
import com.alrovio.kb.bean.ProductBean2;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Lists the products returned by the getProduct endpoint for the customerType in the "type" extra
 * (the home tiles), or 2 without one (新品推荐). Tapping a row opens ProductDetailActivity with that
 * product's id.
 */
public class NewProductActivity1 extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mXrv;
    private HotProductAdapter2 mAdapter;
    private int mPage = 1;
    private String mComId = "";
    private String position = "0";
    private  JSONArray  arr;
    private String mKeyWord = "";
    private boolean mLoadMore = false;
    private List<LibListBean1.DataBean> mTempProList = new ArrayList<>();
    /**
     * Default customerType sent when the intent has no "type" extra; initView overwrites it either
     * way.
     */
    private String type = "2";
    /**
     * Latest parsed reply, assigned before its err code is checked.
     */
    private ProductBean2 mData;
    private ArrayList<Integer> tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_new_product1);
    }

    @Override
    protected void initView() {
        mContext=this;
        // The title stays 新品推荐 whatever type is requested.
        mTvTitle.setText("新品推荐");
        // hasExtra picks the extra when present, so an intent with type "5" queries customerType
        // 5, and one without it falls back to "2".
        type=getIntent().hasExtra("type")?getIntent().getStringExtra("type"):"2";
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mAdapter = new HotProductAdapter2(mContext);
        mXrv.setAdapter(mAdapter);
        mXrv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext,ProductDetailActivity.class);
                // Position i indexes mData's list directly, which works because parseData gave
                // that same list to the adapter; getId1 supplies the value sent as "pid".
                intent.putExtra("pid",mData.getData().get(i).getId1());
                startActivity(intent);
            }
        });


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void requestData() {
        // Shown before posting and closed in both callbacks below.
        showLoading(getString(R.string.request_network));
        // yun_id comes from SpUtils, with "296" as the fallback when nothing is stored.
        OkHttpUtils.post()
                .addParams("yun_id",SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("customerType",type)
                .url("https://www.app-host.example/service/base/app/companycustomizedproduct/getProduct")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "img=" + response.toString());
                        // Closing the dialog before parsing keeps it from staying on screen if
                        // parsing fails.
                        dismissLoading();
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "img=" + e.toString());
                        // Only the dialog is closed here; no message is shown and the current rows
                        // remain.
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        mData = JSONUtil.fromJson(response, ProductBean2.class);
        // A nonzero err shows the server's info text and leaves the adapter untouched; err 0
        // replaces the rows and redraws the list.
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
        } else {
            mAdapter.setData(mData.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

}
