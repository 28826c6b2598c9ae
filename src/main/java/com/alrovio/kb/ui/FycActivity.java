/*
 * Shows a detail list for a date and type, fetched from one of two endpoints chosen by the
 * Intent's flag extra. initView reads title, flag, type and date, then calls requestFycData for
 * "fyc" or requestRycData for "ryc"; any other flag sends no request. Both requests post the same
 * parameters and pass the reply to one shared parseData, which fills the list with a FycAdapter.
 * requestData is empty, so loading starts from initView.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.FycAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FycActivity extends BaseActivity {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    /**
     * type and date are set in initView before either request method runs, since both methods send
     * them as parameters.
     */
    private String type="";

    private String date="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_fyc);
    }

    @Override
    protected void initView() {
        mContext=this;
        // title is used as given, without the empty-string default the other extras get.
        String title=getIntent().getStringExtra("title");
        String flag=TextUtils.isEmpty(getIntent().getStringExtra("flag"))?"":getIntent().getStringExtra("flag");
        type=TextUtils.isEmpty(getIntent().getStringExtra("type"))?"":getIntent().getStringExtra("type");
        date=TextUtils.isEmpty(getIntent().getStringExtra("date"))?"":getIntent().getStringExtra("date");
        mTvTitle.setText(title);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // At most one branch matches, as flag cannot equal both literals.
        if("fyc".equals(flag)){
            requestFycData();
        }
        if("ryc".equals(flag)){
            requestRycData();
        }
    }

    /**
     * Same request as requestFycData except for the path. On error only the log entry is written
     * and the dialog closed, with no toast.
     */
    private void requestRycData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://api.insurance.example/kb/v1/my/grade/detail/ryc")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", date)
                .addParams("type", ""+type)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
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

    /**
     * Posts uid and token from SpUtils plus the Intent's date and type; the dialog shown first is
     * closed in either callback.
     */
    private void requestFycData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://api.insurance.example/kb/v1/my/grade/detail/fyc")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("date", date)
                .addParams("type", ""+type)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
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


    /**
     * Does nothing in this class; the request is started from initView according to flag.
     */
    @Override
    protected void requestData() {

    }


    /**
     * A non-zero err shows the server's info text and stops. A null or empty data_list sets no new
     * adapter, so any rows already shown stay; a non-empty one replaces the adapter. Parse
     * failures or a missing data object show data_error.
     */
    private void parseData(String response) {
        try {
            ChengjiBean mData= JSONUtil.fromJson(response,ChengjiBean.class);
            if(mData.getErr()!=0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            List<ChengjiBean.DataBean.DataListBean> data_list = mData.getData().getData_list();
            if(data_list!=null&&data_list.size()>0){
                mLv.setAdapter(new FycAdapter(mContext,data_list));
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }
}
