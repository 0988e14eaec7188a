package com.renvovel.student.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversion and screen sizes.
 */
public class DisplayUtil {

    /** Some dialogs make an instance first; all methods are static and take the context themselves. */
    public DisplayUtil(Context context) {
    }

    /** The screen's density, so that views may convert before they keep their context. */
    public static int dp2px(Context context, float dp) {
        return dp2px(Resources.getSystem(), dp);
    }

    public static int dp2px(Resources resources, float dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthInDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }

    /** The width of the current display in pixels. */
    public static int getCurrDisplayWidth(Context context) {
        return getWidthInPx(context);
    }

    /** The width in pixels as the display metrics give it. */
    public static int getWDpi(Context context) {
        return getWidthInPx(context);
    }

    public static int getStatusHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
