/*
 * Hosts the main screen: a pager of three fragments switched by radio buttons, JPush notification
 * setup, a batch runtime-permission request and an in-app APK update flow. initView builds all of
 * this and, for logged-in users, registers a per-user push tag. The update path runs getVersion,
 * then parseData, then either showUpdateDialog or downLoadApk directly, then updateApk on a worker
 * thread, then down or downFailed posted back to the main thread, and finally update, which hands
 * the cached APK to the system installer. pd, mContext and the fixed cache file name are the state
 * shared along that path.
 */
package com.alrovio.kb.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.bean.UpdateBean;
import com.alrovio.kb.fragment.HomeFragment3;
import com.alrovio.kb.fragment.MyFragment;
import com.alrovio.kb.fragment.YoupeiFragment;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.KB;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.utils.NotificationsUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.CommonProgressDialog;
import com.alrovio.kb.weight.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    AlertDialog.Builder builder;
    private Context mContext;
    /**
     * Progress dialog created in downLoadApk, fed progress from the download thread and cancelled
     * by down or downFailed; it must exist before updateApk runs.
     */
    private CommonProgressDialog pd;
    /**
     * Created during construction on the main thread, so runnables that down and downFailed post
     * to it run on the UI thread.
     */
    private Handler m_mainHandler = new Handler();
    private String versionName;
    /**
     * Installed version code, set by getVersion before its request goes out; parseData compares
     * the server's code against this value.
     */
    private int versionCode;
    @Bind(R.id.rg_main)
    RadioGroup mRgmain;
    @Bind(R.id.rb_main)
    RadioButton rb_main;
    @Bind(R.id.rb_main_main)
    RadioButton rb_main_main;
    @Bind(R.id.rb_baoku)
    RadioButton rb_baoku;
    @Bind(R.id.rb_youpei)
    RadioButton rb_youpei;
    @Bind(R.id.rb_txl)
    RadioButton rb_txl;
    /**
     * Found by id in initView rather than bound; its page indices 0, 1 and 2 follow the order in
     * which fragments are added there.
     */
    NoScrollViewPager mVpMain;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        mContext = this;
        mVpMain = (NoScrollViewPager) findViewById(R.id.vp_main);
        // The registration ID is read right after init and saved under SpUtils.registrationID, so
        // other code can read it from preferences.
        JPushInterface.init(getApplicationContext());
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        SpUtils.getInstance(mContext).save(SpUtils.registrationID, registrationID);
        // Custom notification layout with icon, title and text view ids, registered below under
        // builder id 2.
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(
                this,
                R.layout.customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.drawable.ic_launcher;
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(2, builder);
        mVpMain.setOffscreenPageLimit(0);
        // Order matters: index 0 is HomeFragment3, 1 is YoupeiFragment and 2 is MyFragment, and
        // onClick relies on these indices when it maps buttons to pages.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment3());
        fragments.add(new YoupeiFragment());
        fragments.add(new MyFragment());
        // Runs before the login check, so permissions are requested even for users who are then
        // sent to login.
        getPremission();

        // The adapter returns the pre-built instances from the list, so each page keeps the same
        // fragment object.
        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        mVpMain.addOnPageChangeListener(null);
        mRgmain.setOnClickListener(this);
        // Checks the first button at start to match page 0, which the pager shows by default.
        mRgmain.check(R.id.rb_main);
        rb_main_main.setOnClickListener(this);
        rb_main.setOnClickListener(this);
        rb_baoku.setOnClickListener(this);
        rb_txl.setOnClickListener(this);
        rb_youpei.setOnClickListener(this);
        // Users who are not logged in are sent to login and the method returns, so no push tag is
        // set for them.
        if(!SpUtils.getInstance(mContext).getBoolean(SpUtils.islogin,false)){
            DialogUtils.goLogin1(mContext);
            return;
        }
        /**
         * 设置推送标签
         */
        if (NotificationsUtils.isNotificationEnabled(this)) {
            // Tags are set only when notifications are enabled; otherwise DialogUtils.goMessage
            // shows its dialog instead. The 0 is the sequence number passed to JPush.
            JPushInterface.setTags(this, 0, setUserTags());
        } else {
            DialogUtils.goMessage(mContext);
        }
    }

    /**
     * Builds a set with one element: "eid" plus the stored eid, then "uid" plus the stored uid,
     * with empty strings for missing values. For example, eid 7 and uid 42 give "eid7uid42".
     */
    private Set<String> setUserTags() {
        Set<String> tags = new HashSet<>();
        Log.e("TAG", "eid"+SpUtils.getInstance(mContext).getString(SpUtils.eid,"")+"uid"+SpUtils.getInstance(mContext).getString(SpUtils.uid,""));
        tags.add("eid"+SpUtils.getInstance(mContext).getString(SpUtils.eid,"")+"uid"+SpUtils.getInstance(mContext).getString(SpUtils.uid,""));//员工标签
        return tags;
    }

    /**
     * Only coarse location is checked: if it is already granted, nothing is requested, even when
     * others in the list are not. Otherwise all nine permissions are requested together under code
     * 1000, which onRequestPermissionsResult passes to super without acting on it.
     */
    private void getPremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES},
                    1000);

        }
    }


    @Override
    protected void requestData() {
    }

    /**
     * Reads the installed version before the request because parseData compares against
     * versionCode. The request posts the version name and client ids, with yun_id and third_cid
     * falling back to fixed defaults when not stored; the loading indicator is dismissed on both
     * success and error.
     */
    private void getVersion() {
        versionName = MyUtils.getAppVersionName(mContext);
        versionCode = MyUtils.getVersionCode(mContext);
        Log.e("TAG", "versionCode-" + versionCode);
        OkHttpUtils
                .post()
                .url("https://api.insurance-app.example/api/you/v")
                .addHeader("client", "android")
                .addParams("kb", KB.kb("v"))
                .addParams("version_name", versionName)
                .addParams("yun_id", SpUtils.getInstance(mContext).getString(SpUtils.yun_id,"296"))
                .addParams("third_cid", SpUtils.getInstance(mContext).getString(SpUtils.third_cid,"34905"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", e.toString());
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
     * A nonzero err shows the server's info text and stops. An update is offered only when the
     * server's version_code is strictly greater: for example, server "12" against installed 11
     * downloads at once for type "0" and shows a dialog for type "1", and any other type does
     * nothing. Any exception, such as a non-numeric code or missing data, ends in the data_error
     * toast.
     */
    private void parseData(String response) {
        try {
            UpdateBean mUpdateBean = JSONUtil.fromJson(response, UpdateBean.class);
            if (mUpdateBean.getErr() != 0) {
                ToastUtils.showToast(mContext, mUpdateBean.getInfo());
                return;
            }
            int fwVersionCode = Integer.parseInt(mUpdateBean.getData().getVersion_code());
            if (fwVersionCode > versionCode) {
                // 有更新
                if (mUpdateBean.getData().getType().equals("0")) {
                    //直接下载更新
                    downLoadApk(mUpdateBean.getData(), mContext);
                }
                if (mUpdateBean.getData().getType().equals("1")) {
                    //弹窗提示更新
                    showUpdateDialog(mUpdateBean.getData(), mContext);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(mContext, getString(R.string.data_error));
            Log.e("TAG", "upda");
        }
    }

    /**
     * 弹窗提示更新
     *
     * @param versionInfo
     * @param context
     */
    public void showUpdateDialog(final UpdateBean.DataBean versionInfo, Context context) {
        // Replaces the shared mContext with the caller's context; updateApk and the callbacks
        // later use it for the cache path and toasts.
        mContext = context;
        final Dialog dialog = new Dialog(mContext); // 窗口
        LinearLayout popView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.back_dialog, null);
        TextView viewClose = (TextView) popView.findViewById(R.id.win_cancle);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_titles);
        TextView tv_text1 = (TextView) popView.findViewById(R.id.tv_text1);
        tv_title.setText("升级提示");
        tv_text1.setText(versionInfo.getDescription());
        viewClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView win_setting = (TextView) popView.findViewById(R.id.win_ok);
        // Confirm starts the download and closes the dialog, while cancel only closes it, so the
        // update is skipped until the next check.
        win_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                downLoadApk(versionInfo, mContext);
                dialog.dismiss();
            }
        });
        // The dialog is the screen width less 200 px wide; for example, a 1080 px screen gives 880
        // px.
        int displayWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(popView, new LinearLayout.LayoutParams(displayWidth - 200, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 1);
        dialog.show();
    }

    /**
     * 下载
     */
    public void downLoadApk(UpdateBean.DataBean mUpdateBean, Context context) {
        // Sets up pd before updateApk shows it; the maximum is set later, once the response
        // reports its length.
        mContext = context;
        pd = new CommonProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新...");
        updateApk(mUpdateBean.getUrl());
    }

    /**
     * The download runs on a separate thread because network I/O is not allowed on the main
     * thread. The APK is written under a fixed name in the app cache dir, truncating any earlier
     * copy, and update() later opens that same file.
     */
    public void updateApk(final String url) {
        pd.show();
        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // Content length is -1 when the server sends none; it is cast to int for the
                    // progress maximum.
                    long length = entity.getContentLength();
                    pd.setMax((int) length);
                    Log.e("TAG", "length-" + length);
                    Log.e("TAG", MyUtils.getSize(length));

                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    try {
                    if (is != null) {
                        File file = new File(mContext.getCacheDir(), "kuaibaojia.apk");
                        fileOutputStream = new FileOutputStream(file);

                        byte[] buf = new byte[2048];
                        int ch = -1;
                        int count = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            count += ch;
                            // Progress is reported only for a known length. For example, length
                            // 5000 read as two full 2048-byte chunks and a final 904 reports 2048,
                            // 4096, then 5000.
                            if (length > 0) {
                                pd.setProgress(count);
                            }
                        }
                    }
                    fileOutputStream.flush();
                    } finally {
                    // The nested finally closes the output stream first, and still closes the
                    // input stream if closing the output throws.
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
                    // Reached only when no exception escaped, so the installer starts only after
                    // the file is fully written and closed.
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
     * Called on the download thread, so the dialog and toast work is posted to m_mainHandler to
     * run on the UI thread.
     */
    private void downFailed() {
        m_mainHandler.post(new Runnable() {
            public void run() {
                pd.cancel();
                ToastUtils.showToast(mContext, "下载失败");
            }
        });
    }

    /**
     * Posted for the same reason as downFailed; update runs only after the progress dialog is
     * cancelled.
     */
    public void down() {
        m_mainHandler.post(new Runnable() {
            public void run() {
                pd.cancel();
                update();
            }
        });
    }

    public void update() {
        // From API 24 a file Uri can't be passed to another app, so the APK is shared through
        // FileProvider with a temporary read grant; below 24 the plain file Uri is used.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // On API 26 and later, installing needs the install-unknown-apps permission. The
            // request is asynchronous, so the installer is also started just below, and
            // onRequestPermissionsResult with code 100 starts it again.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                boolean canInstall = this.getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                            100);
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri photoURI = FileProvider.getUriForFile(mContext, "com.alrovio.kb.fileprovider", new File(mContext.getCacheDir(), "kuaibaojia.apk"));
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer run in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 comes only from update(), and the installer is launched again whatever
        // grantResults holds. Other codes are only passed to super.
        if (requestCode == 100) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri photoURI = FileProvider.getUriForFile(mContext, "com.alrovio.kb.fileprovider", new File(mContext.getCacheDir(), "kuaibaojia.apk"));
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only three buttons switch pages: rb_main goes to 0, rb_youpei to 1 and rb_main_main to
        // 2. rb_baoku, rb_txl and the group itself match no case and change nothing.
        switch (v.getId()) {
            case R.id.rb_main:
                mVpMain.setCurrentItem(0, true);
                break;
            case R.id.rb_main_main:
                mVpMain.setCurrentItem(2, true);
                break;
            case R.id.rb_youpei:
                mVpMain.setCurrentItem(1, true);
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        // Two back presses within 2000 ms exit the process. For example, a press at t=10000 shows
        // the toast and records 10000; one at t=11500 is 1500 ms later and calls System.exit(0),
        // while one at t=12500 would show the toast again. Back is always consumed here, so the
        // default handler never finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                System.exit(0);

            } else {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
