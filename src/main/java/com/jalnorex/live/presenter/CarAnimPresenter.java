/*
 * Plays car entrance animations from mp4 URLs in a VideoGiftView one at a time, queuing cars that
 * arrive while one is playing. showCarAnim checks the app-wide animation switch, then showCarEnter
 * either starts a download or playback, or queues the car and prefetches its file. When playback
 * ends, endAction clears isPlaying, hides the view and posts message -1 after 4000 ms. The handler
 * then polls the next car and feeds it back into showCarEnter. Download results arrive through
 * downloadCallback, registered with GiftDownloadManager in the constructor: a usable file is
 * played, while a missing or empty file or a failure clears isPlaying and advances the queue.
 * release stops messages, the queue and the player; destroy also unregisters the callback and
 * nulls the handler.
 */
package com.jalnorex.live.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.utils.LogUtil;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.custom.videoview.VideoGiftView;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

/**
 * 座驾动画
 */
public class CarAnimPresenter {

    private Context context;
    private VideoGiftView giftView;
    private ConcurrentLinkedQueue<UserBean.Car> carQueue;
    private Handler handler;
    /**
     * Set when an mp4 is started and again by startAction; cleared by endAction, by a download
     * failure and by an empty or missing downloaded file.
     */
    private boolean isPlaying;
    /**
     * Makes giftView.prepare() run once per release cycle; release resets it so the next car
     * prepares the view again.
     */
    private boolean viewInitialized = false;

    @SuppressLint("HandlerLeak")
    public CarAnimPresenter(Context context, VideoGiftView giftView) {
        this.context = context;
        this.giftView = giftView;
        carQueue = new ConcurrentLinkedQueue<>();
        handler = new Handler() {
            @Override
            public void handleMessage(@NotNull Message msg) {
                // -1 is the only message this handler acts on; each one takes at most one car off
                // the queue.
                if (msg.what == -1) {
                    UserBean.Car car = carQueue.poll();
                    if (car != null) {
                        showCarEnter((UserBean.Car) car);
                    }
                }
            }
        };
        // Registered here so download completions reach this presenter; destroy removes the same
        // listener instance.
        GiftDownloadManager.getInstance().addQueueCallback(downloadCallback);
        initPlayer();
    }

    private GiftDownloadManager.DownloadListener downloadCallback = new GiftDownloadManager.DownloadListener() {
        @Override
        public void onProgress(String url, int progress) {
        }

        @Override
        public void onComplete(String url, String filePath) {
            LogUtil.log("LiveCarAnimPresenter", "onSuccess ");
            File file = new File(filePath);
            // A missing or zero-length file is treated like a failure, but the queue advances
            // immediately instead of after 4000 ms.
            if (file.exists() && file.isFile() && file.length() > 0) {
                // Only mp4 URLs are played here; a complete file for any other URL changes neither
                // isPlaying nor the queue.
                if (url.endsWith(".mp4")) {
                    giftView.playVideo(file.getParent(), file.getName());
                }
            } else {
                isPlaying = false;
                if (handler != null) {
                    handler.sendEmptyMessage(-1);
                }
            }
        }

        @Override
        public void onFailure(String url, String message) {
            isPlaying = false;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(-1, 4000);
            }
        }
    };

    private void showCarEnter(UserBean.Car car) {
        LogUtil.log("LiveCarAnimPresenter", "showCarEnter ");
        if (!viewInitialized) {
            giftView.prepare();
            viewInitialized = true;
        }
        String url = car.getSwf();
        // A car with an empty URL is dropped without being queued, though the view may already
        // have been prepared above.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isPlaying) {
            // While busy, an mp4 is downloaded ahead of time so it is likely on disk when it is
            // dequeued; the car is queued whatever its extension.
            if (url.endsWith(".mp4")) {
                GiftDownloadManager.getInstance().download(url);
            }
            if (carQueue != null) {
                carQueue.offer(car);
            }
        } else {
            if (url.endsWith(".mp4")) {
                isPlaying = true;
                // If the returned task is not already finished, playback waits for
                // downloadCallback.onComplete.
                GiftDownloadManager.DownloadTask downloadTask = GiftDownloadManager.getInstance().downloadWithCar(url, true);
                if (downloadTask.getStatus() == 3) {//已下载好
                    File file = new File(downloadTask.getFilePath());
                    if (file.exists() && file.isFile() && file.length() > 0) {
                        giftView.playVideo(file.getParent(), file.getName());
                    } else {
                        // The recorded file is missing or empty, so the task status is changed and
                        // the download is requested again; its result comes back through
                        // onComplete.
                        downloadTask.setStatus(4);
                        GiftDownloadManager.getInstance().downloadWithCar(url, true);
                    }
                }
            } else if (handler != null) {
                handler.sendEmptyMessage(-1);
            }
        }
    }

    public void release() {
        // Cancels HTTP requests tagged "downloadGif" and clears the manager's car flags before the
        // local queue and view are reset.
        CommonHttpUtil.cancel("downloadGif");
        GiftDownloadManager.getInstance().clearCarFlags();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (carQueue != null) {
            carQueue.clear();
        }
        if (giftView != null) {
            viewInitialized = false;
            giftView.release();
        }
    }

    public void initPlayer() {
        // The context is cast to LiveActivity, so this presenter must be built with a LiveActivity
        // context.
        giftView.initPlayer(context, (LiveActivity) context, new IPlayerAction() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight, @NotNull ScaleType scaleType) {
            }

            @Override
            public void endAction() {
                LogUtil.log("LiveCarAnimPresenter", "endAction");
                isPlaying = false;
                if (giftView != null) {
                    giftView.setVisibility(View.GONE);
                }
                if (handler != null) {
                    // Consecutive car animations are separated by a 4000 ms gap.
                    handler.sendEmptyMessageDelayed(-1, 4000);
                }
            }

            @Override
            public void startAction() {
                LogUtil.log("LiveCarAnimPresenter", "startAction");
                isPlaying = true;
                giftView.setVisibility(View.VISIBLE);
            }
        }, new IMonitor() {
            @Override
            public void monitor(boolean result, @NotNull String playType, int what, int extra, @NotNull String errorInfo) {
            }
        });
    }

    public void destroy() {
        release();
        GiftDownloadManager.getInstance().removeQueueCallback(downloadCallback);
        // Every place that sends a message checks handler for null, so callbacks arriving after
        // destroy post nothing.
        handler = null;
    }

    /**
     * 显示座驾动画
     */
    public void showCarAnim(UserBean.Car car) {
        // With animations switched off, the incoming car is dropped and any queued cars are
        // discarded; a car already playing is not stopped.
        if (!CommonAppConfig.getInstance().isCarAnimationOn()) {
            if (carQueue != null && !carQueue.isEmpty()) {
                carQueue.clear();
            }
            return;
        }
        LogUtil.log("LiveCarAnimPresenter", "showCarAnim ");
        showCarEnter(car);
    }

}
