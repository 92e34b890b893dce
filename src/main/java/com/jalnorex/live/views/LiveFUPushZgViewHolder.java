/*
 * Shows and publishes the anchor's camera through the process-wide Zego engine. Adding the view
 * starts the local preview. setStreamId must come before setRoomId, which publishes the stream and
 * tells the lifecycle listener, and onDestroy stops publishing and then the preview. The
 * cameraOpen flag, cleared for radio rooms, gates every preview start. Besides the camera it holds
 * the lazily built beauty panel, the seat container of multi-video rooms, the left and right
 * link-mic halves, the PK progress bar and a timed sticker image.
 */
package com.jalnorex.live.views;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnorex.common.views.BaseView;

import com.faceunity.nama.ui.FaceUnityView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.callback.ItemActionListener;
import com.jalnorex.live.callback.LifecycleListener;
import com.jalnorex.live.callback.LivePageView;

import java.util.ArrayList;
import java.util.List;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoCanvas;

/**
 * The anchor's camera: previews it from the start, publishes it under the room's stream once the
 * room is created, and carries the beauty panel, the link-mic halves and the PK progress.
 */
public class LiveFUPushZgViewHolder extends BaseView implements LivePageView, LiveRoomHolder {

    private TextureView preview;
    private ViewGroup leftView;
    private ViewGroup rightView;
    private ViewGroup beautyContainer;
    private ProgressBar pkProgress;
    private ImageView stickerView;
    private FaceUnityView beautyPanel;
    private LifecycleListener lifecycleListener;
    private String streamId;
    private String roomId;
    /**
     * True from startPublishingStream until stopPush. It keeps stopPush and onDestroy from
     * stopping or reporting a stream that never started.
     */
    private boolean publishing;
    private boolean beautyEnabled;
    private boolean flashOpen;
    private boolean mirror;
    private boolean frontCamera = true;
    /**
     * Starts true and only closeCamera clears it; nothing here sets it back, so once it is closed
     * refreshPreview stays a no-op.
     */
    private boolean cameraOpen = true;
    private boolean linkMicEnabled = true;
    private int seatCount;
    private RadioSeatContainer multiView;
    /**
     * Local list of seat guests: a refresh clears it, otherwise new guests are appended.
     */
    private final List<RadioStationGuestBean> guests = new ArrayList<>();

    public LiveFUPushZgViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_zg;
    }

    /**
     * The preview, link-mic halves, beauty container, PK bar and sticker used by the other methods
     * are all looked up here.
     */
    @Override
    public void init() {
        preview = findViewById(R.id.preview);
        leftView = findViewById(R.id.left_container);
        rightView = findViewById(R.id.right_container);
        beautyContainer = findViewById(R.id.beauty_container);
        pkProgress = findViewById(R.id.pk_progress);
        stickerView = findViewById(R.id.sticker);
    }

    /** The camera preview starts as soon as the view is on screen. */
    @Override
    public void addToParent() {
        super.addToParent();
        refreshPreview();
    }

    /** The process-wide engine; the anchor's screen creates it when no room has yet. */
    private ZegoExpressEngine engine() {
        // Reuses the engine if one exists. It creates one only when none exists and a context is
        // present, using the application context and the environment flag and scenario from
        // LiveConfig. Otherwise it returns null, which every caller checks.
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine == null && context != null) {
            engine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", LiveConfig.isTestEnv,
                    LiveConfig.getScenario(), (Application) context.getApplicationContext(), null);
        }
        return engine;
    }

    public void refreshPreview() {
        // Needs both an engine and an open camera; each call renders into the layout's TextureView
        // through a new canvas.
        if (engine() != null && cameraOpen) {
            engine().startPreview(new ZegoCanvas(preview));
        }
    }

    public void setLifecycleListener(LifecycleListener listener) {
        lifecycleListener = listener;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /** The room exists now: the camera goes out under the stream id. */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        // Publishing starts here, so the stream id must already be set. With an empty id,
        // startPush returns and nothing goes out, but the room id is still kept.
        startPush();
    }

    private void startPush() {
        if (engine() == null || TextUtils.isEmpty(streamId)) {
            return;
        }
        // Restarts the preview first when the camera is open. With a closed camera this does
        // nothing and the stream is still published.
        refreshPreview();
        engine().startPublishingStream(streamId);
        publishing = true;
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    private void stopPush() {
        // Acts only when something was published, so a second call, or a call before setRoomId,
        // neither stops the engine nor calls onStop.
        if (engine() != null && publishing) {
            engine().stopPublishingStream();
            publishing = false;
            if (lifecycleListener != null) {
                lifecycleListener.onStop();
            }
        }
    }

    public void restartPush() {
        // Stops and then publishes again with the current stream id, so a changed id takes effect;
        // if nothing was publishing, only the start half runs.
        stopPush();
        startPush();
    }

    /** Radio-station rooms go out as voice only. */
    public void initRadioStation(int seat) {
        seatCount = seat;
        // Clearing cameraOpen here keeps later refreshPreview calls, including the one inside
        // startPush, from turning the preview back on.
        closeCamera();
    }

    public void closeCamera() {
        cameraOpen = false;
        if (engine() != null) {
            // Turns off capture in the engine as well as the local preview.
            engine().enableCamera(false);
            engine().stopPreview();
        }
    }

    /**
     * A multi-video room's seats lie over the camera, the anchor in the host seat. As in the viewer's
     * player, a tap on an empty seat opens the anchor's seat sheet on its invite page for that seat,
     * and a tap on a seated user his card.
     */
    public void initMultiRoom(int seat) {
        seatCount = seat;
        multiView = new RadioSeatContainer(context, (ViewGroup) findViewById(R.id.multi_contain), seat);
        // The handler casts the context: seat taps need a LiveAnchorActivity and user taps a
        // LiveActivity, so this may only run on the anchor's screen.
        multiView.setHandler(new ItemActionListener() {
            @Override
            public void onItemSelected(String uid) {
                ((LiveActivity) context).setBroadcastText(uid);
            }

            @Override
            public void onIndexChanged(int index) {
                ((LiveAnchorActivity) context).showRadioStationDialog(1, index);
            }

            @Override
            public void onItemRemoved(String uid) {
                ((LiveActivity) context).setBroadcastText(uid);
            }
        });
        multiView.addToParent();
        multiView.initSelfGuests(true);
    }

    public void updateGuests(List<RadioStationGuestBean> list, boolean refresh) {
        // With refresh the kept list is replaced, otherwise appended to; a null list adds nothing.
        // A seat container, present only after initMultiRoom, gets the incoming list and the same
        // flag.
        if (refresh) {
            guests.clear();
        }
        if (list != null) {
            guests.addAll(list);
        }
        if (multiView != null) {
            multiView.setGuests(list, refresh);
        }
    }

    public void initBeauty() {
        // Built once and kept hidden in the beauty container; showBeautyPanel builds it on demand,
        // so callers need not call this first.
        if (beautyPanel == null) {
            beautyPanel = new FaceUnityView(context);
            beautyPanel.setVisibility(View.GONE);
            beautyContainer.addView(beautyPanel);
        }
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public void showBeautyPanel() {
        initBeauty();
        // Each call flips the panel between shown and gone.
        beautyPanel.setVisibility(beautyPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void switchCamera() {
        // The chosen side is remembered even when no engine exists yet.
        frontCamera = !frontCamera;
        if (engine() != null) {
            engine().useFrontCamera(frontCamera);
        }
    }

    public void toggleFlash() {
        // Only the flag changes here; isFlashOpen reports it.
        flashOpen = !flashOpen;
    }

    public void toggleMirror() {
        mirror = !mirror;
        // Mirrors the on-screen preview view by a negative horizontal scale; the engine is not
        // called.
        preview.setScaleX(mirror ? -1f : 1f);
    }

    public void toggleLinkMic() {
        linkMicEnabled = !linkMicEnabled;
    }

    @Override
    public boolean isFlashOpen() {
        return flashOpen;
    }

    @Override
    public boolean isMirror() {
        return mirror;
    }

    public boolean isLinkMicEnabled() {
        return linkMicEnabled;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /** Left and right scores of a PK, drawn as the left side's share. */
    public void updatePkProgress(long left, long right) {
        pkProgress.setVisibility(View.VISIBLE);
        // Integer share of the left side: scores 30 and 70 give 3000 / 100 = 30. A 0-0 score puts
        // the bar at 50.
        pkProgress.setProgress(left + right == 0 ? 50 : (int) (left * 100 / (left + right)));
    }

    /** Sticker gifts show on the anchor's picture for three seconds. */
    public void onReceiveGift(LiveReceiveGiftBean bean) {
        // Only sticker gifts act. The icon loads into the sticker view, and a post delayed by 3000
        // ms on that view hides it again.
        if (bean != null && bean.getIsSticker()) {
            ImageLoader.loadUrl(context, bean.getGiftIcon(), stickerView);
            stickerView.setVisibility(View.VISIBLE);
            stickerView.postDelayed(() -> stickerView.setVisibility(View.GONE), 3000);
        }
    }

    @Override
    public ViewGroup getLeftView() {
        return leftView;
    }

    @Override
    public ViewGroup getRightView() {
        return rightView;
    }

    @Override
    public void clearViews() {
        // Empties both link-mic halves; onReset relies on this.
        leftView.removeAllViews();
        rightView.removeAllViews();
    }

    @Override
    public void refresh() {
        contentView.requestLayout();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void dismiss() {
        // Only takes the view off its parent; publishing and preview go on until onDestroy.
        removeFromParent();
    }

    @Override
    public void onReset() {
        clearViews();
    }

    @Override
    public void onDestroy() {
        // Publishing stops, and onStop reaches the listener, before the preview stops and the base
        // view tears down.
        stopPush();
        if (engine() != null) {
            engine().stopPreview();
        }
        super.onDestroy();
    }

    @Override
    public void unsubscribeActivityLifeCycle() {
        super.unsubscribeActivityLifeCycle();
    }
}
