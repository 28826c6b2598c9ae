/*
 * Collects up to three policy search criteria and hands the results to OrderListActivity. Each
 * EditText has a TextWatcher that shows its clear icon while the field holds text and hides it
 * when the field is empty. The activity's own onClick handles the back area and the search button.
 * A search needs at least one non-blank field; requestSaveData then posts the trimmed values and,
 * on success, starts OrderListActivity with the result rows in the "list" extra.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.OrderBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLLBack;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.et_order)
    EditText mEtOrder;
    @Bind(R.id.et_pople)
    EditText mEtPople;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.ftv_delete3)
    FontTextView mTvDelete3;
    @Bind(R.id.ftv_delete2)
    FontTextView mTvDelete2;
    @Bind(R.id.ftv_delete1)
    FontTextView mTvDelete1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_order_search);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("订单列表");
        // The back area and the search button both go to this activity's onClick, which tells them
        // apart by view id.
        mLLBack.setOnClickListener(this);
        mLLBack.setVisibility(View.VISIBLE);
        mTvLogin.setOnClickListener(this);
        mEtOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear icon's own setText(""), which
                // therefore hides the icon again. A new click listener is set on each non-empty
                // edit and replaces the previous one, so only one listener is active.
                if (editable.toString().length() > 0) {
                    mTvDelete1.setVisibility(View.VISIBLE);
                    mTvDelete1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mEtOrder.setText("");
                        }
                    });
                } else {
                    mTvDelete1.setVisibility(View.GONE);
                }
            }
        });
        // Same show-and-clear pattern for the second field, paired with mTvDelete2.
        mEtPople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    mTvDelete2.setVisibility(View.VISIBLE);
                    mTvDelete2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mEtPople.setText("");
                        }
                    });
                } else {
                    mTvDelete2.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern for the third field, paired with mTvDelete3.
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    mTvDelete3.setVisibility(View.VISIBLE);
                    mTvDelete3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mEtNum.setText("");
                        }
                    });
                } else {
                    mTvDelete3.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_login:
                // All three fields are trimmed before the check, so input of only spaces counts as
                // empty. In that case a toast asks for criteria and no request is sent.
                if (TextUtils.isEmpty(mEtOrder.getText().toString().trim()) && TextUtils.isEmpty(mEtNum.getText().toString().trim()) && TextUtils.isEmpty(mEtPople.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入查询条件");
                    return;
                }
                requestSaveData();
                break;
            default:
                break;

        }
    }

    //搜索
    private void requestSaveData() {
        // Sends the trimmed fields as policy_num, con_name and con_num, with empty fields as blank
        // strings. It also sends the KB.kbj result for "policy_search" as kb, the stored uid and
        // token, and yun_id and third_cid with fixed fallbacks. The loading dialog shown here is
        // dismissed in both onError and onResponse.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.insurer.example/rest/ebao/api/v1/policy/search")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("policy_search"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("policy_num", "" + mEtOrder.getText().toString().trim())
                .addParams("con_name", "" + mEtPople.getText().toString().trim())
                .addParams("con_num", "" + mEtNum.getText().toString().trim())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and closes the dialog; the user gets no
                        // message.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        dismissLoading();
                        try {
                            OrderBean mData = JSONUtil.fromJson(response, OrderBean.class);
                            // A non-zero err shows the server's info text and returns, so no list
                            // screen opens; code 1304 also opens the login dialog.
                            if (mData.getErr() != 0) {
                                ToastUtils.showToast(mContext, mData.getInfo());
                                if (mData.getErr() == 1304) {
                                    DialogUtils.goLogin(mContext);
                                }
                                return;
                            }

                            // getData must return an ArrayList of Parcelable rows for this cast to
                            // succeed. OrderListActivity reads the rows back under the same "list"
                            // key. An empty result still opens the list screen, which then sets no
                            // adapter and hides its search button.
                            Intent intent = new Intent(mContext, OrderListActivity.class);
                            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mData.getData());
                            startActivity(intent);

                        } catch (Exception e) {
                            // Parse errors and a failed cast above both end here with a
                            // parse-failure toast.
                            Log.e("TAG", e.toString());
                            ToastUtils.showToast(mContext, "数据解析失败");
                        }
                    }
                });
    }
}
