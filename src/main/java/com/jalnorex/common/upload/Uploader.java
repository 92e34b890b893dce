/*
 * Sends a list of beans, optionally compressed, and can stop a running batch.
 */
package com.jalnorex.common.upload;

import java.util.List;

public interface Uploader {

    void upload(List<UploadBean> list, boolean compress, UploadCallback callback);

    void cancel();
}
