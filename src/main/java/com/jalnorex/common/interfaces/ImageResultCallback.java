package com.jalnorex.common.interfaces;

import java.io.File;

public interface ImageResultCallback {
    void onImagePicked(File file);

    void onImagePickCanceled();
}
