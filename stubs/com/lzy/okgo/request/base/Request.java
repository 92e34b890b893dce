// Stand-in for OkGo (com.lzy.okgo), which no registry here serves, built on okhttp3:
// a request being built (url, params, headers, tag) and sent through OkGo's OkHttpClient;
// its callback hears the outcome on the main thread. OkGo's retry count applies to network errors.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    /** Form/query parameters; a key may carry several values. */
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /**
     * OkGo's own Request constructor also adds the common params and headers set on OkGo; this
     * stub's constructor adds none, so only what is set on the request itself is sent.
     */
    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headersMap.put(key, value);
        return (R) this;
    }

    /** Adds a parameter; isReplace (true when left out) replaces earlier values of the key. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace.length == 0 || isReplace[0];
            List<String> values = urlParamsMap.get(key);
            if (values == null) {
                values = new ArrayList<>();
                urlParamsMap.put(key, values);
            }
            if (replace) {
                values.clear();
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** The okhttp request this builder stands for. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder baseBuilder(String finalUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(finalUrl).tag(tag);
        for (Map.Entry<String, String> header : headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** Sends the request; the callback hears onStart now and the outcome later. */
    public void execute(final AbsCallback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        callback.onStart(this);
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliverError(delivery, callback, e, null, null);
            return;
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final int retryCount = OkGo.getInstance().getRetryCount();
        client.newCall(request).enqueue(new Callback() {
            private int tries;

            @Override
            public void onFailure(Call call, IOException e) {
                // This stub retries after any IOException, while OkGo retries only when the
                // failure is a socket timeout.
                if (!call.isCanceled() && tries < retryCount) {
                    tries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(delivery, callback, e, call, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // This stub hands every response, whatever its status, to convertResponse; OkGo
                // itself reports a 404 or 5xx status as an error without converting the body.
                try {
                    T body = callback.convertResponse(response);
                    final Response<T> success = Response.success(body, call, response);
                    delivery.post(() -> {
                        callback.onSuccess(success);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    deliverError(delivery, callback, t, call, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Handler delivery, final AbsCallback<T> callback, Throwable t, Call call, okhttp3.Response raw) {
        final Response<T> error = Response.error(t, call, raw);
        delivery.post(() -> {
            callback.onError(error);
            callback.onFinish();
        });
    }
}
