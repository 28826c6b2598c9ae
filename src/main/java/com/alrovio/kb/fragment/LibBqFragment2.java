/*
 * Loads the tag groups from the product endpoint, lists them, and on confirm turns the current
 * selection into a list of tag IDs for LibListActivity. The selection comes from FlagBean events
 * as a map from group position to child positions. This fragment keeps only the latest map and
 * resolves it against tags when the confirm button is pressed. The request starts when the view is
 * created, and parseData installs the adapter when the response arrives. Clear empties both the
 * map and the ID list and rebuilds the adapter in "map" mode. Confirm needs a stored uid; without
 * one a login dialog is shown.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.LibBqAdapter2;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LibBqBean;
import com.alrovio.kb.ui.LibListActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibBqFragment2 extends BaseFragment {

    private ListView mXrvPro;
    private LibBqAdapter2 mAdapter;
    private TextView tv_clear;
    private TextView tv_sure;
    /**
     * Tag groups from the last parsed response, null until it arrives; the confirm handler indexes
     * into it with the map's positions.
     */
    private List<LibBqBean.DataBean.TagsBean> tags;
    /**
     * Latest selection from a FlagBean event, keyed by group position with the selected child
     * positions as values; null until the first event.
     */
    private Map<Integer, List<Integer>> map;
    /**
     * Resolved tag IDs, created as an ArrayList so the cast for putIntegerArrayListExtra holds,
     * and refilled on every confirm.
     */
    private List<Integer> data =new ArrayList<>();
    private Context mContext;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lib_bq1, null);
        // Registration is guarded because EventBus throws if the same subscriber registers twice,
        // which a repeated onCreateView on one instance would do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mXrvPro = (ListView) view.findViewById(R.id.xrv_pro);
        tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        requestData();
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selection yet, nothing is reset and a toast says there is nothing to
                // clear.
                if(map!=null&&map.size()!=0){
                    data.clear();
                    map.clear();
                    // The third argument "map" picks a different adapter constructor from the one
                    // parseData uses, and the new adapter replaces the one showing the old
                    // selection.
                    mAdapter = new LibBqAdapter2(mContext, tags, "map");
                    mXrvPro.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(mContext,"还未选择无需清空");
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                    return;
                }
                // Clearing first keeps IDs from an earlier confirm from being sent again.
                data.clear();
                if (map != null && map.size() != 0) {

                    // map: tag group position -> selected child positions
                    Iterator<Map.Entry<Integer, List<Integer>>> iterator = map.entrySet().iterator();
                    // Example: the map {0=[1, 3], 2=[0]} adds the tagId of children 1 and 3 of
                    // group 0 and then child 0 of group 2, in the map's iteration order, so data
                    // ends up with three IDs.
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, List<Integer>> next = iterator.next();
                        Log.e("TAG", "Key: " + String.valueOf(next.getKey()) + " Value: " + String.valueOf(next.getValue().toString()));
                        if (!TextUtils.isEmpty(next.getValue().toString())) {
                            for (int i = 0; i < next.getValue().size(); i++) {
                                // Positions are stored as Integer, and toString with parseInt
                                // turns each back into an int index. Both indexes must be valid
                                // for the current tags, or get throws.
                                data.add(tags.get(next.getKey()).getChildren().get(Integer.parseInt(next.getValue().get(i).toString())).getTagId());
                            }
                        }
                    }
                    Log.e("TAG", "data-" + data.size() + data.toString());
                   // The intent carries the resolved IDs as "tagId" and "bq" as the flag, the same
                   // keys LibBqFragment1 uses.
                   Intent intent = new Intent(mContext, LibListActivity.class);
                    intent.putIntegerArrayListExtra("tagId", (ArrayList<Integer>) data);
                   intent.putExtra("flag", "bq");
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext,"请选择");
                }
            }
        });
        return view;
    }
    private void requestData() {
            // The headers carry the stored yun_id and third_cid (with fixed defaults when absent),
            // uid and token. The account query parameter is the stored mobile number, or empty if
            // there is none.
            OkHttpUtils.get()
            .addHeader("Accept", "*/*")
            .addHeader("from", "EXAMPLE-CHANNEL")
                    .addHeader("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                    .addHeader("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                    .addHeader("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                    .addHeader("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                    .url("https://api.app.example/rest/ebao/api/v1/product?account=" + SpUtils.getInstance(mContext).getString(SpUtils.mobile, "")).build().execute(new StringCallback() {
        @Override
        public void onResponse(String response, int id) {
            Log.e("TAG", "bq="+response.toString());
            // onError only logs, so a failed request leaves the list without an adapter and tags
            // null.
            parseData(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("TAG", "bq="+e.toString());
        }
    });
        }

    private void parseData(String response) {
        try {
            // Any exception while parsing or reading data and tags, including a null data object,
            // ends in the data_error toast.
            LibBqBean mdata = JSONUtil.fromJson(response, LibBqBean.class);
            tags = mdata.getData().getTags();
            mAdapter = new LibBqAdapter2(mContext, tags);
            mXrvPro.setAdapter(mAdapter);
        } catch (Exception e) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        // Each event replaces the whole map, and the clear handler empties the map object this
        // field points to.
        map = bean.getMap();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so requestData has a context for SpUtils.
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
