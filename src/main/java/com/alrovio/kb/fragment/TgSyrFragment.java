package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.TgDetailSyrAdapter;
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
public class TgSyrFragment extends BaseFragment {
    @Bind(R.id.ll_zd)
    LinearLayout mLlZd; // 受益人类型所在的行
    @Bind(R.id.lv)
    ListViewHeight mLv; // listview
    @Bind(R.id.tv_type)
    TextView mTvType;//法定受益人 或者指定受益人

    private Context mContext;
    private String mid = "";
    /**
     * 获取fragment需要的布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tg_syr;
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
        // getArguments is null without a bundle, so the creator must supply "mid".
        mid = getArguments().getString("mid");
        requestData();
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
                // parseData catches everything it throws, so dismissLoading always follows it, and
                // onError also closes the indicator.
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
                TgDetailBean.DataBean first_params = data.getData().get(0);
                // A null first entry throws here, and an empty data list throws at get(0); both
                // end in the data_error toast.
                String type = first_params.getBeneficiary_type();
                // 类型 "2" 为指定受益人
                if ("2".equals(type)){
                    mLlZd.setVisibility(View.VISIBLE);
                    mTvType.setText("指定受益人");
                    mLv.setVisibility(View.VISIBLE);
                    // When forth_params is null or empty, the adapter is left as it was, so the
                    // visible list keeps its earlier rows, or none on first load.
                    if (first_params.getForth_params() != null && first_params.getForth_params().size() > 0){
                        mLv.setAdapter(new TgDetailSyrAdapter(mContext,first_params.getForth_params()));
                    }
                }else {
                    // 其他类型显示为法定受益人
                    mLlZd.setVisibility(View.VISIBLE);
                    // mLlZd is shown in both branches. Hiding the list keeps designated rows from
                    // an earlier load from appearing under the legal label after a repeated
                    // request.
                    mLv.setVisibility(View.GONE);
                    mTvType.setText("法定受益人");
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
        // This repeats the request made in initView, so the section is refreshed each time the
        // fragment resumes.
        requestData();
    }
}
