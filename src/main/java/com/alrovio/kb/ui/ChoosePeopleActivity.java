/*
 * Lets the user pick submitters from a list supplied by the server and returns the picks to the
 * calling screen. initView takes any earlier picks from the select extra. requestData posts the
 * session fields, and parseData marks returned entries whose eid matches an earlier pick before
 * filling ChoosePeopleAdapter. A check-all box flips every entry's select flag, and the add button
 * collects the flagged entries. Every exit returns select and flag with result code 116.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ChoosePeopleAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 选择提交人
 */

public class ChoosePeopleActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Last parsed reply. Its DataBean list is both the adapter's data and where the select flags
     * live, so check-all and the add button both read it.
     */
    private ClientBean mData;//数据
    private ChoosePeopleAdapter adapter;
    /**
     * Picks handed back to the caller. The list starts as the incoming extra and is rebuilt only
     * by the add button.
     */
    private ArrayList<ClientBean.DataBean> select = new ArrayList<>();//选中的
    /**
     * Becomes 1 when the server answers with err 1400, and is returned with every result;
     * otherwise it stays empty.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_people);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("选择提交人");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("添加");

        // The caller may omit the extra. The lookup then gives null, and an empty list is used
        // instead so that later size checks work.
        select = getIntent().getParcelableArrayListExtra("select");
        if (select == null)
            select = new ArrayList<>();

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With no loaded entries the toggle only shows a toast, and the box itself stays
                // in its new state.
                if (mData == null || mData.getData() == null || mData.getData().size() == 0) {
                    ToastUtils.showToast(mContext, "无法选择");
                    return;
                }
                // Select flags are strings. Checking sets every entry to 1 and unchecking sets
                // every entry to 0, overwriting single picks; with three entries, checking and
                // then pressing add returns all three.
                if (b) {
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
                adapter.setData(mData.getData());
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter is created after the listener is attached. The listener runs only on a user
        // toggle, which comes after initView has returned.
        adapter = new ChoosePeopleAdapter(mContext);
        mLv.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance-app.example/api/youbao/get_log_submitter")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("get_log_submitter"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, ""))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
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
            // An error reply returns before the list is touched, so the adapter keeps its previous
            // contents.
            mData = JSONUtil.fromJson(response, ClientBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400)
                    flag = "1";
                return;
            }
            //列表
            if (mData.getData() != null && mData.getData().size() > 0) {
                // Pre-marks earlier picks by eid. If select holds eid A and the reply has A and B,
                // A gets 1 and B keeps the flag it came with.
                if (select.size() > 0) {
                    for (int i = 0; i < select.size(); i++) {
                        for (int j = 0; j < mData.getData().size(); j++) {
                            if (select.get(i).getEid().equals(mData.getData().get(j).getEid()))
                                mData.getData().get(j).setSelect("1");
                        }
                    }
                }
                adapter.setData(mData.getData());
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                // The back arrow returns select unchanged: the incoming picks, unless the add
                // button has cleared them.
                Intent intent1 = new Intent();
                intent1.putParcelableArrayListExtra("select", select);
                intent1.putExtra("flag", flag);
                setResult(116, intent1);
                finish();
                break;
            case R.id.tv_top_right:
                // select is cleared before counting, so after an empty attempt a later back exit
                // returns an empty list rather than the original picks.
                select.clear();
                if (mData != null && mData.getData() != null) {
                    for (int i = 0; i < mData.getData().size(); i++) {
                        // Only eid and name are copied into each returned entry.
                        if ("1".equals(mData.getData().get(i).getSelect()))
                            select.add(new ClientBean.DataBean(mData.getData().get(i).getEid(), mData.getData().get(i).getName()));
                    }
                }
                // With nothing flagged, the screen stays open and shows a toast.
                if (select.size() == 0) {
                    ToastUtils.showToast(mContext, "还未添加");
                    return;
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("select", select);
                intent.putExtra("flag", flag);
                setResult(116, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the back arrow and consumes the event. Other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("select", select);
            intent.putExtra("flag", flag);
            setResult(116, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
