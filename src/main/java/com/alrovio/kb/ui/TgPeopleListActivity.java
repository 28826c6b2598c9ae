/*
 * Shows a searchable list of people returned by the deposit_applicant endpoint, sorted with
 * PinyinComparator into a ListView with a letter side bar, and opens TgListActivity for the tapped
 * person's id_number. onResume, a submitted search and the clear icon all call requestData, which
 * posts the current mKeyWord as name. parseData stores the rows in mDatas, and sortBbrList turns
 * them into sorted SortModel entries and installs a fresh SortAdapter3. Item clicks index
 * SourceDateList by position, so it must hold rows in the same order the adapter shows.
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
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.SortAdapter3;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.bean.TgPeopleBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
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

public class TgPeopleListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ftv_delete)
    FontTextView mTvDelete;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    private SortAdapter3 mAdapter;
    @Bind(R.id.list_view)
    ListViewHeight mLv;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    private List<TgPeopleBean.DataBean> mDatas;
    /**
     * Empty until a search is submitted; the clear icon sets it back to empty.
     */
    private String mKeyWord = "";
    /**
     * Raw list holding the DatasBean copies built in sortBbrList before MyUtils.filledData5
     * converts them.
     */
    private ArrayList mTempList;
    private PinyinComparator pinyinComparator;
    /**
     * Sorted rows behind the adapter on screen; it is replaced together with the adapter so click
     * positions keep matching.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_people_list);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("保单托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setText("新建");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mEtSearch.setHint("请输入投保人");
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action sends a request, using the trimmed text;
                // typing alone does not filter the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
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

                String tempString = s.toString();

                // The clear icon is shown and wired only when text is non-empty, and it is hidden
                // again only when the icon itself is tapped, not when the text is deleted by hand.
                if (tempString.length() > 0) {

                    mTvDelete.setVisibility(View.VISIBLE);
                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTvDelete.setVisibility(View.GONE);
                            mEtSearch.setText("");
                            mKeyWord = "";
                            // Clearing reloads the list with an empty keyword.
                            requestData();
                        }
                    });
                }
            }

        });

        pinyinComparator = new PinyinComparator();
        sidebar.setTextView(dialog);

        // A context-only adapter stands in until the first successful response, when sortBbrList
        // replaces it.
        mAdapter = new SortAdapter3(mContext);
        mLv.setAdapter(mAdapter);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // Finds the first row in the touched letter's section; -1 means no row has it,
                    // and the list is left where it is.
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

                Intent intent = new Intent(mContext, TgListActivity.class);
                // Concatenating with "" makes the value a String, so a null id_number arrives as
                // the text "null"; TgListActivity uses it as its filter.
                intent.putExtra("id_number", "" + SourceDateList.get(position).getId_number());
                startActivity(intent);


            }
        });

    }

    /**
     * Posts mKeyWord as name with the stored uid and token, and yun_id and third_cid fall back to
     * fixed defaults. On error only the indicator is dismissed, and the current list stays.
     */
    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post()
                .url("https://www.insurance.example/api/youbao/deposit_applicant")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("deposit_applicant"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", mKeyWord)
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


    /**
     * err 0 stores the rows and rebuilds the sorted list, 1304 opens the login flow, and 1400 or
     * 1401 detach the adapter so the list shows nothing. Any other err only shows the server's
     * info text.
     */
    private void parseData(String response) {

        try {

            TgPeopleBean mData = JSONUtil.fromJson(response, TgPeopleBean.class);

            if (mData.getErr() == 0) {

                this.mDatas = mData.getData();

                sortBbrList();

            } else {

                ToastUtils.showToast(mContext, mData.getInfo());

                if (mData.getErr() == 1304) {

                    DialogUtils.goLogin(mContext);
                } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {

                    // With the adapter detached the list is empty until sortBbrList attaches a new
                    // one after a later successful response.
                    mLv.setAdapter(null);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Copies each row's name, mobile (as tel), id_number and total_deposit into a DatasBean,
     * converts them with MyUtils.filledData5, sorts them with the pinyin comparator and attaches a
     * new SortAdapter3 built with "tg". mAdapter is reassigned so the side bar queries the adapter
     * on screen. An empty mDatas gives an empty list, while a null one throws inside the try and
     * shows the data-error toast.
     */
    private void sortBbrList() {

        try {

            DatasBean mBean;
            mTempList = new ArrayList();

            for (int i = 0; i < mDatas.size(); i++) {
                mBean = new DatasBean();
                mBean.setName(mDatas.get(i).getName());
                mBean.setTel(mDatas.get(i).getMobile());
                mBean.setId_number(mDatas.get(i).getId_number());
                mBean.setTotal_deposit(mDatas.get(i).getTotal_deposit());
                mTempList.add(mBean);
            }

            SourceDateList = MyUtils.filledData5(mTempList);
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new SortAdapter3(mContext, SourceDateList, "tg");
            mLv.setAdapter(mAdapter);

        } catch (Exception e) {
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }

    }

    /**
     * Back finishes the screen. The right-hand button opens the creation screen without an
     * id_number, whereas TgListActivity forwards one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, AddTgActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads with whatever mKeyWord last held, so a submitted search is applied again on return
     * from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }
}
