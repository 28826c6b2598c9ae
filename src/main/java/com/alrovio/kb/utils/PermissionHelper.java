package com.alrovio.kb.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions for one activity. requestPermissions asks for whatever is not granted yet
 * (first explaining why with the given text when the system says the user needs a reason) and
 * reports through the listener: doAfterGrand when all are granted, doAfterDenied with the ones
 * refused. The activity must pass its onRequestPermissionsResult to
 * handleRequestPermissionsResult.
 * The shared-storage permissions count as granted where the system no longer grants them to
 * this app (writing from Android 11, reading from Android 13): there the app's own directories
 * need none.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 0x5045;

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    private final Activity mActivity;
    private PermissionListener mListener;
    private String[] mPermissions;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String rationale, PermissionListener listener, final String... permissions) {
        mListener = listener;
        mPermissions = permissions;
        final String[] missing = missing(permissions);
        if (missing.length == 0) {
            listener.doAfterGrand(permissions);
            return;
        }
        boolean explain = false;
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                explain = true;
                break;
            }
        }
        if (explain && rationale != null && !mActivity.isFinishing()) {
            new AlertDialog.Builder(mActivity)
                    .setTitle("提示")
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mListener.doAfterDenied(missing);
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(mActivity, missing, REQUEST_CODE);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(mActivity, missing, REQUEST_CODE);
        }
    }

    /**
     * Hands a permission result to the listener; results for other requests are ignored.
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted && !notNeeded(permissions[i])) {
                denied.add(permissions[i]);
            }
        }
        // An empty result means the request was interrupted; nothing was granted then.
        if (permissions.length == 0) {
            denied.addAll(Arrays.asList(missing(mPermissions)));
        }
        if (denied.isEmpty()) {
            mListener.doAfterGrand(mPermissions);
        } else {
            mListener.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    private String[] missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!notNeeded(permission) && ContextCompat.checkSelfPermission(mActivity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[0]);
    }

    private static boolean notNeeded(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= 30;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= 33;
        }
        return false;
    }
}
