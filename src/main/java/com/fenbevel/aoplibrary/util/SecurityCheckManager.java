/*
 * Holds one process-wide manager bound to a Context, which checks whether the app holds a given
 * permission and asks for it when it does not. createInstance must be called first, since
 * getInstance only returns what createInstance stored.
 */
package com.fenbevel.aoplibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * 权限检查类manager类，申请运行时权限时使用
 */

public class SecurityCheckManager {

    private static SecurityCheckManager gSecurityCheckManager;
    private Context mContext;

    private SecurityCheckManager(Context context) {
        mContext = context;
    }

    public static SecurityCheckManager createInstance(Context context) {
        // Only the first call stores a Context; later calls return the existing manager and ignore
        // their argument.
        if (null == gSecurityCheckManager) {
            gSecurityCheckManager = new SecurityCheckManager(context);
        }
        return gSecurityCheckManager;
    }

    public static SecurityCheckManager getInstance() {
        return gSecurityCheckManager;
    }

    public boolean checkPermission(String permission) {
        int grantResult = mContext.getPackageManager().checkPermission(
            permission, mContext.getPackageName());

        if (PackageManager.PERMISSION_GRANTED != grantResult) {
            // The Context is cast to AppCompatActivity, so when a permission is missing the stored
            // Context must be one, or a ClassCastException is thrown. The request is asynchronous,
            // and false is returned at once even if the user grants the permission later.
            ActivityCompat.requestPermissions((AppCompatActivity) mContext,
                    new String[] { permission }, 4371);
            return false;
        }
        return true;
    }
}
