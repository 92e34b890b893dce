/*
 * Streams an HTTP body into a temporary file on OkHttp's worker thread, then renames it to the
 * final name. Every callback is posted to the main looper, so listeners may touch views. Progress
 * is posted only when the percent changes, and only when the server sends a length. Any failure
 * removes the partial file and ends in onError.
 */
package com.jalnorex.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url into dir/fileName (written to a ".tmp" file first, renamed when complete) and
 * reports progress in percent, the finished file or the error on the main thread.
 */
public class FileDownloader {

    /**
     * One client shared by every downloader, with a 15 s connect timeout and a 30 s read timeout.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest call. If download runs twice on one instance, cancel reaches only the
     * second.
     */
    private Call call;

    public abstract static class DownloadCallback {
        public void onProgress(int progress) {
        }

        /**
         * By default onSuccess forwards to onComplete, so a subclass may override either one.
         * Overriding onSuccess without calling super skips onComplete.
         */
        public void onSuccess(File file) {
            onComplete(file);
        }

        public void onComplete(File file) {
        }

        public void onError(Throwable e) {
        }
    }

    public void download(String tag, String dir, String fileName, String url, DownloadCallback callback) {
        download(tag, new File(dir), fileName, url, callback);
    }

    public void download(String tag, File dir, String fileName, String url, final DownloadCallback callback) {
        // The result of mkdirs is not checked. If the folder cannot be made, opening the temp file
        // fails and the error reaches onError.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File target = new File(dir, fileName);
        final File temp = new File(dir, fileName + ".tmp");
        call = CLIENT.newCall(new Request.Builder().url(url).tag(tag).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the body on success and on every exception.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // contentLength is -1 when unknown; then total > 0 is false and no progress is
                    // posted.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Example: 4,096 of 8,192 bytes gives 50. The product is a long,
                                // so large files don't overflow. Repeated percents are skipped, so
                                // there are at most 101 posts.
                                final int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    mainHandler.post(() -> {
                                        if (callback != null) callback.onProgress(percent);
                                    });
                                }
                            }
                        }
                    }
                    // An existing file at the target name is removed first, so the rename replaces
                    // it.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot move " + temp + " to " + target);
                    }
                    mainHandler.post(() -> {
                        if (callback != null) callback.onSuccess(target);
                    });
                } catch (Exception e) {
                    // Reached for HTTP errors, write errors, failed renames and cancellation
                    // during reading. The partial temp file is deleted before onError.
                    temp.delete();
                    fail(callback, e);
                }
            }
        });
    }

    private void fail(DownloadCallback callback, Throwable e) {
        mainHandler.post(() -> {
            if (callback != null) callback.onError(e);
        });
    }

    /**
     * A cancelled call also ends in onError, through onFailure or a read error.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
