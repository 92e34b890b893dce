/*
 * Small rounded video overlay that pulls one stream through the ZegoExpress engine using a CDN
 * URL, and shows an avatar until that stream's first video frame renders. init gets or creates the
 * engine, builds an aspect-fill canvas on the texture view, and registers a player listener with
 * ZegoStreamManager under TYPE_HOT_GIFT. The manager's shared event handler then forwards
 * first-frame events to that listener, which hides the avatar when the stream id matches.
 * startPlaying sets the URL and starts playback 500 ms later on the base class handler, while
 * pausePlaying and resumePlaying stop and restart it through the resumeRequested flag.
 * startCountdown tears the view down with release and removeFromParent when its time runs out.
 */
package com.jalnorex.live.views;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.callback.PlayerEventListener;
import com.jalnorex.live.utils.RoundRectOutlineProvider;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * zego播放直播视图
 */
public class LiveHotGiftPlayZgViewHolder extends LiveStreamViewHolderBase {
    private static final String TAG = "LiveHotGiftPlayZgViewHolder";
    private FrameAvatar avatar;
    private TextureView videoView;
    private ZegoExpressEngine engine;
    private String streamId;
    private ZegoCanvas canvas;
    /**
     * The constructor sets cdnConfig as this config's CDN settings, so the URL written in
     * startPlaying is carried by every later startPlayingStream call that passes playerConfig.
     */
    ZegoPlayerConfig playerConfig = new ZegoPlayerConfig();
    ZegoCDNConfig cdnConfig;
    private PlayerEventListener playerListener;
    private View.OnClickListener clickListener;
    private CountDownTimer countDownTimer;

    public LiveHotGiftPlayZgViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        cdnConfig = new ZegoCDNConfig();
        cdnConfig.authParam = "";
        playerConfig.cdnConfig = cdnConfig;
    }

    /**
     * Forwards taps on the click view to the listener stored by setClickListener.
     */
    private void dispatchClick(View v) {
        clickListener.onClick(v);
    }

    /**
     * Taps on the container open the hot-gift dialog only when the context is a
     * LiveAudienceActivity; otherwise they are ignored.
     */
    private void onRoomViewClick(View v){
        if(mContext instanceof LiveAudienceActivity){
            ((LiveAudienceActivity) mContext).showHotGiftDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hot_gift_play_zg;
    }

    @Override
    public void init() {
        // Must run first, because the base init creates handler and finds closeButton, which
        // startPlaying, release and setCloseClickListener use.
        super.init();
        videoView = findViewById(R.id.video_view);
        videoView.setOutlineProvider(new RoundRectOutlineProvider(200.0F));
        videoView.setClipToOutline(true);
        avatar = findViewById(R.id.userIcon);
        // 初始化即构
        engine = ZegoExpressEngine.getEngine();
        // Reuses an engine that already exists and creates one only when getEngine returns null.
        if (engine == null) {
            engine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", LiveConfig.isTestEnv, LiveConfig.getScenario(), (Application) mContext.getApplicationContext(), null);
        }
        canvas = new ZegoCanvas(videoView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL;
        findViewById(R.id.click_view).setOnClickListener(v -> dispatchClick(v));
        findViewById(R.id.rl_contain).setOnClickListener(v -> onRoomViewClick(v));
        playerListener = new PlayerEventListener() {
            @Override
            public void onStreamAdded(String id) {
                // Ids match exactly or by suffix. For example, a stored id "room1-abc" matches an
                // event for "abc". This is reached when the manager reports the first rendered
                // video frame.
                if (streamId != null && (id.equals(streamId) || streamId.endsWith(id))) {
                    avatar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStreamRemoved(String streamID) {

            }

            @Override
            public void onRoomStateChanged(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {

            }

            @Override
            public void onVideoSizeChanged(String streamID, int width, int height) {

            }

            @Override
            public void onPlayerStateChanged(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {

            }

            @Override
            public void onSoundLevelsUpdated(HashMap<String, Float> soundLevels) {

            }
        };
        // The manager keeps one listener per type, so this replaces any listener registered
        // earlier under TYPE_HOT_GIFT.
        ZegoStreamManager.getInstance().addPlayHandler(playerListener, ZegoStreamManager.TYPE_HOT_GIFT);
    }

    @Override
    protected void processArguments(Object... args) {
        super.processArguments(args);
        String avatar = (String) args[0];
    }

    @Override
    public void release() {
        if (engine != null) {
            engine.stopPlayingStream(streamId);
            playerListener = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // With handler null, a later startPlaying posts nothing and playback does not start.
        handler = null;
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(this.avatar != null){
            this.avatar.clear();
        }
        avatar = null;
        DebugLog.logError("LiveHotGiftPlayZgViewHolder", "zego  release------->");
        ZegoStreamManager.getInstance().removeHandler(ZegoStreamManager.TYPE_HOT_GIFT);
    }

    @Override
    public void loadAvatar(String avatarThumb) {
        if (!TextUtils.isEmpty(avatarThumb)) {
            avatar.clear();
            avatar.setAvatarAndFrame(avatarThumb, null);
        }
    }

    @Override
    public void pausePlaying() {
        if (videoView != null) {
            if (engine != null) {
                engine.stopPlayingStream(streamId);
            }
        }
        // Set even if nothing was playing, so the next resumePlaying starts streamId.
        resumeRequested = true;
    }

    @Override
    public void startPlaying(String streamId, String rtmp) {
        this.streamId = streamId;
        if (!TextUtils.isEmpty(rtmp) && rtmp.startsWith("rtmp://")) {
            cdnConfig.url = rtmp + "?only-video=1";
        } else {
            cdnConfig.url = CommonAppConfig.getInstance().getPullUrl() + streamId + "?only-video=1";
        }
        if (handler != null) {
            // Playback begins 500 ms later, and streamStarting is cleared only when the runnable
            // runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    streamStarting = false;
                    if (engine != null) {
                        engine.startPlayingStream(streamId, canvas, playerConfig);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void resumePlaying() {
        // Restarts only if pausePlaying set the flag. The flag is cleared on every call, so a
        // second resume does not start the stream again.
        if (resumeRequested) {
            if (videoView != null) {
                if (engine != null) {
                    engine.startPlayingStream(streamId, canvas, playerConfig);
                    Log.e(TAG, "streamId: " + streamId);
                }
            }
        }
        resumeRequested = false;
    }

    @Override
    public void setCloseClickListener(View.OnClickListener mCloseClickListener) {
        // The close button is shown only when both the listener and the button exist; a null
        // listener leaves the button as it is.
        if (mCloseClickListener != null && closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(mCloseClickListener);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Calling again cancels the running timer and restarts the count. For example,
     * startCountdown(10) followed by startCountdown(5) three seconds later finishes five seconds
     * after the second call.
     */
    public void startCountdown(long second){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // release runs before removeFromParent, so the stream is stopped and the manager
                // entry removed before the view detaches.
                LiveHotGiftPlayZgViewHolder.this.release();
                LiveHotGiftPlayZgViewHolder.this.removeFromParent();
            }
        };
        countDownTimer.start();
    }

}
