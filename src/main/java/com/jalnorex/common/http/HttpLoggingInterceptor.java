/*
 * An OkHttp interceptor whose level, NONE by default, decides whether it passes requests through
 * unchanged, logs the method, URL and response code, or also logs the body.
 */
package com.jalnorex.common.http;

import com.jalnorex.common.utils.DebugLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request line and, at BODY level, the response body (peeked, so the callback can still
 * read it).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, BODY
    }

    private final String tag;
    /**
     * Nothing is logged until setPrintLevel is called.
     */
    private Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        DebugLog.log(tag + " --> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        DebugLog.log(tag + " <-- " + response.code() + " " + request.url());
        if (printLevel == Level.BODY) {
            // peekBody copies at most 1024*1024 bytes, so a longer body is cut short in the log
            // only; the response itself is returned intact.
            ResponseBody body = response.peekBody(1024 * 1024);
            DebugLog.log(tag + " " + body.string());
        }
        return response;
    }
}
