/*
 * Shows the local guest's own video seat and publishes camera and mic through the Zego engine.
 * setEngineConfig sets the canvas, encoder and video size by seat count, and installs a publisher
 * listener as ZegoStreamManager's callback. setPreviewEnabled starts preview and publishing under
 * streamId. When the engine reports PUBLISHING, the stream is relayed to CDN URLs. onSeatReady
 * unwinds all of this and resets the stream manager. Mic and video state changes are forwarded to
 * the engine's publish mute calls.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.PublisherEventListener;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import org.json.JSONObject;

public class SeatViewPushVideoLinkMic extends AbsSeatViewVideoLinkMic {
    /**
     * Kept as a field so the listener instance stays referenced after it is handed to
     * ZegoStreamManager.
     */
    private PublisherEventListener publishListener;

    public SeatViewPushVideoLinkMic(Context context) {
        super(context);
    }

    public SeatViewPushVideoLinkMic(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatViewPushVideoLinkMic(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onSeatReady() {
        if (volumeView != null) {
            volumeView.cancelAnimation();
        }
        if (zegoEngine != null) {
            // Mute flags are cleared before stopping, which leaves the engine unmuted for the next
            // publish. CDN relays are removed before publishing stops.
            zegoEngine.mutePublishStreamAudio(false);
            removeCdnUrls();
            zegoEngine.mutePublishStreamVideo(false);
            zegoEngine.stopPreview();
            zegoEngine.stopPublishingStream();
        }
        ZegoStreamManager.getInstance().reset();
    }

    @Override
    void setPreviewEnabled(boolean enabled) {
        // Both values of enabled start local preview and publish under streamId.
        if (zegoEngine != null) {
            zegoEngine.startPreview(previewCanvas);
            DebugLog.log("=== 嘉宾开始推流 " + streamId);
            zegoEngine.startPublishingStream(streamId);
        }
    }

    @Override
    public void setData(RadioStationGuestBean bean) {
        super.setData(bean);
        // setEngineConfig also sets a listener on micSwitchView, and whichever call runs last
        // decides the handler.
        micSwitchView.setOnClickListener(clickListener);
    }


    /**
     * Reads clickListener at click time, so a listener assigned after setEngineConfig is still
     * used.
     */
    private void dispatchClick2(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setMicState(int state, boolean muted) {
        super.setMicState(state, muted);
        if (zegoEngine != null) {
            zegoEngine.mutePublishStreamAudio(muted);
        }
    }

    @Override
    public void setVideoState(int state, boolean muted) {
        super.setVideoState(state, muted);
        if (zegoEngine != null) {
            zegoEngine.mutePublishStreamVideo(muted);
            // Muting video also stops the local preview, and unmuting restarts it on the same
            // canvas.
            if(muted){
                zegoEngine.stopPreview();
            }else{
                zegoEngine.startPreview(previewCanvas);
            }
        }
    }

    @Override
    void setEngineConfig(int micCount) {
        previewCanvas = new ZegoCanvas(cameraSurface);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        zegoEngine.mutePublishStreamVideo(false);
        zegoEngine.mutePublishStreamAudio(false);
        zegoEngine.enableHardwareEncoder(true);
        zegoEngine.enableCamera(true);
        ZegoVideoConfig videoConfig;
        // Both branches start from the 360P preset. Four seats encode 352x352 at 380 kbps, and any
        // other count encodes 240x240 at 240 kbps.
        if (micCount == 4) {
            videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P);
            videoConfig.setEncodeResolution(352, 352);
            videoConfig.setVideoBitrate(380);
        } else {
            videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P);
            videoConfig.setEncodeResolution(240, 240);
            videoConfig.setVideoBitrate(240);
        }
        zegoEngine.setVideoConfig(videoConfig);
        publishListener = new PublisherEventListener() {
            @Override
            public void onPublishQualityUpdated(String streamId, ZegoPublishStreamQuality quality) {
                // Quality reports are matched against the guest's own mic stream and ignored when
                // no guest is set.
                if (guest != null && streamId.equals(guest.getSelfMicStream())) {
                    // Show the avatar placeholder while no video is captured or sent
                    if (quality.videoCaptureFPS == 0 || quality.videoKBPS == 0) {
                        avatarBgView.setVisibility(VISIBLE);
                    } else {
                        avatarBgView.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onPublisherStateChanged(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                // Runs on every transition into PUBLISHING, so a republish adds the CDN URLs
                // again.
                if (state == ZegoPublisherState.PUBLISHING) {
                    publishCdnUrls();
                }
            }

            @Override
            public void onPublishRoomStateChanged(String s, ZegoRoomState zegoRoomState, int i, JSONObject jsonObject) {

            }

            @Override
            public void onCaptureVolumeChanged(float volume) {
                updateSpeakingAnimation(volume);
            }

            @Override
            public void onPublishChannelChanged(ZegoPublishChannel zegoPublishChannel) {

            }
        };
        // A single callback slot, unlike the per-stream handlers used for playback. onSeatReady
        // clears it through reset.
        ZegoStreamManager.getInstance().setCallback(publishListener);
        cameraSurface.setVisibility(VISIBLE);
        micSwitchView.setOnClickListener(v -> {
            dispatchClick2(v);
        });
    }

    /**
     * Same threshold as playback: levels above 10 start the speaking animation, and lower levels
     * rewind and stop it. Nothing changes while the voice indicator is off.
     */
    void updateSpeakingAnimation(float volume) {
        if (!voiceOn) {
            return;
        }
        if (volumeView != null) {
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

    private void publishCdnUrls() {
        // With no labels, the stream goes to one URL built from the push base plus streamId.
        // Otherwise, each label is used as a full CDN URL.
        if (labels == null || labels.size() == 0) {
            addCdnUrl(CommonAppConfig.getInstance().getPushUrl() + getStreamId());
        } else {
            for (String url : labels) {
                addCdnUrl(url);
            }
        }
    }

    private void addCdnUrl(String url) {
        // The add result is not checked.
        zegoEngine.addPublishCdnUrl(getStreamId(), url, result ->
        {
        });
    }

    private void removeCdnUrl(String url) {
        zegoEngine.removePublishCdnUrl(getStreamId(), url, result ->
        {
        });
    }

    /**
     * Uses the same choice as publishCdnUrls, so the URLs removed match the ones added when labels
     * are unchanged.
     */
    private void removeCdnUrls() {
        if (labels == null || labels.size() == 0) {
            removeCdnUrl(CommonAppConfig.getInstance().getPushUrl() + getStreamId());
        } else {
            for (String url : labels) {
                removeCdnUrl(url);
            }
        }
    }
}
