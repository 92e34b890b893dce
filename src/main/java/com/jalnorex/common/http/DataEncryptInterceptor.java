/*
 * An OkHttp interceptor that signs requests bound for the app's own hosts and passes every other
 * request through untouched. For a matching request, intercept collects its parameters into a
 * key-sorted TreeMap and pulls out any token. It builds a sign with Md5Util.buildSign and the
 * offset timestamp, then RSA-encrypts "token|timeStamp|sign" with the public key from
 * CommonAppConfig. The results go into headers and into query fields for GET and DELETE, or into a
 * rebuilt form body for other methods. isSignedHost widens the host test with HttpClient's URL
 * list, and getDefaultRequeset builds the request sent when encryption throws on the body path.
 */
package com.jalnorex.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RsaUtil;

import java.io.IOException;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class DataEncryptInterceptor implements Interceptor {
    private String TAG = DataEncryptInterceptor.class.getSimpleName();
    /**
     * Reassigned from CommonAppConfig.getPublicKey() at the start of every intercept call, so a
     * changed key applies from the next request on.
     */
    private String PUCLIC_KEY = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        PUCLIC_KEY = CommonAppConfig.getPublicKey();
        Request request = chain.request();
        String method = request.method();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() + httpUrl.encodedPath();
        DebugLog.log("http-->" + method + "," + httpUrl.toString());
        String checkUrl = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port();
        String checkUrl2 = httpUrl.scheme() + "://" + httpUrl.host();

        // mqttUrl must be non-null here, because the host test calls startsWith on it.
        String mqttUrl = PreferenceUtils.getInstance().getString("mqttUrl");

        // only requests to the app's own servers are signed
        if (!checkUrl.startsWith(CommonAppConfig.serverHost)
                && !checkUrl.startsWith(CommonAppConfig.logServerHost)
                && !checkUrl.startsWith(CommonAppConfig.serverHostSpare)
                && !checkUrl.startsWith(CommonAppConfig.voiceServerHost)
                && !checkUrl.startsWith(CommonAppConfig.gameServerHost)
                && !mqttUrl.startsWith(checkUrl2)
                && !isSignedHost(checkUrl2)) {

            // Reached only when no host test matches. The MQTT test runs the other way round: the
            // stored mqttUrl must start with the request's scheme and host.
            return chain.proceed(request);
        }
        Request newRequest;
        // One timestamp is read per request and used in the sign, the encrypted string and the
        // timeStamp and t headers, so they always agree.
        String timeStamp = CommonAppConfig.getSystemTimeOffsetText();
        // The app config supplies the default token, which is empty when unset; a token parameter
        // in the request replaces it below.
        String token = TextUtils.isEmpty(CommonAppConfig.getInstance().getToken()) ? "" : CommonAppConfig.getInstance().getToken();
        // GET and DELETE carry their parameters in the query; a request with no query string at
        // all is sent unsigned by the else branch.
        if (method.toLowerCase().equals("get") || method.toLowerCase().equals("delete")) {
            if (httpUrl.encodedQuery() != null) {
                Set<String> queryKeys = request.url().queryParameterNames();
                TreeMap<String, String> param = new TreeMap<>();
                // queryParameter returns only the first value of a name, so for ?a=1&a=2 only a=1
                // is signed. The TreeMap hands keys to buildSign in sorted order, so b then a
                // becomes a then b.
                for (String key : queryKeys) {
                    String value = httpUrl.queryParameter(key);
                    param.put(key, value);
                }
                String oldSign = "";
                // The token is taken out of the signed map so it never enters the sign; it is
                // still placed at the front of the encrypted string and sent as its own field.
                if (param.containsKey("token")) {
                    token = param.get("token");
                    param.remove("token");
                }
                String sign = Md5Util.buildSign(param, timeStamp);
                // For example, token "abc", timestamp "100" and sign "s1" give "abc|100|s1".
                oldSign = token + "|" + timeStamp + "|" + sign;
                try {
                    String result = RsaUtil.encryptWithPublicKey(oldSign, PUCLIC_KEY);
                    // A null encryption result leaves the request unsigned rather than sending a
                    // partial signature.
                    if (result == null) {
                        return chain.proceed(request);
                    }
                    HttpUrl newHttpUrl = request.url().newBuilder()
                            .addQueryParameter("RSA_sign", result)
                            .addQueryParameter("sign", sign)
                            .addQueryParameter("token", token)
                            .build();
                    Request.Builder builder = request.newBuilder();
                    builder.addHeader("timeStamp", timeStamp);
                    builder.addHeader("t", timeStamp);
                    // The sign header carries the RSA result, while the sign query field carries
                    // the plain value from buildSign.
                    builder.addHeader("sign", result);
                    newRequest = builder.url(newHttpUrl).build();
                    DebugLog.logError(TAG, result);
                } catch (Exception e) {
                    // Any failure on the GET/DELETE path sends the original request unsigned.
                    e.printStackTrace();
                    return chain.proceed(request);
                }
            } else {
                return chain.proceed(request);
            }
        } else {
            // Every method other than GET and DELETE is treated as a body request; a null body
            // goes out unsigned.
            RequestBody body = request.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    // Multipart bodies go out unsigned, because the code below reads the whole
                    // body as UTF-8 text and rebuilds it as a form.
                    if (mediaType.type().equals("multipart")) {
                        return chain.proceed(request);
                    }
                }
                String oldSign = "";
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                String old_body = buffer.readUtf8();
                buffer.close();
                DebugLog.logError("old_body:  ", old_body);
                TreeMap<String, String> param = new TreeMap<>();
                if (body instanceof FormBody) {
                    FormBody bodyFrom = (FormBody) body;
                    for (int i = 0; i < bodyFrom.size(); i++) {
                        // encodedName and encodedValue keep the percent-encoding, and the rebuilt
                        // body uses addEncoded, so values are not encoded a second time.
                        param.put(bodyFrom.encodedName(i), bodyFrom.encodedValue(i));
                    }
                    String service = request.url().queryParameter("service");
                    if (!TextUtils.isEmpty(service)) {
                        param.put("service", service);
                    }
                } else {
                    // Non-form bodies are split on & and then on =. For example, "a=1&b" gives
                    // a:"1" and b:"", "k=x=y" keeps only "x" for k, and an empty body yields a
                    // single empty key.
                    String[] httpBody = old_body.split("&");
                    if (httpBody.length > 0) {
                        //build TreeMap
                        for (int i = 0; i < httpBody.length; i++) {
                            String[] httpKeyValue = httpBody[i].split("=");
                            int kvLen = httpKeyValue.length;
                            if (kvLen > 1) {
                                param.put(httpKeyValue[0], httpKeyValue[1]);
                            } else if (kvLen > 0) {
                                param.put(httpKeyValue[0], "");
                            }
                        }
                    }
                    // Here service takes precedence: r is signed only when service is missing or
                    // empty.
                    String service = request.url().queryParameter("service");
                    String r = request.url().queryParameter("r");
                    if (!TextUtils.isEmpty(service)) {
                        param.put("service", service);
                    } else if (!TextUtils.isEmpty(r)) {
                        param.put("r", r);
                    }
                }
                // For a key that appears more than once, the TreeMap kept the last value, so the
                // last token in a body is the one used.
                if (param.containsKey("token")) {
                    token = param.get("token");
                    param.remove("token");
                }
                String sign = Md5Util.buildSign(param, timeStamp);
                oldSign = token + "|" + timeStamp + "|" + sign;
                DebugLog.log("http-->post加密前:" + oldSign);


                try {
                    String result = RsaUtil.encryptWithPublicKey(oldSign, PUCLIC_KEY);
                    if (result == null) {
                        return chain.proceed(request);
                    }
                    DebugLog.log("http-->post加密结果:" + result);
                    Request.Builder update = request.newBuilder();
                    if (timeStamp != null) {
                        update.addHeader("timeStamp", String.valueOf(timeStamp));
                    }
                    if (result != null) {
                        update.addHeader("sign", result);
                    }
                    // The body is rebuilt as a form from the signed map, so any non-multipart body
                    // is replaced by a form-encoded one with the same keys plus RSA_sign, sign and
                    // token.
                    FormBody.Builder updateBody = new FormBody.Builder();
                    for (String key : param.keySet()) {
                        String value = param.get(key);
                        if (value == null) {
                            value = "";
                        }
                        updateBody.addEncoded(key, value);
                    }
                    updateBody.addEncoded("RSA_sign", result);
                    updateBody.addEncoded("sign", sign);
                    if (token == null) {
                        token = "";
                    }
                    updateBody.addEncoded("token", token);
                    FormBody formbody = updateBody.build();
                    // Only POST and PUT get the new body; another method such as PATCH keeps its
                    // original body but still receives the headers.
                    if (method.toLowerCase().equals("post")) {
                        update.post(formbody);
                    } else if (method.toLowerCase().equals("put")) {
                        update.put(formbody);
                    }
                    update.addHeader("t", timeStamp);

                    // The rebuilt form is serialized here only for the log; the request itself
                    // uses formbody.
                    Buffer buffer1 = new Buffer();
                    formbody.writeTo(buffer1);
                    String new_body = buffer1.readUtf8();
                    buffer1.close();
                    DebugLog.logError("new_body==:  ", new_body);
                    newRequest = update.build();
                } catch (Exception e) {
                    Log.e("加密异常====》", String.valueOf(e));
                    // An encryption failure on the body path is reported through Bugly, and the
                    // request is still sent with the unencrypted token|timeStamp|sign string via
                    // getDefaultRequeset.
                    CrashReport.postCatchedException(new Exception("加密异常 = " + e.toString()));
                    e.printStackTrace();
                    return chain.proceed(getDefaultRequeset(param, method, request, oldSign));
                }
            } else {
                return chain.proceed(request);
            }
        }
        // Only the two signed branches reach this line; every unsigned case has already returned.
        return chain.proceed(newRequest);
    }

    private boolean isSignedHost(String url) {
        if (HttpClient.getInstance().getHttpBean() == null || HttpClient.getInstance().getHttpBean().getList() == null) {
            return false;
        }
        for (String apiUrl : HttpClient.getInstance().getHttpBean().getList()) {
            if (apiUrl.startsWith(url) || url.startsWith(apiUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * sign加密错误,则发送拼接后的字符串
     */
    private Request getDefaultRequeset(TreeMap<String, String> param, String method, Request request, String oldSign) {
        // It copies the signed map into a form, puts the plaintext string in RSA_sign, adds a
        // reason field and leaves out the sign and token fields. Like the main path, it swaps in
        // the new body only for POST and PUT.
        Request.Builder update = request.newBuilder();
        FormBody.Builder updateBody = new FormBody.Builder();
        for (String k : param.keySet()) {
            String value = param.get(k);
            if (value == null) {
                value = "";
            }
            updateBody.addEncoded(k, value);
        }
        updateBody.addEncoded("RSA_sign", oldSign);
        updateBody.addEncoded("reason", "wrong---");
        FormBody formbody = updateBody.build();
        if (method.toLowerCase().equals("post")) {
            update.post(formbody);
        } else if (method.toLowerCase().equals("put")) {
            update.put(formbody);
        }
        // Writing the form to the buffer is the step that can throw IOException here; if it does,
        // the original request is returned unchanged.
        Buffer buffer = new Buffer();
        try {
            formbody.writeTo(buffer);
            buffer.readUtf8();
            buffer.close();
            return update.build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return request;
    }


}
