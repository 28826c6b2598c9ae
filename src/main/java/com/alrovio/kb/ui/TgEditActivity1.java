/*
 * Edits a policy holder's details on one screen. initView reads the intent, sets up the header,
 * the list dialog and the area picker, and requestData loads the record whose id came in the
 * intent and fills the form. The user changes fields through a shared list dialog and a cascading
 * area picker, or picks a saved customer, whose details then overwrite the form through a second
 * request. The Done button checks three required fields, then posts all form text back with the
 * record id and the applicant id held in pid.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.TgEditBean;
import com.alrovio.kb.bean.TgListBean;
import com.alrovio.kb.utils.AreaFromFile;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TgEditActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by the generated view binder, which requires every one of these ids to exist in
     * activity_tg_edit1.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_zjlx)
    TextView tvZjlx;
    @Bind(R.id.ll_zjlx)
    LinearLayout llZjlx;
    @Bind(R.id.et_zjhm)
    EditText etZjhm;
    @Bind(R.id.et_tel)
    EditText etTel;
    /**
     * Typed as EditText although named like the TextViews; its text is sent as profession on save.
     */
    @Bind(R.id.tv_zygz)
    EditText tvZygz;
    @Bind(R.id.ll_zygz)
    LinearLayout llZygz;
    @Bind(R.id.et_yxhm)
    EditText etYxhm;
    @Bind(R.id.et_yzbm)
    EditText etYzbm;
    @Bind(R.id.tv_szdq)
    TextView tvSzdq;
    @Bind(R.id.ll_szdq)
    LinearLayout llSzdq;
    @Bind(R.id.et_xxdz)
    EditText etXxdz;
    @Bind(R.id.tv_link)
    TextView mTvLink;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;

    //省市级联弹窗
    private OptionsPopupWindow pwCityOptions;
    /**
     * Names in nested lists: city.get(p) holds the cities of province p, and county.get(p).get(c)
     * holds the counties of city c. initView replaces all three wholesale.
     */
    private ArrayList<String> province = new ArrayList<String>();
    private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Id lists parallel to the name lists and indexed the same way, so one picker selection reads
     * a name and its id at identical positions.
     */
    private ArrayList<String> provinceId = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Last area picker choice; empty until the user picks.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    private String mProvinceId = "";
    private String mCityId = "";
    private String mCountyId = "";

    private String mAvatar = "";
    private String cid ="";
    private String cname ="";

    /**
     * Created once on first use and shared by the sex and id type pickers.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    private AlertDialog mAlertDialog;
    private View mAlertView;

    /**
     * Record id from the intent, sent with both the load and the save request.
     */
    private String id = "";

    private String policy_plan = "";
    private String policy_num = "";
    private String pay_period = "";
    private String period = "";
    private String pay_type = "";
    private String premium = "";
    private String effect_date = "";
    private String policy_status = "";

    /**
     * Applicant id sent on save. It is set from the loaded record only when that record has a
     * name, and it is replaced when a customer is picked.
     */
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_tg_edit1);
    }

    @Override
    protected void initView() {
        // mContext must be set before anything below uses it, including the pickers and the
        // Activity cast in setBackgroundAlpha.
        mContext = this;
        // initIntent dereferences bound views, so the binder must already have run when initView
        // starts.
        initIntent();
        mTvTitle.setText("编辑信息");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);

        // tv_link opens the customer list; onClick dispatches the back, link and Done clicks by
        // id.
        mTvLink.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        // Inflates the list view before any showListDialog call, since that method reads mListView
        // and mLvDialog.
        initListDialog();
        //省市区三级联动
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        // All six lists come from one AreaFromFile, so names and ids line up for the picker
        // callback.
        province = areaFromFile.getProvinceName();//省名称
        city = areaFromFile.getCityName();//市名称
        county = areaFromFile.getDistrictName();//区名称
        provinceId = areaFromFile.getProvinceId();//省id
        cityId = areaFromFile.getCityId();//市id
        countyId = areaFromFile.getDistrictId();//区id
        //初始化地址选择器
        pwCityOptions = new OptionsPopupWindow(mContext);
        /**
         * 设置popupwindow消失监听
         */
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the area picker closes.
                setBackgroundAlpha(1f);
            }
        });
    }

    private void initIntent() {
        // May be null when the extra is absent.
        id = getIntent().getStringExtra("id");
        String id_number;
        // TextUtils.isEmpty treats null as empty, so id_number is never null after this check.
        if (TextUtils.isEmpty(getIntent().getStringExtra("id_number"))){
            id_number = "";
        }else{
            id_number = getIntent().getStringExtra("id_number");
        }
        // A record that arrives with an id number has its identity locked: the customer link is
        // hidden, name and id number stop taking focus, and the id type row loses the listener the
        // binder set. Code can still set their text, so loading still fills them.
        if (!TextUtils.isEmpty(id_number)){
            mTvLink.setVisibility(View.GONE);
            etName.setFocusable(false);
            etZjhm.setFocusable(false);
            llZjlx.setOnClickListener(null);
        }
    }

    /**
     * Loads the record into the form. On a network error the form closes, so a save cannot blank
     * the record.
     */
    @Override
    protected void requestData() {
        OkHttpUtils
                .post()
                .url("https://www.insurance-app.example/api/youbao/edit_deposit")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id+"")
                .addParams("params_page", "2")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, getString(R.string.data_error));
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // A response that parses but carries an error keeps the form open, unlike
                        // a network error, which closes it.
                        parseData(response);
                    }
                });
    }

    /**
     * Fills the form from the first entry of data. A non-zero err shows the server's info and
     * leaves the form as it was. An empty data list or any other parse failure lands in the catch
     * with a data_error toast, and fields already set before the failure keep their values. An
     * empty server value leaves that field's existing text untouched.
     */
    private void parseData(String response) {
        try {
            TgEditBean data = JSONUtil.fromJson(response, TgEditBean.class);
            if (data.getErr() != 0){
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            TgEditBean.DataBean mData = data.getData().get(0);
            if (!TextUtils.isEmpty(mData.getApplicant_name())){
                etName.setText(mData.getApplicant_name());
                // Places the cursor after the loaded name.
                etName.setSelection(mData.getApplicant_name().length());
                // pid is taken only together with a non-empty name.
                pid = mData.getApplicant_id();
            }
            if (!TextUtils.isEmpty(mData.getSex())){
                tvSex.setText(mData.getSex());
            }
            if (!TextUtils.isEmpty(mData.getId_type())){
                tvZjlx.setText(mData.getId_type());
            }
            if (!TextUtils.isEmpty(mData.getId_number())){
                etZjhm.setText(mData.getId_number());
            }
            if (!TextUtils.isEmpty(mData.getMobile())){
                etTel.setText(mData.getMobile());
            }
            if (!TextUtils.isEmpty(mData.getProfession())){
                tvZygz.setText(mData.getProfession());
            }
            if (!TextUtils.isEmpty(mData.getEmail())){
                etYxhm.setText(mData.getEmail());
            }
            if (!TextUtils.isEmpty(mData.getPostcode())){
                etYzbm.setText(mData.getPostcode());
            }
            if (!TextUtils.isEmpty(mData.getCompany())){
                // The server's company value is shown in the area field, and save sends that field
                // back as company, so the value makes a round trip.
                tvSzdq.setText(mData.getCompany());
            }
            if (!TextUtils.isEmpty(mData.getAddress())){
                etXxdz.setText(mData.getAddress());
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_link:// 选择客户
                Intent intent = new Intent(mContext, ClientListActivity1.class);
                intent.putExtra("flag", "tg");
                // Request code 114 is matched in onActivityResult.
                startActivityForResult(intent,114);
                break;
            case R.id.tv_top_right:
                // Checks run in the order name, id type, id number, and the first empty one stops
                // the save with its own toast. Trimming means whitespace-only input counts as
                // empty. All other fields may be blank.
                if (TextUtils.isEmpty(etName.getText().toString().trim())){
                    ToastUtils.showToast(mContext, "请输入投保人姓名");
                    return;
                }
                if (TextUtils.isEmpty(tvZjlx.getText().toString().trim())){
                    ToastUtils.showToast(mContext, "请选择证件类型");
                    return;
                }
                if (TextUtils.isEmpty(etZjhm.getText().toString().trim())){
                    ToastUtils.showToast(mContext, "请输入证件号码");
                    return;
                }
                requestSaveData();
                break;
            default:
                break;
        }
    }

    /**
     * Sends every field trimmed. A non-zero err shows the info and keeps the screen open. Success
     * shows the info and finishes. A response that fails to parse shows data_error, and network
     * errors show a save-failed toast.
     */
    private void requestSaveData() {
        OkHttpUtils
                .post()
                .url("https://www.insurance-app.example/api/youbao/edit_deposit_do")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_deposit_do"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("id", id+"")
                .addParams("applicant_id", pid)//投保人id
                .addParams("applicant_name", etName.getText().toString().trim())//投保人姓名
                .addParams("sex", tvSex.getText().toString().trim())//性别
                .addParams("mobile", etTel.getText().toString().trim())//电话
                .addParams("id_type", tvZjlx.getText().toString().trim())//证件类型
                .addParams("id_number", etZjhm.getText().toString().trim())//证件号码
                .addParams("profession", tvZygz.getText().toString().trim())//职业工种
                .addParams("postcode", etYzbm.getText().toString().trim())//邮政编码
                .addParams("email", etYxhm.getText().toString().trim())//邮箱
                .addParams("company", tvSzdq.getText().toString().trim())//所在地区
                .addParams("address", etXxdz.getText().toString().trim())//详细地址
                .addParams("params_page", "2")
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        ToastUtils.showToast(mContext, "保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        try {
                            TgListBean mData = JSONUtil.fromJson(response, TgListBean.class);
                            if (mData.getErr() != 0){
                                ToastUtils.showToast(mContext, mData.getInfo());
                                return;
                            }
                            ToastUtils.showToast(mContext, mData.getInfo());
                            finish();
                        }catch (Exception e){
                            ToastUtils.showToast(mContext, getString(R.string.data_error));
                        }
                    }
                });
    }

    /**
     * Sex and id type reuse one list dialog with different string arrays, and the area row opens
     * the cascading picker.
     */
    @OnClick({R.id.ll_sex, R.id.ll_szdq,R.id.ll_zjlx, R.id.ll_zygz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zjlx:
                // The chosen item is written into tvZjlx.
                showListDialog(getResources().getStringArray(R.array.card_num),tvZjlx);
                break;
            case R.id.ll_sex:
                showListDialog(getResources().getStringArray(R.array.sex),tvSex);
                break;
            case R.id.ll_szdq:
                showCityPwOptions();
                break;
        }
    }

    /**
     * The picker gets the three name lists every time it opens, and its select listener is
     * replaced each time, so only the latest one runs.
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // The indexes are positions in the nested lists. Choosing options1 = 2, option2 =
                // 0, options3 = 3 reads province 2, city 0 of that province and county 3 of that
                // city, and reads the id lists at the same positions.
                mProvince = province.get(options1);
                mCity = city.get(options1).get(option2);
                mCounty = county.get(options1).get(option2).get(options3);
                mProvinceId = provinceId.get(options1);
                mCityId = cityId.get(options1).get(option2);
                mCountyId = countyId.get(options1).get(option2).get(options3);

                // Only this joined name text reaches the server on save, as company; the ids stay
                // in fields.
                tvSzdq.setText(mProvince+"-"+mCity+"-"+mCounty);
            }
        });
        pwCityOptions.setFocusable(true);
        // Anchored to the decor view at the bottom edge, so it opens over the whole window.
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The dialog is built once around mListView, but each call swaps in a new adapter and click
     * listener, so a pick goes to the TextView of the latest call. initListDialog must have run
     * first, since mLvDialog is used directly.
     */
    private void showListDialog(String[] stringArray, TextView tv) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, stringArray));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the string at position i back from the list's adapter.
                ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
                String item = (String) adapter.getItem(i);
                tv.setText(item + "");
                // Closes the dialog after each pick so the next row can open it again.
                dismissLv();
            }
        });
    }

    /**
     * Inflated once with a null parent; the dialog later takes this view as its content.
     */
    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    private void dismissLv() {

        // Guarded so a call with no dialog, or with a hidden one, does nothing.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Works only while mContext is this Activity, as initView sets it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. resultCode is not checked, so any result that carries
        // data is used.
        if (data == null) {
            return;
        }
        // pid and the name are applied at once, then the full customer record is fetched to fill
        // the rest of the form.
        if (requestCode == 114) {//客户名片返回
            pid = data.getStringExtra("pid");
            String name = data.getStringExtra("name");
            etName.setText(name);
            requesTbrData(pid);
        }
    }

    /**
     * Fetches the picked customer by mid. dismissLoading runs on both outcomes, and a network
     * error otherwise leaves the form as it stands.
     */
    private void requesTbrData(String pid) {
        OkHttpUtils
                .post()
                .url("https://www.insurance-app.example/api/youbao/customer_info")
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
     * Overwrites the form with the first customer. Name and phone are always written, while email,
     * area, address and id number are written only when present. An empty list or a null name
     * throws into the catch, and fields already written keep their new values.
     */
    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr()!=0){
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            List<ClientBean1.DataBean> mDatas = data.getData();
            etName.setText(mDatas.get(0).getName());
            etName.setSelection(mDatas.get(0).getName().length());
            etTel.setText(mDatas.get(0).getMobile());
            if (!TextUtils.isEmpty(mDatas.get(0).getEmail())){
                etYxhm.setText(mDatas.get(0).getEmail());
            }
            if (!TextUtils.isEmpty(mDatas.get(0).getArea_info())){
                tvSzdq.setText(mDatas.get(0).getArea_info());
            }
            if (!TextUtils.isEmpty(mDatas.get(0).getAddress())){
                etXxdz.setText(mDatas.get(0).getAddress());
            }
            if (!TextUtils.isEmpty(mDatas.get(0).getId_number())){
                // An id number also sets the id type to this fixed label.
                tvZjlx.setText("身份证");
                etZjhm.setText(mDatas.get(0).getId_number());
            }
            // Sex "1" shows 男, and any other value, including null or empty, shows 女.
            if ("1".equals(mDatas.get(0).getSex())){
                tvSex.setText("男");
            }else {
                tvSex.setText("女");
            }
        }catch (Exception e){
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

}
