package com.renvovel.student;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.utils.AppStateTracker;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of the app's open activities: BaseActivity adds itself in onCreate and removes itself
 * in onDestroy, so the last one added that is not finishing is the current one.
 */
public class AppManager {

    private static Stack<BaseActivity> activityStack = new Stack<BaseActivity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /** The activity added last that is not finishing (else the last one); null when none is open. */
    public BaseActivity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (!activityStack.get(i).isFinishing()) {
                return activityStack.get(i);
            }
        }
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes the current activity. */
    public void finishActivity() {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (BaseActivity activity : new ArrayList<BaseActivity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<BaseActivity>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** The open activity of the class, or null. */
    public static Activity getActivity(Class<?> cls) {
        for (BaseActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** Whether the app is in the foreground, so that its current activity is the one on top. */
    public static boolean isTopActivity() {
        return AppStateTracker.isForeground();
    }

    /** Closes every activity and the process's background work. */
    public void appExit(Context context) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
