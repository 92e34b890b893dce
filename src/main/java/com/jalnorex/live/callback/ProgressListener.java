/*
 * Declares one callback that receives an integer progress value.
 */
package com.jalnorex.live.callback;

public interface ProgressListener {
    void onProgress2(int progress);
}
