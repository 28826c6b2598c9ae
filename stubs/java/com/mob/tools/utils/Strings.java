package com.mob.tools.utils;

import android.content.Context;

/**
 * Stand-in for the share SDK's string helper: a string resource of the running application,
 * looked up without a Context from the caller.
 */
public class Strings {

    public static String getString(int resId) {
        return application().getString(resId);
    }

    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no application to read strings from", e);
        }
        throw new IllegalStateException("no application to read strings from");
    }
}
