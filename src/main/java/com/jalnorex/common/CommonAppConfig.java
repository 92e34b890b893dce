/*
 * Holds process-wide app configuration and session state behind one eagerly created instance, plus
 * static hosts, flags and directory paths that are fixed when the class loads. Server hosts and
 * keys come from manifest meta-data, chosen by the FORMAL_ENV flag, the APP_ENV preference, the
 * APP_URL override and useYamiServer. User id, token, user, location and signature are kept in
 * fields that are filled lazily from PreferenceUtils the first time they are read. Screen
 * recording is a two-step flow: startScreenRecord asks for projection permission, and
 * onActivityResult starts the recorder service and opens the report list with the share fields
 * stored before the request. CommonAppContext.instance must already be set when this class is
 * first touched, because the static host and directory fields dereference it.
 */
package com.jalnorex.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.bean.UserItemBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.FileUtils2;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.DeviceInfo;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.StringResources;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonAppConfig {

    /**
     * Read by the host getters during static initialisation, so setting it later does not change
     * serverHost, logServerHost or the other static host fields computed at class load.
     */
    public static boolean useYamiServer = false;
    /**
     * Created at class load, before the static host fields further down are computed, so
     * getInstance normally just returns it.
     */
    public static CommonAppConfig instance = new CommonAppConfig();
    public static boolean isNewUser;

    private CommonAppConfig() {
    }

    public static CommonAppConfig getInstance() {
        // The locked branch only runs if code has set the public instance field to null; otherwise
        // the instance made at class load is returned.
        if (instance == null) {
            synchronized (CommonAppConfig.class) {
                if (instance == null) {
                    instance = new CommonAppConfig();
                }
            }
        }
        return instance;
    }

    public static boolean isNormalMode() {
        // Either an anchor room or a seated guest ends normal mode.
        if (CommonAppConfig.isAnchorRoom || CommonAppConfig.isGuestSeated) {
            return false;
        }
        return true;
    }

    /**
     * Declared above serverHost and the other static host fields on purpose: static fields
     * initialise in textual order, and getServerHost and getLogServerHost write the referer into
     * this map while those fields are computed.
     */
    public static final Map<String, String> requestHeaders = new HashMap<>();

    public static String buildRegionTopic(String topic) {
        if (getInstance().getUser() == null) return null;
        // For example, topic "chat" in the formal build with user country "US" gives
        // "chat_pro/US/". The result is null while no user is available.
        String server = isFormal() ? "pro/" + getInstance().getUser().getCountry() : "test/" + getInstance().getUser().getCountry();
        return topic + "_" + server + "/";
    }

    public static String buildUserMessageTopic(String topic) {
        String server = isFormal() ? "pro" : "0".equals(PreferenceUtils.getInstance().getLong("APP_ENV", 1) + "") ? "test" : "test";

        // Outside the formal build the suffix is "test". The topic ends with getUserId(), which is
        // "-1" while nobody is logged in.
        return topic + "_" + server + "/message/" + getInstance().getUserId();
    }

    public static String buildEnvTopicPrefix(String topic) {
        // For example, topic "chat" gives "chat_pro" in the formal build and "chat_test"
        // otherwise, whatever APP_ENV holds.
        String server = isFormal() ? "pro" : "0".equals(PreferenceUtils.getInstance().getLong("APP_ENV", 1) + "") ? "test" : "test";
        return topic + "_" + server;
    }

    /**
     * APP_ENV defaults to 1, which selects key; any other stored value selects subKey. Any
     * exception, including missing meta-data, is printed and gives null.
     */
    private static String getMetaStringByEnv(String key, String subKey) {
        long env = PreferenceUtils.getInstance().getLong("APP_ENV", 1);
        try {
            ApplicationInfo appInfo = CommonAppContext.instance.getPackageManager()
                    .getApplicationInfo(CommonAppContext.instance.getPackageName(), PackageManager.GET_META_DATA);
            if (env == 1) {
                return appInfo.metaData.getString(key);
            } else {
                return appInfo.metaData.getString(subKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When the package info can't be found this returns true, so isFormal and isFormalEnv treat an
     * unreadable flag as the formal build.
     */
    private static boolean getMetaBoolean(String key) {
        try {
            ApplicationInfo appInfo = CommonAppContext.instance.getPackageManager()
                    .getApplicationInfo(CommonAppContext.instance.getPackageName(), PackageManager.GET_META_DATA);

            return appInfo.metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Returns null when the package is not found or the key is absent from the manifest meta-data.
     */
    public static String getMetaString(String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = CommonAppContext.instance.getPackageManager()
                    .getApplicationInfo(CommonAppContext.instance.getPackageName(), PackageManager.GET_META_DATA);

            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        return value;
    }

    public static String getPublicKey() {
        return getMetaString("PUBLIC_KEY");
    }

    public static String getCloudAppKey() {
        return isFormal() ? getMetaString("R_CLOUD_APP_KEY") : getMetaString("R_CLOUD_APP_KEY_TEST");
    }

    public void stubStringSetter(String param) {
    }

    public void stubBooleanSetter(boolean enabled) {
    }

    public static String getSystemTimeOffsetText() {
        // Same value as getSystemTimeOffset, returned as a decimal string.
        long system_time = PreferenceUtils.getInstance().getLong("SYSTEM_TIME", 0);
        return DeviceInfo.getNowMillis() / 1000 - system_time + "";
    }

    /**
     * SYSTEM_TIME holds local seconds minus a time passed to setSystemTimeOffset, so this gives
     * that time advanced by the seconds elapsed since. Example: setSystemTimeOffset(1000) at local
     * second 1600 stores 600; at local second 1650 this returns 1050. With nothing stored it
     * returns the local time in seconds.
     */
    public static long getSystemTimeOffset() {
        long system_time = PreferenceUtils.getInstance().getLong("SYSTEM_TIME", 0);
        return DeviceInfo.getNowMillis() / 1000 - system_time;
    }

    private void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public static String getAesKey() {
        return isFormal() ? getMetaString("PUBLIC_KEY_AES") : getMetaString("PUBLIC_KEY_AES_TEST");
    }

    public static String getAdjustToken() {
        return getMetaString("ADJUST_TOKEN");
    }

    public static String getVoiceServerHost() {
        return useYamiServer ? getMetaString("YAMI_SERVER_HOST_JAVA") : getMetaString("ONLINE_SERVER_VOICE");
    }

    // Passes the system language code (zh, ja, en ...) to the http client
    public static void initLanguage(Context context) {
        String languageCode = "";
        Locale currentLocale;
        // From API 24 the configuration holds a locale list and the first entry is the preferred
        // language; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = context.getResources().getConfiguration().locale;
        }
        languageCode = currentLocale.getLanguage();
        Log.e("获取的系统语言=====    :", languageCode);
        HttpClient.getInstance().setLanguage(languageCode);
    }

    public static String getWxAppId() {
        return getMetaString("WX_APP_ID");
    }

    public static void setSystemTimeOffset(long time) {
        // Stores local seconds minus the given time, both in the field and with a committing write
        // under SYSTEM_TIME, which getSystemTimeOffset reads back.
        systemTimeOffset = DeviceInfo.getNowMillis() / 1000 - time;
        PreferenceUtils.getInstance().putLongCommit("SYSTEM_TIME", systemTimeOffset);
    }

    public static String getWxAppSecret() {
        return getMetaString("WX_APP_SECRET");
    }

    public static boolean isFormalEnv() {
        return getMetaBoolean("FORMAL_ENV");
    }

    public static boolean isFormal() {
        return getMetaBoolean("FORMAL_ENV");
    }

    public static String getGameServerHost() {
        // Outside the formal build getMetaStringByEnv picks TEST_SERVER_GAME when APP_ENV is 1 and
        // TENCENT_SERVER_GAME for any other value.
        return useYamiServer ? getMetaString("YAMI_SERVER_HOST_JAVA") : isFormalEnv() ? getMetaString("FORMAL_SERVER_GAME") : getMetaStringByEnv("TEST_SERVER_GAME", "TENCENT_SERVER_GAME");
    }

    public static String getGameServerHostJava() {
        // Both keys passed to getMetaStringByEnv are the same, so APP_ENV does not change the
        // result here.
        return useYamiServer ? getMetaString("YAMI_SERVER_GAME_JAVA") : isFormalEnv() ? getMetaString("FORMAL_SERVER_GAME") : getMetaStringByEnv("TEST_SERVER_GAME_JAVA_NEW", "TEST_SERVER_GAME_JAVA_NEW");
    }

    public static String getGoogleLoginId() {
        return getMetaString("GOOGLE_LOGIN_ID");
    }

    /**
     * Precedence: useYamiServer first, then a non-empty APP_URL preference, then the formal host
     * in the formal build, then APP_ENV (0 formal, 2 Tencent, 3 online test, anything else the
     * test host). For example, a test build with APP_ENV 3 and no APP_URL gets ONLINE_TEST_HOST.
     * Every call also rewrites the shared referer header with the result, which may be null.
     */
    public static String getServerHost() {
        String serverHost = null;
        if (useYamiServer) {
            serverHost = getMetaString("YAMI_SERVER_HOST");
        } else if (TextUtils.isEmpty(PreferenceUtils.getInstance().getStringWithDefault("APP_URL", ""))) {
            if (isFormalEnv()) {
                serverHost = getMetaString("FORMAL_SERVER_HOST");
            } else {
                long env = PreferenceUtils.getInstance().getLong("APP_ENV", 1);
                if (env == 0) {
                    serverHost = getMetaString("FORMAL_SERVER_HOST");
                } else if (env == 2) {
                    // Both keys are the same, so getMetaStringByEnv returns the same meta-data
                    // entry whatever APP_ENV holds.
                    serverHost = getMetaStringByEnv("TENCENT_SERVER_HOST", "TENCENT_SERVER_HOST");
                } else if (env == 3) {
                    serverHost = getMetaStringByEnv("ONLINE_TEST_HOST", "ONLINE_TEST_HOST");
                } else {
                    serverHost = getMetaStringByEnv("TEST_SERVER_HOST", "TEST_SERVER_HOST");
                }
            }
        } else {
            serverHost = PreferenceUtils.getInstance().getStringWithDefault("APP_URL", "");
        }
        //测试动态更改地址
        DebugLog.logError("host-->", "测试动态更改地址:" + serverHost);

        requestHeaders.put("referer", serverHost);
        return serverHost;
    }

    /**
     * Runs after getServerHost has set the referer and then overwrites it with the log host, so
     * once static initialisation ends the referer holds the log host until getServerHost is called
     * again.
     */
    private static String getLogServerHost() {
        String url = getServerHost();

        String newUrl;
        if (useYamiServer) {
            newUrl = getMetaString("YAMI_SERVER_HOST_LOG");
            requestHeaders.put("referer", newUrl);
        } else {
            if (!isFormalEnv()) {
                newUrl = getMetaString("TEST_SERVER_HOST_LOG");
                requestHeaders.put("referer", newUrl);
            } else {
                newUrl = getMetaString("SERVER_HOST_LOG");
                requestHeaders.put("referer", newUrl);
            }
        }

        return newUrl;
    }

    public static boolean isSpecialUid(String id) {
        // Null or empty ids are never special; otherwise the id must equal one of the four
        // literals exactly.
        if (TextUtils.isEmpty(id)) return false;
        return id.equals("99") || id.equals("98") || id.equals("11455") || id.equals("11456");
    }

    public void stubStringSetterTwo(String param) {
    }

    public void stubBooleanSetterTwo(boolean enabled) {
    }

    /**
     * Uses the APP_URL_SPARE preference when set, and otherwise the same host getServerHost
     * resolves, which rewrites the referer header again.
     */
    private static String getSpareServerHost() {
        String serverHost = PreferenceUtils.getInstance().getStringWithDefault("APP_URL_SPARE", "");

        if (TextUtils.isEmpty(serverHost)) {
            serverHost = getServerHost();
        }

        return serverHost;
    }

    public void stubIntSetter(int param) {
    }

    /**
     * Maps voice type numbers 1 to 5 to icon resources; getVoiceTypeFromIcon does the reverse
     * lookup.
     */
    public HashMap<Integer, Integer> voiceTypeIcons = new HashMap<Integer, Integer>() {{
        put(1, R.mipmap.ic_voice_type_chat);
        put(2, R.mipmap.ic_voice_type_friend);
        put(3, R.mipmap.ic_voice_type_emotion);
        put(4, R.mipmap.ic_voice_type_other);
        put(5, R.mipmap.ic_voice_type_sing);
    }};

    /**
     * Maps noble levels 1 to 7 to badge icons; levels outside that range have no entry, so a get
     * returns null.
     */
    public HashMap<Integer, Integer> nobleLevelIcons = new HashMap<Integer, Integer>() {{
        put(1, R.mipmap.ic_noble_level_1);
        put(2, R.mipmap.ic_noble_level_2);
        put(3, R.mipmap.ic_noble_level_3);
        put(4, R.mipmap.ic_noble_level_4);
        put(5, R.mipmap.ic_noble_level_5);
        put(6, R.mipmap.ic_noble_level_6);
        put(7, R.mipmap.ic_noble_level_7);
    }};

    /**
     * These hosts are resolved once, when the class loads, so APP_ENV or APP_URL changes made
     * later only take effect after a restart or after a non-final field is reassigned.
     */
    public static String serverHost = getServerHost();
    public static final String serverHostSpare = getSpareServerHost();
    public static final String logServerHost = getLogServerHost();
    public static String gameServerHost = getGameServerHost();

    public static String gameServerHostJava = getGameServerHostJava();
    public static String voiceServerHost = getVoiceServerHost();
    // Not the MQTT broker (the MQTT config's serviceUrl names it): MqttLoginUtil asks for that config only once it is set, and requests to its host are signed.
    static {
        // Copies the MQTT_URL meta-data into preferences each time the class loads, so the stored
        // value always tracks the installed manifest.
        PreferenceUtils.getInstance().putString("mqttUrl", getMetaString("MQTT_URL"));
    }

    /**
     * The video directory is built on the public DCIM directory; the other media directories are
     * built on the app's internal files directory.
     */
    public static final String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    public static final String filesDir = CommonAppContext.instance.getFilesDir().getAbsolutePath();
    public static final String videoDir = dcimDir + "/jalnorex/video/";
    public static final String picDir = filesDir + "/jalnorex/pic/";
    public static final String recordVideoDir = filesDir + "/jalnorex/video/record";

    /**
     * videoDir already ends with a slash, so the plain concatenation gives a proper path.
     */
    public static final String recordPartsDir = videoDir + "recordParts";
    public static final String musicDir = filesDir + "/jalnorex/music/";
    public static final String cameraDir = filesDir + "/jalnorex/camera/";
    public static final String gifDir = filesDir + "/gif/";
    public static final String waterDir = filesDir + "/water/";

    // 首次运行
    public static boolean isFirstRun = true;
    public static boolean isTestMode = false;

    /**
     * Written by setSystemTimeOffset; it holds local seconds minus the time passed there, not a
     * time of its own.
     */
    public static long systemTimeOffset = 0;
    public static boolean isAnchorRoom = false;

    public static boolean isGuestSeated = false;

    private String userId;
    private String token;
    private UserBean user;
    /**
     * Base addresses for pushing and pulling streams; switchToYamiStreams replaces both on this
     * instance.
     */
    private String pushUrl = "rtmp://livepush.example/2/";
    private String pullUrl = "rtmp://livepull.example/2/";
    private String streamName = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String deviceId = "";
    private String shareUrl = "";
    public String address;
    private String blockedIds;
    private ConfigBean config;
    private boolean isRecording;
    private boolean isInForeground;
    private String province;
    private String city;
    private String district;
    private String country;
    private double latitude;
    private double longitude;
    private String roomId = "";
    private List<UserItemBean> userItems;
    private boolean isLowEnd = false;
    private boolean newUserGiftShown = false;
    private String wealth;
    /**
     * A Boolean object rather than a primitive so that null can mean not yet loaded from
     * preferences.
     */
    private Boolean isBeautyEnabled;
    private String appVersion;
    private String userSig;
    private String baseUrl;
    private boolean isBlackListed;
    private Map<String, String> giftLists;
    private Long recordDuration;
    private boolean screenRecordAllowed = true;
    private File screenshotFile;
    private int currentMode;
    public String sessionTag;
    public Intent mediaProjectionIntent;

    public boolean isBeautyEnabled() {
        // Cached after the first read; this field has no setter, so a later change to the
        // tiBeautyEnable preference is not seen by this instance.
        if (isBeautyEnabled == null) {
            isBeautyEnabled = PreferenceUtils.getInstance().getBoolean("tiBeautyEnable");
        }
        return isBeautyEnabled;
    }

    public String getWealth() {
        // Only null maps to "0"; clearUserData stores an empty string, which is returned as is.
        if (wealth == null) {
            return "0";
        } else {
            return wealth;
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void switchToYamiStreams() {
        pushUrl = "rtmp://publish.example/live/";
        pullUrl = "rtmp://rtmp.example/live/";
    }

    public String getAddress() {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return address;
    }

    public void setScreenRecordAllowed(boolean screenRecordAllowed) {
        this.screenRecordAllowed = screenRecordAllowed;
    }

    public double getLatitude() {
        // A latitude of exactly 0 counts as unset, so it is reloaded from locationLat on each
        // call; an unparsable stored value leaves it at 0.
        if (latitude == 0) {
            String lat = PreferenceUtils.getInstance().getString("locationLat");
            if (!TextUtils.isEmpty(lat)) {
                try {
                    latitude = Double.parseDouble(lat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return latitude;
    }

    public double getLongitude() {
        // Same rule as getLatitude: 0 means unset, and a stored value that fails to parse leaves
        // it at 0.
        if (longitude == 0) {
            String lng = PreferenceUtils.getInstance().getString("locationLng");
            if (!TextUtils.isEmpty(lng)) {
                try {
                    longitude = Double.parseDouble(lng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return longitude;
    }

    public void setBlockedIds(String blockedIds) {
        this.blockedIds = blockedIds;
    }

    public Long getRecordDuration() {
        // A null duration is reported as 0.
        return recordDuration == null ? 0 : recordDuration;
    }

    /**
     * The map is dropped entirely. putGiftList creates a fresh one when needed.
     */
    public void clearGiftLists() {
        if (giftLists != null) {
            giftLists.clear();
            giftLists = null;
        }
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setForeground(boolean foreground, boolean isLogin) {
        // The state is always recorded, but the log record is only sent when isLogin is true.
        isInForeground = foreground;
        if (isLogin) {
            CommonHttpUtil.sendLogRecord(2, "", "user front ground " + isInForeground, "10");
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Intent getMediaProjectionIntent() {
        return mediaProjectionIntent;
    }

    public void putGiftList(String key, String value) {
        // Created lazily because clearGiftLists sets the map back to null.
        if (giftLists == null) {
            giftLists = new HashMap<>();
        }
        giftLists.put(key, value);
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getProvince() {
        // Loaded from locationProvince while empty; a missing value gives an empty string, never
        // null.
        if (TextUtils.isEmpty(province)) {
            province = PreferenceUtils.getInstance().getString("locationProvince");
        }
        return province == null ? "" : province;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The in-memory fields are replaced at once, and all six values, country included, are written
     * to preferences in one putAll.
     */
    public void setLocation(double longitude, double latitude, String country, String province, String city, String district) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.district = district;
        Map<String, String> map = new HashMap<>();
        // The country goes only to preferences. getLocationCountry loads it from there on first use.
        map.put("locationCountry", country);
        map.put("locationLng", String.valueOf(longitude));
        map.put("locationLat", String.valueOf(latitude));
        map.put("locationProvince", province);
        map.put("locationCity", city);
        map.put("locationDistrict", district);
        PreferenceUtils.getInstance().putAll(map);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void saveLogin(String uid, String token, boolean save) {
        DebugLog.logError("登录成功", "uid------>" + uid + " save" + save);
        DebugLog.logError("登录成功", "token------>*** save" + save);

        // With save false the login lives only in memory, so after a restart getUserId falls back
        // to whatever uid and token were persisted earlier.
        this.userId = uid;
        this.token = token;
        if (save) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("token", token);
            PreferenceUtils.getInstance().putAll(map);
        }
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setLowEnd(boolean lowEnd) {
        isLowEnd = lowEnd;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setRecordDuration(Long recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setMediaProjectionIntent(Intent mediaProjectionIntent) {
        this.mediaProjectionIntent = mediaProjectionIntent;
    }

    public void setBroadcastAnimation(boolean broadcastAnimation) {
        PreferenceUtils.getInstance().putBoolean("animation_setting_broadcast_" + getUserId(), broadcastAnimation);
    }

    public File getScreenshotFile() {
        return screenshotFile;
    }

    public void setCarAnimation(boolean carAnimation) {
        PreferenceUtils.getInstance().putBoolean("animation_setting_car_" + getUserId(), carAnimation);
    }

    public void setGameAnimation(boolean gameAnimation) {
        PreferenceUtils.getInstance().putBoolean("animation_setting_game", gameAnimation);
    }

    public void setGiftAnimation(boolean giftAnimation) {
        PreferenceUtils.getInstance().putBoolean("animation_setting_gift_" + getUserId(), giftAnimation);
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Handles only the projection request sent by startScreenRecord; other request codes are
        // ignored.
        if (requestCode == AppConstants.screenCaptureRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                // A refused permission turns screen recording off. Later startScreenRecord calls then skip
                // the dialog and open the report list directly.
                setScreenRecordAllowed(false);
                // 截屏
                RouteNavigator.openReportTypeList(context, getShareTitle(), getShareContent(), getShareUrl(), getStreamName());
            } else {
                // A missing result intent returns without starting the recorder or opening the
                // report list.
                if (data == null || resultCode == 0) {
                    return;
                }
                // Storing the grant first lets the next startScreenRecord call skip the permission
                // dialog and start the service directly.
                setMediaProjectionIntent(data);
                Intent i = new Intent(context, ScreenRecorderAreaService.class);
                i.putExtra("code", Activity.RESULT_OK);
                i.putExtra("data", data);
                // From Android 8.0 a background start must go through startForegroundService;
                // older releases use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(i);
                } else {
                    context.startService(i);
                }
                RouteNavigator.openReportTypeList(context, getShareTitle(), getShareContent(), getShareUrl(), getStreamName());
            }
        }
    }

    public String getToken() {
        // Never null: callers get "no_token" when no token is held.
        return token == null ? "no_token" : token;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * Login data is untouched here; only config, the blacklist flag and wealth are reset, and the
     * config and line preferences removed.
     */
    public void clearUserData() {
        config = null;
        setBlackListed(false);
        setWealth("");
        PreferenceUtils.getInstance().removeKeys("config");
        PreferenceUtils.getInstance().removeKeys("line");
    }

    public String getUserSig() {
        // Falls back to the persisted value while the field is empty; setUserSig with an empty
        // value leaves that preference in place, so the old signature comes back here.
        if (TextUtils.isEmpty(userSig)) {
            userSig = PreferenceUtils.getInstance().getString("userSig");
        }
        return userSig;
    }

    public void setBlackListed(boolean blackListed) {
        isBlackListed = blackListed;
    }

    /**
     * Country is left alone: neither the field nor the locationCountry preference is cleared.
     */
    public void clearLocation() {
        longitude = 0;
        latitude = 0;
        province = null;
        city = null;
        district = null;
        PreferenceUtils.getInstance().removeKeys("locationLng", "locationLat", "locationProvince", "locationCity", "locationDistrict");
    }

    public String getUserId() {
        // Restores the login only when both uid and token are non-empty in preferences. If
        // getStrings returns null this returns "-1" at once and skips the user fallback below.
        if (TextUtils.isEmpty(userId)) {
            String[] strings = PreferenceUtils.getInstance().getStrings("uid", "token");
            if (strings == null) {
                return "-1";
            }
            String uid = strings[0];
            String tk = strings[1];
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(tk)) {
                userId = uid;
                token = tk;
                DebugLog.logError("user*****", userId);
                DebugLog.logError("user*****", "***");
            }
        }
        // When preferences give no login, the id of the in-memory or cached user is used; with
        // neither, the result is "-1".
        if (userId == null && user != null) {
            userId = user.getId();
        }
        return userId == null ? "-1" : userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The user field is not cleared, so getUserId can still return that user's id afterwards if
     * the preferences yield no uid and token.
     */
    public void clearLoginData() {
        userId = null;
        token = null;
        PreferenceUtils.getInstance().removeKeys("uid", "token", "userInfo", "jimLogin", "cashAccountID", "cashAccount", "cashAccountType");
    }

    public UserBean getUser() {
        // Parsed from the userInfo preference on first use; a parse failure leaves it null, so the
        // next call tries again.
        if (user == null) {
            String data = PreferenceUtils.getInstance().getString("userInfo");
            if (!TextUtils.isEmpty(data)) {
                try {
                    user = JSON.parseObject(data, UserBean.class);
                } catch (JSONException e) {
                    JsonLogger.logJsonError("CommonAppConfig:", e);
                }
            }
        }


        return user;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void deleteScreenshot() {
        if (screenshotFile != null) {
            FileUtils2.deleteRecursively(screenshotFile);
            screenshotFile = null;
        }
    }

    public List<UserItemBean> getUserItems() {
        // Rebuilt from the "list" entry of the userInfo JSON whenever the cached list is null or
        // empty; this can still return null if nothing parses.
        if (userItems == null || userItems.size() == 0) {
            String homeAuthData = PreferenceUtils.getInstance().getString("userInfo");
            if (!TextUtils.isEmpty(homeAuthData)) {
                try {
                    JSONObject obj = JSON.parseObject(homeAuthData);
                    if (obj != null) {
                        parseUserItems(obj.getString("list"));
                    }
                } catch (JSONException e) {
                    JsonLogger.logJsonError("CommonAppConfig:", e);
                }
            }
        }
        return userItems;
    }

    public String getAppVersion() {
        // The version name is read from the package manager once and cached; on failure it stays
        // null and is retried on the next call.
        if (TextUtils.isEmpty(appVersion)) {
            try {
                appVersion = CommonAppContext.instance.getPackageManager().getPackageInfo(CommonAppContext.instance.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    /**
     * Appends "?" or "&" and writes it back into baseUrl before adding "id=". Example: "h/p"
     * becomes "h/p?" and the result is "h/p?id="; a later call sees the "?", appends "&", and the
     * "?&" check trims it back to "h/p?". An empty baseUrl gives AppUrls.defaultUrl.
     */
    public String getBaseUrlWithId() {
        if (TextUtils.isEmpty(baseUrl)) {
            return AppUrls.defaultUrl;
        }
        if (!baseUrl.contains("?")) {
            baseUrl = FormatUtil.concat(baseUrl, "?");
        } else {
            baseUrl = FormatUtil.concat(baseUrl, "&");
        }
        if (baseUrl.endsWith("?&")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl + "id=";
    }

    public List<String> getBlockedIds() {
        if (!TextUtils.isEmpty(blockedIds)) {
            // Comma-separated; "1,2" gives ["1","2"]. Arrays.asList returns a fixed-size list, so
            // callers can't add to or remove from it, while the empty case returns a growable
            // list.
            String[] ids = blockedIds.split(",");
            if (ids != null && ids.length > 0) {
                return Arrays.asList(ids);
            }
        }
        return new ArrayList<>();
    }

    public void saveScreenshot(Bitmap bitmap) {
        // Each call overwrites the same Screenshot.png under AppConstants.baseDir and keeps a
        // reference for deleteScreenshot.
        File appDir = new File(AppConstants.baseDir + File.separator);
        if (!appDir.exists()) {
            appDir.mkdirs();

        }
        screenshotFile = new File(AppConstants.baseDir + File.separator + "Screenshot.png");
        if (!screenshotFile.exists()) {
            try {
                screenshotFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BufferedOutputStream bos;//输出流
        try {
            bos = new BufferedOutputStream(new FileOutputStream(screenshotFile));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//压缩图片
            bos.flush();//刷新
            bos.close();//关闭
            // The bitmap is recycled after a successful write, so callers must not draw it again;
            // if an IOException is thrown before this step it is not recycled.
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getPullUrl() {
        return pullUrl;
    }

    /**
     * Reverse lookup over voiceTypeIcons; an icon that is not in the map gives 0.
     */
    public int getVoiceTypeFromIcon(int icon) {
        for (Integer key : voiceTypeIcons.keySet()) {
            int v = voiceTypeIcons.get(key);
            if (icon == v) {
                return key;
            }
        }
        return 0;
    }

    public void setNewUserGiftShown(boolean shown) {
        newUserGiftShown = shown;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getDiamondName() {
        return StringResources.getString(R.string.diamond);
    }

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            city = PreferenceUtils.getInstance().getString("locationCity");
        }
        // Falls back to the province only when the city is null; an empty stored city is returned
        // as is.
        return city == null ? getProvince() : city;
    }

    public String getCoinName() {
        return StringResources.getString(R.string.coin);
    }

    public void setUserSig(String userSig) {
        // The field is always set, but only a non-empty signature is persisted.
        this.userSig = userSig;
        if (!TextUtils.isEmpty(userSig)) {
            PreferenceUtils.getInstance().putString("userSig", this.userSig);
        }
    }

    public ConfigBean getConfig() {
        return config;
    }

    public boolean isScreenRecordAllowed() {
        return screenRecordAllowed;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void fetchConfig(final ResultCallback2<ConfigBean> callback) {
        // A null callback ends the call with no request made.
        if (callback == null) {
            return;
        }
        // The cached config is returned without a network call; only when none is held does the
        // request go to the server.
        ConfigBean config = getConfig();
        if (config != null) {
            callback.onResult(config);
        } else {
            CommonHttpUtil.getAppConfig(callback);
        }
    }


    public boolean isBlockedId(String id) {
        for (String blockedId : getBlockedIds()) {
            // Empty ids and empty entries never match; for example ",5" splits into "" and "5",
            // and only "5" can match.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(blockedId)) {
                continue;
            }
            if (blockedId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void parseUserItems(String userList) {
        try {
            // Expects an array of groups, each an array of items. Example: [[a,b,c],[d]] marks a
            // as group last, c as all last and d as all last, because a one-item group only
            // matches the second branch. A failed or empty parse keeps the previous list.
            UserItemBean[][] userItems = com.alibaba.fastjson.JSON.parseObject(userList, UserItemBean[][].class);
            if (userItems != null && userItems.length > 0) {
                List<UserItemBean> userItemBeans = new ArrayList<>();
                for (UserItemBean[] userItem : userItems) {
                    int len = userItem.length;
                    for (int m = 0; m < len; m++) {
                        UserItemBean bean = userItem[m];
                        if (m == 0 && len > 1) {
                            bean.setGroupLast(true);
                        } else if (m == len - 1) {
                            bean.setAllLast(true);
                        }
                        userItemBeans.add(bean);
                    }
                }
                this.userItems = userItemBeans;
            }
        } catch (JSONException e) {
            JsonLogger.logJsonError("CommonAppConfig:", e);
        }
    }

    public String getLocationCountry() {
        // Reloaded from locationCountry only while the cached field is empty, so a country already
        // cached is not replaced by a later setLocation.
        if (TextUtils.isEmpty(country)) {
            country = PreferenceUtils.getInstance().getString("locationCountry");
        }
        return country == null ? "" : country;
    }


    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCountryCode() {
        return PreferenceUtils.getInstance().getStringWithDefault("countrycode", "");
    }

    public String getDistrict() {
        if (TextUtils.isEmpty(district)) {
            district = PreferenceUtils.getInstance().getString("locationDistrict");
        }
        return district == null ? "" : district;
    }

    public boolean isInForeground() {
        return isInForeground;
    }

    /**
     * An empty title ends the call with nothing shown. When recording is not allowed, as after a
     * refused permission, only the report list opens.
     */
    public void startScreenRecord(Activity activity, String shareTitle, String shareContent, String shareUrl, String streamName) {
        if (TextUtils.isEmpty(shareTitle)) return;
        if (isScreenRecordAllowed()) {
            // No projection permission yet: ask the user for it
            if (getMediaProjectionIntent() == null) {
                // The share fields are stored before asking for permission because
                // onActivityResult reads them back to open the report list.
                setShareTitle(shareTitle);
                setStreamName(streamName);
                setShareContent(shareContent);
                setShareUrl(shareUrl);
                MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                activity.startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), AppConstants.screenCaptureRequestCode);
            } else {
                // 授权后第二次启动服务
                Intent i = new Intent(activity, ScreenRecorderAreaService.class);
                i.putExtra("code", Activity.RESULT_OK);
                i.putExtra("data", getMediaProjectionIntent());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(i);
                } else {
                    activity.startService(i);
                }
                RouteNavigator.openReportTypeList(activity, shareTitle, shareContent, shareUrl, streamName);
            }
        } else {
            RouteNavigator.openReportTypeList(activity, shareTitle, shareContent, shareUrl, streamName);
        }
    }

    public String getStorageDir() {
        String cachePath;
        // External app storage is used when it is mounted or not removable; if getExternalFilesDir
        // returns null, or in any other case, the internal files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File f = CommonAppContext.instance.getExternalFilesDir("");
            cachePath = f == null ? CommonAppContext.instance.getFilesDir().getAbsolutePath() : f.getAbsolutePath();
        } else {
            cachePath = CommonAppContext.instance.getFilesDir().getAbsolutePath();
        }
        return cachePath;
    }


    public boolean hasNoGiftLists() {
        return giftLists == null || giftLists.isEmpty();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isLowEnd() {
        return isLowEnd;
    }

    public boolean isBroadcastAnimationOn() {
        // Each per-user key includes getUserId, so a logged-out session reads and writes the "-1"
        // keys; all four animation settings default to on.
        return PreferenceUtils.getInstance().getBooleanWithDefault("animation_setting_broadcast_" + getUserId(), Boolean.TRUE);
    }

    public boolean isCarAnimationOn() {
        return PreferenceUtils.getInstance().getBooleanWithDefault("animation_setting_car_" + getUserId(), Boolean.TRUE);
    }

    public String getGiftList(String key) {
        // Returns null when the map has not been created, is empty or lacks the key.
        if (giftLists != null && giftLists.size() > 0) {
            if (giftLists.containsKey(key)) {
                return giftLists.get(key);
            }
        }
        return null;
    }

    public boolean isGameAnimationOn() {
        // Unlike the other animation settings this key is shared by all users.
        return PreferenceUtils.getInstance().getBooleanWithDefault("animation_setting_game", Boolean.TRUE);
    }

    public boolean isGiftAnimationOn() {
        return PreferenceUtils.getInstance().getBooleanWithDefault("animation_setting_gift_" + getUserId(), Boolean.TRUE);
    }

    public boolean isBlackWhiteMode() {
        String show = PreferenceUtils.getInstance().getString("is_show_black_white");
        boolean show_black_white = false;
        if (!TextUtils.isEmpty(show)) {
            // Black-and-white mode is on when the preference is exactly "1" or when the blacklist
            // flag is set.
            if (show.equals("1")) {
                show_black_white = true;
            }
        }

        return show_black_white || isBlackListed;
    }

    public boolean isNewUserGiftShown() {
        return newUserGiftShown;
    }

    public static boolean isLiving;
    public static boolean isOnMic;
    public long luckGiftBalance;
    private String playStreamId;
    private int silverCoin;
    private String log = "";
    private boolean postLiveEnd;
    private boolean resetSelection;

    public String getUid() {
        return getUserId();
    }

    public UserBean getUserBean() {
        return getUser();
    }

    /**
     * Loads the app config from the server (whatever is cached) and hands it to the callback.
     */
    public void requestConfig(ResultCallback2<ConfigBean> callback) {
        // Unlike fetchConfig this does not look at getConfig; every call goes to
        // CommonHttpUtil.getAppConfig.
        CommonHttpUtil.getAppConfig(callback);
    }

    public String getCountry() {
        // Location country from the cached field or preferences, not the country of the logged-in
        // user that buildRegionTopic uses.
        return getLocationCountry();
    }

    public boolean isFrontGround() {
        return isInForeground();
    }

    public String getPlayStreamId() {
        return playStreamId;
    }

    public void setPlayStreamId(String playStreamId) {
        this.playStreamId = playStreamId;
    }

    public void setSilverCoin(int silverCoin) {
        this.silverCoin = silverCoin;
    }

    public String getLog() {
        return log;
    }

    /**
     * MQTT is in use once its connection config has been received and stored.
     */
    public boolean isMqttOpen() {
        return !TextUtils.isEmpty(PreferenceUtils.getInstance().getString("mqttConfig"));
    }

    public boolean shouldPostLiveEnd() {
        return postLiveEnd;
    }

    public boolean isResetSelection() {
        return resetSelection;
    }
}
