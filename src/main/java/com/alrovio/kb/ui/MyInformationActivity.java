/*
 * Shows and edits the signed-in user's profile. requestData posts the stored uid and token, and
 * responseData fills the widgets and copies area names and ids, sex code and avatar into string
 * fields. The area picker, sex dialog and photo flow overwrite those fields, and requestSaveData
 * sends them with the trimmed input texts. A camera or gallery photo is either encoded at once or
 * cropped first, and ends as Base64 in mAvatar. selectedPhoto needs the views inflated by
 * initSletedPhtot, and getSexDialog needs the view built by initAlertSex.
 */
package com.alrovio.kb.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.InforBean;
import com.alrovio.kb.utils.AreaFromFile;
import com.alrovio.kb.utils.Base64Util;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.getSystem;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

//我的资料
public class MyInformationActivity extends BaseActivity implements View.OnClickListener {

    private static final int PHOTO_REQUEST_CUT = 1004;// 结果
    /**
     * Request code of the crop activity started by cropImage; doPhoto reads the cropped bitmap
     * under this code.
     */
    private static final int PHOTO_RESOULT = 1003;// 结果
    /**
     * Camera request code; its result is read from photoUri, not from the returned Intent.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1001;
    /**
     * Gallery request code; its result Intent carries the chosen image Uri.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1002;

    private Uri uritempFile;

    /**
     * Names for the three-level area picker, indexed [province][city][county]; the Id lists below
     * use the same indices, so one picker position gives both a name and its id.
     */
    private ArrayList<String> province = new ArrayList<String>();
    private ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> county = new ArrayList<ArrayList<ArrayList<String>>>();

    private ArrayList<String> provinceId = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityId = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> countyId = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Current area selection sent on save: filled by responseData from the server, replaced by a
     * picker choice, and empty until either runs.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    private String mProvinceId = "";
    private String mCityId = "";
    private String mCountyId = "";
    /**
     * Holds the avatar URL from the server until a new photo replaces it with a Base64 string, so
     * a save without a new photo resends the URL.
     */
    private String mAvatar = "";
    /**
     * Sex code sent on save: "1" for the man entry, "2" for the woman entry.
     */
    private String mSex="";
    private View selectedPhotoView;
    private LinearLayout ll_selected_carmera;
    private LinearLayout ll_selected_photo;
    private String flag = "";
    private TextView tv_cancel;
    /**
     * Value from getSystem; doPhoto compares it with one fixed string to choose between cropping
     * and direct encoding.
     */
    private String system;
    /**
     * Written by takePhoto before the camera starts, so doPhoto can find the output file when the
     * camera result arrives; pickPhoto's result also overwrites it.
     */
    private Uri photoUri;

    private boolean isHead = false;

    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_head)
    LinearLayout mLlHead;
    @Bind(R.id.iv_head_small)
    ImageView mIvHead;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.et_name)
    TextView mEtName;
    @Bind(R.id.et_tel)
    TextView mEtTel;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.ll_area)
    LinearLayout mLlArea;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.tv_top_right)
    TextView mTvRight;
    @Bind(R.id.et_sex)
    TextView mEtSex;
    @Bind(R.id.et_com)
    TextView mTvCom;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_save)
    TextView mTvSave;


    /**
     * Recreated on every tap of the head row by initSelectedHeadPopupwindow.
     */
    private PopupWindow mPopupWindowDialog;
    private OptionsPopupWindow pwCityOptions;
    private Context mContext;
    private File temp;
    private View mAlertView;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_account_information);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Falls back to the default title when the "title" extra is missing or empty.
        String title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "账户详情" : getIntent().getStringExtra("title");
        // Defaults to a single space when the "flag" extra is missing or empty.
        flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? " " : getIntent().getStringExtra("flag");
        mTvTitle.setText(title);

        // The six lists come from one AreaFromFile, so their shapes match index for index.
        AreaFromFile areaFromFile = new AreaFromFile(mContext);
        province = areaFromFile.getProvinceName();
        city = areaFromFile.getCityName();
        county = areaFromFile.getDistrictName();

        provinceId = areaFromFile.getProvinceId();
        cityId = areaFromFile.getCityId();
        countyId = areaFromFile.getDistrictId();

        pwCityOptions = new OptionsPopupWindow(mContext);
        // Dismissing the area picker resets the window alpha to fully opaque.
        pwCityOptions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        mLlBack.setVisibility(View.VISIBLE);
        mLlHead.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlArea.setOnClickListener(this);
        mTvRight.setText("保存");
        // The top-right button stays hidden; saving goes through mTvSave.
        mTvRight.setVisibility(View.GONE);
        mTvRight.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        mLlSex.setOnClickListener(this);
        // Builds mAlertView now, because getSexDialog puts it into the dialog on first use.
        initAlertSex();

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed characters, so "  hello " shows "5/200".
                mTvNum.setText(editable.toString().trim().length() + "/200");
            }
        });
        system = getSystem.getSystem();
        Log.e("TAG", "system-" + system);

    }

    private void initAlertSex() {
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.my_info_alert_sex, null);
        LinearLayout mLlAlertMan = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_man_ll);
        LinearLayout mLlAlertWoman = (LinearLayout) mAlertView.findViewById(R.id.my_info_alert_woman_ll);

        mLlAlertMan.setOnClickListener(this);
        mLlAlertWoman.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        // The loading indicator is dismissed in both callbacks. A network error is only logged,
        // and the fields stay empty.
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.example/api/youbao/user_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("user_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        responseData(response);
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
     * Only the first element of the data list is read. An empty list or a missing object throws,
     * and the catch turns that into the generic data-error toast.
     */
    private void responseData(String response) {
        try {
            InforBean mData  = JSONUtil.fromJson(response, InforBean.class, mContext);

            // Any non-zero err shows the server's info text and fills nothing; 1304 also calls
            // DialogUtils.goLogin.
            if (mData.getErr()!=0){
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr()==1304){
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            if (!TextUtils.isEmpty(mData.getData().get(0).getMobile())){
                mEtTel.setText(""+mData.getData().get(0).getMobile());
            }
            if (!TextUtils.isEmpty(mData.getData().get(0).getName())){
                mEtName.setText(""+mData.getData().get(0).getName());
            }
            if (!TextUtils.isEmpty(mData.getData().get(0).getId_number())){
                mEtNum.setText(mData.getData().get(0).getId_number());
            }
            if (!TextUtils.isEmpty(mData.getData().get(0).getAddress())){
                mEtAddress.setText(mData.getData().get(0).getAddress());
            }
            // The area line is shown only when a province name is present, in the form
            // "province-city-county".
            if (!TextUtils.isEmpty(mData.getData().get(0).getProvince_name())){
                mTvArea.setText(mData.getData().get(0).getProvince_name() + "-" + mData.getData().get(0).getCity_name() + "-" + mData.getData().get(0).getCountry_name());
            }
            mTvCom.setText(""+mData.getData().get(0).getCname());
            mEtContent.setText(mData.getData().get(0).getIntroduce());
            final String sex = mData.getData().get(0).getSex();
            // Any value other than "1", null included, shows as woman and sets mSex to "2".
            if ("1".equals(sex)){
                mEtSex.setText("男");
                mSex="1";
            }else{
                mEtSex.setText("女");
                mSex="2";
            }
            // Keeping the loaded ids and names means a save without reopening the picker sends the
            // area back unchanged.
            mProvinceId = mData.getData().get(0).getProvince();
            mCityId = mData.getData().get(0).getCity();
            mCountyId = mData.getData().get(0).getCountry();
            mProvince = mData.getData().get(0).getProvince_name();
            mCity = mData.getData().get(0).getCity_name();
            mCounty = mData.getData().get(0).getCountry_name();
            mAvatar = mData.getData().get(0).getAvatar();
            // Glide shows default_head if the avatar URL is empty or fails to load.
            Glide.with(mContext).load(mData.getData().get(0).getAvatar()).error(R.drawable.default_head).into(mIvHead);
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    /**
     * Sends the current text of the inputs plus the selection fields; rec_name is sent empty. The
     * loading indicator is closed before the reply is parsed.
     */
    private void requestSaveData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.example/api/youbao/edit_user_info")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("edit_user_info"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .addParams("name", mEtName.getText().toString().trim())
                .addParams("mobile", mEtTel.getText().toString().trim())
                .addParams("province_name", mProvince)
                .addParams("city_name",  mCity)
                .addParams("country_name",mCounty)
                .addParams("province", mProvinceId)
                .addParams("city", mCityId)
                .addParams("country", mCountyId)
                .addParams("address", mEtAddress.getText().toString().trim())
                .addParams("avatar",mAvatar)
                .addParams("rec_name", "")
                .addParams("sex", mSex)
                .addParams("introduce",mEtContent.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG",response);
                        dismissLoading();
                        responseSaveData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Same error handling as responseData; on success the server's info is toasted and the screen
     * closes.
     */
    private void responseSaveData(String response) {
        try {
            InforBean mData  = JSONUtil.fromJson(response, InforBean.class, mContext);
            if (mData.getErr()!=0){
                ToastUtils.showToast(mContext, mData.getInfo());
                if (mData.getErr()==1304){
                    DialogUtils.goLogin(mContext);
                }
                return;
            }
            ToastUtils.showToast(mContext, mData.getInfo());
            finish();
        }catch (Exception e){
            ToastUtils.showToast(mContext,getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the screen's rows and also the two rows inside the sex dialog, which
        // initAlertSex registered with this listener.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.ll_head:
                initSletedPhtot();
                break;
            case R.id.tv_save:
                requestSaveData();
                break;
            case R.id.ll_area:
                showCityPwOptions();
                break;
            case R.id.ll_sex:
                getSexDialog();
                break;
            // Sets the code sent on save, shows the label, and closes the dialog.
            case R.id.my_info_alert_man_ll:
                mSex="1";
                mEtSex.setText(getString(R.string.sex_man));
                dismiss();
                break;
            case R.id.my_info_alert_woman_ll:
                mSex="2";
                mEtSex.setText(getString(R.string.sex_woman));
                dismiss();
                break;
        }
    }

    /**
     * Only reached from the sex dialog rows, which are visible only after getSexDialog has created
     * mAlertDialog.
     */
    private void dismiss() {
        mAlertDialog.dismiss();
    }

    /**
     * Created once on first use, then the same dialog and its view are shown again each time.
     */
    private void getSexDialog() {
        if (mAlertDialog==null)
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle(getString(R.string.place_selected_sex)).setView(mAlertView).create();
        mAlertDialog.show();
    }


    /**
     * Resets the picker data and the listener on each opening before showing it at the bottom of
     * the window.
     */
    private void showCityPwOptions() {
        pwCityOptions.setTitle("1");
        pwCityOptions.setPicker(province, city, county, true);
        //点击确定
        pwCityOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mProvince = province.get(options1);
                mCity = city.get(options1).get(option2);
                mCounty = county.get(options1).get(option2).get(options3);

                //*********获取id
                mProvinceId = provinceId.get(options1);
                mCityId = cityId.get(options1).get(option2);
                mCountyId = countyId.get(options1).get(option2).get(options3);
                mTvArea.setText(mProvince + "-" + mCity + "-" + mCounty);
            }
        });
        pwCityOptions.setFocusable(true);
        pwCityOptions.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates a new sheet view and PopupWindow on every tap, shows it dimmed at half alpha, then
     * wires the sheet's buttons; the wiring runs before the user can tap them.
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
     * 初始化  选择头像 popupwindow
     */
    private void initSelectedHeadPopupwindow() {

        // Focusable and outside-touchable with a background drawable, so a tap outside or the back
        // key closes the sheet; dismissal restores full alpha.
        mPopupWindowDialog = new PopupWindow(selectedPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        mPopupWindowDialog.setOutsideTouchable(true);
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Code 222 is the one used in selectedPhoto. Only the first result, CAMERA, is checked, since
     * it is first in the requested array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 222: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //表示允许了使用摄像头的权限
                    takePhoto();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拍照/相册
     */
    private void selectedPhoto() {
        ll_selected_carmera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相机权限
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(MyInformationActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyInformationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                        return;
                    }
                    takePhoto();
                } else {
                    takePhoto();
                }
            }
        });
        ll_selected_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pickPhoto();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Restores the alpha here as well, even though the dismiss listener does the same.
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
    }

    /**
     * Requires mounted external storage. The camera writes to a file in its root named from the
     * current time, e.g. 1500000000000.jpg, and photoUri keeps that location for doPhoto.
     */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    @SuppressLint("SimpleDateFormat")
    private void doPhoto(int requestCode, Intent data) {
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO)  //从相册取图片，有些手机有异常情况，请注意
        {
            if (data == null) {
                // A gallery result without an Intent shows a blank toast and stops.
                Toast.makeText(this, " ", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            if ("sys_miui".equals(system)) {
                Glide.with(mContext).load(photoUri.toString()).asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext).load(photoUri.toString()).asBitmap().into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                cropImage(photoUri);
            }

        }
        // The camera returns its image in the file at photoUri, so data is not read here.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO)// 获得照相后的图片,并裁剪
        {
            Log.e("TAG", "uri-" + photoUri);
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            if ("sys_miui".equals(system)) {
                Log.e("TAG", "sys_miui");
                Glide.with(mContext).load(photoUri.toString()).asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext).load(photoUri.toString()).asBitmap().into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                cropImage(photoUri);
            }
        }
        // Here data must not be null; a null would throw inside doPhoto, and onActivityResult
        // catches it. With no extras nothing changes.
        if (requestCode == PHOTO_RESOULT)// 返回的结果
        {
            Bundle extras = data.getExtras();
            if (extras != null) {
                final Bitmap bm = extras.getParcelable("data");

                // hh is the 12-hour hour, so a name looks like "cy0312034501.jpg"; an existing
                // file with the same name is deleted and replaced.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";


                temp = new File(getCacheDir(), picN);
                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    FileOutputStream out = new FileOutputStream(temp);
                    try {
                        // Quality 100; the bitmap is recycled once written, and the file is then
                        // the only source Glide reads.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!bm.isRecycled()) {
                    //释放bm占用的资源
                    bm.recycle();
                }
                Glide.with(mContext).load(temp.getAbsoluteFile()).asBitmap().error(R.drawable.default_head).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            mAvatar = Base64Util.BitmaptoBase64(resource);
                            Glide.with(mContext).load(temp.getAbsoluteFile()).asBitmap().into(mIvHead);
                            Log.e("TAG", "选择完照片");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks for a square crop scaled to 120 by 120. return-data makes the crop activity put the
     * bitmap in the result's "data" extra, which doPhoto reads under PHOTO_RESOULT.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置宽高比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_RESOULT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the photo sheet for any result, cancelled ones included, and restores the alpha.
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
            setBackgroundAlpha(1.0f);
        }
        // Only RESULT_OK is handled. Exceptions from doPhoto are printed, not shown, so a failed
        // photo leaves mAvatar and the head image unchanged.
        if (resultCode == Activity.RESULT_OK) {//-1
            try {
                doPhoto(requestCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Changes the alpha of this activity's whole window: 0.5 while the photo sheet is shown, 1.0
     * when it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
