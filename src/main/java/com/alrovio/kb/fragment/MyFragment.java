/*
 * Builds the account tab: a profile header with name, phone and avatar, plus rows that each open
 * another screen. initView makes the fragment the click listener for every row, and onClick routes
 * by view id after most rows check a login state stored in SpUtils. Two rows send a POST with
 * OkHttpUtils first and pick or build the next screen from the reply. onResume reloads the profile
 * into mData and the header views, and requestTjData later reads the name from mData as a title
 * for the screen it opens.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.InforBean;
import com.alrovio.kb.bean.TjBean;
import com.alrovio.kb.ui.AboutMeActivity;
import com.alrovio.kb.ui.CarListActivity;
import com.alrovio.kb.ui.ChengjiActivity;
import com.alrovio.kb.ui.ClientListActivity1;
import com.alrovio.kb.ui.LoginActivity;
import com.alrovio.kb.ui.MTjActivity;
import com.alrovio.kb.ui.MTjActivity1;
import com.alrovio.kb.ui.MXybActivity;
import com.alrovio.kb.ui.MemberRenzWvActivity;
import com.alrovio.kb.ui.MessageActivity1;
import com.alrovio.kb.ui.MyInformationActivity;
import com.alrovio.kb.ui.MyInviteActivity;
import com.alrovio.kb.ui.MyLearnActivity;
import com.alrovio.kb.ui.MyPlanListActivity1;
import com.alrovio.kb.ui.MySystemSettingActivity;
import com.alrovio.kb.ui.OrderListActivity;
import com.alrovio.kb.ui.TeamActivity;
import com.alrovio.kb.ui.WorkPlanActivity;
import com.alrovio.kb.ui.XuqiActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 我的fragment
 */

public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound to ll_work_plan, the row that opens WorkPlanActivity.
     */
    @Bind(R.id.ll_work_plan)
    LinearLayout mLlStore;//每日工作计划
    @Bind(R.id.ll_login)
    RelativeLayout mRlHead;//头像点击事件
    @Bind(R.id.ll_plan)
    LinearLayout mLlPlan;//我的计划
    @Bind(R.id.ll_client)
    LinearLayout mLlClient;//我的客户
    @Bind(R.id.ll_setting)
    LinearLayout mLlSetting;//设置

    @Bind(R.id.tv_name)
    TextView mTvName;//姓名

    @Bind(R.id.iv_head)
    CircleImageView mIvIcon;//头像

    @Bind(R.id.ll_about)
    LinearLayout mLlAbout;//关于

    @Bind(R.id.ll_invite)
    LinearLayout mLlInvite;//邀请好友
    @Bind(R.id.ll_learn)
    LinearLayout mLlLearn;//学习

    @Bind(R.id.ll_chengji)
    LinearLayout mLlChengji;//我的成绩
    @Bind(R.id.ll_renzheng)
    LinearLayout mLlRenz;//认证

    /**
     * Row ll_money, which opens MXybActivity after the login check.
     */
    @Bind(R.id.ll_money)
    LinearLayout mLlMoney;
    @Bind(R.id.ll_xuqi)
    LinearLayout mLlXuqi;//续期

    @Bind(R.id.ll_team)
    LinearLayout mLlTeam;//我的团队
    @Bind(R.id.ll_order)
    LinearLayout mLLOrder;//订单列表

    /**
     * Row ll_collect, which opens CarListActivity.
     */
    @Bind(R.id.ll_collect)
    LinearLayout mLlCollect;

    /**
     * Shows the mobile number from the profile reply.
     */
    @Bind(R.id.tv_tel)
    TextView mTvTel;

    /**
     * Row ll_car, which opens MessageActivity1.
     */
    @Bind(R.id.ll_car)
    LinearLayout mLlcar;

    /**
     * Row ll_tj, which triggers requestTjData instead of opening a screen directly.
     */
    @Bind(R.id.ll_tj)
    LinearLayout mLlTj;
    /**
     * Set in onAttach and used for every SpUtils lookup, dialog, toast and Intent, so clicks and
     * callbacks assume the fragment is already attached.
     */
    private Context mContext;
    /**
     * Last parsed profile reply: written by responseData even when its err is non-zero, read by
     * responseTjData for the title extra, and null until the first reply arrives.
     */
    private InforBean mData;

    @Override
    protected int getLayoutId() {
        // Every id the binder requires must exist in this layout.
        return R.layout.fragment_my2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mLlStore.setOnClickListener(this);
        mRlHead.setOnClickListener(this);
        mLlPlan.setOnClickListener(this);
        mLlClient.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mLlAbout.setOnClickListener(this);
        mLlInvite.setOnClickListener(this);
        mLlChengji.setOnClickListener(this);
        mLlRenz.setOnClickListener(this);
        mLlMoney.setOnClickListener(this);
        mLlXuqi.setOnClickListener(this);
        mLlTeam.setOnClickListener(this);
        mLlLearn.setOnClickListener(this);
        mLLOrder.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlcar.setOnClickListener(this);
        mLlTj.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Two login tests are in use: most rows read the islogin boolean and show getLoginDialog,
        // while ll_chengji, ll_renzheng, ll_xuqi and ll_order only check that a uid string is
        // stored and show getDialog. A break inside a guard leaves the switch before any Intent is
        // built.
        switch (v.getId()) {
            case R.id.ll_work_plan:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, WorkPlanActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login://未登录跳转到登录界面，否则到个人信息
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    Log.e("TAG", "未登录");
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, MyInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_plan:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, MyPlanListActivity1.class);
                startActivity(intent);
                break;
            case R.id.ll_client:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, ClientListActivity1.class);
                startActivity(intent);
                break;
            // Settings and about open with no login check.
            case R.id.ll_setting:
                intent = new Intent(mContext, MySystemSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                intent = new Intent(mContext, AboutMeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_invite:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, MyInviteActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_chengji:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
                    DialogUtils.getDialog(mContext,"您还未登录,请先登录");
                } else {
                    intent = new Intent(mContext, ChengjiActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_renzheng:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
                    DialogUtils.getDialog(mContext,"您还未登录,请先登录");
                } else {
                    // Navigation waits on the authentication reply, which supplies the page
                    // address.
                    requestRzData();
                }

                break;
            case R.id.ll_money:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, MXybActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xuqi:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
                    DialogUtils.getDialog(mContext,"您还未登录,请先登录");
                } else {
                    intent = new Intent(mContext, XuqiActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_team:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, TeamActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order:
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
                    DialogUtils.getDialog(mContext,"您还未登录,请先登录");
                } else {
                    intent = new Intent(mContext, OrderListActivity.class);
                    // The order list receives the extra flag with the value one.
                    intent.putExtra("flag", "one");
                    startActivity(intent);
                }
                break;
            case R.id.ll_collect:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, CarListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_learn:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, MyLearnActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_car:

                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                intent = new Intent(mContext, MessageActivity1.class);
                startActivity(intent);
                break;
            case R.id.ll_tj:
                if (!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin, false)) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,请先登录");
                    break;
                }
                // The screen to open is chosen from the server reply in responseTjData, so nothing
                // opens until that reply arrives.
                requestTjData();
                break;
        }
    }

    /**
     * 获取推荐数据
     */
    private void requestTjData() {
        // Both callbacks dismiss the loading indicator, so it is hidden whether the request
        // succeeds or fails.
        showLoading(getString(R.string.request_network));
        Calendar c = Calendar.getInstance();    //获取当前时间
        // Calendar.MONTH counts from zero, hence the +1; in March MONTH is 2, so the string
        // becomes the year followed by -3, with no leading zero.
        String mDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);    //当前年-月
        OkHttpUtils.post().url("https://www.app.example/kb/v1/recommend/persom/directrec")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("date", mDate)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                dismissLoading();
                responseTjData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void responseTjData(String response) {
        // Any exception thrown while parsing or opening the screen is caught here and shows the
        // data_error toast.
        try {
            TjBean tjBean = JSONUtil.fromJson(response, TjBean.class, mContext);
            // A non-zero err stops navigation and shows the server's info text instead.
            if (tjBean.getErr() != 0) {
                ToastUtils.showToast(mContext, tjBean.getInfo());
                return;
            }
            //根据description选择页面
            String description = tjBean.getDescription();
            Intent intent = null;
            // description 1 selects MTjActivity and 2 selects MTjActivity1.
            if ("1".equals(description)) {
                intent = new Intent(mContext, MTjActivity.class);
            }
            if ("2".equals(description)) {
                intent = new Intent(mContext, MTjActivity1.class);
            }
            intent.putExtra("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""));
            // The title comes from the profile loaded by requestData, and is left out when that
            // load has not succeeded.
            if (mData != null && mData.getData() != null && !mData.getData().isEmpty()) {
                intent.putExtra("title", mData.getData().get(0).getName());
            }
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
        }

    }

    private void requestRzData() {
        // The indicator is hidden before parsing starts, so a parse failure shows the data_error
        // toast with no dialog left open.
        showLoading("正在请求中");
        OkHttpUtils.post().url("https://www.app.example/service/base/yun/user/config/authentication")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        dismissLoading();
                        try {
                            FlagBean data = JSONUtil.fromJson(response, FlagBean.class);
                            // With err 0 a screen opens only when the reply carries a non-empty
                            // url, which MemberRenzWvActivity receives as its url extra; an empty
                            // url leaves the user here with no message.
                            if (data.getErr() == 0) {
                                String url = data.getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(mContext, MemberRenzWvActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToast(mContext, data.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }



    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))) {
            requestData();
        }
    }

    /**
     * 请求个人信息
     */
    private void requestData() {
        // The kb parameter comes from KB.kbj keyed on the endpoint name user_info, and token is
        // the value stored under SpUtils key.
        OkHttpUtils.post().url("https://www.app.example/api/youbao/user_info")
                .addHeader("client", "android")
                .addParams("kb",KB.kbj("user_info", mContext))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        responseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void responseData(String response) {
        try {
            // mData is replaced before err is checked, so a failed reply still overwrites the
            // previous profile.
            mData = JSONUtil.fromJson(response, InforBean.class, mContext);
            if (mData.getErr() != 0) {
                // err 1304 is passed to DialogUtils.goLogin, and any other non-zero err returns
                // silently, leaving the header unchanged.
                if (mData.getErr() == 1304) {
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            // Only the first entry of the data list is used, and an empty name or mobile keeps the
            // label's current text instead of blanking it.
            if (!TextUtils.isEmpty(mData.getData().get(0).getName())) {
                mTvName.setText("" + mData.getData().get(0).getName());
            }
            if (!TextUtils.isEmpty(mData.getData().get(0).getMobile())) {
                mTvTel.setText(mData.getData().get(0).getMobile());
            }

            // Glide shows default_head when the avatar fails to load, and the avatar value is then
            // saved under SpUtils avatar whatever its content.
            Glide.with(mContext).load(mData.getData().get(0).getAvatar()).error(R.drawable.default_head).into(mIvIcon);
            SpUtils.getInstance(mContext).save(SpUtils.avatar, mData.getData().get(0).getAvatar());
        } catch (Exception e) {
        }
    }
}
