/*
 * Builds the beneficiary step of a new custody record and submits the whole record. Policy and
 * applicant fields arrive as Intent extras, and beneficiaries are TgLiteBean rows in list, shown
 * through TgSyrAdapter. Row widgets report edits as FlagBean events, and each event's position
 * selects the row. Pickers, a list dialog and a client lookup write each choice into both the
 * visible row views and the matching list entry. Tapping the top-right button turns list into a
 * JSON array and posts it with all extras; on success the add flow's activities are finished.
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
import com.alrovio.kb.adapter.TgSyrAdapter;
import com.alrovio.kb.base.AppManager;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.TgListBean;
import com.alrovio.kb.bean.TgLiteBean;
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
 * UI callbacks share the screen's state: one handler sets position, list and beneficiary_type, and
 * another reads them later.
 */
public class AddTgActivity3 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_syr_type)
    LinearLayout mLLSyrType;
    @Bind(R.id.ftv_click)
    FontTextView mTvClik;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_zof)
    TextView tv_zof;

    private AlertDialog mAlertDialog;
    private View mAlertView;
    /**
     * List inside mListDialog; initListDialog creates it, and showListDialog swaps its adapter on
     * each use.
     */
    private ListView mLvDialog;
    /**
     * Built lazily on the first showListDialog call and reused afterward.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private TgSyrAdapter mAdapter;
    /**
     * initIntent reassigns each of these string fields, so an extra that was not passed leaves
     * null here rather than the empty default; only applicant_id is forced to empty.
     */
    private String cid = "";
    private String cname = "";
    private String policy_plan = "";
    private String policy_num = "";
    private String pay_period = "";
    private String period = "";
    private String pay_type = "";
    private String premium = "";
    private String effect_date = "";
    private String policy_status = "";
    /**
     * Client id returned by the client list screen; requesTbrData sends it as mid to fetch that
     * client's details.
     */
    private String pid = "";
    private String applicant_id = "";
    private String applicant_name = "";
    private String sex = "";
    private String mobile = "";
    private String id_type = "";
    private String id_number = "";
    private String profession = "";
    private String postcode = "";
    private String email = "";
    private String company = "";
    private String address = "";
    private String danplan = "";//投保计划
    /**
     * Row index from the latest FlagBean. The relation picker and parseTbrData read it only after
     * the user acts, so it must still name the row being edited when they run.
     */
    private int position=0;
    /**
     * Only showCityPwOptions changes it; it is sent unchanged with the save request.
     */
    private String beneficiary_type = "1";//受益人类型,1=法定受益人,2=非法定受益人,默认为1


    /**
     * Passed to mAdapter at construction and again through setData; entries are edited in place by
     * index.
     */
    private ArrayList<TgLiteBean> list = new ArrayList<>();//受益人列表
    /**
     * One popup serves both the beneficiary-type picker and the relation picker. Each show
     * replaces its title, items and select listener, so only the latest listener is active.
     */
    private OptionsPopupWindow pwCityOptions;
    /**
     * Rebuilt from list on each tap of the finish button and read by requestSaveData.
     */
    private JSONArray jsonArray;
    /**
     * Beneficiary-type choices; the picker's first option index maps into this list.
     */
    private ArrayList<String> tbr = new ArrayList<>();
    /**
     * Relation-to-applicant choices; "本人" is also the starting relation of every new row.
     */
    private ArrayList<String> syr = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg3);
    }

    @Override
    protected void initView() {
        // Helpers such as setBackgroundAlpha cast mContext back to Activity, so it must be this
        // activity.
        mContext = this;
        initIntent();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from throwing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        mLLSyrType.setOnClickListener(this);
        mTvClik.setOnClickListener(this);
        // The dismiss listener resets window alpha to 1f whenever either picker closes.
        pwCityOptions = new OptionsPopupWindow(mContext);
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Must run before showListDialog, which wraps mListView and fills mLvDialog.
        initListDialog();
        // The adapter is not attached to lv here; showCityPwOptions attaches it only when
        // designated beneficiaries are chosen.
        mAdapter = new TgSyrAdapter(mContext, list);
        tbr.add("法定受益人");
        tbr.add("指定受益人");
        syr.add("本人");
        syr.add("配偶");
        syr.add("父母");
        syr.add("子女");
        syr.add("兄弟姐妹");
        syr.add("其他");
    }

    private void initIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        cname = intent.getStringExtra("cname");
        policy_plan = intent.getStringExtra("policy_plan");
        policy_num = intent.getStringExtra("policy_num");
        pay_period =  intent.getStringExtra("pay_period");
        period =  intent.getStringExtra("period");
        pay_type =  intent.getStringExtra("pay_type");
        premium =  intent.getStringExtra("premium");
        effect_date =  intent.getStringExtra("effect_date");
        policy_status =  intent.getStringExtra("policy_status");
        // Reads the extra twice and substitutes an empty string when it is absent or empty.
        applicant_id = TextUtils.isEmpty(intent.getStringExtra("applicant_id")) ? "" : intent.getStringExtra("applicant_id");
        applicant_name = intent.getStringExtra("applicant_name");
        sex =  intent.getStringExtra("sex");
        mobile =  intent.getStringExtra("mobile");
        id_type =  intent.getStringExtra("id_type");
        id_number =  intent.getStringExtra("id_number");
        profession =  intent.getStringExtra("profession");
        postcode =  intent.getStringExtra("postcode");
        email =  intent.getStringExtra("email");
        company =  intent.getStringExtra("company");
        address =  intent.getStringExtra("address");
        danplan =  intent.getStringExtra("danplan");
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_syr_type:
                showCityPwOptions();
                break;
            case R.id.top_ll_back:
                this.finish();
                break;
            case R.id.tv_top_right:
                // A fresh array on each tap keeps rows from being added twice when the user taps
                // again after a failed request.
                jsonArray = new JSONArray();
                try {
                    // With no rows, as under the statutory type where list is cleared, the array
                    // stays empty and is sent as [].
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", list.get(i).getName());
                            jsonObject.put("sex", list.get(i).getSex());
                            jsonObject.put("id_type", list.get(i).getId_type());
                            jsonObject.put("id_number", list.get(i).getId_number());
                            jsonObject.put("mobile", list.get(i).getMobile());
                            jsonObject.put("relation", list.get(i).getRelation());
                            jsonObject.put("benefit_sort", list.get(i).getBenefit_sort());
                            jsonObject.put("benefit_ratio", list.get(i).getBenefit_ratio());
                            jsonArray.put(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "json--" + jsonArray.toString());
                requestSaveData();
                break;
            case R.id.ftv_click:
                // Appends a blank row whose relation starts as "本人", matching the first relation
                // option, then refreshes the adapter.
                list.add(new TgLiteBean());
                list.get(list.size() - 1).setRelation("本人");
                mAdapter.setData( list,"");
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts every policy and applicant extra, plus beneficiary_type and the JSON benefit array, as
     * form fields. uid and token come from SpUtils, while yun_id and third_cid fall back to fixed
     * defaults when not stored. The reply goes to parseData; a transport failure only shows a
     * toast and leaves the screen open.
     */
    private void requestSaveData() {
        Log.e("TAG", "dan-" + danplan.toString());
        Log.e("TAG", "benefit-" + jsonArray.toString());
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/save_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("save_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("cid", cid)
                .addParams("cname", cname)
                .addParams("policy_plan", policy_plan)
                .addParams("policy_num", policy_num)
                .addParams("pay_period", pay_period)
                .addParams("period", period)
                .addParams("pay_type", pay_type)
                .addParams("premium", premium)
                .addParams("effect_date", effect_date)
                .addParams("policy_status", policy_status)
                .addParams("applicant_id", applicant_id)
                .addParams("applicant_name", applicant_name)
                .addParams("sex", sex)
                .addParams("mobile", mobile)
                .addParams("id_type", id_type)
                .addParams("id_number", id_number)
                .addParams("profession", profession)
                .addParams("postcode", postcode)
                .addParams("email", email)
                .addParams("company", company)
                .addParams("address", address)
                .addParams("danplan",danplan )
                .addParams("beneficiary_type", beneficiary_type)
                .addParams("benefit", jsonArray.toString())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        parseData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "网络请求失败");
                    }
                });
    }
    /**
     * A non-zero err shows the server's info text and keeps the screen open; zero shows it and
     * closes the flow. Any exception while parsing or reading the bean, such as a null bean, shows
     * the generic data error instead.
     */
    private void parseData(String response) {
        try {
            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
            } else {
                ToastUtils.showToast(mContext, mData.getInfo());
                // Asks AppManager to finish each step of the add flow, this activity included.
                AppManager.getAppManager().finishActivity(AddTgActivity.class);
                AppManager.getAppManager().finishActivity(AddTgActivity1.class);
                AppManager.getAppManager().finishActivity( AddTgActivity2.class);
                AppManager.getAppManager().finishActivity( AddTgActivity3.class);
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
    /**
     * Choosing "指定受益人" shows the add button, attaches mAdapter to lv, sets the type to 2 and
     * appends one blank row. Anything else hides the button, detaches the adapter, sets the type
     * to 1 and clears all rows. Each pick of the designated option appends another row, so picking
     * it twice leaves two blank rows.
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("请选择受益人");
        pwCityOptions.setPicker(tbr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The choice is matched by its text, so renaming the entry in tbr would send every
                // pick to the else branch.
                if("指定受益人".equals(tbr.get(options1).toString())){
                    tv_zof.setText("指定受益人");
                    mTvClik.setVisibility(View.VISIBLE);
                    lv.setAdapter(mAdapter);
                    beneficiary_type = "2";
                    list.add(new TgLiteBean());
                    list.get(list.size() - 1).setRelation("本人");

                }else{
                    tv_zof.setText("法定受益人");
                    mTvClik.setVisibility(View.GONE);
                    lv.setAdapter(null);
                    beneficiary_type = "1";
                    list.clear();
                }

            }
        });

        pwCityOptions.setFocusable(true);
        // Anchored at the bottom of the window's decor view, so the picker rises over the whole
        // activity.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        bean.getFlag();
        position = bean.getPosition();
        String content =  bean.getContent();
        if("tg_sty_gl".equals(bean.getFlag())){//受益人关联
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag", "tg");
            // onActivityResult matches request code 0x72 to load the chosen client into the row at
            // position.
            startActivityForResult(intent, 0x72);
        }
        if("tg_str_detail".equals(bean.getFlag())){//与投保人关系选择弹框
            showCityPwOptionsrelation();
        }
        if("tg_str_sex".equals(bean.getFlag())){//性别
            showListDialog(getResources().getStringArray(R.array.sex), position, "sex");
        }
        if("tg_str_zjlx".equals(bean.getFlag())){//证件类型
            showListDialog(getResources().getStringArray(R.array.card_num), position, "zjlx");
        }
        if("tg_str_name".equals(bean.getFlag())){//姓名
            // These text flags require position to index an existing row in list.
            list.get(position).setName(content);
        }
        if("tg_str_zjhm".equals(bean.getFlag())){//证件号码
            list.get(position).setId_number(content);
        }
        if("tg_str_tel".equals(bean.getFlag())){//电话
            list.get(position).setMobile(content);
        }
        if("tg_str_sysx".equals(bean.getFlag())){//受益顺序
            list.get(position).setBenefit_sort(content);
        }
        if("tg_str_sybl".equals(bean.getFlag())){//受益比例
            list.get(position).setBenefit_ratio(content);
        }
        if("tg_delete".equals(bean.getFlag())){//删除
            Log.e("TAG","posi-"+position);
            // position is an int, so this removes by index, not by object.
            list.remove(position);
            if(list.size()==0){
                // After the last row is removed the adapter first gets null and then the now-empty
                // list before redrawing.
                mAdapter.setData(null);
            }
            mAdapter.setData( list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the shared selection dialog with config as its items. The row index is passed in and
     * captured by this call's click listener, so the later click writes to the row that opened the
     * dialog; flag decides whether sex or ID type is set. The chosen text goes both into the
     * visible row view and into the list entry, and then the dialog closes.
     */
    private void showListDialog(String[] config, final int position, final String flag) {
        if (mListDialog == null) {
            // Built once around mListView, so initListDialog must already have run.
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(
                    mListView)
                    .create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, config));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long l) {
                String zjlx = (String) parent.getAdapter().getItem(position1);
                if ("sex".equals(flag)) {//性别
                    // getChildAt counts only on-screen rows, so the adapter index is offset by the
                    // first visible one: row 5 with row 3 first on screen is child 2, and a row
                    // scrolled out of view gives null.
                    int firstVisibleItem = lv.getFirstVisiblePosition();
                    TextView et_sex = ((TextView) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.tv_sex));
                    et_sex.setText(zjlx);
                    list.get(position).setSex(zjlx);
                }
                if ("zjlx".equals(flag)) {//证件类型
                    int firstVisibleItem = lv.getFirstVisiblePosition();
                    TextView tv_zjlx = ((TextView) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.tv_zjlx));
                    tv_zjlx.setText(zjlx);
                    list.get(position).setId_type(zjlx);
                }
                dismissLv();
            }
        });
    }


    /**
     * Relation picker for the row at the field position, reusing pwCityOptions. "本人" hides the
     * row's detail section and every other relation shows it; the relation is then stored on the
     * list entry.
     */
    private void showCityPwOptionsrelation() {
        pwCityOptions.setTitle("请选择与投保人关系");
        pwCityOptions.setPicker(syr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Any exception, for example from a null child when the row is off screen, is
                // ignored; because setRelation runs last, the entry then keeps its old relation.
                try {
                    int firstVisibleItem = lv.getFirstVisiblePosition();
                    TextView tv_tbr_name = ((TextView) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.tv_tbr_name));
                    LinearLayout ll_tbr_detail = ((LinearLayout) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.ll_tbr_detail));
                    tv_tbr_name.setText(syr.get(options1));
                    if ("本人".equals(syr.get(options1))) {
                        ll_tbr_detail.setVisibility(View.GONE);
                    } else {
                        ll_tbr_detail.setVisibility(View.VISIBLE);
                    }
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
        // Only a result carrying data for request 0x72 starts the lookup; the returned pid drives
        // requesTbrData.
        if (data != null) {
            if (requestCode == 0x72) {//搜索客户返回
                pid = data.getStringExtra("pid");
                data.getStringExtra("name");
                requesTbrData(pid);
            }
        }
    }

    /**
     * Fetches one client's details by pid, sent as mid, with the same uid, token, yun_id and
     * third_cid fields as the save request. dismissLoading is called on both outcomes, and on
     * success only after parsing.
     */
    private void requesTbrData(final String pid) {
        OkHttpUtils.post()
                .url("https://www.insurer.example/api/youbao/customer_info")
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
                             dismissLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        parseTbrData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Copies the first returned client into the row at position: the widgets are filled first and
     * then read back, so the list entry holds exactly what is shown. An ID number sets the type to
     * "身份证"; without one, the row's type and number views keep their old text, and that text is
     * stored. Sex "1" becomes "男" and any other value becomes "女". An empty data list, an
     * off-screen row or any parse error ends in the data error toast.
     */
    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
            } else {
                List<ClientBean1.DataBean> mDatas = data.getData();

                int firstVisibleItem = lv.getFirstVisiblePosition();
                EditText et_name = ((EditText) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.et_name));
                EditText et_zjhm = ((EditText) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.et_zjhm));
                EditText et_tel = ((EditText) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.et_tel));
                TextView tv_sex = ((TextView) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.tv_sex));
                TextView tv_zjlx = ((TextView) lv.getChildAt(position - firstVisibleItem).findViewById(R.id.tv_zjlx));

                et_name.setText(mDatas.get(0).getName());
                // Puts the cursor at the end of the filled name.
                et_name.setSelection(mDatas.get(0).getName().length());
                et_tel.setText(mDatas.get(0).getMobile());
                if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                    tv_zjlx.setText("身份证");
                    et_zjhm.setText(mDatas.get(0).getId_number());
                }
                if ("1".equals(mDatas.get(0).getSex())) {
                    tv_sex.setText("男");
                } else {
                    tv_sex.setText("女");
                }
                list.get(position).setName(et_name.getText().toString().trim());
                list.get(position).setSex(tv_sex.getText().toString().trim());
                list.get(position).setId_type(tv_zjlx.getText().toString().trim());
                list.get(position).setId_number(et_zjhm.getText().toString().trim());
                list.get(position).setMobile(et_tel.getText().toString().trim());

            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    private void dismissLv() {
        if (mListDialog != null) {
            if (mListDialog.isShowing()) {
                mListDialog.dismiss();
            }
        }
    }

    private void initListDialog() {
        // Inflated with no parent; showListDialog's dialog uses this view as its content.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }
}
