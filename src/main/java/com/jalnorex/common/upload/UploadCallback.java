/*
 * Receives the same list once a batch ends, with a flag for overall success.
 */
package com.jalnorex.common.upload;

import java.util.List;

public interface UploadCallback {
    void onUploadFinished(List<UploadBean> list, boolean allSuccess);
}
