/*
 * Lets the user search a paged list of products and return the chosen product's pid to the calling
 * screen. Filters come from the typed or spoken keyword, a category tag, a company picked in
 * ChooseCompanyActivity and the no_pid intent extra. Each keyword, tag or company change sets
 * mPage to 1, clears mTempProList and mLoadMore, and calls requestData. Scrolling to the end
 * instead raises mPage and sets mLoadMore, so parseData appends rather than replaces and the error
 * paths undo the page increment. Tapping a row ends the activity with result code 105.
 */
package com.alrovio.kb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ChooseProsAdapter3;
import com.alrovio.kb.adapter.FlowTagAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ProsPlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;
import com.alrovio.kb.weight.flowtag.OnTagSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChooseProsActivity3 extends BaseActivity implements View
        .OnClickListener, ChooseProsAdapter3
        .OnItemClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;
    @Bind(R.id.ftv_delete)
    FontTextView mTVDelete;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.tfl_tag)
    FlowTagLayout mTflTag;
    private FlowTagAdapter mFlowTagAdapter;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.xrv_premiun)
    XRecyclerView mXrvPremium;
    private ChooseProsAdapter3 mAdapter;
    /**
     * Company id returned by ChooseCompanyActivity; it stays empty until a company is picked and
     * is sent as com_id on every request.
     */
    private String mComId = "";
    private ProsPlanBean mData;
    private String mKeyWord = "";
    /**
     * Category sent as type_code; it starts as "0" and is replaced by the selected tag value as a
     * string.
     */
    private String mTypeCode = "0";
    /**
     * Position extra returned by ChooseCompanyActivity and handed back to it on the next pick; it
     * starts at "0".
     */
    private String position = "0";

    private String mNoPid = "";
    /**
     * True while the current request was started by onLoadMore. parseData and onError read it to
     * choose between appending and replacing, and to decide whether to roll mPage back.
     */
    private boolean mLoadMore = false;
    /**
     * 1-based page number sent as p; every new filter resets it to 1.
     */
    private int mPage = 1;
    /**
     * Sent as pagesize. The end-of-list test in parseData uses a literal 20 that matches this
     * value.
     */
    private int mPageSize = 20;
    private List<ProsPlanBean.DataBean> mTempProList = new ArrayList<>();
    /**
     * Collects partial recognition text across the callbacks of one voice dialog session;
     * initVoice empties it before each session.
     */
    private StringBuffer mVoiceText = new StringBuffer();
    /**
     * isLast flag of the latest recognizer callback, set before printResult reads it.
     */
    private boolean mVoiceLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_pros2);
    }

    @Override
    protected void initView() {
        // mContext is assigned first because the adapter, the inflater and the SpUtils calls in
        // requestData all use it.
        mContext = this;
        mTvTitle.setText(getString(R.string.choose_pros));
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlCompany.setOnClickListener(this);
        // initIntent runs here so that mNoPid is set before any request sends no_pid.
        initIntent();
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it. Any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    InputMethodManager
                            imm = (InputMethodManager) mEtSearch
                            .getContext()
                            .getSystemService(Context
                                    .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);

                    // The keyword is trimmed and starts a fresh first page, so "  abc " is sent as
                    // "abc".
                    mKeyWord = mEtSearch.getText().toString()
                            .trim();
                    mPage = 1;
                    mTempProList.clear();
                    mLoadMore = false;
                    requestData();
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count,
                                          int
                                                  after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int
                    start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempKeyWork = s.toString();
                // The clear button shows whenever the field holds text. Its click empties the
                // field, which runs this watcher again with empty text and hides the button. It
                // then reloads page 1 with no keyword.
                if (tempKeyWork.length() > 0) {
                    mTVDelete.setVisibility(View
                            .VISIBLE);
                    mTVDelete.setOnClickListener(new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTVDelete.setVisibility(View
                                    .GONE);
                            mEtSearch.setText("");
                            mKeyWord = "";
                            mPage = 1;
                            mTempProList.clear();
                            // This re-enables load-more in case an earlier short page or a
                            // 1400/1401 error had marked the list as finished.
                            mXrvPremium.setIsnomore(false);
                            mLoadMore = false;
                            requestData();
                        }
                    });
                } else {
                    mTVDelete.setVisibility(View
                            .GONE);
                }
            }
        });
        mAdapter = new ChooseProsAdapter3(mContext,
                "premium");
        // A header view sits above the adapter rows. Pull-to-refresh is disabled below, so
        // onRefresh stays empty and only load-more drives paging.
        mXrvPremium.addHeaderView(LayoutInflater.from
                (mContext).inflate(R.layout
                .backgrgound, null));
        mXrvPremium.setLayoutManager(new
                LinearLayoutManager(mContext));
        mXrvPremium.setLoadingMoreEnabled(true);
        mXrvPremium.setPullRefreshEnabled(false);
        mXrvPremium.setLoadingListener(new XRecyclerView
                .LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 shown, scrolling to the end sets mPage to 3. If that
                // request fails, onError or parseData drops it back to 2, so the next scroll asks
                // for page 3 again.
                mPage += 1;
                mLoadMore = true;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(this);
        mXrvPremium.setAdapter(mAdapter);

        mFlowTagAdapter = new FlowTagAdapter<>
                (this);
        // 单选模式
        mTflTag.setTagCheckedMode(1);
        mTflTag.setAdapter(mFlowTagAdapter);
        mTflTag.setOnTagSelectListener(new
                                               OnTagSelectListener
                                               () {
                                                   @Override
                                                   public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                                       // Each selected integer becomes type_code as a
                                                       // string; for example a selection of [2] sends "2".
                                                       // An empty or null selection sends nothing and keeps
                                                       // the previous mTypeCode.
                                                       if (selectedList != null && selectedList.size() > 0) {
                                                           for (Integer integer : selectedList) {
                                                               int index = integer;
                                                               mLoadMore = false;
                                                               mTypeCode = "" + index;
                                                               mPage = 1;
                                                               mTempProList.clear();
                                                               requestData();
                                                           }
                                                       }
                                                   }
                                               });
        // The tags are filled only after the adapter has been attached to mTflTag.
        initSizeData();
        mTvVoice.setOnClickListener(this);
    }

    private void initIntent() {
        // A missing or empty no_pid extra becomes "", so the parameter is always a string.
        mNoPid = getIntent().getStringExtra("mNoPid");
        if (TextUtils.isEmpty(mNoPid)) {
            mNoPid = "";
        }
    }

    /**
     * 标签展示
     */
    private void initSizeData() {
        List<String> dataSource = new ArrayList<>();
        // Six fixed category labels, added in one onlyAddAll call; the initial mTypeCode of "0" is
        // what gets sent before any tag is picked.
        dataSource.add("全部");
        dataSource.add("意外");
        dataSource.add("医疗");
        dataSource.add("重疾");
        dataSource.add("寿险");
        dataSource.add("理财");
        mFlowTagAdapter.onlyAddAll(dataSource);
    }

    @Override
    protected void requestData() {
        // This showLoading is matched by dismissLoading in onError and in the finally block of
        // parseData, so either callback closes it.
        showLoading(getString(R.string.request_network));
        // yun_id and third_cid are read from SpUtils with fixed fallback strings passed as the
        // default arguments; p and pagesize are sent as decimal strings.
        OkHttpUtils.post()
                .url("https://insurer.example/api/kuai/compare_pros")
                .addHeader("client", "android")
                .addParams("keyword", mKeyWord)
                .addParams("com_id", mComId)
                .addParams("type_code", mTypeCode)
                .addParams("no_pid", mNoPid)
                .addParams("yun_id", SpUtils
                        .getInstance(mContext).getString
                                (SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils
                        .getInstance(mContext).getString
                                (SpUtils.third_cid, "34905"))
                .addParams("p", mPage + "")
                .addParams("pagesize", mPageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String
                                                   response,
                                           int id) {
                        Log.e("TAG", response.toString());
                        // Parsing, list updates and dismissing the loading dialog all happen in
                        // parseData.
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call,
                                        Exception e, int
                                                id) {
                        Log.e("TAG", e.toString());
                        // Only a failed load-more rolls mPage back and ends the footer's loading
                        // state. A failed first-page request just closes the dialog and keeps the
                        // current list.
                        if (mLoadMore) {
                            mPage--;
                            mXrvPremium.loadMoreComplete();
                        }
                        dismissLoading();
                    }
                });
    }

    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson
                    (response,
                            ProsPlanBean.class);
            // err 0 means success: the returned list is either appended (load-more) or replaces
            // the adapter's data.
            if (mData.getErr() == 0) {
                if (mLoadMore) {
                    // 加载更多处理
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext,
                                "暂无更多数据");
                    }
                    // A page shorter than 20 items is treated as the last one. For example, 12
                    // items on page 3 mark the list as having no more pages, and an empty page
                    // also shows the no-more toast.
                    if (mData.getData().size() < 20) {
                        mXrvPremium.setIsnomore(true);
                    }

                    // The new page is added after whatever the adapter currently holds, and the
                    // combined list is passed back with setData.
                    mTempProList = mAdapter.getData();
                    mTempProList.addAll(mTempProList.size(),
                            mData.getData());
                    mAdapter.setData(mTempProList);
                } else {
                    if (mData.getData().size() == 0) {
                        ToastUtils.showToast(mContext,
                                "暂无数据");
                    }
                    // A fresh query replaces the adapter's data outright; mTempProList is not used
                    // on this path.
                    mAdapter.setData(mData.getData());
                }
                // Both completion calls run on every success, so neither the refresh indicator nor
                // the load-more indicator keeps spinning.
                mAdapter.notifyDataSetChanged();
                mXrvPremium.refreshComplete();
                mXrvPremium.loadMoreComplete();
            } else {
                ToastUtils.showToast(mContext, mData
                        .getInfo());
                // For codes 1400 and 1401, a first-page request empties the list, and either kind
                // of request marks the list as finished without rolling mPage back. Any other
                // error during a load-more returns mPage to the last loaded page.
                if (mData.getErr() == 1400 || mData
                        .getErr() == 1401) {
                    if (!mLoadMore) {
                        mAdapter.setData(null);
                        mAdapter.notifyDataSetChanged();
                        mXrvPremium.refreshComplete();
                        mXrvPremium.loadMoreComplete();
                    }
                    mXrvPremium.setIsnomore(true);
                } else if (mLoadMore) {
                    mPage--;
                    mXrvPremium.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            // Any exception, such as unparseable JSON, shows the generic data_error toast. The
            // finally block still dismisses the loading dialog.
            ToastUtils.showToast(mContext,
                    getString(R.string.data_error));
        } finally {
            dismissLoading();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_company:
                Intent intent = new Intent(mContext,
                        ChooseCompanyActivity.class);
                // Request code 100 links the picker's reply to onActivityResult, and the stored
                // position is sent along with it.
                intent.putExtra("position", position);
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim
                        .activity_open, 0);
                break;
            case R.id.ftv_voive:
                initVoice();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // Only a reply for request code 100 that carries data applies a company; the result code
        // itself is not checked.
        if (data != null && requestCode == 100) {
            String name = data.getStringExtra("name");
            position = data.getStringExtra("position");
            mTvCompany.setText(name);
            mComId = data.getStringExtra("id");
            mPage = 1;
            mLoadMore = false;
            mTempProList.clear();
            // The list restarts at page 1 for the new company, with load-more re-enabled.
            mXrvPremium.setIsnomore(false);
            requestData();
        }
    }

    public void initVoice() {
        // Clearing the buffer means each dialog session starts without leftover text from the
        // previous one.
        mVoiceText.setLength(0);
        // 1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new
                RecognizerDialog(mContext, new
                InitListener() {
                    @Override
                    public void onInit(int errorCode) {
                    }
                });
        // 2.设置听写参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mDialog.setParameter("asr_ptt", "0");
        // 3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult
                                         recognizerResult, boolean isLast) {
                // Fragments are joined until isLast; only the last callback starts a search.
                mVoiceLast = isLast;
                printResult(recognizerResult);
            }

            @Override
            public void onError(SpeechError speechError) {
            }
        });
        // 4.显示dialog，接收语音输入
        mDialog.show();

    }

    private void printResult(RecognizerResult
                                     results) {
        // Each callback's fragment is parsed on its own and appended to mVoiceText, so the search
        // text joins all the fragments in the order they arrived.
        String text = parseIatResult(results
                .getResultString());

        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results
                    .getResultString());
            resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        text = mVoiceText.append(text).toString();
        // The search runs only on the final callback and only when the joined text is non-empty.
        // For example, the fragments "重疾" and then "险", with isLast set on the second, put "重疾险"
        // in the field, place the cursor at its end and search page 1.
        if (mVoiceLast && !TextUtils.isEmpty(text)) {
            mEtSearch.setText(text);
            mEtSearch
                    .setSelection(text.length());
            Log.e("TAG", text + "-----");
            mKeyWord = mEtSearch.getText().toString().trim();
            mPage = 1;
            mTempProList.clear();
            mLoadMore = false;
            requestData();
        }


    }

    /**
     * Reads the recognizer JSON as an array "ws" of words, each holding a candidate array "cw",
     * and keeps the "w" of each word's first candidate. For example,
     * {"ws":[{"cw":[{"w":"医疗"}]},{"cw":[{"w":"保险"}]}]} returns "医疗保险". Malformed input stops at
     * the failing word and returns what was collected so far, which may be "".
     */
    public String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult
                    .getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i)
                        .getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    @Override
    public void OnItemClickListener(View view, String
            pid, String is_main) {
        // The chosen pid goes back to the caller with result code 105 and the activity closes;
        // is_main is not passed on.
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        setResult(105, intent);
        finish();
    }

}
