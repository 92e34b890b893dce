package com.jalnorex.common.utils;

import android.util.Base64;

/**
 * Base64 without line breaks, for keys, signatures and IM payloads.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
