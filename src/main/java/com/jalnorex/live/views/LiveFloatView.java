/*
 * Plays one live room's stream in a small floating window through the Zego Express engine, using
 * the room data in a LiveBean. The float framework calls createView and then bindView. bindView
 * picks the voice (radio) or video layout and loads the avatar. It then prepares the engine and a
 * canvas, schedules startPlaying 400 ms later on the close button's handler, and registers a
 * sound-level listener. setData has to run before bindView, because bindView returns early when
 * there is no bean and startPlaying reads it. startPlaying, onDismiss and release all share the
 * playing flag, and the last two stop the stream only when that flag is set.
 */
package com.jalnorex.live.views;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.custom.FloatView;
import com.jalnorex.common.custom.SquareRoundedImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.callback.PlayerEventListener;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class LiveFloatView implements FloatView.FloatAdapter {

    private View closeButton;
    private View closeCopyButton;
    private ViewGroup voiceContainer;
    private ViewGroup videoContainer;
    private SquareRoundedImageView userIcon;
    private ImageView avatar;
    private LiveBean liveBean;
    private LottieAnimationView volumeAnimation;
    private boolean playing;
    private boolean isRadio;
    private TextureView videoView;
    private ZegoExpressEngine expressEngine;
    private ZegoCanvas canvas;
    private ZegoCDNConfig cdnConfig;
    private ZegoPlayerConfig playerConfig;
    /**
     * The delayed call to startPlaying is stored so that onDismiss and release can remove it
     * before it fires.
     */
    private Runnable startPlayingTask;

    /**
     * The listener's only real work is turning sound levels for this bean's stream into the
     * speaking animation. It is registered under the little-window type, and onDismiss and release
     * remove it by that same type.
     */
    private void registerEventHandler(boolean isRadio) {
        PlayerEventListener playerEventListener = new PlayerEventListener() {
            @Override
            public void onStreamRemoved(String streamID) {
            }

            public void onPlayerVideoFirstFrame(String streamID) {
                DebugLog.logError("LiveFloatAdapter", "onPlayerVideoFirstFrame streamID:" + streamID + "  mLiveBean.getStream():" + liveBean.getStream());
                if (liveBean != null && streamID.equals(liveBean.getStream())) {
                }
            }

            //音频需要此事件
            @Override
            public void onSoundLevelsUpdated(HashMap<String, Float> map) {
                // Only the level for this bean's stream matters. A map without that key leaves the
                // animation as it is, and so does a null map or a null bean.
                if (map != null && liveBean != null && map.containsKey(liveBean.getStream())) {
                    Float soundLevel = map.get(liveBean.getStream());
                    if (soundLevel != null) {
                        // The comparison is strict. A level of exactly 10 counts as silent, and
                        // 10.5 starts the animation.
                        setSpeaking(soundLevel > 10f);
                    } else {
                        setSpeaking(false);
                    }
                }
            }

            @Override
            public void onStreamAdded(String streamID) {
            }

            @Override
            public void onVideoSizeChanged(String streamID, int width, int height) {
            }

            @Override
            public void onPlayerStateChanged(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            }

            @Override
            public void onRoomStateChanged(String roomID, ZegoRoomState reason, int errorCode, JSONObject extendedData) {
            }
        };
        ZegoStreamManager.getInstance().addPlayHandler(playerEventListener, ZegoStreamManager.TYPE_LITTLE_WINDOW);
    }


    /**
     * Both close views end the same way: release stops playback, drops the handler and asks
     * FloatManager to dismiss the window.
     */
    private void onCloseClick(View v) {
        release();
    }

    private void onCloseCopyClick(View v) {
        release();
    }

    @NotNull
    @Override
    public View createView(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        // With a non-null root, this inflate overload attaches the layout to viewGroup and returns
        // viewGroup itself, not the inflated child.
        return layoutInflater.inflate(R.layout.layout_live_float, viewGroup);
    }

    @Override
    public void bindView(@NotNull View convertView) {
        closeButton = convertView.findViewById(R.id.iv_close);
        closeCopyButton = convertView.findViewById(R.id.iv_close_copy);
        voiceContainer = convertView.findViewById(R.id.contain_voice);
        videoContainer = convertView.findViewById(R.id.contain_video);
        videoView = convertView.findViewById(R.id.video_view);
        userIcon = convertView.findViewById(R.id.userIcon);
        avatar = convertView.findViewById(R.id.avatar);
        volumeAnimation = convertView.findViewById(R.id.iv_volume);
        closeButton.setOnClickListener(this::onCloseClick);
        closeCopyButton.setOnClickListener(this::onCloseCopyClick);

        // Views and click listeners are wired before this check, so the close buttons work even
        // without data. With no bean, nothing is loaded and no playback is scheduled.
        if (liveBean == null) {
            return;
        }
        isRadio = liveBean.getType() == LiveRoomType.RADIO_STATION.getValue();
        String avatarUrl;
        // The full avatar is preferred, and the thumbnail is used only when the avatar is null. An
        // empty avatar string is therefore kept; the radio branch skips it through isEmpty.
        if (liveBean.getAvatar() == null) {
            avatarUrl = liveBean.getAvatarThumb();
        } else {
            avatarUrl = liveBean.getAvatar();
        }

        if (isRadio) {
            voiceContainer.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);

            // Only radio rooms load the icon through a callback. A failed load leaves userIcon
            // unchanged.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.loadBitmapCallback(closeButton.getContext(), avatarUrl, new ImageLoader.SimpleCallback() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        userIcon.setImageDrawable(resource);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else {
            // Unlike the radio branch, the URL is passed without an emptiness check, with
            // default_avatar_big_new as the placeholder.
            ImageLoader.loadWithPlaceholder(avatar.getContext(), avatarUrl, avatar, R.mipmap.default_avatar_big_new);
            voiceContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
        }

        // An existing engine is reused. One is created only when getEngine returns null, and it is
        // built with the application context.
        expressEngine = ZegoExpressEngine.getEngine();
        if (null == expressEngine) {
            expressEngine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", LiveConfig.IS_TEST_ENV,
                    LiveConfig.getScenario(), (Application) closeButton.getContext().getApplicationContext(), null);
        }
        expressEngine.enableHardwareDecoder(true);
        expressEngine.setAllPlayStreamVolume(100);

        if (isRadio) {
            // Only radio rooms start sound-level monitoring, at a 2000 ms interval, which feeds
            // onSoundLevelsUpdated. Radio playback has no view, so its canvas wraps null.
            expressEngine.startSoundLevelMonitor(2000);
            canvas = new ZegoCanvas(null);
        } else {
            // The play part. The view is used to receive the streaming data.
            canvas = new ZegoCanvas(videoView);
            // ASPECT_FILL scales the video to cover the whole TextureView and crops the edges that
            // do not fit.
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;

            // cdnConfig
            cdnConfig = new ZegoCDNConfig();
            cdnConfig.authParam = "";

            // The player config carries the CDN config. Its url is filled in only in startPlaying,
            // from the bean's pull URL.
            playerConfig = new ZegoPlayerConfig();
            playerConfig.cdnConfig = cdnConfig;
        }
        startPlayingTask = new Runnable() {
            @Override
            public void run() {
                startPlaying();
            }
        };
        // Playback starts 400 ms after binding. Closing within that time cancels the stored task,
        // so no stream is started.
        closeButton.postDelayed(startPlayingTask, 400);
        registerEventHandler(isRadio);
    }

    @Override
    public void onDismiss() {
        if (closeButton != null && startPlayingTask != null) {
            closeButton.removeCallbacks(startPlayingTask);
        }
        // playing comes from setData or startPlaying. The stream is stopped only when it is marked
        // as playing, and the local and FloatManager flags are cleared together.
        if (playing) {
            // The stream ID is checked for emptiness before stopping. liveBean is dereferenced
            // here, which relies on playing being true only when a bean was given through setData.
            if (expressEngine != null && !TextUtils.isEmpty(liveBean.getStream())) {
                expressEngine.stopPlayingStream(liveBean.getStream());
            }
            playing = false;
            FloatManager.Companion.setPlaying(false);
        }
        // Dropping the TextureView reference is one thing onDismiss does beyond release.
        videoView = null;
        ZegoStreamManager.getInstance().removeHandler(ZegoStreamManager.TYPE_LITTLE_WINDOW);
    }

    /**
     * Follows the same stop sequence as onDismiss, then closes the window through FloatManager
     * instead of waiting to be dismissed.
     */
    public void release() {
        if (closeButton != null && startPlayingTask != null) {
            closeButton.removeCallbacks(startPlayingTask);
        }
        if (playing) {
            if (expressEngine != null && !TextUtils.isEmpty(liveBean.getStream())) {
                expressEngine.stopPlayingStream(liveBean.getStream());
            }
            playing = false;
            FloatManager.Companion.setPlaying(false);
        }
        ZegoStreamManager.getInstance().removeHandler(ZegoStreamManager.TYPE_LITTLE_WINDOW);
        FloatManager.Companion.getInstance(closeButton.getContext()).dismiss();
    }

    /**
     * Must run before bindView. The playing value tells onDismiss and release whether a stream is
     * already running, so they stop it even when startPlaying never ran in this window.
     */
    public void setData(LiveBean liveBean, boolean playing) {
        this.liveBean = liveBean;
        this.playing = playing;
    }


    /**
     * Checking isAnimating first means repeated calls with the same flag do nothing, so updates
     * every two seconds do not restart the animation. Resetting progress to 0 before cancelling
     * leaves the icon on its first frame.
     */
    public void setSpeaking(boolean flag) {
        if (volumeAnimation != null) {
            if (flag && !volumeAnimation.isAnimating()) {
                volumeAnimation.setAnimation("speaking.json");
                volumeAnimation.playAnimation();
            } else if (!flag && volumeAnimation.isAnimating()) {
                volumeAnimation.setProgress(0f);
                volumeAnimation.cancelAnimation();
            }
        }
    }

    /**
     * Radio plays the stream ID with no player config. Video first sets the CDN URL, so the engine
     * pulls from the bean's pull URL into the TextureView canvas.
     */
    public void startPlaying() {
        if (isRadio) {
            expressEngine.startPlayingStream(liveBean.getStream(), canvas, null);
        } else {
            cdnConfig.url = liveBean.getPullUrl();
            expressEngine.startPlayingStream(liveBean.getStream(), canvas, playerConfig);
            DebugLog.logError("LiveFloatAdapter", "room login successed startPlayingStream url " + cdnConfig.url);
        }
        expressEngine.setAllPlayStreamVolume(100);
        // Marking the stream as playing is what lets onDismiss and release stop it later.
        playing = true;
    }
}
