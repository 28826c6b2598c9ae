package com.alrovio.kb.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. One Toast is reused, so a new message replaces the one on screen instead of
 * queueing behind it. An empty message shows nothing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * Shows the string resource with this id; a number that is no string resource (such as a
     * server err code) is shown as the number itself.
     */
    public static void showToast(Context context, int resIdOrCode) {
        if (context == null) {
            return;
        }
        String message;
        try {
            message = context.getString(resIdOrCode);
        } catch (Resources.NotFoundException e) {
            message = String.valueOf(resIdOrCode);
        }
        showToast(context, message);
    }
}
