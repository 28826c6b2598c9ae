/*
 * Handles JPush broadcasts. Registration and custom-message actions are only logged. A received
 * notification builds a system notification and raises the launcher badge count. An opened
 * notification lowers the count and starts TPolicyDetailActivity with the policy id parsed from
 * the push extras. The instance field notificationId is the shared counter between the two
 * handlers, and the badge is removed once it drops to zero or below. The NotificationManager is
 * fetched in onReceive before either handler runs, because setupNotificationChannel depends on it.
 */
package com.alrovio.kb.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.ui.TPolicyDetailActivity;
import com.alrovio.kb.utils.JSONUtil;
import com.alrovio.kb.utils.Logger;
import com.mob.tools.utils.Strings;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Cached system notification service, set on the first onReceive call and used only by
     * setupNotificationChannel.
     */
    private NotificationManager mNotificationManager;
    /**
     * Badge counter for this receiver instance; for example, two received notifications then one
     * opened leaves it at 1.
     */
    private int notificationId=0;
    private static final String NOTIFICATION_CHANNEL = "kuaibao";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Intent intent) {
        if(mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Both handlers read keys from this bundle directly, so they require the intent to carry
        // extras.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void receivingNotification(Context context, Bundle bundle){
        // Only the alert text is shown; the title shown is the app name, not the pushed title
        // fields.
        String EXTRA_NOTIFICATION_TITLE = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String EXTRA_TITLE = bundle.getString("cn.jpush.android.TITLE");
        String EXTRA_ALERT = bundle.getString("cn.jpush.android.ALERT");
        String EXTRA_EXTRA = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("TAG","EXTRA_TITLE-"+EXTRA_TITLE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(Strings.getString(R.string.app_name));
        builder.setContentText(EXTRA_ALERT);
        builder.setTicker(EXTRA_ALERT);
        Notification notification = builder.build();
        // Assigning replaces any flags set by the builder with auto-cancel alone, so tapping
        // dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationId++;//这边将通知的个数+1
        Log.e("TAG","notificationId="+notificationId);

        // Keeps a non-positive count off the badge, which can happen when this instance saw more
        // opens than receipts.
        if (notificationId > 0) {
            ShortcutBadger.applyCount(context, notificationId);
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setupNotificationChannel();
            builder.setChannelId(NOTIFICATION_CHANNEL);
        }
        ShortcutBadger.applyNotification(context, notification, notificationId);

    }
    private void openNotification(Context context, Bundle bundle) {
        notificationId--;
        Log.e("TAG","notificationId="+notificationId);
        // The EXTRA key holds a JSON payload parsed into FlagBean, whose policy id is passed on as
        // the string extra "id".
        FlagBean bean = JSONUtil.fromJson(bundle.getString("cn.jpush.android.EXTRA"), FlagBean.class, context);
        Log.e("TAG","bean-"+bundle.getString("cn.jpush.android.EXTRA"));
        Intent mainIntent = new Intent(context, TPolicyDetailActivity.class);
        mainIntent.putExtra("id", bean.getPolicyId()+"");
        mainIntent.putExtra("notificationId", notificationId);
        // All original push extras are copied as well, so the detail screen can read the same keys
        // as this receiver.
        mainIntent.putExtras(bundle);
        // NEW_TASK is required because the activity is started from a receiver context, not from
        // an activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);

        if (notificationId <= 0) {
            // Remove badge
            ShortcutBadger.removeCount(context);
        }

    }
    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        // Creating a channel whose id already exists reuses that channel, so calling this on every
        // received notification does not add duplicates.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, "ShortcutBadger Sample",
                NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }
}
