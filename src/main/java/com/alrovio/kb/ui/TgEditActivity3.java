/*
 * Edit screen for the beneficiaries of one record, named by the "id" intent extra: it loads them
 * from the server, lets the user switch between the two beneficiary types and edit rows, then
 * posts the result back. requestData's response goes through parseData into the shared list and
 * beneficiary_type. FlagBean events, received on the main thread by onMessageEvent, either write
 * text into list at the reported position or open a picker, a list dialog or the client chooser.
 * The chooser returns through onActivityResult to requesTbrData and parseTbrData, which fill the
 * row at the stored position. Tapping the top-right button serializes list into jsonArray and
 * calls requestSaveData.
 */
package com.alrovio.kb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.adapter.TgEdSyrAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.TgEditBean3;
import com.alrovio.kb.bean.TgListBean;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own back, done, type and add-row clicks in onClick.
 */
public class TgEditActivity3 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.ll_syr_type)
    LinearLayout mLLSyrType;
    /**
     * One popup shared by the type picker and the relation picker; each show method replaces its
     * title, items and select listener, so only the listener of the latest show call fires.
     */
    private OptionsPopupWindow pwCityOptions;
    @Bind(R.id.lv)
    ListView lv;
    private TgEdSyrAdapter mAdapter;
    /**
     * Rows that onClick serializes for saving; null until parseData assigns it or the
     * designated-type choice creates it.
     */
    private List<TgEditBean3.DataBean.BenefitBean> list;
    @Bind(R.id.ftv_click)
    FontTextView mTvClik;
    /**
     * mListView and mLvDialog are built once in initListDialog and reused by every list dialog.
     */
    private View mListView, mAlertView;
    private AlertDialog mListDialog, mAlertDialog;
    private ListView mLvDialog;
    /**
     * Rebuilt on each done tap and read by requestSaveData.
     */
    private JSONArray jsonArray;
    /**
     * Client id returned by the chooser, passed on as the mid parameter.
     */
    private String pid = "";
    /**
     * Row index from the latest FlagBean; the relation picker and parseTbrData read this field
     * later, so a newer event changes which row they write.
     */
    private int position = 0;
    /**
     * Posted unchanged on save: "1" for the statutory type, "2" for the designated type; parseData
     * and the type picker set it together with the label.
     */
    private String beneficiary_type = "1";
    private String id = "";
    /**
     * The pickers report an index into these lists, so the entries must stay in the order and
     * spelling the select listeners compare against.
     */
    private ArrayList<String> tbr = new ArrayList<String>();
    private ArrayList<String> syr = new ArrayList<String>();
    @Bind(R.id.tv_zhiorfa)
    TextView tvzhiorfa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit3);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Null when the extra is absent; the requests append "" to it, which turns null into the
        // text "null".
        id = getIntent().getStringExtra("id");
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // initView; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("编辑信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        mLLSyrType.setOnClickListener(this);
        mTvClik.setOnClickListener(this);
        // Dismissing either picker restores full window opacity through setBackgroundAlpha.
        pwCityOptions = new OptionsPopupWindow(mContext);
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {// 关闭窗口 屏幕恢复原来属性

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        // Must run before any showListDialog call, which needs mListView and mLvDialog.
        initListDialog();
        mAdapter = new TgEdSyrAdapter(mContext);
        lv.setAdapter(mAdapter);
        // showCityPwOptions compares the chosen entry with the second string, so it decides the
        // designated branch.
        tbr.add("法定受益人");
        tbr.add("指定受益人");
        // The first entry is the default relation written into every new row, and choosing it
        // hides the row's detail section.
        syr.add("本人");
        syr.add("配偶");
        syr.add("父母");
        syr.add("子女");
        syr.add("兄弟姐妹");
        syr.add("其他");

    }

    /**
     * Loads the existing beneficiaries. A network failure closes the screen, so a save cannot
     * blank them.
     */
    @Override
    protected void requestData() {
        /**
         * 查看保单信息
         */
        OkHttpUtils.post()
                .url("https://www.app.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "4")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // parseData runs on the callback, after initView has set up the adapter
                        // and views.
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, getString(R.string.data_error));
                        finish();
                    }
                });
    }

    private void parseData(String response) {
        try {
            // Any exception, such as a null or empty data list failing at get(0), ends in the
            // generic error toast.
            TgEditBean3 data = JSONUtil.fromJson(response, TgEditBean3.class);
            // A nonzero err shows the server's info and leaves the screen as initView set it.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            // Only the first data element is read; "2" selects the designated layout, any other
            // value, null included, the statutory one.
            String beneficiary_typse = data.getData().get(0).getBeneficiary_type();
            // Assigned before the branch, so the statutory case also keeps the loaded rows in
            // list.
            list = data.getData().get(0).getBenefit();
            if ("2".equals(beneficiary_typse)) {
                lv.setVisibility(View.VISIBLE);
                tvzhiorfa.setText("指定受益人");
                mTvClik.setVisibility(View.VISIBLE);
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
                beneficiary_type = "2";
            } else {
                lv.setVisibility(View.GONE);
                tvzhiorfa.setText("法定受益人");
                mTvClik.setVisibility(View.GONE);
                // The adapter is detached rather than emptied; choosing the designated type later
                // reattaches it.
                lv.setAdapter(null);
                beneficiary_type = "1";

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // A fresh array per tap, so repeated taps do not append the same rows twice.
                jsonArray = new JSONArray();
                try {
                    // Rows are serialized whatever beneficiary_type is; a null or empty list
                    // leaves the array empty, so "[]" is posted.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("name", list.get(i).getName());
                            object.put("sex", list.get(i).getSex());
                            object.put("id_type", list.get(i).getId_type());
                            object.put("id_number", list.get(i).getId_number());
                            object.put("mobile", list.get(i).getMobile());
                            object.put("relation", list.get(i).getRelation());
                            object.put("benefit_sort", list.get(i).getBenefit_sort());
                            object.put("benefit_ratio", list.get(i).getBenefit_ratio());
                            jsonArray.put(object);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "json--" + jsonArray.toString());
                // The request is asynchronous; the screen closes only when parseSaveData sees err
                // 0.
                requestSaveData();
                break;
            case R.id.ll_syr_type:
                showCityPwOptions();
                break;
            case R.id.ftv_click:
                // Appends a blank row with the first relation entry, then resets the adapter's
                // data with the extra "de" argument and reattaches it so the list redraws.
                list.add(new TgEditBean3.DataBean.BenefitBean());
                list.get(list.size() - 1).setRelation("本人");
                mAdapter.setData(list,"de");
                lv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reads jsonArray and beneficiary_type as they stand when called, so onClick must build
     * jsonArray first.
     */
    private void requestSaveData() {
        /**
         * 保存受益人信息
         */
        OkHttpUtils.post()
                .url("https://www.app.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "4")
                .addParams("beneficiary_type", beneficiary_type)
                .addParams("benefit", jsonArray.toString())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseSaveData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        // The screen stays open, so the user can tap done again.
                        ToastUtils.showToast(mContext, "保存失败，请检查网络");
                    }
                });
    }

    /**
     * On success the server's info is shown and the screen closes. Parse failures show the
     * generic error.
     */
    private void parseSaveData(String response) {
        try {
            // Only err and info are read from the save response.
            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            ToastUtils.showToast(mContext, mData.getInfo());
            finish();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Reconfigures the shared popup for the type choice and shows it at the bottom of the window.
     */
    private void showCityPwOptions() {

        pwCityOptions.setTitle("请选择受益人");
        pwCityOptions.setPicker(tbr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes tbr, so the label text decides the branch rather than the
                // index.
                if ("指定受益人".equals(tbr.get(options1).toString())) {
                    tvzhiorfa.setText("指定受益人");
                    mTvClik.setVisibility(View.VISIBLE);
                    // Every time this option is chosen, a blank row is appended. The "本人" default
                    // is written to that new row.
                    if (list == null) {
                        list = new ArrayList<TgEditBean3.DataBean.BenefitBean>();
                    }
                    list.add(new TgEditBean3.DataBean.BenefitBean());
                    list.get(list.size() - 1).setRelation("本人");
                    mAdapter.setData(list);
                    // Reattached because the statutory branch and parseData set the adapter to
                    // null.
                    lv.setAdapter(mAdapter);
                    lv.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    beneficiary_type = "2";
                } else {
                    tvzhiorfa.setText("法定受益人");
                    mTvClik.setVisibility(View.GONE);
                    // Rows are only hidden; they stay in list and are still serialized on save.
                    lv.setAdapter(null);
                    lv.setVisibility(View.GONE);
                    beneficiary_type = "1";
                }
            }
        });
        // A focusable popup receives key events such as back, and its dismissal runs the
        // alpha-restoring listener.
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * An alpha of 1.0f is fully opaque; lower values dim the whole activity window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Stores position before any branch so the pickers and parseTbrData act on the event's row.
     * Each flag is tested on its own, so one event runs every branch whose literal matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        bean.getFlag();
        position = bean.getPosition();
        String content = bean.getContent();
        if ("tg_sty_gl".equals(bean.getFlag())) {
            // Request code 114 is the one onActivityResult handles; the "tg" extra is passed to
            // the chooser.
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag", "tg");
            startActivityForResult(intent, 114);
        }
        if ("tg_str_detail".equals(bean.getFlag())) {
            showCityPwOptionsrelation();
        }
        if ("tg_str_sex".equals(bean.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.sex), position, "sex");
        }
        if ("tg_str_zjlx".equals(bean.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.card_num), position, "zjlx");
        }
        if ("tg_str_name".equals(bean.getFlag())) {
            // Text flags copy content straight into the row model; a position outside list throws
            // IndexOutOfBoundsException, which is not caught here.
            list.get(position).setName(content);
        }
        if ("tg_str_zjhm".equals(bean.getFlag())) {
            list.get(position).setId_number(content);
        }
        if ("tg_str_tel".equals(bean.getFlag())) {
            list.get(position).setMobile(content);
        }
        if ("tg_str_sysx".equals(bean.getFlag())) {
            list.get(position).setBenefit_sort(content);
        }
        if ("tg_str_sybl".equals(bean.getFlag())) {
            list.get(position).setBenefit_ratio(content);
        }
        if ("tg_delete".equals(bean.getFlag())) {
            Log.e("TAG", "posi-" + position);
            // remove(int) shifts later rows down by one; removing index 1 of three rows moves the
            // old index 2 to index 1 until the adapter refreshes.
            list.remove(position);
            if (list.size() == 0) {
                mAdapter.setData(null);
            }
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the dialog once around the view from initListDialog; each call installs a new adapter
     * and item listener, so the captured position and flag come from the latest call.
     */
    private void showListDialog(String[] stringArray, final int position, final String flag) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getAdapter().getItem(i);
                if ("sex".equals(flag)) {

                    // getChildAt counts only visible children, so the row index is shifted by the
                    // first visible position: row 5 with row 3 at the top is child 2. A row not on
                    // screen has no child, and calling findViewById on null throws.
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    TextView tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition)
                            .findViewById(R.id.tv_sex);
                    tv_sex.setText(item);
                    // The view and the model are both updated, since the model is what onClick
                    // serializes.
                    list.get(position).setSex(item);
                }
                if ("zjlx".equals(flag)) {
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    TextView tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition)
                            .findViewById(R.id.tv_zjlx);
                    tv_zjlx.setText(item);
                    list.get(position).setId_type(item);
                }
                // Closes the dialog after any selection.
                dismissLv();
            }
        });

    }

    /**
     * Reconfigures the shared popup for the relation of the row at position.
     */
    private void showCityPwOptionsrelation() {
        pwCityOptions.setTitle("请选择与投保人关系");
        pwCityOptions.setPicker(syr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The catch is empty, so if the row's view is not on screen the label, the detail
                // section and the model all stay unchanged.
                try {
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    TextView tv_tbr_name = (TextView) lv.getChildAt(position - firstVisiblePosition)
                            .findViewById(R.id.tv_tbr_name);
                    LinearLayout ll_tbr_detail = (LinearLayout) lv.getChildAt(position - firstVisiblePosition)
                            .findViewById(R.id.ll_tbr_detail);
                    tv_tbr_name.setText(syr.get(options1));
                    // The first relation entry hides the detail section; every other entry shows
                    // it.
                    if ("本人".equals(syr.get(options1))) {
                        ll_tbr_detail.setVisibility(View.GONE);
                    } else {
                        ll_tbr_detail.setVisibility(View.VISIBLE);
                    }
                    // The model is written last, only after the view updates succeed.
                    list.get(position).setRelation(syr.get(options1));
                } catch (Exception e) {

                }
            }
        });
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored, and only request code 114 is handled.
        if (data != null) {
            switch (requestCode) {
                case 114:
                    // Stored in the field and passed on to the client request.
                    pid = data.getStringExtra("pid");
                    data.getStringExtra("name");
                    requesTbrData(pid);
                    break;
            }
        }
    }

    /**
     * Fetches one client by the chosen pid, sent as mid, to fill the current row.
     */
    private void requesTbrData(String pid) {
        /**
         * 获取客户信息
         */
        OkHttpUtils.post()
                .url("https://www.app.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", pid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure dismisses the loading indicator and changes nothing else.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseTbrData(response);
                        // Runs after parsing, whether parseTbrData succeeded or caught an
                        // exception.
                        dismissLoading();
                    }
                });
    }

    /**
     * Writes the first client into the row's views, then copies their trimmed text into the model.
     * A field the response leaves alone, such as the ID number when it is empty, keeps its current
     * text, and that text is copied too.
     */
    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            List<ClientBean1.DataBean> mDatas = data.getData();
            // Same visible-child offset as in showListDialog; an off-screen row throws and ends in
            // the generic error toast.
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            EditText et_name = (EditText) lv.getChildAt(position - firstVisiblePosition)
                    .findViewById(R.id.et_name);
            EditText et_zjhm = (EditText) lv.getChildAt(position - firstVisiblePosition)
                    .findViewById(R.id.et_zjhm);
            EditText et_tel = (EditText) lv.getChildAt(position - firstVisiblePosition)
                    .findViewById(R.id.et_tel);
            TextView tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition)
                    .findViewById(R.id.tv_sex);
            TextView tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition)
                    .findViewById(R.id.tv_zjlx);
            et_name.setText(mDatas.get(0).getName());
            // Puts the cursor after the name; a null name throws here and ends in the catch.
            et_name.setSelection(mDatas.get(0).getName().length());
            et_tel.setText(mDatas.get(0).getMobile());
            // The ID type label is set only when a number is present; otherwise the type and
            // number views keep their previous text.
            if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                tv_zjlx.setText("身份证");
                et_zjhm.setText(mDatas.get(0).getId_number());
            }
            // "1" selects the male label; any other value, null included, selects the female
            // label.
            if ("1".equals(mDatas.get(0).getSex())) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
            // Read back from the views so the model matches exactly what is displayed.
            list.get(position).setName(et_name.getText().toString().trim());
            list.get(position).setSex(tv_sex.getText().toString().trim());
            list.get(position).setId_type(tv_zjlx.getText().toString().trim());
            list.get(position).setId_number(et_zjhm.getText().toString().trim());
            list.get(position).setMobile(et_tel.getText().toString().trim());
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no more events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void dismissLv() {
        // Safe to call when the dialog was never built or is already closed.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    private void initListDialog() {
        // Inflated with a null parent so the view can later become the list dialog's content.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview,
                null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }
}
