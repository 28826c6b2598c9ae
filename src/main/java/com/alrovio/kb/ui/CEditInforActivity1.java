/*
 * Runs a contact form that can load an existing record, edit it and send every field back to the
 * server in one request. initView reads the "id" and "flag" extras; a non-empty id makes
 * requestDatas fetch the record, and parseData copies it into the views. Clicks go through onClick
 * to date pickers, list dialogs, a province/city/county popup, a map screen or a photo popup. The
 * chosen values return through onDateSet, onActivityResult and the list dialog callbacks. Hidden
 * string fields (mBirthday, sex, lat, lng, id_effect_date, id_effect_long, mAvatar) are kept next
 * to the views and read by requestSaveData when the user taps the top-right button.
 */
package com.alrovio.kb.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.AlertCityListAdapter;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.ClientBean1;
import com.alrovio.kb.utils.AreaFromFile;
import com.alrovio.kb.utils.Base64Util;
import com.alrovio.kb.utils.GetBank;
import com.alrovio.kb.utils.IDCardInfoExtractor;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.getSystem;
import com.alrovio.kb.weight.CircleImageView;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 新建联系人页面1
 */
public class CEditInforActivity1 extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Request codes that doPhoto uses to tell a camera result from a gallery pick and from the
     * crop screen's reply.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1001;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1002;
    private static final int PHOTO_RESOULT = 1003;
    /**
     * Set to the camera output file just before the camera starts, or to the picked gallery item.
     * The Glide callbacks in doPhoto read it later, after their load finishes.
     */
    private Uri photoUri;
    /**
     * These three lists run in parallel by index: city.get(p) holds the cities of province p, and
     * county.get(p).get(c) holds the counties of city c. The picker's option indices rely on this
     * shape.
     */
    private ArrayList<String> province = new ArrayList<>();
    private ArrayList<ArrayList<String>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<>();
    private OptionsPopupWindow pwCityOptions;
    /**
     * Set only when the region picker reports a choice. Their comma-joined text is what goes into
     * mTvArea.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    /**
     * Stays empty until a new picture is chosen. It is sent as the avatar parameter even in edit
     * mode, because parseData only shows the server's avatar and does not fill this field.
     */
    private String mAvatar = "";//头像
    /**
     * Holds "1" or "2". onClick derives it again from mTvsex just before saving.
     */
    private String sex = "";
    private String mBirthday = "";

    /**
     * Taken either from the loaded record, and then only when it has an address, or from the map
     * screen's reply.
     */
    private String lat = "";
    private String lng = "";
    /**
     * The record id from the "id" extra. It is empty for a new contact and is sent unchanged in
     * both the fetch and the save request.
     */
    private String mid = "";
    private TextView tv_cancel;
    private PopupWindow mPopupWindowDialog;
    private LinearLayout ll_selected_carmera, ll_selected_photo;
    private View selectedPhotoView;
    /**
     * Compared with "sys_miui" in doPhoto to decide whether picked pictures skip the crop step.
     */
    private String system = "";
    private String id_effect_date = "";//证件到期日
    /**
     * "1" when the long-term checkbox is ticked, otherwise "0". The checkbox listener and
     * parseData keep it in step with the checkbox.
     */
    private String id_effect_long = "0";//证件是否长期
    /**
     * Tells onDateSet which field the shared date callback should fill: "date" for the birthday,
     * "num" for the ID expiry date.
     */
    private String mFlag = "";
    /**
     * The dialog is created on first use and then reused by every list choice. Its content view
     * comes from initListDialog.
     */
    private AlertDialog mListDialog;
    private View mListView;
    private ListView mLvDialog;

    private boolean isHead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_cedit_infor1);

    }

    /**
     * initIntent must run before the mid check further down, because that check decides whether a
     * record is fetched. initListDialog must also run before any click can open a list dialog.
     */
    @Override
    protected void initView() {
        // mContext is inherited from BaseActivity, and later dialogs, Glide loads and SpUtils
        // lookups all use it.
        mContext = this;
        initIntent();
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        mTvRight.setOnClickListener(this);
        mLLHead.setOnClickListener(this);
        mLlArea.setOnClickListener(this);
        mLlAreaDetail.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        mLLMarr.setOnClickListener(this);
        mLLSex.setOnClickListener(this);
        mLLIdType.setOnClickListener(this);
        mtvNumDate.setOnClickListener(this);

        initListDialog();
        // Starts from whatever text the layout puts in the birthday view, so saving without
        // picking a date sends that text.
        mBirthday = mTvBirthday.getText().toString().trim();
        // The region lists are loaded once here and reused every time the picker opens.
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();

        pwCityOptions = new OptionsPopupWindow(mContext);
        //给选择地址弹出窗体设置消失监听
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当选择地址弹出窗体消失时，把背景透明度调回来
                setBackgroundAlpha(1f);
            }
        });

        // Only edit mode, where an id was passed, loads an existing record; a new contact starts
        // with an empty form.
        if (!TextUtils.isEmpty(mid)) {
            //查询客户详情
            requestDatas();
        }

        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a value of exactly 18 characters is parsed, and the result overwrites any
                // birthday picked before. When parseData fills the ID number, this watcher fires
                // first; the server's birthday, when it is non-empty, is then set afterwards and
                // wins.
                if (editable.toString().length() == 18) {
                    IDCardInfoExtractor idCardInfo = new IDCardInfoExtractor(editable.toString());
                    mBirthday = idCardInfo.getYear() + "-" + idCardInfo.getMonth() + "-" + idCardInfo.getDay();
                    mTvBirthday.setText(mBirthday);
                }
            }
        });
        mEtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Only 16- or 19-character values trigger the bank-name lookup, whose result
                // overwrites the bank field. In parseData, the server's open_bank value is set
                // after the card number and so replaces the looked-up name when it is non-empty.
                if (s.length() == 16 || s.length() == 19) {
                    String getname = GetBank.getname(s);
                    mEtCardKaihu.setText(getname);
                }
            }
        });
        system = getSystem.getSystem();
        // parseData's setChecked(true) also fires this listener, which sets the value to "1"
        // again.
        mCbBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    id_effect_long = "1";
                } else {
                    id_effect_long = "0";
                }


            }
        });


    }

    /**
     * Posts the current record id together with the saved uid and token, then hands the reply to
     * parseData. The loading indicator covers the call; a network error only hides it and shows no
     * message.
     */
    private void requestDatas() {

        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://api.sample-host.example/api/youbao/customer_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mid)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("TAG", response);
                parseData(response);
                dismissLoading();

            }
        });

    }

    /**
     * Only the first element of the data list is used. Name, mobile, avatar and sex are always
     * applied. Every other field changes a view only when the server value is non-empty. Any
     * exception, such as malformed JSON or an empty list, ends in the data_error toast, and fields
     * already filled stay filled.
     */
    private void parseData(String response) {
        try {
            ClientBean1 data = JSONUtil.fromJson(response, ClientBean1.class);
            // A non-zero err shows the server's info text and leaves the form untouched.
            if (data.getErr() != 0) {
                ToastUtils.showToast(mContext, data.getInfo());
                return;
            } else {
                List<ClientBean1.DataBean> mDatas = data.getData();

                mEtName.setText(mDatas.get(0).getName());
                // Places the cursor after the loaded name instead of at the start.
                mEtName.setSelection(mDatas.get(0).getName().length());
                mEtTel.setText(mDatas.get(0).getMobile());
                Glide.with(mContext)
                        .load(mDatas.get(0).getAvatar())
                        .error(R.drawable.default_head)
                        .into(mIvHead);


                if (!TextUtils.isEmpty(mDatas.get(0).getEmail())) {
                    mEtEmail.setText(mDatas.get(0).getEmail());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getArea_info())) {
                    mTvArea.setText(mDatas.get(0).getArea_info());
                }
                // Coordinates are only taken when an address exists, so a record with coordinates
                // but no address keeps lat and lng empty.
                if (!TextUtils.isEmpty(mDatas.get(0).getAddress())) {
                    mTvAreaDetail.setText(mDatas.get(0).getAddress());
                    if (!TextUtils.isEmpty(mDatas.get(0).getLat())) {
                        lat = mDatas.get(0).getLat();
                    }
                    if (!TextUtils.isEmpty(mDatas.get(0).getLng())) {
                        lng = mDatas.get(0).getLng();
                    }
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_type())) {
                    mTvIdtype.setText(mDatas.get(0).getId_type());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_number())) {
                    mEtNum.setText(mDatas.get(0).getId_number());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getBirthday())) {
                    mTvBirthday.setText(mDatas.get(0).getBirthday());
                    mBirthday = mDatas.get(0).getBirthday();
                }
                // Any value other than "1", including an empty one, is shown as 女 and stored as
                // "2".
                if ("1".equals(mDatas.get(0).getSex())) {
                    mTvsex.setText("男");
                    sex = "1";
                } else {
                    mTvsex.setText("女");
                    sex = "2";
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getMarital())) {
                    mTvMarr.setText(mDatas.get(0).getMarital());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getHeight())) {
                    mEtTall.setText(mDatas.get(0).getHeight());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getWeight())) {
                    mEtWeight.setText(mDatas.get(0).getWeight());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getBank_account())) {
                    mEtCardNum.setText(mDatas.get(0).getBank_account());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getOpen_bank())) {
                    mEtCardKaihu.setText(mDatas.get(0).getOpen_bank());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getRemark())) {
                    mEtBeizhu.setText(mDatas.get(0).getRemark());
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_effect_date())) {
                    id_effect_date = mDatas.get(0).getId_effect_date();
                    mtvNumDate.setText(id_effect_date);
                }
                if (!TextUtils.isEmpty(mDatas.get(0).getId_effect_long())) {
                    id_effect_long = mDatas.get(0).getId_effect_long();
                    // Only a "1" changes the checkbox; for any other value it keeps its layout
                    // state, while id_effect_long still takes the server's value.
                    if ("1".equals(id_effect_long)) {
                        mCbBox.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    /**
     * Absent or empty extras both become "". Only a flag of exactly "edit" gives the edit title;
     * the title does not depend on whether an id was passed.
     */
    private void initIntent() {
        mid = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");

        String flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");

        if ("edit".equals(flag)) {
            mTvTitle.setText("编辑资料");
        } else {
            mTvTitle.setText("新建资料");
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View view) {
        // Each branch either acts directly or opens a chooser whose callback writes its result
        // back into the form.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_date:
                //生日 日期选择
                mFlag = "date";
                initDatePicker();
                break;
            case R.id.et_num_date:
                //证件到期日期选择
                mFlag = "num";
                initDatePicker1();
                break;
            case R.id.tv_top_right:
                //保存
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机号码");
                    return;
                }
                // The list dialog only writes the TextView, so sex is read from the displayed text
                // here: 男 gives "1", and any other text, including the layout's initial one, gives
                // "2".
                if ("男".equals(mTvsex.getText().toString())) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                requestSaveData();
                break;
            case R.id.ll_head:
                initSletedPhtot();
                break;
            case R.id.ll_area:    //地址
                // Hides the soft keyboard so it does not cover the region popup at the bottom.
                InputMethodManager inputManager = (InputMethodManager) mEtEmail.getContext().
                        getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                showCityPwOptions();
                break;
            case R.id.ll_area_detail:
                //获取定位
                Intent intent = new Intent(mContext, MapAddressActivity.class);
                intent.putExtra("type", "home");
                startActivityForResult(intent, 110);
                break;
            case R.id.ll_sex:
                //性别
                showListDialog(getResources().getStringArray(R.array.sex), mTvsex);
                break;
            case R.id.ll_marr:
                //婚否
                showListDialog(getResources().getStringArray(R.array.marr), mTvMarr);
                break;

            case R.id.ll_id_type:
                //证件类型
                showListDialog(getResources().getStringArray(R.array.card_num1), mTvIdtype);
                break;
        }
    }


    /**
     * monthOfYear is zero-based, so 1 is added, and nothing is zero-padded: monthOfYear 0 with day
     * 7 gives year-1-7. This format is what requestSaveData sends.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if ("date".equals(mFlag)) {
            mBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

            mTvBirthday.setText(mBirthday);
        }
        if ("num".equals(mFlag)) {
            id_effect_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            mtvNumDate.setText(id_effect_date);
        }
    }

    /**
     * Opens on today with no upper limit, so an ID expiry date can lie in the future, unlike the
     * birthday picker.
     */
    private void initDatePicker1() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                CEditInforActivity1.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Sends every form field with the current mid, mostly as trimmed view text plus the hidden
     * string fields. An err of 0 shows a success toast and closes the screen. Any other err shows
     * the server's info text. A parse failure shows data_error. The finally block hides the
     * loading indicator in all three cases.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils.post().url("https://api.sample-host.example/api/youbao/customer_create")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_create"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("mid", mid)
                .addParams("name", mEtName.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("avatar", mAvatar)
                .addParams("email", mEtEmail.getText().toString().trim())
                .addParams("area_info", mTvArea.getText().toString().trim())
                .addParams("address", mTvAreaDetail.getText().toString().trim())
                .addParams("id_type", mTvIdtype.getText().toString().trim())
                .addParams("id_number", mEtNum.getText().toString().trim())
                .addParams("birthday", mBirthday)
                .addParams("sex", sex)
                .addParams("marital", mTvMarr.getText().toString())
                .addParams("lat", lat)
                .addParams("lng", lng)
                .addParams("id_effect_date", id_effect_date)
                .addParams("id_effect_long", id_effect_long)
                .addParams("height", mEtTall.getText().toString().trim())
                .addParams("weight", mEtWeight.getText().toString().trim())
                .addParams("bank_account", mEtCardNum.getText().toString().trim())
                .addParams("open_bank", mEtCardKaihu.getText().toString().trim())
                .addParams("remark", mEtBeizhu.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", response.toString());
                AddConBean mData = null;
                try {
                    mData = JSONUtil.fromJson(response, AddConBean.class);
                    if (mData.getErr() == 0) {
                        ToastUtils.showToast(mContext, "保存成功");
                        finish();
                    } else {
                        ToastUtils.showToast(mContext, mData.getInfo());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", e.toString());
                dismissLoading();
            }
        });
    }

    /**
     * The birthday picker opens on today and setMaxDate stops later days from being chosen.
     */
    private void initDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                CEditInforActivity1.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setMaxDate(now);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }


    /**
     * The generated ViewBinder fills these package-visible fields from the ids in their
     * annotations.
     */
    @Bind(R.id.ll_head)
    LinearLayout mLLHead;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.tv_date)
    TextView mTvBirthday;
    @Bind(R.id.ll_area)
    LinearLayout mLlArea;
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.ll_area_detail)
    LinearLayout mLlAreaDetail;
    @Bind(R.id.tv_area_detail)
    TextView mTvAreaDetail;
    @Bind(R.id.ll_date)
    LinearLayout mLlDate;
    @Bind(R.id.et_emal)
    EditText mEtEmail;
    @Bind(R.id.ll_marr)
    LinearLayout mLLMarr;
    @Bind(R.id.tv_marr)
    TextView mTvMarr;
    @Bind(R.id.ll_sex)
    LinearLayout mLLSex;
    @Bind(R.id.tv_sex)
    TextView mTvsex;
    @Bind(R.id.ll_id_type)
    LinearLayout mLLIdType;
    @Bind(R.id.et_tall)
    EditText mEtTall;
    @Bind(R.id.et_weight)
    EditText mEtWeight;
    @Bind(R.id.et_card_num)
    EditText mEtCardNum;
    @Bind(R.id.et_card_kaihu)
    EditText mEtCardKaihu;
    @Bind(R.id.et_beizhu)
    EditText mEtBeizhu;
    @Bind(R.id.tv_id_type)
    TextView mTvIdtype;
    @Bind(R.id.et_num_date)
    TextView mtvNumDate;
    @Bind(R.id.cb_selecet)
    CheckBox mCbBox;

    /**
     * 显示归属地选择器
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        // The selection listener is replaced on every opening, and each choice overwrites the
        // previous region text.
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // The indices walk the nested lists: options 0, 1 and 2 give province[0],
                // city[0][1] and county[0][1][2], joined with commas into one string.
                mProvince = province.get(option1);
                mCity = city.get(option1).get(option2);
                mCounty = county.get(option1).get(option2).get(option3);
                mTvArea.setText(mProvince + "," + mCity + "," + mCounty);
            }
        });
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each call inflates a fresh layout and builds a new popup. The three views must be looked up
     * before selectedPhoto attaches their listeners, and the window is dimmed to 0.5 while the
     * popup shows.
     */
    private void initSletedPhtot() {
        selectedPhotoView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_selected_head_photo, null);
        ll_selected_carmera = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_carmera);
        ll_selected_photo = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_photo);
        tv_cancel = (TextView) selectedPhotoView.findViewById(R.id.tv_cancel);
        initSelectedHeadPopupwindow();
        if (mPopupWindowDialog != null) {
            mPopupWindowDialog.showAtLocation(mIvHead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setBackgroundAlpha(0.5f);
        }
        selectedPhoto();
    }

    /**
     * The popup is full width, and outside touches dismiss it. Its dismiss listener restores
     * window opacity however it closes.
     */
    private void initSelectedHeadPopupwindow() {
        //第一步，设置PopupWindow的宽度和高度
        mPopupWindowDialog = new PopupWindow(selectedPhotoView,
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        //第二步，设置PopupWindow获取焦点事件
        mPopupWindowDialog.setFocusable(true);

        // A background drawable, even an empty one, is set together with outside touchability so
        // that taps outside the popup can dismiss it.
        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        //第三步，设置PopupWindow可点击区域
        //设置这个就是点击Popupwindows外屏幕其它地方Poppupwindow会消失
        mPopupWindowDialog.setOutsideTouchable(true);

        //第四步，设置PopupWindow消失监听
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当弹出窗体消失时，把背景透明度调回来
                setBackgroundAlpha(1f);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 222://相机权限
                // Request code 222 matches the camera request in selectedPhoto; once the
                // permission is granted, the photo starts without a second tap.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    //未授予权限，用Toast提示
                    Toast.makeText(CEditInforActivity1.this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void selectedPhoto() {
        //选择相机
        ll_selected_carmera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A runtime permission check applies only from Android M onward; older versions
                // start the camera at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(CEditInforActivity1.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CEditInforActivity1.this, new String[]{Manifest.permission.CAMERA}, 222);

                    } else {
                        takePhoto();
                    }
                } else {
                    takePhoto();
                }
            }
        });

        //选择相册
        ll_selected_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });


        //点击取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    // The dismiss listener already resets the alpha, so this second reset only
                    // repeats it.
                    setBackgroundAlpha(1f);
                }
            }
        });
    }

    /**
     * 拍照选取图片
     */
    private void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            String fileName = String.valueOf(System.currentTimeMillis())+".jpg";
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 相册选取图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */

        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }


    /**
     * 选取图片之后处理
     *
     * @param requestCode
     * @param data
     */
    @SuppressLint("SimpleDateFormat")
    private void doPhoto(int requestCode, Intent data) {
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 从相册取图片
        {
            if (data == null) {
                Toast.makeText(this, " ", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            // The bitmap is Base64-encoded into mAvatar first; the same URI is then loaded a
            // second time for display.
            if ("sys_miui".equals(system)) {
                /**
                 * miui系统下直接加载图片，不裁剪
                 */
                Glide.with(mContext)
                        .load(photoUri.toString())
                        .asBitmap()
                        .error(R.drawable.default_head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                try {
                                    mAvatar = Base64Util.BitmaptoBase64(resource);
                                    Glide.with(mContext)
                                            .load(photoUri.toString())
                                            .asBitmap()
                                            .into(mIvHead);

                                    Log.e("TAG", "选择完照片");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                cropImage(photoUri);
            }
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) // 从相机取图片
        {
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            if ("sys_miui".equals(system)) {
                /**
                 * miui系统下直接加载照片，不裁剪
                 */
                Glide.with(mContext)
                        .load(photoUri.toString())
                        .asBitmap()
                        .error(R.drawable.default_head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                try {
                                    mAvatar = Base64Util.BitmaptoBase64(resource);
                                    Glide.with(mContext)
                                            .load(photoUri.toString())
                                            .asBitmap()
                                            .into(mIvHead);

                                    Log.e("TAG", "选择完照片");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                cropImage(photoUri);
            }
        } else if (requestCode == PHOTO_RESOULT) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");
                //把裁剪后的图片写入缓存文件再加载
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date date = new Date();
                String picN = "cy" + sdf.format(date) + ".jpg";
                temp = new File(getCacheDir(), picN);
                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(temp);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The returned bitmap is recycled once written, and the display uses the copy
                // Glide decodes from the file.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                Glide.with(mContext)
                        .load(temp.getAbsoluteFile())
                        .asBitmap()
                        .error(R.drawable.default_head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mAvatar = Base64Util.BitmaptoBase64(resource);
                                mIvHead.setImageBitmap(resource);
                                Log.e("TAG", "选择完照片");
                            }
                        });


            }

        }

    }

    /**
     * Asks for a square (1:1) crop scaled to 120 by 120 pixels. return-data true makes the bitmap
     * come back in the "data" extra, which doPhoto reads.
     */
    private void cropImage(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESOULT);

    }


    /**
     * 选取照片之后回调方法
     *
     * @param requestCode 请求code
     * @param resultCode  返回结果code
     * @param data        选取的数据
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
// 选择图片之后关闭选择框
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
            setBackgroundAlpha(1f);
        }
        if (resultCode == RESULT_OK) {
            doPhoto(requestCode, data);

        }
        //定位
        if (resultCode == 110) {
            mTvAreaDetail.setText(data.getStringExtra("value"));
            String type = data.getStringExtra("type");
            String address = data.getStringExtra("address");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lon");
            mTvAreaDetail.setText(address);
        }
    }

    /**
     * Holds the cache file of the most recent crop, which doPhoto loads through Glide.
     */
    private File temp;


    /**
     * Sets the opacity of the whole activity window; 0.5 dims it behind the photo popup, and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 显示列表对话框
     *
     * @param tv
     */
    private void showListDialog(String[] data, final TextView tv) {
        if (mListDialog == null) {
            mListDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.add_client_please_select)).setView(mListView).create();
        }
        mListDialog.show();
        mLvDialog.setAdapter(new AlertCityListAdapter(mContext, data));
        mLvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getAdapter().getItem(position);
                tv.setText("" + item);
                dismissLv();
            }
        });
    }

    /**
     * 初始化对话框
     */
    private void initListDialog() {
        // Inflated once and reused as the content of the shared list dialog.
        mListView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        mLvDialog = (ListView) mListView.findViewById(R.id.listView);
    }

    /**
     * 关闭对话框
     */
    private void dismissLv() {
        // Only a dialog that exists and is showing is dismissed.
        if (mListDialog != null && mListDialog.isShowing()) {
            mListDialog.dismiss();
        }
    }
}
