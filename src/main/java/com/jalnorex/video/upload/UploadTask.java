/*
 * Holds the files of one upload and the names recorded as it proceeds. The video and cover come
 * from the constructor, and an optional extra file is set later. Two names are set after the
 * upload steps. deleteFiles removes the extra file and the cover, but never the video file.
 */
package com.jalnorex.video.upload;

import java.io.File;

/**
 * 上传任务对象
 */
public class UploadTask {

    private File videoFile;//视频文件
    private File coverFile;//封面文件
    private File compressedFile;//任务结束后删除的文件
    private String token;//封面上传后的文件名
    private String url;//视频上传后的文件名

    public UploadTask(File videoFile, File coverFile) {
        this.videoFile = videoFile;
        this.coverFile = coverFile;
    }

    //删除文件
    public void deleteFiles() {
        if (compressedFile != null && compressedFile.exists()) {
            compressedFile.delete();
        }
        if (coverFile != null && coverFile.exists()) {
            coverFile.delete();
        }
    }

    public File getCoverFile() {
        return coverFile;
    }

    public String getToken() {
        // Returns an empty string rather than null when no name was set.
        return token == null ? "" : token;
    }

    public String getUrl() {
        return url;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCompressedFile(File compressedFile) {
        this.compressedFile = compressedFile;
    }
}
