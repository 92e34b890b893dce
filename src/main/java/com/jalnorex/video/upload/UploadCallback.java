/*
 * Reports an upload's result: the finished task, or failure.
 */
package com.jalnorex.video.upload;

/**
 * 上传回调
 */
public interface UploadCallback {
    void onSuccess(UploadTask task);
    void onFailure();
}
