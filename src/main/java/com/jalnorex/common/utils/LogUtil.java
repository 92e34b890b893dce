package com.jalnorex.common.utils;

/**
 * Debug log lines under a tag (tag "LogUtil" when none is given).
 */
public class LogUtil {
    public static void log(String msg) {
        DebugLog.logError("LogUtil", msg);
    }

    public static void log(String tag, String msg) {
        DebugLog.logError(tag, msg);
    }
}
