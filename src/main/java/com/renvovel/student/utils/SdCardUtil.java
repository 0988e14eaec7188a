package com.renvovel.student.utils;

import android.os.Environment;

/**
 * The external storage.
 */
public class SdCardUtil {

    /** The external storage's path, or null when none is mounted. */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /** The external storage's path, mounted or not. */
    public static String getNormalSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
