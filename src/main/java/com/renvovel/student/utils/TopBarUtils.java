package com.renvovel.student.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public class TopBarUtils {

    /**
     * @param themeColor the bar takes the theme's colorPrimaryDark; else it is white
     * @param darkIcons  dark status icons on a white bar (API 23 on); light ones on a coloured bar
     */
    public static void statusBarCompat(Activity activity, boolean themeColor, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (themeColor) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimaryDark});
            window.setStatusBarColor(a.getColor(0, 0xFF000000));
            a.recycle();
        } else {
            window.setStatusBarColor(0xFFFFFFFF);
            if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
