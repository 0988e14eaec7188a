/*
 * Static logging facade over the Logger library. Each level method logs only while logging is
 * enabled and the numeric threshold logLevel is below that level's constant. The log overloads map
 * a LogLevel to a level method by ordinal, so calls coming through DebugLog get the same
 * filtering. setmIsAbleLog toggles logging and, when turning it on, also configures Logger.
 */
package com.fenbevel.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public final class MyLogUtil {

    private static final String TAG = "myLogUtil";
    /**
     * 是否允许log
     */
    private static boolean mIsAbleLog = true;
    /**
     * log等级
     */
    public static int logLevel;

    /**
     * These constants are also the ordinals the log switches expect from LogLevel, in the order V,
     * I, D, W, E.
     */
    public static final int V = 0;
    public static final int I = 1;
    public static final int D = 2;
    public static final int W = 3;
    public static final int E = 4;

    public static void log(LogLevel level, String tag , String msg) {
        // Relies on LogLevel declaring its constants in the same order as V through E; any ordinal
        // above 4 falls back to debug.
        switch (level.ordinal()) {
            case V:
                v(tag, msg);
                break;
            case I:
                i(tag, msg);
                break;
            case D:
                d(tag, msg);
                break;
            case W:
                w(tag, msg);
                break;
            case E:
                e(tag, msg);
                break;
            default:
                d(tag, msg);
                break;
        }
    }

    public static void log(LogLevel level, String msg) {
        switch (level.ordinal()) {
            case V:
                v(msg);
                break;
            case I:
                i(msg);
                break;
            case D:
                d(msg);
                break;
            case W:
                w(msg);
                break;
            case E:
                e(msg);
                break;
            default:
                d(msg);
                break;
        }
    }

    public static void v(String tag, String msg) {
        // V is 0, so verbose output passes only when logLevel is negative.
        if (mIsAbleLog && logLevel<V) {
            Logger.t(tag).v(msg);
        }
    }

    public static void v(String msg) {
        if (mIsAbleLog && logLevel<V) {
            Logger.v(msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mIsAbleLog && logLevel<I) {
            Logger.t(tag).i(msg);
        }
    }

    public static void i(String msg) {
        if (mIsAbleLog && logLevel<I) {
            Logger.i(msg);
        }
    }

    public static void d(String tag, String msg) {
        if (mIsAbleLog && logLevel<D) {
            Logger.t(tag).d(msg);
        }
    }

    public static void d(String msg) {
        if (mIsAbleLog && logLevel<D) {
            Logger.d(msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mIsAbleLog && logLevel<W) {
            Logger.t(tag).w(msg);
        }
    }

    public static void w(String msg) {
        if (mIsAbleLog && logLevel<W) {
            Logger.w(msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (mIsAbleLog && logLevel<W) {
            Logger.t(tag).e(throwable, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mIsAbleLog && logLevel<E) {
            Logger.t(tag).e(msg);
        }
    }

    public static void e(String msg) {
        if (mIsAbleLog && logLevel<E) {
            Logger.e(msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (mIsAbleLog && logLevel<E) {
            Logger.t(tag).e(throwable, msg);
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (mIsAbleLog && logLevel<E) {
            // getLocalizedMessage may return null, so an empty string is passed in its place.
            String message = throwable.getLocalizedMessage();
            Logger.t(tag).e(throwable, message != null ? message : "");
        }
    }

    public static void json(String tag, String msg) {
        // JSON output shares the error threshold, so it shows whenever error output does.
        if (mIsAbleLog && logLevel<E) {
            Logger.t(tag).json(msg);
        }
    }

    public static void json(String msg) {
        if (mIsAbleLog && logLevel<E) {
            Logger.json(msg);
        }
    }

    public static void setLogLevel(int level) {
        MyLogUtil.logLevel = level;
    }

    /**
     * 配置，设置是否允许log
     */
    public static void setmIsAbleLog(boolean isAbleLog) {
        MyLogUtil.mIsAbleLog = isAbleLog;

        // Logger.init runs only here, and only when logging is being enabled.
        if (mIsAbleLog) {

            // NoClassDefFoundError is caught so that a missing Logger library yields an Android
            // error log entry instead of an uncaught error.
            try {
                //log config
                Logger.init(TAG).hideThreadInfo().methodOffset(1).methodCount(3);
            } catch (NoClassDefFoundError e) {
                Log.e("error",e.getMessage());
            }
        }
    }

}
