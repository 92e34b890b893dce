/*
 * Plays audio from URLs through a lazily created AudioPlayer2 and caches each file in
 * CommonAppConfig.musicDir. playUrl plays a cached copy at once or first downloads it with
 * FileDownloader. Both paths go through playFile and then call onPlay. pause, resume, stop and
 * release pass through to the current player.
 */
package com.jalnorex.common.utils;

import android.content.Context;

import com.jalnorex.common.CommonAppConfig;

import java.io.File;

public class VoiceUtils {

    private AudioPlayer2 player;
    private Context context;
    private String TAG = "VoiceUtils";
    private FileDownloader downloader;

    public VoiceUtils(Context context) {
        this.context = context;
    }

    private void playFile(File voiceFile, PlayCallback callback) {
        if (voiceFile == null) {
            return;
        }
        // Created on first use, and again after release has dropped the old instance.
        if (player == null) {
            player = new AudioPlayer2(context);
        }
        // Each play's own callback hears its end, not the first play's.
        player.setPlaybackListener(new AudioPlayer2.PlaybackListener() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.playEnd();
                }
            }
        });
        player.play(voiceFile.getAbsolutePath());
    }

    public void pause() {
        if (null != player) {
            player.pause();
        }
    }

    public void release() {
        if (null != player) {
            player.release();
        }
        player = null;
    }

    public void resume() {
        if (null != player) {
            player.resume();
        }
    }

    public interface PlayCallback {
        void playEnd();

        void onPlay();
    }

    public void playUrl(String url, PlayCallback callback) {
        File musicFile = new File(CommonAppConfig.musicDir);
        // The cache directory is created on first use if it is missing.
        if (!musicFile.exists()) {
            musicFile.mkdirs();
        }
        // cached files are named by the MD5 of their URL
        String name = Md5Util.md5(url);
        File file = new File(musicFile, name);
        if (file.exists()) {
            playFile(file, callback);
            // onPlay runs right after play returns, not when audio starts, because AudioPlayer2
            // starts playback in its prepared listener.
            if (callback != null) {
                callback.onPlay();
            }
        } else {
            if (downloader == null) {
                downloader = new FileDownloader();
            }
            // A single downloader is reused. It is given the cache directory and the hashed name,
            // which is the file the cached branch looks for on later calls.
            downloader.download("downloadMusic", musicFile, name, url, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    DebugLog.logError(TAG, "progress = " + progress);
                }

                @Override
                public void onSuccess(File voiceFile) {
                    playFile(voiceFile, callback);
                    if (callback != null) {
                        callback.onPlay();
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed download is only logged; the callback gets neither playEnd nor
                    // onPlay.
                    DebugLog.logError(TAG, throwable.toString());
                }
            });
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

}
