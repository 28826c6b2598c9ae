/*
 * Lets the user build a list of products to return to the screen that opened it. Searches come
 * from the text field, voice recognition, the type tags and the company chooser. Each of these
 * updates a filter field, resets the page to 1 and calls requestData, whose response goes through
 * parseData into mAdapter. Tapping a result moves it from mDatas into mSelectList, shown in
 * mLvSelect, and tapping it there moves it back, so both lists are drawn from these two shared
 * collections. The confirm button returns mSelectList with result code 102.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.ChooseProsAdapter;
import com.alrovio.kb.adapter.FlowTagAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ProsPlanBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.LinearLayoutForListView;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;
import com.alrovio.kb.weight.flowtag.OnTagSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the click handler for the back bar, company row, voice icon and confirm button, and as
 * the item-click handler for the result list.
 */
public class ChooseProsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.lv_pro)
    LinearLayoutForListView mLvPro;
    @Bind(R.id.lv_select)
    LinearLayoutForListView mLvSelect;
    @Bind(R.id.tfl_tag)
    FlowTagLayout mTflTag;
    @Bind(R.id.ftv_delete)
    FontTextView mTVDelete;
    @Bind(R.id.ftv_voive)
    FontTextView mTvVoice;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.tv_button)
    TextView mTvButton;
    @Bind(R.id.ll_background)
    LinearLayout mLlBackground;

    /**
     * mAdapter draws search results, while mSelectAdapter draws the chosen items and is rebuilt on
     * each selection.
     */
    private ChooseProsAdapter mAdapter, mSelectAdapter;
    private FlowTagAdapter mFlowTagAdapter;
    /**
     * Holds the current page of results as parsed, minus anything already selected. Items also
     * move in and out of it as the user selects or deselects.
     */
    private List<ProsPlanBean.DataBean> mDatas;
    // 公司id 搜索用的keyword类型 third_cid yun_id
    private String mComId = "", mKeyWord = "";
    /**
     * Index of the chosen type tag, sent as type_code. The default "0" matches the first tag added
     * in initSizeData.
     */
    private String mTypeCode = "0";
    /**
     * Last position reported by the company chooser, passed back to it when it is reopened.
     */
    private String position = "0";
    private String select_id = "";//已经选择的产品id
    /**
     * mtempPosition carries the clicked row index from onItemClick into initSelectData.
     */
    private int mPage = 1, mtempPosition;
    private List<ProsPlanBean.DataBean> mSelectList = new ArrayList<>();
    /**
     * Collects recognized text across the fragments of one voice session and is cleared when a new
     * session starts.
     */
    private StringBuffer mVoiceText = new StringBuffer();
    /**
     * Records whether the latest recognizer callback was the final one.
     */
    private boolean mVoiceLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_choose_pros);
    }

    @Override
    protected void initView() {
        // mContext must be set before the adapters and the SpUtils calls in requestData use it.
        mContext = this;
        mTvTitle.setText(getString(R.string.choose_pros));

        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlCompany.setOnClickListener(this);

        // initData
        initIntent();

        // 输入框事件
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the focused view before the
                    // search runs.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mKeyWord = mEtSearch.getText().toString().trim();
                    mPage = 1;
                    requestData();

                    // Returning true consumes the search action, so it is handled only here. Other
                    // actions fall through to default handling.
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
                String trim = s.toString();
                if (trim.length() > 0) {
                    //展示删除图标  隐藏喇叭图标
                    mTVDelete.setVisibility(View.VISIBLE);
                    mTvVoice.setVisibility(View.GONE);
                    //点击删除图标  清空输入框并重新请求
                    mTVDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEtSearch.setText("");
                            mKeyWord = "";
                            mPage = 1;
                            requestData();
                        }
                    });
                } else {
                    mTVDelete.setVisibility(View.GONE);
                    mTvVoice.setVisibility(View.VISIBLE);
                }
            }
        });

        //Lv初始化
        mAdapter = new ChooseProsAdapter(mContext);
        mLvPro.setAdapter(mAdapter);
        mLvPro.setOnItemClickListener(this);
        //类型标签数据集合
        mFlowTagAdapter = new FlowTagAdapter(this);
        mTflTag.setTagCheckedMode(1);
        mTflTag.setAdapter(mFlowTagAdapter);
        mTflTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // Selected positions map straight to type codes; for example, the fourth tag
                    // gives type_code "3". A request is issued for each position in the list.
                    for (int i : selectedList) {
                        mTypeCode = i + "";
                        mPage = 1;
                        requestData();
                    }
                }
            }
        });
        initSizeData();

        mTvButton.setOnClickListener(this);
        mTvVoice.setOnClickListener(this);
    }

    private void initIntent() {
        // Treats a missing or empty extra as "", so no_pids is always sent as a non-null string.
        select_id = TextUtils.isEmpty(getIntent().getStringExtra("select_id")) ? "" :
                getIntent().getStringExtra("select_id");
        Log.e("TAG", "select_id-" + select_id);
    }

    private void initSizeData() {
        List<String> dataSource = new ArrayList<>();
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
        // Posts the current filters for one page of up to 100 items. yun_id and third_cid fall
        // back to fixed defaults when nothing is stored. On success the response is parsed before
        // the loading indicator is dismissed; on error the indicator is only dismissed and the
        // current list stays as it was.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post().url("https://api.example/api/policy_pros")
                .addHeader("client", "android")

                .addParams("keyword", mKeyWord)
                .addParams("com_id", mComId)
                .addParams("type_code", mTypeCode)
                .addParams("no_pids", select_id)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))

                .addParams("p", mPage + "")
                .addParams("pagesize", "100")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response.toString());
                        parseData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Turns the response into the list shown by mAdapter. A non-zero err shows the server's info
     * text; err 1400 or 1401 also empties the list, while other errors keep it. Any exception,
     * including a response JSONUtil cannot map, shows a generic data error toast instead.
     */
    private void parseData(String response) {
        try {
            ProsPlanBean mData = JSONUtil.fromJson(response, ProsPlanBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr() == 1400 || mData.getErr() == 1401) {
                    mAdapter.setData(null);
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }
            mDatas = mData.getData();
            // Drops fetched items already in mSelectList so nothing appears in both lists. Pids
            // are compared as strings, and the inner loop walks backward so a removal does not
            // shift the next index: pids [5, 7, 5] with 5 selected check index 2, 1 and 0 and
            // leave [7].
            if (mDatas != null) {
                for (ProsPlanBean.DataBean sel : mSelectList) {
                    for (int i = mDatas.size() - 1; i >= 0; i--) {
                        if (String.valueOf(mDatas.get(i).getPid()).equals(String.valueOf(sel.getPid()))) {
                            mDatas.remove(i);
                        }
                    }
                }
            }
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // Request code 100 is what onActivityResult matches to read the chosen company.
            case R.id.ll_company:
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                intent.putExtra("position", position);
                startActivityForResult(intent, 100);
                break;
            case R.id.ftv_voive:
                initVoice();
                break;
            case R.id.tv_button:
                // Nothing is returned while the selection is empty, so the button then does
                // nothing.
                if (mSelectList.size() > 0) {
                    intent = new Intent();
                    // The cast holds because mSelectList is created as an ArrayList, which is
                    // Serializable.
                    intent.putExtra("select", (Serializable) mSelectList);
                    setResult(102, intent);
                    finish();
                }
                break;
        }
    }

    //科大讯飞语音识别
    public void initVoice() {
        // Resets the accumulated text so a new session does not continue the previous one.
        mVoiceText.setLength(0);
        RecognizerDialog mDialog = new RecognizerDialog(mContext, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        //2.设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");//语言
        mDialog.setParameter("accent", "mandarin");
        mDialog.setParameter("asr_ptt", "0");
        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Stored before printResult runs, because printResult uses it to decide whether to
                // search.
                mVoiceLast = b;
                printResult(recognizerResult);
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        //4.显示dialog，接收语音输入
        mDialog.show();
    }

    private void printResult(RecognizerResult results) {
        String text = parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的 sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The new fragment is added to everything recognized so far in this session, and the
        // search uses the whole joined text.
        text = mVoiceText.append(text).toString();
        // Fragments are joined until the last callback. Empty joined text leaves the field and
        // results untouched. Setting text shows the delete icon through the TextWatcher.
        if (mVoiceLast && !TextUtils.isEmpty(text)) {
            mEtSearch.setText(text);
            mEtSearch.setSelection(text.length());
            Log.e("TAG", text + "-----");
            mKeyWord = mEtSearch.getText().toString().trim();
            mPage = 1;
            requestData();
        }

    }

    /**
     * Builds the recognized text from the ws array by appending the w string of the first cw entry
     * of each word. For example, ws [{cw:[{w:"a"}]}, {cw:[{w:"b"},{w:"c"}]}] gives "ab". Any parse
     * failure is printed, and the text gathered up to that point is returned, or "" if none.
     */
    public String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 这里只取了第一个词，没有处理有同音字的情况
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int
            position, long id) {
        // Saved for initSelectData, which removes the clicked row from mDatas using this index.
        mtempPosition = position;
        //1放入选择的数据中去 2展示数据  3删除原有在listview的数据  4添加监听 控制取消操作
        initSelectData(mDatas.get(position));
    }

    private void initSelectData(ProsPlanBean.DataBean databean) {
        Log.e("TAG", "databean-" + databean.getPid());
        mSelectList.add(databean);
        if (mSelectList.size() > 0) {
            // Removes the first element equal to the clicked item, then redraws the result list
            // without it.
            mDatas.remove(mDatas.get(mtempPosition));
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();

            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setOnClickListener(this);
            mLlBackground.setVisibility(View.VISIBLE);

            mLvSelect.setVisibility(View.VISIBLE);
            // A new adapter over mSelectList is created on each selection, so the selected list is
            // redrawn from the current contents.
            mSelectAdapter = new ChooseProsAdapter(mContext, mSelectList, "select");
            mLvSelect.setAdapter(mSelectAdapter);

            mLvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int
                        position, long id) {

                    Log.e("TAG", "posi--" + position);
                    // Deselection appends the item to the end of the results rather than to its
                    // old position.
                    mDatas.add(mSelectList.get(position));
                    mAdapter.setData(mDatas);
                    mAdapter.notifyDataSetChanged();

                    // Removal comes after the item is copied back, because position indexes
                    // mSelectList as it was when tapped.
                    mSelectList.remove(position);
                    // When the last selection is removed, the selected list, the confirm button
                    // and its background are hidden together.
                    if (mSelectList.size() == 0) {
                        mLvSelect.setVisibility(View.GONE);
                        mTvButton.setVisibility(View.GONE);
                        mLlBackground.setVisibility(View.GONE);
                    } else {
                        mSelectAdapter.setData(mSelectList);
                        mSelectAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 100:
                    String name = data.getStringExtra("name");
                    position = data.getStringExtra("position");
                    mTvCompany.setText(name);
                    mComId = data.getStringExtra("id");
                    mPage = 1;
                    requestData();
                    break;
            }
        }
    }
}
