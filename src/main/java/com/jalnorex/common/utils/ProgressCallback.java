package com.jalnorex.common.utils;

/**
 * 进度、状态 回调
 */
public interface ProgressCallback {

    /**
     * Reports the current progress value; the caller defines its range.
     */
    void onProgress(int progress);


    void onStatus(int status);



}
