/*
 * Claim-instructions screen that loads one record for the id passed in the intent. It shows the
 * record's name, phone, web text and logo, with an expandable list of grouped items below.
 * requestData posts the id together with the stored yun_id and third_cid. parseData fills the
 * header and, when the record has groups, installs LpsmAdapter. Tapping a child opens
 * LpsmActivity1 with the header values and that child's html code, and tapping the phone offers a
 * call once the data has loaded.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.LpsmAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.LpsmBean;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LpsmActivity extends BaseActivity {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.iv_icon)
    CircleImageView mIvIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_web)
    TextView mTvWeb;
    @Bind(R.id.elv_desc)
    ExpandableListView mLvBottom;

    /**
     * Set from the "id" extra in initIntent and sent as tool_mid; a missing extra becomes ""
     * rather than null.
     */
    private String id = "";
    /**
     * The record shown in the header; it stays null until parseData succeeds, which the phone
     * click checks.
     */
    private LpsmBean.DataBeanX dataBeanX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_lpsm);
    }

    @Override
    protected void initView() {
        mContext = this;
        initIntent();
        mTvTitle.setText("理赔说明");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the response arrives, or when the record has no phone, a toast is shown
                // instead of the call dialog.
                if (dataBeanX != null && dataBeanX.getTel() != null) {
                    CallUtil.callToDialog(mContext, dataBeanX.getTel());
                } else {
                    ToastUtils.showToast(mContext, "暂无电话");
                }
            }
        });
    }

    private void initIntent() {
        id = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure-app.example/api/you/compensate_tool_detail")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("compensate_tool_detail")) //密钥
                .addParams("tool_mid", id) //查询id
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                        // A failure here tells the user with a toast after hiding the indicator.
                        ToastUtils.showToast(mContext, "网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData runs before the indicator is hidden, so it stays visible while
                        // the header and list are filled.
                        parseData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // Any exception ends in the catch with the generic data error toast. Examples are an
            // empty data list at get(0), or a missing group or item.
            final LpsmBean mData = JSONUtil.fromJson(response, LpsmBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            dataBeanX = mData.getData().get(0);
            mTvName.setText(dataBeanX.getGroupName());
            mTvTel.setText(dataBeanX.getTel());
            mTvWeb.setText(dataBeanX.getWeb());
            // Glide shows default_head when the logo fails to load.
            Glide.with(mContext).load(dataBeanX.getLogo()).error(R.drawable.default_head).into(mIvIcon);
            // The list is set up only when the first record has at least one group; otherwise it
            // gets no adapter and no click listener.
            if (mData.getData().get(0).getData()!=null && mData.getData().get(0).getData().size()>0){
                // Passing null removes the list's default expand indicator.
                mLvBottom.setGroupIndicator(null);
                mLvBottom.setAdapter(new LpsmAdapter(mContext,mData.getData().get(0).getData()));
                mLvBottom.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        Intent intent = new Intent(mContext,LpsmActivity1.class);
                        intent.putExtra("icon",dataBeanX.getLogo());
                        intent.putExtra("name",dataBeanX.getGroupName());
                        intent.putExtra("tel",dataBeanX.getTel());
                        intent.putExtra("web",dataBeanX.getWeb());
                        // The html code is found by both positions; for example, group 1, child 0
                        // reads the first item of the second group.
                        intent.putExtra("code",mData.getData().get(0).getData().get(groupPosition).getItems().get(childPosition).getHtml_code());
                        startActivity(intent);
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
