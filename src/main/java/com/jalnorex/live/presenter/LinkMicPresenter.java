/*
 * Tracks a link-mic session with the linking and connected flags and at most one playing stream.
 * applyMic sets linking and sends the request. If the server returns a nonzero code, or the anchor
 * refuses in onResponse, cancel resets the flags and tells the LinkCallback once. onLinkMicPlay,
 * which updateMicUser also reaches, stops the previous stream, adds a new TextureView to the
 * host's right view and starts Zego playback in it. closeLinkMic and cancelMic stop playback and
 * clear the host's views only if a guest was connected. pause and resume mute and unmute the
 * current stream's audio.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.callback.ViewHost;
import com.jalnorex.live.chat.LiveRoomDelegate;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoCanvas;

/**
 * Link mic of a room: a viewer applies for the mic or cancels, the anchor answers, and while a
 * guest is linked his stream plays in the host's right view.
 */
public class LinkMicPresenter {

    /** Told when a pending apply is dropped. */
    public interface LinkCallback {
        void onCancel();
    }

    private final Context context;
    private final ViewHost host;
    private final boolean anchor;
    private String liveUid;
    private LiveRoomType roomType = LiveRoomType.NORMAL;
    private LiveRoomDelegate room;
    private LinkCallback callback;
    /**
     * Set by applyMic or onLinkMicPlay; cleared by cancel, cancelMic or closeLinkMic.
     */
    private boolean linking;
    /**
     * Set once the anchor accepts (onResponse with 1) or a guest stream plays; the close paths
     * read it to decide whether to clear the host's views.
     */
    private boolean connected;
    private boolean paused;
    private String linkUid;
    /**
     * URL of the current stream, or null; stopPlay and the mute calls use it.
     */
    private String playStream;
    /**
     * The most recently added player view; it is detached before a new one replaces it.
     */
    private TextureView playView;
    private String shareTitle;
    private int pkType;

    public LinkMicPresenter(Context context, ViewHost host, boolean anchor, View container) {
        this.context = context;
        this.host = host;
        this.anchor = anchor;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
    }

    public void setSocket(LiveRoomDelegate room) {
        this.room = room;
    }

    /** A viewer asks the anchor for the mic; type is "video" or "mic". */
    public void applyMic(String roomId, String type, LinkCallback callback) {
        this.callback = callback;
        linking = true;
        // "video" sends 1 and any other type sends 0. Code 0 means the apply is waiting; any other
        // code shows the server message and calls cancel.
        LiveHttpApi.applyLinkMic(roomId, liveUid, "video".equals(type) ? 1 : 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtils.showToast(msg);
                    cancel();
                } else {
                    ToastUtils.showToastFromRes(R.string.link_mic_apply_waiting);
                }
            }
        });
    }

    public void cancelMic(String roomId, String type) {
        // Read before the flags are reset, so clearViews runs only if a guest had been connected.
        boolean wasLinked = connected;
        linking = false;
        connected = false;
        callback = null;
        stopPlay();
        if (wasLinked && host != null) {
            host.clearViews();
        }
    }

    /** The anchor hears of one more apply. */
    public void handleMicApply() {
        if (host != null) {
            host.refresh();
        }
    }

    /** The answer to this viewer's apply: 1 accepted, anything else refused. */
    public void handleMicResponse(String micType, String roomId, int status) {
        onResponse(status);
    }

    public void onResponse(int result) {
        // Example: status 1 sets connected; 0 or 2 shows the refusal toast and calls cancel, which
        // fires onCancel.
        if (result == 1) {
            connected = true;
        } else {
            ToastUtils.showToastFromRes(R.string.others_refuse_lookfor_anchor);
            cancel();
        }
    }

    /** A guest's stream is up: it plays in the right view. */
    public void onLinkMicPlay(String uid, String url) {
        linkUid = uid;
        linking = true;
        connected = true;
        // The old stream stops first, so only one stream plays. playStream takes url even if the
        // check below skips playback.
        stopPlay();
        playStream = url;
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        ViewGroup parent = host != null ? host.getRightView() : null;
        // Playback needs the engine, a right view from the host and a non-empty url; without them
        // the flags change but nothing plays.
        if (engine != null && parent != null && !TextUtils.isEmpty(url)) {
            // Detaching the earlier view keeps a single player in the right view.
            if (playView != null && playView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playView.getParent()).removeView(playView);
            }
            TextureView view = new TextureView(context);
            playView = view;
            parent.addView(view);
            engine.startPlayingStream(url, new ZegoCanvas(view));
        }
    }

    public void updateMicUser(String roomId, String stream, String liveUid) {
        // Same as onLinkMicPlay, with liveUid as the guest and stream as the url.
        onLinkMicPlay(liveUid, stream);
    }

    /** State 0 means the link has ended. */
    public void onStateChanged(int state) {
        if (state == 0) {
            closeLinkMic();
        }
    }

    public void updateUser(UserBean bean) {
        // TextUtils.equals treats two nulls as equal, so when no guest is linked, a bean with a
        // null id also triggers a refresh.
        if (bean != null && TextUtils.equals(bean.getId(), linkUid) && host != null) {
            host.refresh();
        }
    }

    public void updateShareInfo(String title, String content, String desc, String iconUrl, String imageUrl, int pkType, int shareType) {
        this.shareTitle = title;
        this.pkType = pkType;
    }

    /** Ends the link; the host's views go back to the single picture only if a guest was on. */
    public void closeLinkMic() {
        boolean wasLinked = connected;
        linking = false;
        connected = false;
        linkUid = null;
        stopPlay();
        if (wasLinked && host != null) {
            host.clearViews();
        }
    }

    public boolean isLinking() {
        return linking;
    }

    public boolean isConnected() {
        return connected;
    }

    public void pause() {
        // paused is set even when no stream is playing; a later resume then only clears it.
        paused = true;
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null && playStream != null) {
            engine.mutePlayStreamAudio(playStream, true);
        }
    }

    public void resume() {
        // resume does nothing unless pause was called first.
        if (paused) {
            paused = false;
            ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
            if (engine != null && playStream != null) {
                engine.mutePlayStreamAudio(playStream, false);
            }
        }
    }

    public void release() {
        // closeLinkMic runs while callback is still set, but it never calls onCancel, so releasing
        // fires no cancel.
        closeLinkMic();
        callback = null;
        room = null;
    }

    /**
     * Resets the flags without stopping playback or clearing the views. Nulling callback makes
     * onCancel fire at most once per apply.
     */
    private void cancel() {
        linking = false;
        connected = false;
        if (callback != null) {
            callback.onCancel();
            callback = null;
        }
    }

    private void stopPlay() {
        // With no stream playing, this only sets playStream to null, so calling it again has no
        // further effect.
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null && playStream != null) {
            engine.stopPlayingStream(playStream);
        }
        playStream = null;
    }
}
