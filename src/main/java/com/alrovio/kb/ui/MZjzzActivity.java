/*
 * Fetches a list of entries with name, mobile and id number from the server, lets the user filter
 * it by a keyword, and opens a tapped entry. initView wires the back row, the search box and its
 * clear button, and attaches an MZjzzAdapter to the list. requestData posts the saved ids plus
 * mKeyWord, and its callback hands the body to responseData, which fills the adapter. The search
 * action and the clear button share mKeyWord: each sets it and then calls requestData again.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.MZjzzAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.MzzBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MZjzzActivity extends BaseActivity {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;

    /**
     * Created in initView. A response must not reach responseData before initView has run, or
     * setData has no adapter.
     */
    private MZjzzAdapter mAdapter;
    /**
     * Sent as the "name" parameter; it starts empty, so a request made before any search sends an
     * empty name.
     */
    private String mKeyWord = "";
    private MzzBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_mzjzz);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("最近转账");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtSearch.setHint("请输入姓名/手机号");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);// 再次点击显示光标
            }
        });
        // Only the keyboard's search action is handled. The text is trimmed into mKeyWord, e.g. "
        // 138 " becomes "138". Returning true consumes the action; any other action returns false,
        // so default handling still runs.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    //进行搜索
                    mKeyWord = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }
        });
        // afterTextChanged only ever shows the clear button. It is hidden only by its own click,
        // and the listener is set again on each non-empty change.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                //当输入框不为空时
                if (str.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击清除按钮后，发送空字符串更新列表
                            mTvDelete.setVisibility(View.GONE);//清除按钮消失
                            // setText("") fires afterTextChanged with an empty string, and the
                            // length check then leaves the button hidden.
                            mEtSearch.setText("");//设置文本显示为空
                            //清除输入框内容后显示全部用户
                            mKeyWord = "";
                            requestData();
                        }
                    });
                }
            }
        });

        mAdapter = new MZjzzAdapter(mContext);
        mLv.setAdapter(mAdapter);
    }

    @Override
    protected void requestData() {
        // eid and uid fall back to empty strings when nothing is saved, while yun_id and third_cid
        // fall back to fixed defaults. Each call rereads these values from SpUtils.
        OkHttpUtils
                .post()
                .url("https://www.app.example/service/third/transfer/allHistoryByNameOrPhone")
                .addHeader("client", "android")
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", mKeyWord)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        // dismissLoading runs after responseData returns, including when
                        // responseData shows an error toast and returns early.
                        Log.e("TAG", response.toString());
                        responseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the list keeps its previous rows; only the log and the
                        // loading dismissal happen.
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }
                });
    }

    private void responseData(String response) {
        // A null result passes both checks below without effect, so the list stays unchanged.
        final MzzBean mData = JSONUtil.fromJson(response, MzzBean.class);
        // A non-zero err means failure and the list is not touched. With err 0 and data present
        // the list is filled; with err 1 only the info toast appears.
        if (mData != null && mData.getErr()!=0) {
            ToastUtils.showToast(mContext,mData.getInfo());
            return;
        }

        if (mData != null &&mData.getData()!= null) {
            mAdapter.setData(mData.getData());
            mAdapter.notifyDataSetChanged();
            // The listener captures this response's mData, so a position is looked up in the list
            // just passed to the adapter. Tapping the third row, for example, sends data.get(2)'s
            // values under "name", "moblie" and "idnumber".
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, MZzActivity1.class);
                    intent.putExtra("name",mData.getData().get(position).getName());
                    intent.putExtra("moblie",mData.getData().get(position).getMobile());
                    intent.putExtra("idnumber",mData.getData().get(position).getIdNumber());
                    startActivity(intent);
                }
            });
        }
    }
}
