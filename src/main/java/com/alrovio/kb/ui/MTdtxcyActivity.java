/*
 * Shows a team's member list fetched from the server and returns the members whose rows are marked
 * selected to the caller. The caller may pass members chosen earlier under "select". Each load in
 * onResume posts the stored account ids, and parseData marks the rows whose id matches one of
 * them. A row's state lives in its bean's select field as "1" or "0", which the select-all box,
 * the adapter and the confirm button all share. Confirming copies the marked rows and finishes
 * with result code 119.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MTdtxcyAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MTdtxcyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Last reply with err 0; stays null until such a reply arrives, which is what the select-all
     * box and the confirm button check for.
     */
    private MXybNean mData;
    private MTdtxcyAdapter adapter;

    /**
     * Members to preselect, taken from the starting intent; it is rebuilt from the marked rows
     * only when confirming.
     */
    private ArrayList<MXybNean.DataBean> select=new ArrayList<>();
    /**
     * Set to "1" when a load fails with err 1400 and sent back under "flag"; otherwise it stays
     * empty.
     */
    private String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mtdtxcy);

    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("团队提现成员");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        mTvRight.setText("新建成员");
        // A missing extra yields null, which is replaced by an empty list so parseData and the
        // confirm handler can call size() and clear() on it.
        select = getIntent().getParcelableArrayListExtra("select");
        if (select==null){
            select=new ArrayList<>();
        }
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a loaded non-empty list there are no rows to mark, so the handler only
                // shows a message.
                if (mData == null || mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "无法选择");
                    return;
                }
                if (isChecked) {
                    Log.e("TAG", "xuanz");
                    for (int i = 0; i < mData.getData().size(); i++) {

                        mData.getData().get(i).setSelect("1");
                    }


                } else {
                    Log.e("TAG", "no");
                    for (int i = 0; i < mData.getData().size(); i++) {
                        mData.getData().get(i).setSelect("0");
                    }
                }
                // The adapter gets the same bean objects back, so the changed flags appear after
                // the refresh.
                adapter.setData(mData.getData());
                adapter.notifyDataSetChanged();

            }
        });
        adapter = new MTdtxcyAdapter(mContext);
        mLv.setAdapter(adapter);
    }

    @Override
    protected void requestData() {


    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list after returning from MAddMemberActivity.
        // Preselection is redone from select, so marks made on screen but not yet confirmed give
        // way to the fresh reply's rows.
        super.onResume();    requestDatas();

    }

    private void requestDatas() {
        // Both callbacks dismiss the loading indicator, so it closes on success and on failure;
        // any of the four stored ids that is absent is sent as "".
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
        // Everything in the try, JSON parsing included, is silenced by the empty catch, so a
        // malformed reply leaves the screen unchanged.
        try {
            MXybNean data = JSONUtil.fromJson(response, MXybNean.class);
            // A nonzero err shows the server's info text and keeps the previous mData and rows.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                if (data.getErr()==1400){
                    flag="1";
                }
                return;
            }
            mData = data;
            // A reply with a missing or empty list leaves the adapter showing whatever it had
            // before.
            if (mData.getData() != null && mData.getData().size() > 0) {
                if (select.size()>0){
                    // Marks a row when its id equals the id of any member in select. For example,
                    // select ids ["7"] against row ids ["3","7"] sets row "7" to "1" and leaves
                    // row "3" as parsed.
                    for (int i=0;i<select.size();i++){
                        for (int j=0;j<mData.getData().size();j++){
                            if (select.get(i).getId().equals(mData.getData().get(j ).getId())){
                                mData.getData().get(j).setSelect("1");
                            }
                        }
                    }
                }

                adapter.setData(mData.getData());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }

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
            case R.id.tv_sure://成员确定
                 // select is emptied before collecting, so it holds only the rows marked now. If
                 // none are marked it stays empty, and later reloads preselect nothing.
                 select.clear();
                if (mData != null && mData.getData() != null) {
                    for (int i=0;i<mData.getData().size();i++){
                        if ("1".equals(mData.getData().get(i).getSelect())){
                            // Each marked row is copied into a new bean built from only its id,
                            // name, bank account, bank name, cloud salary account id and mobile.
                            select.add(new MXybNean.DataBean(mData.getData().get(i).getId(),
                                    mData.getData().get(i).getName(),
                                    mData.getData().get(i).getBankAccount(),
                                    mData.getData().get(i).getBankName(),
                                    mData.getData().get(i).getCloudSalaryAccoutId(),
                                    mData.getData().get(i).getMobile()));
                        }
                    }
                }
                // With no marked rows the activity stays open and sets no result.
                if (select.size()==0){
                    ToastUtils.showToast(mContext, "还未添加");
                    return;
                }
                 intent = new Intent();
                intent.putParcelableArrayListExtra("select",select);
                intent.putExtra("flag",flag);
                // The caller receives the chosen members under "select" and the error flag under
                // "flag" with result code 119.
                setResult(119,intent);
                finish();
                break;
        }
    }

    
}
