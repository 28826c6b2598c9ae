/*
 * Shows a list of attachments for one customer, loaded from a server, and lets the user add an
 * image or open, rename or delete an existing one. onCreateView marks the fragment prepared and
 * calls lazyLoad, which registers with EventBus, wires the add button and the list, and calls
 * requestData. Adding an image goes from a bottom sheet to the camera or gallery, then through
 * onActivityResult and doPhoto, optionally through a crop activity, and ends in requestSaveData,
 * which uploads Base64 data and reloads the list. A FlagBean event with flag "open" stores a row
 * index in position and shows a second sheet whose actions read mData at that index. Both sheets
 * share the single mPopupWindowDialog field, and every request sends the SpUtils credentials plus
 * mid as customer_id.
 */
package com.alrovio.kb.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alrovio.kb.R;
import com.alrovio.kb.adapter.CFujianAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.AddConBean;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.ui.PhotoActivity;
import com.alrovio.kb.utils.Base64Util;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.getSystem;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.pickerview.OptionsPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class CFujianFragment extends LazyFragment {


    /**
     * Request code for the camera capture; doPhoto branches on it and reads the image from
     * photoUri rather than from the returned Intent.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1001;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 1002;
    /**
     * Request code for the crop activity, whose result carries the cropped Bitmap in the extras
     * under "data".
     */
    private static final int PHOTO_RESOULT = 1003;
    private AlertDialog mEditAlertDialog;
    private PopupWindow mPopupWindowDialog;
    private boolean isHead = false;
    /**
     * Holds the image location between launching an activity and handling its result: set by
     * takePhoto before the camera starts, or taken from the gallery result in doPhoto.
     */
    private Uri photoUri;
    /**
     * Filled in lazyLoad from getSystem.getSystem(); when it equals "sys_miui", doPhoto uploads
     * the image directly instead of cropping it first.
     */
    private String system;
    private FontTextView mTvClick;
    private ListView mLv;
    /**
     * Last parsed list response; item clicks, rename and delete all index into getData() with
     * position, so they expect requestData to have finished first.
     */
    private LogDetailBean mData;
    private Context mContext;
    private View selectedPhotoView;
    private OptionsPopupWindow pwCityOptions;
    private LinearLayout ll_selected_carmera;
    private LinearLayout ll_selected_photo;
    private TextView tv_cancel;
    private View openPhotoView;
    /**
     * Cache file that holds the cropped JPEG; the Glide callback reopens it to measure its size
     * before upload.
     */
    private File temp;
    private View view;
    /**
     * Set once the view is inflated; lazyLoad does nothing until both this and isVisible are true.
     */
    private boolean isPrepared=false;
    /**
     * Customer id sent as customer_id on list, create and rename requests; empty unless set by the
     * constructor or a "pid" argument.
     */
    private String mid="";
    private View mAlertView;
    /**
     * Row index from the most recent FlagBean event, used by open, rename and delete.
     */
    private int position;

    public CFujianFragment() {
        // Required empty public constructor
    }
    /**
     * Stores the customer id directly; onAttach still lets a "pid" argument replace it and keeps
     * this value when that argument is absent.
     */
    @SuppressLint("ValidFragment")
    public CFujianFragment(String pid) {
       mid=pid;
    }

    /**
     * Returns 0; this class inflates its own layout in onCreateView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Inflates without a parent, then sets isPrepared before calling lazyLoad so setup runs at
     * once if isVisible is already true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = LayoutInflater.from ( getActivity( )).inflate(R.layout.fragment_c_fujian, null);
        isPrepared=true;
        lazyLoad ();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach( context );
        // Kept for toasts, dialogs, SpUtils and the Activity cast in setBackgroundAlpha.
        mContext=context;
        if (getArguments() != null) {
            mid = getArguments().getString("pid", mid);
        }
    }

    /**
     * Runs the full setup every time it passes the guard: it finds the views again, replaces the
     * listeners and requests the list again.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared||!isVisible){
            return;
        }
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // lazyLoad run more than once.
        if (!EventBus.getDefault ().isRegistered (this)) {
            EventBus.getDefault ().register (this);
        }
        mTvClick=(FontTextView)view.findViewById(R.id.ftv_click);
        mLv=(ListView)view.findViewById(R.id.lv_fujian);
        mTvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSletedPhtot();
            }
        });
        requestData();
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row index, which matches the order of the list handed to
                // CFujianAdapter; the item's file path is passed to PhotoActivity under "path".
                Intent intent=new Intent(mContext,PhotoActivity.class);
                intent.putExtra("path",mData.getData().get(i).getFile());
                startActivity(intent);
                // Also closes any bottom sheet that is still showing and restores full window
                // opacity.
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
        // Read after the list request has been sent; doPhoto needs it only once an image comes
        // back.
        system= getSystem.getSystem();

    }

    /**
     * Inflates a fresh sheet view on each tap, wraps it in a new PopupWindow, shows it at the
     * bottom of the screen anchored to mTvClick, dims the window to 0.5, and then wires the
     * camera, gallery and cancel rows.
     */
    private void initSletedPhtot() {
        selectedPhotoView = LayoutInflater.from(mContext).inflate (R.layout.popupwindow_selected_head_photo, null);

        ll_selected_carmera=(LinearLayout)selectedPhotoView.findViewById (R.id.ll_selected_carmera);
        ll_selected_photo=(LinearLayout)selectedPhotoView.findViewById (R.id.ll_selected_photo);
        tv_cancel=(TextView)selectedPhotoView.findViewById (R.id.tv_cancel);

        initSelectedHeadPopupwindow();
        if (mPopupWindowDialog != null) {
            mPopupWindowDialog.showAtLocation(mTvClick, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
            setBackgroundAlpha(0.5f);
        }
        selectedPhoto();
    }
    private void initSelectedHeadPopupwindow() {
        // Replaces any earlier popup held in the shared field; focusable plus a background
        // drawable lets outside touches close it.
        mPopupWindowDialog = new PopupWindow(selectedPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        // 设置popWindow的背景
        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置popWindow点击外围自动隐藏
        mPopupWindowDialog.setOutsideTouchable(true);
        // Restores opacity 1.0 however the popup is closed, including taps outside it.
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1.0f);// 重置背景透明度
            }
        });
    }
    private void selectedPhoto() {
        ll_selected_carmera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission is checked at runtime; when it is missing, the
                // request is made with code 222 and this click returns without starting the
                // camera.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA);

                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                222);
                        return;
                    } else {
                        takePhoto();
                    }

                } else {
                    takePhoto();
                }


            }
        });//拍照
        ll_selected_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery selection needs no permission check here.
                pickPhoto();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
        }

    /**
     * android调用照相机的代码
     */
    private void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // The photo file is written to external storage, so the camera is started only when that
        // storage is mounted.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The current time in milliseconds gives a new file name for each capture.
            String filename=System.currentTimeMillis()+".jpg";
            // The uri is kept in the field because the camera writes the photo to it and the
            // camera branch of doPhoto reads it back from there.
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename));
            // 把拍照的图片存放到创建的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(mContext, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 从相册中取图片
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
     * Handles all three request codes in turn; onActivityResult calls it only for RESULT_OK, so a
     * cancelled camera, gallery or crop never reaches it.
     */
    @SuppressLint("SimpleDateFormat")
    private void doPhoto(int requestCode, Intent data) {

        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            // A gallery result with no Intent or no uri shows a toast and stops before anything is
            // uploaded.
            if (data == null) {
                Toast.makeText(mContext, " ", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(mContext, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }

            // Without cropping, Glide decodes the uri to a Bitmap, which is Base64-encoded and
            // uploaded with the literal size "100" instead of a measured one.
            if ("sys_miui".equals(system)) {
                // MM, dd, hh, mm and ss give two digits each, so the name is "cy", ten digits and
                // ".jpg"; hh is the 12-hour field.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                final String picN="cy"+sdf.format(dt)+".jpg";
                Glide
                        .with(mContext)
                        .load(photoUri.toString())
                        .asBitmap()
                        .error(R.drawable.default_head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Log.e("TAG", "选择完照片");
                                try {
                                    requestSaveData( Base64Util.BitmaptoBase64(resource),picN,"100");
                                } catch (Exception e) {
                                    // An encoding or upload error is only printed; the user gets
                                    // no message.
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                cropImage(photoUri);
            }

        }

        // The camera branch ignores the returned Intent and relies on photoUri set in takePhoto.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {

            if (photoUri == null) {
                Toast.makeText(mContext, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }

            if ("sys_miui".equals(system)) {
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                final String picN="cy"+sdf.format(dt)+".jpg";
                Glide
                        .with(mContext)
                        .load(photoUri.toString())
                        .asBitmap()
                        .error(R.drawable.default_head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Log.e("TAG", "选择完照片");
                                try {
                                    requestSaveData(Base64Util.BitmaptoBase64(resource),picN,"100");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            } else {
                cropImage(photoUri);
            }


        }
        // The crop activity was started with return-data set to true, so the result Bitmap is read
        // from the extras.
        if (requestCode == PHOTO_RESOULT) {
            Bundle d = data.getExtras();
            if (d != null) {
                final Bitmap bm = (Bitmap) d.getParcelable("data");
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                final String picN="cy"+sdf.format(dt)+".jpg";
                // The same timestamp pattern names a file in the app cache directory; an existing
                // file with that name is deleted before a new one is created.
                temp = new File(mContext.getCacheDir(),picN);

                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(temp);
                    // Writes the Bitmap as JPEG at quality 95; a failure to open the file is only
                    // printed.
                    bm.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The Bitmap is recycled once it has been written to the file, and the image is
                // then loaded again from the file through Glide.
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
                Glide
                        .with(mContext)
                        .load(temp.getAbsoluteFile())
                        .asBitmap()
                        .error(R.drawable.default_head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Log.e("TAG", "选择完照片");
                                try {
                                    FileInputStream fis = new FileInputStream(temp);
                                    // For a newly opened local file stream, available() is used as
                                    // the file's byte count, which MyUtils.getSize turns into the
                                    // size parameter.
                                    int fileLen = fis.available();
                                    fis.close();
                                    Log.e("TAG", "fi"+fileLen);
                                    requestSaveData(Base64Util.BitmaptoBase64(resource),picN, MyUtils.getSize(fileLen));

                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                            }
                        });

            }
        }
    }

    /**
     * Uploads one image to the create endpoint with an empty mid; yun_id and third_cid fall back
     * to the given defaults when SpUtils holds no value, and size is passed as the caller built
     * it.
     */
    private void requestSaveData(String bitmaptoBase64, String picN, String s) {
        OkHttpUtils
                .post()
                .url( "https://api.sample-service.example/api/youbao/customer_attachment_create" )
                .addHeader( "client", "android" )
                .addParams( "kb", KB.kbj("customer_attachment_create") )
                .addParams( "uid" , SpUtils.getInstance( mContext ).getString( SpUtils.uid ,"") )
                .addParams( "token" , SpUtils.getInstance( mContext ).getString( SpUtils.key ,"") )
                .addParams( "yun_id" , SpUtils.getInstance( mContext ).getString( SpUtils.yun_id ,"296") )
                .addParams( "third_cid" , SpUtils.getInstance( mContext ).getString( SpUtils.third_cid ,"34905") )
                .addParams( "customer_id", mid )
                .addParams( "mid", "" )
                .addParams( "name", picN )
                .addParams( "file", bitmaptoBase64 )
                .addParams( "size", s )

                .build()
                .execute( new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // This local mData hides the field, so an upload response never replaces
                        // the list data; only requestData does.
                        LogDetailBean mData= JSONUtil.fromJson(response,LogDetailBean.class);
                        // err 0 means success: the server's message is shown and the list is
                        // fetched again so the new attachment appears.
                        if (mData.getErr()==0) {
                            ToastUtils.showToast(mContext,mData.getInfo());
                            requestData();
                        }else   ToastUtils.showToast(mContext,mData.getInfo());
                    }
                } );


    }


    /**
     * Asks a crop activity for a square 150 by 150 result returned inline as a Bitmap, which
     * doPhoto handles under PHOTO_RESOULT.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);// 输出X方向的像素
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        startActivityForResult(intent, PHOTO_RESOULT);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is closed for every result, including a cancelled one, before doPhoto is
        // called for a successful result.
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
            setBackgroundAlpha(1.0f);
        }
        if (resultCode == Activity.RESULT_OK)
            doPhoto(requestCode, data);
    }
    /**
     * Changes the alpha of the whole Activity window to dim it behind a sheet; mContext must be an
     * Activity, or the cast throws.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }



    /**
     * Fetches this customer's attachments and sets a new CFujianAdapter on each success, which
     * also refreshes the list after an upload, rename or delete.
     */
    private void requestData() {
        OkHttpUtils
                .post()
                .url( "https://api.sample-service.example/api/youbao/customer_attachment_list" )
                .addHeader( "client", "android" )
                .addParams( "kb", KB.kbj("customer_attachment_list") )
                .addParams( "uid" , SpUtils.getInstance( mContext ).getString( SpUtils.uid ,"") )
                .addParams( "token" , SpUtils.getInstance( mContext ).getString( SpUtils.key ,"") )
                .addParams( "yun_id" , SpUtils.getInstance( mContext ).getString( SpUtils.yun_id ,"296") )
                .addParams( "third_cid" , SpUtils.getInstance( mContext ).getString( SpUtils.third_cid ,"34905") )
                .addParams( "customer_id", mid )

                .build()
                .execute( new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());
                        // The field is replaced by every parsed response, including one with a
                        // non-zero err, and later index lookups read whatever list that response
                        // holds.
                        mData= JSONUtil.fromJson(response,LogDetailBean.class);

                        if (mData.getErr()==0) {
                            mLv.setAdapter(new CFujianAdapter(mContext,mData.getData()));
                        }else   {
                            ToastUtils.showToast(mContext,mData.getInfo());
                            // On an error code the message is shown and the adapter is removed,
                            // which leaves the list empty.
                            mLv.setAdapter(null);
                        }
                    }
                } );


    }
    /**
     * Delivered on the main thread because it shows a popup; position is updated for every
     * FlagBean, while only the flag "open" shows the action sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        position=bean.getPosition();


        if ("open".equals( bean.getFlag() ))
            initOpenPhoto();
    }


    private void initOpenPhoto() {
        // Builds a new action sheet on each event; initSelectedOpenPopupwindow puts it into the
        // shared popup field and replaces whichever popup was there.
        openPhotoView = LayoutInflater.from(mContext).inflate (R.layout.popupwindow_selected_open_photo, null);

        LinearLayout ll_open=(LinearLayout)openPhotoView.findViewById (R.id.ll_open);
        LinearLayout ll_toname=(LinearLayout)openPhotoView.findViewById (R.id.ll_toname);
        LinearLayout ll_delete=(LinearLayout)openPhotoView.findViewById (R.id.ll_delete);
        TextView tv_cancel=(TextView)openPhotoView.findViewById (R.id.tv_cancel);

        initSelectedOpenPopupwindow();
        if (mPopupWindowDialog != null) {
            mPopupWindowDialog.showAtLocation(mTvClick, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
            setBackgroundAlpha(0.5f);
        }
        ll_open.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Opens the file of the row chosen by the event, the same way a direct list tap
                // does.
                Intent intent=new Intent(mContext,PhotoActivity.class);
                intent.putExtra("path",mData.getData().get(position).getFile());
                startActivity(intent);
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
        ll_toname.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Each action closes the sheet after it starts its own dialog or request.
                getName();
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
        ll_delete.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                getDelete();
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
        tv_cancel.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                    setBackgroundAlpha(1.0f);
                }
            }
        });
    }
    /**
     * Asks for a new name; a blank or whitespace-only entry shows a toast and leaves the dialog
     * open.
     */
    private void getName() {
        View mEditAlertView = LayoutInflater.from (mContext).inflate (R.layout.item_physical_edit_alert, null);
        final EditText mEtParams = (EditText) mEditAlertView.findViewById (R.id.item_physical_edit_et);
        TextView mTvConfig = (TextView) mEditAlertView.findViewById (R.id.item_physical_config_tv);
        // The dialog is built only when the field is still null, and later calls reuse it.
        if (mEditAlertDialog == null) {
            mEditAlertDialog = new AlertDialog.Builder (mContext).setTitle (R.string.place_input).setView (mEditAlertView).create ();
        }
        mEditAlertDialog.show ();
        mTvConfig.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty (mEtParams.getText ().toString ().trim ())) {
                    ToastUtils.showToast (mContext, "未修改名称");
                } else {
                    if (mEditAlertDialog != null) {
                        mEditAlertDialog.dismiss ();
                    }
                    try{


                    // ListView children exist only for rows on screen, so the child index is
                    // position minus the first visible position, e.g. row 7 with row 5 first gives
                    // child 2.
                    int mFirstVisiblePosition = mLv.getFirstVisiblePosition ();
                View mView = mLv.getChildAt (position - mFirstVisiblePosition);
                // If the row is off screen, getChildAt returns null, the exception is caught and
                // ignored, and neither the label nor the server is updated.
                TextView tv_name = (TextView) mView.findViewById (R.id.tv_name);
                // The new name is shown on the row at once, before the server has answered.
                tv_name.setText (mEtParams.getText ().toString ().trim ());
                requestEditData (mEtParams.getText ().toString ().trim ());

                        mEtParams.setText ("");


                    }catch (Exception e){

                    }

                }

            }
        });


    }

    /**
     * Renames the selected attachment through the create endpoint by sending its id as mid and the
     * new name, without file data; the loading indicator is closed in onError or in finally.
     */
    private void requestEditData(final String params) {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.sample-service.example/api/youbao/customer_attachment_create")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_attachment_create"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mData.getData().get(position).getId())
                .addParams("customer_id", mid)
                .addParams("name", params)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))


                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());


                        try {
                            // A parsing failure falls to the catch and shows the generic
                            // data_error message.
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "修改成功");
                                // On success the list is fetched again, so the name shown comes
                                // from the server.
                                requestData();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }


                    }
                });
    }
    /**
     * Asks for confirmation before deleting; the dialog cannot be cancelled with back or an
     * outside tap, so one of its two buttons must be chosen.
     */
    private void getDelete() {


        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("确定删除此附件");
        dialog.setCancelable(false);
        // The negative button, labelled confirm, is the one that deletes; the positive button,
        // labelled cancel, only closes the dialog.
        dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteData();

            }
        });
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Deletes the attachment at position by its id, then fetches the list again on success; the
     * loading indicator is closed on both success and failure.
     */
    private void requestDeleteData() {
        showLoading(getString(R.string.request_network));
        OkHttpUtils
                .post()
                .url("https://api.sample-service.example/api/youbao/customer_attachment_del")
                .addHeader("client", "android")
                .addParams("kb", KB.kbj("customer_attachment_del"))
                .addParams("uid", SpUtils.getInstance(mContext).getString(SpUtils.uid, ""))
                .addParams("token", SpUtils.getInstance(mContext).getString(SpUtils.key, ""))
                .addParams("mid", mData.getData().get(position).getId())
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))


                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", response.toString());


                        try {
                            AddConBean mData = JSONUtil.fromJson(response, AddConBean.class, mContext);
                            if (mData.getErr() == 0) {
                                ToastUtils.showToast(mContext, "删除成功");
                                requestData();
                            } else {
                                ToastUtils.showToast(mContext, mData.getInfo());
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.data_error));
                        } finally {
                            dismissLoading();
                        }


                    }
                });
    }

    /**
     * Same popup setup as initSelectedHeadPopupwindow, but it wraps the open, rename and delete
     * sheet.
     */
    private void initSelectedOpenPopupwindow() {
        mPopupWindowDialog = new PopupWindow(openPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        // 设置popWindow的背景
        mPopupWindowDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置popWindow点击外围自动隐藏
        mPopupWindowDialog.setOutsideTouchable(true);
        mPopupWindowDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1.0f);// 重置背景透明度
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in lazyLoad so that the destroyed fragment stops
        // receiving FlagBean events.
        EventBus.getDefault().unregister(this);
    }
}
