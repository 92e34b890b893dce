/*
 * Lists playable MP4 videos from the device media store. startLoading runs queryVideos on a new
 * thread and passes the list through a handler to the listener; release sets the cancel flag,
 * drops the listener and queued messages and clears the handler, so loads after release deliver
 * nothing. insertVideoRecord separately adds a saved file to the media store.
 */
package com.jalnorex.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.ChooseVideoBean;
import com.jalnorex.common.callback2.ResultCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoLoader {

    private ResultCallback2<List<ChooseVideoBean>> listener;
    private Handler handler;
    private ContentResolver contentResolver;
    /**
     * Volatile because the query thread reads it while release sets it from another thread; once
     * set it is never cleared.
     */
    private volatile boolean cancelled;

    public VideoLoader() {
        contentResolver = CommonAppContext.instance.getContentResolver();
        // Built with no looper argument, so handleMessage runs on the thread that created this
        // loader, which must have a looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A null listener means release already ran, so a late result is dropped.
                if (listener != null && msg != null) {
                    List<ChooseVideoBean> chooseVideoBeans = (List<ChooseVideoBean>) msg.obj;
                    listener.onResult(chooseVideoBeans);


                }
            }
        };

    }


    private List<ChooseVideoBean> queryVideos() {
        List<ChooseVideoBean> chooseVideoBeans = new ArrayList<>();
        //查询的字段
        String[] projection = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED
        };
        Cursor cursor = null;
        try {
            // Sorted newest modified first, and the returned list keeps that order.
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null,
                    null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                // Checking cancelled on each row lets release stop a long scan early; rows read so
                // far are still returned.
                while (!cancelled && cursor.moveToNext()) {
                    String data = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    File file = new File(data);
                    // Skips rows whose file is unreadable or empty, then rows without a positive
                    // duration, then names not ending in lowercase ".mp4".
                    if (!file.canRead() || file.length() == 0) {
                        continue;
                    }
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    if (duration <= 0) {
                        continue;
                    }
                    String videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    if (TextUtils.isEmpty(videoName) || !videoName.endsWith(".mp4")) {
                        continue;
                    }
                    ChooseVideoBean chooseVideoBean = new ChooseVideoBean(1);
                    chooseVideoBean.setVideoFile(file);
                    chooseVideoBean.setDuration(duration);
                    chooseVideoBean.setVideoName(videoName);
                    chooseVideoBean.setDurationString(FormatUtil.formatDuration(duration));
                    chooseVideoBeans.add(chooseVideoBean);
                }
            }
        } catch (Exception e) {
            // A failure during the query is logged and the rows collected so far are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chooseVideoBeans;
    }

    /**
     * 保存视频信息到手机媒体数据库
     *
     * @param context    context
     * @param path       路径
     * @param duration   duration
     */
    public static void insertVideoRecord(Context context, String path, long duration) {
        // Stores the file name, size and path, MP4 type, the given duration and the current time
        // in milliseconds for the date fields; exceptions are printed and not rethrown.
        try {
            File file = new File(path);
            String name = file.getName();
            long dateAdded = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("title", name);
            values.put("_display_name", name);
            values.put("date_modified", dateAdded);
            values.put("date_added", dateAdded);
            values.put("_data", path);
            values.put("_size", file.length());
            values.put("datetaken", dateAdded);
            values.put("mime_type", "video/mp4");
            values.put("duration", duration);
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void startLoading(ResultCallback2<List<ChooseVideoBean>> listener) {
        // A null listener starts no thread; a new listener replaces the previous one, so an
        // earlier load still running reports to the latest.
        if (listener == null) {
            return;
        }
        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If release already ran, the query is skipped.
                if (handler != null) {
                    List<ChooseVideoBean> chooseVideoBeans = queryVideos();
                    Message message = Message.obtain();
                    message.obj = chooseVideoBeans;
                    // release() may have cleared the handler while querying
                    Handler target = handler;
                    if (target != null) {
                        target.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    public void release() {
        cancelled = true;
        listener = null;
        if (handler != null) {
            // Removes any result message still queued so it never reaches handleMessage.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
}
