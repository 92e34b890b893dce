/*
 * Fetches the gift catalogue for the current user on Wi‑Fi and hands each animated gift's file URL
 * to GiftDownloadManager, so the file is fetched ahead of use. preload starts the request,
 * loadGiftList parses the response and queues downloads, and retryLoad asks again after a bad
 * response, a parse error or a network error. The downloading and retryCount fields carry this
 * state between calls. release clears them and destroys the download manager, so a later preload
 * starts over.
 */
package com.jalnorex.live.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.module.debug.DebugConfig;
import com.jalnorex.common.network.core.NetType;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveGiftTypeList;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *礼物提前下载
 */
public class GiftPreloader {

    /**
     * Set when a load starts and left set after success, so later preload calls return early until
     * release runs or the retries run out.
     */
    private boolean downloading;
    /**
     * Counts failures across the retries of one load; only retryLoad and release reset it.
     */
    private int retryCount;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily and
     * only once, by the class loader.
     */
    public static GiftPreloader getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static final GiftPreloader instance = new GiftPreloader();
    }

    private GiftPreloader() {
    }

    /**
     * 请求礼物列表
     */
    private void loadGiftList() {
        DebugLog.log("gift pre:开始请求GIFT列表");
        LiveHttpApi.getGiftList(CommonAppConfig.getInstance().getUserId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A response counts as good only with code 0 and a non-null first info element;
                // anything else goes to retryLoad.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj.containsKey("giftlist")) {
                            List<LiveGiftTypeList> giftTypeList = JSON.parseArray(obj.getString("giftlist"), LiveGiftTypeList.class);
                            if (giftTypeList != null && !giftTypeList.isEmpty()) {
                                for (int i = 0, size = giftTypeList.size(); i < size; i++) {
                                    LiveGiftTypeList bean = giftTypeList.get(i);
                                    if (bean != null) {
                                        // Groups missing an id, a name or a gift list are skipped
                                        // silently rather than retried.
                                        if (TextUtils.isEmpty(bean.getId())) {//礼物列表id
                                            continue;
                                        }
                                        if (TextUtils.isEmpty(bean.getName())) {//礼物列表名称
                                            continue;
                                        }
                                        if (bean.getList() == null || bean.getList().isEmpty()) {//礼物列表list
                                            continue;
                                        }
                                        // Each group's list is itself JSON text, which is parsed a
                                        // second time into gift beans.
                                        List<LiveGiftBean> list = JSON.parseArray(bean.getList(), LiveGiftBean.class);
                                        if (list != null && !list.isEmpty()) {
                                            for (int j = 0, len = list.size(); j < len; j++) {
                                                LiveGiftBean giftBean = list.get(j);
                                                if (giftBean != null) {
                                                    if (giftBean.getType() == 1) {
                                                        String url = giftBean.getSwf();
                                                        // Only type 1 gifts whose swf URL ends in .gif,
                                                        // .svga or .mp4 are queued; other types and
                                                        // extensions are not downloaded here.
                                                        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".svga") || url.endsWith(".mp4"))) {
                                                            DebugLog.log("gift pre:下载 " + url);
                                                            GiftDownloadManager.getInstance().download(url);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during parsing fetches the whole list again, even after
                        // some downloads were queued, so URLs already queued may be handed to the
                        // manager a second time.
                        DebugLog.log("gift pre:" + e.getMessage());
                        retryLoad();
                    }
                } else {
                    retryLoad();
                }

            }

            @Override
            public void onError() {
                retryLoad();
            }
        });
    }

    /**
     * Example: the first failure makes retryCount 1 and the second makes it 2, each refetching the
     * list. The third makes it 3, which stops retrying, clears the count and clears downloading so
     * a later preload may try again. One preload therefore makes at most three requests.
     */
    private void retryLoad() {
        retryCount++;
        DebugLog.log("gift pre:retry " + retryCount);
        if (retryCount >= 3) {
            retryCount = 0;
            downloading = false;
        } else {
            loadGiftList();
        }
    }

    public void preload() {
        if (downloading) {
            DebugLog.log("gift pre:已下载，不再下载");
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (DebugConfig.getNetType() == NetType.WIFI) {
            // The flag is set before the request goes out, so a second preload while the first is
            // still in flight returns early.
            downloading = true;
            loadGiftList();
        } else {
            DebugLog.log("gift pre:非WIFI，不下载");
        }
    }


    /**
     * Resets all loading state so the next preload fetches afresh; preload recreates the executor
     * when it finds it null.
     */
    public void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        retryCount = 0;
        downloading = false;
        GiftDownloadManager.getInstance().destroy();
    }
}
