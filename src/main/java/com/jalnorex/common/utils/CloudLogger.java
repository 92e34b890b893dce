package com.jalnorex.common.utils;

/**
 * Debug log lines under a tag (tag "CloudLogger" when none is given).
 */
public class CloudLogger {
    public static void log(String msg) {
        DebugLog.logError("CloudLogger", msg);
    }

    public static void log(String tag, String msg) {
        DebugLog.logError(tag, msg);
    }
}
