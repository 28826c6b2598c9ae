package com.alrovio.kb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.alrovio.kb.ui.LoginActivity;

import java.lang.ref.WeakReference;

/**
 * The app's stock dialogs: the login prompts (login expired, not logged in), the jump straight to
 * the login screen, and the prompt to switch notifications on. A dialog needs a live activity;
 * when the context is none (or the activity is closing) the prompt is skipped and, where the user
 * must log in, the login screen opens directly.
 */
public class DialogUtils {

    /**
     * The login-expired prompt on screen and its activity, so that two callers reacting to one
     * reply show only one.
     */
    private static WeakReference<AlertDialog> sLoginDialog;
    private static WeakReference<Activity> sLoginOwner;

    /**
     * The login of this user has expired (err 1304): asks to log in again and opens the login
     * screen on confirm. Shown at most once at a time.
     */
    public static void goLogin(Context context) {
        Activity activity = liveActivity(context);
        if (activity == null) {
            ToastUtils.showToast(context, "登录已失效,请重新登录");
            goLogin1(context);
            return;
        }
        AlertDialog showing = sLoginDialog == null ? null : sLoginDialog.get();
        Activity owner = sLoginOwner == null ? null : sLoginOwner.get();
        if (showing != null && showing.isShowing() && owner == activity) {
            return;
        }
        sLoginDialog = new WeakReference<>(loginDialog(activity, "登录已失效,请重新登录", "去登录"));
        sLoginOwner = new WeakReference<>(activity);
    }

    /**
     * Opens the login screen at once, without asking.
     */
    public static void goLogin1(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Tells the user that this needs a login (message) and offers "去登录", which opens the login
     * screen, or "取消".
     */
    public static void getLoginDialog(Context context, String message) {
        Activity activity = liveActivity(context);
        if (activity == null) {
            ToastUtils.showToast(context, message);
            return;
        }
        loginDialog(activity, message, "去登录");
    }

    /**
     * Shows message with "确定", which opens the login screen, and "取消". Returns the dialog
     * shown, or null when there is no live activity to show it on.
     */
    public static AlertDialog getDialog(Context context, String message) {
        Activity activity = liveActivity(context);
        if (activity == null) {
            ToastUtils.showToast(context, message);
            return null;
        }
        return loginDialog(activity, message, "确定");
    }

    /**
     * Notifications are switched off for the app: offers to open the system page where they are
     * switched on.
     */
    public static void goMessage(Context context) {
        final Activity activity = liveActivity(context);
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("通知未开启,将收不到工作消息,是否去设置中开启?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openNotificationSettings(activity);
                    }
                })
                .show();
    }

    private static AlertDialog loginDialog(final Activity activity, String message, String okText) {
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goLogin1(activity);
                    }
                })
                .show();
    }

    private static void openNotificationSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.showToast(activity, "请在系统设置中开启通知");
        }
    }

    /**
     * The activity behind the context, or null when there is none or it is closing.
     */
    private static Activity liveActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) c;
        if (activity.isFinishing()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
