package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TgInforAdapter;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.TgDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class TgTbrFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListViewHeight lv; // listview
    @Bind(R.id.ll_tbr)
    LinearLayout mLLTbr;

    private Context mContext;
    private String id = "";
    private String mid = "";
    /**
     * 获取fragment需要的布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_infor;
    }

    /**
     * fragment绑定activity回调
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without an argument bundle getArguments is null, so the creator must pass "mid".
        mid = getArguments().getString("mid");
        requestData();
        lv.setFocusable(false);
    }



    /**
     * 请求基本信息
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.broker.example/api/youbao/deposit_params")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_params"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", mid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG",response);
                parseData(response);
                // parseData handles its own exceptions, so the indicator is dismissed after each
                // response, and onError dismisses it as well.
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG",e.toString());
                dismissLoading();
            }
        });
    }


    /**
     * 解析访问网络返回的数据
     */
    private void parseData(String response) {
        try {

            TgDetailBean data = JSONUtil.fromJson(response, TgDetailBean.class);
            if (0 == data.getErr()){
                // An empty data list throws at get(0), and the catch shows the generic data_error
                // toast.
                TgDetailBean.DataBean first_params = data.getData().get(0);
                // 设置投保人的信息
                mLLTbr.setVisibility(View.VISIBLE);
                if (first_params != null){
                    // The three-argument constructor is called here, while TgInforFragment calls
                    // the two-argument form with the first parameter group.
                    lv.setAdapter(new TgInforAdapter(mContext,first_params.getSecond_params(),"second"));
                }
            }else {
                // 提交数据有错
                ToastUtils.showToast(mContext,data.getInfo());
            }

        }catch (Exception e){
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }
}
