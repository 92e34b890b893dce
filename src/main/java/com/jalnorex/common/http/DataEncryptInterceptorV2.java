/*
 * Signs requests bound for the app's own servers and sends every other request on unchanged.
 * intercept first compares the request's scheme, host and port with the configured server
 * prefixes, the stored MQTT host and isSignedHost; a request that matches none of them is
 * forwarded as is. For GET and DELETE with a query string, it gathers the query parameters into a
 * sorted map, builds an MD5 sign over them with the time offset, and encrypts token|ts|sign with
 * RSA, or with AES in test mode. It then adds the results to the URL and headers. For other
 * methods with a non-multipart body, it does the same with the body fields, rebuilds the body as a
 * form, and falls back to getDefaultRequeset if encryption throws.
 */
package com.jalnorex.common.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.tencent.bugly.crashreport.CrashReport;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RsaUtil;

import java.io.IOException;
import java.util.Iterator;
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

/**
 * 对发往本应用服务器的请求参数进行签名
 */
public class DataEncryptInterceptorV2 implements Interceptor {

    private String TAG = DataEncryptInterceptorV2.class.getSimpleName();
    /**
     * Empty until intercept loads it from CommonAppConfig at the start of each call.
     */
    private String PUCLIC_KEY = "";
    /**
     * Read once when the interceptor is constructed and used only by the test-mode AES branches.
     */
    private String PUCLIC_KEY_AES = CommonAppConfig.getAesKey();

    /**
     * 加密失败时使用的兜底请求，签名字段直接放入未加密的签名串
     *
     * @param params
     * @param method
     * @param request
     * @return
     */
    private Request getDefaultRequeset(TreeMap<String, String> params, String method, Request request, String plainSign) {
        // intercept has already removed token, sign, t and suid from params, so the fallback body
        // carries none of them; the unencrypted token|ts|md5 string goes into RSA_sign where the
        // ciphertext would normally be.
        Request.Builder requestBuilder = request.newBuilder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            // A null value is sent as an empty string, so every key still appears in the form.
            if (value == null) {
                value = "";
            }
            formBuilder.addEncoded(key, value);
        }
        formBuilder.addEncoded("RSA_sign", plainSign);
        formBuilder.addEncoded("reason", "wrong---");
        FormBody formBody = formBuilder.build();

        // Only POST and PUT get the new form; for any other method the original body stays and the
        // form built above is dropped.
        if (method.toLowerCase().equals("post")) {
            requestBuilder.post(formBody);
        } else if (method.toLowerCase().equals("put")) {
            requestBuilder.put(formBody);
        }
        return requestBuilder.build();
    }

    /**
     * 是否需要加密
     *
     * @param s
     * @return
     */
    private boolean isSignedHost(String s) {
        boolean matched = false;
        if (HttpClient.getInstance().getHttpBean() != null && HttpClient.getInstance().getHttpBean().getList() != null) {
            for (String mS : HttpClient.getInstance().getHttpBean().getList()) {
                if (mS.startsWith(s) || s.startsWith(mS)) {
                    matched = true;
                    break;
                }
            }
        } else {
            // This is reached only when there is no HttpBean or it has no list, and it checks the
            // client's main URL and log URL instead. An HttpBean with an empty list goes through
            // the loop and matches nothing.
            String mUrl = HttpClient.getInstance().getmUrl();
            String logUrl = HttpClient.getInstance().getLogUrl();
            if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith(s)) {
                return true;
            } else if (!TextUtils.isEmpty(logUrl) && logUrl.startsWith(s)) {
                return true;
            }
        }
        return matched;
    }

    @RequiresApi(api = 24)
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reloaded on every request so that the RSA key follows the current config.
        PUCLIC_KEY = CommonAppConfig.getPublicKey();
        Request request = chain.request();
        String method = request.method();
        //获取url
        HttpUrl httpUrl = request.url();
        String replace_url = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() + httpUrl.encodedPath();
        DebugLog.log("http-->" + method + "," + httpUrl.toString());
        String baseurl = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port();
        String mUrl = httpUrl.scheme() + "://" + httpUrl.host();
        String str = PreferenceUtils.getInstance().getString("mqttUrl");//获取通讯mqtt主机
        //判断是否属要加密的服务器地址,如果不是就不进行加密
        if (!baseurl.startsWith(CommonAppConfig.serverHost) && !baseurl.startsWith(CommonAppConfig.logServerHost)
                && !baseurl.startsWith(CommonAppConfig.serverHostSpare)
                && !baseurl.startsWith(CommonAppConfig.voiceServerHost)
                && !baseurl.startsWith(CommonAppConfig.gameServerHost)
                && !str.startsWith(mUrl) && !isSignedHost(mUrl)) {
            DebugLog.log("http-->   拦截器未拦截");
            return chain.proceed(request);
        }
        // ts is the time offset as a decimal string. The same value is hashed, encrypted and sent
        // in the timeStamp and t headers, and in test mode its parity, negated, is passed to
        // buildSignOrdered.
        long systemTimeOffset = CommonAppConfig.getSystemTimeOffset();     //获取当前差
        String ts = systemTimeOffset + "";
        boolean isOdd = isOdd(systemTimeOffset);   //奇偶性参与签名调整
        String token = "", todo = "";
        //获取token用于接口入参
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getToken())) {
            token = "";
        } else {
            token = CommonAppConfig.getInstance().getToken();
        }
        // DELETE is signed through the query string like GET; every other method, including POST
        // and PUT, goes through the body branch.
        boolean isGet_serviceId = method.toLowerCase().equals("get") || method.toLowerCase().equals("delete");
        if (isGet_serviceId) {
            //get签名，签名放到url参数中
            if (httpUrl.encodedQuery() != null) {
                TreeMap<String, String> get_paramsMap = new TreeMap<>();
                Set<String> strings = request.url().queryParameterNames();
                for (String name : strings) {
                    // queryParameter returns only the first value, so a repeated name contributes
                    // one value to the map and the hash.
                    String queryParameter = httpUrl.queryParameter(name);
                    get_paramsMap.put(name, queryParameter);
                }
                // A token in the query overrides the stored one and, like any existing sign, suid
                // or t, is kept out of the MD5 input.
                if (get_paramsMap.containsKey("token")) {
                    token = get_paramsMap.get("token");
                    get_paramsMap.remove("token");
                }
                get_paramsMap.remove("sign");
                get_paramsMap.remove("suid");
                get_paramsMap.remove("t");
                String Md5_sign = "";
                if (!CommonAppConfig.isTestMode) {
                    Md5_sign = Md5Util.buildSign(get_paramsMap, ts);
                } else {
                    Md5_sign = Md5Util.buildSignOrdered(get_paramsMap, ts, !isOdd);
                }
                // Example: token abc, ts 120 and MD5 h give the plaintext abc|120|h, which is then
                // encrypted.
                String s = token + "|" + ts + "|" + Md5_sign;//拼接新签名
                try {
                    if (!CommonAppConfig.isTestMode) {
                        //===============加密=========================
                        String rsa_sign = RsaUtil.encryptWithPublicKey(s,
                                PUCLIC_KEY);
                        // If RSA encryption returns null, the request is sent unsigned and
                        // unchanged.
                        if (rsa_sign == null) {
                            return chain.proceed(request);
                        }
                        //将签名加载url即可
                        HttpUrl build = httpUrl.newBuilder().addQueryParameter("RSA_sign", rsa_sign).build();
                        HttpUrl build1 = build.newBuilder().addQueryParameter("sign", Md5_sign).build();
                        HttpUrl build2 = build1.newBuilder().addQueryParameter("token", token).build();
                        Request.Builder builder = request.newBuilder();
                        // The sign header carries the ciphertext, while the sign query parameter
                        // carries the plain MD5.
                        builder.addHeader("timeStamp", ts);
                        builder.addHeader("t", ts);
                        if (rsa_sign != null) {
                            builder.addHeader("sign", rsa_sign);
                        }
                        request = builder.url(build2).build();
                        DebugLog.logError(TAG + "RSA_sign  :  ", rsa_sign);
                    } else {
                        String encryptingCode = AESEncrypt.encrypt(s, PUCLIC_KEY_AES);
                        // Carriage returns and line feeds are removed because the text is placed
                        // in a URL and a header, and OkHttp rejects header values that contain
                        // line breaks.
                        String aes_sign = encryptingCode.replaceAll("\\r|\\n", "");
                        if (aes_sign == null) {
                            return chain.proceed(request);
                        }
                        //将签名加载url即可
                        HttpUrl build = httpUrl.newBuilder().addQueryParameter("aes_sign", aes_sign).build();
                        HttpUrl build1 = build.newBuilder().addQueryParameter("sign", Md5_sign).build();
                        HttpUrl build2 = build1.newBuilder().addQueryParameter("token", token).build();
                        Request.Builder builder = request.newBuilder();
                        builder.addHeader("timeStamp", ts);
                        builder.addHeader("t", ts);
                        if (aes_sign != null) {
                            //采用aes加密处理
                            builder.addHeader("sign", aes_sign);
                        }
                        request = builder.url(build2).build();
                        DebugLog.logError(TAG + "aes_sign  :  ", aes_sign);
                    }
                } catch (Exception e) {
                    // An exception thrown before the rebuilt request is assigned leaves request as
                    // the original, which is then sent unsigned.
                    e.printStackTrace();
                    return chain.proceed(request);
                }
            }
        } else {
            //post请求，签名放到body中
            RequestBody body = request.body();
            if (body != null) {
                MediaType mediaType = body.contentType();//获取body类型
                // A body with no content type counts as non-multipart and is signed.
                String str_contentTypeType = mediaType != null ? mediaType.type() : "";
                //文件上传不做加密
                if (mediaType != null && str_contentTypeType.equals("multipart")) {
                    return chain.proceed(request);
                }
                TreeMap<String, String> mRequestParamTreeMap = new TreeMap<String, String>();
                Buffer buffer = new Buffer();
                // The body is copied into a buffer to read it as UTF-8 text. The text is logged,
                // but the fields are parsed from it only when the body is not a FormBody.
                body.writeTo(buffer);
                String oldBody = buffer.readUtf8();
                buffer.close();
                DebugLog.logError("old_body:  ", oldBody);

                // FormBody fields are read in their encoded form and later re-added with
                // addEncoded, so they are not encoded a second time.
                if (body instanceof FormBody) {//form表单post方式处理体参数
                    for (int i = 0; i < ((FormBody) body).size(); i++) {
                        String name = ((FormBody) body).encodedName(i);
                        String value = ((FormBody) body).encodedValue(i);
                        mRequestParamTreeMap.put(name, value);
                    }
                    String service = request.url().queryParameter("service");
                    if (!TextUtils.isEmpty(service)) {
                        mRequestParamTreeMap.put("service", service);
                    }
                } else {
                    // Non-form text is parsed as key=value pairs: a=1&b gives {a:1, b:""}. Only
                    // keyValue[1] is stored, so x=a=b keeps just a, and text with no = or &
                    // becomes a single key with an empty value.
                    String[] pairs = oldBody.split("&");//按&拆分字段
                    if (pairs.length > 0) {
                        for (int i = 0; i < pairs.length; i++) {
                            String pair = pairs[i];
                            String[] keyValue = pair.split("=");
                            if (keyValue.length > 1) {
                                mRequestParamTreeMap.put(keyValue[0], keyValue[1]);
                            } else {
                                if (keyValue.length > 0) {
                                    mRequestParamTreeMap.put(keyValue[0], "");
                                }
                            }
                        }
                    }
                    // For non-form bodies, a service parameter in the URL takes precedence; r is
                    // added only when service is empty.
                    String service = request.url().queryParameter("service");
                    String r = request.url().queryParameter("r");
                    if (!TextUtils.isEmpty(service)) {
                        mRequestParamTreeMap.put("service", service);
                    } else if (!TextUtils.isEmpty(r)) {
                        mRequestParamTreeMap.put("r", r);
                    }
                }
                // As in the GET branch, a token in the body replaces the stored one and is
                // excluded from the hash along with sign, t and suid.
                if (mRequestParamTreeMap.containsKey("token")) {
                    token = mRequestParamTreeMap.get("token");
                    mRequestParamTreeMap.remove("token");
                }
                mRequestParamTreeMap.remove("sign");
                mRequestParamTreeMap.remove("t");
                mRequestParamTreeMap.remove("suid");
                String Md5_sign = "";
                if (!CommonAppConfig.isTestMode) {
                    Md5_sign = Md5Util.buildSign(mRequestParamTreeMap, ts);
                } else {
                    Md5_sign = Md5Util.buildSignOrdered(mRequestParamTreeMap, ts, !isOdd);
                }
                String s = token + "|" + ts + "|" + Md5_sign;
                DebugLog.log("http-->post加密前:" + s);
                try {
                    if (!CommonAppConfig.isTestMode) {
                        //===============加密=========================
                        // 方式一：RSA
                        String rsaEncryptWithPublicKey = RsaUtil.encryptWithPublicKey(s, PUCLIC_KEY);
                        if (rsaEncryptWithPublicKey != null) {
                            DebugLog.logError(TAG + "RSA_sign  :  ", rsaEncryptWithPublicKey);
                        } else {
                            return chain.proceed(request);
                        }
                        Request.Builder builder = request.newBuilder();
                        builder.addHeader("timeStamp", ts);
                        if (rsaEncryptWithPublicKey != null) {
                            builder.addHeader("sign", rsaEncryptWithPublicKey);
                        }
                        // The body is rebuilt from the sorted map, so a non-form body such as JSON
                        // is replaced by a url-encoded form of the parsed pairs.
                        FormBody.Builder add = new FormBody.Builder();
                        Set<String> strings = mRequestParamTreeMap.keySet();
                        Iterator<String> iterator = strings.iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            String value = mRequestParamTreeMap.get(next);
                            value = (value == null ? "" : value);
                            add.addEncoded(next, value);
                        }
                        // The RSA branch adds the ciphertext and token but not the plain MD5 sign
                        // field that the AES branch sends.
                        add.addEncoded("RSA_sign", rsaEncryptWithPublicKey);
                        add.addEncoded("token", token != null ? token : todo);
                        FormBody formBody = add.build();
                        // For any method other than POST or PUT, the request keeps its original
                        // body but still gets the sign and timestamp headers.
                        if (method.toLowerCase().equals("post")) {
                            builder.post(formBody);
                        } else if (method.toLowerCase().equals("put")) {
                            builder.put(formBody);
                        }
                        builder.addHeader("t", ts);
                        request = builder.build();
                    } else {
                        //===============加密=========================
                        // 方式二：AES
                        String encryptingCode = AESEncrypt.encrypt(s, PUCLIC_KEY_AES);
                        String str_aes_sign = encryptingCode.replaceAll("\\r|\\n", "");
                        if (str_aes_sign != null) {
                            DebugLog.logError(TAG + "aes_sign  :  ", str_aes_sign);
                        } else {
                            return chain.proceed(request);
                        }
                        Request.Builder builder = request.newBuilder();
                        builder.addHeader("timeStamp", ts);
                        if (str_aes_sign != null) {
                            builder.addHeader("sign", str_aes_sign);
                        }
                        FormBody.Builder add = new FormBody.Builder();
                        Set<String> strings = mRequestParamTreeMap.keySet();
                        Iterator<String> iterator = strings.iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            String value = mRequestParamTreeMap.get(next);
                            value = (value == null ? "" : value);
                            add.addEncoded(next, value);
                        }
                        add.addEncoded("aes_sign", str_aes_sign);
                        // The AES branch also sends the plain MD5 in the body as sign, next to
                        // aes_sign.
                        add.addEncoded("sign", Md5_sign);
                        add.addEncoded("token", token == null ? "" : token);
                        FormBody formBody = add.build();
                        if (method.toLowerCase().equals("post")) {
                            builder.post(formBody);
                        } else if (method.toLowerCase().equals("put")) {
                            builder.put(formBody);
                        }
                        builder.addHeader("t", ts);
                        request = builder.build();
                    }
                } catch (Exception e) {
                    // Any failure is logged and reported to Bugly. The request is then rebuilt by
                    // getDefaultRequeset from the already-stripped map and the unencrypted string
                    // s.
                    Log.e("加密异常====》", e + "");
                    CrashReport.postCatchedException(new Exception("加密异常 = " + e.toString()));
                    e.printStackTrace();
                    return chain.proceed(getDefaultRequeset(mRequestParamTreeMap, method, request, s));
                }
            }
        }
        // This sends the signed request, or the unchanged original when there was no body or no
        // query string to sign.
        return chain.proceed(request);
    }

    private boolean isOdd(long systemTimeOffset) {
        // Testing the low bit also works for negative offsets: -3 & 1 is 1, so -3 is odd.
        return ((systemTimeOffset & 1L) != 0l);
    }
}
