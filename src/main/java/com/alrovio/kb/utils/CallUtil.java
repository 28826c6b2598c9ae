package com.alrovio.kb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Phone calls. The app holds no CALL_PHONE permission, so a call always goes through the
 * system dialer (ACTION_DIAL) with the number filled in; the user presses call there.
 */
public class CallUtil {

    /**
     * Asks "拨打 number?" and on confirm opens the dialer with the number. Spaces and dashes in
     * the number are dropped. An empty number shows a toast instead.
     */
    public static void callToDialog(final Context context, String number) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            ToastUtils.showToast(context, "暂无电话号码");
            return;
        }
        final String tel = number.trim().replace(" ", "").replace("-", "");
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            dial(context, tel);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("拨打 " + tel + " ?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dial(context, tel);
                    }
                })
                .show();
    }

    private static void dial(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "未找到拨号程序");
        }
    }
}
