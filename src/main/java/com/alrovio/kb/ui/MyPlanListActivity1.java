/*
 * Lists the non-empty toUserName values from the user's plan books, sorted by pinyin, with a
 * letter side bar for jumping through them. requestData sends a GET with the stored uid in the
 * path and the search keyword as buyerName. On code 200, parseData hands the dataList to
 * sortBbrList, which builds SortModel entries through MyUtils.filledData4, sorts them with
 * PinyinComparator and installs a fresh SortAdapter3. The search key, the clear icon and onRestart
 * all call requestData again. Tapping a row opens MyPlanListActivity2 with that row's name.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.SortAdapter3;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.bean.MyPlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.sortlistview.PinyinComparator;
import com.alrovio.kb.weight.sortlistview.SideBar;
import com.alrovio.kb.weight.sortlistview.SortModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 我的计划书列表并排序
 */

public class MyPlanListActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.list_view)
    ListViewHeight mLv;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    private SortAdapter3 mAdapter;    //排序适配器 SortAdapter
    /**
     * Raw rows from the last code-200 response; sortBbrList reads them.
     */
    private List<MyPlanBean.DataBeanX.DataListBean> mDatas;
    /**
     * Raw list of DatasBean objects that carry only a name. It is rebuilt on each sort and passed
     * to MyUtils.filledData4.
     */
    private ArrayList mTempList;
    /**
     * Sent percent-encoded as buyerName. It is trimmed on search and reset to an empty string by
     * the clear icon.
     */
    private String mKeyWord = "";
    private List<SortModel> SourceDateList = new ArrayList<>();   //存放排序好的数据集合
    private PinyinComparator pinyinComparator;  //PinyinComparator ,用来根据名字排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_my_plan_list1);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("我的计划书");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mEtSearch.setHint("请输入投保人");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是搜索键
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();
                    requestData();
                    return true;
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // Shows the clear icon once there is text and sets its listener again on every
                // such change.
                if (search.length() > 0) {
                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTvDelete.setVisibility(View.GONE);
                            // The empty text fires afterTextChanged again, which does nothing
                            // because the length is 0.
                            mEtSearch.setText("");
                            mKeyWord = "";
                            requestData();
                        }
                    });
                }
            }
        });
        pinyinComparator = new PinyinComparator();
        sidebar.setTextView(dialog);
        // This first adapter has no rows. sortBbrList replaces it each time data arrives.
        mAdapter = new SortAdapter3(mContext);
        mLv.setAdapter(mAdapter);
        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置,  点击右侧快速索引跳转
                if (mAdapter != null) {
                    // The listener reads the mAdapter field when a letter is touched, so it uses
                    // whichever adapter sortBbrList installed last. A result of -1 means no entry
                    // starts with that letter, and the list does not move.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mLv.setSelection(position);
                    }
                }
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MyPlanListActivity2.class);
                // The position indexes SourceDateList, which is the same list given to the current
                // adapter.
                intent.putExtra("name", SourceDateList.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Coming back loads the list again, so a holder whose last plan book was deleted goes.
        super.onRestart();
        requestData();
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .get()
                .url("https://api.insure-app.example/rest/ebao/buyer/name/"+SpUtils.getInstance(mContext).getString(SpUtils.uid, "")+"?buyerName="+Uri.encode(mKeyWord))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        try {
                            // Malformed JSON, or a response missing its data, throws out of
                            // parseData and is turned into the data-error toast here.
                            parseData(response);
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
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
        MyPlanBean mData = JSONUtil.fromJson(response, MyPlanBean.class);
        // This endpoint reports success as code 200 and takes its message text from getErr.
        if (mData.getCode() == 200) {
            mDatas = mData.getData().getDataList();
            sortBbrList();
        } else {
            ToastUtils.showToast(mContext,mData.getErr());
            // For 1400/1401 the list loses its adapter and shows nothing. Any other failure code
            // leaves the previous rows on screen.
            if (mData.getCode()==1400||mData.getCode()==1401){
                mLv.setAdapter(null);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // 排序逻辑
    private void sortBbrList() {
        try {
            mTempList = new ArrayList();
            // Rows whose name is null or empty are skipped, and repeated names are kept. Rows
            // named "Li", "" and null give one entry.
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean dataBean = new DatasBean();
                if (!TextUtils.isEmpty(mDatas.get(i).getToUserName())) {
                    dataBean.setName(mDatas.get(i).getToUserName());
                    mTempList.add(dataBean);
                }
            }

            // 已经根据汉字的拼音排好序的数据集合
            SourceDateList = MyUtils.filledData4(mTempList);
            // Sorts in place, so SourceDateList and the adapter built from it share the same
            // order.
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new SortAdapter3(mContext, SourceDateList);
            mLv.setAdapter(mAdapter);
        } catch (Exception e) {
            // On failure, the adapter from the previous successful sort stays on screen.
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back bar is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
