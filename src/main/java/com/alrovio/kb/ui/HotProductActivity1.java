/*
 * Shows a list of products for the tag ids passed in the launching intent. The products come from
 * a POST whose body is the tags as a JSON array, with paging and account values sent as headers.
 * initView builds that array and wires the back button, the list and item clicks; requestData
 * sends the request and parseData turns the response into adapter data. mPage and mLoadMore are
 * shared by the load-more listener, the error callback and parseData. Tapping an item opens
 * LibDetailActivity with that item's url.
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
import com.alrovio.kb.adapter.HotProductAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LibListBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class HotProductActivity1 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    XRecyclerView mXrv;
    /**
     * Read from the "tagId" intent extra with no null check, so the launching intent must supply
     * it.
     */
    private ArrayList<Integer> tagId;
    private HotProductAdapter mAdapter;
    /**
     * Request body, built once in initView and reused unchanged for every page.
     */
    private JSONArray arr;
    /**
     * 1-based page number sent in the pageNumber header; onLoadMore raises it and onError lowers
     * it again.
     */
    private int mPage=1;
    private LibListBean mData;
    private String mComId="";
    private String position="0";
    private String mKeyWord="";
    /**
     * Set by the first load-more and never cleared in this class, so every later response is
     * handled as a load-more result.
     */
    private boolean mLoadMore=false;
    /**
     * Compared against the server's itemCount to detect the end of the list; on load-more it is
     * replaced by the adapter's own list.
     */
    private List<LibListBean.DataBean.ItemsBean> mTempProList =new ArrayList<>();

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
        tagId = getIntent().getIntegerArrayListExtra("tagId");
        // tag ids are sent as a JSON array of strings in the request body
        arr=new JSONArray();
        for (int i=0;i<tagId.size();i++){
            // For example, tag ids 3 and 7 become ["3","7"].
            arr.put(tagId.get(i).toString());
        }
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mAdapter = new HotProductAdapter(mContext);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Both gestures start disabled; onRefresh is empty and onLoadMore fetches the next page.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent, and onError undoes it, so a
                // retry asks for the same page.
                mPage++;
                mLoadMore=true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HotProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String url) {

                Intent intent=new Intent(mContext, LibDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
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
        // The indicator is dismissed in both callbacks; on success this happens after parsing.
        showLoading(getString(R.string.request_network));
        // pageSize is fixed at 50. yun_id and third_cid come from stored preferences with fixed
        // fallbacks, while uid, token and the account query value fall back to empty strings.
        OkHttpUtils.postString()
                .addHeader("Accept","*/*")
                .addHeader("pageSize","50")
                .addHeader("pageNumber",""+mPage)
                .addHeader("from","ALROVIO-CHANNEL")
                .addHeader("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addHeader("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .url("https://api.broker.example/rest/ebao/api/v1/product/vendor?account="+
                        SpUtils.getInstance(mContext).getString(SpUtils.mobile,""))
                .content(arr.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData catches its own exceptions, so dismissLoading still runs when
                        // a response is malformed.
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are logged, so the list keeps whatever it showed before. A
                        // failed load-more ends its footer and asks for the same page next time.
                        Log.e("TAG", e.toString());
                        if (mLoadMore) {
                            mPage--;
                            mXrv.loadMoreComplete();
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * Parses the response into LibListBean and, unless it returns early, gives the items to the
     * adapter. A non-zero code or an empty item list shows a toast and leaves the list unchanged.
     * A parse failure or a null field is caught below and shows the data_error string.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, LibListBean.class);
            if (mData.getCode() != 0) {
                ToastUtils.showToast(mContext, "暂无数据");
                return;
            }
            if (mData.getData().getItems().size() == 0) {
                ToastUtils.showToast(mContext, "暂无数据");
                return;
            }
            // When the number of held items equals itemCount, the footer switches to its no-more
            // state and nothing else changes. For example, with 50 held and an itemCount of 50,
            // the new page is ignored.
            if (mTempProList.size()==mData.getData().getItemCount()){
                mXrv.setIsnomore(true);
                return;
            }

            if (mLoadMore){
                // Appends the new page at the end of the adapter's list; for example, 50 held plus
                // 50 received gives 100.
                mTempProList=mAdapter.getData();
                mTempProList.addAll(mTempProList.size(),mData.getData().getItems());
                mAdapter.setData(mTempProList);

            }else {
                mAdapter.setData(mData.getData().getItems());

            }
            mAdapter.setData(mData.getData().getItems());
            mAdapter.notifyDataSetChanged();
            // Both completion calls run after every successful update, ending whichever indicator
            // is active.
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));

        }
    }
}
