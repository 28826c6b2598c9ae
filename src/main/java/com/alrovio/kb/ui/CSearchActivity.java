/*
 * Searches customers by name. It either opens the chosen customer's details or, when launched with
 * flag "tg", returns the choice to the caller. Tapping the search text posts the trimmed query
 * with stored credentials. parseData then replaces the list adapter with the results. Item clicks
 * read from mDatas, which is the same list the adapter shows. Nothing is requested on start, since
 * requestData is empty.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ClientAdapter1;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CSearchActivity extends BaseActivity {

    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Null until the first successful search and replaced on each success. Error responses leave
     * it unchanged, even when the list is cleared.
     */
    private List<ClientBean1.DataBean> mDatas;
    private String mFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_csearch);
    }

    @Override
    protected void initView() {
        mContext = this;
        // A missing or empty "flag" becomes "", which selects the detail-screen branch on item
        // clicks.
        mFlag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");

        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDatas();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // In "tg" mode the picked customer's id and name go back under result code 114,
                // and this screen closes.
                if ("tg".equals(mFlag)){
                    intent = new Intent();
                    intent.putExtra("pid",mDatas.get(i).getId());
                    intent.putExtra("name",mDatas.get(i).getName());
                    setResult(114, intent);
                    finish();
                }else {
                    // Otherwise the search screen stays open beneath the customer detail screen.
                    intent = new Intent(mContext,ClientDetailActivity1.class);
                    intent.putExtra("pid",mDatas.get(i).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestDatas() {
        showLoading(getString(R.string.request_network));
        // The name parameter is the trimmed search box text, so an empty box still posts a
        // request. yun_id and third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/customer_list")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_list"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid,""))
                .addParams("token",SpUtils.getInstance(mContext).getString(SpUtils.key,""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid",SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .addParams("name", mEtSearch.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure hides the loader, shows a message and clears earlier results.
                dismissLoading();
                ToastUtils.showToast(mContext, "网络请求失败");
                mLv.setAdapter(new ClientAdapter1(mContext, null));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseData(response);
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
        // Any non-zero err shows the server's info text. Only err 1400 also clears the list; other
        // errors leave the previous results on screen.
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            if (mData.getErr() == 1400){
                mLv.setAdapter(new ClientAdapter1(mContext,null));
            }
            return;
        }
        mDatas = mData.getData();
        // A fresh adapter per search keeps list positions aligned with mDatas for the click
        // handler.
        mLv.setAdapter(new ClientAdapter1(mContext, mDatas));
    }

    /**
     * Empty, so the screen starts with no list until a search is tapped.
     */
    @Override
    protected void requestData() {

    }
}
