package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the push SDK's entry point. There is no push service behind it: the device is
 * never registered (the registration id is empty), what the app sets is only logged, and no
 * message arrives.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init: no push service in this build");
    }

    /** Empty: without a push service the device never gets a registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setPushNotificationBuilder(Integer notificationBuilderId,
                                                  CustomPushNotificationBuilder builder) {
        Log.i(TAG, "notification builder " + notificationBuilderId + ": layout " + builder.layout);
    }

    /** sequence identifies the call for the sender; the tags go nowhere. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "setTags(" + sequence + "): " + tags);
    }
}
