/*
 * Posts a high-importance push notification built from a FirebaseEvent's data map, with the
 * sender's avatar as its large icon when one can be had. showAvatarNotification makes sure the
 * "channel_01" channel exists, then gets the avatar from the cache directory or by download. Every
 * path ends in showNotification, directly or through decodeAndShow, so a notification is posted
 * even when the avatar is missing, unreadable or fails to download. showNotification packs the
 * whole data map as JSON into an Intent for NotificationActivity, and setIntentAndNotify posts it
 * under id 234, so each new push replaces the one before.
 */
package com.jalnorex.main.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.R;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FileDownloader;
import com.jalnorex.main.activity.NotificationActivity;
import com.jalnorex.tx_im.event.FirebaseEvent;

import java.io.File;
import java.util.Map;

public class PushNotificationHelper {

    //显示头像通知
    public static void showAvatarNotification(Context context, FirebaseEvent firebaseEvent) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must equal the id used in showNotification; on Android 8.0 and later a notification
        // posted to a channel that doesn't exist is not shown.
        final String CHANNEL_ID = "channel_01";              // The id of the channel.
        final String CHANNEL_NAME = "CHANNEL_NAME";
        final String CHANNEL_DESC = "CHANNEL_DESC";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager != null) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.setDescription(CHANNEL_DESC);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The first value is the delay before vibrating, then on and off times in milliseconds
            // alternate: start at once, vibrate 1000, pause 1000, vibrate 1000, pause 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
            mChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(mChannel);
            DebugLog.logError("push---", "推送创建channel");
        }

        final Map<String, String> data = firebaseEvent.getData();
        String avatar = "";
        // A missing key and an empty value both lead to the notification without icon below.
        if (data.containsKey("avatar")) {
            avatar = data.get("avatar");
        }
        if (TextUtils.isEmpty(avatar)) {
            DebugLog.logError("push---", "没有头像:" + data);
            showNotification(context, data, mNotificationManager, 234, null);
        } else {
            // The cache name is the text after the last slash, e.g. "a/b/u12.png" gives "u12.png";
            // URLs ending in the same segment share one cache file.
            String tName = avatar.substring(avatar.lastIndexOf("/") + 1);
            final String cacheFile = context.getCacheDir() + File.separator + tName;
            final File f = new File(cacheFile);
            // A non-empty cached file is reused without downloading.
            if (f.isFile() && f.exists() && f.length() > 0) {
                DebugLog.logError("push---", "复用已存在头像:" + data);
                decodeAndShow(context, data, mNotificationManager, 234, f);
            } else {
                new FileDownloader().download("avatar_notification", context.getCacheDir(), tName, avatar, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(File t) {
                        DebugLog.logError("push---", "下载主播头像成功:" + t.getAbsolutePath() + ",Thread:" + Thread.currentThread().getName());
                        // An empty or missing download result falls back to the notification
                        // without icon.
                        if (t.isFile() && t.exists() && t.length() > 0) {
                            decodeAndShow(context, data, mNotificationManager, 234, t);
                        } else {
                            showNotification(context, data, mNotificationManager, 234, null);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Deletes any partial file, because the reuse check above accepts any
                        // non-empty file and would otherwise reuse it on later pushes instead of
                        // downloading again.
                        File file = new File(cacheFile);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                        DebugLog.logError("push---", "下载主播头像失败,Thread:" + Thread.currentThread().getName());
                        showNotification(context, data, mNotificationManager, 234, null);
                    }
                });
            }
        }
    }

    //调整图片大小后显示通知
    private static void decodeAndShow(Context context, Map<String, String> data, NotificationManager mNotificationManager, int notificationId, File f) {
        // The target edge is 64dp converted to pixels.
        int size = DensityUtils.dp2px(64);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        int h = options.outHeight;
        int w = options.outWidth;
        // The sample size is the larger integer ratio of image edge to target. For example,
        // 640x480 with a 192px target gives max(3, 2) = 3, which BitmapFactory rounds down to the
        // power of two 2. Images smaller than the target give 0, and a failed bounds decode leaves
        // the sizes at -1, which also gives 0, so both are raised to 1 (no subsampling).
        int b = Math.max(w / size, h / size);
        b = b < 1 ? 1 : b;

        options.inJustDecodeBounds = false;
        options.inSampleSize = b;

        // Returns null when the file can't be decoded, and then the large icon is left out.
        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        if (bitmap != null) {
            showNotification(context, data, mNotificationManager, notificationId, bitmap);
        } else {
            showNotification(context, data, mNotificationManager, notificationId, null);
        }
    }

    //显示通知
    private static void showNotification(Context context, Map<String, String> data, NotificationManager mNotificationManager, int notificationId, Bitmap bitmap) {
        final String CHANNEL_ID = "channel_01";              // The id of the channel.
        // Title and text come from the "Title" and "Notification" keys and are null if absent.
        // Defaults, vibration and priority apply below Android 8.0; from 8.0 on, the channel's
        // settings govern.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(data.get("Title"))
                        .setVibrate(new long[]{0, 500, 1000})
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setContentText(data.get("Notification"));
        if (bitmap != null) {
            mBuilder.setLargeIcon(bitmap);
        }
        // NotificationActivity receives the entire data map as a JSON string under the "params"
        // extra.
        Intent intent = new Intent(context, NotificationActivity.class);
        Bundle bun = new Bundle();
        String params = JSON.toJSONString(data);
        bun.putString("params", params);
        intent.putExtras(bun);
        setIntentAndNotify(context, intent, mBuilder, mNotificationManager, notificationId, true);
        DebugLog.logError("push---", "显示notification:" + ",Thread:" + Thread.currentThread().getName());
    }

    /**
     * Attaches a PendingIntent for the given Intent and posts the built notification. Request code
     * 1 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and overwrites its
     * extras, so any earlier notification from this method still showing opens with the latest
     * data.
     */
    public static void setIntentAndNotify(Context mContext, Intent intent, NotificationCompat.Builder mBuilder, NotificationManager mNotificationManager, int notificationId, boolean notify) {
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            mBuilder.setContentIntent(pendingIntent);
            mNotificationManager.notify(notificationId, mBuilder.build());
        }
    }

}
