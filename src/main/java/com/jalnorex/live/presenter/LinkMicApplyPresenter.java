/*
 * Handles the link-mic request side of a live room. A request goes through LiveHttpApi after an
 * 11-second throttle. Accept and refuse buttons on a popup are handled here, and a once-a-second
 * countdown updates the refuse text. Once the link starts, the other party's stream plays in a
 * LiveHotGiftPlayZgViewHolder placed in the host's left view. setRoom must come before
 * applyForLinkMic. The context must be a LiveActivity for the throttle check and a
 * LiveAnchorActivity for accepting. reset, releaseAll and destroy each tear down the player and
 * pending countdown messages to a different degree.
 */
package com.jalnorex.live.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.callback.ViewHost;
import com.jalnorex.live.chat.LiveRoomDelegate;
import com.jalnorex.live.views.LiveHotGiftPlayZgViewHolder;
import com.jalnorex.live.views.LiveStreamViewHolderBase;

public class LinkMicApplyPresenter implements View.OnClickListener {

    private Context context;
    private boolean anchorMode;
    private View rootView;
    private ViewHost callback;
    private boolean linking;
    private ViewGroup container;
    private LiveStreamViewHolderBase linkMicView;

    private TextView countdownText;
    private int countdown;
    private String refuseText;
    private Handler handler;
    private PopupWindow popup;
    private String uid;
    private int applyType = 0;

    private long lastApplyTime;
    private boolean paused;
    private boolean accepted;
    private LiveRoomDelegate room;

    public LinkMicApplyPresenter(Context context, ViewHost callback, boolean anchorMode, View rootView) {
        this.context = context;
        this.anchorMode = anchorMode;
        this.rootView = rootView;
        this.callback = callback;
        this.container = callback.getLeftView();
        refuseText = StringResources.getString(R.string.refuse);
        // Each message lowers countdown by one. While it stays above zero, the handler updates the
        // refuse text and schedules the next tick one second later. When it hits zero, the popup
        // is dismissed. For example, from 3 the text shows 2s, then 1s, then the popup closes.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                countdown--;
                if (countdown > 0) {
                    if (countdownText != null) {
                        countdownText.setText(refuseText + "(" + countdown + "s)...");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                } else {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            }
        };
    }

    private void acceptLinkMic() {
        // If background music is playing, the anchor must confirm in a dialog. Confirming stops
        // the music, marks the request accepted and closes the popup. Without music, the popup
        // closes at once and accepted is left unchanged.
        LiveAnchorActivity activity = (LiveAnchorActivity) context;
        if (activity.isMusicAdded()) {
            DialogUtils.showConfirmDialog(context, StringResources.getString(R.string.link_mic_close_bgm), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, String content) {
                    ((LiveAnchorActivity) context).stopMusic();
                    accepted = true;
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });
        } else {
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    public void setRoom(LiveRoomDelegate room) {
        this.room = room;
    }

    public void applyForLinkMic(String toUid, String content, String streamID, int applyType) {
        if (!canApplyLinkMic()) {
            return;
        }
        // The time is recorded before the request is sent, so a second tap within 11 seconds is
        // throttled even while the first request is still in flight.
        lastApplyTime = System.currentTimeMillis();
        TextUtils.isEmpty(content);
        this.applyType = applyType;
        LiveHttpApi.applyLinkMic(room.getRoomId(), toUid, applyType, new HttpCallback() {
            // The server's message is shown only on a nonzero code or an empty info array. A
            // successful reply is silent.
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length <= 0) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }


    /**
     * Returns false with no toast while linking or already connected. Otherwise it enforces the
     * 11-second gap: a try 5000 ms after the last apply shows the waiting toast and returns false.
     * A lastApplyTime of 0, set after reset, lets the first request through.
     */
    public boolean canApplyLinkMic() {
        if (!linking && !((LiveActivity) context).isLinkMicConnected()) {
            if (System.currentTimeMillis() - lastApplyTime < 11000) {// 11秒
                ToastUtils.showToastFromRes(R.string.link_mic_apply_waiting);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Drops the popup reference without dismissing it and cancels any pending countdown ticks. It
     * then destroys and detaches the player and asks the host to clear its views, so a new request
     * can be made at once.
     */
    public void reset() {
        linking = false;
        countdown = 0;
        popup = null;
        lastApplyTime = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (linkMicView != null) {
            linkMicView.onDestroy();
            linkMicView.removeFromParent();
        }
        linkMicView = null;
        if (callback != null) {
            callback.clearViews();
        }
    }

    public int getApplyType() {
        return applyType;
    }

    public boolean isLinking() {
        return linking;
    }

    /**
     * Like reset, but it also dismisses the popup and leaves countdown and the popup reference as
     * they are.
     */
    public void releaseAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (popup != null) {
            popup.dismiss();
        }
        lastApplyTime = 0;
        if (linkMicView != null) {
            linkMicView.onDestroy();
            linkMicView.removeFromParent();
        }
        linkMicView = null;
        if (callback != null) {
            callback.clearViews();
        }
        linking = false;
    }

    public void onAnchorStateChanged(String state) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_refuse) {
            dismissPopup();
        } else if (i == R.id.btn_accept) {
            acceptLinkMic();
        }
    }

    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }


    /**
     * Clearing lastApplyTime and setting linking makes canApplyLinkMic refuse new requests until
     * reset or releaseAll. The host is asked to refresh before the player appears.
     */
    public void startPlaying(String streamName, String playUrl, String avatar, String pushUrl) {
        DebugLog.log("主播pk----对方主播的play address ---->" + playUrl + "mIsAnchor = " + anchorMode);
        lastApplyTime = 0;
        linking = true;
        if (callback != null) {
            callback.refresh();
        }
        // The player view is created and given the avatar only once. Later calls reuse it with the
        // new URLs.
        if (linkMicView == null) {
            linkMicView = new LiveHotGiftPlayZgViewHolder(context, container);
            linkMicView.addToParent();
            linkMicView.loadAvatar(avatar);
        }
        linkMicView.startPlaying(playUrl, pushUrl);
    }

    public void pause() {
        paused = true;
        if (linkMicView != null) {
            linkMicView.pausePlaying();
        }
    }

    /**
     * Nulls the handler so no later countdown tick can reschedule itself. The player is destroyed
     * but not removed from its parent.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (linkMicView != null) {
            linkMicView.onDestroy();
        }
        linkMicView = null;
    }

    public void resume() {
        // Resumes only after a matching pause, so a stray resume call does nothing.
        if (paused) {
            paused = false;
            if (linkMicView != null) {
                linkMicView.resumePlaying();
            }
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
