/*
 * Shows a personal card screen and lets the user pick a new head image. requestData posts the
 * stored credentials and the card owner's id, and parseData fills the name, introduction and
 * avatar from the first data entry. Tapping the head row opens a bottom popup offering camera or
 * gallery. The chosen image comes back through onActivityResult into doPhoto, which loads it
 * directly when system is "sys_miui" or otherwise sends it through a square crop whose bitmap is
 * written to a cache file. Each path ends with a Glide load that stores the image as Base64 in
 * mAvatar and shows it in mIvHead.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.alrovio.kb.bean.CardBean;
import com.alrovio.kb.utils.Base64Util;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.getSystem;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class CardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code under which cropImage starts the crop screen; doPhoto treats a result with this
     * code as the cropped bitmap.
     */
    private static final int PHOTO_RESOULT = 1003;
    private static final int PHOTO_REQUEST_CUT = 1004;
    /**
     * Cache file holding the cropped JPEG; kept as a field because the Glide callback reads it
     * after doPhoto has returned.
     */
    private File temp;

    /**
     * The annotated views are assigned by the generated ViewBinder when the activity is bound.
     */
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.ll_head)
    LinearLayout mLlHead;
    @Bind(R.id.iv_head_small)
    ImageView mIvHead;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ll_introduce)
    LinearLayout mLLIntroduce;
    @Bind(R.id.ll_honor)
    LinearLayout mLLHonor;
    @Bind(R.id.ll_zy)
    LinearLayout mLlZy;
    private PopupWindow mPopupWindowDialog;
    private View mAlertView;
    /**
     * Last parsed card response; replaced on every successful parse.
     */
    private CardBean mData;
    /**
     * Request codes for camera capture and gallery pick; onActivityResult passes them on to
     * doPhoto.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1001;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1002;
    private View selectedPhotoView;
    private LinearLayout ll_selected_carmera, ll_selected_photo;
    private TextView tv_cancel;
    /**
     * Set by takePhoto before the camera starts or taken from the gallery result, and read later
     * by doPhoto to load or crop the image.
     */
    private Uri photoUri;
    /**
     * Base64 form of the last chosen image; stays empty until one of the Glide callbacks in
     * doPhoto succeeds.
     */
    private String mAvatar = "";
    /**
     * Filled once in initView; doPhoto compares it with "sys_miui" to decide whether to skip
     * cropping.
     */
    private String system = "";
    private boolean isHead = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_card);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Uses the "title" extra when the caller passes one, else a fixed default heading.
        mTvTitle.setText(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "个人名片");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        mLLIntroduce.setOnClickListener(this);
        mLLHonor.setOnClickListener(this);
        mLlZy.setOnClickListener(this);
        // Detected once per activity instance, so every later photo result in doPhoto follows the
        // same branch.
        system = getSystem.getSystem();
        Log.e("TAG", "system-" + system);
    }

    @Override
    protected void requestData() {
        // The loading indicator is dismissed in both callbacks, so it closes on success and on
        // network failure.
        showLoading(getString(R.string.request_network));
        // user_id is the card's owner: the agent_uid extra, else the user; yun_id and third_cid fall
        // back to fixed defaults when nothing is stored.
        OkHttpUtils.post()
                .url("https://www.app.example/api/youbao/card")
                .addHeader("client", "android")
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("kb", KB.kbj("card"))
                .addParams("user_id", getIntent().hasExtra("agent_uid") ? getIntent().getStringExtra("agent_uid") : SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // Parsing runs before the loading dialog is dismissed; parseData catches
                        // its own errors, so dismissLoading is still reached.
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
     * A malformed body, a null data list or an empty list all throw inside the try, and the catch
     * shows the generic data-error toast instead.
     */
    private void parseData(String response) {
        try {
            mData = JSONUtil.fromJson(response, CardBean.class);

            // A non-zero err means the server refused; its info text is shown and the views keep
            // their previous contents.
            if (mData.getErr() != 0) {
                ToastUtils.showToast(mContext, mData.getInfo());
                return;
            }
            // Only the first entry of the data list is displayed; the avatar falls back to
            // default_head when loading fails.
            Glide.with(mContext).load(mData.getData().get(0).getAvatar()).error(R.drawable.default_head).into(mIvHead);
            mTvName.setText(mData.getData().get(0).getAuthor() + "");
            mTvContent.setText(mData.getData().get(0).getIntroduce());
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Routes taps from the views wired in initView; ids without a case fall through with no
        // action.
        switch (view.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
            case R.id.tv_save:
                requestSaveData();
                break;
            case R.id.ll_head:
                initSletedPhtot();
                break;
            case R.id.ll_introduce:
                intent = new Intent(mContext, MyIntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_honor:
                intent = new Intent(mContext, MyHonorActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestSaveData() {
    }

    /*
* 初始化修改头像的popupwindow
*/
    private void initSletedPhtot() {

        // The popup content is inflated afresh on each tap, so its views and listeners are rebuilt
        // every time. selectedPhoto must run after these three lookups, because it attaches
        // listeners to them.
        selectedPhotoView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_selected_head_photo, null);
        ll_selected_carmera = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_carmera);
        ll_selected_photo = (LinearLayout) selectedPhotoView.findViewById(R.id.ll_selected_photo);
        tv_cancel = (TextView) selectedPhotoView.findViewById(R.id.tv_cancel);
        initSelectedHeadPopupwindow();
        // initSelectedHeadPopupwindow has just assigned a new PopupWindow, so this branch is
        // taken. The window is then dimmed while the popup is open.
        if (mPopupWindowDialog != null) {
            mPopupWindowDialog.showAtLocation(mIvHead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setBackgroundAlpha(0.5f);  //设置屏幕透明度
        }
        selectedPhoto();
    }

    // 设置添加屏幕的背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the whole activity window: 0.5 while the popup is open and 1 to restore it. The
        // cast holds because initView sets mContext to this activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void initSelectedHeadPopupwindow() {
        // Spans the full screen width and is only as tall as its content, and it is shown anchored
        // to the bottom.
        mPopupWindowDialog = new PopupWindow(selectedPhotoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //点击其他窗口，PopupWindow隐藏
        mPopupWindowDialog.setFocusable(true);
        //设置PopupWindow的背景
        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //设置点击PopipWindow以外的区域，PopupWindow隐藏
        mPopupWindowDialog.setOutsideTouchable(true);
        // Restores full brightness however the popup closes, including touches outside it, so the
        // screen is never left dimmed.
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 222 is the code used by the camera option's permission request. Only the first result,
        // the camera grant, is checked before taking the photo.
        if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
    * 相机和相片选择
    */
    private void selectedPhoto() {
        ll_selected_carmera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply only from API 23; earlier versions grant
                // permissions at install time and go straight to the camera.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(CardActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Requests camera and storage access together. The flow then continues in
                        // onRequestPermissionsResult rather than here.
                        ActivityCompat.requestPermissions(CardActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                        return;
                    } else {
                        takePhoto();
                    }
                } else {
                    takePhoto();
                }
            }
        });

        ll_selected_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal also triggers the dismiss listener, which restores the alpha a second
                // time.
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1f);
                }
            }
        });
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // The capture is written to external storage, so without mounted media no camera intent is
        // started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // A millisecond timestamp gives each capture its own file name, for example
            // "1234567890123.jpg".
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            // The camera writes the image to this EXTRA_OUTPUT uri. doPhoto later reads photoUri
            // from the field rather than from the returned intent.
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(getImageByCamera, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 访问相册获取图片
     */

    private void pickPhoto() {
        Intent getImage = new Intent();
        getImage.setType("image/*");
        getImage.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(getImage, SELECT_PIC_BY_PICK_PHOTO);
    }

    /***
     * 获取图片的时候进行处理
     */
    @SuppressLint("SimpleDateFormat")
    private void doPhoto(int requestCode, Intent data) {
        // The three blocks test different request codes, so at most one of them runs per result.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {  //从相册取图片，有些手机有异常情况，请注意
            if (data == null) {
                Toast.makeText(this, " ", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            // On "sys_miui" the crop step is skipped: Glide decodes the picked image, stores it as
            // Base64 in mAvatar, and then loads it again into mIvHead.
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
                // On other systems the uri goes to cropImage, and the cropped result re-enters
                // doPhoto under PHOTO_RESOULT.
                cropImage(photoUri);
            }

        }
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {  //从照相取照片的时候
            Log.e("TAG", "uri-" + photoUri);
            // photoUri holds what takePhoto stored before the camera started; without it there is
            // nothing to load.
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            if ("sys_miui".equals(system)) {
                Log.e("TAG", "sys_miui");
                // Same direct load as the gallery branch, reading the file that the camera wrote
                // to photoUri.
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

        // With return-data set, the crop screen hands back the bitmap inline under the "data"
        // extra instead of as a uri.
        if (requestCode == PHOTO_RESOULT) {  //返回的结果
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bm = extras.getParcelable("data");
                // Name built from month, day, 12-hour hour, minutes and seconds; a file already at
                // that name is deleted first, so the new image replaces it.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";   //照片命名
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
                    // Writes at full JPEG quality into the cache file; the stream is closed in
                    // finally even if compression fails.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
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
                // The bitmap is recycled once written, since only the saved file is used from here
                // on.
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
                // Reloads the saved file through Glide, encodes it into mAvatar, and then displays
                // it in mIvHead.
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


    private void cropImage(Uri uri) {

        // Asks for a 1:1 crop scaled to 120 by 120 pixels. The output is small enough to come back
        // inline in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESOULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes the selection popup on any returning result and restores the window brightness.
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
            setBackgroundAlpha(1f);
        }

        // Cancelled results are ignored. Exceptions thrown by doPhoto are caught and printed, so a
        // failed image leaves mAvatar as it was.
        if (resultCode == Activity.RESULT_OK) {
            try {
                doPhoto(requestCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
