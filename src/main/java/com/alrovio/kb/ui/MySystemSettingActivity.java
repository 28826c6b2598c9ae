/*
 * Runs the settings screen: it shows the app version and cache size, checks the server for a newer
 * version, downloads and launches an installer package, and signs the user out. The version
 * request fills mUpdateBean, and the update row's click handler reads it to choose between
 * downloading at once and asking first through a dialog. downLoadApk creates the progress dialog
 * pd, and updateApk then streams the package on a worker thread. That thread reports back through
 * m_mainHandler, which cancels pd and starts the installer or shows a failure toast. Clear-cache
 * and sign-out both wait for a confirmation dialog first.
 */
package com.alrovio.kb.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.AppManager;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.UpdateBean;
import com.alrovio.kb.utils.DataCleanManager;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.utils.Urls;
import com.alrovio.kb.weight.CommonProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MySystemSettingActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout mLlViersionName, mLlClearCache, mLlUpdate;
    private Context mContext;
    private TextView mTvTitle, mTvViersionName, mTvClearCache, mTvUpdate;
    private LinearLayout mBack;
    private String versionName;
    /**
     * Local version code that parseData compares with the server's version_code.
     */
    private int versionCode;
    /**
     * Stays null until a version response parses. Until then the update row's handler throws
     * inside its try and shows the data-error toast.
     */
    private UpdateBean mUpdateBean;
    /**
     * A new dialog is made on each downLoadApk call. The download thread and the main-thread
     * callbacks all use the latest one.
     */
    private CommonProgressDialog pd;
    /**
     * Made while the activity is being constructed, so its posts run on the thread that created
     * the activity. down and downFailed use it to get off the download thread.
     */
    private Handler m_mainHandler = new Handler();
    /**
     * The binder's bind fills these three fields. initView calls methods on them, so binding has
     * to happen before initView runs.
     */
    @Bind(R.id.setting_exit_tv)
    TextView mTvExit;
    @Bind(R.id.ll_account_infor)
    LinearLayout mLlInfor;
    @Bind(R.id.ll_screat)
    LinearLayout mLlScr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_system_setting);
    }

    @Override
    protected void initView() {
        // mContext starts as this activity, but showUpdateDialog and downLoadApk overwrite it with
        // whatever context they are given.
        mContext = this;
        versionName = MyUtils.getAppVersionName(mContext);
        versionCode = MyUtils.getVersionCode(mContext);
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTvTitle.setText(R.string.system_setting);
        mBack = (LinearLayout) findViewById(R.id.top_ll_back);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mLlViersionName = (LinearLayout) findViewById(R.id.system_version_name_ll);
        mLlClearCache = (LinearLayout) findViewById(R.id.system_clear_cache_ll);
        mLlUpdate = (LinearLayout) findViewById(R.id.ll_system_setting_update);
        mTvViersionName = (TextView) findViewById(R.id.system_version_name_tv);
        mTvClearCache = (TextView) findViewById(R.id.system_clear_cache_tv);
        mTvUpdate = (TextView) findViewById(R.id.tv_system_setting_update);
        mTvViersionName.setText(MyUtils.getAppVersionName(mContext));
        // If measuring the cache throws, the label keeps its layout text and the screen still
        // loads.
        try {
            mTvClearCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLlViersionName.setOnClickListener(this);
        mLlClearCache.setOnClickListener(this);
        mLlUpdate.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
        mLlInfor.setOnClickListener(this);
        mLlScr.setOnClickListener(this);
        // The sign-out row shows only while a uid is stored, so a signed-out user never sees it.
        if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {

            mTvExit.setVisibility(View.GONE);

        } else {
            mTvExit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void requestData() {
        // Sends the local version name and the stored yun_id and third_cid, with the literal
        // defaults used when nothing is stored. The result only changes the update label and
        // mUpdateBean.
        OkHttpUtils.post().url(Urls.update_version)
                .addHeader("client", "android")
                .addParams("kb", KB.kb("v"))
                .addParams("version_name", versionName)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id, "296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid, "34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseData(response);
                    }
                });
    }

    /**
     * Parses the version response. With err 0, it compares the server's version_code with the
     * local one. Any other err value shows the server's info text as a toast.
     */
    private void parseData(String response) {
        try {
            mUpdateBean = JSONUtil.fromJson(response, UpdateBean.class);
            if (mUpdateBean.getErr() == 0) {
                // For example, server "12" against local 11 gives 12 > 11 and the has-update text.
                // Server "11" gives the no-update branch.
                int fwVersionCode = Integer.parseInt(mUpdateBean.getData().getVersion_code());
                if (fwVersionCode > versionCode) {
                    mTvUpdate.setText(getString(R.string.has_update));
                } else {
                    mTvUpdate.setText(getString(R.string.no_update));
                    // With no newer version, the row loses its click listener, so tapping it can
                    // no longer start a download.
                    mLlUpdate.setOnClickListener(null);
                }

            } else {
                ToastUtils.showToast(mContext, mUpdateBean.getInfo());
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Tapping the version row has no effect.
            case R.id.system_version_name_ll:

                break;
            case R.id.system_clear_cache_ll:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(getString(R.string.clear_cache));
                // The dialog cannot be dismissed by back or an outside tap, so one of the two
                // buttons must be chosen.
                builder.setCancelable(false);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After clearing, the size is measured again so the label shows what is
                        // left.
                        DataCleanManager.clearAllCache(mContext);
                        try {
                            mTvClearCache.setText(DataCleanManager.getTotalCacheSize(mContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                builder.show();
                break;
            case R.id.ll_system_setting_update:
                try {
                    // Type "0" downloads right away and type "1" asks first through
                    // showUpdateDialog. Any other type does nothing. If mUpdateBean or its data is
                    // null, the catch shows the data-error toast.
                    if (mUpdateBean.getData().getType().equals("0")) {

                        downLoadApk(mUpdateBean.getData(), mContext);
                    }
                    if (mUpdateBean.getData().getType().equals("1")) {
                        showUpdateDialog(mUpdateBean.getData(), mContext);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, getString(R.string.data_error));
                }
                break;

            case R.id.top_ll_back:
                finish();
                break;
            case R.id.setting_exit_tv:

                // Sign-out waits for confirmation. The negative button runs exitBack and the
                // positive button only dismisses.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setMessage(getString(R.string.exit));
                builder1.setCancelable(false);
                builder1.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitBack();
                    }
                });
                builder1.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.create();
                builder1.show();
                break;
            case R.id.ll_account_infor:
                // With no stored uid, a login prompt is shown instead of opening the account
                // screen.
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                } else {
                    intent = new Intent(mContext, MyInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_screat:
                intent = new Intent(mContext, MyPwdActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Shows the upgrade prompt with the server's description. Its confirm button starts the same
     * download as type "0", and its close button only dismisses.
     */
    public void showUpdateDialog(final UpdateBean.DataBean versionInfo, Context context) {
        mContext = context;
        final Dialog dialog = new Dialog(mContext);
        LinearLayout popView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.back_dialog, null);
        TextView viewClose = (TextView) popView.findViewById(R.id.win_cancle);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_titles);
        TextView tv_text1 = (TextView) popView.findViewById(R.id.tv_text1);
        tv_title.setText("升级提示");
        tv_text1.setText(versionInfo.getDescription());
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView win_setting = (TextView) popView.findViewById(R.id.win_ok);
        win_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts before the prompt closes. pd is a separate dialog, so it is
                // shown even though this prompt goes away.
                downLoadApk(versionInfo, mContext);
                dialog.dismiss();
            }
        });
        // The prompt is the screen width minus 200 pixels wide. On a 1080-pixel-wide screen that
        // is 880.
        int dm2 = mContext.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(popView, new LinearLayout.LayoutParams(dm2 - 200, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setFeatureDrawableAlpha(0, 1);
        dialog.show();

    }

    /**
     * 下载版本
     *
     * @param mUpdateBean
     * @param context
     */
    public void downLoadApk(UpdateBean.DataBean mUpdateBean, Context context) {
        // Sets up a fresh progress dialog, then hands the package URL to updateApk, which shows
        // the dialog and starts the transfer.
        mContext = context;
        pd = new CommonProgressDialog(context);
        pd.setProgressStyle(1);
        pd.setCanceledOnTouchOutside(false);// 设置是否可以通过点击Dialog 外区域 取消Dialog。默认true.
        pd.setMessage("正在下载更新...");
        updateApk(mUpdateBean.getUrl());

    }

    /**
     * 跟新apk
     */
    public void updateApk(final String url) {
        // The dialog is shown on the calling thread before the worker thread starts, so it is
        // visible for the whole transfer.
        pd.show();
        new Thread() {
            public void run() {
                // The blocking HTTP GET and file writing run on a separate thread so the screen
                // thread is not blocked.
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The content length is -1 when the server sends none. In that case setMax
                    // gets -1 and the progress is never updated below.
                    long length = entity.getContentLength();
                    pd.setMax((int) length);
                    Log.e("TAG", "length-" + length);
                    Log.e("TAG", MyUtils.getSize(length));

                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    try {
                    if (is != null) {

                        // The package goes to the app's cache directory under a fixed name.
                        // update() rebuilds the same path, so the two names must match, and each
                        // download overwrites the previous file.
                        File file = new File(mContext.getCacheDir(), "kuaibaojia.apk");
                        fileOutputStream = new FileOutputStream(file);

                        // Copies in 2048-byte chunks and keeps a running byte total. For a
                        // 10,000-byte body, the reads of 2048, 2048, 2048, 2048 and 1808 move
                        // progress to 10,000, which equals the max.
                        byte[] buf = new byte[2048];
                        int ch = 0;
                        int count = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            count += ch;
                            if (length > 0) {
                                pd.setProgress(count);
                            }
                        }
                    }
                    fileOutputStream.flush();
                    } finally {
                    try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    } finally {
                    if (is != null) {
                        is.close();
                    }
                    }
                    }
                    // The installer is launched only when the copy and both closes finished
                    // without an exception.
                    down();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    downFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    downFailed();
                }
            }
        }.start();

    }

    /**
     * Posted to the handler so that the dialog cancel and the toast run on the screen thread, not
     * the download thread.
     */
    private void downFailed() {
        m_mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pd.cancel();
                ToastUtils.showToast(mContext, "下载失败");
            }
        });
    }

    /**
     * Called from the download thread after a successful copy. It posts the dialog cancel and the
     * installer launch to the screen thread.
     */
    public void down() {
        m_mainHandler.post(new Runnable() {

            @Override
            public void run() {
                pd.cancel();
                update();

            }
        });
    }

    public void update() {
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority string must match a provider declared for this app, and that provider
            // must expose the cache directory for this lookup to succeed.
            Uri photoURI = FileProvider.getUriForFile(mContext, "com.alrovio.kb.fileprovider", new File(mContext.getCacheDir(), "kuaibaojia.apk"));
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without the read grant, the installer could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apk = new File(mContext.getCacheDir(), "kuaibaojia.apk");
            // Before Android 7 the installer reads the file itself, so it gets read access.
            apk.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(apk),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Removes every stored account value this screen knows of, including uid. The login checks in
     * this screen then treat the user as signed out.
     */
    private void exitBack() {
        ToastUtils.showToast(mContext, "退出成功");
        SpUtils.remove(SpUtils.uid);
        SpUtils.remove(SpUtils.rec_uid);
        SpUtils.remove(SpUtils.rec_name);
        SpUtils.remove(SpUtils.rec_mobile);
        SpUtils.remove(SpUtils.name);
        SpUtils.remove(SpUtils.mobile);
        SpUtils.remove(SpUtils.avatar);
        SpUtils.remove(SpUtils.type);
        SpUtils.remove(SpUtils.city);
        SpUtils.remove(SpUtils.key);
        SpUtils.remove(SpUtils.islogin);


        // The main screen is started after this activity and the managed activities are finished,
        // so it is created fresh and is not closed by finishAllActivity.
        finish();
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);

    }
}
