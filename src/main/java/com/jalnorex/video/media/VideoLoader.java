/*
 * Scans the device media store for MP4 videos on a background thread and delivers the list to a
 * callback through a Handler. It also offers static helpers that copy a file into a stream and
 * register a video file with the media store. loadVideos stores the callback, runs queryVideos on
 * a new thread and posts the result as a Message, and handleMessage hands it to the listener.
 * cancel sets the flag that queryVideos checks between rows, drops the listener, and clears and
 * nulls the handler, so a running scan's result is not delivered. The two insert helpers build the
 * same ContentValues; only insertVideoAndScan also copies file content and broadcasts a scan
 * request.
 */
package com.jalnorex.video.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.video.bean.VideoChooseBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频扫描实现
 */
public class VideoLoader {

    /**
     * Set by loadVideos and cleared by cancel. It is read in handleMessage on the handler's
     * thread.
     */
    private ResultCallback2<List<VideoChooseBean>> listener;
    private ContentResolver contentResolver;
    /**
     * Only cancel sets this, and nothing resets it, so any later scan by this instance stops
     * before its first row.
     */
    private boolean cancelled;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null && msg != null) {
                listener.onResult((List<VideoChooseBean>) msg.obj);
            }
        }
    };

    /**
     * CommonAppContext.instance must already be set when a VideoLoader is constructed.
     */
    public VideoLoader() {
        contentResolver = CommonAppContext.instance.getContentResolver();
    }

    /**
     * 将文件内容复制到输出流
     *
     * @param oldPath  源文件路径
     * @param ops      输出流
     * @return 返回是否复制成功
     */
    public static boolean copyFile(String oldPath, OutputStream ops) {
        int byteread = 0; // 读取的字节数
        DebugLog.logError("saveVideoInfo", "oldPath = " + oldPath);
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                try {
                    byte[] buffer = new byte[1444];
                    // Only byteread bytes are written each pass, so a short final read does not
                    // write stale bytes left in the buffer.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        ops.write(buffer, 0, byteread);
                    }
                } finally {
                    inStream.close();
                }
                ops.close();
                return true;
            } else {
                DebugLog.logError("saveVideoInfo", String.format("文件(%s)不存在。", oldPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //查询视频列表
    private List<VideoChooseBean> queryVideos() {
        // A row is kept only if the file on disk is non-empty, the stored duration is positive and
        // the display name ends in lowercase ".mp4". For example, "clip.MP4" is skipped.
        List<VideoChooseBean> list = new ArrayList<>();
        // 扫描视频库
        String[] proj = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DURATION};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
            if (cursor != null) {
                // cancelled is checked before each row, so cancel ends the scan early with the
                // rows collected so far.
                while (!cancelled && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    //除去大小为0的文件
                    File file = new File(path);
                    // File.length() also returns 0 for a missing file, so rows pointing at deleted
                    // files are dropped here too.
                    if (file.length() == 0) continue;
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    if (duration <= 0) {
                        continue;
                    }
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(displayName) && displayName.endsWith(".mp4")) {
                        VideoChooseBean bean = new VideoChooseBean();
                        bean.setVideoPath(path);
                        bean.setDuration(duration);
                        bean.setVideoName(displayName);
                        long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        // The content Uri is built from the row id, not from the file path.
                        Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                        bean.setUri(videoUri);
                        bean.setDurationString(FormatUtil.formatDuration(duration));
                        list.add(bean);
                    }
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

    /**
     * A null callback returns without starting a scan. Each call starts a new thread and replaces
     * the stored listener, so every running scan reports to the latest callback.
     */
    public void loadVideos(ResultCallback2<List<VideoChooseBean>> callback) {
        if (callback == null) {
            return;
        }
        listener = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The handler is read once. If cancel has already set it to null, the query is
                // skipped entirely.
                Handler h = handler;
                if (h != null) {
                    List<VideoChooseBean> list = queryVideos();
                    Message msg = Message.obtain();
                    msg.obj = list;
                    h.sendMessage(msg);
                }
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
        listener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * 插入视频到媒体库，不发送扫描广播
     *
     * @param context  参数
     * @param filePath 文件路径
     */
    public static void insertVideo(Context context, String filePath, long duration) {
        try {
            File file = new File(filePath);
            String fileName = file.getName();
            long rightNow = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, rightNow);
            values.put(MediaStore.Video.VideoColumns.DATE_ADDED, rightNow);
            values.put(MediaStore.Video.VideoColumns.DATA, filePath);
            values.put(MediaStore.Video.VideoColumns.SIZE, file.length());
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, rightNow);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DURATION, duration);
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入视频到媒体库并扫描
     *
     * @param context  参数
     * @param filePath 文件路径
     */
    public static boolean insertVideoAndScan(Context context, String filePath) {
        try {
            File file = new File(filePath);
            // A missing file is only logged. The row is still inserted, with size 0 because
            // File.length() returns 0 for a missing file.
            if (!file.exists()) {
                DebugLog.logError("saveVideoInfo", "not exists");
            }
            DebugLog.logError("saveVideoInfo", "=====  " + file.length());
            String fileName = file.getName();
            long rightNow = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, rightNow);
            values.put(MediaStore.Video.VideoColumns.DATE_ADDED, rightNow);
            values.put(MediaStore.Video.VideoColumns.DATA, filePath);
            values.put(MediaStore.Video.VideoColumns.SIZE, file.length());
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, rightNow);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            Uri insertUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // Android Q 及以上将文件内容写入新插入的 Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                try (OutputStream os = context.getContentResolver().openOutputStream(insertUri)) {
                    // The boolean from copyFile is not checked here, so the broadcast and the true
                    // result follow either way.
                    copyFile(filePath, os);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The scan request carries the inserted content Uri rather than a file Uri.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri);
            context.sendBroadcast(scanIntent);
            return true;
        } catch (Exception e) {
            DebugLog.logError("saveVideoInfo", e.toString());
            return false;
        }
    }

}
