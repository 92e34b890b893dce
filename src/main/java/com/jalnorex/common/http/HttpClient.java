/*
 * Holds one process-wide HttpClient that builds OkGo requests for several backends, each preloaded
 * with the same device, location, language and token fields. The constructor reads hosts from
 * CommonAppConfig, builds the OkHttpClient once through NetHttpBuilder, and fills in version and
 * fid. Later calls to setHttpBean, seturlLog, switchUrl and updateYamiUrl replace the stored base
 * URLs, so each request uses whatever host is current when it is built. The request builders only
 * prepare a request; the caller executes it, and cancel drops pending ones that share its tag.
 * setLanguage and setSource should run before requests that need lan and source, since those
 * fields are read as they stand.
 */
package com.jalnorex.common.http;

import android.text.TextUtils;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.jalnorex.common.AppConstants;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.httpjava.JavaJsonBean;
import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.PreferenceUtils;

import okhttp3.OkHttpClient;

public class HttpClient {
    /**
     * Declared volatile so the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile HttpClient sInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Base URL for the main API: the host followed by "/appapi/?service=", so callers append only
     * the service name, e.g. service "X" gives host/appapi/?service=X.
     */
    private String mUrl;
    private String mGameUrl;
    private String urlLog;
    private NetHttpBuilder mBuilder;
    private HttpBean httpBean;
    /**
     * Stays null until setLanguage runs; request params send it as is, while headers go through
     * getLanguage, which falls back to "en_us".
     */
    public String mLanguage;
    public String fid;
    public String source;
    public String version;

    private HttpClient() {
        mUrl = CommonAppConfig.serverHost+"/appapi/?service=";
        mGameUrl = CommonAppConfig.gameServerHost;
        urlLog = CommonAppConfig.logServerHost;
        //创建OkHttpClient对象
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);//打印的等级

        mBuilder = new NetHttpBuilder();
        // The 10 000 ms timeout applies to connect, read and write alike; build also installs this
        // client into OkGo globally.
        mOkHttpClient = mBuilder
                .setHost(CommonAppConfig.serverHost)
                .setTimeout(10 * 1000)
                .setLoggingInterceptor(loggingInterceptor)
                .build(CommonAppContext.instance);
        version = AppUpdateHelper.getVersionName();
        // Falls back to "1.0.0" when the version name is empty, so the version field is never
        // blank.
        if(TextUtils.isEmpty(version)){
            version = "1.0.0";
        }
        fid = DeviceIdUtils.getDeviceId(CommonAppContext.instance);

        // The flag saved by updateYamiUrl survives restarts; when it is set the constructor
        // reapplies the alternate hosts, and because httpBean is still null here, no host is
        // registered with it.
        CommonAppConfig.useYamiServer = PreferenceUtils.getInstance().getBoolean("sp_auto_ya_mi");
        if (CommonAppConfig.useYamiServer){
            updateYamiUrl();
        }
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }


    public boolean isTestEnv() {
        return !CommonAppConfig.isFormalEnv();
    }

    public void cancel(String tag) {
        mBuilder.cancel(mOkHttpClient, tag);
    }

    public PostRequest<JsonBean> post(String service, String tag) {
        // Location, country and token are read from CommonAppConfig on each call, so changes show
        // up in the next request without rebuilding the client.
        return mBuilder.newPostRequest(mUrl + service, tag, JsonBean.class)
                .params("lat", CommonAppConfig.getInstance().getLatitude())
                .params("lng", CommonAppConfig.getInstance().getLongitude())
                .params("city", CommonAppConfig.getInstance().getCity())
                .params("province", CommonAppConfig.getInstance().getProvince())
                .params("lan", mLanguage)
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("fid",fid)
                .params("source",source)
                .params("channel","google")
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("version",version);
    }

    public PostRequest<JsonBean> get(String service, String tag) {
        // Builds exactly the same POST request as post, with the same URL and parameters.
        return mBuilder.newPostRequest(mUrl + service, tag, JsonBean.class)
                .params("lat", CommonAppConfig.getInstance().getLatitude())
                .params("lng", CommonAppConfig.getInstance().getLongitude())
                .params("city", CommonAppConfig.getInstance().getCity())
                .params("province", CommonAppConfig.getInstance().getProvince())
                .params("lan", mLanguage)
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("fid",fid)
                .params("source",source)
                .params("channel","google")
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("version",version);
    }

    private PostRequest<JsonBean> postNewurl(String url, String tag) {
        return mBuilder.newPostRequest(url, tag, JsonBean.class)
                .params("lat", CommonAppConfig.getInstance().getLatitude())
                .params("lng", CommonAppConfig.getInstance().getLongitude())
                .params("city", CommonAppConfig.getInstance().getCity())
                .params("province", CommonAppConfig.getInstance().getProvince())
                .params("lan", mLanguage)
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("fid",fid)
                .params("source",source)
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("channel","google")
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("version",version);
    }


    /**
     * A null bean is ignored; mUrl takes the bean's primary URL only when it is non-empty, but the
     * bean is kept either way for switchUrl and host registration.
     */
    public void setHttpBean(HttpBean bean) {
        if (bean != null) {
            httpBean = bean;
            if (!TextUtils.isEmpty(bean.getmUrl())) {
                mUrl = bean.getmUrl();
            }
        }
    }

    public HttpBean getHttpBean() {
        return httpBean;
    }

    public PostRequest<JsonBean> postLog(String api, String tag) {

        // Unlike post, the identity fields go both as headers and as form params, and the URL is
        // the log host joined to api with no separator.
        return mBuilder.newPostRequest(getLogUrl() + api, tag, JsonBean.class)
                .headers("token", CommonAppConfig.getInstance().getToken())
                .headers("uid", CommonAppConfig.getInstance().getUserId())
                .headers("lang", HttpClient.getInstance().getLanguage())
                .headers("country", CommonAppConfig.getInstance().getCountryCode())
                .headers("version",version)
                .params("lat", CommonAppConfig.getInstance().getLatitude())
                .params("lng", CommonAppConfig.getInstance().getLongitude())
                .params("city", CommonAppConfig.getInstance().getCity())
                .params("province", CommonAppConfig.getInstance().getProvince())
                .params("lan", mLanguage)
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("fid",fid)
                .params("source",source)
                .params("channel","google")
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("version",version);
    }

    public PostRequest<JsonBean> postLogNew(String api, String tag) {

        // Sends only the four headers, with no location, device or version params.
        return mBuilder.newPostRequest(getLogUrl() + api, tag, JsonBean.class)
                .headers("country", CommonAppConfig.getInstance().getCountryCode())
                .headers("token", CommonAppConfig.getInstance().getToken())
                .headers("uid", CommonAppConfig.getInstance().getUserId())
                .headers("lang", HttpClient.getInstance().getLanguage());
    }

    public final String REQUEST_URL_LOG = "URL_LOG";
    public final String REQUEST_URL_HEART = "URL_HEART";
    public final String REQUEST_URL_NEW = "URL_NEW";

    /**
     * host and url are concatenated directly, so one of them must supply the slash; the response
     * is parsed into JavaJsonBean rather than JsonBean.
     */
    public PostRequest<JavaJsonBean> javaPost(String host, String url, String tag) {


        return mBuilder.newPostRequest(host + url, tag, JavaJsonBean.class)
                .headers("token", CommonAppConfig.getInstance().getToken())
                .headers("uid", CommonAppConfig.getInstance().getUserId())
                .headers("lang", HttpClient.getInstance().getLanguage())
                .headers("country", CommonAppConfig.getInstance().getCountryCode())
                .headers("version",version)
                .params("lat", CommonAppConfig.getInstance().getLatitude())
                .params("lng", CommonAppConfig.getInstance().getLongitude())
                .params("city", CommonAppConfig.getInstance().getCity())
                .params("province", CommonAppConfig.getInstance().getProvince())
                .params("lan", mLanguage)
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("fid",fid)
                .params("source",source)
                .params("channel","google")
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("version",version);
    }

    /**
     * 语音服务post java  接口请求
     *
     * @param url 请求地址
     */

    public PostRequest<JavaJsonBean> voicePost(String url, String tag) {
        return javaPost(CommonAppConfig.voiceServerHost, url, tag);
    }

    /**
     * 语音服务get java 接口请求
     */
    public GetRequest<JavaJsonBean> voiceGet(String url, String tag) {
        return javaGet(CommonAppConfig.voiceServerHost, url, tag);
    }

    /**
     * 游戏服务url
     */
    public String getGameUrl() {
        // Falls back to the configured game host when mGameUrl is null, while gameGet and gamePost
        // pass mGameUrl as it is.
        return mGameUrl == null ? CommonAppConfig.gameServerHost : mGameUrl;
    }


    public GetRequest<JavaJsonBean> gameGet(String url, String tag) {
        return javaGet(mGameUrl, url, tag);
    }

    /**
     * java post  接口请求
     *
     * @param url 请求地址
     */
    public PostRequest<JavaJsonBean> javaLogPost(String url, String tag) {
        return javaPost(urlLog, url, tag);
    }

    public PostRequest<JavaJsonBean> gamePost(String url, String tag) {
        return javaPost(mGameUrl, url, tag);
    }


    /**
     * java get  接口请求
     *
     * @param url 请求地址
     */
    public GetRequest<JavaJsonBean> javaGet(String host, String url, String tag) {

        return mBuilder.newGetRequest(host + url, tag, JavaJsonBean.class)
                .headers("token", CommonAppConfig.getInstance().getToken())
                .headers("uid", CommonAppConfig.getInstance().getUserId())
                .headers("lang", HttpClient.getInstance().getLanguage())
                .headers("country", CommonAppConfig.getInstance().getCountryCode())
                .headers("version",version)
                .params("lat", CommonAppConfig.getInstance().getLatitude())
                .params("lng", CommonAppConfig.getInstance().getLongitude())
                .params("city", CommonAppConfig.getInstance().getCity())
                .params("province", CommonAppConfig.getInstance().getProvince())
                .params("lan", mLanguage)
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("fid",fid)
                .params("source",source)
                .params("channel","google")
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("version",version);
    }

    public GetRequest<JavaJsonBean> mqGet(String url, String tag) {
        // With an empty host, url must already be a complete address.
        return javaGet("", url, tag);
    }

    /**
     * 获取logurl。
     */
    public String getLogUrl() {

        return urlLog;
    }

    /**
     * 获取接口URl。
     */
    public String getmUrl() {

        return mUrl;
    }

    public void seturlLog(String urlLog) {
        // Empty values are ignored and the previous log host is kept; a new host is also
        // registered with httpBean when one is set.
        if (!TextUtils.isEmpty(urlLog)) {
            this.urlLog = urlLog;
            if (httpBean != null) {
                httpBean.addSignedHost(urlLog);
            }
        }


    }

    public String getLanguage() {
        return mLanguage == null ? "en_us" : mLanguage;
    }

    public void setLanguage(String language) {
        // Matches on lower-cased prefixes: "en_GB" becomes "en_us", "ZH-tw" becomes "zh_cn", and
        // an unmatched code such as "ko" is stored unchanged; a null argument throws
        // NullPointerException.
        if (language.toLowerCase().startsWith("en")){
            mLanguage = "en_us";
        }else if(language.toLowerCase().startsWith("th")){
            mLanguage = "th_th";
        }else if(language.toLowerCase().startsWith("zh")){
            mLanguage = "zh_cn";
        }else if(language.toLowerCase().startsWith("vi")){
            mLanguage = "vi";
        }else{
            mLanguage = language;
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Synchronized so concurrent callers cannot interleave the read and write of mUrl.
     */
    public synchronized void switchUrl() {
        if (CommonAppConfig.useYamiServer){
            updateYamiUrl();
        }else{
            // 在主地址与备用地址之间切换
            if (httpBean != null) {
                // Toggle: if the current base equals the spare, go back to the primary, otherwise
                // move to the spare; e.g. with primary A, spare B and current A, one call gives B
                // and a second gives A.
                if (mUrl.equals(httpBean.getmUrlSpare())) {
                    mUrl = httpBean.getmUrl();
                } else {
                    mUrl = httpBean.getmUrlSpare();
                }
            }

            // Covers a bean whose primary or spare URL is null or empty by restoring the default
            // base built from serverHost.
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = CommonAppConfig.serverHost+"/appapi/?service=";
            }
        }
    }

    public void updateYamiUrl() {
        // mUrl is set and saved under "APP_URL" before the log host and global hosts change, and
        // the saved flag makes the constructor repeat all of this on the next start.
        mUrl = CommonAppConfig.getMetaString("YAMI_SERVER_HOST")+"/appapi/?service=";
        PreferenceUtils.getInstance().putStringCommit("APP_URL", mUrl);

        if(httpBean != null){
            httpBean.addSignedHost(mUrl);
        }
        // seturlLog ignores an empty meta value, so the previous log host stays.
        seturlLog(CommonAppConfig.getMetaString("YAMI_SERVER_HOST_LOG"));

        CommonAppConfig.getInstance().switchToYamiStreams();
        AppConstants.stickerZipUrl = "https://cdn.example/sticker/aifaceunity.zip";
        AppConstants.normsUrl = "http://cdn.example/agreements/platform_norms.html";
        PreferenceUtils.getInstance().putBooleanCommit("sp_auto_ya_mi",true);
        CommonAppConfig.useYamiServer = true;
        // Assigns the game host to both the static config and mGameUrl, so game requests pick it
        // up at once; the serverHost change below does not alter the referer header, whose host
        // was set on the builder at construction.
        mGameUrl = CommonAppConfig.gameServerHost = CommonAppConfig.getGameServerHost();
        CommonAppConfig.voiceServerHost = CommonAppConfig.getVoiceServerHost();
        CommonAppConfig.serverHost = CommonAppConfig.getServerHost();
        CommonAppConfig.gameServerHostJava = CommonAppConfig.getGameServerHostJava();
    }
}
