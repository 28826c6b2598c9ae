/*
 * Edits the list of insured-person and policy rows for a record whose id and cid arrive as Intent
 * extras. requestData loads the rows into list and the adapter. Row views post FlagBean events
 * over EventBus, and onMessageEvent stores the sender's index in position. It then either writes
 * the event content into that row's bean or opens a dialog, picker or chooser activity, whose
 * result is written back to the visible row view and to list. The done button serializes every row
 * into a JSON array and posts it, and a successful save closes the screen.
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
import com.alrovio.kb.adapter.TgEdittAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.TgEditBean4;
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

public class TgEditActivity2 extends BaseActivity implements View.OnClickListener {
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

    /**
     * cid is forwarded to the product chooser and the save request, and id names the record for
     * both load and save. Both are overwritten from Intent extras in initView.
     */
    private String cid = "";
    private String id = "";
    /**
     * Index in list of the row that sent the most recent FlagBean. Every dialog, picker and
     * activity result writes to this row, so a newer event arriving before a result redirects that
     * result.
     */
    private int position;
    private TgEdittAdapter adapter;
    /**
     * Rows shown and saved. parseData replaces this with the server list, then adding, removing
     * and editing mutate it in place before it is handed back to the adapter.
     */
    private List<TgEditBean4.DataBean> list = new ArrayList<>();
    private View mListView;
    private android.support.v7.app.AlertDialog mListDialog;
    private ListView mLvDialog;

    private View mAlertView;
    private android.support.v7.app.AlertDialog mAlertDialog;
    private OptionsPopupWindow pwCityOptions;
    /**
     * Relation options for the popup picker. The picker's first index selects from this list in
     * showCityPwOptions.
     */
    private ArrayList<String> tbr = new ArrayList<>();
    /**
     * Rebuilt on each done tap and read by requestSaveData as the danplan parameter.
     */
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit2);
    }

    @Override
    protected void initView() {
        mContext = this;
        id = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        // EventBus rejects registering the same subscriber twice, so the check guards a repeated
        // initView. onDestroy undoes this.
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
        mTvClick.setOnClickListener(this);

        adapter = new TgEdittAdapter(mContext);
        lv.setAdapter(adapter);
        pwCityOptions = new OptionsPopupWindow(mContext);

        // setBackgroundAlpha(1f) resets the window to fully opaque whenever the relation picker
        // closes.
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // The dialog content is inflated once here and reused by every showListDialog call.
        initListDialog();

        // This order is the picker order. The first entry is also the relation given to newly
        // added rows and the value that hides a row's detail section.
        tbr.add("本人");
        tbr.add("配偶");
        tbr.add("父母");
        tbr.add("子女");
        tbr.add("兄弟姐妹");
        tbr.add("其他");
    }

    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    @Override
    protected void requestData() {
        // Loads the rows for id. Stored uid and key go with the KB.kbj value for this endpoint
        // name. yun_id and third_cid fall back to fixed defaults when nothing is stored.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/edit_deposit").addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("params_page", "3")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                parseData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                ToastUtils.showToast(mContext, getString(R.string.data_error));
                // A failed load closes the screen after the toast, leaving nothing half-filled to
                // edit.
                finish();
            }
        });
    }

    /**
     * A non-zero err shows the server's info and leaves list unchanged. Otherwise list becomes the
     * server's list and the adapter redraws. Any exception during parsing also leaves list
     * unchanged and shows a generic toast.
     */
    private void parseData(String response) {
        try {
            TgEditBean4 data = JSONUtil.fromJson(response, TgEditBean4.class);
            if(data.getErr()!=0){
                ToastUtils.showToast(mContext,data.getInfo());
                return;
            }
            list = data.getData();
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ftv_click:
                //添加列表数据
                list.add(new TgEditBean4.DataBean("", "", "",
                        "", "", "", "", "", "", "", "", "",""));
                list.get(list.size()-1).setRelation("本人");
                adapter.setData(list, "delete");
                adapter.notifyDataSetChanged();
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_top_right:
                // A fresh array is built on each tap, with one fourteen-key object per row, in
                // list order. An empty list yields "[]" and the save is still sent. A
                // JSONException stops adding further rows, but the save still runs with the rows
                // already added.
                jsonArray=new JSONArray();
                try {
                    if(list.size()>0){
                        for(int i=0;i<list.size();i++){
                            JSONObject object=new JSONObject();
                            object.put("id", list.get(i).getId());
                            object.put("product_id", list.get(i).getProduct_id());
                            object.put("cname", list.get(i).getCname());
                            object.put("name", list.get(i).getName());
                            object.put("sex", list.get(i).getSex());
                            object.put("id_type", list.get(i).getId_type());
                            object.put("id_number", list.get(i).getId_number());
                            object.put("mobile", list.get(i).getMobile());
                            object.put("relation", list.get(i).getRelation());
                            object.put("underwrite_age", list.get(i).getUnderwrite_age());
                            object.put("pay_period", list.get(i).getPay_period());
                            object.put("period", list.get(i).getPeriod());
                            object.put("premium", list.get(i).getPremium());
                            object.put("amount", list.get(i).getAmount());

                            jsonArray.put(object);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               Log.e("TAG","json--"+jsonArray.toString());
                requestSaveData();
                break;
        }
    }

    /**
     * 保存添加数据
     */
    private void requestSaveData() {
        // Posts the edited rows as danplan, together with id and cid. err 0 shows the server
        // message and closes the screen. A non-zero err shows the message and keeps the screen
        // open so the rows can be corrected. Network errors are only logged.
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/edit_deposit_do").addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id + "")
                .addParams("cid", cid+"")
                .addParams("danplan", jsonArray.toString()+"")
                .addParams("params_page", "3")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                try {
                    TgListBean mData=JSONUtil.fromJson(response,TgListBean.class);
                    if(mData.getErr()!=0){
                        ToastUtils.showToast(mContext, mData.getInfo());
                        return;
                         }
                    ToastUtils.showToast(mContext,mData.getInfo());
                    finish();
                }catch (Exception e){
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
            }
        });
    }
    /**
     * Results without a data Intent are ignored. Request code 115 comes from the product chooser
     * and 114 from the client list. onMessageEvent starts both after setting position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 115:
                    //保险产品
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    String pid = data.getStringExtra("pid");
                    String name = data.getStringExtra("name");
                    EditText itemView = (EditText) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_title);
                    itemView.setText(name);
                    // The product id and name are also stored in the bean so they reach the save
                    // request.
                    list.get(position).setProduct_id(pid);
                    list.get(position).setCname(name);
                    Log.e("TAG", "list-"+list.toString());
                    break;
                case 114:
                    //投保人
                    pid = data.getStringExtra("pid");
                    requesTbrData(pid);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        bean.getFlag();
        position = bean.getPosition();
        String content = bean.getContent();

        // Each flag is a distinct literal, so one event runs at most one branch.
        if ("tgxiugai".equals(bean.getFlag())) {
            //保险产品
            Intent intent = new Intent(mContext, TgChooseProductActivity.class);
            intent.putExtra("cid", cid);
            startActivityForResult(intent, 115);
        }

        if ("tg_xz_gl".equals(bean.getFlag())) {
            //选择客户
            Intent intent = new Intent(mContext, ClientListActivity1.class);
            intent.putExtra("flag", "tg");
            startActivityForResult(intent, 114);
        }
        if ("tgtbr".equals(bean.getFlag())) {
            //投保人关系
            showCityPwOptions();
        }

        if ("tgsex".equals(bean.getFlag())) {
            //性别
            showListDialog(getResources().getStringArray(R.array.sex), position, "sex");
        }
        if ("tgzjlx".equals(bean.getFlag())) {
            //证件类型
            showListDialog(getResources().getStringArray(R.array.card_num), position, "zjlx");
        }
        // The tg_xz_* and tg_str_* flags carry the row's new text in content. They only update the
        // bean, without touching any view or notifying the adapter.
        if ("tg_xz_cbnl".equals(bean.getFlag())) {
            //承保年龄
            list.get(position).setUnderwrite_age(content);
            Log.e("TAG","lv"+lv.getChildCount());
        }
        if ("tg_xz_jfqj".equals(bean.getFlag())) {
            //缴费期间
            list.get(position).setPay_period(content);
        }
        if ("tg_xz_bxqj".equals(bean.getFlag())) {
            //保险期间
            list.get(position).setPeriod(content);
        }
        if ("tg_xz_jbbf".equals(bean.getFlag())) {
            //基本保费
            list.get(position).setPremium(content);
        }
        if ("tg_xz_bxje".equals(bean.getFlag())) {
            //保险金额
            list.get(position).setAmount(content);
        }
        if ("tg_str_name".equals(bean.getFlag())) {
            //姓名
            list.get(position).setName(content);
        }

        if ("tg_str_zjhm".equals(bean.getFlag())) {
            //证件号码
            list.get(position).setId_number(content);
        }

        if ("tg_str_tel".equals(bean.getFlag())) {
            //电话
            list.get(position).setMobile(content);
        }
        if ("tg_str_pro_name".equals(bean.getFlag())) {
            //产品名称
            list.get(position).setCname(content);
        }
        // Removing the row shifts every later row up by one index. For an empty list the adapter
        // gets null first and then the empty list, before redrawing.
        if ("tg_delete".equals(bean.getFlag())) {
            //移除这条数据
            Log.e("TAG","posi-"+position);
            list.remove(position);
            if(list.size()==0){
                adapter.setData(null);
            }
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表选择对话框
     *
     * @param stringArray
     */
    private void showListDialog(final String[] stringArray, final int position, final String flag) {
        if (mListDialog == null) {
            mListDialog = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv_sex;
                TextView tv_zjlx;
                String item = (String) adapterView.getAdapter().getItem(i);
                if ("sex".equals(flag)) {
                    //第一个possion是listview中的position  ,lv.getFirstVisiblePosition()是lisview第一个可见的位置，zlistview第一个可见，再依次获取其他
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    // Uses the same visible-child offset as onActivityResult to reach the row's
                    // sex label.
                    tv_sex = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_sex);
                    tv_sex.setText(item);
                    list.get(position).setSex(item);
                }
                if ("zjlx".equals(flag)) {
                    int firstVisiblePosition = lv.getFirstVisiblePosition();
                    tv_zjlx = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_zjlx);
                    tv_zjlx.setText(item);
                    list.get(position).setId_type(item);
                }
                dismissLv();
            }
        });
    }

    /**
     * 与投保人关系
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("请选择与被保人关系");
        pwCityOptions.setPicker(tbr);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                int firstVisiblePosition = lv.getFirstVisiblePosition();
                TextView tv_tbr_name = (TextView) lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_tbr_name);
                LinearLayout ll_tbr_detail = (LinearLayout)lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.ll_tbr_detail);
                tv_tbr_name.setText(tbr.get(options1));
                list.get(position).setRelation(tbr.get(options1));
                if("本人".equals(tbr.get(options1))){
                    ll_tbr_detail.setVisibility(View.GONE);
                }else{
                    ll_tbr_detail.setVisibility(View.VISIBLE);
                }
            }
        });
        // Making the popup focusable lets it take input focus while shown at the bottom of the
        // decor view.
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); //显示PopupWindow
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the conditional registration in initView, so the destroyed screen stops
        // receiving row events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes the alpha into the current window's layout attributes. The only caller here passes 1f
     * when the relation picker closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void dismissLv() {
        if (mListDialog != null) {
            if (mListDialog.isShowing()) {
                mListDialog.dismiss();
            }
        }
    }

    /**
     * Fetches one client's details by mid. Both outcomes call dismissLoading, but only a response
     * is parsed.
     */
    private void requesTbrData(String pid) {
        OkHttpUtils.post().url("https://www.insurer.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", pid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response);
                parseTbrData(response);
                dismissLoading();
            }
        });
    }

    private void parseTbrData(String response) {
        try {
            // Only the first returned client is used. An empty data list throws, is caught and
            // shows the generic toast.
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if(data.getErr()!=0){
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
            TextView tv_zjlx =(TextView)lv.getChildAt(position - firstVisiblePosition).findViewById(R.id.tv_zjlx);

            // The cursor is moved to the end of the filled name. The id type is set to "身份证" only
            // when an id number is present. A sex of "1" shows "男", and any other value shows "女".
            et_name.setText(mDatas.get(0).getName());
            et_name.setSelection(mDatas.get(0).getName().length());
            et_tel.setText(mDatas.get(0).getMobile());
            if(!TextUtils.isEmpty(mDatas.get(0).getId_number())){
                tv_zjlx.setText("身份证");
                et_zjhm.setText(mDatas.get(0).getId_number());
            }
            if ("1".equals(mDatas.get(0).getSex())) {
                tv_sex.setText("男");
            } else {
                tv_sex.setText("女");
            }
            // The bean is refilled from the trimmed view texts, not from the response. Fields the
            // response left unchanged therefore keep whatever the row already showed.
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
