/*
 * First step of creating a new 托管 record: it carries policy fields from the launching Intent and
 * collects applicant details in a form. The form can be prefilled in two ways: by an id_number
 * extra, which posts get_applicant, or by picking a client from ClientListActivity1 (request 114),
 * which posts customer_info. Sex and id type come from list dialogs, and the region comes from a
 * three-level picker built from AreaFromFile data. Either prefill path may set pid. Pressing "下一步"
 * checks name, id type and id number, then forwards the policy extras, pid and the trimmed form
 * values to AddTgActivity2.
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
import butterknife.OnClick;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.bean.TgEditBean;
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

/**
 * 托管 页面
 */
public class AddTgActivity1 extends BaseActivity implements View.OnClickListener {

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
    /**
     * Built lazily on first use in showListDialog and reused after that; its content view is
     * mListView, which initListDialog inflates.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;
    private AlertDialog mAlertDialog;
    private View mAlertView;
    private OptionsPopupWindow pwCityOptions;
    /**
     * The three name lists are nested by picker level: province index, then city index within it,
     * then county index within that. The id lists below mirror the same shape, so the same indexes
     * select matching ids.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<>();

    private ArrayList<String> provinceId = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<>();
    /**
     * Filled only when the user confirms a choice in the region picker.
     */
    private String mProvince = "", mCity = "", mCounty = "";
    private String mProvinceId = "", mCityId = "", mCountyId = "";
    private String mAvatar = "";
    /**
     * Policy fields are read from the launching Intent in initIntent and passed on unchanged to
     * AddTgActivity2.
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
     * Applicant id, sent onward as applicant_id. It is set by parseIdNumData or by a client-list
     * result, and stays "" if neither runs.
     */
    private String pid = "";
    private String id_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_add_tg1);
    }

    @Override
    protected void initView() {
        // mContext has to be assigned before initIntent, because the request it may start reads
        // preferences through mContext.
        mContext = this;
        initIntent();
        mTvTitle.setText("新建托管");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("下一步");
        mTvRight.setTextColor(getResources().getColor(R.color.text_color));
        mTvRight.setOnClickListener(this);
        mTvLink.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // Must run before showListDialog, which builds the dialog around mListView and fills
        // mLvDialog.
        initListDialog();

        // 把省市区的数据缓冲到集合中
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        // Replaces the empty default lists with the area data used by the region picker.
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();
        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();

        // 初始化省市区选择器
        pwCityOptions = new OptionsPopupWindow(mContext);
        // 设置popuwindow取消监听
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings the window back to full opacity whenever the region picker is dismissed.
                setBackgroundAlpha(1.0f);
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        cname = intent.getStringExtra("cname");
        policy_plan = intent.getStringExtra("policy_plan");
        policy_num = intent.getStringExtra("policy_num");
        pay_period = intent.getStringExtra("pay_period");//缴费期间

        period = intent.getStringExtra("period");//保险期间
        pay_type = intent.getStringExtra("pay_type");//交费方式
        premium = intent.getStringExtra("premium");//保费

        effect_date = intent.getStringExtra("effect_date");//生效日期
        policy_status = intent.getStringExtra("policy_status");//保单状态

        // Normalised to "" when the extra is missing, so the check below and the request only run
        // for a real value.
        id_number = TextUtils.isEmpty(getIntent().getStringExtra(
                "id_number")) ? "" : getIntent().getStringExtra(
                "id_number");


        // When an id number is supplied, the link to pick a client is hidden and the form is
        // prefilled from the server instead.
        if(!TextUtils.isEmpty(id_number)){
            mTvLink.setVisibility(View.GONE);
            requestIdNumData(id_number);
        }
    }

    private void requestIdNumData(String id_number) {
        // The loading indicator is dismissed in both the success and the error callback.
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://www.insurance.example/api/youbao/get_applicant").addHeader("client", "android")
                .addParams("kb", KB.kbj("get_applicant"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("id_number", id_number)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response);
                        parseIdNumData(response);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                });
    }

    private void parseIdNumData(String response) {
        try {
            // Any failure, whether in parsing or from an empty data list at get(0), is caught and
            // shown as the data_error toast. A nonzero err instead shows the server's info text
            // and leaves the form untouched.
            TgEditBean data = JSONUtil.fromJson(response, TgEditBean.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }
            // Only the first returned record is used.
            TgEditBean.DataBean mData = data.getData().get(0);
            if (!TextUtils.isEmpty(mData.getName())) {
                etName.setText(mData.getName());
                etName.setSelection(mData.getName().length());
                // The name is locked, and pid is taken only when the record has a non-empty name.
                etName.setEnabled(false);
                pid = mData.getApplicant_id();
            }

            if (!TextUtils.isEmpty(mData.getSex())) {
                tvSex.setText(mData.getSex());
            }

            if (!TextUtils.isEmpty(mData.getId_type())) {
                tvZjlx.setText(mData.getId_type());
                // Removing the row's listener stops the id-type dialog from opening once the
                // server has supplied a type.
                llZjlx.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(mData.getId_number())) {
                etZjhm.setText(mData.getId_number());
                // The id number is locked the same way as the name. Empty fields from the server
                // leave whatever the form already shows.
                etZjhm.setEnabled(false);
            }

            if (!TextUtils.isEmpty(mData.getMobile())) {
                etTel.setText(mData.getMobile());
            }

            if (!TextUtils.isEmpty(mData.getProfession())) {
                tvZygz.setText(mData.getProfession());
            }

            if (!TextUtils.isEmpty(mData.getEmail())) {
                etYxhm.setText(mData.getEmail());
            }

            if (!TextUtils.isEmpty(mData.getPostcode())) {
                etYzbm.setText(mData.getPostcode());
            }

            if (!TextUtils.isEmpty(mData.getCompany())) {
                // The company value is shown in the region field, tvSzdq.
                tvSzdq.setText(mData.getCompany());
            }

            if (!TextUtils.isEmpty(mData.getAddress())) {
                etXxdz.setText(mData.getAddress());
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }


    @Override
    protected void requestData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            // Request code 114 is the one onActivityResult handles.
            case R.id.tv_link:
                Intent intent3 = new Intent(mContext, ClientListActivity1.class);
                intent3.putExtra("flag", "tg");
                startActivityForResult(intent3, 114);
                break;
            case R.id.tv_top_right:
                // The checks run in order (name, then id type, then id number), and only the first
                // missing one is reported. The other fields may be empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入投保人姓名");
                    return;
                } else if (TextUtils.isEmpty(tvZjlx.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请选择证件类型");
                    return;
                } else if (TextUtils.isEmpty(etZjhm.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入证件号码");
                    return;
                }
                // Policy extras received in initIntent are forwarded as they are, together with
                // pid and the trimmed text of every form field.
                Intent intent2 = new Intent(mContext, AddTgActivity2.class);
                intent2.putExtra("cid", cid);
                intent2.putExtra("cname", cname);
                intent2.putExtra("policy_plan", policy_plan);
                intent2.putExtra("policy_num", policy_num);
                intent2.putExtra("pay_period", pay_period);

                intent2.putExtra("period", period);
                intent2.putExtra("pay_type", pay_type);
                intent2.putExtra("premium", premium);

                intent2.putExtra("effect_date", effect_date);
                intent2.putExtra("policy_status", policy_status);
                intent2.putExtra("applicant_id", pid);

                intent2.putExtra("applicant_name", etName.getText().toString().trim());
                intent2.putExtra("sex", tvSex.getText().toString().trim());
                intent2.putExtra("mobile", etTel.getText().toString().trim());
                intent2.putExtra("id_type", tvZjlx.getText().toString().trim());
                intent2.putExtra("id_number", etZjhm.getText().toString().trim());
                intent2.putExtra("profession", tvZygz.getText().toString().trim());
                intent2.putExtra("postcode", etYzbm.getText().toString().trim());
                intent2.putExtra("email", etYxhm.getText().toString().trim());
                intent2.putExtra("company", tvSzdq.getText().toString().trim());
                intent2.putExtra("address", etXxdz.getText().toString().trim());
                startActivity(intent2);
                break;
        }
    }

    @OnClick({
            R.id.ll_sex, R.id.ll_zjlx, R.id.ll_zygz, R.id.ll_szdq
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each row opens its own chooser, and the chosen value is written into the matching
            // TextView.
            case R.id.ll_szdq:
                showCityPwOptions();
                break;
            case R.id.ll_zjlx:
                showListDialog(getResources().getStringArray(R.array.card_num), tvZjlx);
                break;
            case R.id.ll_sex:
                showListDialog(getResources().getStringArray(R.array.sex), tvSex);
                break;
        }
    }

    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        // The picker is given the same province, city and county lists on every open, with the
        // linkage flag set to true.
        pwCityOptions.setPicker(province, city, county, true);
        //监听确定选择按钮
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Picker positions index straight into the nested lists. For example, option1=2,
                // option2=0, option3=1 gives province.get(2), city.get(2).get(0) and
                // county.get(2).get(0).get(1), and the ids come from the same positions in the id
                // lists.
                mProvince = province.get(option1);
                mCity = city.get(option1).get(option2);
                mCounty = county.get(option1).get(option2).get(option3);

                mProvinceId = provinceId.get(option1);
                mCityId = cityId.get(option1).get(option2);
                mCountyId = countyId.get(option1).get(option2).get(option3);

                // The field shows the names joined by hyphens, for example "A-B-C".
                tvSzdq.setText(mProvince + "-" + mCity + "-" + mCounty);
            }
        });

        pwCityOptions.setFocusable(true);
        // 显示弹窗
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    private void showListDialog(String[] sex, TextView tv) {
        // The dialog is created only once. Later calls reuse it and only swap the adapter and the
        // listener.
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.add_client_please_select))
                    .setView(mListView)
                    .create();
        }
        mListDialog.show();
        // The adapter and listener are replaced on every call, so the item list and the target
        // TextView always belong to the current chooser.
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, sex));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item's text is copied into the TextView passed in, and the dialog is
                // then closed.
                String city = (String) parent.getAdapter().getItem(position);
                tv.setText(city + "");
                dismissLv();
            }
        });
    }

    private void initListDialog() {
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it at other times does
     * nothing.
     */
    private void dismissLv() {
        if (mListDialog != null && mListDialog.isShowing())
            mListDialog.dismiss();
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window. A value of 1.0f means fully opaque.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, for example when the picker returns nothing, is ignored. resultCode
        // is not checked.
        if (data == null) return;
        switch (requestCode) {
            case 114:
                // The picked client's id replaces pid, and the returned name is shown at once,
                // before customer_info responds.
                pid = data.getStringExtra("pid");
                String name = data.getStringExtra("name");
                etName.setText(name);
                requesTbrData(pid);
                break;
        }
    }

    private void requesTbrData(String pid) {
        // Unlike requestIdNumData, no loading indicator is shown before this request, though both
        // callbacks call dismissLoading.
        OkHttpUtils.post().url("https://www.insurance.example/api/youbao/customer_info").addHeader("client", "android")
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
                        Log.e("TAG", response);
                        parseTbrData(response);
                        dismissLoading();
                    }
                });
    }

    private void parseTbrData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            }

            List<ClientBean1.DataBean> mDatas = data.getData();
            // Only the first record is used. Unlike parseIdNumData, the name is written without
            // locking the field.
            etName.setText(mDatas.get(0).getName());
            etName.setSelection(mDatas.get(0).getName().length());
            etTel.setText(mDatas.get(0).getMobile());

            // Empty optional fields are cleared and given a hint, so values left from an earlier
            // prefill or from typing do not remain.
            if (!TextUtils.isEmpty(mDatas.get(0).getEmail())) {
                etYxhm.setText(mDatas.get(0).getEmail());
            } else {
                etYxhm.setHint("请输入邮箱号码");
                etYxhm.setText("");
            }
            if (!TextUtils.isEmpty(mDatas.get(0).getArea_info())) {
                tvSzdq.setText(mDatas.get(0).getArea_info());
            } else {
                tvSzdq.setHint("请选择");
                tvSzdq.setText("");
            }

            if (!TextUtils.isEmpty(mDatas.get(0).getAddress())) {
                etXxdz.setText(mDatas.get(0).getAddress());
            } else {
                etXxdz.setHint("请输入详细地址");
                etXxdz.setText("");
            }

            if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                // Any non-empty id number sets the id type text to 身份证. Without one, both fields
                // are cleared and show hints.
                tvZjlx.setText("身份证");
                etZjhm.setText(mDatas.get(0).getId_number());
            } else {
                tvZjlx.setText("");
                etZjhm.setText("");
                tvZjlx.setHint("请选择");
                etZjhm.setHint("请输入证件号码");
            }

            // Only "1" maps to 男. Any other value, including null or empty, shows 女.
            if ("1".equals(mDatas.get(0).getSex())) {
                tvSex.setText("男");
            } else {
                tvSex.setText("女");
            }

        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }
}
