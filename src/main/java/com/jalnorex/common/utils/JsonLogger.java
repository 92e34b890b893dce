package com.jalnorex.common.utils;

import com.alibaba.fastjson.JSONException;

/**
 * All output goes through DebugLog.logError.
 */
public class JsonLogger {
    public static boolean debug = false;

    public static void logJson(String json) {
        log("jsonMessage--->", json);
    }

    /**
     * Either argument may be null. The stack trace prints only when both debug and
     * DebugLog.debugEnabled are on.
     */
    public static void logJsonError(String jsonMessage, JSONException e) {
        String msg = (jsonMessage == null ? "" : jsonMessage)
                + (e == null ? "" : e.getMessage());
        log("jsonMessage--->", msg);
        if (debug && e != null && DebugLog.debugEnabled) {
            e.printStackTrace();
        }
    }

    public static void log(String tag, String msg) {
        DebugLog.logError(tag, msg);
    }
}
