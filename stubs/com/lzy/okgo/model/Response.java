// Stand-in for OkGo (com.lzy.okgo), which no registry here serves, built on okhttp3:
// the outcome of a request: the converted body on success, or the exception on failure.
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {
    private T body;
    private Throwable throwable;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    /** the HTTP status message, or null when no response came back. */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    /** true when the request went through and its body was converted without an error. */
    public boolean isSuccessful() {
        return throwable == null;
    }
}
