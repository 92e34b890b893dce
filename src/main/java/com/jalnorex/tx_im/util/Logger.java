package com.jalnorex.tx_im.util;

import android.util.Log;

/**
 * Log lines of the IM screens.
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
