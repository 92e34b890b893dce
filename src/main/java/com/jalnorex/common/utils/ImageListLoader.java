/*
 * Queries MediaStore once per startLoading on a new thread. It keeps images with a positive size,
 * newest modified first, as content uris. The list is posted to the main thread. The volatile
 * cancelled flag lets release stop the cursor loop and suppress delivery. After release, the
 * loader delivers no further results.
 */
package com.jalnorex.common.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.ChooseImageBean;
import com.jalnorex.common.callback2.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans MediaStore for images, newest first, on a worker thread and hands the list to the
 * listener on the main thread. release() stops a running scan and drops its result.
 */
public class ImageListLoader {

    private ResultCallback2<List<ChooseImageBean>> listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because release writes it on the main thread while the worker's loop reads it.
     */
    private volatile boolean cancelled;

    private List<ChooseImageBean> queryImages() {
        List<ChooseImageBean> list = new ArrayList<>();
        ContentResolver resolver = CommonAppContext.instance.getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                // Checking cancelled on each row stops a long scan soon after release. The rows
                // read so far are still returned, but delivery is suppressed.
                while (!cancelled && cursor.moveToNext()) {
                    if (cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)) <= 0) {
                        continue;
                    }
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    list.add(new ChooseImageBean(1, uri));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public void startLoading(ResultCallback2<List<ChooseImageBean>> listener) {
        if (listener == null) {
            return;
        }
        this.listener = listener;
        // Each call starts its own thread. Two calls run two scans, and both results go to the
        // most recently set listener.
        new Thread(() -> {
            final List<ChooseImageBean> list = queryImages();
            handler.post(() -> {
                // Both checks run on the main thread when the post executes. After release, the
                // cancelled flag blocks delivery even when the post has already been queued.
                if (!cancelled && ImageListLoader.this.listener != null) {
                    ImageListLoader.this.listener.onResult(list);
                }
            });
        }).start();
    }

    public void release() {
        // The flag is never reset, so later startLoading calls scan but deliver nothing.
        cancelled = true;
        listener = null;
        // Removes result posts that are queued but not yet run.
        handler.removeCallbacksAndMessages(null);
    }
}
