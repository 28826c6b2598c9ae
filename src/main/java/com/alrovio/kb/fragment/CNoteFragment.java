/*
 * Loads one customer's notes from the customer_notes_list endpoint into a ListView and opens
 * AddLogActivity1, either with the customer id alone or with the tapped note's id as well.
 * onAttach records the context and, when a "pid" argument exists, the customer id. onCreateView
 * inflates the layout, marks the fragment prepared and calls lazyLoad, which wires the views and
 * sends the first request only if the fragment is also visible. onResume requests again, so the
 * list reloads each time the fragment resumes, for example on return from AddLogActivity1. Each
 * reply is parsed into mData, which the item click handler later indexes by row position.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CNoteAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.ui.AddLogActivity1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Lists one customer's notes and opens AddLogActivity1 to write or edit a note. The customer id
 * comes from the constructor, or from the "pid" argument when the system re-creates it, and is kept
 * in mid.
 */
public class CNoteFragment extends LazyFragment {

    private Context mContext;
    /**
     * Customer id, sent as customer_id and passed to AddLogActivity1 as "cid"; it stays empty when
     * neither the constructor nor a "pid" argument sets it.
     */
    private String mid = "";
    /**
     * Set in onCreateView; lazyLoad does nothing until it is true, because the views it looks up
     * live in view.
     */
    private boolean isPrepared = false;
    private View view;
    private ListView mLv;
    /**
     * Last parsed reply. Item clicks read row ids from its data list, which matches the rows shown
     * because a non-zero err clears the adapter.
     */
    private LogDetailBean mData;
    private FontTextView mTvClick;

    public CNoteFragment() {
    }

    @SuppressLint("ValidFragment")
    public CNoteFragment(String pid) {
        mid = pid;
    }

    @Override
    protected int getLayoutId() {
        // onCreateView below inflates fragment_c_note itself without calling super, so this id is
        // not used on that path.
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the root element of fragment_c_note are
        // not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_c_note, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (getArguments() != null) {
            // The current mid is the default, so a value set by the constructor survives when the
            // arguments hold no "pid".
            mid = getArguments().getString("pid", mid);
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        mTvClick = (FontTextView) view.findViewById(R.id.ftv_click);
        mLv = (ListView) view.findViewById(R.id.lv_add);

        //写日志点击
        mTvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(mContext, AddLogActivity1.class);
                intent.putExtra("cid", mid);
                startActivity(intent);
            }
        });

        requestData();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, AddLogActivity1.class);
                intent.putExtra("cid", mid);
                // Row position i indexes the list given to CNoteAdapter; tapping the third row (i
                // = 2) sends the id of mData.getData().get(2) as note_id.
                intent.putExtra("note_id", mData.getData().get(i).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        OkHttpUtils.post().url("https://www.service.example/api/youbao/customer_notes_list").
                addHeader("client","android").
                addParams("kb", KB.kbj("customer_notes_list")).
                addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,"")).
                addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key,"")).
                  addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296")).
                addParams("third_cid",  SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905")).
                addParams("customer_id", mid).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response.toString());
                // A reply that is not the expected JSON shows the data error and leaves the list
                // and mData as they were.
                LogDetailBean bean = null;
                try {
                    bean = JSONUtil.fromJson(response,LogDetailBean.class);
                } catch (Exception e) {
                    Log.e("TAG", e.toString());
                }
                if (bean == null) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                    return;
                }
                mData = bean;
                // A non-zero err empties the list rather than keeping old rows, so clicks cannot
                // reach ids from an earlier reply.
                if (mData.getErr() != 0){
                    // mLv is null until lazyLoad has run, which can happen when onResume requests
                    // before the fragment is visible; mData is still stored in that case.
                    if (mLv != null){
                        mLv.setAdapter(null);
                    }
                    return;
                }

                if (mLv != null){
                    mLv.setAdapter(new CNoteAdapter(mContext,mData.getData()));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
            }
        });
    }
}
