/*
 * Configures the OkHttpClient that HttpClient uses and installs it as OkGo's shared client. The
 * setters only store values and return the builder for chaining. build reads those values once,
 * except the referer host, which the header interceptor reads from mHost on every request. build
 * also sets global OkGo options, so calling it again replaces the client and settings used by all
 * OkGo requests.
 */
package com.jalnorex.common.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetHttpBuilder extends OkHttpBuilder {
    /**
     * Defaults to 10 000 ms for connect, read and write when setTimeout is never called.
     */
    private int mTimeout = 10 * 1000;
    private Interceptor mLoggingInterceptor;
    private String mHost;

    @Override
    public OkHttpBuilder setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    @Override
    public OkHttpBuilder setLoggingInterceptor(Interceptor loggingInterceptor) {
        mLoggingInterceptor = loggingInterceptor;
        return this;
    }

    @Override
    public OkHttpBuilder setHost(String host) {
        mHost = host;
        return this;
    }

    @Override
    public OkHttpClient build(Application app) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(mTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(mTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(mTimeout, TimeUnit.MILLISECONDS);

        //自动管理cookie
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        builder.retryOnConnectionFailure(true); // 失败重连
        //校验主机名
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates to the platform default verifier, so host checks match plain
                // HttpsURLConnection.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        //测试请求和响应的日志输出
        if (mLoggingInterceptor != null) {
            // Added first, so it logs each request before the header interceptor and
            // DataEncryptInterceptorV2 below change it.
            builder.addInterceptor(mLoggingInterceptor);
        }

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .addHeader("Connection", "keep-alive")
                        .addHeader("referer", mHost)
                        .build();
                return chain.proceed(request);
            }
        });
        // 添加接口数据内容加密Interceptor
        builder.addInterceptor(new DataEncryptInterceptorV2());
        OkHttpClient mClient = builder.build();

        OkGo config = OkGo.getInstance();
        config.init(app);
        config.setOkHttpClient(mClient);
        config.setCacheMode(CacheMode.NO_CACHE);
        // OkGo's own retry count, on top of OkHttp's retryOnConnectionFailure.
        config.setRetryCount(1);
        return mClient;
    }


}
