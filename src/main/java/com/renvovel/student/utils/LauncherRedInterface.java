package com.renvovel.student.utils;

import android.content.Context;

/**
 * Sets the unread count on a launcher's app icon; each launcher brand has its own way.
 */
public interface LauncherRedInterface {
    boolean setLauncherRedNum(int size, Context context);
}
