/*
 * Runs a premium estimate for one product. requestData posts the product id and parses the reply,
 * building an editable list of rate parameters from the first rate entry and filling each one's
 * default value; the rate endpoint is then asked for the resulting figure. Choosing a value in a
 * dialog, or typing a number, updates a shared map of column index to value and requests the rate
 * again; the reply fills the last row and the benefit list. When a gender was passed in, the
 * bottom button sends the chosen values plus the last rate result to add a policy, then opens the
 * policy detail screen.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.adapter.PreminuMeasureAdapter;
import com.alrovio.kb.adapter.PreminuMeasureAdapter1;
import com.alrovio.kb.adapter.SortExpandableAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.PremiunBean;
import com.alrovio.kb.bean.RateBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.ExpandableListViewHeight;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * 保费测算
 */
public class PremiumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_bottom_desc)
    LinearLayout mLlBottomDesc;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_make)
    TextView mTvMake;
    @Bind(R.id.scroll)
    ScrollView scroll;

    /**
     * Bottom list; it shows either the per-interest rows or the product groups, depending on which
     * the product reply contains.
     */
    private ExpandableListViewHeight mLv;
    private TextView mTvConfig;
    /**
     * Parsed product reply; every reader uses only element 0 of its data list.
     */
    private PremiunBean mData;

    private View mAlertView, mEditAlertView;
    private ListView mAlertListView;
    private AlertCityListAdapter mAlertAdapter;
    private AlertDialog mAlertDialog, mEditAlertDialog;
    private EditText mEtParams;
    /**
     * Set when any column's en is "input_num". The rate request is then held back until the user
     * has typed a number, which is sent as input_num.
     */
    private boolean hasInputNum = false;
    private PreminuMeasureAdapter mAdapter;
    /**
     * Key is the index into columns; value is the raw value sent to the server, so gender is
     * stored as "1" or "0" rather than as the shown label. Both request builders send one form
     * parameter per entry, named by that column's en.
     */
    private HashMap<Integer, String> map = new HashMap<>();
    /**
     * Only recorded when the read-only ret_num row is tapped, and only ever logged.
     */
    private int retNumPosition = -1;
    /**
     * Taken from the launching intent. An empty gender hides the submit button and lets the user
     * pick gender from the column's values.
     */
    private String mGender = "", mPolicyId = "", mRelaId = "", mPid = "";
    private ExpandableListViewHeight mElvTop;
    private SortExpandableAdapter mExpandableAdapter;
    /**
     * Index of the last tapped parameter row; dialog picks and the typed number are written back
     * to this index.
     */
    private int childPosition;
    /**
     * Parameters of the first rate entry. Row i of the top list and key i of map both refer to
     * columns.get(i).
     */
    private List<PremiunBean.DataBean.RateBean.ColumnsBean> columns;
    /**
     * Latest rate reply; requestPolicyData sends its ret_num alongside the chosen parameters.
     */
    private RateBean rateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_premium);
    }

    @Override
    protected void initView() {
        // The order matters here. initIntent needs the bound button, and both lists must be found
        // before initData attaches an adapter to the top one. The two dialog layouts are inflated
        // once and reused each time a dialog is shown.
        mContext = this;
        mTvTitle.setText("保费测算");
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("险种详情");
        // The last visibility call wins, so the detail button ends up hidden.
        mTvRight.setVisibility(View.GONE);
        initIntent();
        mLv = (ExpandableListViewHeight) findViewById(R.id.lv_bottom);
        mElvTop = (ExpandableListViewHeight) findViewById(R.id.elv_top);
        mTvNo.requestFocus();
        initData();
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mAlertListView = (ListView) mAlertView.findViewById(R.id.listView);
        mAlertAdapter = new AlertCityListAdapter(mContext);
        mEditAlertView = LayoutInflater.from(mContext).inflate(R.layout.item_physical_edit_alert, null);
        mEtParams = (EditText) mEditAlertView.findViewById(R.id.item_physical_edit_et);
        mTvConfig = (TextView) mEditAlertView.findViewById(R.id.item_physical_config_tv);
        mTvConfig.setOnClickListener(this);
        mAlertListView.setAdapter(mAlertAdapter);
        mAlertListView.setOnItemClickListener(this);
        mTvMake.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    /**
     * pid, policy_id and rela_id become "" when missing, so they can be sent as form parameters.
     * With no gender, the button is hidden and shrunk to zero size. With a gender, for example
     * "1", it shows the add-to-inspection label, and a tap submits the policy.
     */
    private void initIntent() {
        mPid = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "" : getIntent().getStringExtra("pid");
        mGender = getIntent().getStringExtra("gender");
        mPolicyId = TextUtils.isEmpty(getIntent().getStringExtra("policy_id")) ? "" : getIntent().getStringExtra("policy_id");
        mRelaId = TextUtils.isEmpty(getIntent().getStringExtra("rela_id")) ? "" : getIntent().getStringExtra("rela_id");

        if (TextUtils.isEmpty(mGender)) {
            mGender = "";
            mTvMake.setText("立即制作计划书");
            mTvMake.setVisibility(View.GONE);
            mTvMake.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams params = mTvMake.getLayoutParams();
            params.width = 0;
            params.height = 0;
            mTvMake.setLayoutParams(params);
        } else {
            mTvMake.setText("加入保单年检");
            mTvMake.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://www.insurer.example/api/kuai/policy_guess")
                .addHeader("client", "android")
                .addParams("pid", mPid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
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
     * A nonzero err shows the server message. An empty rate list shows the no-rate message and
     * stops before any columns are set. Otherwise the columns are read, the top list is rebuilt
     * and filled with defaults, and the bottom list is chosen: interests first, groups if there
     * are no interests, hidden if there are neither. Any exception, such as a missing data
     * element, ends in the generic data-error toast.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, PremiunBean.class);
            if (0 != mData.getErr()) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                if (0 == mData.getData().get(0).getRate().size()) {
                    ToastUtils.showToast(mContext, getString(R.string.pro_no_rate));
                    return;
                }
                columns = mData.getData().get(0).getRate().get(0).getColumns();
                // Scans every column so hasInputNum is known before ldData decides whether to
                // request the rate right away.
                for (int i = 0; i < columns.size(); i++) {
                    if ("input_num".equals(columns.get(i).getEn())) {
                        hasInputNum = true;
                    }
                }
                // Recreates the top adapter now that columns is set; the one built in initView was
                // created before any reply had arrived.
                initData();
                ldData();

                if (0 == mData.getData().get(0).getInterets().size()) {
                    if (mData.getData().get(0).getGroups().size() > 0) {
                        mLv.setVisibility(View.VISIBLE);
                        mLlBottomDesc.setVisibility(View.VISIBLE);
                        // Groups are shown with a separate adapter, so mAdapter stays null on this
                        // path.
                        PreminuMeasureAdapter1 mZuheAdapter = new PreminuMeasureAdapter1(mContext, mData.getData().get(0).getGroups());
                        mLv.setAdapter(mZuheAdapter);
                    } else {
                        mLv.setVisibility(View.GONE);
                        mLlBottomDesc.setVisibility(View.GONE);
                    }
                } else {
                    mLv.setVisibility(View.VISIBLE);
                    mLlBottomDesc.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mData.getData().get(0).getInterets().size(); i++) {
                        mData.getData().get(0).getInterets().get(i).setType(1);
                    }
                    mAdapter = new PreminuMeasureAdapter(mContext, mData.getData().get(0).getInterets());
                    mLv.setAdapter(mAdapter);
                }
                // Removes the default expand arrow from the bottom list.
                mLv.setGroupIndicator(null);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * For each column with a non-empty vals list, shows the first value as the default and records
     * it in map. For a gender column, the label comes from the passed gender if there is one,
     * otherwise from vals[0]: "1" shows 男 and anything else shows 女. Example: columns gender
     * ["0","1"] and age ["30","31"] with no passed gender give row 0 showing 女 and map {0:"0",
     * 1:"30"}. Columns with null or empty vals get no default and no map entry.
     */
    private void ldData() {
        mTvName.setText(mData.getData().get(0).getName());
        for (int i = 0; i < columns.size(); i++) {
            if ((null != columns.get(i).getVals()) && (columns.get(i).getVals().size() > 0)) {
                if ("gender".equals(columns.get(i).getEn())) {
                    if (TextUtils.isEmpty(mGender)) {
                        if ("1".equals(columns.get(i).getVals().get(0))) {
                            mExpandableAdapter.setData(i, "男");
                        } else {
                            mExpandableAdapter.setData(i, "女");
                        }
                    } else {
                        if ("1".equals(mGender)) {
                            mExpandableAdapter.setData(i, "男");
                        } else {
                            mExpandableAdapter.setData(i, "女");
                        }
                    }
                } else {
                    mExpandableAdapter.setData(i, columns.get(i).getVals().get(0));
                }
                // map keeps the code, not the label: the passed gender if it is set, otherwise the
                // column's first value.
                map.put(i, "gender".equals(columns.get(i).getEn()) && !TextUtils.isEmpty(mGender) ? mGender : columns.get(i).getVals().get(0));
                mExpandableAdapter.notifyDataSetChanged();

            }
        }
        // Without an input_num column, every parameter already has a default, so the rate can be
        // fetched at once. With one, the fetch waits for the typed number.
        if (!hasInputNum) {
            requestRateData();
        }
    }

    /**
     * Sends guess=1, then the typed number if needed, then each map entry under its column's en,
     * in column order. The nested loop matches each column index against every map key, so an
     * index with no entry sends nothing.
     */
    private void requestRateData() {
        showLoading(getString(R.string.request_network));
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.insurer.example/api/kuai/policy_ret");
        post.addHeader("client", "android");
        post.addParams("pid", mPid);
        post.addParams("guess", "1");
        if (hasInputNum) {
            post.addParams("input_num", mEtParams.getText().toString().trim());
        }
        for (int i = 0; i < columns.size(); i++) {
            Set<Map.Entry<Integer, String>> set = map.entrySet();
            Iterator<Map.Entry<Integer, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                if (i == entry.getKey()) {
                    post.addParams(columns.get(i).getEn(), entry.getValue());
                    Log.e("quyuan", columns.get(i).getEn() + "---" + entry.getValue());
                }
            }

        }
        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // The typed number is copied into the list only when the tapped row is the
                        // second-to-last column. Dialogs are closed only after the reply arrives.
                        if (hasInputNum && (childPosition == columns.size() - 2)) {
                            mExpandableAdapter.setData(childPosition, mEtParams.getText().toString().trim());
                            mExpandableAdapter.notifyDataSetChanged();
                        }
                        parseRateData(response);
                        dismissLoading();
                        dismissAlertDialog();
                    }
                });
    }

    /**
     * On success, ret_num goes into the last row; for example 1200 displays as "1200". The bottom
     * list's interests are replaced only if the product reply had interests, which is the only
     * case where mAdapter exists. On failure, the server message is shown, the last row is blanked
     * with a space, and any bottom list is cleared.
     */
    private void parseRateData(String t) {
        try {
            rateBean = JSONUtil.fromJson(t, RateBean.class);
            if (0 == rateBean.getErr()) {
                mExpandableAdapter.setData(columns.size() - 1, rateBean.getData().get(0).getRet_num() + "");
                mExpandableAdapter.notifyDataSetChanged();
                if (mData.getData().get(0).getInterets().size() > 0) {
                    mAdapter.setDatas(rateBean.getData().get(0).getInterests());
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToast(mContext, rateBean.getInfo());
                mExpandableAdapter.setData(columns.size() - 1, " ");
                mExpandableAdapter.notifyDataSetChanged();
                if (null != mAdapter) {
                    mAdapter.setDatas(null);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Builds a fresh adapter over the current columns and keeps group 0 expanded.
     */
    private void initData() {
        mExpandableAdapter = new SortExpandableAdapter(mContext, columns);
        mElvTop.setAdapter(mExpandableAdapter);
        mElvTop.expandGroup(0);
        mElvTop.setOnChildClickListener(this);
        //禁止点击分组事件
        mElvTop.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, long id) {

                // Returning true consumes the tap, so group 0 can never be collapsed.
                return true;
            }
        });
    }

    /**
     * Both dialogs are created lazily, so either one may still be null here.
     */
    private void dismissAlertDialog() {
        if (null != mAlertDialog) {
            mAlertDialog.dismiss();
        }

        if (null != mEditAlertDialog) {
            mEditAlertDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // Confirm button inside the number-entry dialog; it submits the typed number with the
            // current parameters.
            case R.id.item_physical_config_tv:
                requestRateData();
                break;
            case R.id.tv_make:
                // An empty gender means the button is hidden by initIntent; this branch only shows
                // a not-yet-available message.
                if (TextUtils.isEmpty(mGender)) {
                    ToastUtils.showToast(mContext, "暂未开发,请耐心等待");
                } else {
                    requestPolicyData();
                }
                break;
            case R.id.tv_top_right:
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("pid", mPid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the same parameters as the rate request, plus policy_id and rela_id. The last rate
     * result is added afterwards under the last column's en, and only if a rate reply with data
     * has been received.
     */
    private void requestPolicyData() {
        showLoading(getString(R.string.request_network));
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://www.insurer.example/api/kuai/add_policy");
        post.addHeader("client", "android");
        post.addParams("policy_id", mPolicyId);
        post.addParams("rela_id", mRelaId);
        post.addParams("pid", mPid);
        if (hasInputNum) {
            post.addParams("input_num", mEtParams.getText().toString().trim());
        }
        for (int i = 0; i < columns.size(); i++) {
            Set<Map.Entry<Integer, String>> set = map.entrySet();
            Iterator<Map.Entry<Integer, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                if (i == entry.getKey()) {
                    post.addParams(columns.get(i).getEn(), entry.getValue());
                    Log.e("quyuan", columns.get(i).getEn() + "---" + entry.getValue());
                }
            }
        }

        if ((null != rateBean) && (rateBean.getData().size() > 0)) {
            post.addParams("" + columns.get(columns.size() - 1).getEn(), "" + rateBean.getData().get(0).getRet_num());
        }

        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parsePolicyData(response);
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
     * The server message is shown on both outcomes. On success, the policy detail screen opens,
     * receiving the policy id as its pid extra.
     */
    private void parsePolicyData(String response) {
        try {
            // This local variable shadows the mData field; the product reply is left untouched.
            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class);
            if (0 != mData.getErr()) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                Intent intent = new Intent(mContext, PolicyDetailActivity.class);
                intent.putExtra("pid", mPolicyId);
                intent.putExtra("flag", "policy");
                intent.putExtra("re", "1");
                startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Label most recently picked in the choice dialog.
     */
    private String item = "";

    /**
     * The picked label is shown in row childPosition, and its code is stored in map: 女 becomes
     * "0", 男 becomes "1", and any other value is stored as is. Example: picking 男 on row 0 sets
     * map {0:"1"}.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        item = (String) adapterView.getAdapter().getItem(position);
        Log.e("TAG", "item--" + item);
        if ("女".equals(item)) {
            map.put(childPosition, "0");
        } else {
            if ("男".equals(item)) {
                map.put(childPosition, "1");
            } else {
                map.put(childPosition, item);
            }
        }
        mExpandableAdapter.setData(childPosition, item);
        mExpandableAdapter.notifyDataSetChanged();
        Log.e("TAG", "onItemClick-------");
        // With an input_num column, the rate is re-requested only once a number has been typed.
        // Without one, it is always re-requested. The dialogs are closed either way.
        if (hasInputNum && !TextUtils.isEmpty(mEtParams.getText().toString().trim())) {
            requestRateData();
            Log.e("quyuan", "requestRateData");
        } else if (!hasInputNum) {
            requestRateData();
            Log.e("quyuan", "no_input --------- requestRateData");
        }
        dismissAlertDialog();
    }

    /**
     * There is only one group, so position indexes columns directly. The row's en decides the
     * action: a gender chooser, the number-entry dialog, a read-only notice for ret_num, or a
     * chooser built from the column's values.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int position, long l) {
        childPosition = position;
        List<String> genderList = new ArrayList<String>();
        if ("gender".equals(columns.get(position).getEn())) {
            if (TextUtils.isEmpty(mGender)) {
                // Builds one label per value, with "1" as 男 and anything else as 女. When a gender
                // was passed in, no chooser opens, so the passed gender stays in place.
                for (int i = 0; i < mData.getData().get(0).getRate().get(0).getColumns().get(position).getVals().size(); i++) {
                    if ("1".equals(mData.getData().get(0).getRate().get(0).getColumns().get(position).getVals().get(i))) {
                        genderList.add("男");
                    } else {
                        genderList.add("女");
                    }
                }
                showAlert(genderList);
            } else {
                if ("1".equals(mGender)) {
                    genderList.add("男");
                } else {
                    genderList.add("女");
                }
            }
        } else if ("input_num".equals(columns.get(position).getEn())) {
            // Built once and reused; the show listener brings up the soft keyboard on each
            // showing.
            if (null == mEditAlertDialog) {
                mEditAlertDialog = new AlertDialog.Builder(mContext).setTitle(R.string.place_input).setView(mEditAlertView).create();
            }
            mEditAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEtParams, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            mEditAlertDialog.show();
        } else if ("ret_num".equals(columns.get(position).getEn())) {
            retNumPosition = position;
            ToastUtils.showToast(mContext, getString(R.string.not_edit));
        } else {
            showAlert(mData.getData().get(0).getRate().get(0).getColumns().get(position).getVals());
            Log.e("TAG", "retNumPosition--" + retNumPosition);
        }

        // Returning true marks the click as handled.
        return true;
    }

    /**
     * The dialog is built once around the shared list layout. Each call gives the list a new
     * adapter holding the values for the tapped row.
     */
    private void showAlert(List<String> data) {
        if (null == mAlertDialog) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle(R.string.place_selected).setView(mAlertView).create();
        }
        Log.e("TAG", "data-" + data);
        mAlertListView.setAdapter(new AlertCityListAdapter(mContext, data));
        mAlertAdapter.notifyDataSetChanged();
        mAlertDialog.show();
    }
}
