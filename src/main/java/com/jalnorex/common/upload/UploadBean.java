/*
 * Carries one file through an upload batch. The caller sets the origin file and a type code, and
 * the uploader fills in the compressed copy, the remote name and the success flag as it works
 * through the list.
 */
package com.jalnorex.common.upload;

import java.io.File;

public class UploadBean {

    private File mOriginFile;
    /**
     * Set after image compression, or set to the origin file itself when the image could not be
     * decoded; the uploader deletes it after a successful send only when its path differs from the
     * origin's.
     */
    private File mCompressFile;
    private String mRemoteFileName;
    private String mRemoteAccessUrl;
    private boolean mSuccess;
    /**
     * Read by the uploader to pick the remote extension: 0 is .jpg and is the only type
     * compressed, 4 is .gif, 1 is .mp4, 2 is .m4a and 3 is .txt; any other value gets no remote
     * name.
     */
    private int mType;
    /**
     * Free data for the caller; the uploader neither reads nor changes it.
     */
    private Object mTag;

    public UploadBean(){}
    public UploadBean(File originFile, int type) {
        mOriginFile = originFile;
        mType = type;
    }

    public File getCompressFile() {
        return mCompressFile;
    }

    public File getOriginFile() {
        return mOriginFile;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public Object getTag() {
        return mTag;
    }

    public int getType() {
        return mType;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setCompressFile(File compressFile) {
        mCompressFile = compressFile;
    }

    public void setRemoteFileName(String remoteFileName) {
        mRemoteFileName = remoteFileName;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "UploadBean{" +
                "mOriginFile=" + mOriginFile +
                ", mCompressFile=" + mCompressFile +
                ", mRemoteFileName='" + mRemoteFileName + '\'' +
                ", mRemoteAccessUrl='" + mRemoteAccessUrl + '\'' +
                ", mSuccess=" + mSuccess +
                ", mType=" + mType +
                ", mTag=" + mTag +
                '}';
    }
}
