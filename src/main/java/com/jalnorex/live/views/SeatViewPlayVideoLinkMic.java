/*
 * Shows another guest's video seat by playing that guest's stream through the Zego engine.
 * setEngineConfig builds the canvas and player config, then registers a play listener under
 * streamId with ZegoStreamManager. setPreviewEnabled starts playback, pulling through a CDN when
 * enabled is false. The avatar background stays visible until the engine reports this streamId as
 * added. onSeatReady stops playback and unregisters the handler.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.PlayerEventListener;

import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class SeatViewPlayVideoLinkMic extends AbsSeatViewVideoLinkMic {

    private ZegoPlayerConfig playerConfig;
    private PlayerEventListener streamListener;
    /**
     * Rebuilt on each setPreviewEnabled(false) call and attached to playerConfig for that
     * playback.
     */
    ZegoCDNConfig cdnConfig;

    public SeatViewPlayVideoLinkMic(Context context) {
        super(context);
    }

    public SeatViewPlayVideoLinkMic(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatViewPlayVideoLinkMic(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onSeatReady() {
        if (zegoEngine != null) {
            zegoEngine.stopPlayingStream(streamId);
            // Dropping the listener reference and removing the handler below stops sound and
            // stream events for this seat.
            streamListener=null;
        }
        ZegoStreamManager.getInstance().removeHandler(streamId);
    }

    @Override
    void setPreviewEnabled(boolean enabled) {
        // With preview disabled, the stream is pulled from the configured pull URL plus streamId,
        // with an empty auth parameter.
        if (!enabled) {
            // Pull the stream through the CDN
            cdnConfig = new ZegoCDNConfig();
            cdnConfig.authParam = "";
            cdnConfig.url = CommonAppConfig.getInstance().getPullUrl() + streamId;
            if (playerConfig == null) {
                // Builds playerConfig, the canvas and the listener on demand. micCount is not used
                // by this class's setEngineConfig.
                setEngineConfig(0);
            }
            playerConfig.cdnConfig = cdnConfig;
        }
        // The avatar cover stays up until onStreamAdded reports this stream.
        avatarBgView.setVisibility(VISIBLE);
        if (zegoEngine != null) {
            DebugLog.log("=== 嘉宾开始拉流 "+streamId);
            zegoEngine.startPlayingStream(streamId, previewCanvas, playerConfig);
        }
    }

    @Override
    public void setData(RadioStationGuestBean bean) {
        super.setData(bean);
        // Only the local user's own seat gets a mic-switch click handler. On other guests' seats,
        // clicks are cleared.
        if (bean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
            micSwitchView.setOnClickListener(clickListener);
        } else {
            micSwitchView.setOnClickListener(null);
        }
    }

    void updateSpeakingAnimation(float volume) {
        if (!voiceOn) {
            return;
        }
        if (volumeView != null) {
            // The threshold is 10: a level of 25 starts the animation if it is not already
            // running, and a level of 5 rewinds it to frame 0 and stops it.
            if (volume > 10) {
                if (!volumeView.isAnimating()) {
                    volumeView.setAnimation("speaking.json");
                    volumeView.playAnimation();
                }
            } else {
                if (volumeView.isAnimating()) {
                    volumeView.setProgress(0);
                    volumeView.cancelAnimation();
                }
            }
        }
    }

    @Override
    void setEngineConfig(int micCount) {
        // Engine-wide setting that affects every played stream, not only this seat's. zegoEngine
        // must be non-null here because there is no check.
        zegoEngine.setAllPlayStreamVolume(100);
        previewCanvas = new ZegoCanvas(cameraSurface);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        playerConfig = new ZegoPlayerConfig();
        streamListener =new PlayerEventListener() {
            @Override
            public void onPlayerStateChanged(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {

            }

            @Override
            public void onRoomStateChanged(String s, ZegoRoomState zegoRoomState, int i, JSONObject jsonObject) {

            }

            @Override
            public void onStreamAdded(String addedStreamId) {
                // Other streams added to the room leave this seat's avatar cover alone.
                if (addedStreamId.equals(streamId)) {
                    avatarBgView.setVisibility(GONE);
                }
            }

            @Override
            public void onStreamRemoved(String s) {

            }

            @Override
            public void onSoundLevelsUpdated(HashMap<String, Float> hashMap) {
                // Levels arrive for all streams. Only this seat's entry is used, and a missing or
                // null level is skipped.
                if (voiceOn && hashMap != null && hashMap.containsKey(streamId)) {
                    Float value = hashMap.get(streamId);
                    if (volumeView != null && value != null) {
                        updateSpeakingAnimation(value);
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(String s, int i, int i1) {

            }
        };
        // The handler is keyed by streamId, which is how onSeatReady removes it later.
        ZegoStreamManager.getInstance().addPlayHandler(streamListener,streamId);
    }
}
