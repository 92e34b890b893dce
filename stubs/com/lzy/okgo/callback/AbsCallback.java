// Stand-in for OkGo (com.lzy.okgo), which no registry here serves, built on okhttp3:
// what a request reports to: onStart before it is sent, convertResponse on the network thread,
// then onSuccess or onError and finally onFinish on the main thread; downloadProgress while a
// body is saved.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    /** Turns the raw response into the body type; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) {
    }

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}
