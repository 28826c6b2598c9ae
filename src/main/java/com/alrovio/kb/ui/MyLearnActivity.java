/*
 * Shows the news category screen. requestData posts a category request, and parseData shows the
 * first category in a top row and passes the list to a grid adapter. Tapping the top row or a grid
 * cell calls requestToData with that category's id and list index. parseToData then opens one of
 * two news list activities, chosen by the reply's err value, and passes the category's id and
 * name. mData, filled by parseData, is read again by every later click and by parseToData, so each
 * index passed along must point into that list.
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
import com.alrovio.kb.adapter.LearnAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpzsBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.GridViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 资讯学院页面
 *
 */

public class MyLearnActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_1)
    LinearLayout mLl1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.gv_learn)
    GridViewHeight mGvLearn;
    /**
     * Holds the last category reply. Every click handler and parseToData read from it by index.
     */
    private LpzsBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_learn);
    }

    @Override
    protected void initView() {

        mTvTitle.setText("资讯学院");
        mLlBack.setVisibility(View.VISIBLE);

        mLlBack.setOnClickListener(this);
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

        // The loading indicator shown here is hidden in both callbacks, on error and after
        // parsing.
        showLoading(getString(R.string.request_network));
        // kb is computed from the endpoint name, and yun_id and third_cid fall back to fixed
        // defaults when nothing is stored.
        OkHttpUtils.post()
                .url("https://www.app-vendor.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading still runs when
                        // the reply can't be parsed.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {

        try {
            mData = JSONUtil.fromJson(response, LpzsBean.class);
            // A nonzero err means the request was refused. Its info text is shown as a toast, and
            // the top row and grid stay as they were.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // The first category goes in the top row. With a missing or empty list, the row keeps
            // its layout text and gets no click listener.
            if(mData.getData()!=null&&mData.getData().size()>0){
                mTvName.setText(mData.getData().get(0).getCate_name());

                mLl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestToData("" + mData.getData().get(0).getId(), 0);
                    }
                });
            }

            // The adapter gets the full list, first entry included, and LearnAdapter decides what
            // each position shows.
            mGvLearn.setAdapter(new LearnAdapter(mContext,mData.getData()));


            // 宫格第 i 项对应列表第 i+1 个分类，第 0 个分类在顶部单独显示
            mGvLearn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only positions below size−1 are forwarded, so i+1 stays in range. With 4
                    // categories, cells 0–2 request entries 1–3, and cell 3, if shown, does
                    // nothing.
                    if(i<mData.getData().size()-1){
                        requestToData("" + mData.getData().get(i+1).getId(), i+1);
                    }
                }
            });

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    /**
     * Asks for the subcategories of one category by sending its id as news_pid. i is passed
     * through to parseToData so the opened list can be labelled from mData.
     */
    private void requestToData(final String id, final int i) {

        OkHttpUtils.post()
                .url("https://www.app-vendor.example/api/you/news_cate")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("news_cate"))
                .addParams("news_pid", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", response);

                        // parseToData catches its own exceptions, so the loading indicator is
                        // dismissed either way.
                        parseToData(response,i);

                        dismissLoading();
                    }
                });

    }

    private void parseToData(String response, int i) {

        try {
            LpzsBean mToData = JSONUtil.fromJson(response, LpzsBean.class);
            // Only err chooses the target: nonzero opens NewsListActivity2 and zero opens
            // NewsListActivity. The subcategory data in the reply is not passed on. Both targets
            // get the chosen category's id as pid and its name as name.
            if(mToData.getErr()!=0){

                Intent intent =new Intent(mContext,NewsListActivity2.class);
                intent.putExtra("pid",""+mData.getData().get(i).getId());
                intent.putExtra("name",mData.getData().get(i).getCate_name());
                startActivity(intent);

            }else{

                Intent intent =new Intent(mContext,NewsListActivity.class);
                intent.putExtra("pid",""+mData.getData().get(i).getId());
                intent.putExtra("name",mData.getData().get(i).getCate_name());
                startActivity(intent);

            }

        }catch (Exception e) {
            // Covers a reply that doesn't parse into LpzsBean, a null result, and any failure
            // while reading the category from mData.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
