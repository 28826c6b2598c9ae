/*
 * Loads the insured person's details for one team policy and fills the labelled text views.
 * onCreateView inflates the layout and binds every field view, then calls lazyLoad. Once the
 * fragment is visible, lazyLoad reads the policy id from the arguments and calls requestData.
 * requestData posts that id as _id with the stored uid and token. parseData reads the reply as a
 * TPolicyBean and writes the data fields straight into the views, turning three coded values into
 * fixed labels.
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
 * 团队保单被保人信息页面
 */
public class TPolicyBbrFragment extends LazyFragment {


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
    private View view;
    private boolean isPrepared = false;
    private Context mContext;
    /**
     * Policy id from the arguments. It is empty when the arguments do not supply one.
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
        // The field views are bound here rather than in lazyLoad, so they exist before any request
        // is made and before parseData writes to them.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_t_policy_bbr, null);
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
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both the inflated view and the base class's visibility flag are required before the
        // request is sent.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Requires an arguments bundle. A missing id is sent as an empty _id.
        id = TextUtils.isEmpty(getArguments().getString("id")) ? "" : getArguments().getString("id");
        requestData();
    }


    /**
     * The loading indicator is shown before the post and dismissed in both callbacks. yun_id and
     * third_cid use fixed defaults when nothing is stored for them.
     */
    private void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.team-insure.example/kb/v1/my/team/insured")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("_id", id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("TAG", "insured info received");
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only dismisses the indicator, so every field keeps whatever
                        // the layout shows.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }


    /**
     * A non-zero err shows the server's info text and fills nothing. A null data object also fills
     * nothing. Any exception thrown while parsing or setting fields ends in the generic error
     * toast.
     */
    private void parseData(String response) {
        try {
            TPolicyBean mData = JSONUtil.fromJson(response, TPolicyBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            TPolicyBean.DataBean data = mData.getData();
            if (data != null) {
                // Concatenating with "" turns any value, including null, into text before it is
                // set.
                tv_name.setText("" + data.getName());
                tv_zjlx.setText("" + data.getIdType());
                tv_zjhm.setText("" + data.getIdNumber());
                tv_zjyxq.setText("" + data.getIdIndate());
                tv_csrq.setText("" + data.getBirthDate());
                tv_gj.setText("" + data.getNationality());
                tv_xl.setText("" + data.getEducation());
                // Height is made into text by appending a space.
                tv_sg.setText((data.getHeight()+" "));
                // Weight and phone are passed to setText directly, without the "" conversion used
                // for the other fields.
                tv_tz.setText(data.getWeight());
                tv_tel.setText(data.getPhone());
                tv_gzdw.setText("" + data.getWorkUnit());
                tv_zygz.setText("" + data.getProfessionalWork());
                tv_yb.setText("" + data.getPostcode());
                tv_email.setText("" + data.getEmail());
                tv_xxdz.setText("" + data.getDetailedAddress());
                // Only the code "1" maps to the first label in this check and in the two checks
                // below it. Any other value, including null, shows the second label: 女, 否 or 未婚.
                if ("1".equals(data.getSex())) {
                    tv_sex.setText("男");
                } else {
                    tv_sex.setText("女");
                }
                if ("1".equals(data.getLongValid())) {
                    tv_cqyx.setText("是");
                } else {
                    tv_cqyx.setText("否");
                }
                if ("1".equals(data.getWeddingNot())) {
                    tv_hy.setText("已婚");
                } else {
                    tv_hy.setText("未婚");
                }

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext,mContext.getString(R.string.data_error));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preferences and toasts. It is assigned before onCreateView runs.
        mContext = context;
    }

}
