/*
 * Contract for loading one numbered page of remote data, with the result delivered through an
 * HttpCallback.
 */
package com.jalnorex.video.callback;

import com.jalnorex.common.http.HttpCallback;

public interface RemoteLoader {
    void fetchPage(int page, HttpCallback callback);
}
