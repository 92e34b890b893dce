/*
 * Builds one OkHttpClient that uses a single millisecond timeout for connect, read and write,
 * keeps cookies in memory and retries failed connections. It then installs that client in the OkGo
 * singleton with caching off and a retry count of 1. The setters only take effect if they are
 * called before build. The exception is the host: the header interceptor reads mHost on every
 * request, so a later setHost changes the referer on later requests. The request factories attach
 * a tag, which cancel uses, and append the current user id and a time text to the query string.
 */
package com.jalnorex.common.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.FormatUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpBuilder {

    /**
     * Milliseconds; the default of 10000 gives 10 seconds each for connect, read and write.
     */
    private int mTimeout = 10000;
    private String mHost;
    private Interceptor mLoggingInterceptor;


    public OkHttpBuilder setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }


    public OkHttpBuilder setHost(String host) {
        mHost = host;
        return this;
    }


    public OkHttpBuilder setLoggingInterceptor(Interceptor loggingInterceptor) {
        mLoggingInterceptor = loggingInterceptor;
        return this;
    }

    public OkHttpClient build(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(mTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(mTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(mTimeout, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        builder.retryOnConnectionFailure(true);

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before the keep-alive and referer headers are added.
        if (mLoggingInterceptor != null) builder.addInterceptor(mLoggingInterceptor);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder().addHeader("Connection", "keep-alive")
                        .addHeader("referer", mHost).build();

                return chain.proceed(request);
            }
        });

        OkHttpClient client = builder.build();
        // Configures the OkGo singleton for the whole process, so calling build again replaces the
        // client used by every later OkGo.get or OkGo.post.
        OkGo okGo = OkGo.getInstance();
        okGo.init(application);
        okGo.setOkHttpClient(client);
        okGo.setCacheMode(CacheMode.NO_CACHE);
        okGo.setRetryCount(1);

        return client;
    }


    /**
     * Cancels the requests on this client that carry the tag given to newGetRequest or
     * newPostRequest.
     */
    public void cancel(OkHttpClient client, String tag) {
        OkGo.cancelTag(client, tag);
    }


    public <T> GetRequest<T> newGetRequest(String url, String tag, Class<T> clazz) {
        String urlnew;
        // Picks the separator for the appended parameters: "a/b" becomes "a/b?", "a/b?x=1" becomes
        // "a/b?x=1&", and "a/b?" becomes "a/b?&", which the step below trims back to "a/b?".
        if (!url.contains("?")) {
            urlnew = FormatUtil.concat(url, "?");
        } else {
            urlnew = FormatUtil.concat(url, "&");
        }

        // drop the trailing "&" when the url already ended with "?"
        if (urlnew.endsWith("?&")) {
            urlnew = urlnew.substring(0, urlnew.length() - 1);
        }

        String curTime = CommonAppConfig.getSystemTimeOffsetText();
        return OkGo.<T>get(urlnew + "suid=" + CommonAppConfig.getInstance().getUserId() +
                "&t=" + curTime).tag(tag);
    }

    /**
     * This applies the same query rules as newGetRequest but builds a POST request.
     */
    public <T> PostRequest<T> newPostRequest(String url, String tag, Class<T> clazz){
        String urlnew;
        if (!url.contains("?")) {
            urlnew = FormatUtil.concat(url, "?");
        } else {
            urlnew = FormatUtil.concat(url, "&");
        }

        // drop the trailing "&" when the url already ended with "?"
        if (urlnew.endsWith("?&")) {
            urlnew = urlnew.substring(0, urlnew.length() - 1);
        }

        // The suid and t parameters go on the URL here too, not into the POST body.
        String curTime = CommonAppConfig.getSystemTimeOffsetText();
        return OkGo.<T>post(urlnew + "suid=" + CommonAppConfig.getInstance().getUserId() +
                "&t=" + curTime).tag(tag);
    }
}
