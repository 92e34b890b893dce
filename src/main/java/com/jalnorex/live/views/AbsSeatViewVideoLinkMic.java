/*
 * Renders one video link-mic seat: a camera TextureView under a blurred avatar background, a
 * framed avatar, a name, a mic switch icon and a Lottie speaking indicator. setupViews stretches
 * the surface container and binds the child views that setSeatConfig, setData and the state
 * setters use. setSeatConfig fixes the role: role 0 hides the camera and forwards mic clicks, and
 * any other role shows the camera and obtains the shared ZegoExpressEngine before handing the
 * channel to the subclass. setData copies guest state into the views, and setSoundLevel animates
 * speaking while the mic is on.
 */
package com.jalnorex.live.views;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.AbsRelativeView;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.Marker;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoCanvas;

import java.util.List;

abstract class AbsSeatViewVideoLinkMic extends AbsRelativeView<RadioStationGuestBean> implements Marker {
    /**
     * 0 selects the seat that hides the camera, forwards mic clicks and plays the speaking
     * animation; any other value shows the camera and starts the engine.
     */
    protected int seatRole;
    protected List<String> labels;

    protected LottieAnimationView volumeView;
    protected ImageView avatarBgView;
    private FrameAvatar avatarView;
    protected TextureView cameraSurface;
    private TextView nameText;
    protected ImageView micSwitchView;
    protected OnClickListener clickListener;

    protected RadioStationGuestBean guest;
    protected ZegoExpressEngine zegoEngine;
    protected View surfaceContainer;
    protected ZegoCanvas previewCanvas;
    protected String streamId;
    protected boolean voiceOn;

    public AbsSeatViewVideoLinkMic(Context context) {
        super(context);
    }

    public AbsSeatViewVideoLinkMic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSeatViewVideoLinkMic(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract void onSeatReady();

    abstract void setEngineConfig(int channel);

    abstract void setPreviewEnabled(boolean open);

    /**
     * Reuses the process-wide engine when getEngine returns one and creates it only otherwise, so
     * several seats share one instance; setEngineConfig runs afterwards, once zegoEngine has been
     * looked up or created.
     */
    private void initEngine(int channel) {
        zegoEngine = ZegoExpressEngine.getEngine();
        if (zegoEngine == null) {
            zegoEngine = ZegoExpressEngine.createEngine(0L,
                    "YOUR_ZEGO_APP_SIGN", LiveConfig.isTestEnv, LiveConfig.getScenario(),
                    (Application) context.getApplicationContext(), null);
        }

        setEngineConfig(channel);
    }

    private void dispatchClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setData(RadioStationGuestBean data) {
        streamId = data.getSelfMicStream();
        guest = data;
        nameText.setText(data.getUserNicename());
        // Both flags are passed on negated: with isVoice true, setMicState gets opened false and
        // sets voiceOn true; with isVideo true, setVideoState gets cameraClosed false and hides
        // the avatar layers.
        boolean isCameraClose = guest.isVideo(), micOpen = guest.isVoice();
        DebugLog.log("seat======view:" + micOpen + "--" + isCameraClose);

        setMicState(seatRole, !micOpen);
        setVideoState(seatRole, !isCameraClose);
        String avatar = "";
        // An empty avatar URL falls back to the header frame thumbnail; with no frame either, the
        // empty string goes to both image loaders.
        if (TextUtils.isEmpty(guest.getAvatar())) {
            if (guest.getHeaderFrame() != null)
                avatar = guest.getHeaderFrame().getThumb();
        } else {
            avatar = guest.getAvatar();
        }
        ImageLoader.loadBlurredAvatar(context, avatar, avatarBgView);
        avatarView.setAvatar(avatar);
    }

    @Override
    protected void setupViews() {
        surfaceContainer = findView(R.id.surface_contain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceContainer.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        surfaceContainer.setLayoutParams(params);
        bindViews();
    }

    private void bindViews() {
        avatarView = (FrameAvatar) findView(R.id.avatar);
        avatarBgView = (ImageView) findView(R.id.avatar_bg);
        volumeView = (LottieAnimationView) findView(R.id.iv_volume);
        cameraSurface = (TextureView) findView(R.id.surface_camera);
        micSwitchView = (ImageView) findView(R.id.live_room_mic_switch);
        nameText = (TextView) findView(R.id.tv_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_video_seat_close;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setSeatConfig(final int role, List<String> scene, int channel) {
        this.seatRole = role;
        this.labels = scene;
        // Role 0 wires the mic switch to dispatchClick, which forwards to the listener stored by
        // setClickListener and does nothing while none is set.
        if (role == 0) {
            cameraSurface.setVisibility(GONE);
            micSwitchView.setOnClickListener(v -> dispatchClick(v));
        } else {
            cameraSurface.setVisibility(VISIBLE);
            initEngine(channel);
        }
    }

    public void setMicState(int role, boolean opened) {
        // voiceOn is the inverse of opened, so opened true shows ic_mulite_mic_enable and keeps
        // setSoundLevel from animating.
        voiceOn = !opened;
        micSwitchView.setImageResource(opened ? R.mipmap.ic_mulite_mic_enable : R.mipmap.ic_mulite_mic_able);
    }

    public void setVideoState(int role, boolean cameraClosed) {
        // cameraClosed true shows the blurred background, avatar and volume view over the seat;
        // false hides all three, leaving the camera surface uncovered.
        if (cameraClosed) {
            avatarBgView.setVisibility(VISIBLE);
            avatarView.setVisibility(VISIBLE);
            volumeView.setVisibility(VISIBLE);
        } else {
            avatarBgView.setVisibility(GONE);
            avatarView.setVisibility(GONE);
            volumeView.setVisibility(GONE);
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setSoundLevel(float soundLevel) {
        // Only role 0 seats with voiceOn react; a level above 10, say 12, starts the speaking
        // animation unless it already runs, while 10 or below, say 5, rewinds to frame 0 and
        // cancels a running animation, so repeated calls at one level do no extra work.
        if (seatRole == 0 && voiceOn && volumeView != null) {
            if (soundLevel > 10) {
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
}
