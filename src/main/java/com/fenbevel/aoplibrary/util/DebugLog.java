/*
 * Passes a level, tag and message straight to MyLogUtil.log; the private constructor keeps the
 * class from being instantiated.
 */
package com.fenbevel.aoplibrary.util;

import com.fenbevel.utils.LogLevel;
import com.fenbevel.utils.MyLogUtil;

public class DebugLog {
    private DebugLog() {
    }

    public static void log(LogLevel logLevel, String declaredClassName,
        String msg) {

        MyLogUtil.log(logLevel, declaredClassName, msg);

    }
}
