/*
 * Runs the anchor's side of a live broadcast, from the pre-live screen to the end screen.
 * afterInit builds the camera push preview, the ready view and the link-mic presenters. createRoom
 * then takes the server's room JSON, replaces the ready view with a LiveRoomPresenter, sets the
 * room type, connects a LiveRoomDelegate room connection and hands it to the PK and mic
 * presenters. While live, the activity receives room, PK, link-mic, turntable and function-panel
 * callbacks and turns integer codes from dialogs into show methods. Ending goes through stopLive,
 * whose ending flag lets one stop request run at a time; on success it shows LiveEndView and calls
 * releaseResources, which tears down the connection, views and presenters.
 */
package com.jalnorex.live.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout.Utils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.PkInfoBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.EndLiveEvent;
import com.jalnorex.common.event.LoginInvalidEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.RandomUtil;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.AnchorStatusBean;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.bean.LiveApplyDataBean;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.LiveStopInfoBean;
import com.jalnorex.live.bean.OperatorItem;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.bean.TurntableBean;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.callback.CountListener;
import com.jalnorex.live.callback.IndexClickListener;
import com.jalnorex.live.callback.IntValueListener;
import com.jalnorex.live.callback.LifecycleListener;
import com.jalnorex.live.callback.OffsetListener;
import com.jalnorex.live.callback.ProgressListener;
import com.jalnorex.live.callback.SelectionListener;
import com.jalnorex.live.chat.LiveRoomDelegate;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.live.chat.RoomUserListener;
import com.jalnorex.live.dialog.AnchorSendInformDialogFragment;
import com.jalnorex.live.dialog.LiveAdminListDialogFragment;
import com.jalnorex.live.dialog.LiveAnnounceFragment;
import com.jalnorex.live.dialog.LiveFunctionDialogFragment;
import com.jalnorex.live.dialog.LiveGiftWallDialogFragment;
import com.jalnorex.live.dialog.LiveLinkMicDialogFragment;
import com.jalnorex.live.dialog.LivePkFriendDialogFragment;
import com.jalnorex.live.dialog.LivePkPreDialogFragment;
import com.jalnorex.live.dialog.LivePkRandomDialogFragment;
import com.jalnorex.live.dialog.LivePkRecordFragment;
import com.jalnorex.live.dialog.LivePkRuleDialogFragment;
import com.jalnorex.live.dialog.LiveRadioStationUMDialogFragment;
import com.jalnorex.live.dialog.LiveTurntableInteractiveFragment;
import com.jalnorex.live.dialog.LiveTurntableSeleteFragment;
import com.jalnorex.live.event.IntValueHolder;
import com.jalnorex.live.music.LiveMusicDialogFragment;
import com.jalnorex.live.presenter.LinkMicApplyPresenter;
import com.jalnorex.live.presenter.LinkMicPresenter;
import com.jalnorex.live.presenter.LivePkPresenter;
import com.jalnorex.live.presenter.LiveRoomPresenter;
import com.jalnorex.live.presenter.LiveMicPresenter;
import com.jalnorex.live.views.LiveEndView;
import com.jalnorex.live.views.LiveFUPushZgViewHolder;
import com.jalnorex.live.views.LiveMusicView;
import com.jalnorex.live.views.LiveReadyAllView;
import com.jalnorex.live.views.LiveRoomHolder;
import com.jalnorex.live.views.ZegoStreamManager;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several single-method listener interfaces so dialogs can report numeric codes back to
 * this activity. Fields used without a declaration here, such as roomViewHolder, imClient, roomId,
 * roomType, pkPresenter, micPresenter, streamPresenter and messagePresenter, are inherited from
 * LiveActivity.
 */
public class LiveAnchorActivity extends LiveActivity implements RoomUserListener, IndexClickListener, IntValueListener, SelectionListener, ProgressListener, OffsetListener, CountListener {

    /**
     * Set to true at the end of createRoom, and set back to false when stopLive succeeds or the
     * login is reported invalid. It decides whether back shows the close dialog and whether
     * onStart and onStop send the anchor status.
     */
    private boolean liveStarted;
    /**
     * Read only by showFunctionDialog; a null or empty list gives hasGame false.
     */
    private List<Integer> gameList;
    /**
     * Set to true after the first song is picked in the music dialog; stopMusic sets it back to
     * false. isMusicAdded exposes it.
     */
    private boolean musicAdded;
    /**
     * Comes from the "haveStore" intent extra, default 0, and is passed to LiveReadyAllView.
     */
    private int haveStore;
    /**
     * Set in onPause so that onResume can tell a return from the background apart from the first
     * resume.
     */
    private boolean paused;
    /**
     * When true, both stopLive callbacks use the live_illegal text: for the login screen on a
     * login-invalid result, or as a tip dialog after a successful stop.
     */
    private boolean illegal;
    /**
     * Set by onLoginInvalid before it calls stopLive. It only picks the login_tip_0 message if the
     * stop request itself reports login invalid.
     */
    private boolean loginInvalid;

    /**
     * Guards stopLive and endLive. It stays true after a successful stop, so later stop requests
     * only dismiss dialogs.
     */
    private boolean ending;
    private LiveAnnounceFragment announceFragment;
    /**
     * Built lazily with imClient's room id by onLinkMicApplyCount, onLinkMicApply or
     * showLinkMicList, whichever runs first. The same instance is then reused, and the applies it
     * holds survive between showings.
     */
    private LiveLinkMicDialogFragment linkMicDialog;
    /**
     * Floating turntable icon. It can be dragged and snaps to a side edge; a tap reopens the
     * turntable dialog.
     */
    private ImageView smallTurntableView;
    /**
     * Raw screen coordinates of the previous touch event on the turntable icon. Each move is
     * measured from here, not from the press point.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Created once and kept, so its listener and arguments are reset on every
     * showTurntableInteractive call.
     */
    private LiveTurntableInteractiveFragment turntableInteractiveFragment;
    private LiveTurntableSeleteFragment turntableSelectFragment;
    /**
     * The running turntable, stored by startTurntable. It is needed by showTurntableInteractive
     * and by the close notice in onClosed.
     */
    private TurntableBean turntableBean;
    /**
     * Time and window position of the last ACTION_DOWN seen by dispatchTouchEvent. They are used
     * to spot a quick tap outside the float panel.
     */
    private long touchDownTime;
    private float touchDownX;
    private float touchDownY;
    /**
     * Non-null only while the guest dialog is open; its dismiss listener nulls it.
     * showRadioStationDialog will not open a second one, and onGuestListChanged knows whether to
     * forward updates.
     */
    LiveRadioStationUMDialogFragment radioStationDialog;
    private ViewGroup rootView;

    /**
     * Pre-live ready screen. createRoom releases it, removes it and sets it to null, so
     * releaseResources normally finds it already gone.
     */
    private LiveReadyAllView roomView;
    /**
     * Camera push view. It is created in afterInit and set to null only by releaseResources, after
     * which methods without a null check (refreshPreview, onReceiveGift) must not be called.
     */
    private LiveFUPushZgViewHolder previewView;  //开播界面
    /**
     * Created on the first song selection and set to null by stopMusic or releaseResources.
     */
    private LiveMusicView musicView;
    private ViewGroup container;
    /**
     * Stream id taken from the createRoom JSON. The random PK request, link-mic invites, stopLive
     * and the end view all use it.
     */
    private String stream;
    private LiveEndView endView;

    /**
     * Starts true and is set to true again whenever the push preview reports onStart. isPushReady
     * reads it.
     */
    private boolean pushReady = true;
    /**
     * Taken from the "rtc" key in createRoom, where 0 means false and any other number means true.
     * A missing key keeps the current value, and the value is passed to the LiveRoomPresenter.
     */
    public boolean rtcEnabled = true;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. onDestroy removes all its callbacks, so onRoomTypeChanged's delayed
     * task cannot run after the activity is gone.
     */
    private final Handler uiHandler = new Handler();

    /**
     * One flag per PK dialog. Each is set before its dialog is shown and cleared in the dismiss
     * listener, so repeated triggers while it is open are ignored.
     */
    private boolean prePkShowing = false;
    private boolean randomPkShowing = false;
    private boolean friendPkShowing = false;
    private boolean pkRuleShowing = false;
    private boolean pkRecordShowing = false;

    /**
     * Code 0 opens the matching dialog and shows the random-PK marker.
     * Any other code only shows the server message.
     */
    private void requestRandomPk() {
        // Asks the server to join the random PK queue for this anchor, stream and room. The
        // callback runs only on a parsed response; failures fall to HttpCallback's defaults.
        LiveHttpApi.getRandomPk(anchorUid, stream, roomId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] datas) {
                DebugLog.logError("LiveAnchorActivity2", msg);
                if (code == 0) {
                    DialogUtils.showRandomPkDialog(LiveAnchorActivity.this);
                    // The live view exists only after createRoom; before that the marker is
                    // skipped but the dialog still opens.
                    LiveRoomPresenter presenter = LiveAnchorActivity.this.roomViewHolder;
                    if (presenter != null && presenter.getLiveView() != null) {
                        LiveAnchorActivity.this.roomViewHolder.getLiveView().setRandomPkVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Entry dialog of the PK flow. Its action codes come back through onValueChanged, and the
     * rule, record, friend and random pages can return to it when they close.
     */
    private void showPkPre() {
        if (prePkShowing) {
            return;
        }
        prePkShowing = true;
        LivePkPreDialogFragment fragment = new LivePkPreDialogFragment();
        // The activity listens to the fragment until dismissal, when both listeners are set back
        // to null so a closed fragment no longer calls into the activity.
        fragment.setLifecycleListener(this);
        fragment.setActionListener(this);
        fragment.show(getSupportFragmentManager(), "LivePkPreDialogFragment");
        // The dismiss listener is attached after show(). The flag is cleared only there, so if the
        // fragment never dismisses, later showPkPre calls stay blocked.
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                fragment.setLifecycleListener(null);
                fragment.setActionListener(null);
                LiveAnchorActivity.this.prePkShowing = false;
            }
        });
    }

    /**
     * Opens the PK record page. Its flag makes repeat calls a no-op while it is open, and on close
     * it hands control back to showPkPre.
     */
    private void showPkRecord() {
        if (pkRecordShowing) {
            return;
        }
        pkRecordShowing = true;
        LivePkRecordFragment fragment = new LivePkRecordFragment();
        // The record and lifecycle listeners are the activity itself and are released in onDismiss
        // below.
        fragment.setRecordListener(this);
        fragment.setLifecycleListener(this);
        fragment.show(getSupportFragmentManager(), "LivePkRecordFragment");
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                fragment.setLifecycleListener(null);
                fragment.setRecordListener(null);
                LiveAnchorActivity.this.pkRecordShowing = false;
                // Closing the record or rule page always returns to the PK entry dialog. The
                // friend and random pages do so only when the page asks for it (isSelectable, isActive).
                LiveAnchorActivity.this.showPkPre();
            }
        });
    }

    /**
     * Same pattern as showPkRecord: a flag guard, the activity as listener, listeners cleared on
     * dismiss, then an unconditional return to the PK entry dialog.
     */
    private void showPkRule() {
        if (pkRuleShowing) {
            return;
        }
        pkRuleShowing = true;
        LivePkRuleDialogFragment fragment = new LivePkRuleDialogFragment();
        fragment.setRuleListener(this);
        fragment.setLifecycleListener(this);
        fragment.show(getSupportFragmentManager(), "LivePkRuleDialogFragment");
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                fragment.setRuleListener(null);
                fragment.setLifecycleListener(null);
                LiveAnchorActivity.this.pkRuleShowing = false;
                LiveAnchorActivity.this.showPkPre();
            }
        });
    }

    /**
     * Friend PK page. Whether closing it goes back to the entry dialog depends on
     * fragment.isSelectable() at dismiss time.
     */
    private void showPkFriend() {
        if (friendPkShowing) {
            return;
        }
        friendPkShowing = true;
        LivePkFriendDialogFragment fragment = new LivePkFriendDialogFragment();
        fragment.setLifecycleListener(this);
        fragment.setFriendListener(this);
        fragment.show(getSupportFragmentManager(), "LivePkFriendDialogFragment");
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                fragment.setLifecycleListener(null);
                fragment.setFriendListener(null);
                LiveAnchorActivity.this.friendPkShowing = false;
                // isSelectable() is read after the listeners are cleared. A false result ends the
                // PK flow without reopening the entry dialog.
                if (fragment.isSelectable()) {
                    LiveAnchorActivity.this.showPkPre();
                }
            }
        });
    }

    /**
     * Random PK page. It returns to the entry dialog only when fragment.isActive() is true at
     * dismiss time.
     */
    private void showPkRandom() {
        if (randomPkShowing) {
            return;
        }
        randomPkShowing = true;
        LivePkRandomDialogFragment fragment = new LivePkRandomDialogFragment();
        fragment.setLifecycleListener(this);
        fragment.setRandomListener(this);
        fragment.show(getSupportFragmentManager(), "LivePkRandomDialogFragment");
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                fragment.setLifecycleListener(null);
                fragment.setRandomListener(null);
                LiveAnchorActivity.this.randomPkShowing = false;
                if (fragment.isActive()) {
                    LiveAnchorActivity.this.showPkPre();
                }
            }
        });
    }

    private void toggleMirror() {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.toggleMirror();
        }
    }

    /**
     * Forwards uid, stream and type to applyForLinkMic. The second argument is passed as null, so
     * extra does not reach the presenter. Nothing happens if streamPresenter is null.
     */
    private void doInviteLinkMic(String uid, String extra, int type) {
        LinkMicApplyPresenter presenter = streamPresenter;
        if (presenter != null) {
            presenter.applyForLinkMic(uid, null, stream, type);
        }
    }

    /**
     * Static launcher for the anchor screen. afterInit reads haveStore back with a default of 0;
     * liveSdk is only written into the intent here.
     */
    public static void forward(Context context, int liveSdk, int haveStore) {
        Intent intent = new Intent(context, LiveAnchorActivity.class);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("haveStore", haveStore);
        context.startActivity(intent);
    }

    /**
     * Places the turntable icon at the right edge near mid-height and makes it draggable. The
     * listener does its own tap detection, because it returns true for every event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initSmallTurntable() {
        // Starting x = screen width − icon width − 10dp. For example, on a 1080 px screen with a
        // 150 px icon and 10dp = 30 px, that gives 900, which leaves a 30 px margin on the right.
        smallTurntableView.setTranslationX(ScreenUtil.getScreenWidth(context) - DensityUtils.getViewWidth(smallTurntableView)
                - Utils.dip2px(context, 10.0F));
        // Starting y = half the screen height + half the icon height, so the icon's top sits below
        // the middle. For example, on a 2340 px screen with a 150 px icon: 1170 + 75 = 1245.
        smallTurntableView.setTranslationY(ScreenUtil.getScreenHeight(context) / 2.0F
                + DensityUtils.getViewHeight(smallTurntableView) / 2.0F);
        smallTurntableView.setOnTouchListener(new View.OnTouchListener() {
            // Press point kept in the listener itself. It is compared with the release point to
            // tell a tap from a drag, separate from lastTouchX/lastTouchY, which follow every
            // move.
            private float downX = 0.0F;
            private float downY = 0.0F;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    LiveAnchorActivity.this.lastTouchX = rawX;
                    LiveAnchorActivity.this.lastTouchY = rawY;
                    downX = event.getRawX();
                    downY = event.getRawY();
                } else if (action == MotionEvent.ACTION_UP) {
                    // a short move counts as a click, otherwise stick to the nearest side
                    if (Math.abs(event.getRawX() - downX) < 20.0F && Math.abs(event.getRawY() - downY) < 20.0F) {
                        LiveAnchorActivity.this.showTurntableInteractive();
                    } else if (LiveAnchorActivity.this.smallTurntableView.getTranslationX()
                            < ScreenUtil.getScreenWidth(LiveAnchorActivity.this.context) / 2.0F) {
                        LiveAnchorActivity.this.smallTurntableView.setTranslationX(0.0F);
                    } else {
                        LiveAnchorActivity.this.smallTurntableView.setTranslationX(
                                ScreenUtil.getScreenWidth(LiveAnchorActivity.this.context)
                                        - LiveAnchorActivity.this.smallTurntableView.getWidth());
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // The delta is measured from the previous event, so each move adds only the
                    // distance since the last one.
                    float dx = rawX - LiveAnchorActivity.this.lastTouchX;
                    float dy = rawY - LiveAnchorActivity.this.lastTouchY;
                    if (dx != 0.0F) {
                        float x = LiveAnchorActivity.this.smallTurntableView.getTranslationX() + dx;
                        // Horizontal clamp to [0, screen width − icon width], which keeps the
                        // whole icon on screen.
                        if (x < 0.0F) {
                            x = 0.0F;
                        }
                        float maxX = ScreenUtil.getScreenWidth(LiveAnchorActivity.this.context)
                                - LiveAnchorActivity.this.smallTurntableView.getWidth();
                        LiveAnchorActivity.this.smallTurntableView.setTranslationX(x > maxX ? maxX : x);
                    }
                    if (dy != 0.0F) {
                        float y = LiveAnchorActivity.this.smallTurntableView.getTranslationY() + dy;
                        // Vertical clamp from 50dp at the top to screen height − icon height at
                        // the bottom.
                        if (y < DensityUtils.dp2px(50)) {
                            y = DensityUtils.dp2px(50);
                        }
                        float maxY = ScreenUtil.getScreenHeight(LiveAnchorActivity.this.context)
                                - LiveAnchorActivity.this.smallTurntableView.getHeight();
                        LiveAnchorActivity.this.smallTurntableView.setTranslationY(y > maxY ? maxY : y);
                    }
                }
                // Updated after every action, including DOWN and UP, so the next gesture's first
                // move starts from fresh values.
                LiveAnchorActivity.this.lastTouchX = rawX;
                LiveAnchorActivity.this.lastTouchY = rawY;
                return true;
            }
        });
    }

    /**
     * Called through the dialog's dismiss listener; clearing the field lets showRadioStationDialog
     * open a new one.
     */
    private void onRadioStationDialogDismiss() {
        radioStationDialog = null;
    }

    /**
     * Called by the selector's callback. It stores the bean, announces the turntable to the room,
     * then opens the interactive dialog.
     */
    private void startTurntable(TurntableBean bean) {
        turntableBean = bean;
        // String.join needs API 26 (O). On older devices the option names are sent as null.
        String names = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? String.join(",", bean.getNameList()) : null;
        ((LiveActivity) context).sendSystemNotice(bean.getType(), bean.getTitle(), names, 0, 0, 0);
        showTurntableInteractive();
    }

    /**
     * Shown only when neither link mic nor PK is running; otherwise the call does nothing and
     * shows no message.
     */
    private void showMusicDialog() {
        if (!isLinkMic() && !isPkRunning()) {
            LiveMusicDialogFragment fragment = new LiveMusicDialogFragment();
            fragment.setLifecycleListener(this);
            fragment.setOnMusicSelectListener(new LiveMusicDialogFragment.OnMusicSelectListener() {
                @Override
                public void onSelect(String path) {
                    // After releaseResources previewView is null, so a late selection is dropped.
                    if (LiveAnchorActivity.this.previewView != null) {
                        // The music view is built on the first selection and reused for later
                        // songs. stopMusic sets it to null, so the next pick builds a fresh one.
                        if (LiveAnchorActivity.this.musicView == null) {
                            LiveAnchorActivity activity = LiveAnchorActivity.this;
                            activity.musicView = new LiveMusicView(activity.context, activity.container, activity.previewView);
                            activity.musicView.subscribeActivityLifeCycle();
                            activity.musicView.addToParent();
                        }
                        LiveAnchorActivity.this.musicView.playSong(path);
                        LiveAnchorActivity.this.musicAdded = true;
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), "LiveMusicDialogFragment");
        }
    }

    /**
     * Hides the floating icon first; onClosed shows it again unless the turntable has finished.
     */
    private void showTurntableInteractive() {
        smallTurntableView.setVisibility(View.INVISIBLE);
        if (turntableInteractiveFragment == null) {
            turntableInteractiveFragment = new LiveTurntableInteractiveFragment();
            turntableInteractiveFragment.setLifecycleListener(this);
        }
        // The listener is replaced on each call because the fragment instance is kept.
        turntableInteractiveFragment.setListener(new LiveTurntableInteractiveFragment.TurntableListener() {
            @Override
            public void onEditRequested(TurntableBean bean) {
                // Editing reuses the selector only if showTurntableSelect has already created it.
                // Unlike that method, it passes the current bean so the selector opens filled in.
                if (LiveAnchorActivity.this.turntableSelectFragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("turntableBean", bean);
                    LiveAnchorActivity.this.turntableSelectFragment.setArguments(bundle);
                    LiveAnchorActivity.this.turntableSelectFragment.show(LiveAnchorActivity.this.getSupportFragmentManager(),
                            "LiveLuckDrawTurntableFragment");
                }
            }

            @Override
            public void onClosed(boolean finished) {
                // A finished turntable keeps the icon hidden and sends a closing notice built from
                // the stored bean's type. turntableBean must therefore be set by then.
                if (finished) {
                    LiveAnchorActivity.this.smallTurntableView.setVisibility(View.INVISIBLE);
                    ((LiveActivity) LiveAnchorActivity.this.context)
                            .sendSystemNotice(LiveAnchorActivity.this.turntableBean.getType(), "", "", 1, 0, 0);
                } else {
                    LiveAnchorActivity.this.smallTurntableView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Without a stored turntable, the method returns after hiding the icon, so the icon stays
        // invisible and no dialog opens.
        if (turntableBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("turntableBean", turntableBean);
        bundle.putBoolean("isAnchor", true);
        turntableInteractiveFragment.setArguments(bundle);
        // If the dialog is already up, its contents are rebuilt from the stored bean before show
        // is called again.
        if (turntableInteractiveFragment.isShowingDialog()) {
            turntableInteractiveFragment.setupTurntable(turntableBean, true);
        }
        turntableInteractiveFragment.show(getSupportFragmentManager(), "LiveTurntableInteractiveFragment");
    }

    /**
     * Codes from the PK entry dialog: 2012 opens the rules, 2013 the record, 2014 the friend page
     * and 2015 the random page. Each of these reopens the entry dialog on close under its own
     * rule, so the user moves between the entry dialog and one sub-page at a time.
     */
    @Override
    public void onValueChanged(int index) {
        switch (index) {
            case 2012:
                showPkRule();
                break;
            case 2013:
                showPkRecord();
                break;
            case 2014:
                showPkFriend();
                break;
            case 2015:
                showPkRandom();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatMessage(AccostBean.LiveChatBean bean) {
        super.onChatMessage(bean);
        // The base class handles every message first; only type 4 is also shown in the room view,
        // and only once createRoom has built it.
        if (bean.getType() == 4 && roomViewHolder != null) {
            roomViewHolder.showLiveChat(bean);
        }
    }

    /**
     * Calls previewView without a null check, so it must run before releaseResources sets it to
     * null.
     */
    public void refreshPreview() {
        previewView.refreshPreview();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    public void hideFunctionTip() {
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null && presenter.getLiveView() != null) {
            roomViewHolder.getLiveView().hideFunctionTip();
        }
    }

    /**
     * Hides the marker that requestRandomPk showed. Confirming the dialog sends the request again,
     * so the anchor can retry until a match or until they choose try_later.
     */
    @Override
    public void onRandomPkFail() {
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null && presenter.getLiveView() != null) {
            roomViewHolder.getLiveView().setRandomPkVisibility(View.INVISIBLE);
        }
        DialogUtils.showSimpleDialog(this, getString(R.string.random_pk_fail), getString(R.string.try_later),
                getString(R.string.random_restart), false, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                LiveAnchorActivity.this.requestRandomPk();
            }
        });
    }

    /**
     * Drops the quality level until createRoom has built the room presenter.
     */
    public void setNetworkQuality(ZegoStreamQualityLevel level) {
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null) {
            presenter.setStreamQuality(level);
        }
    }

    public void onLinkMicPlay(String uid, String url) {
        LinkMicPresenter presenter = this.micPresenter;
        if (presenter != null) {
            presenter.onLinkMicPlay(uid, url);
        }
    }

    /**
     * Read only by createRoom, and only for a room of type "4". It must be set before createRoom
     * to take effect.
     */
    public void setSeatCount(int count) {
        this.seatCount = count;
    }

    public void onLinkMicResponse(int result) {
        LinkMicPresenter presenter = this.micPresenter;
        if (presenter != null) {
            presenter.onResponse(result);
        }
    }

    /**
     * Ends the broadcast with no confirmation; onCloseClick goes through showCloseLiveDialog
     * instead.
     */
    public void onEndLiveClick() {
        stopLive();
    }

    /**
     * Builds the function panel's toggle states from the current push view: flash, mirror (hasJX),
     * link mic and camera. With no push view, all of them are false.
     */
    public void showFunctionDialog() {
        LiveFunctionDialogFragment fragment = new LiveFunctionDialogFragment();
        fragment.setLifecycleListener(this);
        Bundle bundle = new Bundle();
        List<Integer> games = gameList;
        bundle.putBoolean("hasGame", games != null && games.size() > 0);
        LiveRoomHolder holder = this.previewView;
        // previewView is read through its LiveRoomHolder type for the flash and mirror states.
        bundle.putBoolean("openFlash", holder != null && holder.isFlashOpen());
        bundle.putBoolean("hasJX", holder != null && holder.isMirror());
        LiveFUPushZgViewHolder pushView = this.previewView;
        bundle.putBoolean("hasLink", pushView != null && pushView.isLinkMicEnabled());
        bundle.putBoolean("hasCamera", pushView != null && pushView.isCameraOpen());
        fragment.setArguments(bundle);
        fragment.setRoomType(roomType);
        // Button presses come back through onClick with codes 2001–2022.
        fragment.setOnFunctionClickListener(this);
        fragment.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
        // Dismissal lets the live view update its function button through onFunctionDialogDismiss.
        fragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                LiveRoomPresenter presenter = LiveAnchorActivity.this.roomViewHolder;
                if (presenter != null && presenter.getLiveView() != null) {
                    LiveAnchorActivity.this.roomViewHolder.getLiveView().onFunctionDialogDismiss();
                }
            }
        });
    }

    /**
     * Code 2016 opens the PK entry dialog and 2017 starts a random PK request. onOffsetChanged,
     * onProgress2 and onCountChanged2 route 2016 the same way.
     */
    @Override
    public void onSelected(int index) {
        if (index == 2016) {
            showPkPre();
        } else if (index == 2017) {
            requestRandomPk();
        }
    }

    /**
     * Needs imClient to exist the first time, because the dialog is built with its group id.
     */
    public void onLinkMicApplyCount(int count) {
        // This is the first of three identical lazy constructions (see onLinkMicApply and
        // showLinkMicList). Whichever runs first builds the instance the others reuse.
        if (linkMicDialog == null) {
            linkMicDialog = new LiveLinkMicDialogFragment(anchorUid, imClient.getRoomId());
            linkMicDialog.setLifecycleListener(this);
        }
        linkMicDialog.setRoomType(roomType);
    }

    /**
     * Builds the pre-live screen: checks the user, fills liveBean from the profile, stops any
     * playing stream, creates the push preview, the ready view and both link-mic presenters, then
     * sets up the turntable icon.
     */
    @Override
    protected void afterInit() {
        super.afterInit();
        new RandomUtil().randomInt(2);
        haveStore = getIntent().getIntExtra("haveStore", 0);
        rootView = findViewById(R.id.root);
        // A click on the root closes the room's float panel once the room presenter exists.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveRoomPresenter presenter = LiveAnchorActivity.this.roomViewHolder;
                if (presenter != null) {
                    presenter.getLiveView().hideFloatPanel();
                }
            }
        });
        // With no logged-in user, the activity toasts and finishes before building any view, so
        // none of the fields set below exist.
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        if (user == null) {
            ToastUtils.showToast(R.string.user_info_error);
            finish();
            return;
        }
        anchorUid = user.getId();
        liveBean = new LiveBean();
        liveBean.setUid(anchorUid);
        liveBean.setUserNiceName(user.getUserNiceName());
        liveBean.setAvatar(user.getAvatar());
        liveBean.setAvatarThumb(user.getAvatarThumb());
        liveBean.setLevelAnchor(user.getLevelAnchor());
        liveBean.setGoodNum(user.getGoodName());
        liveBean.setCity(user.getCity());
        // An empty string stands in for the frame thumb when the user has no header frame.
        liveBean.setFrameThumb(user.getHeader_frame() != null ? user.getHeader_frame().getThumb() : "");
        // If a Zego engine already exists, it stops the play stream recorded in CommonAppConfig,
        // leaves the room and clears the recorded id. The anchor's push then starts without
        // another stream playing.
        if (ZegoExpressEngine.getEngine() != null) {
            String playStreamId = CommonAppConfig.getInstance().getPlayStreamId();
            if (!TextUtils.isEmpty(playStreamId)) {
                ZegoExpressEngine.getEngine().stopPlayingStream(playStreamId);
            }
            ZegoExpressEngine.getEngine().logoutRoom();
            CommonAppConfig.getInstance().setPlayStreamId("");
        }
        previewView = new LiveFUPushZgViewHolder(this, (ViewGroup) findViewById(R.id.preview_container));
        // Beauty is switched on at start only when the beauty engine is ready and the face
        // processor model is loaded; otherwise showBeauty starts loading it on demand.
        if (com.faceunity.nama.BeautyEngineReadiness.getInstance().isReady() && FURenderKit.getInstance().getFUAIController().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
            previewView.initBeauty();
            previewView.setBeautyEnabled(true);
        }
        previewView.setLifecycleListener(new LifecycleListener() {
            @Override
            public void onStart() {
                LiveAnchorActivity.this.pushReady = true;
            }

            @Override
            public void onStop() {}
        });
        // The view is attached, then subscribed to the activity lifecycle, so it receives pause
        // and destroy with the activity.
        previewView.addToParent();
        previewView.subscribeActivityLifeCycle();
        ViewGroup containerWrap = findViewById(R.id.container_wrap);
        smallTurntableView = findViewById(R.id.iv_small_turntable);
        container = findViewById(R.id.container);
        roomView = new LiveReadyAllView(context, container, haveStore);
        roomView.addToParent();
        roomView.subscribeActivityLifeCycle();
        // Both presenters get the push view and the shared container. createRoom later gives each
        // of them the room connection.
        micPresenter = new LinkMicPresenter(context, previewView, true, container);
        micPresenter.setLiveUid(anchorUid);
        micPresenter.setRoomType(roomType);
        streamPresenter = new LinkMicApplyPresenter(context, previewView, true, container);
        // Must run after smallTurntableView is looked up above; it reads the view's size and
        // screen size to place it.
        initSmallTurntable();
        FloatManager.getInstance(context).dismiss();
    }

    /**
     * Switches from the ready screen to the live room. data is the server JSON with keys such as
     * stream, roomid, barrage_fee, type, pull, noble, rtc, votestotal, heartTotal, is_show_widget,
     * widget and wish. roomMode 2 or 4 makes the preview set up guest seats for `seat` before
     * anything else.
     */
    public void createRoom(String data, int roomMode, int seat, String title) {
        if (roomMode == 2) {
            this.previewView.initRadioStation(seat);
        }
        if (roomMode == 4) {
            this.previewView.initMultiRoom(seat);
        }
        LiveBean live = this.liveBean;
        if (live != null) {
            live.setTitle(title);
        }
        // The started flags are raised before the JSON is parsed.
        isStarted = true;
        CommonAppConfig.isLiving = true;
        JSONObject object = JSON.parseObject(data);
        stream = object.getString("stream");
        roomId = object.getString("roomid");
        this.previewView.setStreamId(stream);
        danmuPrice = object.getString("barrage_fee");
        String roomTypeValue = object.getString("type");
        String pull = object.getString("pull");
        DebugLog.log("createRoom----play address--->" + stream);
        // "noble" holds a nested JSON string. freeDanmuCount is updated only when it has
        // freeTimes; otherwise the old value stays.
        if (object.containsKey("noble")) {
            JSONObject noble = JSON.parseObject(object.getString("noble"));
            if (noble.containsKey("freeTimes")) {
                freeDanmuCount = noble.getIntValue("freeTimes");
            }
        }
        if (object.containsKey("rtc")) {
            rtcEnabled = object.getIntValue("rtc") != 0;
        }
        // Server type to room type: empty or missing → NORMAL, "1" → PARTY, "2" → RADIO_STATION,
        // "3" → GAME, "4" → MULTI. Any other value, for example "5", also gives NORMAL.
        if (TextUtils.isEmpty(roomTypeValue)) {
            roomType = LiveRoomType.NORMAL;
        } else if ("3".equals(roomTypeValue)) {
            roomType = LiveRoomType.GAME;
        } else if ("1".equals(roomTypeValue)) {
            roomType = LiveRoomType.PARTY;
        } else if ("2".equals(roomTypeValue)) {
            roomType = LiveRoomType.RADIO_STATION;
        } else if ("4".equals(roomTypeValue)) {
            roomType = LiveRoomType.MULTI;
        } else {
            roomType = LiveRoomType.NORMAL;
        }
        this.liveBean.setPull(pull);
        // The ready view is released and removed here, so later code finds roomView null.
        BaseView readyView = this.roomView;
        if (readyView != null) {
            readyView.releaseView();
            this.roomView.removeFromParent();
        }
        this.roomView = null;
        // A presenter left from an earlier createRoom is released first, so calling this again
        // replaces the room view instead of stacking a second one.
        LiveRoomPresenter oldPresenter = roomViewHolder;
        if (oldPresenter != null) {
            oldPresenter.release();
            roomViewHolder = null;
        }
        roomViewHolder = new LiveRoomPresenter(context, container, roomType, rtcEnabled);
        if ("4".equals(roomTypeValue)) {
            roomViewHolder.setSeatCount(seatCount);
        }
        roomViewHolder.setUserAvatar(this.liveBean.getAvatar());
        roomViewHolder.restoreRoomView();
        // The PK presenter is built on the new room view's content, so it must come after the
        // LiveRoomPresenter is created.
        pkPresenter = new LivePkPresenter(context, roomViewHolder.getContentView(), true, container);
        roomViewHolder.scheduleAnchorCheck();
        roomViewHolder.setAnchorInfo(anchorUid, stream);
        roomViewHolder.setVotesText(object.getString("votestotal"));
        String heartTotal = object.getString("heartTotal");
        // A missing or empty heartTotal leaves the announcement unchanged.
        if (!TextUtils.isEmpty(heartTotal)) {
            if (heartTotal.equals("0")) {
                roomViewHolder.setAnnouncement("0");
            } else {
                roomViewHolder.setAnnouncement(heartTotal);
            }
        }
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        if (user != null) {
            roomViewHolder.setRoomInfo(null, liveBean, roomId, anchorUid);
            roomViewHolder.setOverlayText(user.getLiangNameTip());
            roomViewHolder.setAnchorInfo(anchorUid, user.getUserNiceName());
            roomViewHolder.setAvatar(user.getAvatar(),
                    user.getHeader_frame() != null ? user.getHeader_frame().getThumb() : "");
            roomViewHolder.setLevelIcon(user.getLevel_anchor_icon());
        }
        // Welcome messages go out after the room view holds the anchor's info and before it is
        // detached.
        sendWelcomeMessages();
        roomViewHolder.detachView();
        LinkMicApplyPresenter applyPresenter = streamPresenter;
        if (applyPresenter != null) {
            applyPresenter.setUid(anchorUid);
        }
        // On the first call imClient may still be null here. The same setRoom call is repeated
        // below, after the connection exists.
        LivePkPresenter pk = pkPresenter;
        if (pk != null) {
            pk.setRoom(imClient);
        }
        // The connection is created only once; a later createRoom reuses it with the new room
        // type.
        if (imClient == null) {
            imClient = new LiveRoomDelegate(getApplicationContext(), roomId, anchorUid, this, this, null, Boolean.TRUE);
        }
        imClient.setRoomType(roomType);
        imClient.connect();
        LinkMicPresenter micPresenter = this.micPresenter;
        if (micPresenter != null) {
            micPresenter.setSocket(imClient);
        }
        LivePkPresenter pkSocket = pkPresenter;
        if (pkSocket != null) {
            pkSocket.setRoom(imClient);
        }
        LinkMicApplyPresenter applySocket = streamPresenter;
        if (applySocket != null) {
            applySocket.setRoom(imClient);
        }
        // Only a disconnect of this room's id shows a toast. stopLive and releaseResources remove
        // this listener.
        MessageManager.getInstance().setConnectListener(new MessageManager.ConnectListener() {
            @Override
            public void onConnected(String id) {
                if (id != null) {
                    id.equals(id);
                }
            }

            @Override
            public void onDisconnected(String id) {
                if (id != null && id.equals(LiveAnchorActivity.this.roomId)) {
                    ToastUtils.showToastFromRes(R.string.im_disconnected);
                }
            }
        });
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.setRoomId(roomId);
        }
        // The live time ticker starts and the room view is shown only after the connection and
        // presenters are wired.
        LiveRoomPresenter startedPresenter = roomViewHolder;
        if (startedPresenter != null) {
            startedPresenter.scheduleLiveTimeTick();
            roomViewHolder.showView();
        }
        liveStarted = true;
        DebugLog.log("live-->" + data);
        // Widgets: with the key absent, the bar is cleared. With "1" and a non-empty "widget"
        // list, it is filled. With "1" and a missing or empty list, it is cleared. Any other value
        // leaves it unchanged.
        if (object.containsKey("is_show_widget")) {
            if ("1".equals(object.getString("is_show_widget")) && roomViewHolder != null) {
                if (object.containsKey("widget")) {
                    List<OperatorItem> operators = JSON.parseArray(object.getString("widget"), OperatorItem.class);
                    if (operators != null && !operators.isEmpty()) {
                        roomViewHolder.setOperators(operators, false);
                    } else {
                        roomViewHolder.clearOperators();
                    }
                } else {
                    roomViewHolder.clearOperators();
                }
            }
        } else {
            LiveRoomPresenter presenter = roomViewHolder;
            if (presenter != null) {
                presenter.clearOperators();
            }
        }
        // The wish list is parsed as given; the presenter receives whatever fastjson returns for
        // the "wish" value.
        List<AnchorWishBean> wishes = JSON.parseArray(object.getString("wish"), AnchorWishBean.class);
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null) {
            presenter.setAnchorWishes(wishes);
            roomViewHolder.clearRankings();
        }
        // The log line names the user id when known and falls back to the room id.
        String log = (user != null && user.getId() != null ? "user " + user.getId() : roomId) + " have star living";
        CommonHttpUtil.sendLogRecord(1, roomId, log, "11");
    }

    /**
     * The base class runs first. The open guest dialog is updated only when the list's type
     * matches the room: for example, a MULTI room ignores a list reported as RADIO_STATION.
     */
    @Override
    public void onGuestListChanged(List<RadioStationGuestBean> list, int type) {
        super.onGuestListChanged(list, type);
        if (radioStationDialog != null) {
            boolean radioStation = roomType == LiveRoomType.RADIO_STATION && type == LiveRoomType.RADIO_STATION.getValue();
            boolean multi = roomType == LiveRoomType.MULTI && type == LiveRoomType.MULTI.getValue();
            if (!radioStation && !multi) {
                return;
            }
            radioStationDialog.updateGuestList(list);
        }
    }

    @Override
    public void onOffsetChanged(int index) {
        if (index == 2016) {
            showPkPre();
        }
    }

    /**
     * roomViewHolder is used without a null check, so it must exist, after createRoom, whenever
     * micPresenter is set. Link mic is closed only if at least one guest is linked.
     */
    public void onLinkMicClose() {
        if (micPresenter != null && roomViewHolder.getLiveView().getLinkMicCount() != 0) {
            micPresenter.closeLinkMic();
        }
    }

    /**
     * Removes the music view and resets both music fields, so the next selection builds a new
     * player view.
     */
    public void stopMusic() {
        LiveMusicView view = musicView;
        if (view != null) {
            view.removeFromParent();
        }
        musicView = null;
        musicAdded = false;
    }

    /**
     * Only the raw data string is passed on; the user, name and type arguments are not used.
     */
    @Override
    public void onPkRequestCancel(UserBean bean, String name, int type, String data) {
        LivePkPresenter pk = pkPresenter;
        if (pk != null) {
            pk.onPkRemoteStatus(data);
        }
    }

    /** The anchor goes on by voice only (a multi room's voice button). */
    public void closeCamera() {
        if (previewView != null) {
            previewView.closeCamera();
        }
    }

    public void switchCamera() {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.switchCamera();
        }
    }

    public void toggleFlash() {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.toggleFlash();
        }
    }

    public void updateGuests(List<RadioStationGuestBean> list, boolean refresh) {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.updateGuests(list, refresh);
        }
    }

    /**
     * Works only while the broadcast is started. It pauses or resumes streamPresenter, which
     * afterInit creates.
     */
    public void onPkSoundChanged(boolean mute) {
        if (isStarted) {
            if (mute) {
                streamPresenter.pause();
            } else {
                streamPresenter.resume();
            }
        }
    }

    @Override
    public void onProgress2(int index) {
        if (index == 2016) {
            showPkPre();
        }
    }

    /**
     * Applies are ignored in PARTY and RADIO_STATION rooms. The dialog needs imClient, which
     * createRoom sets, and is created once and reused.
     */
    @Override
    public void onLinkMicApply(UserBean bean, String stream) {
        LiveRoomType type = roomType;
        if (type != LiveRoomType.PARTY && type != LiveRoomType.RADIO_STATION) {
            if (linkMicDialog == null) {
                linkMicDialog = new LiveLinkMicDialogFragment(anchorUid, imClient.getRoomId());
                linkMicDialog.setLifecycleListener(this);
            }
            LiveRoomPresenter presenter = roomViewHolder;
            if (presenter != null && presenter.getLiveView() != null) {
                // The apply tip appears in the live view before the apply is added to the list
                // dialog.
                roomViewHolder.getLiveView().showApplyTip();
            }
            linkMicDialog.setRoomType(roomType);
            linkMicDialog.addApply(bean, stream);
        }
    }

    /**
     * Scores are applied only while a PK is active, to both the push view and the PK presenter;
     * outside a PK they are dropped.
     */
    public void onPkProgress(long leftValue, long rightValue) {
        LivePkPresenter pk = pkPresenter;
        if (pk != null && pk.isPkActive()) {
            LiveFUPushZgViewHolder pushView = this.previewView;
            if (pushView != null) {
                pushView.updatePkProgress(leftValue, rightValue);
            }
            LivePkPresenter progressPresenter = pkPresenter;
            if (progressPresenter != null) {
                progressPresenter.setScore(leftValue, rightValue);
            }
        }
    }

    @Override
    public void onInviteRefused() {
        ToastUtils.showToast(StringResources.getString(R.string.refuse_your_invition));
    }

    /**
     * Records the mic type, sends the accept request and closes the list right away without
     * waiting. dismiss keeps the field, so the callback can still remove the apply from the same
     * dialog.
     */
    public void acceptLinkMic(LiveApplyDataBean data) {
        micType = data.getType();
        DebugLog.logError("LiveAnchorActivity2", "micType = " + micType);
        LiveHttpApi.acceptMic(imClient.getRoomId(), data.getUserBean().getId(), CommonAppConfig.getInstance().getUid(),
                new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] datas) {
                // A non-zero code shows the server message. The apply is removed either way, so a
                // failed accept also disappears from the list.
                if (code != 0 && !TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                LiveAnchorActivity.this.linkMicDialog.removeApply(data.getUserBean().getId());
            }
        });
        AbsDialogFragment fragment = linkMicDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Radio station rooms return before the base class sees the update.
     */
    @Override
    public void onPkInfoUpdated(PkInfoBean bean) {
        if (roomType == LiveRoomType.RADIO_STATION) {
            return;
        }
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null && presenter.getLiveView() != null) {
            // A matched PK ends the random search, so the searching marker is hidden before the
            // base class handles the PK.
            roomViewHolder.getLiveView().setRandomPkVisibility(View.INVISIBLE);
        }
        super.onPkInfoUpdated(bean);
        // The log uses the opponent's good number when present, and always includes the pull URL.
        String log = !TextUtils.isEmpty(bean.getPkgoodnum())
                ? anchorUid + " star PK with " + bean.getPkgoodnum() + " url is " + bean.getPull_url()
                : anchorUid + " star PK , url is " + bean.getPull_url();
        CommonHttpUtil.sendLogRecord(1, roomId, log, "13");
    }

    /**
     * Needs a uid and a room id, so it does nothing before createRoom. MULTI rooms mute the seat
     * user; other rooms forbid the mic.
     */
    public void muteGuest(String uid) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(roomId)) {
            LiveMicPresenter presenter = this.messagePresenter;
            if (presenter != null) {
                if (roomType == LiveRoomType.MULTI) {
                    presenter.muteMicUser(uid);
                } else {
                    presenter.forbidMic(uid);
                }
            }
        }
    }

    /**
     * MULTI rooms remove the user from the seat; other rooms hang up the mic in this room.
     */
    public void removeGuest(String uid) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(roomId)) {
            if (roomType == LiveRoomType.MULTI) {
                messagePresenter.kickSeatUser(uid);
            } else {
                LiveMicPresenter presenter = this.messagePresenter;
                if (presenter != null) {
                    presenter.hangUpMic(roomId, uid);
                }
            }
        }
    }

    public void unmuteGuest(String uid) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(roomId)) {
            LiveMicPresenter presenter = this.messagePresenter;
            if (presenter != null) {
                if (roomType == LiveRoomType.MULTI) {
                    presenter.unmuteMic(uid);
                } else {
                    presenter.unmuteMic(uid);
                }
            }
        }
    }

    /**
     * position is used only by MULTI rooms, which invite to a specific seat; other rooms send a
     * plain mic invite.
     */
    public void inviteGuest(String uid, int position) {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(roomId)) {
            LiveMicPresenter presenter = this.messagePresenter;
            if (presenter != null) {
                if (roomType == LiveRoomType.MULTI) {
                    presenter.inviteSeatUser(position, uid);
                } else {
                    presenter.inviteMic(roomId, uid);
                }
            }
        }
    }

    /**
     * Watches every touch before the views do, to close the float panel on a quick tap elsewhere.
     * The event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            LiveRoomPresenter presenter = roomViewHolder;
            if (presenter != null && presenter.getLiveView() != null) {
                View panel = roomViewHolder.getLiveView().getFloatPanel();
                if (panel != null) {
                    int width = DensityUtils.getViewWidth(panel);
                    int height = DensityUtils.getViewHeight(panel);
                    int[] location = new int[2];
                    panel.getLocationInWindow(location);
                    // a quick tap outside the panel hides it
                    if ((touchDownX > width || touchDownY < location[1] || touchDownY > location[1] + height)
                            && now - touchDownTime < 500L) {
                        roomViewHolder.getLiveView().hideFloatPanel();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Posts an IntValueHolder(0) on EventBus for any subscriber, then shows the apply tip that
     * matches the room. A type that doesn't match the room shows no tip.
     */
    public void onGuestApply(String uid, int type) {
        EventBus.getDefault().post(new IntValueHolder(0));
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null && presenter.getLiveView() != null) {
            if (roomType == LiveRoomType.RADIO_STATION && type == LiveRoomType.RADIO_STATION.getValue()) {
                roomViewHolder.getLiveView().showApplyTip();
            } else if (roomType == LiveRoomType.MULTI && type == LiveRoomType.MULTI.getValue()) {
                roomViewHolder.getLiveView().showMultiApplyTip();
            }
        }
    }

    /** Progress reports of the room (ProgressCallback); the anchor's room shows none. */
    @Override
    public void onProgress(int progress) {
    }

    /**
     * Goes through onBackPressed so that, while live, the anchor still sees the close dialog.
     */
    public void exit() {
        onBackPressed();
    }

    /** The anchor's room has no small window: the broadcast goes on while the app is in the background. */
    @Override
    public void showFloatWindow() {
        moveTaskToBack(true);
    }

    /**
     * Runs on the main thread. It is ignored once a stop is in progress; otherwise it closes all
     * dialogs and asks the anchor to confirm, and only confirming calls stopLive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endLive(EndLiveEvent event) {
        DebugLog.logError("LiveAnchorActivity2", "endLive");
        if (ending) {
            return;
        }
        dismissAllDialogs();
        DialogUtils.showSimpleDialog(context, StringResources.getString(R.string.network_off_restart_living), null,
                StringResources.getString(R.string.sure), false, new DialogUtils.CancelListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                LiveAnchorActivity.this.stopLive();
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * onCancel calls stopLive and onConfirm is empty, so the dialog's cancel action ends the
     * broadcast and its confirm action keeps it going.
     */
    public void showCloseLiveDialog() {
        DialogUtils.showSimpleDialog(context, StringResources.getString(R.string.live_end_live),
                StringResources.getString(R.string.live_close_tip), StringResources.getString(R.string.live_continue), false,
                new DialogUtils.CancelListener() {
            @Override
            public void onCancel() {
                LiveAnchorActivity.this.stopLive();
            }

            @Override
            public void onConfirm(Dialog dialog, String content) {}
        });
    }

    /**
     * Does nothing if the interactive fragment was never created. Otherwise it closes a showing
     * dialog and hides the icon.
     */
    public void dismissTurntable() {
        AbsDialogFragment fragment = turntableInteractiveFragment;
        if (fragment != null) {
            if (fragment.isShowingDialog()) {
                turntableInteractiveFragment.dismiss();
            }
            smallTurntableView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The type of a radio station room never changes here. For others, the presenter switches
     * party mode at once, and the full type change plus detachView follows 2 seconds later.
     */
    @Override
    public void onRoomTypeChanged(LiveRoomType type) {
        if (roomType == LiveRoomType.RADIO_STATION) {
            return;
        }
        roomType = type;
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null) {
            presenter.onPartyModeChanged(type);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // roomViewHolder is read when the task runs, so a presenter replaced during the
                // delay receives the call.
                LiveRoomPresenter current = LiveAnchorActivity.this.roomViewHolder;
                if (current != null) {
                    current.applyRoomType(type, true);
                    LiveAnchorActivity.this.roomViewHolder.detachView();
                }
            }
        }, 2000L);
    }

    /**
     * Ends the broadcast. dismissAllDialogs() and dismissTurntable() run on every call, even while a
     * stop is already in progress. The ending flag then lets only one stop request be in flight at
     * a time. The flag is cleared on a network error or a non-zero result code, so the anchor can
     * try again.
     */
    public void stopLive() {
        dismissAllDialogs();
        dismissTurntable();
        if (ending) {
            return;
        }
        ending = true;
        // The request shows a loading dialog. Its callbacks decide whether ending is reset (error,
        // non-zero code) or stays set (success, login invalid).
        LiveHttpApi.stopLive(stream, new HttpCallback() {
            @Override
            public Dialog createLoadingDialog() {
                return DialogUtils.createLoadingDialogWithText(LiveAnchorActivity.this.context, null);
            }

            @Override
            public void onError() {
                super.onError();
                LiveAnchorActivity.this.ending = false;
            }

            // With isUseLoginInvalid true, a login-invalid result comes here. Resources are
            // released and the activity finishes before the login data is cleared and the login
            // screen opens with the chosen message.
            @Override
            public void onLoginInvalid() {
                LiveAnchorActivity.this.liveStarted = false;
                LiveAnchorActivity.this.releaseResources();
                LiveAnchorActivity.this.finish();
                CommonAppConfig.getInstance().clearLoginData();
                if (LiveAnchorActivity.this.illegal) {
                    RouteNavigator.openLoginPhone(StringResources.getString(R.string.live_illegal));
                } else if (LiveAnchorActivity.this.loginInvalid) {
                    RouteNavigator.openLoginPhone(StringResources.getString(R.string.login_tip_0));
                } else {
                    RouteNavigator.openLoginPhone("");
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] datas) {
                DebugLog.logError("LiveAnchorActivity2", "code = " + code + " msg = " + msg);
                if (code == 0) {
                    isStarted = false;
                    CommonAppConfig.isLiving = false;
                    LiveRoomPresenter presenter = LiveAnchorActivity.this.roomViewHolder;
                    if (presenter != null) {
                        presenter.pauseEffect();
                    }
                    // datas[0] must hold the stop summary JSON; the end view is built from it.
                    LiveStopInfoBean bean = JSON.parseObject(datas[0], LiveStopInfoBean.class);
                    LiveAnchorActivity activity = LiveAnchorActivity.this;
                    // The end view is built once and added to rootView, which releaseResources
                    // leaves in place, so it stays on screen after teardown.
                    if (activity.endView == null) {
                        activity.endView = new LiveEndView(activity.context, activity.rootView, activity.stream, bean);
                        activity.endView.subscribeActivityLifeCycle();
                        activity.endView.addToParent();
                        activity.endView.bindData(activity.liveBean, activity.stream);
                    }
                    MessageManager.getInstance().setConnectListener(null);
                    LiveAnchorActivity.this.releaseResources();
                    // Cleared after teardown so that a later back press takes the not-live path
                    // and finishes the activity.
                    LiveAnchorActivity.this.liveStarted = false;
                    if (LiveAnchorActivity.this.illegal) {
                        DialogUtils.showTipDialog(LiveAnchorActivity.this.context, StringResources.getString(R.string.live_illegal));
                    }
                } else {
                    LiveAnchorActivity.this.ending = false;
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public boolean isUseLoginInvalid() {
                return true;
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }
        });
    }

    /**
     * Also reached through onLoginInvalidEvent. The flag only changes the login message if the
     * stop request itself reports login invalid.
     */
    public void onLoginInvalid() {
        loginInvalid = true;
        stopLive();
    }

    public void resetPushStream() {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.restartPush();
        }
    }

    /**
     * Path with confirmation, as opposed to onEndLiveClick.
     */
    public void onCloseClick() {
        showCloseLiveDialog();
    }

    /**
     * Sends the push view's current link-mic flag and the given state to the room presenter; it
     * needs both to exist.
     */
    public void updateLinkMicState(int state) {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            LiveRoomPresenter presenter = roomViewHolder;
            if (presenter != null) {
                presenter.updateLinkMicState(pushView.isLinkMicEnabled(), state);
            }
        }
    }

    public boolean isMusicAdded() {
        return musicAdded;
    }

    public boolean isPushReady() {
        return pushReady;
    }

    /**
     * An incoming PK invite reaches the PK presenter only when that presenter exists, no link mic
     * is in progress, and the room is not PARTY, GAME or RADIO_STATION. micPresenter must be set
     * whenever pkPresenter is.
     */
    @Override
    public void onPkRequest(UserBean bean, String name, int type, String data) {
        if (pkPresenter != null && !micPresenter.isLinking()) {
            LiveRoomType current = roomType;
            if (current != LiveRoomType.PARTY && current != LiveRoomType.GAME) {
                if (current == LiveRoomType.RADIO_STATION) {
                    return;
                }
                pkPresenter.onPkInvite(bean, name, type, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.logError("LiveAnchorActivity2", "zego onBackPressed");
        if (liveStarted) {
            // While live, handleBackPressed returning false means the press was consumed
            // elsewhere; otherwise the close dialog appears.
            if (!handleBackPressed()) {
                return;
            }
            showCloseLiveDialog();
        } else {
            // Before going live, the link-mic presenter is released and set to null before the
            // default back handling finishes the activity.
            LinkMicPresenter presenter = this.micPresenter;
            if (presenter != null) {
                presenter.release();
            }
            this.micPresenter = null;
            super.onBackPressed();
        }
    }

    /**
     * Function-panel codes. These share numbers with onValueChanged's PK codes (2012 and 2013) but are
     * a separate code space: here 2012 toggles link mic and 2013 opens the admin list.
     */
    @Override
    public void onClick(int index) {
        switch (index) {
            case 2001:
                showBeauty();
                break;
            case 2002:
                switchCamera();
                break;
            case 2003:
                toggleFlash();
                break;
            case 2004:
                showMusicDialog();
                break;
            case 2005:
                showShareDialog();
                break;
            case 2007:
                showRedSendDialog();
                break;
            case 2008:
                showLinkMicList();
                break;
            case 2009:
                toggleMirror();
                break;
            // A PK is refused with a toast if one is already running or if link mic is active.
            // Before createRoom pkPresenter is null and the button does nothing.
            case 2010: {
                LivePkPresenter pk = pkPresenter;
                if (pk != null) {
                    if (pk.isPkActive()) {
                        ToastUtils.showToast(StringResources.getString(R.string.pk_haveing));
                        break;
                    }
                    if (micPresenter.isLinking()) {
                        ToastUtils.showToast(StringResources.getString(R.string.mic_haveing_to_pk));
                        break;
                    }
                    showPkPre();
                }
                break;
            }
            case 2011:
                // Radio station rooms open the announcement dialog for the room; other rooms open
                // the sticker announcement editor empty.
                if (roomType == LiveRoomType.RADIO_STATION) {
                    showAnnouncementDialog(roomId);
                    break;
                }
                showAnnounce(false, 0, "");
                break;
            case 2012:
                toggleLinkMic();
                break;
            case 2013: {
                LiveAdminListDialogFragment fragment = new LiveAdminListDialogFragment();
                // The admin list takes the anchor's uid as its room id.
                fragment.setRoomId(anchorUid);
                fragment.show(getSupportFragmentManager(), "LiveAdminListDialogFragment");
                break;
            }
            case 2018:
                openPicker();
                break;
            case 2019:
                AnchorSendInformDialogFragment.Companion.createWithUid(anchorUid)
                        .show(getSupportFragmentManager(), "LiveAnchorActivity");
                break;
            // The turntable opens only with no PK running and in a room other than PARTY or GAME;
            // every other case shows turntable_NoOpenTips. With no PK presenter, nothing happens.
            case 2020: {
                LivePkPresenter pk = pkPresenter;
                if (pk != null) {
                    if (!pk.isPkActive()) {
                        LiveRoomType type = roomType;
                        if (type != LiveRoomType.PARTY && type != LiveRoomType.GAME) {
                            showTurntableSelect();
                            break;
                        }
                    }
                    ToastUtils.showToast(StringResources.getString(R.string.turntable_NoOpenTips));
                }
                break;
            }
            case 2021:
                new LiveGiftWallDialogFragment().show(getSupportFragmentManager(), "LiveGiftWallDialogFragment");
                break;
            case 2022:
                resetPushStream();
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the anchor check request and clears the live flags. Pending uiHandler tasks are
     * removed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        LiveHttpApi.cancel("anchorCheckLive");
        isStarted = false;
        CommonAppConfig.isLiving = false;
        Handler handler = uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        DebugLog.log("LiveAnchorActivity2-------onDestroy------->");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent event) {
        onLoginInvalid();
    }

    /**
     * Each pause sends the anchor-leave notice and marks the activity so that onResume sends the
     * return notice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        showNoticeTip(StringResources.getString(R.string.live_anchor_leave));
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume after a pause cancels the anchor check, sends the come-back notice and
        // checks the login token. The first resume skips all three.
        if (paused) {
            LiveRoomPresenter presenter = roomViewHolder;
            if (presenter != null) {
                presenter.cancelAnchorCheck();
            }
            showNoticeTip(StringResources.getString(R.string.live_anchor_come_back));
            CommonHttpUtil.checkTokenInvalid();
        }
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the app is in the foreground and live, the room reconnects and a status poke with
        // isFrontGround 0 is sent. After releaseResources imClient is null, so this is skipped.
        if (CommonAppConfig.getInstance().isFrontGround() && liveStarted) {
            AnchorStatusBean bean = new AnchorStatusBean();
            bean.setRoomId(roomId);
            bean.setIsFrontGround(0);
            LiveRoomDelegate delegate = imClient;
            if (delegate != null) {
                delegate.connect();
                imClient.sendUserPoke(JSON.parseObject(JSON.toJSONString(bean)));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Going to the background while live drops the room handler. The status poke with
        // isFrontGround 1 is sent only when no PK is active.
        if (!CommonAppConfig.getInstance().isFrontGround() && liveStarted) {
            LiveRoomDelegate delegate = imClient;
            if (delegate != null) {
                delegate.releaseRoomHandler();
                LivePkPresenter pk = pkPresenter;
                if (pk != null && !pk.isPkActive()) {
                    AnchorStatusBean bean = new AnchorStatusBean();
                    bean.setRoomId(roomId);
                    bean.setIsFrontGround(1);
                    imClient.sendUserPoke(JSON.parseObject(JSON.toJSONString(bean)));
                }
            }
        }
    }

    public void inviteLinkMic(String uid, String extra, int type) {
        doInviteLinkMic(uid, extra, type);
    }

    /**
     * Flips link mic on the push view, then pushes the new flag to the room view with state 0.
     */
    public void toggleLinkMic() {
        LiveFUPushZgViewHolder pushView = this.previewView;
        if (pushView != null) {
            pushView.toggleLinkMic();
        }
        updateLinkMicState(0);
    }

    /**
     * Uses the same readiness test as afterInit. If it fails, the anchor gets a loading toast and
     * loading starts, so the panel opens on a later tap once ready.
     */
    public void showBeauty() {
        if (com.faceunity.nama.BeautyEngineReadiness.getInstance().isReady() && FURenderKit.getInstance().getFUAIController().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
            LiveFUPushZgViewHolder pushView = this.previewView;
            if (pushView != null) {
                pushView.showBeautyPanel();
            }
            return;
        }
        ToastUtils.showToast(StringResources.getString(R.string.resource_is_loading));
        com.faceunity.nama.BeautyEngineReadiness.getInstance().prepare();
    }

    @Override
    public void onCountChanged2(int index) {
        if (index == 2016) {
            showPkPre();
        }
    }

    /**
     * Calls previewView without a null check, so it must not run after releaseResources.
     */
    public void onReceiveGift(LiveReceiveGiftBean bean) {
        previewView.onReceiveGift(bean);
    }

    /**
     * The fragment and its listener are created once. The edit flag, type and content are set
     * again on each call before it is shown.
     */
    public void showAnnounce(boolean edit, Integer type, String content) {
        if (announceFragment == null) {
            announceFragment = new LiveAnnounceFragment();
            announceFragment.setLifecycleListener(this);
            announceFragment.setListener(new LiveAnnounceFragment.AnnounceListener() {
                @Override
                public void onStickerConfirmed(Integer type, float width, float height, float y, float x, String content) {
                    LiveRoomPresenter presenter = LiveAnchorActivity.this.roomViewHolder;
                    if (presenter != null) {
                        // A confirmed sticker is drawn in the room view at the position and size
                        // the editor reports.
                        presenter.showAnchorSticker(content, x, y, width, height, 0.0F, 0.0F, type, 0);
                    }
                }

                @Override
                public void remove() {
                    // Removing the sticker sends an empty floating item to the room and clears the
                    // overlay text locally.
                    LiveAnchorActivity.this.sendFloatingContent("", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1, 1);
                    LiveRoomPresenter presenter = LiveAnchorActivity.this.roomViewHolder;
                    if (presenter != null) {
                        presenter.clearOverlayText();
                    }
                }
            });
        }
        announceFragment.setStickerArgs(edit, type, content);
        announceFragment.show(getSupportFragmentManager(), "LiveAnnounceFragment");
    }

    public void showLinkMicList() {
        LinkMicApplyPresenter presenter = streamPresenter;
        // Returns when the apply presenter says no link mic is possible. With no presenter, the
        // list opens anyway. imClient must exist the first time, because the dialog is built with
        // its room id.
        if (presenter != null && !presenter.canApplyLinkMic()) {
            return;
        }
        if (linkMicDialog == null) {
            linkMicDialog = new LiveLinkMicDialogFragment(anchorUid, imClient.getRoomId());
            linkMicDialog.setLifecycleListener(this);
        }
        linkMicDialog.setRoomType(roomType);
        linkMicDialog.show(getSupportFragmentManager(), "LiveLinkMicListDialogFragment");
    }

    @Override
    public void onLinkMicStateChanged(int state) {
        LinkMicPresenter presenter = this.micPresenter;
        if (presenter != null) {
            presenter.onStateChanged(state);
        }
    }

    /**
     * Opens only when no guest dialog is showing; a call while one is open is ignored, even with a
     * different showType or site. The initial guest list comes from the room presenter, and later
     * changes arrive through onGuestListChanged.
     */
    public void showRadioStationDialog(int showType, int site) {
        if (radioStationDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("goodnum", CommonAppConfig.getInstance().getUserBean().getGoodnum());
            bundle.putString("liveUid", CommonAppConfig.getInstance().getUid());
            bundle.putString("roomid", roomId);
            bundle.putInt("showType", showType);
            bundle.putInt("site", site);
            bundle.putInt("liveRoomType", roomType.getValue());
            radioStationDialog = new LiveRadioStationUMDialogFragment();
            radioStationDialog.setArguments(bundle);
            LiveRoomPresenter presenter = roomViewHolder;
            if (presenter != null) {
                radioStationDialog.updateGuestList(presenter.getRadioStationGuests());
            }
            radioStationDialog.setLifecycleListener(this);
            radioStationDialog.setDismissListener(() -> onRadioStationDialogDismiss());
            radioStationDialog.show(getSupportFragmentManager(), "liveRadioStationUMDialogFragment");
        }
    }

    /**
     * Tears everything down in order. The room's heartbeat is ended before its connection is
     * disconnected (which drops the heartbeat handler), pending requests are cancelled by tag,
     * views are removed, and the push view is paused before it is destroyed.
     * super.releaseResources() comes last.
     */
    @Override
    protected void releaseResources() {
        Log.e("LiveAnchorActivity2", "zego anchor release");
        LiveRoomDelegate delegate = imClient;
        if (delegate != null) {
            imClient.stopHeartbeat();
            delegate.disconnect();
            // Setting imClient to null makes onStart and onStop skip their status pokes. A later
            // createRoom would build a new connection.
            imClient = null;
        }
        MessageManager.getInstance().setConnectListener(null);
        // Each pending request is cancelled by the tag it was sent with, so no callback reaches
        // the torn-down views.
        LiveHttpApi.cancel("apply_accept_mic");
        LiveHttpApi.cancel("changeLive");
        LiveHttpApi.cancel("stopLive");
        LiveHttpApi.cancel("livePkCheckLive");
        LiveHttpApi.cancel("setLinkMicEnable");
        LiveHttpApi.cancel("getRandomPK");
        CommonHttpUtil.cancel("checkTokenInvalid");
        // roomView is normally already null after createRoom; it remains only when teardown
        // happens before going live.
        BaseView readyView = this.roomView;
        if (readyView != null) {
            readyView.removeFromParent();
        }
        LiveMusicView music = musicView;
        if (music != null) {
            music.removeFromParent();
        }
        LinkMicPresenter micPresenter = this.micPresenter;
        if (micPresenter != null) {
            micPresenter.release();
        }
        LiveRoomPresenter presenter = roomViewHolder;
        if (presenter != null) {
            presenter.release();
        }
        LiveFUPushZgViewHolder pushView = this.previewView;
        // The push view is paused, destroyed, removed, released and unsubscribed in that order,
        // then set to null, so later calls such as refreshPreview must not follow.
        if (pushView != null) {
            pushView.onPause();
            this.previewView.onDestroy();
            this.previewView.removeFromParent();
            this.previewView.releaseView();
            this.previewView.unsubscribeActivityLifeCycle();
            this.previewView = null;
        }
        musicView = null;
        this.roomView = null;
        this.micPresenter = null;
        ZegoStreamManager.getInstance().release();
        super.releaseResources();
    }

    /**
     * Arguments are reset to a null bean, so this path always opens the selector empty. Editing
     * goes through onEditRequested, which passes the current bean.
     */
    public void showTurntableSelect() {
        if (turntableSelectFragment == null) {
            turntableSelectFragment = new LiveTurntableSeleteFragment();
            turntableSelectFragment.setLifecycleListener(this);
            // A choice made in the selector starts the turntable through startTurntable.
            turntableSelectFragment.setSelectCallback(bean -> startTurntable(bean));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("turntableBean", null);
        turntableSelectFragment.setArguments(bundle);
        turntableSelectFragment.show(getSupportFragmentManager(), "LiveLuckDrawTurntableFragment");
    }

    /**
     * The anchor screen takes no action on these room events.
     */
    public void onUserEnter(String uid) {}

    public void onUserLeave(String uid) {}

    public void clearState() {}

    public void onGuestLeave(String uid, int type) {}
}
