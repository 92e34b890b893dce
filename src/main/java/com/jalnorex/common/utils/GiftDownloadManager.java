/*
 * Downloads gift files into CommonAppConfig.gifDir, naming each by the MD5 of its URL, and reports
 * progress, completion and failure to four listener lists. startDownload records a DownloadTask in
 * the tasks map and passes a DownloadRunnable to a thread pool. The runnable starts an OkGo file
 * request to a timestamped temp name, then renames the file to the key on success, or retries up
 * to three times. Results go through mainHandler, which uses each task's flags to choose which
 * lists to notify. release and reset mark the manager released, shut the pool and clear the
 * singleton, so a later getInstance builds a new manager.
 */
package com.jalnorex.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GiftDownloadManager {

    /**
     * Keyed by fileKey, which is the MD5 of the URL, or the URL itself when hashing yields
     * nothing. One task per key is reused across calls, so repeated requests for a URL merge into
     * it.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Becomes null after reset.
     */
    private ThreadPoolExecutor executor;
    /**
     * mainHandler feeds each list from one task flag. callbacks follows showGift, fileCallbacks
     * follows playFlag and queueCallbacks follows carFlag. globalCallbacks follows queuedFlag on
     * success and failure, but globalFlag on progress.
     */
    private final List<DownloadListener> callbacks = new ArrayList<>();
    private final List<DownloadListener> fileCallbacks = new ArrayList<>();
    private final List<DownloadListener> queueCallbacks = new ArrayList<>();
    private final List<DownloadListener> globalCallbacks = new ArrayList<>();
    private static volatile GiftDownloadManager instance;
    /**
     * While true, startDownload returns null and every dispatch method skips its listeners; resume
     * clears it.
     */
    private boolean released = false;

    private GiftDownloadManager() {
        released = false;
        int coreCount = Runtime.getRuntime().availableProcessors();
        // Worked example: with 8 cores, coreCount becomes 9 and the pool allows 10 threads. With
        // 12 cores it stays 12 and allows 13.
        if (coreCount < 10) {
            coreCount = 9;
        }
        // A SynchronousQueue holds nothing, so each execute must find or start a thread. Once the
        // maximum are busy, the calling thread runs the task itself. Each run only
        // hands its request to OkGo and returns, so threads free up quickly.
        executor = new ThreadPoolExecutor(1, coreCount + 1, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Double-checked lazy creation; the volatile field lets other threads see a fully built
     * manager. reset and destroy clear the field, so a later call creates a new manager.
     */
    public static GiftDownloadManager getInstance() {
        if (instance == null) {
            synchronized (GiftDownloadManager.class) {
                if (instance == null) {
                    instance = new GiftDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载礼物
     * @param giftUrl 礼物下载地址
     */
    public synchronized void download(String giftUrl) {
        // No flag is set, so no listener list hears about this download unless another call later
        // sets a flag on the same task.
        startDownload(giftUrl, false, false, false, false,false);
    }

    /**
     * @param giftUrl 礼物下载地址
     * @param carFlag true 车播，false 非车播
     */
    public synchronized GiftDownloadManager.DownloadTask downloadWithCar(String giftUrl, boolean carFlag) {
        // Only carFlag can be set here, so results reach queueCallbacks.
        return startDownload(giftUrl, false, false, carFlag,false,false);
    }

    /**
     * @param giftUrl  礼物下载地址
     * @param playFlag true 需要 播放,false 不需要播放
     */
    public synchronized GiftDownloadManager.DownloadTask downloadWithPlay(String giftUrl, boolean playFlag) {
        // playFlag routes results to fileCallbacks.
        return startDownload(giftUrl, false, playFlag, false,false,false);
    }

    /**
     * @param giftUrl 礼物下载地址
     * @param showGift true 展示礼物，false 不展示礼物
     */
    public synchronized GiftDownloadManager.DownloadTask downloadWithGift(String giftUrl, boolean showGift) {
        // showGift routes results to callbacks.
        return startDownload(giftUrl, showGift, false, false,false,false);
    }

    /**
     * Returns the task for url, creating or reviving it as needed, or null when released or url is
     * blank. Flags passed as true are ORed into an existing task and never cleared here, so
     * several callers can share one download. The existing status decides the rest: 3 (done), 1
     * (waiting) and 2 (running) return the task unchanged, while 4 (failed) and 0 requeue it.
     */
    public synchronized GiftDownloadManager.DownloadTask startDownload(String url, boolean showGift, boolean playFlag, boolean carFlag, boolean queuedFlag,boolean globalFlag) {
        if (released) {
            return null;// 已经释放了，不需要再下载资源
        }
        DownloadTask task;
        // A blank URL still posts a failure message. The temporary task has every flag false, so
        // mainHandler notifies no listener, and the task is never stored in tasks.
        if (url == null || url.trim().isEmpty()) {
            task = new DownloadTask();
            task.status = 4;
            task.giftUrl = url;
            task.showGift = false;
            task.playFlag = false;
            task.carFlag = false;
            task.globalFlag = false;
            task.queuedFlag = false;
            //发主线程消息

            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = task;
            mainHandler.sendMessage(msg);

            DebugLog.logError("GiftDownloadManager", "礼物下载异常：礼物下载地址为空");
            return null;
        }
        // Example: two calls with the same URL produce the same key, so they share one task and
        // one file name in gifDir.
        String fileKey = Md5Util.md5(url);
        if (fileKey == null || fileKey.trim().isEmpty()) {
            fileKey = url;
        }
        if (tasks.containsKey(fileKey)) {
            task = tasks.get(fileKey);
            if (task != null) {
                if (showGift) {
                    task.showGift = true;
                }
                if (playFlag) {
                    task.playFlag = true;
                }
                if (carFlag) {
                    task.carFlag = true;
                }
                if (globalFlag) {
                    task.globalFlag = true;
                }

                if (queuedFlag) {
                    task.queuedFlag = true;
                }
                //重新下载
                if (task.status == 4) {
                    task.status = 1;
                    // Clearing retryCount gives a failed task a fresh set of three retries.
                    task.retryCount = 0;
                } else if (task.status == 3) {  //已经下载完成了，直接返回
                    return task;
                } else if (task.status == 0) {  //如果任务状态为0，设置为等待下载，等待线程池里面调用
                    // setStatus is public, so outside code can put a task back to 0; such a task
                    // is requeued here.
                    task.status = 1;
                } else if (task.status == 2 || task.status == 1) { //如果任务状态为等待下载或下载中，直接返回
                    DebugLog.logError("GiftDownloadManager", "任务状态:" + task.statusLabels[task.status] + "，直接返回");
                    return task;
                }
                DebugLog.logError("GiftDownloadManager", "当前任务存在，但需要重新下载:" + url);
                // Reached for status 4, status 0 or a value outside 0..4. The new runnable looks
                // the task up again by key.
                executor.execute(new DownloadRunnable(fileKey));
                return task;
            }
        }
        // A non-empty file already at gifDir/fileKey counts as done with no network request, so a
        // cached gift returns status 3 at once. No completion message is posted in that case, so
        // the caller must check getStatus.
        File giftFile = new File(CommonAppConfig.gifDir, fileKey);
        task = new DownloadTask();
        task.giftUrl = url;
        task.fileKey = fileKey;
        task.requestTag = fileKey;
        task.showGift = showGift;
        task.playFlag = playFlag;
        task.carFlag = carFlag;
        task.globalFlag = globalFlag;
        task.queuedFlag = queuedFlag;
        task.filePath = giftFile.getAbsolutePath();
        if (giftFile.exists() && giftFile.isFile() && giftFile.length() > 0) {
            task.status = 3;
            task.progress = 100;
            tasks.put(fileKey, task);
            DebugLog.logError("GiftDownloadManager", "当前任务不存在，文件已下载，标记为成功:" + url);
        } else {
            task.status = 1;
            task.progress = 0;
            // An existing entry that is empty, or is not a regular file, is removed first. The
            // download writes to a temp name and is later renamed onto this path.
            if (giftFile.exists()) {
                if (giftFile.delete()) {
                    DebugLog.logError("GiftDownloadManager", "删除废弃礼物文件成功:" + giftFile.getAbsolutePath());
                } else {
                    DebugLog.logError("GiftDownloadManager", "删除废弃礼物文件失败:" + giftFile.getAbsolutePath());
                }
            }
            tasks.put(fileKey, task);
            DebugLog.logError("GiftDownloadManager", "当前任务不存在，开始下载:" + url);
            executor.execute(new DownloadRunnable(fileKey));
        }
        return task;
    }

    public synchronized GiftDownloadManager.DownloadTask downloadWithExtraFlags(String url, boolean showGift, boolean playFlag) {
        return startDownload(url, false, false, false,showGift,playFlag);
    }

    /**
     * Per-URL state returned to callers and updated by the download callbacks. Callers read it
     * through getStatus, getProgress and getFilePath.
     */
    public static class DownloadTask {
        private String giftUrl;
        private String fileKey;
        private String requestTag;
        private String filePath;
        //0 无状态，1：等待下载，2.下载中，3：下载完成，4:下载失败
        private int status;
        /**
         * A percentage from 0 to 100: 100 for cached files, otherwise computed from byte counts
         * during the download.
         */
        private int progress;
        /**
         * Counts retries after failures; retryDownload allows three before marking the task
         * failed.
         */
        private int retryCount;
        private boolean showGift;
        private boolean playFlag;
        private boolean carFlag;
        private boolean queuedFlag;
        private boolean globalFlag;
        /**
         * The name inside gifDir that OkGo writes to: fileKey plus the start time in ms. Each
         * attempt gets a new name, so a partly written file never sits at filePath.
         */
        private String tempPath;//重命名前的临时文件名
        /**
         * Indexed by status, so status must be in 0..4 whenever it is logged.
         */
        private final String[] statusLabels = new String[]{"无状态", "等待下载", "下载中", "下载完成", "下载失败"};

        public String getFilePath() {
            return filePath;
        }

        public int getProgress() {
            return progress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Only clears released; it does not recreate the executor that reset discards.
     */
    public synchronized void resume() {
        released = false;
    }

    /**
     * Clears all task flags first, so late messages match no listener list. It then cancels
     * running requests, drops pending main-thread messages, shuts the pool and detaches the
     * singleton. The listener lists are kept.
     */
    public void reset() {
        clearAllFlags();
        if (!tasks.isEmpty()) {
            for (DownloadTask task : tasks.values()) {
                if (task != null && task.status == 2) {
                    // Cancels by the tag that DownloadRunnable set on the OkGo request.
                    HttpClient.getInstance().cancel(task.requestTag);
                }
            }
        }
        mainHandler.removeCallbacksAndMessages(null);
        released = true;
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
        instance = null;
        tasks.clear();
    }

    public void removeFileCallback(GiftDownloadManager.DownloadListener listener) {
        if (listener != null) {
            fileCallbacks.remove(listener);
        }
    }
    public void removeCallback(GiftDownloadManager.DownloadListener listener) {
        if (listener != null) {
            callbacks.remove(listener);
        }
    }

    public void removeGlobalCallback(GiftDownloadManager.DownloadListener listener) {
        if (listener != null) {
            globalCallbacks.remove(listener);
        }
    }

    public void removeQueueCallback(DownloadListener listener) {
        if (listener != null) {
            queueCallbacks.remove(listener);
        }
    }

    /**
     * Null and duplicate listeners are ignored, so registering twice still gives one notification
     * per event.
     */
    public void addFileCallback(GiftDownloadManager.DownloadListener listener) {
        if (listener != null && !fileCallbacks.contains(listener)) {
            fileCallbacks.add(listener);
        }
    }

    public void addCallback(GiftDownloadManager.DownloadListener listener) {
        DebugLog.log("gift_download:添加回调事件:" + listener);
        if (listener != null && !callbacks.contains(listener)) {
            DebugLog.log("gift_download:添加事件:" + listener);
            callbacks.add(listener);
        }
    }

    public void addGlobalCallback(GiftDownloadManager.DownloadListener listener) {
        if (listener != null && !globalCallbacks.contains(listener)) {
            globalCallbacks.add(listener);
        }
    }

    public void addQueueCallback(DownloadListener listener) {
        if (listener != null && !queueCallbacks.contains(listener)) {
            queueCallbacks.add(listener);
        }
    }

    /**
     * reset, reached through release, already clears instance.
     */
    public void destroy() {
        release();
        instance = null;
    }

    /**
     * Each dispatch method is called from mainHandler, so listeners run on the main looper.
     * Failures pass an empty error text.
     */
    private void dispatchError(GiftDownloadManager.DownloadTask task, String errMsg) {
        if (callbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : callbacks) {
                callback.onFailure(task.giftUrl, errMsg);
            }
        }
    }

    /**
     * 清理车播和下载queue标记
     */
    public synchronized void clearCarAndExtraFlags() {
        // Clearing a flag stops that listener list from hearing about the task, even mid-download;
        // the download itself continues.
        if (!tasks.isEmpty()) {
            for (GiftDownloadManager.DownloadTask task : tasks.values()) {
                if (task != null && task.carFlag) {
                    task.carFlag = false;
                }
                if (task != null && task.queuedFlag) {
                    task.queuedFlag = false;
                }
            }
        }
    }

    /**
     * 清理车播标记
     */
    public synchronized void clearCarFlags() {
        if (!tasks.isEmpty()) {
            for (GiftDownloadManager.DownloadTask task : tasks.values()) {
                if (task != null && task.carFlag) {
                    task.carFlag = false;
                }
            }
        }
    }

    /**
     * 清理所有标记
     */
    public synchronized void clearAllFlags() {
        if (!tasks.isEmpty()) {
            for (GiftDownloadManager.DownloadTask task : tasks.values()) {
                if (task != null) {
                    task.showGift = false;
                    task.playFlag = false;
                    task.carFlag = false;
                    task.queuedFlag = false;
                    task.globalFlag = false;
                }
            }
        }
    }


    private void dispatchFileError(GiftDownloadManager.DownloadTask task, String errMsg) {
        if (fileCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : fileCallbacks) {
                callback.onFailure(task.giftUrl, errMsg);
            }
        }
    }

    private void dispatchGlobalError(GiftDownloadManager.DownloadTask task, String errMsg) {
        if (globalCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : globalCallbacks) {
                callback.onFailure(task.giftUrl, errMsg);
            }
        }
    }

    private void dispatchQueueError(GiftDownloadManager.DownloadTask task, String errMsg) {
        if (queueCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : queueCallbacks) {
                callback.onFailure(task.giftUrl, errMsg);
            }
        }
    }

    private void dispatchQueueSuccess(GiftDownloadManager.DownloadTask task) {
        if (queueCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : queueCallbacks) {
                callback.onComplete(task.giftUrl, task.filePath);
            }
        }
    }

    private void dispatchQueueProgress(GiftDownloadManager.DownloadTask task) {
        if (queueCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : queueCallbacks) {
                callback.onProgress(task.giftUrl, task.progress);
            }
        }
    }

    private void dispatchFileProgress(GiftDownloadManager.DownloadTask task) {
        if (fileCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : fileCallbacks) {
                callback.onProgress(task.giftUrl, task.progress);
            }
        }
    }

    private void dispatchFileSuccess(GiftDownloadManager.DownloadTask task) {
        if (fileCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : fileCallbacks) {
                callback.onComplete(task.giftUrl, task.filePath);
            }
        }
    }

    private void dispatchProgress(DownloadTask task) {
        DebugLog.log("gift_download:回调下载进度事件:" + task.giftUrl + "  " + task.progress);
        if (callbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : callbacks) {
                DebugLog.log("gift_download:发布下载进度事件:" + callback);
                callback.onProgress(task.giftUrl, task.progress);
            }
        }
    }

    private void dispatchGlobalProgress(DownloadTask task) {
        if (globalCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : globalCallbacks) {
                callback.onProgress(task.giftUrl, task.progress);
            }
        }
    }

    private void dispatchGlobalSuccess(GiftDownloadManager.DownloadTask task) {
        if (globalCallbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : globalCallbacks) {
                callback.onComplete(task.giftUrl, task.filePath);
            }
        }
    }

    private void dispatchSuccess(GiftDownloadManager.DownloadTask task) {
        if (callbacks != null && !released) {
            for (GiftDownloadManager.DownloadListener callback : callbacks) {
                callback.onComplete(task.giftUrl, task.filePath);
            }
        }
    }

    /**
     * shutdownNow interrupts pool threads before reset cancels running requests and clears state.
     */
    public void release() {
        released = true;
        if (executor != null) {
            executor.shutdownNow();
        }
        reset();
    }

    public interface DownloadListener {
        void onProgress(String giftUrl, int progress);

        void onComplete(String giftUrl, String filePath);

        void onFailure(String giftUrl, String error);
    }

    /**
     * Called from OkGo callbacks without the manager lock. Example: the first three failures raise
     * retryCount to 1, 2 and 3 and requeue the task; the fourth posts a failure message. If the
     * pool is gone, the retry is still counted, but nothing is queued and status is left as it
     * was.
     */
    private void retryDownload(GiftDownloadManager.DownloadTask task, String key) {
        // 最多重试3次
        if (task.retryCount < 3) {
            task.retryCount++;
            if (executor != null && !executor.isShutdown()) {
                DebugLog.logError("GiftDownloadManager", "礼物下载文件失败,重试:第" + task.retryCount + "次");
                task.status = 1;
                executor.execute(new GiftDownloadManager.DownloadRunnable(key));
            }
        } else {
            DebugLog.logError("GiftDownloadManager", "礼物下载文件,重试3次失败：回调下载失败");
            task.status = 4;
            //发主线程消息
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = task;
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * Captures the task when the runnable is built, so this run does not see a later replacement
     * in tasks.
     */
    private class DownloadRunnable implements Runnable {

        private final GiftDownloadManager.DownloadTask task;
        private final String key;

        DownloadRunnable(String fileKey) {
            this.key = fileKey;
            //获取到原来的任务信息
            task = tasks.get(fileKey);
        }

        @Override
        public void run() {
            // Null when the key is absent from tasks, for example after reset cleared the map.
            if (task == null) {
                return;
            }
            task.status = 2;
            task.tempPath = task.fileKey + "_" + System.currentTimeMillis();
            // OkGo runs the request asynchronously, so run returns right after starting it and the
            // pool thread is freed.
            GetRequest<File> callback = OkGo.get(task.giftUrl);
            callback.tag(task.requestTag)
                    .execute(new FileCallback(CommonAppConfig.gifDir, task.tempPath) {
                        @Override
                        public void downloadProgress(Progress progress) {
                            // An unknown length (totalSize 0 or less) keeps the last progress.
                            // Example: 300 of 1200 bytes gives 30000 / 1200 = 25.
                            if (progress.totalSize > 0) {
                                task.progress = (int) (progress.currentSize * 100 / progress.totalSize);
                            }
                            DebugLog.logError("GiftDownloadManager", "礼物下载中:" + task.giftUrl + "-->" + task.progress);
                            //发主线程消息
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = task;
                            mainHandler.sendMessage(msg);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            DebugLog.logError("GiftDownloadManager", "礼物下载文件失败:" + response.getException().getMessage());
                            retryDownload(task, key);
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            // The download counts only when the body is a non-empty regular file.
                            // Otherwise the temp file is deleted if there is one, and the download
                            // is retried.
                            if (response != null && response.isSuccessful() && response.body() != null && response.body().isFile() && response.body().length() > 0) {
                                File dest = new File(task.filePath);
                                // The old file is removed first because renameTo may not replace
                                // an existing target.
                                if (dest.exists() && dest.isFile()) {
                                    if (dest.delete()) {
                                        DebugLog.logError("GiftDownloadManager", "礼物文件已存在，删除成功:" + dest.getAbsolutePath());
                                    } else {
                                        DebugLog.logError("GiftDownloadManager", "礼物文件已存在，删除失败:" + dest.getAbsolutePath());
                                    }
                                }
                                if (response.body().renameTo(dest)) {
                                    DebugLog.logError("GiftDownloadManager", "礼物文件重命名成功:" + dest.getAbsolutePath());
                                    task.status = 3;
                                    Message msg = Message.obtain();
                                    msg.what = 0;
                                    msg.obj = task;
                                    mainHandler.sendMessage(msg);
                                } else {
                                    DebugLog.logError("GiftDownloadManager", "礼物文件重命名失败:" + dest.getAbsolutePath());
                                    // A failed rename marks the task failed at once, without a
                                    // retry.
                                    task.status = 4;
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = task;
                                    mainHandler.sendMessage(msg);
                                }
                            } else {
                                if (response == null) {
                                    DebugLog.logError("GiftDownloadManager", "礼物文件异常:response为空 -->" + task.tempPath);
                                } else if (response.body() != null) {
                                    DebugLog.logError("GiftDownloadManager", "礼物文件异常:" + response.body().getAbsolutePath());
                                    if (response.body().delete()) {
                                        DebugLog.logError("GiftDownloadManager", "礼物文件异常:" + response.body().getAbsolutePath() + ",临时文件删除成功");
                                    } else {
                                        DebugLog.logError("GiftDownloadManager", "礼物文件异常:" + response.body().getAbsolutePath() + ",临时文件删除失败");
                                    }
                                }
                                retryDownload(task, key);
                            }
                        }
                    });
        }
    }

    /**
     * Bound to the main looper, so every listener call happens on the main thread. what is 0 for
     * success, 1 for failure and 2 for progress. Each set flag on the task adds one listener list,
     * and a task with no flags notifies nobody.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            DownloadTask task = (DownloadTask) msg.obj;
            if (task == null) {
                return;
            }
            DebugLog.log("gift_download:progress " + task.showGift + ",play:" + task.playFlag + ",car:" + task.carFlag + ",what=" + msg.what);
            switch (msg.what) {
                case 0:
                    //success
                    if (task.showGift) {
                        dispatchSuccess(task);
                    }
                    if (task.playFlag) {
                        dispatchFileSuccess(task);
                    }
                    if (task.carFlag) {
                        dispatchQueueSuccess(task);
                    }
                    if (task.queuedFlag) {
                        dispatchGlobalSuccess(task);
                    }
                    break;
                case 1:
                    //failure
                    if (task.showGift) {
                        dispatchError(task, "");
                    }
                    if (task.playFlag) {
                        dispatchFileError(task, "");
                    }
                    if (task.carFlag) {
                        dispatchQueueError(task, "");
                    }
                    if (task.queuedFlag) {
                        dispatchGlobalError(task, "");
                    }
                    break;
                case 2:
                    //progress
                    if (task.showGift) {
                        dispatchProgress(task);
                    }
                    if (task.playFlag) {
                        dispatchFileProgress(task);
                    }
                    if (task.carFlag) {
                        dispatchQueueProgress(task);
                    }
                    if (task.globalFlag) {
                        dispatchGlobalProgress(task);
                    }
                    break;
            }
        }
    };
}
