package com.jalnorex.main;

import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.ClickThrottle;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Answers the app's "?service=X" requests from the test, in place of the server (no network). */
public final class CannedServer {
    private final Map<String, String> infoByService = new HashMap<>();
    private final Map<String, String> dataByPath = new HashMap<>();
    /** Every request, one whole line each: a StringBuffer, so a test reading it never sees half a line. */
    public final StringBuffer asked = new StringBuffer();

    public CannedServer() {
        forgetEarlierTaps();
        routeFromThisApplication();
        OkGo.getInstance().setOkHttpClient(appClient().newBuilder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            String service = chain.request().url().queryParameter("service");
            Buffer form = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(form);
            }
            asked.append(url + ' ' + form.readUtf8() + '\n');
            String info = infoByService.get(service);
            String data = service == null ? dataByPath.get(chain.request().url().encodedPath()) : null;
            String body = data != null ? "{\"code\":2000,\"msg\":\"\",\"data\":" + data + "}"
                    : "{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":0,\"msg\":\"\",\"info\":" + (info == null ? "[]" : info) + "}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build());
    }

    /**
     * The app's own client, as HttpClient built it, not OkGo's: OkGo outlives a test and holds whatever an
     * earlier test put there (a canned server, or a bare client it kept before the app made one).
     */
    private static OkHttpClient appClient() {
        try {
            Field client = HttpClient.class.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            return (OkHttpClient) client.get(HttpClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps are throttled through one static time: an earlier tap must not swallow the next one. */
    public static void forgetEarlierTaps() {
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ARouter starts context-less routes from the application it was first set up with; each test's run makes a new one. */
    public static void routeFromThisApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** info is the JSON array the service answers with. */
    public CannedServer answer(String service, String info) {
        infoByService.put(service, info);
        return this;
    }

    /** data is what a Java host (game, voice) answers at this path, e.g. "/liveapp/api/gameApp/coin". */
    public CannedServer answerPath(String path, String data) {
        dataByPath.put(path, data);
        return this;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000; // answers come on OkHttp's threads, slower on a busy machine
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }
}
