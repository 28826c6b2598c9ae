/*
 * Lists a team's members for viewing and opens a detail screen for a tapped row, with a header
 * button leading to MAddMemberActivity. requestData posts the stored account ids and hands the
 * reply to parseData. parseData builds a new adapter and click listener from each successful
 * non-empty list. onRestart repeats the request when the screen comes back into view.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MTdtxcyAdapter1;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MTdtxcyActivity1 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Holds the latest parsed reply, including one whose err is nonzero, because it is assigned
     * before that check.
     */
    private MXybNean mData;
    private MTdtxcyAdapter1 adapter;

    private ArrayList<MXybNean.DataBean> select=new ArrayList<>();
    private String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtdtxcy1);

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("团队提现成员");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("新建成员");

    }

    @Override
    protected void onRestart() {
        // Coming back loads the list again, so members added in MAddMemberActivity appear.
        super.onRestart();
        requestData();
    }

    /**
     * Posts the same stored ids as MTdtxcyActivity, and missing ones are sent as "".
     */
    @Override
    protected void requestData() {
        // Both callbacks dismiss the loading indicator, so it closes on success and on failure,
        // while parsing happens only on success.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.app.example/service/third/teamMember/getTeamMembers")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, ""))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        dismissLoading();
                        parseData(response);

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
            // The whole body sits in a try with an empty catch, so malformed JSON or a null list
            // leaves the current adapter in place.
            mData = JSONUtil.fromJson(response, MXybNean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // Each successful non-empty load replaces the adapter and the listener, while an empty
            // or missing list keeps the rows from the previous load.
            if (mData.getData() != null && mData.getData().size() > 0) {
                final MXybNean shown = mData;
                // The list is handed to the adapter at construction, unlike MTdtxcyActivity, which
                // starts with an empty adapter and gives it data later.
                mLv.setAdapter(new MTdtxcyAdapter1(mContext, shown.getData()));
                mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(MTdtxcyActivity1.this.mContext, MMemberDetailActivity.class);
                        // The row is sent as a Parcelable under "data". The row is read from the
                        // list this adapter was built on.
                        intent.putExtra("data", (Parcelable) shown.getData().get(position));
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Only the back and add-member buttons are handled here; this screen has no confirm action and
     * sets no result.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right://成员添加
                intent = new Intent(mContext, MAddMemberActivity.class);
                startActivity(intent);
                break;
        }
    }

    
}
