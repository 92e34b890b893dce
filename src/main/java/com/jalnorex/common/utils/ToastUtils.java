/*
 * Shows toast messages through the Toaster library, resolving string resources through
 * StringResources.
 */
package com.jalnorex.common.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import toast.core.api.Toaster;

public class ToastUtils {

    public static void showToastFromRes(int resId) {
        showToast(StringResources.getString(resId));
    }

    /**
     * A null or empty message is skipped.
     */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toaster.show(msg);
        }
    }

    public static void showToast(@StringRes int res) {
        showToastFromRes(res);
    }

    /**
     * Unlike showToast(int), this passes the resolved string straight on, with no empty check.
     */
    public static void showToastRes(@StringRes int res) {
        Toaster.show(StringResources.getString(res));
    }
}
