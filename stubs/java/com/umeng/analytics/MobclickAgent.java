/*
 * Stand-in of the Umeng analytics SDK (an outside statistics service, not rebuilt): the served jar
 * fails the JVM's bytecode verification, so these are the members the app calls, reporting nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
