/*
 * Shows the items of one first-level category, fetched by a POST request and listed through
 * TypeFirstAdapter in an XRecyclerView. onCreateView inflates the layout, reads the "id" argument
 * and calls lazyLoad. lazyLoad does nothing until the view exists and the fragment is visible;
 * after that it wires the list and handlers and starts requestData, whose reply goes to parseData.
 * A tap opens TypeFirstDetailActivity for the row's id. A long press goes through collectOrCancel,
 * which reloads the list afterwards. Each request shows a loading indicator that its callbacks
 * dismiss.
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
import com.alrovio.kb.ui.TypeFirstDetailActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TypeFirstFragment extends LazyFragment {


    private View view;
    private Context mContext;

    private XRecyclerView mXrv;
    /**
     * Becomes true only in onCreateView, so lazyLoad never looks up views in a layout that has not
     * been inflated yet.
     */
    private boolean isPrepared = false;
    /**
     * First-level category id taken from the "id" argument and sent as cate_first.
     */
    private String id = "";
    private TypeFirstAdapter mAdapter;

    private boolean mLoadMore = false;
    private int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root gets no layout params from container. The view is
        // kept in a field because lazyLoad finds the list in it later.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type_first, null);

        isPrepared = true;
        // The fragment must be created with an arguments bundle; with no bundle, getArguments()
        // returns null and this line throws.
        id = getArguments().getString("id");
        // If the fragment is not visible yet, this call returns at once and nothing is loaded from
        // here.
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
        // isVisible comes from LazyFragment; both flags must hold before any view or network work
        // starts.
        if (!isPrepared || !isVisible) {
            return;
        }
        mXrv = (XRecyclerView) view.findViewById(R.id.xrv_pros);
        mXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Both pull-to-refresh and load-more are switched off, so the list is shown as a single
        // page.
        mXrv.setLoadingMoreEnabled(false);
        mXrv.setPullRefreshEnabled(false);
        // The request is asynchronous and its callback runs after lazyLoad returns, so mAdapter,
        // created just below, exists by the time parseData uses it.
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
                // The row's id is handed on as the "id" extra for the detail screen.
                Intent intent = new Intent(mContext, TypeFirstDetailActivity.class);
                intent.putExtra("id", mypid);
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
        // Kept for the intents, the adapter, SpUtils preferences and toasts; nothing here works
        // before the fragment is attached.
        mContext = context;
    }


    /**
     * Posts the stored uid (an empty string if none is saved), the row's id as type_id and the
     * type "product". The server's info text is toasted for every reply that parses. An err of
     * 1304 calls DialogUtils.goLogin and stops there; any other err reloads the list through
     * requestData.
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
                        DialogUtils.goLogin(mContext);
                        // This return skips the dismissLoading at the end of the method, so the
                        // indicator is dismissed here first.
                        dismissLoading();
                        return;
                    }
                    requestData();
                } catch (Exception e) {
                    // Parse failures fall through to the dismissLoading below, so the indicator
                    // still closes.
                    ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
                }
                dismissLoading();
            }
        });
    }

    /**
     * Sends the kb value from KB.kb("compensate", mContext), this category's id, and yun_id and
     * third_cid from preferences with fixed defaults. It sends no page number. On a network error
     * the list is left as it was and only the indicator is dismissed.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurer.example/api/you/compensate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate", mContext))
                .addParams("cate_first", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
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
     * A non-zero err only shows the server's info text and leaves the rows unchanged. Otherwise
     * the adapter's whole data set is replaced and the list's refresh and load-more states are
     * ended. Bad JSON or a null field lands in the catch and shows a generic data-error toast.
     */
    private void parseData(String response) {
        try {
            LpzsTypeBean mData = JSONUtil.fromJson(response, LpzsTypeBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            mAdapter.setData(mData.getData());
            mAdapter.notifyDataSetChanged();
            mXrv.refreshComplete();
            mXrv.loadMoreComplete();
        } catch (Exception e) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }




}
