/*
 * Lists company notices page by page in an XRecyclerView and opens a tapped notice in
 * ReadGuideActivity. requestData posts the current page number with a page size of 20. Scrolling
 * to the end increments mPage, sets mLoadMore and requests again. parseData either replaces the
 * adapter's data or appends the new page to it, and undoes the page increment when a load-more
 * request fails. mPage, mLoadMore and the adapter's list are the state these steps share.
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
import com.alrovio.kb.adapter.GgAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.NewsBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 公司公告
 */
public class GgActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrv_pro)
    XRecyclerView mXrv;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    /**
     * Created in initView and kept for the whole screen; parseData reads its list back when
     * appending.
     */
    private GgAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_gg);

    }

    /**
     * Chooses between appending (true) and replacing (false) in parseData, and whether a failure
     * rolls mPage back.
     */
    private boolean mLoadMore = false; // 是否加载更多
    /**
     * Sent as p; for example, after two load-more scrolls with no failures it is 3.
     */
    private int mPage = 1;
    /**
     * Receives mAdapter.getData() before the new page is appended to it.
     */
    private List<NewsBean.DataBean> mTempProList; // 加载更多时的临时集合

    @Override
    protected void initView() {
        mContext=this;
        mTvTitle.setText("公司公告");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Only load-more is on; onRefresh is left empty because pull-to-refresh is turned off.
        mXrv.setLoadingMoreEnabled(true);
        mXrv.setPullRefreshEnabled(false);
        mAdapter=new GgAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; onError and parseData decrement it
                // if that page fails, so the next scroll asks for the same page again.
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid, String cid) {
                // The callback's cid is passed as the url extra and mypid as pid, with a fixed
                // reading title.
                Intent intent = new Intent(mContext, ReadGuideActivity.class);
                intent.putExtra("url", cid);
                intent.putExtra("pid", mypid);
                intent.putExtra("title", "公告阅读");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // Each request carries p=mPage and pagesize=20; the 20 matches the short-page check in
        // parseData.
        OkHttpUtils.post().url("https://api.insurance.example/api/youbao/notice_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("notice_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("p", mPage + "")
                .addParams("pagesize", "20")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                // Only a load-more failure rolls back mPage and ends the load-more footer; a
                // failed first page just closes the dialog.
                if (mLoadMore) {
                    mPage--;
                    mXrv.loadMoreComplete();
                }
                dismissLoading();//dismiss loading dialog
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response);
                parseData(response);
                dismissLoading();//dismiss loading dialog
            }
        });
    }

    private void parseData(String response) {
        try {
            NewsBean mData= JSONUtil.fromJson(response,NewsBean.class);
            // For a non-zero err, 1304 opens the login prompt and stops. 1400 and 1401 clear the
            // list on a first-page load and mark that no more pages follow. Any other code undoes
            // a load-more page increment and ends the footer.
            if(mData.getErr()!=0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if(mData.getErr()==1304){
                    DialogUtils.goLogin(mContext);
                    return;
                }
                if(mData.getErr()==1400 || mData.getErr()==1401 ){
                    if(!mLoadMore&&mXrv!=null){
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                } else {
                    if (mLoadMore) {
                        mPage--;
                    }
                    mXrv.loadMoreComplete();
                }
                return;
            }
            // Append path. A short page ends paging: 7 items (less than 20) set no-more, while
            // exactly 20 keep load-more on for another request.
            if (mLoadMore) {
                if(mData.getData().size()==0){
                    ToastUtils.showToast(mContext, "暂无更多数据");
                }
                if (mData.getData().size() < 20) {
                    mXrv.setIsnomore(true);
                }
                // The new page goes at the end of the list returned by getData, and that list is
                // set back on the adapter.
                mTempProList = mAdapter.getData();
                mTempProList.addAll(mTempProList.size(),
                        mData.getData());
                mAdapter.setData(mTempProList);
            } else {
                // First-page path: an empty result sets null data on the adapter, otherwise the
                // server's list is used as it is.
                if(mData.getData().size()==0){
                    mAdapter.setData(null);
                }else{
                    mAdapter.setData(mData.getData());

                }
            }

            // Both the refresh and load-more indicators are reset after every successful reply.
            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            // Malformed JSON or missing fields show data_error, and paging state is left as it
            // was.
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
