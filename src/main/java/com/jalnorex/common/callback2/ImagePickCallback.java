package com.jalnorex.common.callback2;

import java.io.File;

/**
 * Outcome of picking an image from camera or album. The picker calls onBeforeCamera, onSuccess,
 * onFailure and onCancel; onSuccess passes to onPicked and onImagePicked, onFailure to
 * onPickFailed.
 */
public interface ImagePickCallback {
    default void onBeforeCamera() {
    }

    default void onSuccess(File file) {
        onPicked(file);
    }

    default void onPicked(File file) {
        onImagePicked(file);
    }

    default void onImagePicked(File file) {
    }

    default void onFailure() {
        onPickFailed();
    }

    default void onPickFailed() {
    }

    default void onCancel() {
    }
}
