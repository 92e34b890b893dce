package com.jalnorex.video.upload;

/**
 * 上传文件接口
 */
public interface Uploader {
    /**
     * 启动上传
     */
    void start(UploadTask task, UploadCallback callback);
    /**
     * 取消上传
     */
    void cancel();
}
