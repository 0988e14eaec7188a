/*
 * Sets the app icon's badge count through the Huawei launcher's content provider, sending the
 * package, launcher class and count.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class HuaWeiLauncherRed implements LauncherRedInterface {
    @Override
    public boolean setLauncherRedNum(int size, Context mContext) {
        boolean result = false;
        // Negative counts are clamped to zero.
        if (size < 0) {
            size = 0;
        }
        try {
            Bundle extra = new Bundle();
            extra.putString("package", "com.renvovel.student");
            extra.putString("class", "com.renvovel.student.AppStart");
            extra.putInt("badgenumber", size);
            // If the provider call throws, e.g. on a launcher without this provider, the method
            // returns false.
            mContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
