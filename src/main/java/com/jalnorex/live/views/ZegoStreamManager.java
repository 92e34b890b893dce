/*
 * Process-wide singleton that owns one IZegoEventHandler and fans ZegoExpress engine events out to
 * player listeners, kept one per type key, and to a single publisher callback. attachPlayHandler
 * and attachEngineCallback install the shared handler on an engine, while addPlayHandler only
 * stores a listener and builds the handler lazily if it is absent. Play or publish quality that
 * turns poor schedules one log upload 30 seconds later, and the upload is cancelled if quality
 * recovers first. Stream errors are uploaded right away. Uploads run on a main-looper Handler
 * created together with the event handler, and release drops all of this so the next add or attach
 * call rebuilds it.
 */
package com.jalnorex.live.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.callback.PlayerEventListener;
import com.jalnorex.live.callback.PublisherEventListener;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;

import java.util.HashMap;
import java.util.Map;

/**
 * 即构推拉流事件统一管理
 */
public class ZegoStreamManager {

    /**
     * Created lazily on the first getInstance call.
     */
    static ZegoStreamManager instance;
    public static String TYPE_NORMAL = "normal";                        // 普通直播
    public static String TYPE_LINK_MIC = "link_mic";                    // 主播连麦
    public static String TYPE_LITTLE_WINDOW = "little_window";          // 小窗
    public static String TYPE_HOT_GIFT = "hot_gift";                    // 礼物

    /**
     * One listener per type key; adding the same type again replaces the earlier listener.
     */
    private HashMap<String, PlayerEventListener> handlers;
    PublisherEventListener callback;
    /**
     * A stream whose id appears inside this value is left out of quality summaries and quality
     * logs when the value also contains a hyphen.
     */
    private String excludeStreamId = "";
    private IZegoEventHandler eventHandler;

    private Handler handler;
    /**
     * True while a delayed quality log is queued. Play and publish logs share it, so only one of
     * them can be waiting at a time.
     */
    private boolean logPending = false;

    private ZegoStreamManager() {

    }

    public static ZegoStreamManager getInstance() {
        if (instance == null) {
            instance = new ZegoStreamManager();
        }
        return instance;
    }

    /**
     * Returns early while handler is null, which is before initEventHandler and after release.
     */
    private void sendPlayQualityLog(String roomId, ZegoPlayStreamQuality zegoPlayStreamQuality, String pullMethodType, boolean useZego) {

        if (handler == null) return;

        // Poor means a level value above 2, fewer than 8 received frames per second, or under 400
        // kbps. Example: 6 fps at 900 kbps queues a log, and a later sample at level 2 or below
        // with at least 8 fps and at least 400 kbps removes it before the 30 seconds pass. Only
        // the first poor sample's numbers are sent.
        if (zegoPlayStreamQuality.level.value() > 2 || zegoPlayStreamQuality.videoRecvFPS < 8 || zegoPlayStreamQuality.videoKBPS < 400) {
            if (!logPending) {
                Message msg = Message.obtain();
                msg.what = 0;
                Map<String, Object> map = new HashMap<>();
                map.put("Quality", zegoPlayStreamQuality.level.value());
                map.put("FPS", zegoPlayStreamQuality.videoRecvFPS);
                map.put("Bitrate", zegoPlayStreamQuality.videoKBPS);
                map.put("roomId", roomId);
                map.put("type", 2);
                map.put("logType", pullMethodType);
                JSONObject json = new JSONObject(map);
                msg.obj = json.toString();
                handler.sendMessageDelayed(msg, 30000);
                logPending = true;
            }
        } else {
            logPending = false;
            // what 0 is also used by publish quality logs and publisher error reports, so this
            // removes any of those still queued as well.
            handler.removeMessages(0);
        }
    }

    private void sendPublishQualityLog(String streamId, ZegoPublishStreamQuality zegoPublishStreamQuality, String publishMethodType, boolean useZego) {

        if (handler == null) return;

        // Same thresholds as the play check, but applied to capture frame rate, while the logged
        // FPS is the send frame rate. The stream id goes under the "roomId" key, and type 1 marks
        // a publish log.
        if (zegoPublishStreamQuality.level.value() > 2 || zegoPublishStreamQuality.videoCaptureFPS < 8 || zegoPublishStreamQuality.videoKBPS < 400) {
            if (!logPending) {
                Message msg = Message.obtain();
                msg.what = 0;
                Map<String, Object> map = new HashMap<>();
                map.put("Quality", zegoPublishStreamQuality.level.value());
                map.put("FPS", zegoPublishStreamQuality.videoSendFPS);
                map.put("Bitrate", zegoPublishStreamQuality.videoKBPS);
                map.put("roomId", streamId);
                map.put("type", 1);
                map.put("logType", publishMethodType);
                JSONObject json = new JSONObject(map);
                msg.obj = json.toString();
                handler.sendMessageDelayed(msg, 30000);
                logPending = true;
            }
        } else {
            logPending = false;
            if (handler != null) {
                handler.removeMessages(0);
            }
        }
    }

    /**
     * Only stores the listener. Building the event handler here does not attach it to an engine;
     * attachPlayHandler or attachEngineCallback does that.
     */
    public void addPlayHandler(PlayerEventListener listener, String type) {
        if (eventHandler == null) {
            initEventHandler();
        }
        if(handlers == null){
            handlers = new HashMap<>();
        }
        DebugLog.logError("ZgPushAndPullHandlerManager", "addPlayHandler type: " + type);
        handlers.put(type, listener);
    }

    public void attachPlayHandler(ZegoExpressEngine engine, PlayerEventListener listener, String type) {
        if (eventHandler == null) {
            initEventHandler();
        }
        engine.setEventHandler(null);
        engine.setEventHandler(eventHandler);
        addPlayHandler(listener, type);
    }

    /**
     * Builds the shared event handler and the main-looper Handler that uploads logs. Until this
     * runs both are null, and the quality log methods do nothing.
     */
    public void initEventHandler() {
        eventHandler = new IZegoEventHandler() {
            @Override
            public void onCapturedSoundLevelUpdate(float soundLevel) {
                super.onCapturedSoundLevelUpdate(soundLevel);
                if (callback != null) {
                    callback.onCaptureVolumeChanged(soundLevel);
                }
            }

            @Override
            public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                // 拉流质量状态更新
                super.onPlayerQualityUpdate(streamID, zegoPlayStreamQuality);
                // A stream is skipped only when the exclude value is non-empty, contains the
                // stream id as a substring and contains "-". For example, the value "a-b" skips
                // both stream "a" and stream "b".
                if (!TextUtils.isEmpty(excludeStreamId) && excludeStreamId.contains(streamID) && excludeStreamId.contains("-")) {
                    return;
                }
                String summary = "level = " + zegoPlayStreamQuality.level + "\n" +
                        "videoRenderFPS = " + (int) zegoPlayStreamQuality.videoRenderFPS + "\n" +
                        "videoSendFps = " + (int) zegoPlayStreamQuality.videoRecvFPS + "\n" +
                        "videoKBPS = " + (int) zegoPlayStreamQuality.videoKBPS + "\n" +
                        "version = " + AppUpdateHelper.getVersionName() + AppUpdateHelper.getVersionCode();
                // The text summary of the latest sample is stored in CommonAppConfig, and each new
                // update overwrites it.
                CommonAppConfig.getInstance().setRoomId(summary);
                sendPlayQualityLog(streamID, zegoPlayStreamQuality, "1", true);
            }

            @Override
            public void onPlayerRecvAudioFirstFrame(String streamID) {
                super.onPlayerRecvAudioFirstFrame(streamID);
                // Every registered listener gets this first-audio-frame event through
                // onStreamRemoved.
                if (handlers != null && handlers.size() > 0) {
                    for (String type : handlers.keySet()) {
                        PlayerEventListener listener = handlers.get(type);
                        if (listener != null) {
                            listener.onStreamRemoved(streamID);
                        }
                    }
                }
            }

            @Override
            public void onPlayerRenderVideoFirstFrame(String streamID) {
                // Every registered listener gets the first rendered video frame through
                // onStreamAdded; the hot-gift view uses it to hide its avatar.
                super.onPlayerRecvVideoFirstFrame(streamID);
                if (handlers != null && handlers.size() > 0) {
                    for (String type : handlers.keySet()) {
                        PlayerEventListener listener = handlers.get(type);
                        if (listener != null) {
                            listener.onStreamAdded(streamID);
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, org.json.JSONObject extendedData) {
                super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
                // 拉流状态更新
                DebugLog.logError("ZgPushAndPullHandlerManager", "errorCode = " + errorCode);
                if (handlers != null && handlers.size() > 0) {
                    for (String type : handlers.keySet()) {
                        PlayerEventListener listener = handlers.get(type);
                        if (listener != null) {
                            listener.onPlayerStateChanged(streamID, state, errorCode, extendedData);
                        }
                    }
                }
                // Any nonzero error code other than the one listed is logged immediately with what
                // 1 and type 2, after the listeners have already been told.
                if(errorCode != 0 && errorCode != 1004020){
                    if (handler != null) {
                        int value = state.value();
                        Message message = Message.obtain();
                        message.what = 1;
                        Map<String, Object> map = new HashMap<>();
                        map.put("method", "onPlayerStateUpdate()");
                        map.put("roomId", streamID);
                        map.put("state", value);
                        map.put("errorCode", errorCode);
                        map.put("type", 2);
                        JSONObject json = new JSONObject(map);
                        message.obj = json.toString();
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
                if (handlers != null && handlers.size() > 0) {
                    for (String type : handlers.keySet()) {
                        PlayerEventListener listener = handlers.get(type);
                        if (listener != null) {
                            listener.onVideoSizeChanged(streamID, width, height);
                        }
                    }
                }
            }

            @Override
            public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
                super.onPublisherCapturedVideoFirstFrame(channel);
                if (callback != null) {
                    callback.onPublishChannelChanged(channel);

                }
            }

            @Override
            public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPublishStreamQuality) {
                // 推流质量状态更新
                super.onPublisherQualityUpdate(streamID, zegoPublishStreamQuality);
                // The publisher callback gets every quality sample, including those for excluded
                // streams; only the summary and log are skipped.
                if (callback != null) {
                    callback.onPublishQualityUpdated(streamID, zegoPublishStreamQuality);
                }
                if (!TextUtils.isEmpty(excludeStreamId) && excludeStreamId.contains(streamID) && excludeStreamId.contains("-")) {
                    return;
                }
                String summary = "level = " + zegoPublishStreamQuality.level + "\n" +
                      "videoEncodeFPS = " + (int) zegoPublishStreamQuality.videoEncodeFPS + "\n" +
                      "videoSendFps = " + (int) zegoPublishStreamQuality.videoSendFPS + "\n" +
                      "videoKBPS = " + (int) zegoPublishStreamQuality.videoKBPS + "\n" +
                      "version = " + AppUpdateHelper.getVersionName() + AppUpdateHelper.getVersionCode();
                sendPublishQualityLog(streamID, zegoPublishStreamQuality, "1", true);
                CommonAppConfig.getInstance().setRoomId(summary);
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, org.json.JSONObject extendedData) {
                super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
                // An error with a live Handler is logged and not passed to the callback. The
                // callback sees the state when there is no error, when the code is the listed one,
                // or when the Handler has been released.
                if(errorCode != 0 && errorCode != 1004020 && handler != null){
                    int value = state.value();
                    Message message = Message.obtain();
                    message.what = 0;
                    Map<String, Object> map = new HashMap<>();
                    map.put("method", "onPublisherStateUpdate()");
                    map.put("roomId", streamID);
                    map.put("state", value);
                    map.put("errorCode", errorCode);
                    map.put("type", 1);
                    JSONObject json = new JSONObject(map);
                    message.obj = json.toString();
                    handler.sendMessage(message);
                } else if (callback != null) {
                    callback.onPublisherStateChanged(streamID, state, errorCode, extendedData);
                }
            }

            @Override
            public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
                super.onRemoteSoundLevelUpdate(soundLevels);
                 if (handlers != null && handlers.size() > 0) {
                     for (String type : handlers.keySet()) {
                         PlayerEventListener listener = handlers.get(type);
                         if (listener != null) {
                             listener.onSoundLevelsUpdated(soundLevels);
                         }
                     }
                 }
            }

            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, org.json.JSONObject extendedData) {
                // Room state goes to the publisher callback when one is set and otherwise to each
                // player listener, never to both.
                if (callback != null) {
                    callback.onPublishRoomStateChanged(roomID, state, errorCode, extendedData);
                }else if (handlers != null && handlers.size() > 0) {
                    for (String type : handlers.keySet()) {
                        PlayerEventListener listener = handlers.get(type);
                        if (listener != null) {
                            listener.onRoomStateChanged(roomID, state, errorCode, extendedData);
                        }
                    }
                }
            }
        };
        // Runs on the main thread. For what 0 or 1 it parses the queued JSON, clears logPending
        // and sends the log record. Returning false lets the Handler's own handleMessage run after
        // this.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                DebugLog.log("LivePlayZgViewHolder--release---:" + msg.obj);
                if (msg.what == 0 || msg.what == 1) {
                    String json = (String) msg.obj;
                    JSONObject jsonObject = JSON.parseObject(json);
                    String roomId = jsonObject.getString("roomId");
                    String remarks = jsonObject.getString("logType");
                    // Error reports carry no logType, so they are sent with remarks "1".
                    if (TextUtils.isEmpty(remarks)) {
                        remarks = "1";
                    }
                    // Every message built in this class puts an int type, 1 for publishing and 2
                    // for playing, so unboxing it here has a value.
                    int type = jsonObject.getInteger("type");
                    logPending = false;
                    CommonHttpUtil.sendLogRecord(type, roomId, json,remarks);
                }
                return false;
            }
        });
    }

    /**
     * After this, handler is null, so quality and error logging stop until a later add or attach
     * call rebuilds everything.
     */
    public void release(){
        DebugLog.logError("ZgPushAndPullHandlerManager", "handler release");
        eventHandler = null;
        callback = null;
        if(handlers != null){
            handlers.clear();
            CommonHttpUtil.cancel("1");
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        logPending = false;

    }

    public void removeHandler(String type){
        DebugLog.logError("ZgPushAndPullHandlerManager", "removeHandler type: " + type);
        if(TextUtils.isEmpty(type)){
            return;
        }
        if(this.handlers != null){
            handlers.remove(type);
        }
    }

    /**
     * Clears only the publisher callback and the exclusion value; player listeners and the event
     * handler stay in place.
     */
    public void reset(){
        this.callback = null;
        excludeStreamId = "";
    }

    public void setExcludeStreamId(String excludeStreamId) {
        this.excludeStreamId = excludeStreamId;
    }

    public void setCallback(PublisherEventListener callback) {
        this.callback = callback;
    }

    /**
     * Installs the shared handler on the engine, then replaces any earlier publisher callback with
     * this one.
     */
    public void attachEngineCallback(ZegoExpressEngine engine, PublisherEventListener callback){
        if (eventHandler == null) {
            initEventHandler();
        }
        engine.setEventHandler(null);
        engine.setEventHandler(eventHandler);
        this.callback = callback;
    }
}
