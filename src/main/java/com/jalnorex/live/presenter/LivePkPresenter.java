/*
 * Runs the anchor-versus-anchor PK flow in a live room. It covers the incoming invitation dialog
 * and its HTTP reply, the PK view with scores, timer and result, and the operator view shown to
 * the anchor. One Handler drives four message codes: 0 for the refuse countdown, 1 for the prepare
 * progress, 2 for the per-second PK timer and 3 for showing the operator. Codes 0, 1 and 2 are
 * scheduled on whole-second uptime boundaries. pkActive and pkRequesting block new invitations,
 * and pkEnded switches the timer into its result phase. setRoom must be called before invitations
 * or PK end handling use the room.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.chat.LiveRoomDelegate;
import com.jalnorex.live.dialog.LivePkReceiverDialogFragment;
import com.jalnorex.live.views.LiveLinkMicPkViewHolder;
import com.jalnorex.live.views.PkRequestView;

import java.util.List;

public class LivePkPresenter implements View.OnClickListener {

    private Context context;
    private boolean anchorMode;
    private View rootView;
    private ViewGroup container;
    private boolean pkRequesting;
    private boolean accepted;
    private String inviterId;
    private String pkId;

    private int refuseSeconds;
    private int pkSeconds;

    private boolean pkEnded;
    private boolean anchorLeading;

    private LiveLinkMicPkViewHolder pkView;
    private Handler handler;
    private PkRequestView operatorView;
    private PopupWindow popup;
    private String idleText;
    private String pkTimeText;
    private TextView refuseTimeText;
    private String inviterName;
    private boolean pkActive;
    private LiveRoomDelegate room;
    private int prepareSeconds;
    private int pkType = 0;

    public LivePkPresenter(Context context, ViewGroup container, boolean anchorMode, View rootView) {
        this.context = context;
        this.anchorMode = anchorMode;
        this.rootView = rootView;
        this.container = container;
        idleText = "";
        pkTimeText = StringResources.getString(R.string.live_pk_time_2);
        // Ticks reschedule themselves by calling back into the matching method, so removing a
        // code's messages stops that loop.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:// 弹窗
                        tickRefuseCountdown();
                        break;
                    case 1:// 进度条
                        tickPrepare();
                        break;
                    case 2:// pk计时
                        tickPk();
                        break;
                    case 3:
                        showOperator();
                        break;
                }
            }
        };
    }

    /**
     * Counts down to -1: from 2 the progress shows 1, then 0, and the next tick hides it.
     */
    private void tickPrepare() {
        prepareSeconds--;
        if (prepareSeconds >= 0) {
            startPrepare();
        } else {
            stopPrepare();
        }
    }

    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Only an anchor acts on invitations, and only with a user, a stream name and a room. While a
     * PK or another request is in progress, new invitations are ignored.
     */
    public void onPkInvite(final UserBean toUser, final String streamName, final int pkType, final String pullRtmpAddress) {
        if (!anchorMode) {// 是否为主播
            return;
        }
        if (toUser == null || TextUtils.isEmpty(streamName)) {
            return;
        }
        // A repeat invitation from the same inviter is dropped, because inviterId stays set until
        // a refusal or the PK ends.
        if (!TextUtils.isEmpty(inviterId) && inviterId.equals(toUser.getId())) {
            return;
        }
        if (pkActive || pkRequesting) {// 正在PK中
            return;
        }
        if (room == null) {
            return;
        }
        inviterId = toUser.getId();
        pkRequesting = true;
        accepted = false;
        LivePkReceiverDialogFragment dialogFragment = new LivePkReceiverDialogFragment();
        dialogFragment.setLifecycleListener((LiveActivity) context);
        final Bundle bundle = new Bundle();
        bundle.putString("nickname", toUser.getUserNiceName());
        bundle.putString("avatar", toUser.getAvatar());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(((LiveActivity) context).getSupportFragmentManager(),
                "LivePkReceiverDialogFragment");
        dialogFragment.setConfirmCallback(new LivePkReceiverDialogFragment.ConfirmCallback() {
            @Override
            public void confirm() {
                accepted = true;
            }
        });
        // Whatever closes the dialog, the reply is sent on dismiss, based on whether confirm ran
        // first. Acceptance stores the pull address as the PK room id when the reply returns.
        // Refusal clears it and forgets the inviter, so that user can invite again.
        dialogFragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                if (handler != null) {
                    handler.removeMessages(0);
                }
                if (accepted) {
                    LiveHttpApi.replyPkInvite(room.getRoomId(), toUser.getId(), "accept", pkType, new HttpCallback() {

                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            room.setPkRoomId(pullRtmpAddress);
                        }
                    });
                } else {
                    LiveHttpApi.replyPkInvite(room.getRoomId(), toUser.getId(), "refuse", pkType, new HttpCallback() {

                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            room.setPkRoomId("");
                        }
                    });
                    inviterId = null;
                    inviterName = null;
                }
                pkRequesting = false;
            }
        });
        // Starts the code-0 countdown at the next whole second.
        if (handler != null) {
            handler.sendEmptyMessageAtTime(0, nextTickTime());
        }
    }

    public void onPkRemoteStatus(String status) {

    }

    /**
     * Runs from the code-3 message. It builds the operator view once in the live_pk_operator
     * container, puts it in the idle state and shows it, but only for an anchor who is not
     * leading.
     */
    private void showOperator() {
        if (!anchorLeading && anchorMode) {
            if (operatorView == null) {
                operatorView = new PkRequestView(context,
                        (ViewGroup) ((LiveAnchorActivity) context).findViewById(R.id.live_pk_operator));
                operatorView.setPkInfo(room.getRoomId(), pkId, pkType, room.getPkRoomId());
                operatorView.initView();
            }
            operatorView.setState(PkRequestView.STATE_IDLE);
            operatorView.refreshState();
            operatorView.addToParent();
        }
    }

    private void acceptInvite() {
        accepted = true;
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Each tick lowers pkSeconds. Above zero, showPkTime redraws and schedules the next tick. At
     * zero in the result phase, the PK ends. At zero before the result phase, nothing reschedules
     * and the timer stops.
     */
    private void tickPk() {
        pkSeconds--;
        if (pkSeconds > 0) {
            showPkTime();
        } else if (pkEnded) {
            endPk();
        }
        DebugLog.logError("LiveLinkMicPkPresenter", "mPkTimeCount = " + pkSeconds + "mIsPkEnd = " + !pkEnded);
        // The score animation runs on every tick from 30 seconds down, but only before the result
        // phase.
        if (pkSeconds <= 30 && !pkEnded) {
            if (pkView != null) {
                pkView.showScoreAnimation(pkSeconds);
            }
        }
    }

    /**
     * Ends the PK three seconds after the result is shown. This is posted as a runnable, so
     * removeMessages(2) does not cancel it.
     */
    private void scheduleEnd() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endPk();
                }
            }, 3000);
        }
    }

    // uptime of the next whole second
    private long nextTickTime() {
        long now = android.os.SystemClock.uptimeMillis();
        // Rounds up to the next whole second: at uptime 12345 it returns 13000, and at exactly
        // 13000 it returns 14000.
        return now + (1000 - now % 1000);
    }

    private void stopPrepare() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (pkView != null) {
            pkView.setWaitProgressVisible(false);
        }
    }

    /**
     * Schedules the next tick before redrawing. In the result phase, the label is pkTimeText and
     * the progress bar is reset. Otherwise the label is empty. pkSeconds is formatted as
     * milliseconds.
     */
    private void showPkTime() {
        if (handler != null) {
            handler.sendEmptyMessageAtTime(2, nextTickTime());
        }
        if (pkView != null) {
            String lastRemainingText = pkEnded ? pkTimeText : idleText;
            if (pkEnded) {
                pkView.resetProgressBar();
            }
            pkView.setTimeText(lastRemainingText + " " + FormatUtil.formatDuration(pkSeconds * 1000));
        }
        ((LiveActivity) context).adjustLayoutForNavBar(240);
    }

    private void startPrepare() {
        if (pkView != null) {
            pkView.setWaitProgress(prepareSeconds);
        }
        if (handler != null) {
            handler.sendEmptyMessageAtTime(1, nextTickTime());
        }
    }

    /**
     * Counts refuseSeconds down to -1, then dismisses the popup.
     */
    private void tickRefuseCountdown() {
        refuseSeconds--;
        if (refuseSeconds >= 0) {
            refuseTimeText.setText(String.format(context.getString(com.jalnorex.common.R.string.refuse_time), refuseSeconds));
            if (handler != null) {
                handler.sendEmptyMessageAtTime(0, nextTickTime());
            }
        } else {
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    /**
     * Leaves the room's PK group and clears its PK room id. It cancels every handler message and
     * runnable and clears the flags and ids so a new invitation is accepted. It then tells the
     * activity the live PK ended and removes both views.
     */
    public void endPk() {
        if (room != null) {
            room.quitPkGroup();
            room.setPkRoomId("");
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (popup != null) {
            popup.dismiss();
        }
        popup = null;
        pkActive = false;
        pkEnded = false;
        stopPrepare();
        pkId = null;
        inviterId = null;
        ((LiveActivity) context).onLiveEnd();
        if (pkView != null) {
            pkView.resetProgressBar();
            pkView.removeFromParent();
            pkView.onDestroy();
        }
        if (operatorView != null) {
            operatorView.removeFromParent();
            operatorView = null;
        }
        pkView = null;
        ((LiveActivity) context).adjustLayoutForNavBar(110);
    }

    /**
     * The first call enters the result phase. A repeat call while already in that phase only
     * schedules the end, and only outside the final phase.
     */
    public void startPk(int anchorStatus, boolean finalPhase, int timeLeftSeconds, int leftVotes, int rightVotes) {
        if (pkEnded) {
            if (!finalPhase) {
                scheduleEnd();
            }
            return;
        }
        pkEnded = true;
        // Stops the running PK countdown before restarting it with timeLeftSeconds under the
        // result label.
        if (handler != null) {//取消tick
            handler.removeMessages(2);
        }
        if (pkView != null) {
            switch (anchorStatus) {
                case 0:
                    pkView.showResult(0);
                    break;
                case 1:
                    pkView.showResult(1);
                    anchorLeading = true;
                    pkView.showWinNum(anchorStatus, leftVotes, rightVotes);
                    break;
                // A status other than 0 or 1 marks the anchor as not leading and shows the
                // operator 25 seconds into the remaining time. For example, 60 seconds left posts
                // code 3 after 35000 ms.
                default:
                    pkView.showResult(-1);
                    anchorLeading = false;
                    handler.sendEmptyMessageDelayed(3, (timeLeftSeconds - 25) * 1000);
                    pkView.showWinNum(anchorStatus, leftVotes, rightVotes);
                    break;
            }
            pkView.showTimeText();
            pkSeconds = timeLeftSeconds;
            showPkTime();
        }
        if (!finalPhase) {
            scheduleEnd();
        }
    }

    /**
     * Starts a new PK round, creating the PK view if needed and restarting its animations.
     */
    public void startPkInvite(String pkId, int timeLeftSeconds, int pkType) {
        pkActive = true;
        stopPrepare();
        pkEnded = false;
        this.pkId = pkId;
        inviterId = null;
        this.pkType = pkType;
        if (pkView == null) {
            pkView = new LiveLinkMicPkViewHolder(context, container);
            pkView.addToParent();
        }
        pkView.startAnimations();
        pkView.showTimeText();
        // A time of 0 falls back to a 300-second round.
        pkSeconds = timeLeftSeconds == 0 ? 300 : timeLeftSeconds;// default
        showPkTime();
    }

    public void setTopGifters(List<LiveUserGiftBean> listAuthor, List<LiveUserGiftBean> listCoauthor) {
        if (pkView != null) {
            pkView.setTopGifters(listAuthor, listCoauthor);
        }
    }

    public void setScore(long scoreLeft, long scoreRight) {
        if (pkView != null) {
            pkView.setScore(scoreLeft, scoreRight);
        }
    }

    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (pkView != null) {
            pkView.resetProgressBar();
            pkView.onDestroy();
            pkView.removeFromParent();
        }
        pkView = null;
    }

    public void setRoom(LiveRoomDelegate room) {
        this.room = room;
    }

    /**
     * Unlike the other view setters, this one has no null check, so call it only while a PK view
     * exists.
     */
    public void updatePkInfo(String toUid, String toUserName, int sort, int anchorScore) {
        pkView.setPkInfo(toUid, toUserName, sort, anchorScore);
    }

    //决战
    public void onPkFinalPhase() {
        // Forces the timer to 30 seconds. It re-reads the scores shown on the view as longs to
        // reposition the center marker.
        if (pkView != null) {
            pkSeconds = 30;
            pkView.showPkCenter();
            String leftScore = pkView.getLeftScoreText();
            String rightScore = pkView.getRightScoreText();
            updateScores(FormatUtil.parseLongSafe(leftScore),
                    FormatUtil.parseLongSafe(rightScore));
        }
    }

    public void onPkRemaining(int left) {
        if (pkView != null) {
            // The center marker is shown once fewer than 30 seconds remain.
            if (left < 30) {
                pkView.showPkCenter();
            }
        }
    }

    public void updateScores(long lesftScore, long rightScore) {
        if (pkView != null) {
            pkView.updatePkCenterPosition(lesftScore, rightScore);
        }
    }

    public void showOperatorResult() {
        if (operatorView != null) {
            operatorView.removeFromParent();
            operatorView.setState(PkRequestView.STATE_WAIT_PK);
            operatorView.refreshState();
            operatorView.addToParent();
        }
    }

    public void showOperatorPrompt(String msg) {
        if (operatorView == null) {
            operatorView = new PkRequestView(context,
                    (ViewGroup) ((LiveAnchorActivity) context).findViewById(R.id.live_pk_operator),
                    PkRequestView.STATE_INVITED);
            operatorView.initView();
            operatorView.setPkInfo(room.getRoomId(), pkId, pkType, msg);
        }
        operatorView.refreshState();
        operatorView.addToParent();
    }


    public void showOperatorWaitPk() {
        if (operatorView != null) {
            operatorView.removeFromParent();
            operatorView.setState(PkRequestView.STATE_WAIT_PK);
            operatorView.refreshState();
            operatorView.addToParent();
        }
    }

    public void layoutBelowProgress() {
        if (pkView != null) {
            pkView.layoutBelowProgress();
        }
    }

    public void layoutAbovePk() {
        if (pkView != null) {
            pkView.layoutAbovePk();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_refuse) {
            dismissPopup();
        } else if (i == R.id.btn_accept) {
            acceptInvite();
        }
    }

    /**
     * Clears every flag, counter and id and cancels all handler work. It destroys the PK view but
     * keeps the operator view and the room.
     */
    public void reset() {
        pkRequesting = false;
        accepted = false;
        pkActive = false;
        inviterId = null;
        pkId = null;
        refuseSeconds = 0;
        pkSeconds = 0;
        pkEnded = false;
        prepareSeconds = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pkView != null) {
            pkView.resetProgressBar();
            pkView.onDestroy();
            pkView.removeFromParent();
        }
        pkView = null;
    }

    /**
     * Also true whenever pkSeconds is 0 outside the result phase, for example right after reset.
     */
    public boolean isInFinalPhase() {
        return !pkEnded && pkSeconds <= 30;
    }

    public boolean isPkActive() {
        return pkActive;
    }

    /**
     * Restores a PK already in progress from the given votes and remaining time, with no
     * 300-second fallback and without restarting the animations.
     */
    public void startPkWith(String pkId, long voteA, long voteB, int timeRemaining) {
        pkActive = true;
        pkEnded = false;
        this.pkId = pkId;
        inviterId = null;
        if (pkView == null) {
            pkView = new LiveLinkMicPkViewHolder(context, container);
            pkView.addToParent();
        }
        pkView.showTimeText();
        pkView.resetPkView();
        pkView.setScore(voteA, voteB);
        pkSeconds = timeRemaining;
        showPkTime();
    }
}
