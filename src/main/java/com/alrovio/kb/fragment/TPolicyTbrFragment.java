/*
 * Shows one policy holder's details: once the view is inflated and the fragment is flagged
 * visible, it reads an "id" argument, posts it with the saved uid, token and account ids, and
 * fills the text views from the parsed reply. onCreateView binds the views and calls lazyLoad,
 * lazyLoad checks both flags and starts requestData, and the async callback hands the body to
 * parseData. mContext, set in onAttach, is read by the request and by every toast.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.TPolicyBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 投保人信息
 */
public class TPolicyTbrFragment extends LazyFragment {
    private View view;
    /**
     * Set once the layout is inflated; lazyLoad does nothing until it is true, so no request
     * starts while the view fields are still null.
     */
    private boolean isPrepared = false;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_zjlx;
    private TextView tv_zjhm;
    private TextView tv_zjyxq;
    private TextView tv_cqyx;
    private TextView tv_csrq;
    private TextView tv_hy;
    private TextView tv_gj;
    private TextView tv_xl;
    private TextView tv_sg;
    private TextView tv_tz;
    private TextView tv_tel;
    private TextView tv_gzdw;
    private TextView tv_zygz;
    private TextView tv_yb;
    private TextView tv_email;
    private TextView tv_xxdz;
    /**
     * Record id sent as the _id parameter; it stays "" rather than null when the argument is
     * absent or empty.
     */
    private String id = "";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_policy_tbr, null);
        isPrepared = true;
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        tv_zjlx = (TextView) view.findViewById(R.id.tv_zjlx);
        tv_zjhm = (TextView) view.findViewById(R.id.tv_zjhm);
        tv_zjyxq = (TextView) view.findViewById(R.id.tv_zjyxq);
        tv_cqyx = (TextView) view.findViewById(R.id.tv_cqyx);
        tv_csrq = (TextView) view.findViewById(R.id.tv_csrq);
        tv_hy = (TextView) view.findViewById(R.id.tv_hy);
        tv_gj = (TextView) view.findViewById(R.id.tv_gj);
        tv_xl = (TextView) view.findViewById(R.id.tv_xl);
        tv_sg = (TextView) view.findViewById(R.id.tv_sg);
        tv_tz = (TextView) view.findViewById(R.id.tv_tz);
        tv_tel = (TextView) view.findViewById(R.id.tv_tel);
        tv_gzdw = (TextView) view.findViewById(R.id.tv_gzdw);
        tv_zygz = (TextView) view.findViewById(R.id.tv_zygz);
        tv_yb = (TextView) view.findViewById(R.id.tv_yb);
        tv_email = (TextView) view.findViewById(R.id.tv_email);
        tv_xxdz = (TextView) view.findViewById(R.id.tv_xxdz);
        // Called last so every view field is already bound; if the fragment is not yet flagged
        // visible this returns at once and no request is made.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared guards the view fields, and isVisible keeps a hidden
        // page off the network. Each call that gets past this sends a fresh request.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Null and "" both become "", so the _id parameter is never null.
        id = TextUtils.isEmpty(getArguments().getString("id")) ? "" : getArguments().getString("id");
        requestData();
    }

    private void requestData() {
        // The loading indicator is closed in both callbacks; on success it is closed only after
        // parseData has filled the views.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insure-app.example/kb/v1/my/team/applicant")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("_id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("TAG", "holder info received");
                        // parseData catches its own exceptions, so dismissLoading below is reached
                        // for every successful response.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            TPolicyBean mData = JSONUtil.fromJson(response, TPolicyBean.class);
            // A non-zero err leaves the views as they were and shows the server's info text
            // instead.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            TPolicyBean.DataBean data = mData.getData();
            // A null data block with err 0 leaves every view untouched and shows no message.
            if (data != null) {
                // Prefixing "" turns a null field into the text "null" rather than an empty view.
                tv_name.setText("" + data.getName());
                tv_zjlx.setText("" + data.getIdType());
                tv_zjhm.setText("" + data.getIdNumber());
                tv_zjyxq.setText("" + data.getIdIndate());
                tv_csrq.setText("" + data.getBirthDate());
                tv_gj.setText("" + data.getNationality());
                tv_xl.setText("" + data.getEducation());
                // Height gets a trailing space; weight and phone are passed as they are, without
                // the "" prefix.
                tv_sg.setText("" + data.getHeight() + " ");
                tv_tz.setText(data.getWeight());
                tv_tel.setText(data.getPhone());
                tv_gzdw.setText("" + data.getWorkUnit());
                tv_zygz.setText("" + data.getProfessionalWork());
                tv_yb.setText("" + data.getPostcode());
                tv_email.setText("" + data.getEmail());
                tv_xxdz.setText("" + data.getDetailedAddress());
                // Only "1" shows male; any other value, null included, shows female. The
                // long-valid and marriage flags below follow the same rule.
                if("1".equals(data.getSex())){
                    tv_sex.setText("男");
                }else{
                    tv_sex.setText("女");
                }
                if("1".equals(data.getLongValid())){
                    tv_cqyx.setText("是");
                }else{
                    tv_cqyx.setText("否");
                }

                if("1".equals(data.getWeddingNot())){
                    tv_hy.setText("已婚");
                }else{
                    tv_hy.setText("未婚");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }
    }

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
