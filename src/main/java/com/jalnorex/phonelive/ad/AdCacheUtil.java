/*
 * Fetches the ad guide, hands the parsed ads to one registered listener, then caches their media
 * in the app cache directory. prefetchAds sends the guide request and, right after it, a config
 * request whose result is only logged. When the guide's switch is 1 and its list is not empty, the
 * listener gets the list first, and then downloadAds either caches every entry as an image or only
 * the first entry as a video, depending on the type field. A static map of per-url failure counts
 * is shared by the batch setup and each image's error handler. getLocalPath and isCached use the
 * same file-naming rule as the image download, so they find what it saved.
 */
package com.jalnorex.phonelive.ad;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.AdBean;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FileDownloader;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.phonelive.AppContext;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheUtil {
    public static void prefetchAds() {
        // The body arrives as a raw JSON string. Each path that does not reach onAdsReady (empty
        // body, switch not 1, empty list, a JSON or other exception) calls onFail when a listener
        // is set.
        CommonHttpUtil.getGuide(new ResultCallback2<String>() {
            @Override
            public void callback(String value) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject obj = JSON.parseObject(value);
                        int isExistGuide = obj.getIntValue("switch");
                        if (isExistGuide == 1) {
                            String jsonStr = obj.getString("list");
                            List<AdBean> adBeans = JSON.parseArray(jsonStr, AdBean.class);
                            if (adBeans != null && adBeans.size() > 0) {
                                DebugLog.logError("CacheAdImageUtil", "开始下载广告信息:" + obj.getString("list"));
                                // The time field is multiplied by 1000 before it reaches
                                // onAdsReady, so 5 is passed on as 5000, the value the interface
                                // calls showTime.
                                int time = obj.getIntValue("time") * 1000;
                                int type = obj.getIntValue("type");
                                // The listener hears about the ads before any download starts, so
                                // their files may not be cached yet when it runs.
                                if (callback != null) {
                                    callback.onAdsReady(adBeans, time, type);
                                }
                                // Type 0 caches every entry as a JPEG image, and any other type
                                // caches only the first entry as a video.
                                downloadAds(adBeans, type == 0);
                            } else {
                                DebugLog.logError("CacheAdImageUtil", "没有广告需要下载");
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        } else {
                            DebugLog.logError("CacheAdImageUtil", "switch != 1");
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    } catch (JSONException e) {
                        DebugLog.logError("CacheAdImageUtil", "请求广告转化失败:" + e.getMessage());
                        if (callback != null) {
                            callback.onFail();
                        }
                    } catch (Exception exception) {
                        DebugLog.logError("CacheAdImageUtil", "广告处理失败:" + exception.getMessage());
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                } else {
                    DebugLog.logError("CacheAdImageUtil", "广告信息为空");
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        });

        // Sent without waiting for the guide response, and its outcome goes only to the log.
        CommonAppConfig.getInstance().requestConfig(new ResultCallback2<ConfigBean>() {
            @Override
            public void callback(ConfigBean value) {
                if (value != null) {
                    DebugLog.logError("CacheAdImageUtil", "---配置信息请求成功");
                } else {
                    DebugLog.logError("CacheAdImageUtil", "---配置信息返回为空");
                }
            }
        });
    }

    /**
     * This single static listener is read when the guide response arrives, so set it before that
     * happens. If it is null, results are only logged.
     */
    private static AdCacheCallback callback;

    /**
     * Saves the video under the MD5 of its url, the same name downloadAds checks before calling
     * this. Success and failure are only logged.
     */
    private static void downloadVideo(String url, String cacheFileName) {
        // 使用FileDownloader下载并缓存文件
        new FileDownloader().download("ad_video",AppContext.instance2.getCacheDir(), cacheFileName, url, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(File file) {
                DebugLog.logError("CacheAdImageUtil", "视频文件下载成功:" + file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable throwable) {
                DebugLog.logError("CacheAdImageUtil", "视频文件下载失败:" + throwable.getMessage());
            }
        });
    }

    /**
     * Needs a non-null url that contains a dot. The query is cut at the last '?', and the text
     * after the last '/' becomes the name: a url ending in /a.jpg?v=2 is stored as a.jpg, first
     * downloaded as a.jpg_temp. A file that already exists and is not empty skips the download.
     */
    private static void downloadJpeg(String url) {
        if (url != null && url.contains(".")) {
            String path = url;
            if (url.contains("?")) {
                path = url.substring(0, url.lastIndexOf("?"));
            }
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String localPath = AppContext.instance2.getCacheDir().getAbsolutePath() + "/" + fileName;
            String temPath = fileName + "_temp";
            DebugLog.logError("CacheAdImageUtil", "jpeg图片保存路径:" + url + "-->" + localPath);

            File file = new File(localPath);
            // 判断文件是否已经下载
            if (file.exists() && file.isFile() && file.length() > 0) {
                DebugLog.logError("CacheAdImageUtil", "JPEG文件已下载，不处理");
            } else {
                failureCounts.put(url, 0);
                downloadJpegTo(url, temPath, localPath);
            }
        }
    }

    /**
     * A null or empty list does nothing.
     */
    private static void downloadAds(List<AdBean> adBeans, boolean downloadAll) {
        if (adBeans == null || adBeans.isEmpty()) {
            DebugLog.logError("CacheAdImageUtil", "没有需要下载的广告");
            return;
        }
        if (!downloadAll) {
            // 否则只需要缓存视频广告
            String url = adBeans.get(0).getUrl();
            // Only the first entry is considered. An empty url, or an empty hash of it, ends the
            // call without downloading.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String cacheFileName = Md5Util.md5(url);
            if (TextUtils.isEmpty(cacheFileName)) {
                return;
            }
            File file = new File(AppContext.instance2.getCacheDir(), cacheFileName);
            // 判断文件是否已经下载
            if (!file.exists()) {
                // 下载文件
                downloadVideo(url, cacheFileName);
            }
        } else {
            // 需要请求所有的jpeg图片
            int size = adBeans.size();
            // Counts from an earlier batch are dropped, and every url in this batch starts at 0.
            failureCounts.clear();
            for (int i = 0; i < size; i++) {
                // 把当前的失败次数设置为0
                failureCounts.put(adBeans.get(i).getUrl(), 0);
                downloadJpeg(adBeans.get(i).getUrl());
            }
        }
    }

    /**
     * The download goes to the temp name in the cache directory. Only a non-empty result is
     * renamed to localPath, and an empty one is deleted. Each error raises the url's count, and
     * the third recorded failure deletes any temp file and resets the count: counts go 1, then 2,
     * and on 3 the file is removed and the count returns to 0. A url that is missing from the map
     * is entered at 0.
     */
    private static void downloadJpegTo(String url, String temPath, final String localPath) {
        // Each image gets its own tag built from its temp name, while all videos share one tag.
        new FileDownloader().download("ad_jpeg" + temPath,AppContext.instance2.getCacheDir(), temPath, url, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(File file) {
                DebugLog.logError("CacheAdImageUtil", "JPEG文件下载成功:" + file.getAbsolutePath());
                if (file != null && file.exists() && file.isFile() && file.length() > 0) {
                    // 把当前文件有temPath改为localPath
                    file.renameTo(new File(localPath));
                } else {
                    if (file != null) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DebugLog.logError("CacheAdImageUtil", "JPEG文件下载失败:" + throwable.getMessage());
                // 失败次数
                if (failureCounts.containsKey(url)) {
                    int currentFailure = failureCounts.get(url) + 1;
                    if (currentFailure >= 3) {
                        File file = new File(AppContext.instance2.getCacheDir(), temPath);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                        failureCounts.put(url, 0);
                    } else {
                        failureCounts.put(url, currentFailure);
                    }
                } else {
                    // 初始化0
                    failureCounts.put(url, 0);
                }
            }
        });
    }

    /**
     * Replaces the single static listener, so only the last caller receives results.
     */
    public static void setCallback(AdCacheCallback callback) {
        AdCacheUtil.callback = callback;
    }

    /**
     * 获取本地缓存文件路径
     */
    public static String getLocalPath(String url) {
        //根据url创建缓存文件名
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        // Uses the same rule as downloadJpeg, so it points to where that image is saved. The url
        // must be non-null, and a url with no '/' uses the whole string as the name, because
        // lastIndexOf gives -1 and the substring starts at 0.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return AppContext.instance2.getCacheDir().getAbsolutePath() + "/" + fileName;
    }

    public static String getLocalFileUrl(String url) {
        return "file://" + getLocalPath(url);
    }

    /**
     * 判断是否已经下载过广告
     *
     * @param url 下载地址
     * @return true:已经下载过
     */
    public static boolean isCached(String url) {
        //根据url创建缓存文件名
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String localPath = AppContext.instance2.getCacheDir().getAbsolutePath() + "/" + fileName;

        // Uses the same name as getLocalPath. Only an existing regular file longer than zero bytes
        // counts, so a temp file or an empty file gives false.
        File file = new File(localPath);
        DebugLog.log("ad--> 文件:" + localPath);
        // 判断文件是否已经下载
        if (file.exists() && file.isFile() && file.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * onAdsReady gets the parsed list, the time field times 1000 and the raw type (0 means
     * images). onFail gets every other outcome of a guide response.
     */
    public interface AdCacheCallback {
        void onAdsReady(List<AdBean> adInfos, int showTime, int type);

        void onFail();
    }

    // 存储文件地址和文件下载失败次数
    private static final Map<String, Integer> failureCounts = new HashMap<>();

}
