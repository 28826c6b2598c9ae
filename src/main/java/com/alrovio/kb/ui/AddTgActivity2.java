/*
 * Second screen of a form for creating a managed policy: it keeps a list of product rows
 * (TgLiteBean), shows them through TgProListAdapter, and hands everything on to AddTgActivity3.
 * Row actions arrive as EventBus FlagBean events carrying a flag, a row index and text. Each flag
 * either stores the text in that row's bean or opens a picker, a chooser activity or a client
 * lookup. The index is saved in the shared field position, which later dialog, popup,
 * activity-result and network callbacks all use to find both the bean and its on-screen row view.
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
import com.alrovio.kb.adapter.TgProListAdapter;
import com.alrovio.kb.base.AppManager;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.FlagBean;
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

public class AddTgActivity2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ftv_click)
    FontTextView mTvClick;
    private OptionsPopupWindow pwCityOptions;
    /**
     * Index into list of the row whose event came last; callbacks read it when they finish, so a
     * newer event arriving first redirects them to that newer row.
     */
    private int position;
    private TgProListAdapter adapter;

    /**
     * These fields, through address, are only carried from the incoming intent to the next step;
     * getStringExtra returns null for an absent key, which replaces the "" initialiser.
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
    private String pid="";
    private String applicant_name="";
    private String sex="";
    private String mobile="";
    private String id_type="";
    private String id_number="";
    private String profession="";
    private String postcode="";
    private String email="";
    private String company="";
    private String address="";
    /**
     * Row data in list-view order; index i here is item i of the ListView, which the
     * index-to-child conversions below rely on.
     */
    private ArrayList<TgLiteBean> list=new ArrayList<>();
    /**
     * Relation choices for the picker; the selected option index is looked up in this list.
     */
    private ArrayList<String> tbr=new ArrayList<>();
    private View mListView;
    private ListView mLvDialog;
    private AlertDialog mListDialog;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    /**
     * Rebuilt from scratch on each tap of the next button.
     */
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg2);

    }

    @Override
    protected void initView() {
        // setBackgroundAlpha casts mContext to Activity, which holds because it is set to this
        // activity here.
        mContext = this;
        initIntent();
        // EventBus throws if a subscriber registers twice, so registration is skipped when
        // initView runs again on an already registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("下一步");
        mTvRight.setTextColor(this.getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        mTvClick.setOnClickListener(this);
        // Starts with one row whose relation is "本人", the first entry of tbr, so the data matches
        // the picker's first choice.
        list.add(new TgLiteBean());
        list.get(0).setRelation("本人");
        adapter = new TgProListAdapter(mContext, list);
        lv.setAdapter(adapter);

        //自定义popwindow和popwindow背景色
        pwCityOptions = new OptionsPopupWindow(mContext);
        // Whenever the relation popup closes, the window goes back to full opacity.
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景色
                setBackgroundAlpha(1f);
            }
        });
        // The dialog body is inflated once; showListDialog reuses it and only swaps the adapter
        // and click listener.
        initListDialog();
        tbr.add("本人");
        tbr.add("配偶");
        tbr.add("父母");
        tbr.add("子女");
        tbr.add("兄弟姐妹");
        tbr.add("其他");

    }

    private void initIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        cname = intent.getStringExtra("cname");
        policy_plan = intent.getStringExtra("policy_plan");
        policy_num = intent.getStringExtra("policy_num");
        pay_period = intent.getStringExtra("pay_period");
        period = intent.getStringExtra("period");
        pay_type = intent.getStringExtra("pay_type");
        premium = intent.getStringExtra("premium");
        effect_date = intent.getStringExtra("effect_date");
        policy_status = intent.getStringExtra("policy_status");
        pid = intent.getStringExtra("applicant_id");
        applicant_name=intent.getStringExtra("applicant_name");
        sex=intent.getStringExtra("sex");
        mobile =intent.getStringExtra("mobile");
        id_type =intent.getStringExtra("id_type");
        id_number=intent.getStringExtra("id_number");
        profession =intent.getStringExtra("profession");
        postcode=intent.getStringExtra("postcode");
        email=intent.getStringExtra("email");
        company=intent.getStringExtra("company");
        address=intent.getStringExtra("address");
    }

    /**
     * mListView becomes the content of mListDialog the first time showListDialog builds it.
     */
    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = ((ListView) mListView.findViewById(R.id.listView));
    }

    @Override
    protected void requestData() {

    }

    /**
     * View点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // Serialises every row into a JSON object with the same 13 keys, e.g. two rows give an
            // array of two objects; with no rows the array is "[]".
            case R.id.tv_top_right:
                jsonArray = new JSONArray();
                try {
                    if (list.size()>0) {
                        for (int i=0;i<list.size();i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("product_id", list.get(i).getProduct_id());
                            jsonObject.put("cname", list.get(i).getCname());
                            jsonObject.put("name", list.get(i).getName());
                            jsonObject.put("sex", list.get(i).getSex());
                            jsonObject.put("id_type", list.get(i).getId_type());
                            jsonObject.put("id_number", list.get(i).getId_number());
                            jsonObject.put("mobile", list.get(i).getMobile());
                            jsonObject.put("relation", list.get(i).getRelation());
                            jsonObject.put("underwrite_age", list.get(i).getUnderwrite_age());
                            jsonObject.put("pay_period", list.get(i).getPay_period());
                            jsonObject.put("period",list.get(i).getPeriod());
                            jsonObject.put("premium", list.get(i).getPremium());
                            jsonObject.put("amount",list.get(i).getAmount());
                            jsonArray.put(jsonObject);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "json--" + jsonArray.toString());
                intent = new Intent(mContext, AddTgActivity3.class);
                intent.putExtra("cid", cid);
                intent.putExtra("cname", cname);
                intent.putExtra("policy_plan", policy_plan);
                intent.putExtra("policy_num", policy_num);
                intent.putExtra("pay_period", pay_period);
                intent.putExtra("period", period);
                intent.putExtra("pay_type", pay_type);
                intent.putExtra("premium", premium);
                intent.putExtra("effect_date", effect_date);
                intent.putExtra("policy_status", policy_status);
                intent.putExtra("applicant_id", pid);
                intent.putExtra("applicant_name", applicant_name);
                intent.putExtra("sex",sex);
                intent.putExtra("mobile",mobile);
                intent.putExtra("id_type",id_type);
                intent.putExtra("id_number",id_number);
                intent.putExtra("profession",profession);
                intent.putExtra("postcode",postcode);
                intent.putExtra("email",email);
                intent.putExtra("company",company);
                intent.putExtra("address",address);
                // The rows travel as one JSON string under "danplan", next to the pass-through
                // extras.
                intent.putExtra("danplan", jsonArray.toString());
                startActivity(intent);
                break;
            case R.id.ftv_click:
                // A new row starts with relation "本人", like the first row, so every row has a
                // relation before the picker is used.
                list.add(new TgLiteBean());
                list.get(list.size() - 1).setRelation("本人");
                // The second argument is a mode string that the adapter interprets; the list
                // itself stays the same.
                adapter.setData(list,"delete");
                adapter.notifyDataSetChanged();
                break;

        }

    }

    /**
     * resultCode is not checked; any result that returns data is applied to the row at position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as returning without a choice, changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 115:
                    String pid = data.getStringExtra("pid");
                    String name = data.getStringExtra("name");
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    // getChildAt counts only the visible children, so the list index is shifted by
                    // the first visible position; e.g. row 7 with first visible 5 is child 2.
                    EditText tv_title = ((EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_title));
                    tv_title.setText(name);
                    list.get(position).setProduct_id(pid);
                    list.get(position).setCname(name);
                    Log.e("TAG","list-"+list.toString());
                    break;
                case 114:
                    // Only the client id comes back; the rest of the client's details are fetched
                    // by requesTbrData and written into row position.
                    String pid1 = data.getStringExtra("pid");
                    requesTbrData(pid1);
                    break;

                default:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        // Step 4 posts the same flags for its beneficiary rows; only events while this step is in
        // front come from its own rows.
        if (AppManager.getAppManager().currentActivity() != this) return;
        bean.getFlag();
        // Saved before any branch so the pickers and activities opened below, and their results,
        // all act on this row.
        position = bean.getPosition();
        String content = bean.getContent();
        if ("tgxiugai".equals(bean.getFlag())) {
            Intent intent = new Intent(mContext, TgChooseProductActivity.class);
            intent.putExtra("cid", cid);
            startActivityForResult(intent, 115);
        }
        if ("tg_xz_gl".equals(bean.getFlag())){
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag","tg");
            startActivityForResult(intent, 114);
        }
        if ("tgtbr".equals(bean.getFlag())) {
            showCityPwOptions();
        }
        if ("tgsex".equals(bean.getFlag())) {
            // The sex and ID-type dialogs both use showListDialog, and the last argument chooses
            // which row field and view the chosen item updates.
            showListDialog(getResources().getStringArray(R.array.sex), position, "sex");
        }
        if ("tgzjlx".equals(bean.getFlag())) {
            showListDialog(getResources().getStringArray(R.array.card_num), position, "zjlx");
        }
        // Text-entry flags from here on only copy the event text into the bean; they leave the
        // row's views unchanged.
        if ("tg_xz_cbnl".equals(bean.getFlag())){
            list.get(position).setUnderwrite_age(content);
            Log.e("TAG","lv"+lv.getChildCount());
        }

        if ("tg_xz_jfqj".equals(bean.getFlag())){
            list.get(position).setPay_period(content);
        }
        if ("tg_str_pro_name".equals(bean.getFlag())){
            list.get(position).setCname(content);
        }

        if ("tg_xz_bxqj".equals(bean.getFlag())){
            list.get(position).setPeriod(content);
        }
        if ("tg_xz_jbbf".equals(bean.getFlag())){
            list.get(position).setPremium(content);
        }
        if ("tg_xz_bxje".equals(bean.getFlag())){
            list.get(position).setAmount(content);
        }
        if ("tg_str_name".equals(bean.getFlag())){
            list.get(position).setName(content);
        }
        if ("tg_str_zjhm".equals(bean.getFlag())){
            list.get(position).setId_number(content);
        }
        if ("tg_str_tel".equals(bean.getFlag())){
            list.get(position).setMobile(content);
        }
        // Removing a row moves every later row down one index, so the row that posted the event
        // must also be the one removed.
        if ("tg_delete".equals(bean.getFlag())){
            Log.e("TAG","posi-"+position);
            list.remove(position);
            // Sets the adapter's data to null first when the list has become empty, then hands it
            // the list as in every other case.
            if (list.size()==0){
                adapter.setData(null);
            }
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * The dialog is built the first time only. Each call then sets a new adapter and a new
     * listener, so the listener captures this call's flag and row index (the parameter hides the
     * field).
     */
    private void showListDialog(String[] stringArray, final int position, final String flag) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                String item = (String) parent.getAdapter().getItem(position1);
                if ("sex".equals(flag)) {
                    // Writes the choice both to the visible row and to its bean, so the screen and
                    // the data sent on stay in step.
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    TextView tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_sex);
                    list.get(position).setSex(item);
                    tv_sex.setText(item);
                }
                if ("zjlx".equals(flag)) {
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    TextView tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_zjlx);
                    tv_zjlx.setText(item);
                    list.get(position).setId_type(item);
                }
                // Closes the dialog after any pick, including one for a flag neither branch
                // handles.
                dismissLv();
            }
        });
    }

    /**
     * Reuses one popup and replaces its listener on every call, so a selection applies to the row
     * in position at the moment it is made.
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("请选择与被保人关系");
        pwCityOptions.setPicker(tbr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                TextView tv_tbr_name = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_tbr_name);
                LinearLayout ll_tbr_detail = (LinearLayout) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.ll_tbr_detail);
                tv_tbr_name.setText(tbr.get(options1));
                list.get(position).setRelation(tbr.get(options1));
                // Choosing "本人" hides the row's detail section and any other relation shows it;
                // e.g. index 1, "配偶", makes it visible.
                if ("本人".equals(tbr.get(options1))) {
                    ll_tbr_detail.setVisibility(View.GONE);
                } else {
                    ll_tbr_detail.setVisibility(View.VISIBLE);
                }

            }
        });
        pwCityOptions.setFocusable(true);
        // Anchored to the decor view, so the popup opens at the bottom of the whole window.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so this activity gets no events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // alpha covers the whole window, from 0 (transparent) to 1 (opaque); the popup's dismiss
        // listener puts it back to 1.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 取消选择框
     */
    private void dismissLv() {
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }
    /**
     * Posts the chosen client id as mid, together with session values from SpUtils; yun_id and
     * third_cid fall back to fixed defaults when they are not stored.
     */
    private void requesTbrData(String pid) {

        OkHttpUtils.post().url("https://www.policyhub.example/api/youbao/customer_info")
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
                        // dismissLoading is called on both outcomes so that any loading state
                        // BaseActivity shows ends.
                        dismissLoading();
                        ToastUtils.showToast(mContext, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        // Parsing comes before dismissLoading, so the row is filled in while
                        // loading is still shown.
                        parseTbrData(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Only the first client in the reply is used. A non-zero err shows the server's info text and
     * stops; any exception, such as an empty data list or bad JSON, shows the generic data-error
     * toast instead.
     */
    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            List<ClientBean1.DataBean> mDatas = data.getData();
            Log.e("TAG","lv"+lv.getChildCount());
            int firstVisiblePosition = lv.getFirstVisiblePosition();
            EditText et_name = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.et_name);
            EditText et_zjhm = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.et_zjhm);
            EditText et_tel = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.et_tel);
            TextView tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_sex);
            TextView tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_zjlx);

            // The cursor goes to the end of the filled-in name so that further typing appends to
            // it.
            et_name.setText(mDatas.get(0).getName());
            et_name.setSelection(mDatas.get(0).getName().length());
            et_tel.setText(mDatas.get(0).getMobile());
            // The ID type is set to "身份证" only when an ID number exists; otherwise tv_zjlx keeps
            // whatever it showed, and that text is read back below.
            if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                tv_zjlx.setText("身份证");
                et_zjhm.setText(mDatas.get(0).getId_number());
            }
            // Sex "1" shows "男"; any other value, even empty or null, shows "女".
            if ("1".equals(mDatas.get(0).getSex())) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
            // Values are read back from the views after they are filled, trimmed, so the bean
            // holds exactly what the row now shows.
            list.get(position).setName(et_name.getText().toString().trim());
            list.get(position).setSex(tv_sex.getText().toString().trim());
            list.get(position).setId_type(tv_zjlx.getText().toString().trim());
            list.get(position).setId_number(et_zjhm.getText().toString().trim());
            list.get(position).setMobile(et_tel.getText().toString().trim());

        } catch (Exception e) {

            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }

    }



}
