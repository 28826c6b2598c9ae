/*
 * Shows a client list screen with a title bar, a header row holding two reminder badges and a
 * search box, and a client list sorted for an alphabet side bar. Each onResume calls requestData,
 * which fires three independent POST requests: the client list filtered by mKeyWord, and two count
 * requests that fill the header badges. The list response flows through parseData into
 * sortBbrList, which builds SortModel rows, sorts them with PinyinComparator and installs a fresh
 * CarAdapter. SourceDateList is shared by that sort, by the search handlers that clear it, and by
 * onItemClick, which maps list positions back into it.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.DatasBean;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;
import com.alrovio.kb.weight.sortlistview.CarAdapter;
import com.alrovio.kb.weight.sortlistview.PinyinComparator;
import com.alrovio.kb.weight.sortlistview.SideBar;
import com.alrovio.kb.weight.sortlistview.SortModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class CarListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlback;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;


    @Bind(R.id.list_view)
    ListViewHeight mLv;
    private TextView mTvNum;
    private LinearLayout mLlBirth;
    private TextView mTvNumBirth;
    private LinearLayout mLlHuoDong;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private FontTextView mTVDelete;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.tv_dialog)
    TextView dialog;
    /**
     * Starts as the empty adapter built in initView and is replaced by a new instance each time
     * sortBbrList gets far enough. The side bar listener always reads the current instance.
     */
    private CarAdapter mAdapter;
    private PinyinComparator pinyinComparator;
    /**
     * Intermediate DatasBean copies of the response rows. It is rebuilt for each response before
     * conversion to SortModel.
     */
    private ArrayList<DatasBean> mTempList;
    private List<ClientBean1.DataBean> mDatas;
    /**
     * The sorted rows behind the list, which onItemClick indexes once the header offset is
     * removed. The search handlers clear it before reloading, and sortBbrList replaces it with a
     * new list.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();
    /**
     * Sent only as the condition parameter of the list request. It is empty at start and again
     * after the delete icon is tapped.
     */
    private String mKeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_car_manage);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle.setText("车险客户");
        mLlback.setVisibility(View.VISIBLE);
        mLlback.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("添加客户");
        mTvRight.setTextColor(getResources().getColor(R.color.blue));
        mTvRight.setOnClickListener(this);

        // Inflated without a parent and added as the list header, so its views are found through
        // topView. The header takes list position 0 and shifts every data row down by one.
        View topView = LayoutInflater.from(mContext).inflate(R.layout.top_car, null);
        mTvNum = ((TextView) topView.findViewById(R.id.tv_num));
        mTvNumBirth = ((TextView) topView.findViewById(R.id.tv_num_birth));
        mLlBirth = ((LinearLayout) topView.findViewById(R.id.ll_7_birth));
        mLlHuoDong = ((LinearLayout) topView.findViewById(R.id.ll_huodong));
        mEtSearch = ((EditText) topView.findViewById(R.id.et_search));
        mTvSearch = ((TextView) topView.findViewById(R.id.tv_search));
        mTVDelete = ((FontTextView) topView.findViewById(R.id.ftv_delete));
        mLv.addHeaderView(topView);
        mLlBirth.setOnClickListener(this);
        mLlHuoDong.setOnClickListener(this);
        pinyinComparator = new PinyinComparator();

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Unlike the search button, it
                // reloads even when the trimmed text is empty and then sends an empty condition.
                // Other actions return false so their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();
                    // Clearing empties the list that onItemClick indexes, so taps fail its bounds
                    // check and are ignored until the new response is sorted in.
                    SourceDateList.clear();
                    requestData();
                    return true;
                }
                return false;
            }
        });
        //输入框监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // The delete icon shows while any text is present. Its listener is set again on
                // every change, each time to the same clear-and-reload action.
                if (s1.length() > 0) {
                    mTVDelete.setVisibility(View.VISIBLE);
                    mTVDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTVDelete.setVisibility(View.GONE);
                            // Setting empty text fires afterTextChanged again, which takes the
                            // else branch and keeps the icon hidden.
                            mEtSearch.setText("");
                            mKeyWord = "";
                            SourceDateList.clear();
                            requestData();

                        }
                    });
                } else {
                    mTVDelete.setVisibility(View.GONE);
                }

            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button refuses blank input with a toast, so it cannot reset the filter. Only
                // the delete icon or an empty keyboard search does that.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入");
                    return;
                }
                mKeyWord = mEtSearch.getText().toString().trim();
                SourceDateList.clear();
                requestData();
            }
        });
        sidebar.setTextView(dialog);

        // Gives the list and the side bar an adapter to query before the first response arrives.
        mAdapter = new CarAdapter(mContext);
        mLv.setAdapter(mAdapter);
        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置

                if (mAdapter == null)
                    return;

                // getPositionForSection returns an index into the adapter's rows, and -1 when no
                // row starts with that letter. Adding the header count turns it into a list
                // position, so a first "B" row at index 3 is selected at position 4.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLv.setSelection(position + mLv.getHeaderViewsCount());
                }
            }
        });
        mLv.setOnItemLongClickListener(this);
        mLv.setOnItemClickListener(this);
    }

    @Override
    protected void requestData() {
        // One loading indicator covers all three requests. The list request dismisses it on
        // success or error, and the two count requests also dismiss it on error.
        showLoading(getString(R.string.request_network));
        // Each request sends the same parameters read from SpUtils, with fixed fallbacks for
        // yun_id and third_cid when nothing is stored. Only this list request carries the search
        // condition. The three calls run independently, so their callbacks may arrive in any
        // order.
        OkHttpUtils.post().url("https://www.carinsure.example/kb/car/AppPolicyOrder/findAll").addHeader("client", "android")
                .addParams("kb", KB.kbj("findAll"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("condition", mKeyWord)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseData(response);
                dismissLoading();
            }
        });
        //到期提醒数量
        OkHttpUtils.post().url("https://www.carinsure.example/kb/car/AppPolicyOrder/findPolicyEnd").addHeader("client", "android")
                .addParams("kb", KB.kbj("findPolicyEnd"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                try {
                    ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
                    // A nonzero err leaves the badge as it was. Only the first data row's num is
                    // read, and it is shown only when positive, so a later zero does not hide an
                    // earlier badge. Any parse or null error is swallowed by the empty catch.
                    if (mData.getErr() != 0) {
                        return;
                    }
                    if (mData.getData().size() > 0) {
                        int number = mData.getData().get(0).getNum();
                        if (number > 0) {
                            mTvNum.setVisibility(View.VISIBLE);
                            mTvNum.setText("" + number);
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
        //生日提醒数量
        OkHttpUtils.post().url("https://www.carinsure.example/kb/car/AppPolicyOrder/findBirthNum").addHeader("client", "android")
                .addParams("kb", KB.kbj("findBirthNum"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("eid", SpUtils.getInstance(mContext).getString(SpUtils.eid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                try {
                    ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
                    // Same handling as the previous count response, applied to mTvNumBirth.
                    if (mData.getErr() != 0) {

                        return;
                    }
                    if (mData.getData().size() > 0) {
                        int number = mData.getData().get(0).getNum();
                        if (number > 0) {
                            mTvNumBirth.setVisibility(View.VISIBLE);
                            mTvNumBirth.setText("" + number);
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Decodes the list response into ClientBean1. On a nonzero err it shows the server's info text
     * and returns without touching SourceDateList. For code 1304 it also opens the login flow
     * through DialogUtils, and for 1400 or 1401 it removes the adapter from the list so no rows
     * show.
     */
    private void parseData(String response) {
        ClientBean1 mData = JSONUtil.fromJson(response, ClientBean1.class);
        if (mData.getErr() != 0) {
            ToastUtils.showToast(mContext, mData.getInfo());
            if (mData.getErr() == 1304) {
                DialogUtils.goLogin(mContext);
            } else if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                mLv.setAdapter(null);
                mAdapter.notifyDataSetChanged();

            }
            return;
        }
        mDatas = mData.getData();
        sortBbrList();
    }

    /**
     * Copies each response row's name, id and short name into a DatasBean and lets
     * MyUtils.filledData6 turn them into SortModel entries. It then sorts them with
     * PinyinComparator and shows them through a new CarAdapter. Any exception in these steps,
     * including one from a null data list, ends in the data error toast.
     */
    private void sortBbrList() {

        try {
            mTempList = new ArrayList<DatasBean>();
            for (int i = 0; i < mDatas.size(); i++) {
                DatasBean bean = new DatasBean();
                bean.setName(mDatas.get(i).getCust_name());
                bean.setId(mDatas.get(i).getId());
                bean.setShortName(mDatas.get(i).getShortName());
                mTempList.add(bean);
            }

            SourceDateList = MyUtils.filledData6(mTempList);
            Collections.sort(SourceDateList, pinyinComparator);
            mAdapter = new CarAdapter(mContext, SourceDateList);
            mLv.setAdapter(mAdapter);
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header view
        if (position < 1 || position > SourceDateList.size()) {
            return;
        }
        // Row p maps to SourceDateList index p - 1. Tapping position 2, for example, opens the
        // detail screen with the id of SourceDateList.get(1) as the pid extra.
        Intent intent = new Intent(mContext, CarDetailActivity.class);
        intent.putExtra("pid", SourceDateList.get(position - 1).getId());
        startActivity(intent);
    }

    /**
     * Returning true consumes the long press, so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_7_birth://七日生日
                intent = new Intent(mContext, CarBirthActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_huodong://活动
                intent = new Intent(mContext, CarRemindActivity.class);
                startActivity(intent);
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right://添加客户
                intent = new Intent(mContext, CarAddActivity.class);
                startActivity(intent);
                break;
        }
    }
}
