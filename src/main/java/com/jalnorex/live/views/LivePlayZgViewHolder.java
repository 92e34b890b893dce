/*
 * Plays a live room's stream through the Zego Express engine into a TextureView and arranges the
 * room layout around it for split, big-screen and seat-grid modes. initViews finds the views and
 * reuses or creates the engine. enterRoom or switchRoom then logs in to or switches the engine's
 * room, stores the room id as CommonAppConfig's address, and calls startPlayAfterLogin, which
 * either loads the tag into a media player (live game rooms) or plays the stream. A
 * PlayerEventListener registered by initListener hides the cover when the watched stream changes,
 * tracks login state and forwards sound levels. stopStream, stopPlay and releaseResources undo
 * playback, the background slideshow and the seat container.
 */
package com.jalnorex.live.views;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.ScreenMetrics;
import com.jalnorex.common.utils.StatusBarUtil;
import com.jalnorex.common.utils.ToastHelper;
import com.jalnorex.common.utils.WeakHandler;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.ItemActionListener;
import com.jalnorex.live.callback.PlayerEventListener;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LivePlayZgViewHolder extends AbsLiveRoomPlayView {
    private static final String TAG = "LivePlayZgViewHolder";
    /**
     * Rebuilt on each initListener call and handed to ZegoStreamManager under the stream id or
     * under TYPE_NORMAL, depending on audioEnabled; releaseResources removes the handler under the
     * same key.
     */
    private PlayerEventListener playerListener;
    private ImageView coverView;
    private ImageView coverGifView;
    /**
     * Set by enterBigScreen and cleared by both exitBigScreen overloads; while it is true, refresh
     * only resets the container widths and leaves the video view where it is.
     */
    private boolean bigScreen;
    private Animation coverAnimation;
    private AnimationDrawable loadingAnimation;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    private ViewGroup smallContainer;
    private ViewGroup rootContainer;
    private View loadingView;
    private ZegoExpressEngine zegoEngine;
    private RadioSeatContainer multiView;
    private ViewGroup multiContainer;
    /**
     * Created lazily by startMediaPlayer for live game rooms and destroyed through the engine in
     * releaseResources.
     */
    private ZegoMediaPlayer mediaPlayer;
    /**
     * The same object is held by playerConfig, so writing its url in startPlayStream changes the
     * config passed to startPlayingStream without rebuilding it.
     */
    private ZegoCDNConfig cdnConfig;
    /**
     * Position in imageUrls of the background image now shown; the slideshow message wraps it back
     * to 0.
     */
    private int playlistIndex;
    /**
     * Set by onPause and cleared by onResume and both start methods; while it is true, onPlayEnd
     * does not stop the stream.
     */
    private boolean paused;
    /**
     * Latch set only by onPlayEnd, so the stream is stopped there at most once for this holder.
     */
    private boolean stopped;
    private String roomId;
    /**
     * Defaults to true; changed by parseArgs or setAudioEnabled. It chooses the handler key,
     * whether sound levels are monitored, and whether the play URL gets the only-video query.
     */
    private boolean audioEnabled;
    private LiveRoomType roomType;
    private Handler handler;
    private CountDownTimer timer;
    /**
     * Delay in milliseconds between background image changes.
     */
    private long playlistIntervalMs;
    /**
     * Drives the background slideshow: each message 17 shows the next image and schedules the
     * following one. With three urls and the index at 2, the index becomes 3, wraps to 0, the
     * first url is loaded and the next change is queued for 5000 ms later. The cycle runs until
     * message 17 is removed.
     */
    private WeakHandler playlistHandler = new WeakHandler(this) {
        @Override
        public void onMessage(Message msg) {
            super.onMessage(msg);
            switch (msg.what) {
                case 17: {
                    // An empty list or missing background view ends the cycle, because no further
                    // message is queued.
                    if (imageUrls == null || imageUrls.size() == 0 || backgroundView == null) {
                        return;
                    }
                    playlistIndex++;
                    if (playlistIndex >= imageUrls.size()) {
                        playlistIndex = 0;
                    }
                    ImageLoader.loadUrl(context, imageUrls.get(playlistIndex), backgroundView);
                    playlistHandler.sendEmptyMessageDelayed(17, playlistIntervalMs);
                }
            }
        }
    };
    private TextureView videoView;
    private ImageView backgroundView;
    private ZegoCanvas previewCanvas;
    /**
     * The clamp range for the video width in splitScreen is half the screen plus or minus 50dp.
     * On a 1080 px screen where dp(50) is 150 px, the range is 390..690.
     */
    int minWidth = ScreenMetrics.getInstance().getScreenWidth() / 2 - DensityUtils.dp(50);
    int maxWidth = ScreenMetrics.getInstance().getScreenWidth() / 2 + DensityUtils.dp(50);
    /**
     * Private copy of the playlist; setPlaylistImages clears and refills it, so the caller's list
     * can change freely afterwards.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ZegoPlayerConfig playerConfig;
    /**
     * True once the room reports CONNECTED or a start method runs, false after DISCONNECTED;
     * onResume checks it.
     */
    private boolean roomLoggedIn = false;
    private boolean streamPlaying;

    /**
     * The CDN config gets an empty auth parameter and is attached to playerConfig once; later
     * plays only change its url.
     */
    public LivePlayZgViewHolder(Context context, ViewGroup viewGroup, boolean isForeground) {
        super(context, viewGroup, isForeground);
        audioEnabled = true;
        playlistIntervalMs = 5000; // 播放间隔时间
        bigScreen = false;
        cdnConfig = new ZegoCDNConfig();
        cdnConfig.authParam = "";
        playerConfig = new ZegoPlayerConfig();
        playerConfig.cdnConfig = cdnConfig;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_zg;
    }

    /**
     * Registers the player event listener for a stream. It does nothing for an empty stream id or
     * before initViews has set zegoEngine. The callbacks compare against getStreamId() at the
     * moment they fire, not against the argument given here.
     */
    public void initListener(String streamId) {
        DebugLog.logError(TAG, "initListener streamId = " + streamId +"url: " +getPlayUrl());
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (zegoEngine != null) {
            playerListener = new PlayerEventListener() {
                @Override
                public void onStreamAdded(String streamId) {
                    DebugLog.logError(TAG, context.getClass().toString() + " onPlayerRecvVideoFirstFrame streamId = " + streamId + "   roomId=" + roomId +"url: " +getPlayUrl());
                    // Only the stream this holder plays counts. Unless playState is 2, its arrival
                    // hides the loading view and fades the cover out, and the room listener
                    // refreshes the layout.
                    if (streamId.equals(getStreamId()) && playState != 2) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.INVISIBLE);
                        }
                        hideCover();
                        if (roomListener != null) {
                            roomListener.refresh();
                        }
                    }
                }

                @Override
                public void onStreamRemoved(String streamId) {
                    // Same steps as onStreamAdded with the playState test inverted: in state 2 the
                    // cover is dropped when the stream goes away rather than when it arrives.
                    if (streamId.equals(getStreamId()) && playState == 2) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.INVISIBLE);
                        }
                        hideCover();
                        if (roomListener != null) {
                            roomListener.refresh();
                        }
                    }
                }

                @Override
                public void onPlayerStateChanged(String streamID, ZegoPlayerState state, int errorCode,
                                                 JSONObject extendedData) {
                    DebugLog.logError(TAG, "errorCode = " + errorCode);
                    if (state == ZegoPlayerState.PLAYING) {
                    }
                }

                @Override
                public void onVideoSizeChanged(String streamID, int i, int i1) {

                }

                @Override
                public void onRoomStateChanged(String streamID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                    DebugLog.logError(TAG, "roomstate = " + state);
                    // CONNECTED marks the login only while the engine still exists; DISCONNECTED
                    // always clears it.
                    if (state == ZegoRoomState.CONNECTED) {
                        DebugLog.logError(TAG, "roomLoginSuccess");
                        if (zegoEngine != null) {
                            roomLoggedIn = true;
                        }
                    } else if (state == ZegoRoomState.DISCONNECTED) {
                        roomLoggedIn = false;
                    }
                }

                @Override
                public void onSoundLevelsUpdated(HashMap<String, Float> soundLevels) {
                    // The map holds levels for many streams; only the level for this holder's
                    // stream goes to the activity and to the host seat of the seat grid.
                    if (soundLevels != null && getStreamId() != null && soundLevels.containsKey(getStreamId())) {
                        Float sLevel = soundLevels.get(getStreamId());
                        if (context instanceof LiveActivity && sLevel != null) {
                            ((LiveActivity) context).onSoundLevel(sLevel);
                        }
                        if (sLevel != null && multiView != null) {
                            multiView.setHostSoundLevel(sLevel);
                        }
                    }
                }
            };
            // With audio on, the handler is keyed by the stream id; otherwise it uses the shared
            // TYPE_NORMAL key. releaseResources must remove the same key.
            if (audioEnabled) {
                ZegoStreamManager.getInstance().attachPlayHandler(zegoEngine,
                        playerListener, streamId);
            } else {
                ZegoStreamManager.getInstance().attachPlayHandler(zegoEngine,
                        playerListener,
                        ZegoStreamManager.TYPE_NORMAL);
            }
        }
    }

    @Override
    public void initViews() {
        // The small container belongs to the activity, not to this layout, and is looked up only
        // when the context is a LiveAudienceActivity.
        rootContainer = (ViewGroup) findView(R.id.root);
        leftContainer = (ViewGroup) findView(R.id.left_container);
        rightContainer = (ViewGroup) findView(R.id.right_container);
        ViewGroup pkContainer = (ViewGroup) findView(R.id.pk_container);
        loadingView = findView(R.id.loading);
        coverView = (ImageView) findView(R.id.cover);
        coverGifView = (ImageView) findView(R.id.cover_gif);
        videoView = (TextureView) findView(R.id.video_view);
        backgroundView = (ImageView) findView(R.id.iv_bg);
        multiContainer = (ViewGroup) findView(R.id.multi_contain);
        if (context instanceof LiveAudienceActivity) {
            smallContainer = ((LiveAudienceActivity) context).findViewById(R.id.small_container);
        }
        if (context instanceof LiveActivity) {
            int dp = StatusBarUtil.getStatusBarHeight((LiveActivity) context);
            if (dp > 0) {
                if (smallContainer != null && smallContainer.getTag(R.id.small_container) == null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smallContainer.getLayoutParams();
                    // The status bar height is added to the margin once per container; the tag
                    // records that it has been applied.
                    layoutParams.topMargin += dp;
                    smallContainer.setLayoutParams(layoutParams);
                    smallContainer.setTag(R.id.small_container, Boolean.TRUE);
                }
            }
        }
        // hideCover plays this fade-out animation; when it ends the spinner is cleared and the
        // cover becomes invisible, so the cover disappears only after the animation.
        coverAnimation = AnimationUtils.loadAnimation(context, R.anim.image_animal_out);
        coverAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (coverGifView.getVisibility() == View.VISIBLE) {
                    coverGifView.setVisibility(View.GONE);
                    coverGifView.setImageDrawable(null);
                }
                coverView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // An engine already created elsewhere in the process is reused; a new one is created only
        // when none exists.
        zegoEngine = ZegoExpressEngine.getEngine();
        if (zegoEngine == null){
            // Zego 应用 ID 与 AppSign
            zegoEngine = ZegoExpressEngine.createEngine(0L,
                    "YOUR_ZEGO_APP_SIGN",
                    LiveConfig.isTestEnv, LiveConfig.getScenario(), (Application) context.getApplicationContext(), null);
        }
        DebugLog.logError(TAG, "createEngine zego playzg");
        zegoEngine.setDebugVerbose(true, ZegoLanguage.ENGLISH);
        zegoEngine.enableHardwareDecoder(true);
        // All stream plays render into this canvas; ASPECT_FILL crops the video to fill the
        // TextureView without letterboxing.
        previewCanvas = new ZegoCanvas(videoView);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        zegoEngine.setAllPlayStreamVolume(100);
    }


    @Override
    protected void parseArgs(Object... params) {
        super.parseArgs(params);
        // The first argument is unboxed as the audio flag; a null or non-Boolean value there
        // throws.
        if (params.length > 0) {
            audioEnabled = ((boolean) params[0]);
        }
    }

    /**
     * Tears down everything this holder started: the spinner, the stream (kept when FloatManager
     * is enabled), the media player, the event handler, queued messages and the seat grid.
     * coverAnimation is used without a null check, so initViews must have run.
     */
    public void releaseResources() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        LiveHttpApi.sendRequest("getTxLinkMicAccUrl");
        if (zegoEngine != null && getStreamId() != null) {
            if (!FloatManager.isEnabled()) {
                zegoEngine.stopPlayingStream(getStreamId());
            }
        }
        coverAnimation.cancel();
        DebugLog.logError(TAG, " zegosdk liveplay release------->");
        if (zegoEngine != null && mediaPlayer != null) {
            zegoEngine.destroyMediaPlayer(mediaPlayer);
        }
        // Removes the handler under the same key initListener chose; sound level monitoring is
        // stopped here only in the video-only branch.
        if (audioEnabled) {
            if (!TextUtils.isEmpty(getStreamId())) {
                ZegoStreamManager.getInstance().removeHandler(getStreamId());
            }
        } else {
            if (zegoEngine != null) {
                zegoEngine.stopSoundLevelMonitor();
            }
            ZegoStreamManager.getInstance().removeHandler(ZegoStreamManager.TYPE_NORMAL);
        }
        if (playlistHandler != null) {
            playlistHandler.removeMessages(17);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        destroyMultiView();
    }

    @Override
    public void stopPlay() {
        DebugLog.logError(TAG, "stopPlay ===== roomID:" + roomId + "====Stream:" + getStreamId());
        stopStream();
        destroyMultiView();
    }

    /**
     * Unlike onPlayEnd and releaseResources, this stops the stream even when FloatManager is
     * enabled. The media player is stopped only while it is playing, and any pending slideshow
     * change is cancelled.
     */
    @Override
    public void stopStream() {
        if (zegoEngine != null && !TextUtils.isEmpty(getStreamId())) {
            zegoEngine.stopPlayingStream(getStreamId());
            DebugLog.logError(TAG, "stopPlayingStream:" + getStreamId());
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null && mediaPlayer.getCurrentState() == ZegoMediaPlayerState.PLAYING) {
            mediaPlayer.stop();
        }
        if (playlistHandler != null) {
            playlistHandler.removeMessages(17);
        }
        streamPlaying = false;
    }

    /**
     * Resumes after an interruption: a live game room resumes a paused media player instead of
     * loading its resource again; other rooms restart the stream. roomLoggedIn is set without
     * waiting for the CONNECTED callback.
     */
    public void startPlay() {
        roomLoggedIn = true;
        paused = false;
        if (roomType == LiveRoomType.GAME && isLive()) {
            resumeMediaPlayer();
        } else {
            startPlayStream();
        }
    }

    /**
     * Used right after login or a room switch: a live game room (re)loads the tag into the media
     * player, other rooms start the stream.
     */
    public void startPlayAfterLogin() {
        roomLoggedIn = true;
        paused = false;
        if (roomType == LiveRoomType.GAME && isLive()) {
            startMediaPlayer();
        } else {
            startPlayStream();
        }
    }

    /**
     * Needs zegoEngine from initViews. Radio stations play by stream id alone with no CDN config.
     * Other rooms play from the CDN URL: with audio on, sound levels are reported every 2000 ms;
     * with audio off, a play URL "u" becomes "u?only-video=1".
     */
    private void startPlayStream() {
        if (roomType == LiveRoomType.RADIO_STATION) {
            zegoEngine.startPlayingStream(getStreamId(), previewCanvas,null);
        } else {
            if (audioEnabled) {
                cdnConfig.url = getPlayUrl();
                zegoEngine.startSoundLevelMonitor(2000);
            } else {
                cdnConfig.url = getPlayUrl() + "?only-video=1";
            }
            zegoEngine.startPlayingStream(getStreamId(), previewCanvas, playerConfig);
            DebugLog.logError(TAG,"room login successed startPlayingStream url " +cdnConfig.url);
        }
    }

    /**
     * Replaces the slideshow list and restarts it from the first image. Even with an empty list
     * the loading view and cover are hidden and the room listener refreshes; a change already
     * queued then finds the list empty and ends the cycle.
     */
    public void setPlaylistImages(List<String> playlistImages) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        imageUrls.clear();
        if (playlistImages != null && playlistImages.size() > 0) {
            imageUrls.addAll(playlistImages);
        }
        if (imageUrls.size() > 0) {
            playlistIndex = 0;
            //先立即显示
            ImageLoader.loadUrl(context, imageUrls.get(playlistIndex), backgroundView);
            if (playlistHandler != null) {
                playlistHandler.removeMessages(17);
                playlistHandler.sendEmptyMessageDelayed(17, playlistIntervalMs);
            }
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        hideCover();
        if (roomListener != null) {
            roomListener.refresh();
        }
    }

    /**
     * Hides the cover and spinner at once, with no fade, unlike hideCover.
     */
    @Override
    public void hideLoading() {
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (coverGifView != null) {
            coverGifView.setVisibility(View.GONE);
            coverGifView.setImageDrawable(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The cover fades out only if it is visible; the spinner is cleared at once, since the
     * fade-out's end handler would not run for a hidden cover.
     */
    public void hideCover() {
        if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
            coverView.startAnimation(coverAnimation);
        }
        if (coverGifView != null) {
            coverGifView.setVisibility(View.GONE);
            coverGifView.setImageDrawable(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void exitBigScreen(@DrawableRes int res) {
        bigScreen = false;
        if (videoView != null) {
            videoView.setOutlineProvider(null);
            videoView.setClipToOutline(false);
        }
        setPlaceholder(res);
    }

    /**
     * In a live game room the tag is the media resource, so a new tag restarts the media player
     * with it.
     */
    @Override
    public void setTag(String tag) {
        super.setTag(tag);
        if (roomType == LiveRoomType.GAME && isLive()) {
            startMediaPlayer();
        }
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }


    public void setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
    }

    /**
     * Keeps the current seat grid when the seat count is the same; otherwise tears it down and
     * builds a new one. The context must be a LiveActivity, because the stream ids are read
     * through an unchecked cast at the end.
     */
    private void createMultiView(int seatCount) {
        if (multiView != null) {
            if (multiView.getSeatCount() == seatCount) {
                return;
            }
            destroyMultiView();
        }
        if (multiView == null) {
            multiView = new RadioSeatContainer(context, multiContainer, seatCount);
            multiView.subscribeActivityLifeCycle();
            multiView.addToParent();
        }
        multiView.setHandler(new ItemActionListener() {
            @Override
            public void onItemSelected(String streamId) {
                if (context instanceof LiveActivity) {
                    ((LiveActivity) context).setBroadcastText(streamId);
                }
            }

            @Override
            public void onIndexChanged(int index) {
                // A tap on a seat opens the host's seat dialog in the anchor activity or a mic
                // dialog in the audience activity.
                if (context instanceof LiveAnchorActivity) {
                    ((LiveAnchorActivity) context).showRadioStationDialog(1, index);
                } else if (context instanceof LiveAudienceActivity) {
                    // The global guest-seated flag decides between the change-mic dialog and the
                    // apply-mic dialog.
                    if (CommonAppConfig.isGuestSeated) {
                        ((LiveAudienceActivity) context).showChangeMicDialog(index);
                    } else {
                        ((LiveAudienceActivity) context).showApplyMicDialog(index);
                    }
                }
            }

            @Override
            public void onItemRemoved(String streamId) {
                if (context instanceof LiveActivity) {
                    ((LiveActivity) context).setBroadcastText(streamId);
                }
            }
        });
        List<String> streamIds = ((LiveActivity) context).getFastMsgs();
        multiView.setStreamIds(streamIds);
    }

    /**
     * Playback starts only when the resource loaded with error code 0; any other code leaves the
     * player loaded but stopped.
     */
    private void onMediaLoaded(int errorCode) {
        if (errorCode == 0) {
            mediaPlayer.start();
        }
    }

    /**
     * The player repeats its resource in a loop. A player that is already playing is stopped
     * before the new resource loads; with an empty tag nothing is loaded.
     */
    private void startMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = zegoEngine.createMediaPlayer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.enableRepeat(true);
            if (mediaPlayer.getCurrentState() == ZegoMediaPlayerState.PLAYING) {
                mediaPlayer.stop();
            }
            if (!TextUtils.isEmpty(getTag())) {
                mediaPlayer.loadResource(getTag(), errorCode -> onMediaLoaded(errorCode));
            }
        }
    }

    public void operateMicPhone(String streamId) {
        // The event handler is registered before the mic change.
        initListener(streamId);
    }

    @Override
    public void showGuests(List<RadioStationGuestBean> guests, boolean changePosition) {
        if (multiView != null) {
            multiView.setGuests(guests, changePosition);
        }
    }

    /**
     * Builds the seat grid and sizes the video to the host seat. A seat count of 0 or a missing
     * video view skips this part. In every case the video and then the seat container are added
     * back to the root last, so the seats draw above the video.
     */
    @Override
    public void setSeatCount(int seatCount) {
        if (videoView != null && seatCount != 0) {
            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }
            createMultiView(seatCount);
            if (multiView != null && videoView != null) {
                FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) multiContainer.getLayoutParams();
                View seatView = multiView.getHostSeat();
                if (seatView != null) {
                    // 等主持人座位布局完成后，让视频与其大小一致
                    seatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            seatView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                            vParams.width = seatView.getMeasuredWidth();
                            vParams.height = seatView.getMeasuredHeight();
                            vParams.topMargin = containerParams.topMargin;
                            videoView.setLayoutParams(vParams);
                            rootContainer.removeView(multiContainer);
                            rootContainer.removeView(videoView);
                            rootContainer.addView(videoView);
                            rootContainer.addView(multiContainer);
                        }
                    });
                } else {
                    // Without a host seat view, fixed sizes per seat count are used instead.
                    adjustVideoSize(seatCount);
                }
            } else {
                adjustVideoSize(seatCount);
            }
            hideLoading();
        }
        rootContainer.removeView(multiContainer);
        rootContainer.removeView(videoView);
        rootContainer.addView(videoView);
        rootContainer.addView(multiContainer);
    }

    @Override
    public void setPlaceholder(@DrawableRes int res) {
        if (backgroundView != null) {
            backgroundView.setImageResource(res);
        }
    }

    @Override
    public void setLiveStatus(String status) {
        // A status change that makes a game room live starts the media player with the current
        // tag.
        super.setLiveStatus(status);
        if (roomType == LiveRoomType.GAME && isLive()) {
            startMediaPlayer();
        }
    }

    /**
     * Clears the old background even when entry is then refused. Without a user a toast is shown;
     * an empty room id is ignored. When no room address is stored, the room id is stored, the
     * engine logs in and playback starts; otherwise the change goes through switchRoom as a guest.
     */
    @Override
    public void enterRoom(String toRoom) {
        if (backgroundView != null) {
            backgroundView.setImageDrawable(null);
        }
        if (CommonAppConfig.getInstance().getUser() == null) {
            ToastHelper.getInstance().showUserInfoError();
            return;
        }
        if (TextUtils.isEmpty(toRoom)) {
            return;
        }
        roomId = toRoom;
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getAddress())) { // 首次进房
            CommonAppConfig.getInstance().setAddress(toRoom);
            String platId = CommonAppConfig.getInstance().getUser().getId();
            String platNick = CommonAppConfig.getInstance().getUser().getUserNiceName();
            ZegoUser user = new ZegoUser(platId,
                    platNick);
            zegoEngine.loginRoom(toRoom, user ,null);
            startPlayAfterLogin();
        } else { //二次进房
            switchRoom(roomId,false);
        }
    }

    /**
     * A host whose floating player URL equals this play URL returns early without changes. With no
     * stored room the engine logs in. A guest with a stored room switches the engine from it to
     * the new room and drops the old room's handler; a host with a stored room keeps the login.
     * The stream's audio is muted for a host and unmuted for a guest.
     */
    public void switchRoom(String toRoom, boolean isHost) {
        if (CommonAppConfig.getInstance().getUser() == null) {
            ToastHelper.getInstance().showUserInfoError();
            return;
        }
        if (TextUtils.isEmpty(toRoom)) {
            return;
        }
        String rtmpUrl = FloatManager.getInstance(context).getPlayUrl();
        if (isHost && !TextUtils.isEmpty(rtmpUrl) && rtmpUrl.equals(getPlayUrl())) {
            return;
        }
        String keepLoginRoomID = CommonAppConfig.getInstance().getAddress();
        roomId = toRoom;
        if (TextUtils.isEmpty(keepLoginRoomID)) { // 首次进房
            String userId =CommonAppConfig.getInstance().getUser().getId() ;
            String userName =CommonAppConfig.getInstance().getUser().getUserNiceName() ;
            ZegoUser user = new ZegoUser(userId,
                    userName);
            zegoEngine.loginRoom(toRoom,user,null);
            CommonAppConfig.getInstance().setAddress(roomId);
        } else {
            if (!isHost) { // 二次进房，从已登录的房间切换到新房间
                zegoEngine.switchRoom(keepLoginRoomID, toRoom);
                CommonAppConfig.getInstance().setAddress(toRoom);
                if (!TextUtils.isEmpty(keepLoginRoomID)) {
                    ZegoStreamManager.getInstance().removeHandler(keepLoginRoomID);
                }
            }
        }
        zegoEngine.mutePlayStreamAudio(getStreamId(), isHost);
        startPlayAfterLogin();
        DebugLog.logError(TAG, "switchRoom toRoomID = " + toRoom + " keepLoginRoomID= " + keepLoginRoomID);
    }

    @Override
    public void splitScreen(long currentValue, long totalValue) {
        long calcTotal = currentValue + totalValue;
        // A zero total would make the ratio NaN, so the layout is left unchanged.
        if (calcTotal == 0) {
            return;
        }
        int totalWidth = ScreenMetrics.getInstance().getScreenWidth();
        FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        double width = (currentValue * 1.0 / (currentValue + totalValue)) * totalWidth;
        if (width < minWidth) {
            width = minWidth;
            DebugLog.logError(TAG, "min minWidth = " + minWidth);
        } else if (width > maxWidth) {
            width = maxWidth;
            DebugLog.logError(TAG, "max maxWidth = " + maxWidth);
        }
        int leftWidth = (int) width;
        vParams.width = leftWidth;
        videoView.setLayoutParams(vParams);
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) leftContainer.getLayoutParams();
        lParams.width = leftWidth;
        leftContainer.setLayoutParams(lParams);
        LinearLayout.LayoutParams rParams = (LinearLayout.LayoutParams) rightContainer.getLayoutParams();
        int rightWidth = (int) (totalWidth - width);
        rParams.width = rightWidth;
        rightContainer.setLayoutParams(rParams);
        DebugLog.logError(TAG, "width = " + width + " right width = " + rightWidth + " total= " + totalWidth);

    }

    @Override
    public void enterBigScreen() {
        // Big-screen mode makes the video fill the root with corners rounded at 20. While it is
        // on, refresh only resets the widths.
        bigScreen = true;
        // clearViews moves the video to the root at full size before the rounded clipping is
        // applied to it.
        clearViews();
        if (videoView != null) {
            videoView.setOutlineProvider(new RoundOutlineProvider(20.0F));
            videoView.setClipToOutline(true);
        }
        if (backgroundView != null) {
            backgroundView.setImageDrawable(null);
        }
    }

    public void showSeatLoading(boolean show) {
        if (multiView != null) {
            multiView.showLoading(show);
        }
    }

    /**
     * Clears the seats and releases the grid before emptying its container, so the next
     * createMultiView starts from nothing.
     */
    private void destroyMultiView() {
        if (multiView != null) {
            multiView.clearSeats();
            multiView.release();
            multiContainer.removeAllViews();
            multiView = null;
        }
    }

    private void resumeMediaPlayer() {
        // Only a player in the PAUSING state is resumed; a player that was never loaded stays
        // idle.
        if (mediaPlayer != null && mediaPlayer.getCurrentState() == ZegoMediaPlayerState.PAUSING) {
            mediaPlayer.resume();
        }
    }

    @Override
    public void clearViews() {
        DebugLog.logError(TAG, "changeToBig");
        // 拉流视屏放大
        if (videoView != null) {
            // The view is removed from both possible parents before it is added, because addView
            // throws for a view that still has a parent.
            leftContainer.removeView(videoView);
            rootContainer.removeView(videoView);
            rootContainer.addView(videoView);
            FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            vParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            vParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            vParams.topMargin = 0;
            videoView.setLayoutParams(vParams);
        }
    }

    @Override
    public void logoutRoom() {

        // Logs out and clears the stored room id, so the next enterRoom or switchRoom performs a
        // fresh login instead of a switch.
        if (zegoEngine != null) {
            zegoEngine.logoutRoom();
            // The handler is removed under the stored address before the address is cleared; the
            // other order would look up an empty key.
            ZegoStreamManager.getInstance().removeHandler(CommonAppConfig.getInstance().getAddress());
            CommonAppConfig.getInstance().setAddress("");
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void exitBigScreen() {
        bigScreen = false;
        if (videoView != null) {
            videoView.setOutlineProvider(null);
            videoView.setClipToOutline(false);
        }
        setPlaceholder(R.mipmap.icon_bg_live_room);
    }

    @Override
    public void onPlayEnd() {
        if (!stopped) {
            stopped = true;
            if (!paused && zegoEngine != null) {
                if (!FloatManager.isEnabled()) {
                    zegoEngine.stopPlayingStream(getStreamId());
                }
            }
        }
    }

    @Override
    public void onPause() {
        DebugLog.logError(TAG, "onPause stopPublishingStream false");
        paused = true;
    }

    @Override
    public void onResume() {
        if (!stopped && paused && zegoEngine != null && roomLoggedIn) {
            DebugLog.logError(TAG, "onResume startPlayingStream true");
        }
        paused = false;
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(TAG, "onDestroy");
        releaseResources();
    }

    @Override
    public void refresh() {
        resetLayoutWidths();
        if (bigScreen) {
            return;
        }
        DebugLog.logError(TAG, "changeToLeft");
        // 拉流视屏缩小
        if (videoView != null) {
            FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            vParams.width = ScreenMetrics.getInstance().getScreenWidth() / 2;
            rootContainer.removeView(videoView);
            leftContainer.removeView(videoView);
            leftContainer.addView(videoView);
            vParams.leftMargin = 0;
        }
    }

    @Override
    public void showCover(String url) {
        if (coverView != null) {
            ImageLoader.loadWithPlaceholder(context, url, coverView, R.mipmap.icon_bg_live_room);
            coverView.setVisibility(View.VISIBLE);
            coverGifView.setVisibility(View.VISIBLE);
            if (loadingAnimation == null) {
                loadingAnimation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.loading_animation);
            }
            coverGifView.setImageDrawable(loadingAnimation);
            loadingAnimation.start();
        }
    }

    /**
     * Sets both side containers to the full screen width, undoing the proportional widths from
     * splitScreen.
     */
    private void resetLayoutWidths() {
        DebugLog.logError(TAG, "reset");
        int totalWidth = ScreenMetrics.getInstance().getScreenWidth();
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) leftContainer.getLayoutParams();
        lParams.width = totalWidth;
        leftContainer.setLayoutParams(lParams);
        LinearLayout.LayoutParams rParams = (LinearLayout.LayoutParams) rightContainer.getLayoutParams();
        rParams.width = totalWidth;
        rightContainer.setLayoutParams(rParams);
    }

    @Override
    public ViewGroup getLeftView() {
        return rightContainer;
    }

    @Override
    public ViewGroup getRightView() {
        return smallContainer;
    }

    /**
     * Square video sizes by seat count. On a 1080 px screen: 4 seats give 540, 6 give 1080 / 3 × 2
     * = 720, 9 give 360; other counts leave the size unchanged. The top margin follows the seat
     * container.
     */
    private void adjustVideoSize(int seatCount) {
        int totalWidth = ScreenMetrics.getInstance().getScreenWidth();
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) multiContainer.getLayoutParams();
        if (seatCount == 4) {
            if (videoView != null) {
                FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                vParams.width = totalWidth / 2;
                vParams.height = totalWidth / 2;
                vParams.topMargin = containerParams.topMargin;
                videoView.setLayoutParams(vParams);
            }
        } else if (seatCount == 6) {
            if (videoView != null) {
                FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                vParams.width = totalWidth / 3 * 2;
                vParams.height = totalWidth / 3 * 2;
                vParams.topMargin = containerParams.topMargin;
                videoView.setLayoutParams(vParams);
            }
        } else if (seatCount == 9) {
            if (videoView != null) {
                FrameLayout.LayoutParams vParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                vParams.width = totalWidth / 3;
                vParams.height = totalWidth / 3;
                vParams.topMargin = containerParams.topMargin;
                videoView.setLayoutParams(vParams);
            }
        }
    }
}
