/*
 * Shows the paged list of a second-level category inside a first-level one, using the same layout
 * and TypeFirstAdapter as the first-level list. onCreateView reads the "id", "pid" and "title"
 * arguments and calls lazyLoad. lazyLoad runs only once the view exists and the fragment is
 * visible; it wires the list, sends the first request and sets the tap and long-press handlers.
 * requestData posts both category ids with page mPage, and parseData either replaces the adapter's
 * rows or, when mLoadMore is set, appends to them. A tap opens NewsDetailActivity with the row id
 * and this fragment's title.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TypeFirstAdapter;
import com.alrovio.kb.base.BaseBean;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.LpzsTypeBean;
import com.alrovio.kb.ui.NewsDetailActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TypeSecondFragment extends LazyFragment {


    private View view;
    private Context mContext;

    private XRecyclerView mXrv;
    /**
     * Becomes true only in onCreateView, so lazyLoad cannot run against a view that has not been
     * inflated yet.
     */
    private boolean isPrepared = false;
    /**
     * Second-level category id, sent as cate_second.
     */
    private String id = "";
    /**
     * Parent category id, sent as cate_first.
     */
    private String pid = "";
    private TypeFirstAdapter mAdapter;
    /**
     * Passed unchanged to NewsDetailActivity as its "title" extra.
     */
    private String title = "";


    /**
     * Set by onLoadMore and never reset here; parseData uses it to choose between appending and
     * replacing.
     */
    private boolean mLoadMore = false;
    /**
     * Sent as "p"; it starts at 1 and goes up by one before each load-more request, so the first
     * load-more asks for page 2.
     */
    private int mPage = 1;
    /**
     * parseData reassigns this to whatever the adapter's getData returns before new rows are added
     * to it.
     */
    private List<LpzsTypeBean.DataBean> mTempProList = new ArrayList<LpzsTypeBean.DataBean>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type_first, null);

        isPrepared = true;
        id = getArguments().getString("id");
        // The arguments bundle must be present; a missing "pid" or "title" just leaves that field
        // null.
        pid = getArguments().getString("pid");
        title = getArguments().getString("title");
        lazyLoad();
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pros);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more and pull-to-refresh are switched off here, so the listener below does not
        // start paging on its own.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        // The reply arrives asynchronously after lazyLoad returns, so mAdapter, created just
        // below, exists before parseData touches it.
        requestData();

        mAdapter = new TypeFirstAdapter(mContext);
        mXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mPage++;
                mLoadMore = true;
                requestData();
            }
        });
        mXrv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TypeFirstAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, String mypid) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", mypid);
                // The title comes from this fragment's arguments, not from the tapped row.
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        // a long press on a row collects the article, or takes it out of the collection
        mAdapter.setOnItemLongClickListener(new TypeFirstAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClickListener(View view, String id) {
                collectOrCancel(id);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    /**
     * Posts the stored uid, the row's id as type_id and the type "product", then toasts the
     * server's info text. An err of 1304 dismisses the indicator and calls DialogUtils.goLogin.
     * Any other err reloads the list through requestData.
     */
    public void collectOrCancel(String id){
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/collect")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("type_id", id)
                .addParams("type", "product")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("TAG", response.toString());
                    BaseBean mBaseBean = JSONUtil.fromJson(response, BaseBean.class);
                    ToastUtils.showToast(mContext,mBaseBean.getInfo());
                    if(mBaseBean.getErr() == 1304){
                        dismissLoading();
                        DialogUtils.goLogin(mContext);
                        return;
                    }
                    requestData();
                } catch (Exception e) {
                    ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
                }
                dismissLoading();
            }
        });
    }

    /**
     * Sends KB.kb("news_list_v1"), pid as cate_first, id as cate_second, and yun_id and third_cid
     * from preferences with fixed defaults. It also sends the page as text, for example "2" after
     * one load-more, with a page size of 100.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/you/news_list_v1")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_list_v1"))
                .addParams("cate_first", pid)
                .addParams("cate_second", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("p", mPage + "")
                .addParams("pagesize", "100")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseData(response);
                dismissLoading();
            }
        });
    }

    /**
     * The reply is parsed into LpzsTypeBean. Any non-zero err is toasted and returns before the
     * list is touched, except for the two codes handled below.
     */
    private void parseData(String response) {
        try {
            LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                // For err 1400 or 1401, a first load clears the rows with setData(null) so earlier
                // results disappear. A load-more keeps its rows. Either way the list is marked as
                // having no more pages.
                if(mData.getErr() == 1400 || mData.getErr() == 1401){
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrv.refreshComplete();
                        mXrv.loadMoreComplete();
                    }
                    mXrv.setIsnomore(true);
                }
                return;
            }

            // Load-more path: the new page is appended at the end of the adapter's current list. A
            // page with fewer than 20 rows, for example 12, marks the end.
            if (mLoadMore) {
                if (mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "暂无更多数据");
                }
                if (mData.getData().size() < 20) {
                    mXrv.setIsnomore(true);
                }
                // If getData returns null, nothing is appended, but the notify and completion
                // calls below still run.
                mTempProList = mAdapter.getData();
                if (mTempProList != null && mData != null) {
                    mTempProList.addAll(mTempProList.size(), mData.getData());
                    mAdapter.setData(mTempProList);
                }
            } else {
                // An empty first page returns early, leaving any shown rows and the list's refresh
                // state as they were.
                if (mData.getData().size() == 0) {
                    return;
                }
                mAdapter.setData(mData.getData());
            }

            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }




}
