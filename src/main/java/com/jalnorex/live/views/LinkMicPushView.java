/*
 * Publishes the local user's link-mic stream through the ZEGO Express engine: audio only, with an
 * avatar, name and speaking animation, when roomType is "mic", and camera video otherwise.
 * parseArgs supplies roomType and grade, which choose the layout and the guard or noble
 * background. initView then gets or creates the engine, configures capture, registers a publisher
 * listener with ZegoStreamManager and starts the preview. startPush adds a CDN relay and starts
 * publishing; pausePublish and resumePublish stop and restart it using the paused and initialized
 * flags inherited from the base class; release undoes the setup, and muteOwner lets only the side
 * that muted unmute.
 */
package com.jalnorex.live.views;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.R;
import com.jalnorex.live.callback.PublisherEventListener;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import org.json.JSONObject;

public class LinkMicPushView extends LinkMicBaseHolder {
    // ZEGO credentials of the project
    private static final long ZEGO_APP_ID = 0L;
    private static final String ZEGO_APP_SIGN = "YOUR_ZEGO_APP_SIGN";

    /**
     * Relay address added in startPush; release removes the same stream id and URL pair, so
     * neither may change between the two calls.
     */
    private String cdnUrl;
    private String streamId;
    private LottieAnimationView volumeAnim;
    private FrameAvatar avatarView;
    private int grade;
    private TextView usernameView;
    private PublisherEventListener publishListener;
    ZegoCDNConfig cdnConfig;
    private ZegoExpressEngine engine;
    private ZegoCanvas previewCanvas;
    private ImageView micIcon;
    private ImageView backCameraIcon;
    /**
     * Set by muteVoice and cleared by unmuteVoice together with the mic icon, so isMuted matches
     * the icon shown.
     */
    private boolean muted = false;
    private boolean frontCamera = true;

    /**
     * 0 while nobody holds the mute; otherwise it is the value the muting side passed to
     * muteVoice, and only that same value can unmute.
     */
    private int muteOwner = 0;
    private String roomType;


    public LinkMicPushView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
        // coverView is the close button; setCloseListener makes it visible only when it gets a
        // non-null listener.
        coverView = (ImageView) findViewById(R.id.btn_close_link_mic_push);
        cdnConfig = new ZegoCDNConfig();
        cdnConfig.authParam = "";
    }

    @Override
    protected int getLayoutId() {
        // roomType comes from parseArgs; if it is still null here, the camera layout is chosen.
        if ("mic".equals(roomType)) {
            return R.layout.view_link_mic_push_zg_voice;
        }
        return R.layout.view_link_mic_push_zg;
    }

    @Override
    public void initView() {
        // An engine that already exists in the process is reused, and one is created only when
        // getEngine returns null, so several views can share it.
        engine = ZegoExpressEngine.getEngine();
        if (engine == null) {
            engine = ZegoExpressEngine.createEngine(
                    ZEGO_APP_ID,
                    ZEGO_APP_SIGN,
                    LiveConfig.isTestEnv,
                    LiveConfig.getScenario(),
                    (Application) mContext.getApplicationContext(),
                    null
            );
        }
        TextureView cameraPreview = (TextureView) findViewById(R.id.camera_preview);
        micIcon = (ImageView) findViewById(R.id.mic);
        backCameraIcon = (ImageView) findViewById(R.id.iv_back_camera);
        previewCanvas = new ZegoCanvas(cameraPreview);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;

        // Voice mode hides the camera preview, mutes video and switches the camera off, so only
        // audio goes out.
        if ("mic".equals(roomType)) {
            volumeAnim = (LottieAnimationView) findViewById(R.id.iv_volume);
            usernameView = (TextView) findViewById(R.id.username);
            cameraPreview.setVisibility(View.GONE);
            engine.mutePublishStreamVideo(true);
            engine.enableCamera(false);

            if (CommonAppConfig.getInstance().getUser() != null) {
                String avatar = CommonAppConfig.getInstance().getUser().getAvatar();
                // The first call finds the avatar view; a later initView clears the old avatar
                // before setting the new one.
                if (avatarView == null) {
                    avatarView = (FrameAvatar) findViewById(R.id.userIcon);
                } else {
                    avatarView.clear();
                }
                avatarView.setAvatarAndFrame(avatar, null);
                String userNiceName = CommonAppConfig.getInstance().getUser().getUserNiceName();
                if (!TextUtils.isEmpty(userNiceName)) {
                    if (usernameView != null) {
                        usernameView.setText(userNiceName);
                    }
                }
            }
            // Started only in voice mode, and release stops it only in voice mode, so the two
            // checks must stay in step.
            engine.startSoundLevelMonitor(2000);
        } else {

            cameraPreview.setVisibility(View.VISIBLE);
            engine.mutePublishStreamVideo(false);
            // Audio and video are unmuted explicitly because a shared engine may still carry mute
            // flags set earlier.
            engine.mutePublishStreamAudio(false);
            engine.enableHardwareEncoder(true);//硬编码
            engine.enableCamera(true);
            // The 360P preset supplies the remaining settings; the resolution and bitrate set next
            // replace its own values.
            ZegoVideoConfig config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P);
            config.setEncodeResolution(352, 626);//生成的视频尺寸(竖屏推流)
            config.setVideoBitrate(600);//码率
            engine.setVideoConfig(config);
            backCameraIcon.setOnClickListener(this::toggleCamera);
        }
        // The badge is drawn only when the layout has a grade background view.
        ImageView gradeBg = (ImageView) findViewById(R.id.grade_live_bg);
        if (gradeBg != null) {
            ImageView gradeSign = (ImageView) findViewById(R.id.grade_sign);
            setGradeBadge(grade, gradeBg, gradeSign);
        }
        publishListener = new PublisherEventListener() {
            @Override
            public void onPublisherStateChanged(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                DebugLog.logError("zego_Link","errorCode = "+errorCode + " streamId = "+streamID);
                // paused becomes true once publishing is reported; pausePublish and resumePublish
                // act only while it is true.
                if (state == ZegoPublisherState.PUBLISHING) {
                    if (callback != null && !paused) {
                    }
                    paused = true;
                }
            }

            @Override
            public void onPublishChannelChanged(ZegoPublishChannel channel) {
                DebugLog.logError("zego_Link","mStearm--->"+"初始化完毕");
                // A channel change reports onStop and clears paused, but only while a callback is
                // set; without one, paused keeps its value.
                if (callback != null) {
                    callback.onStop();
                    paused = false;
                }
            }

            @Override
            public void onPublishRoomStateChanged(String streamID, ZegoRoomState state, int errorCode, JSONObject extendedData) {

            }

            @Override
            public void onPublishQualityUpdated(String streamID, ZegoPublishStreamQuality quality) {

            }

            @Override
            public void onCaptureVolumeChanged(float volume) {
                // volumeAnim is found only in voice mode, so in camera mode volume reports change
                // nothing.
                if (volumeAnim != null) {
                    // Above a volume of 10 the speaking animation starts unless it is already
                    // running; at 10 or below, a running animation is reset to its first frame and
                    // stopped, so repeated reports on one side of the threshold do not restart it.
                    if (volume > 10) {
                        if (!volumeAnim.isAnimating()) {
                            volumeAnim.setAnimation("speaking.json");
                            volumeAnim.playAnimation();
                        }
                    } else {
                        if (volumeAnim.isAnimating()) {
                            volumeAnim.setProgress(0);
                            volumeAnim.cancelAnimation();
                        }
                    }
                }
            }
        };
        // ZegoStreamManager keeps the listener until release calls its reset.
        ZegoStreamManager.getInstance().setCallback(publishListener);
        // The preview starts in both modes, on the canvas set up above.
        startPreview();
    }

    private void toggleCamera(View view) {
        // Flips the flag, then passes it, so taps pass false, true, false and so on.
        frontCamera = !frontCamera;
        engine.useFrontCamera(frontCamera);
    }

    /**
     * Shows a background only when the user has a non-empty noble level: 1 to 6 pick the matching
     * image, 7 or more share the seventh, and 0 or below hide it, so "9" gets the seventh image. A
     * non-numeric string makes parseInt throw NumberFormatException.
     */
    private void showNobleBackground() {
        ImageView background = (ImageView) findViewById(R.id.noble_live_bg);
        if (background != null && CommonAppConfig.getInstance().getUser() != null
                && CommonAppConfig.getInstance().getUser().getNoble() != null) {
            String nobleLevelStr = CommonAppConfig.getInstance().getUser().getNoble().getNoble_level();
            if (!TextUtils.isEmpty(nobleLevelStr)) {
                int nobleLevel = Integer.parseInt(nobleLevelStr);
                if (nobleLevel == 1) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg1);
                    background.setVisibility(View.VISIBLE);
                } else if (nobleLevel == 2) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg2);
                    background.setVisibility(View.VISIBLE);
                } else if (nobleLevel == 3) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg3);
                    background.setVisibility(View.VISIBLE);
                } else if (nobleLevel == 4) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg4);
                    background.setVisibility(View.VISIBLE);
                } else if (nobleLevel == 5) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg5);
                    background.setVisibility(View.VISIBLE);
                } else if (nobleLevel == 6) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg6);
                    background.setVisibility(View.VISIBLE);
                } else if (nobleLevel >= 7) {
                    background.setBackgroundResource(R.mipmap.ic_noble_link_mic_bg7);
                    background.setVisibility(View.VISIBLE);
                } else {
                    background.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void parseArgs(Object... args) {
        super.parseArgs(args);
        // args[0] must be the room type String and args[1] an Integer grade, or the casts throw
        // ClassCastException.
        roomType = (String) args[0];
        grade = (int) args[1];
    }

    @Override
    public void release() {
        // The whole engine teardown runs only while an engine is held, so a second release skips
        // it.
        if (engine != null) {
            // Mute flags are cleared before stopping, leaving the engine unmuted for its next use.
            engine.mutePublishStreamAudio(false);
            // Removes the relay URL that startPush added for the same stream id.
            engine.removePublishCdnUrl(streamId, cdnUrl, new IZegoPublisherUpdateCdnUrlCallback() {
                @Override
                public void onPublisherUpdateCdnUrlResult(int errorCode) {
                }
            });
            engine.mutePublishStreamVideo(false);
            if ("mic".equals(roomType)) {
                engine.stopSoundLevelMonitor();
            }
            engine.stopPreview();
            engine.stopPublishingStream();
            callback = null;
            DebugLog.logError("zego_Link"," zegosdk livelink release------->");
            // Only this view's reference is dropped; the engine is not destroyed here.
            engine = null;
        }

        if (avatarView != null) {
            avatarView.clear();
        }
        avatarView = null;
        // Resets ZegoStreamManager, which initView gave the publish listener.
        ZegoStreamManager.getInstance().reset();
    }

    public boolean isVoiceFree() {
        return muteOwner == 0;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * 静音
     */
    public void muteVoice(int isAnchor) {
        // Only the first mute records its owner; a mute while already muted is ignored, so the
        // owner stays the side that muted first. engine and micIcon must already be set by
        // initView.
        if (!muted) {
            muteOwner = isAnchor;
            engine.mutePublishStreamAudio(true);
            micIcon.setImageResource(R.mipmap.icon_mic_enable);
            muted = true;
            DebugLog.logError("zego_Link","muteVoice isAnchor = "+isAnchor);
        }
    }

    /**
     * Records that a pause was requested, then stops publishing only if publishing was reported
     * (paused is true) and an engine is held.
     */
    public void pausePublish() {
        initialized = true;
        if (paused && engine != null) {
            engine.stopPublishingStream();
        }
    }

    /**
     * Restarts with the stream id from startPush only after pausePublish and while paused is still
     * true; initialized is cleared either way. Pause then resume restarts once, a second resume
     * does nothing, and resume alone does nothing.
     */
    public void resumePublish() {
        if (initialized && paused && engine != null) {
            engine.startPublishingStream(streamId);
        }
        initialized = false;
    }

    /**
     * 设置守护标志
     */
    public void setGradeBadge(int grade, ImageView liveBg, ImageView badge) {
        // Grade 0 or below hides both views and falls back to the noble background; 1 to 2 use
        // silver, 3 to 11 gold and 12 or more diamond, so grade 5 shows gold.
        if (grade <= 0) {
            liveBg.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            showNobleBackground();
        } else {
            liveBg.setVisibility(View.VISIBLE);
            badge.setVisibility(View.VISIBLE);
            if (grade > 0 && grade < 3) {
                liveBg.setBackgroundResource(R.mipmap.live_guard_sign_sliver_bg);
                badge.setImageResource(R.mipmap.live_guard_sign_sliver);
            } else if (grade >= 3 && grade < 12) {
                liveBg.setBackgroundResource(R.mipmap.live_guard_sign_gold_bg);
                badge.setImageResource(R.mipmap.live_guard_sign_gold);
            } else if (grade >= 12) {
                liveBg.setBackgroundResource(R.mipmap.live_guard_sign_diamond_bg);
                badge.setImageResource(R.mipmap.live_guard_sign_diamond);
            }
        }
    }

    /**
     * 取消视频
     */
    public void setCloseListener(View.OnClickListener onClosePushLinkListener) {
        // A null listener leaves the close button as it was.
        if (onClosePushLinkListener != null) {
            coverView.setVisibility(View.VISIBLE);
            coverView.setOnClickListener(onClosePushLinkListener);
        }
    }

    /**
     * 取消麦克风
     */
    public void setMicClickListener(View.OnClickListener onClickListener) {
        // micIcon is found in initView, so this must run after it.
        micIcon.setOnClickListener(onClickListener);
    }

    public void startPreview() {
        DebugLog.logError("zego_Link","startPreview");
        // Needs both the engine and previewCanvas from initView.
        engine.startPreview(previewCanvas);
    }

    public void startPush(String streamID) {
        DebugLog.logError("zego_Link","start push");
        // release and resumePublish both use the stream id stored here.
        streamId = streamID;
        ZegoStreamManager.getInstance().setExcludeStreamId("mic".equals(roomType) ? streamId : "");
        cdnConfig.url = CommonAppConfig.getInstance().getPushUrl() + streamID;
        if (engine != null) {
            // The relay URL is the push prefix plus the stream id, so prefix P and id "s1" give
            // "Ps1"; release removes the same pair.
            cdnUrl = CommonAppConfig.getInstance().getPushUrl() + streamID;
            engine.addPublishCdnUrl(streamId, cdnUrl, new IZegoPublisherUpdateCdnUrlCallback() {
                @Override
                public void onPublisherUpdateCdnUrlResult(int errorCode) {
                    DebugLog.logError("zego_Link","onPublisherUpdateCdnUrlResult errorCode = "+errorCode);
                    // Only error code 0 counts as success: paused is set true, and onStart is
                    // reported if a callback is set.
                    if(errorCode == 0) {
                        paused = true;
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }
            });
            // Publishing starts right away, without waiting for the relay result above.
            engine.startPublishingStream(streamID);
        }

    }

    public void unmuteVoice(int isAnchor) {
        /**
         *  1主播静音的，主播取消静音
         *  2主播静音的，房主无权取消
         *  3房主静音的，房主取消
         *  4房主静音的，主播无权取消
         */
        if (muteOwner == isAnchor) {
            // Reached only when the caller's value matches muteOwner: after muteVoice(1),
            // unmuteVoice(2) is skipped, while unmuteVoice(1) lands here and restores audio and
            // the icon.
            muteOwner = 0;
            engine.mutePublishStreamAudio(false);
            micIcon.setImageResource(R.mipmap.icon_mic_able);
            muted = false;
            DebugLog.logError("zego_Link","unMuteVoice isAnchor = "+isAnchor);
        }
    }

}
