/*
 * Shows a product list for a customer type passed in the "type" intent extra. initView fetches the
 * list once with a form POST. requestDatas sends account values from stored preferences along with
 * page 1 and a page size of 100, and parseData turns the response into adapter data. mLoadMore and
 * mTempProList decide whether a response replaces the list or extends it. Item clicks open
 * LibDetailActivity with the item's url.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.HotProductAdapter1;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LibListBean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotProductActivity2 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    XRecyclerView mXrv;
    private String type;
    private HotProductAdapter1 mAdapter;
    private int mPage=1;
    private LibListBean1 mData;
    private boolean mLoadMore=false;
    /**
     * Compared against the response's list size to detect the end of the list; on load-more it is
     * replaced by the adapter's own list.
     */
    private List<LibListBean1.DataBean> mTempProList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_hot_product1);
    }

    @Override
    protected void initView() {
        mContext = this;

        mTvTitle.setText("热销热卖");
        // Sent as customType, so it is read before requestDatas runs.
        type = getIntent().getStringExtra("type");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        // The request goes out before the adapter exists; parseData uses mAdapter, which the lines
        // below set.
        requestDatas();
        mAdapter = new HotProductAdapter1(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // requestData has an empty body in this class, so this only changes mPage and
                // mLoadMore.
                mPage++;
                mLoadMore=true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HotProductAdapter1.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String url) {

                Intent intent=new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });


    }

    /**
     * Posts form parameters with the page fixed at 1 and pagesize at 100. yun_id and third_cid
     * fall back to fixed values when nothing is stored. Errors are only logged, and the list stays
     * as it was.
     */
    private void requestDatas() {

        OkHttpUtils.post()
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("mobile", SpUtils.getInstance(mContext).getString(SpUtils.mobile,""))
                .addParams("customType", type)
                .addParams("p", "1")
                .addParams("pagesize", "100")
                .url("https://api.broker.example/rest/ebao/recommend/app/getprouctInfo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "img=" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "img=" + response.toString());
                        parseData(response);

                    }
                });

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_ll_back){
            finish();
        }
    }

    @Override
    protected void requestData() {
    }

    /**
     * A non-zero code shows a toast; otherwise the response's data list goes to the adapter. An
     * empty data list matches the still-empty mTempProList on the first load, so that case
     * switches the list to its no-more state and shows nothing.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, LibListBean1.class);
            if (mData.getCode() != 0) {
                ToastUtils.showToast(mContext, "暂无数据");
                return;
            }
            if (mTempProList.size()==mData.getData().size()){
                mXrv.setIsnomore(true);
                return;
            }

            // On load-more, the new rows are appended to the adapter's list; otherwise the adapter
            // takes the response list directly.
            if (mLoadMore){
                mTempProList=mAdapter.getData();
                mTempProList.addAll(mTempProList.size(),mData.getData());
                mAdapter.setData(mTempProList);

            }else {
                mAdapter.setData(mData.getData());

            }
            mAdapter.setData(mData.getData());
            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            // Any parse failure or null field ends here and shows the data_error string.
            ToastUtils.showToast(mContext, getString(R.string.data_error));

        }
    }
}
