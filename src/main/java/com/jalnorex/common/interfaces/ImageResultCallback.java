package com.jalnorex.common.interfaces;

import com.jalnorex.common.callback2.ImagePickCallback;

import java.io.File;

/**
 * An ImagePickCallback that receives the picked image, or the cancel, under these names.
 */
public interface ImageResultCallback extends ImagePickCallback {
    @Override
    void onImagePicked(File file);

    void onImagePickCanceled();

    @Override
    default void onCancel() {
        onImagePickCanceled();
    }
}
