package com.alrovio.kb.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells which vendor system the phone runs, for the places where the photo flow differs (MIUI
 * returns the picked photo in a way the crop step cannot take). The answer is one of
 * SYS_MIUI, SYS_EMUI, SYS_FLYME or SYS_OTHER.
 */
public class getSystem {

    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    /**
     * Looks first at the vendor's own build property (ro.miui.ui.version.name,
     * ro.build.version.emui), then at the build display name (Flyme) and the manufacturer.
     */
    public static String getSystem() {
        if (!TextUtils.isEmpty(property("ro.miui.ui.version.name"))) {
            return SYS_MIUI;
        }
        if (!TextUtils.isEmpty(property("ro.build.version.emui"))) {
            return SYS_EMUI;
        }
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
        if (display.contains("flyme")) {
            return SYS_FLYME;
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi")) {
            return SYS_MIUI;
        }
        if (maker.contains("huawei")) {
            return SYS_EMUI;
        }
        if (maker.contains("meizu")) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }

    /**
     * A system property through android.os.SystemProperties, or "" when it is unset or cannot be
     * read.
     */
    private static String property(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
