/*
 * Singleton that runs audio-only mic links in a voice room on the Zego Express engine: it
 * publishes the local user's mic stream and plays every other guest's stream. joinRoom sets up the
 * engine and splits the guest list into the own stream (selfStream) and remote streams. It then
 * queues publishing 400 ms later and remote playback 600 ms later, both through the handler made
 * on the first init. updateGuests later compares a new guest list with remoteStreams and starts or
 * stops playback and publishing to match. The publishing, audioMuted and micOff flags are shared
 * by the mute methods, and both mute flags go back to false when publishing starts or stops.
 */
package com.jalnorex.live;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.PlayerEventListener;
import com.jalnorex.live.callback.PublisherEventListener;
import com.jalnorex.live.views.ZegoStreamManager;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LiveVoiceLinkMicManager {
    /**
     * Created lazily in getInstance and set to null by reset(true), after which the next
     * getInstance builds a new manager with fresh state.
     */
    private static LiveVoiceLinkMicManager instance;
    private VoiceLinkListener volumeListener;
    private ZegoExpressEngine engine;
    /**
     * Last guest list received; null until joinRoom or updateGuests first runs.
     */
    private List<RadioStationGuestBean> guests;
    private String selfUid;
    /**
     * Stream ID of the local user's mic, taken from the guest whose uid equals selfUid;
     * updateGuests empties it when no such guest has a stream.
     */
    private String selfStream;
    /**
     * Stream IDs played for other guests; updateGuests compares new lists with it, and reset stops
     * and removes its entries.
     */
    private List<String> remoteStreams = new ArrayList<>();
    /**
     * True from the delayed startPublishing until stopPublishing; both mute methods do nothing
     * while it is false.
     */
    private boolean publishing;
    /**
     * The queued startPublishing task, kept so a later preparePublishing or stopPublishing can
     * cancel it before it runs.
     */
    private Runnable pendingPublish;
    /**
     * Serves as the first-init marker: while it is null, the player callback and handler have not
     * been set up yet.
     */
    ZegoPlayerConfig playerConfig;
    PlayerEventListener roomCallback;
    PublisherEventListener publishCallback;
    protected Boolean audioMuted;
    /**
     * Set to true only by setMicEnabled(false); while it is true, toggleMicMute cannot unmute.
     */
    protected Boolean micOff;
    /**
     * Made on the first initEngine, on the calling thread's looper; scheduleRemotePlay and
     * preparePublishing skip their delayed work while it is null.
     */
    protected Handler handler;

    public static LiveVoiceLinkMicManager getInstance() {
        if (instance == null) {
            instance = new LiveVoiceLinkMicManager();
        }
        return instance;
    }

    private LiveVoiceLinkMicManager() {
        // Both flags start non-null, because toggleMicMute unboxes them.
        micOff = audioMuted = Boolean.FALSE;
    }

    /**
     * Reuses an existing engine or creates one, and reads the current user id. On the first call
     * it also starts sound-level monitoring and registers the player callback. On later calls it
     * runs reset(false) instead, which stops remote playback, clears guests and stops publishing
     * from any earlier session.
     */
    private void initEngine(Context context) {
        engine = ZegoExpressEngine.getEngine();
        selfUid = CommonAppConfig.getInstance().getUserId();
        if (engine == null) {
            // Zego app id and app sign
            engine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", LiveConfig.isTestEnv, LiveConfig.getScenario(), (Application) context.getApplicationContext(), null);
        }

        if (playerConfig == null) {

            playerConfig = new ZegoPlayerConfig();
            // Sound levels are reported every 2000 ms and arrive in onSoundLevelsUpdated.
            engine.startSoundLevelMonitor(2000);
            roomCallback = new PlayerEventListener() {

                @Override
                public void onRoomStateChanged(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {


                }

                @Override
                public void onSoundLevelsUpdated(HashMap<String, Float> map) {
                    if (volumeListener != null) {
                        volumeListener.onVolumes(map);
                    }

                }


                @Override
                public void onPlayerStateChanged(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {

                }

                @Override
                public void onStreamAdded(String url) {
                    DebugLog.logError("LiveVoiceLinkMicManager=== 拉流 ", url);
                }

                @Override
                public void onStreamRemoved(String streamId) {

                }

                @Override
                public void onVideoSizeChanged(String streamId, int width, int height) {

                }
            };
            // Registered under TYPE_HOT_GIFT, the key reset(true) uses to remove it.
            ZegoStreamManager.getInstance().addPlayHandler(roomCallback, ZegoStreamManager.TYPE_HOT_GIFT);
            handler = new Handler();
        } else {
            reset(false);
        }

    }

    /**
     * Runs from the delayed task in scheduleRemotePlay and skips any entry equal to the own
     * stream.
     */
    private void playRemoteStreams() {
        for (int i = 0; i < remoteStreams.size(); i++) {
            if (!remoteStreams.get(i).equals(selfStream)) startPlaying(remoteStreams.get(i));

        }
    }

    /**
     * Runs from the task queued by preparePublishing. It sets publishing and clears both mute
     * flags before starting, so a mic opened this way always starts unmuted, with the high-quality
     * audio preset.
     */
    private void startPublishing(String url) {
        publishing = true;
        micOff = audioMuted = Boolean.FALSE;
        DebugLog.logError("LiveVoiceLinkMicManager=== 开始推 ", url);
        ZegoAudioConfig audioConfig = new ZegoAudioConfig(ZegoAudioConfigPreset.HIGH_QUALITY);
        engine.setAudioConfig(audioConfig);
        engine.startPublishingStream(url);
        engine.mutePublishStreamAudio(false);
    }

    /**
     * Ignores empty IDs and a missing engine, and passes no player config.
     */
    private void startPlaying(String url) {
        if (engine != null && !TextUtils.isEmpty(url)) {
            DebugLog.logError("LiveVoiceLinkMicManager=== 播放 ", url);
            engine.startPlayingStream(url, null);
        }
    }

    /**
     * Disabling mutes the published audio and sets both flags; enabling unmutes and clears both.
     * It is ignored unless publishing, so a call made during the 400 ms publish delay does not
     * last, because startPublishing clears the flags.
     */
    public void setMicEnabled(boolean enabled) {
        if (publishing) {
            if (!enabled){
                engine.mutePublishStreamAudio(true);
                audioMuted = Boolean.TRUE;
            } else {
                audioMuted = Boolean.FALSE;
                engine.mutePublishStreamAudio(false);
            }
            micOff = !enabled;

        }
    }

    /**
     * Flips the mute state, except that while micOff is true it can only mute. For example, after
     * setMicEnabled(false) both flags are true, so a toggle falls into the else branch and leaves
     * audio muted until setMicEnabled(true).
     */
    public void toggleMicMute() {
        if (publishing) {
            if (!audioMuted) {
                engine.mutePublishStreamAudio(true);
                audioMuted = Boolean.TRUE;
            } else {
                if (!micOff) {
                    engine.mutePublishStreamAudio(false);
                    audioMuted = Boolean.FALSE;
                }
            }
        }
    }

    /**
     * Creates the engine and handler that later calls rely on. It copies the guest list, takes the
     * stream of the guest whose uid matches the user as selfStream and queues publishing for it,
     * and adds each other non-empty stream to remoteStreams. A null or empty list leaves guests
     * empty and schedules no playback.
     */
    public void joinRoom(Context context, List<RadioStationGuestBean> data) {
        initEngine(context);
        guests = new ArrayList<>();
        if (data != null&& data.size()>0) {
            guests.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(guests.get(i).getSelfMicStream())) {
                    if (data.get(i).getUid().equals(selfUid)) {
                        selfStream = guests.get(i).getSelfMicStream();
                        if (!publishing) {
                            preparePublishing(selfStream);
                        }

                    } else {
                        remoteStreams.add(data.get(i).getSelfMicStream());
                    }
                }
            }
            // Playback starts 600 ms later, after the 400 ms publish delay.
            scheduleRemotePlay();
        }
    }

    /**
     * Stops playing the stream and drops each guest whose stream equals it. remoteStreams is left
     * as it is, so the caller removes the ID there, as updateGuests does.
     */
    public void removeGuest(String streamId) {
        if (TextUtils.isEmpty(streamId)) return;
        if(engine!=null){
            engine.stopPlayingStream(streamId);
        }
        for (Iterator<RadioStationGuestBean> it = guests.iterator(); it.hasNext(); ) {
            RadioStationGuestBean item = it.next();
            if (!TextUtils.isEmpty(item.getSelfMicStream()) && item.getSelfMicStream().equals(streamId))
                it.remove();
        }

    }

    /**
     * Stops and removes every non-empty remote stream, clears guests and stops publishing. With
     * destroy true it also unregisters the player callback, drops the listener and clears the
     * singleton.
     */
    public void reset(boolean destroy) {
        boolean existRemote = remoteStreams != null && remoteStreams.size() > 0;

        if (existRemote) {
            for (Iterator<String> it = remoteStreams.iterator(); it.hasNext(); ) {
                String item = it.next();
                if (!TextUtils.isEmpty(item)) {
                    if (engine != null) {
                        engine.stopPlayingStream(item);
                    }
                    it.remove();
                }
            }
        }
        if (guests != null) {
            guests.clear();
        }
        if (destroy) {
            ZegoStreamManager.getInstance().removeHandler(ZegoStreamManager.TYPE_HOT_GIFT);
            volumeListener = null;
            instance = null;
        }
        stopPublishing();
    }

    public void setVolumeListener(VoiceLinkListener listener) {
        volumeListener = listener;
    }

    /**
     * If called before the first initEngine there is no handler, so nothing is scheduled.
     */
    public void scheduleRemotePlay() {
        if (handler != null)
            handler.postDelayed(() -> {
                playRemoteStreams();
            }, 600);
    }

    /**
     * Does nothing while publishing or for an empty ID. Otherwise it records the stream, installs
     * a publisher callback and, if a handler exists, swaps any queued publish task for one that
     * runs 400 ms later. So two calls within 400 ms publish only the second stream.
     */
    public void preparePublishing(String selfStream) {
        if (!publishing && !TextUtils.isEmpty(selfStream)) {
            this.selfStream = selfStream;
            // Voice only: video publishing is muted and the camera disabled before any publish
            // starts.
            engine.mutePublishStreamVideo(true);
            engine.enableCamera(false);
            publishCallback = new PublisherEventListener() {

                @Override
                //推流质量回调
                public void onPublishQualityUpdated(String streamID, ZegoPublishStreamQuality quality) {
                    DebugLog.logError("LiveVoiceLinkMicManager=== 推流 ", streamID);
                    DebugLog.logError("LiveVoiceLinkMicManager=== 推流 ", "level = " + quality.level + "\n" + "videoSendFps = " + (int) quality.videoSendFPS + "\n" +
                            "videoKBPS = " + (int) quality.videoKBPS + "\n" +
                            "audioKBPS = " + (int) quality.audioKBPS + "\n" +
                            "audioSendFPS = " + (int) quality.audioSendFPS + "\n"+
                            "version = "+ AppUpdateHelper.getVersionName()+AppUpdateHelper.getVersionCode());
                }

                @Override
                public void onPublisherStateChanged(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                    DebugLog.logError("linkMic===", "errorCode = " + errorCode + " streamId = " + streamID);
                }

                @Override
                public void onPublishRoomStateChanged(String streamID, ZegoRoomState state, int errorCode, JSONObject extendedData) {

                }

                @Override
                public void onCaptureVolumeChanged(float volume) {
                    DebugLog.logError("LiveVoiceLinkMicManager=== 推流 ", "leve  " + volume + " url" + LiveVoiceLinkMicManager.this.selfStream);
                    // Maps capture volume to 0–5. For example, 3 gives 1, 12 gives 3 and 25 gives
                    // 5. Exactly 20 gives 5.
                    int level = 0;
                    if (volume < 1) {
                        level = 0;
                    } else if (volume < 5) {
                        level = 1;
                    } else if (volume < 10) {
                        level = 2;
                    } else if (volume < 15) {
                        level = 3;
                    } else if (volume < 20) {
                        level = 4;
                    } else {
                        level = 5;
                    }
                    // Reports against the current selfStream field, which updateGuests may have
                    // changed since this callback was installed.
                    if (volumeListener != null) {
                        volumeListener.onLinkQuality(LiveVoiceLinkMicManager.this.selfStream, level);
                    }
                }

                @Override
                public void onPublishChannelChanged(ZegoPublishChannel channel) {

                }
            };
            ZegoStreamManager.getInstance().setCallback(publishCallback);
            if (handler != null) {
                if (pendingPublish != null) handler.removeCallbacks(pendingPublish);
                pendingPublish = () -> startPublishing(selfStream);
                handler.postDelayed(pendingPublish, 400);
            }
        }
    }

    /**
     * Cancels a queued publish first, so a stop during the 400 ms delay keeps publishing from ever
     * starting. Flags, the engine stream and ZegoStreamManager are reset only if a stream is live.
     */
    public void stopPublishing() {
        if (handler != null && pendingPublish != null) {
            handler.removeCallbacks(pendingPublish);
            pendingPublish = null;
        }
        if (publishing) {
            publishing = false;
            micOff = audioMuted = Boolean.FALSE;
            engine.stopPublishingStream();
            ZegoStreamManager.getInstance().reset();
        }

    }

    /**
     * Brings state in line with a new guest list. For example, with remoteStreams [a, b] and other
     * guests' streams [b, c], a is stopped and removed, b is kept, and c is added and played. An
     * empty list stops publishing and calls reset(false).
     */
    public void updateGuests(List<RadioStationGuestBean> newGuests) {
        if (guests == null) guests = new ArrayList<>();
        guests.clear();
        guests.addAll(newGuests);
        // Emptied first, so a list without the user's stream leaves it empty and publishing is
        // stopped below.
        selfStream = "";

        if (guests.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < guests.size(); i++) {
                if (!TextUtils.isEmpty(guests.get(i).getSelfMicStream())) {
                    if (guests.get(i).getUid().equals(selfUid)) {
                        selfStream = guests.get(i).getSelfMicStream();
                    } else {
                        list.add(guests.get(i).getSelfMicStream());

                    }
                }
            }
//自己已下麦或者关麦,manager停止推流
            if (TextUtils.isEmpty(selfStream)) {
                stopPublishing();
            } else if (!TextUtils.isEmpty(selfStream)) {
//                自己开麦,manager开始推流
                if (!audioMuted && !micOff) engine.mutePublishStreamAudio(false);
                if (!publishing) preparePublishing(selfStream);
            }
            // Walks remoteStreams through its iterator so entries can be removed during the loop;
            // list holds the new streams of other guests.
            for (Iterator<String> it = remoteStreams.iterator(); it.hasNext(); ) {
                String uid = it.next();
                if (!list.contains(uid)) {
                    if (uid.equals(selfStream)) {
                        stopPublishing();
                    } else {
                        removeGuest(uid);
                        it.remove();

                    }

                }
            }
            for (int i = 0; i < list.size(); i++) {
                // Skips IDs already in remoteStreams and the own stream.
                if (!remoteStreams.contains(list.get(i)) && !list.get(i).equals(selfStream)) {
                    remoteStreams.add(list.get(i));
                    startPlaying(list.get(i));
                }
            }
        } else {
            if (publishing) {
                stopPublishing();
            }
            reset(false);
        }
    }

    /**
     * onVolumes receives the engine's per-stream sound levels every 2000 ms; onLinkQuality
     * receives the own stream ID with a 0–5 level from capture volume.
     */
    public interface VoiceLinkListener {
        void onVolumes(HashMap<String, Float> map);

        void onLinkQuality(String stream, int level);
    }
}
