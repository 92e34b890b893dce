/*
 * Gates Android log output behind the static debugEnabled flag. initDebugMode sets that flag: a
 * system property read through a shell getprop call forces it on when the property is "1", and
 * otherwise the caller's value is used. log, logError and logInfo drop a message when the flag is
 * off or the message is null.
 */
package com.jalnorex.common.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DebugLog {
    public static boolean debugEnabled = false;

    public static void log(String msg) {
        logError("log--->", msg);
    }

    public static void logError(String tag, String msg) {
        if (debugEnabled) {
            if (msg != null) {
                Log.e(tag, msg);
            }
        }
    }

    /**
     * Runs getprop as a child process and collects its whole stdout. Returns null on any
     * exception. The output normally ends in a newline, which is why initDebugMode trims it before
     * comparing.
     */
    private static String readDebugConfig() {
        try {
            Process process = Runtime.getRuntime().exec("getprop debug.log.config");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            int read;
            while ((read = bufferedReader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            bufferedReader.close();
            process.waitFor();
            return output.toString();
        } catch (Exception e) {
            Log.e("log--->", e.toString());
            return null;
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            if (msg != null) {
                Log.i(tag, msg);
            }
        }
    }

    public static void initDebugMode(boolean debug) {
        String s = readDebugConfig();
        if (s != null && "1".equals(s.trim())) {
            debugEnabled = true;
        } else {
            debugEnabled = debug;
        }
        // Written with Log.e directly, so it appears whatever the flag's value.
        Log.e("log--->", "debug = " + debugEnabled);
    }
}
