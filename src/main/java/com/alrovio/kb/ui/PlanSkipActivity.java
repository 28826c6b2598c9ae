/*
 * Shows a short screen before the plan-making screen opens. It reads a plan id from the launching
 * intent and posts it, together with the stored user id, to the backend. From the reply it shows
 * the plan title and the recipient's initial with an honorific. After a successful reply, a
 * three-second countdown runs and then opens MakePlanDetailActivity and closes this screen;
 * tapping the skip area does the same at once. The timer is created in initView and is used by
 * parseData, onClick and onDestroy, so initView must run before any of them. dataBean is filled by
 * the network reply and read by both navigation paths.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.PlanDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ShareUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PlanSkipActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvRight;
    @Bind(R.id.ftv_top_right1)
    FontTextView mTvRight1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rl_skip)
    RelativeLayout mRlSkip;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * Started only after a reply with err 0. It is cancelled when the user skips and when the
     * activity is destroyed.
     */
    private CountDownTimer timer;
    /**
     * Never null: it is an empty string when the intent has no "pid" extra.
     */
    private String mPlanId = "";
    /**
     * Holds the first entry of the reply's data list. It stays null until a reply is parsed, so
     * both navigation paths check it before use.
     */
    private PlanDetailBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_clause_plan_skip);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("制作计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.share);
        mTvRight.setOnClickListener(this);
        initIntent();
        mTvRight1.setVisibility(View.VISIBLE);
        mTvRight1.setText(R.string.star);
        mTvRight1.setOnClickListener(this);

        mRlSkip.setOnClickListener(this);
        // The timer runs for 3000 ms in 1000 ms steps. Each tick shows whole seconds left,
        // truncated by integer division; for example, 2995 ms left shows "2".
        timer = new CountDownTimer(3000, 1000) {
            //按照总毫秒数和需要减去的毫秒数作为参数，实现onTick,onFinsh方法
            @Override
            public void onTick(long millisUntilFinished) {//表示计时正在倒计
                Log.d("TAG", "onTick" + "  " + millisUntilFinished / 1000);//打印看一下倒计时是否为正常
                mTvTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {//表示计时倒计时结束
                Log.d("TAG", "onFinish" + " -- " + "倒计时结束");
                Intent intent = new Intent(mContext, MakePlanDetailActivity.class);
                // dataBean can still be null here. parseData starts the timer before it reads the
                // first data entry, so if that read throws, the countdown still finishes and the
                // intent is sent without extras.
                if (dataBean != null) {
                    intent.putExtra("title", "" + dataBean.getTitle());
                    intent.putExtra("mPlanId", mPlanId);
                }
                startActivity(intent);
                // Finishing here means pressing back on the detail screen does not return to this
                // countdown.
                finish();
            }
        };

    }

    private void initIntent() {
        // Reads the "pid" extra. A missing or empty extra becomes "".
        mPlanId = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
    }

    @Override
    protected void requestData() {
        // Posts the stored uid, which is empty when none is stored, and the plan id. The loading
        // indicator is dismissed both on success and on error.
        OkHttpUtils.post().url("https://www.app-backend.example/api/kuai/get_book")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("plan_id", mPlanId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                parseData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void parseData(String response) {
        try {
            PlanDetailBean mData = JSONUtil.fromJson(response, PlanDetailBean.class, mContext);
            // A nonzero err shows the server's info message and returns before the timer starts.
            // The user then stays on this screen until they tap skip or back.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // A reply that comes after the user left starts no countdown.
            if (!isFinishing()) {
                timer.start();
            }
            // Only the first element is used. An empty or null list throws, and the catch below
            // shows the data-error toast, but the timer is already running by then.
            dataBean = mData.getData().get(0);
            mTvTitle.setText("" + dataBean.getTitle());
            // Keeps only the first character of the recipient's name. A sex value of 1 adds "先生";
            // any other value adds "女士". An empty name throws into the catch.
            String substring = dataBean.getSendee_name().substring(0, 1);
            Log.e("TAG", substring);
            int sendee_sex = dataBean.getSendee_sex();
            if (sendee_sex == 1) {
                substring = substring + "先生";
                mTvName.setText(substring);
            } else {
                substring = substring + "女士";
                mTvName.setText(substring);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_top_right:
                // Shares the app name as both title and text, along with the site address.
                ShareUtils.share(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.app_name), "www.app-backend.example");
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.rl_skip:
                // Unlike the countdown path, this always puts mPlanId, even when no reply has
                // arrived yet.
                Intent intent = new Intent(mContext, MakePlanDetailActivity.class);
                if (dataBean != null) {
                    intent.putExtra("title", "" + dataBean.getTitle());
                }
                intent.putExtra("mPlanId", mPlanId);
                startActivity(intent);
                // Cancelling stops onFinish from opening a second detail screen after this one has
                // already opened it.
                timer.cancel();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from starting the detail screen after this
        // activity has been destroyed.
        timer.cancel();
    }
}
