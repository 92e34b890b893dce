package com.jalnorex.common.callback2;

import android.content.Intent;

/**
 * Result of an activity started for result: the returned data, or cancel.
 */
public interface ResultCallback {
    default void onResult(Intent data) {
        onSuccess(data);
    }

    default void onSuccess(Intent data) {
    }

    default void onCancel() {
    }
}
