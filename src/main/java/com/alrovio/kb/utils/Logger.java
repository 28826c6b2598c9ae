package com.alrovio.kb.utils;

import android.util.Log;

/**
 * Debug logging that can be switched off in one place: with DEBUG false nothing is written.
 */
public class Logger {

    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG && msg != null) {
            Log.d(tag, msg);
        }
    }
}
