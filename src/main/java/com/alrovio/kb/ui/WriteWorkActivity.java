/*
 * Lets the user type work content, pick submitters on a chooser screen and post both to the
 * server. The chooser is started for result with code 116; onActivityResult stores the returned
 * list and flag and redraws the submitter grid, where tapping an entry offers to remove it. The
 * submit button checks the text and, unless the flag is "1", a non-empty selection.
 * requestSaveData then posts the form, and parseSaveData closes the screen on success.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CommitAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ClientBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
   
* 显示新建
*/
public class WriteWorkActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    /**
     * Read from the launching intent's "flag" extra and sent unchanged as the "type" parameter. It
     * is null when the extra is absent.
     */
    private String flag = "";

    @Bind(R.id.gv)
    GridViewHeight gv;
    /**
     * Submitters chosen on the chooser screen. It is null until the first result arrives, replaced
     * wholesale by each result, and shrunk by removals in the grid.
     */
    private ArrayList<ClientBean.DataBean> select;
    @Bind(R.id.tv_add)
    FontTextView mTvAdd;
    @Bind(R.id.et_content)
    EditText mEtContent;

    /**
     * Set from the result's "flag" extra. The value "1" lets submission go ahead without any
     * selected submitters.
     */
    private String mChoosePeople = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {

        setContentView(R.layout.activity_write_work);
    }

    @Override
    protected void initView() {

        mContext = this;
        flag = getIntent().getStringExtra("flag");
        mTvTitle.setText("写计划");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("提交");
        mTvAdd.setOnClickListener(this);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Removal is offered only while the list holds entries. position indexes select
                // directly because the grid adapter is built from this same list.
                if (select.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确定删除此提交人");
                    builder.setCancelable(false);
                    // The negative button carries the confirming label and performs the removal,
                    // while the positive one only dismisses the dialog.
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select.remove(position);
                            // A new adapter is set instead of notifying the old one, so the grid
                            // redraws from the shortened list.
                            gv.setAdapter(new CommitAdapter(mContext,select));
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                }
            }
        });

    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
                // On a first visit, or after every entry was removed, no "select" extra is sent to
                // the chooser.
                if (select != null && select.size() > 0) {
                    intent.putParcelableArrayListExtra("select", select);
                }
                startActivityForResult(intent, 116);
                break;

            case R.id.tv_top_right:
                // The text is trimmed before the empty check, so whitespace-only content is
                // rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入工作内容");
                    return;
                }
                // Flag "1" skips the submitter check. Any other value, including the empty
                // default, needs at least one selected submitter.
                if ("1".equals(mChoosePeople)) {



                } else {
                    if (select == null || select.size() == 0) {
                        ToastUtils.showToast(mContext, "添加提交人");
                        return;
                    }
                }
                requestSaveData();
                break;
        }
    }


    /**
     * 保存数据
     */
    private void requestSaveData() {
        // Joins submitter ids with a comma after each one, so ids 7 and 9 become "7,9," and an
        // empty list gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < select.size(); i++) {
            sb.append(select.get(i).getEid()).append(",");
        }
        // The loading indicator opened here is closed in both the response and the error callback.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insure-app.example/api/youbao/create_log")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("create_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("submitter_eid", sb.toString())
                .addParams("content", mEtContent.getText().toString().trim())
                .addParams("type", flag)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseSaveData(response);
                dismissLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    private void parseSaveData(String response) {
        try {
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            // A non-zero err shows the server's info text and keeps the screen open; zero shows a
            // success toast and closes it.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            } else {
                ToastUtils.showToast(mContext,"保存成功");
               finish();
            }
        } catch (Exception e) {
            // Malformed or unexpected JSON ends here with a generic data-error toast, and the
            // screen stays open.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, so a chooser closed without
        // returning data leaves the earlier selection untouched.
        if (data != null && requestCode == 116) {
            select = data.getParcelableArrayListExtra("select");
            // 选择提交人数表明
            mChoosePeople =data.getStringExtra("flag");
            Log.e("TAG","select--"+select.toString());
            gv.setAdapter(new CommitAdapter(mContext, select));

        }
    }
}
