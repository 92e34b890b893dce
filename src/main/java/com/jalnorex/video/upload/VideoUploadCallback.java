package com.jalnorex.video.upload;

/**
 * The upload callback under the name the video publishing screens use.
 */
public interface VideoUploadCallback extends UploadCallback {
}
