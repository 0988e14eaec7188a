package com.renvovel.student.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.renvovel.student.AppContext;
import com.renvovel.student.BuildConfig;

import java.lang.reflect.Method;

/**
 * Facts about the device and the installed app.
 */
public class TDevice {

    /** Xiaomi's MIUI: the system property ro.miui.ui.version.name is set. */
    public static boolean isMIUI(Context context) {
        return !StringUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** Huawei's EMUI: the system property ro.build.version.emui is set. */
    public static boolean isEMUI(Context context) {
        return !StringUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getScreenWidth() {
        return AppContext.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(AppContext.getInstance());
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusHeight(context);
    }

    /** The Android version, e.g. "9 (API 28)". */
    public static String getSDK() {
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** An id of this device (its Android id). */
    public static String getIMEI() {
        String id = Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
