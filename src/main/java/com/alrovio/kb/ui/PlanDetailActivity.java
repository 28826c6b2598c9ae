/*
 * Shows one work-plan log entry and lets the user delete it or comment on it. initView reads the
 * "id" and "flag" extras and wires the click listeners. requestData posts the id to the detail
 * endpoint, and parseData fills the submitter grid, the log list, the three count labels and the
 * comment panel. parseData also keeps the first data element in dataBean, which the three tab
 * clicks reuse to swap the adapter in mGvMark, so those clicks do nothing until a load has
 * succeeded. A successful comment calls requestData again to refresh, and a successful delete
 * finishes the activity.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CommitAdapter;
import com.alrovio.kb.adapter.MarkAdapter;
import com.alrovio.kb.adapter.PalnAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.WorkDetailBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.ListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.gv_people)
    GridViewHeight mGvPeople;
    @Bind(R.id.tv_mark)
    TextView mTvMark;
    @Bind(R.id.tv_read)
    TextView mTvRead;
    @Bind(R.id.tv_noread)
    TextView mTvNoread;
    @Bind(R.id.lv_client)
    ListViewHeight mLvClient;
    @Bind(R.id.gv_mark)
    GridViewHeight mGvMark;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.et_login)
    EditText mETLogin;
    @Bind(R.id.ll_comment)
    LinearLayout mLLComment;
    @Bind(R.id.ftv_top_right)
    FontTextView mTvDelete;
    /**
     * Log id from the intent. It is never null, because a missing extra becomes "". All three
     * requests send it as log_id.
     */
    private String id = "";
    /**
     * Set to "1" when opened with flag "my" and to "2" otherwise. Only the delete request sends
     * it, as cate.
     */
    private String mCate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_plan_detail);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("工作计划");
        mLlBack.setVisibility(View.VISIBLE);
        mTvDelete.setText(getString(R.string.delete3));
        mTvDelete.setVisibility(View.VISIBLE);
        mTvDelete.setOnClickListener(this);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvNoread.setOnClickListener(this);
        mTvRead.setOnClickListener(this);
        mTvMark.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        // A null or empty extra becomes "", so addParams later never receives null for log_id.
        id = (TextUtils.isEmpty(getIntent().getStringExtra("id"))) ? "" : getIntent().getStringExtra("id");
        String flag = (TextUtils.isEmpty(getIntent().getStringExtra("flag"))) ? "" : getIntent().getStringExtra("flag");
        // Only the exact value "my" hides the comment box and picks category "1". Any other flag,
        // including a missing one, shows the box and picks "2".
        if ("my".equals(flag)) {
            mLLComment.setVisibility(View.GONE);
            mCate = "1";
        } else {
            mLLComment.setVisibility(View.VISIBLE);
            mCate = "2";
        }


    }

    /**
     * Shows the loading dialog and posts the detail request. Both callbacks dismiss the dialog
     * again. Inside the callbacks, the int parameter id shadows the field id.
     */
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        // uid and token fall back to "" when not stored, while yun_id and third_cid fall back to
        // fixed default values.
        OkHttpUtils.post().url("https://www.insurance-app.example/api/youbao/my_job_deatil")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("my_job_deatil"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("log_id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // parseData catches its own exceptions, so dismissLoading on the next line
                        // runs even when the response cannot be parsed.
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


    /**
     * Stays null until parseData succeeds once. Each tab case in onClick checks it before use.
     */
    private WorkDetailBean.DataBean dataBean;

    /**
     * A nonzero err shows the server's info text and leaves the views unchanged. Any exception is
     * caught and reported with the data_error toast. That covers a null parse result and an empty
     * data list, where get(0) throws.
     */
    private void parseData(String response) {
        try {
            WorkDetailBean mdata = JSONUtil.fromJson(response, WorkDetailBean.class);
            if (mdata.getErr() != 0) {
                ToastUtils.showToast(mContext, mdata.getInfo());
            } else {
                dataBean = mdata.getData().get(0);
                // The log and submitter adapters are only replaced when their list has entries. On
                // a reload that returns an empty list, the previous adapter stays on screen.
                if (mdata.getData().get(0).getLog().size() > 0) {
                    mLvClient.setAdapter(new PalnAdapter(mContext, mdata.getData().get(0).getLog()));
                }
                if (mdata.getData().get(0).getSubmitter().size() > 0) {
                    mGvPeople.setAdapter(new CommitAdapter(mContext, mdata.getData().get(0).getSubmitter()));
                }
                // Each label is a fixed prefix, a space and the server count. For example,
                // comment_count 3 gives the comments label ending in " 3".
                mTvMark.setText("评论 " + mdata.getData().get(0).getComment_count());
                mTvRead.setText("已读 " + mdata.getData().get(0).getIs_read_count());
                mTvNoread.setText("未读 " + mdata.getData().get(0).getNo_read_count());
                // After every successful load the panel shows the comment list in one column, the
                // same view the tv_mark tab produces.
                mGvMark.setNumColumns(1);
                mGvMark.setAdapter(new MarkAdapter(mContext, dataBean.getLog_comment(), "1"));
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The back button has its own listener, so it never
        // reaches this method.
        switch (view.getId()) {
            case R.id.ftv_top_right://删除
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除此笔记吗");
                // Without cancel-on-outside or back-key dismissal, only the two buttons can close
                // the dialog.
                builder.setCancelable(false);
                // The confirm label sits on the negative button and the cancel label on the
                // positive one. Only the confirm button triggers the delete request.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteData();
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
                break;

            case R.id.tv_login://评论
                // The trimmed input is checked, so text made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(mETLogin.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请先评论");
                } else {
                    requestCommentData();
                }
                break;
            case R.id.tv_mark:
                // Tabs are ignored before the first successful load because dataBean is still
                // null.
                if (dataBean == null) break;
                mTvMark.setTextColor(getResources().getColor(R.color.blue));
                mTvRead.setTextColor(getResources().getColor(R.color.text_color1));
                mTvNoread.setTextColor(getResources().getColor(R.color.text_color1));
                // Comments use one column, while the read and unread tabs below switch to six
                // columns of people. The selected tab is shown by turning its label blue and the
                // other two back to text_color1.
                mGvMark.setNumColumns(1);
                mGvMark.setAdapter(new MarkAdapter(mContext, dataBean.getLog_comment(), "1"));
                break;
            case R.id.tv_read:
                if (dataBean == null) break;
                mTvMark.setTextColor(getResources().getColor(R.color.text_color1));
                mTvRead.setTextColor(getResources().getColor(R.color.blue));
                mTvNoread.setTextColor(getResources().getColor(R.color.text_color1));
                mGvMark.setNumColumns(6);
                mGvMark.setAdapter(new CommitAdapter(mContext, dataBean.getIs_reader(), "1"));
                break;
            case R.id.tv_noread:
                if (dataBean == null) break;
                mTvMark.setTextColor(getResources().getColor(R.color.text_color1));
                mTvRead.setTextColor(getResources().getColor(R.color.text_color1));
                mTvNoread.setTextColor(getResources().getColor(R.color.blue));
                mGvMark.setNumColumns(6);
                mGvMark.setAdapter(new CommitAdapter(mContext, dataBean.getNo_reader(), 1));
                break;

        }
    }

    /**
     * Unlike the other two requests, this one also sends mCate as cate, which depends on how the
     * screen was opened.
     */
    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurance-app.example/api/youbao/del_log")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("del_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("log_id", id)
                .addParams("cate", mCate)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            // Uses the three-argument fromJson overload that also takes the
                            // context, unlike the detail and comment parsers.
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);

                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "操作成功");
                                // On success the screen closes. The finally block still dismisses
                                // the loading dialog afterwards, as it does on the error and
                                // exception paths.
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * The comment sent is the trimmed text read when the request is built. onClick has already
     * checked that it is not empty.
     */
    private void requestCommentData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurance-app.example/api/youbao/comment_log")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("comment_log"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("log_id", id)
                .addParams("comment", mETLogin.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            WorkDetailBean mdata = JSONUtil.fromJson(response, WorkDetailBean.class);
                            // The dialog is dismissed here only on failure. On success requestData
                            // shows it again and its own callbacks dismiss it.
                            if (mdata.getErr() != 0) {
                                dismissLoading();
                                ToastUtils.showToast(mContext, mdata.getInfo());
                            } else {
                                ToastUtils.showToast(mContext, "评论成功");
                                InputMethodManager imm = (InputMethodManager) mETLogin.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // getCurrentFocus() can return null. The resulting exception lands
                                // in the catch below, which then leaves the input text and the
                                // list unrefreshed.
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                mETLogin.setText("");
                                // reload the plan so the new comment shows up
                                requestData();
                            }
                        } catch (Exception e) {
                            // A response that fails to parse only closes the dialog and shows no
                            // message, unlike parseData and the delete handler.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

}
