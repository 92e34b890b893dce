package com.jalnorex.common.interfaces;

import java.io.File;

/**
 * Receives the file of a recorded video.
 */
public interface VideoUtil {
    void onSuccess(File file);
}
