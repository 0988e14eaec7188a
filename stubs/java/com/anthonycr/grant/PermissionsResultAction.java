// Replacement for the grant library's PermissionsResultAction (not served): told onGranted once every
// requested permission is granted, or onDenied with the first one refused.
package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {
    private final Set<String> pending = new HashSet<String>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void waitFor(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    /** Returns true once the action has answered and is finished. */
    synchronized boolean onResult(String permission, int result) {
        if (!pending.remove(permission)) return false;
        if (result != PackageManager.PERMISSION_GRANTED) {
            onDenied(permission);
            return true;
        }
        if (pending.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
