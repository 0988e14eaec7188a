/*
 * Tracks whether the app is in the foreground. track registers application-wide lifecycle
 * callbacks that count activities started and not yet stopped. The listener hears the count going
 * from 0 to 1 as foreground and from 1 to 0 as background. isForeground reads the same static
 * count, so every registered callback set shares it.
 */
package com.renvovel.student.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app goes to the background and comes back, by counting its started activities.
 */
public class AppStateTracker {

    public interface AppStateChangeListener {
        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }

    private static int startedCount = 0;

    public static boolean isForeground() {
        return startedCount > 0;
    }

    public static void track(Application application, final AppStateChangeListener listener) {
        // Resets the count at tracking time; activities started before this call are not counted.
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the first start fires. Moving
                // between activities starts the new one before the old one stops, which keeps the
                // count above zero.
                if (startedCount++ == 0 && listener != null) {
                    listener.appTurnIntoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement fires only when the last started activity stops.
                if (--startedCount == 0 && listener != null) {
                    listener.appTurnIntoBackGround();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
