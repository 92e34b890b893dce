/*
 * Static helpers that build requests through HttpClient and run them with a JavaHttpCallback. Each
 * request is tagged with a string that cancelRequest can later pass to HttpClient.cancel. Calls go
 * through different HttpClient builders (javaLogPost, voicePost, gameGet, gamePost) depending on
 * the endpoint.
 */
package com.jalnorex.main.api;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.httpjava.JavaJsonBean;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.Md5Util;

import java.text.MessageFormat;

public class AppApi {

    public static void cancelRequest(String tag) {
        HttpClient.getInstance().cancel(tag);
    }



    public static void firstUseToday(JavaHttpCallback callback) {
        String uid = CommonAppConfig.getInstance().getUserId();
        String device = DeviceIdUtils.getDeviceId(CommonAppContext.instance);
        String country = CommonAppConfig.getInstance().getCountryCode();
        // The time value goes only into the timeStamp header and is not part of the sign.
        long unixTime = CommonAppConfig.getSystemTimeOffset();
        String url = "/yyllog/yylAppUse/api/firstUseToday";
        String virtual_secret = "YOUR_SIGN_SECRET";
        // The sign is the MD5 of uid, device id, country code and secret joined with no
        // separators. For example, uid "12", device "ab" and country "US" give the MD5 of "12abUS"
        // followed by the secret.
        String postStr = MessageFormat.format("{0}{1}{2}{3}",uid,device,country,virtual_secret);
        String sign = Md5Util.md5(postStr);
        // An empty or null result from Md5Util is sent as an empty validSign.
        if (TextUtils.isEmpty(sign)) {
            sign = "";
        }
        Log.e("MainActivity", "firstUseToday: "+sign);
        PostRequest params = HttpClient.getInstance().javaLogPost(url,"firstUseToday")
                .headers("timeStamp",String.valueOf(unixTime))
                .params("validSign",sign)
                .params("uid", uid);
        params.execute(callback);

    }

    /**
     * Sends the given uid as the uids parameter through the voicePost builder.
     */
    public static void getUserInfos(String uid, JavaHttpCallback callback) {
        String url = "/userinfo/getUserInfos";
        PostRequest params = HttpClient.getInstance().voicePost(url,"getUserInfos").params("uids", uid);
        params.execute(callback);

    }

    public static void getSilverCoin(JavaHttpCallback javaHttpCallback) {
        String url = "/liveapp/api/gameApp/coin";
        GetRequest<JavaJsonBean> request = HttpClient.getInstance().gameGet(url,"getSilverCoin");
        request.execute(javaHttpCallback);
    }

    public static void getSilverList(JavaHttpCallback javaHttpCallback) {
        String url = "/liveapp/api/gameApp/coinExchangeConfig";
        GetRequest<JavaJsonBean> request = HttpClient.getInstance().gameGet(url,"getSilverList");
        request.execute(javaHttpCallback);
    }

    public static void getSilverGiveRecord(int page,int pageNum,String type,JavaHttpCallback javaHttpCallback) {
        String url = "/liveapp/api/gameApp/silverCoinChange";
        GetRequest<JavaJsonBean> request = HttpClient.getInstance().gameGet(url,"getSilverGiveRecord")
                .params("pageNo",page)
                .params("pageSize",pageNum);
        // changeType is sent only when type is non-null, so passing null leaves out the filter.
        if (type!=null) {
            request.params("changeType",type);
        }

        request.execute(javaHttpCallback);
    }

    public static void exchangeSilver(int silverId,JavaHttpCallback javaHttpCallback) {
        String url = "/liveapp/api/gameApp/silverCoinExchange";
        // The cancel tag here is "getSilverExchange", not the method name.
        PostRequest<JavaJsonBean> request = HttpClient.getInstance().gamePost(url,"getSilverExchange").params("id",silverId);

        request.execute(javaHttpCallback);
    }

    public static void giveSilver(String silver, String userId, JavaHttpCallback javaHttpCallback) {
        String url = "/liveapp/api/gameApp/friendGive";
        // The cancel tag is "getSilverGive". The amount goes out as silverCoin and the target user
        // as uid.
        PostRequest<JavaJsonBean> postRequest = HttpClient.getInstance().gamePost(url,"getSilverGive")
                .params("silverCoin",silver)
                .params("uid",userId);
        postRequest.execute(javaHttpCallback);
    }




}
