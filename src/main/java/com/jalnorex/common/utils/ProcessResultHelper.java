/*
 * Adds a ProcessFragment with no view container to the given activity, and sends permission
 * requests and activity-for-result launches through it, with outcomes reported to a Runnable or a
 * ResultCallback.
 */
package com.jalnorex.common.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.fragment.ProcessFragment;
import com.jalnorex.common.callback2.ResultCallback;

public class ProcessResultHelper {
    protected ProcessFragment fragment;

    public ProcessResultHelper(FragmentActivity activity) {
        fragment = new ProcessFragment();
        // commit() schedules the transaction rather than running it at once. Each helper instance
        // adds its own fragment under the same tag.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, "ProcessFragment")
                .commit();
    }

    public void release() {
        if (fragment != null) {
            fragment.clearPending();
        }
    }

    public void requestPermissions(String[] permissions, Runnable runnable) {
        fragment.requestPermissionsThen(permissions, runnable);
    }

    public void startForResult(Intent intent, ResultCallback callback) {
        try {
            // A failed launch is logged and swallowed, so the caller gets neither onSuccess nor
            // onCancel.
            fragment.startActivityWithCallback(intent, callback);
        } catch (Exception e) {
            DebugLog.logError("ProcessResultUtil", e.toString());
        }
    }
}
