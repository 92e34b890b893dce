/*
 * A single-method listener called when a background task has finished.
 */
package com.jalnorex.common.utils;

public interface FinishCallback {
    void onFinish();
}
