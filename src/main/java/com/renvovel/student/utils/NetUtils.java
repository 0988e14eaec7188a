/*
 * Both public checks go through getActiveNetworkInfo, so a missing connectivity service or no
 * active network counts as disconnected. An active network must also report isConnected before it
 * counts.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state.
 */
public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager.TYPE_WIFI, TYPE_MOBILE..., or -1 without a connection. */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null returned here reaches both callers, which read it as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
