/*
 * Base activity for a live room, shared by anchor and audience subclasses, that links the room's
 * IM connection, HTTP calls, presenters and dialogs. Incoming room events reach the
 * LiveRoomListener callbacks and are mostly passed to roomViewHolder or a presenter. Outgoing
 * chat, gift and notice text goes through ChatMessageHelper over imClient, while paid danmu,
 * gifts, follows and red packs go through HTTP callbacks that first check the activity is still
 * alive. State shared across these paths includes anchorUid, roomId, managerLevel, guardLevel,
 * followStatus, micMode/micType and shutUntil. afterInit registers with EventBus and builds
 * helpers; onDestroy tears them down through releaseResources before nulling the fields it uses.
 */
package com.jalnorex.live.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.almetro.share.mob.MobCallback;
import cn.almetro.share.mob.MobShareUtil;
import cn.almetro.share.mob.ShareData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.GuardBean;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.bean.PkInfoBean;
import com.jalnorex.common.bean.TopGuardBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.ImmersiveContext;
import com.jalnorex.common.event.CoinCount;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.event.GuardEvent;
import com.jalnorex.common.event.RoomStatus;
import com.jalnorex.common.event.ShareEvent;
import com.jalnorex.common.event.UserRankInfo;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.http.JsonBean;
import com.jalnorex.common.lifecycle.LifeCycle;
import com.jalnorex.common.lifecycle.LifeCycleHost;
import com.jalnorex.common.utils.Base64Util;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DeviceInfo;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.GuideState;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.common.utils.MissionUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.common.utils.ProgressCallback;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SensitiveWordFilter;
import com.jalnorex.common.utils.StatusBarUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.LiveGiftCache;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.bean.GlobalGameBean;
import com.jalnorex.live.bean.GlobalGiftBean;
import com.jalnorex.live.bean.GlobalNobleBean;
import com.jalnorex.live.bean.GlobalRedPack;
import com.jalnorex.live.bean.HotGiftBean;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveDanMuBean;
import com.jalnorex.live.bean.LiveEnterRoomBean;
import com.jalnorex.live.bean.LiveGame;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.bean.PokeBean;
import com.jalnorex.live.bean.PokeInfo;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.bean.RedBean;
import com.jalnorex.live.bean.RefreshDanmuFreeCountEvent;
import com.jalnorex.live.bean.game.GlobalGameNewBean;
import com.jalnorex.live.chat.ChatMessageHelper;
import com.jalnorex.live.chat.LiveRoomDelegate;
import com.jalnorex.live.chat.LiveRoomListener;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.live.dialog.AnchorWishGiftDialog;
import com.jalnorex.live.dialog.AnimationSettingDialogFragment;
import com.jalnorex.live.dialog.EditAnnouncementDialog;
import com.jalnorex.live.dialog.LiveAnchorWishDialog;
import com.jalnorex.live.dialog.LiveChatRoomDialogFragment;
import com.jalnorex.live.dialog.LiveInputDialogFragment;
import com.jalnorex.live.dialog.LiveMoreDialogFragment;
import com.jalnorex.live.dialog.LiveMoreGameDialogFragment;
import com.jalnorex.live.dialog.LivePokeAnimDialogFragment;
import com.jalnorex.live.dialog.LivePokeGiftDialogFragment;
import com.jalnorex.live.dialog.LiveRedOpenDialogFragment;
import com.jalnorex.live.dialog.LiveRedSendDialogFragment;
import com.jalnorex.live.dialog.LiveShareDialogFragment;
import com.jalnorex.live.dialog.LuckGiftJackpotDialogFragment;
import com.jalnorex.live.dialog.LuckGiftReceiveResultDialogFragment;
import com.jalnorex.live.event.StringPairHolder;
import com.jalnorex.live.presenter.LinkMicApplyPresenter;
import com.jalnorex.live.presenter.LinkMicPresenter;
import com.jalnorex.live.presenter.LiveMicPresenter;
import com.jalnorex.live.presenter.LivePkPresenter;
import com.jalnorex.live.presenter.LiveRoomPresenter;
import com.jalnorex.live.utils.GiftPreloader;
import com.jalnorex.live.utils.SafeIntParser;
import com.jalnorex.live.views.LiveBottomPanel;
import com.jalnorex.live.views.LiveOverlayView;
import com.jalnorex.live.views.LiveWebView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract room screen: subclasses assign imClient, roomViewHolder, the presenters, anchorUid,
 * roomId and targetUid, and implement showFloatWindow; most message senders here call imClient
 * without a null check, so it must be set before they run.
 */
public abstract class LiveActivity extends AbsActivity implements LiveRoomListener,
    LiveShareDialogFragment.OnShareSelectListener, LifeCycleHost,
    ProgressCallback, AbsDialogFragment.LifecycleListener, ImmersiveContext {
  private final String tag = LiveActivity.class.getSimpleName();
  /**
   * Static, so it holds the kind of the most recently initialised room across all instances;
   * afterInit sets it from the subclass type and every send path uses it to skip level gates for
   * the anchor.
   */
  protected static boolean isAnchorRoom;
  protected boolean isStarted;
  protected boolean isLoading;
  protected ViewGroup pageContainer;
  protected LiveRoomPresenter roomViewHolder;
  protected GuideState giftPanel;
  protected LiveWebView giftView;
  protected LiveWebView chatView;
  protected LiveBottomPanel bottomPanel;
  protected LiveOverlayView overlayView;
  protected LiveBean liveBean;
  protected UserBean currentUser;
  protected String anchorUid;//主播id
  protected String roomId;//房间号
  protected String danmuPrice;
  protected String coinName;
  /**
   * Mute state read by both danmu senders: null or a value containing "-1" allows chat, "0000"
   * blocks it with a fixed toast, and any other value is parsed as a millisecond time until which
   * chat is blocked.
   */
  protected String shutUntil;

  /**
   * Radio-room announcement text, written by onRoomNotice and handed to the announcement editor as
   * its current value.
   */
  public String radioStatus;
  protected int guardLevel;
  protected int managerLevel;
  protected int minChatLevel;
  protected int minSendLevel;
  public int seatCount = 4;
  /**
   * Passed as is to the more-actions dialog each time it opens.
   */
  protected List<LiveGame> games = new ArrayList<>();
  private MediaPicker roomEventHelper;
  /**
   * Runs a callback once the requested permissions are granted; used by the more dialog's link-mic
   * entry and released in releaseResources.
   */
  protected ProcessResultHelper permissionRequester;
  private LiveChatRoomDialogFragment chatRoomFragment;
  private LiveInputDialogFragment inputDialog;
  private EditAnnouncementDialog announcementDialog;

  @Override
  protected boolean isFullScreen() {
    return true;
  }

  @Override
  protected boolean isTransparentStatusBar() {
    return true;
  }

  @Override
  protected void afterInit() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    coinName = CommonAppConfig.getInstance().getCoinName();
    // Both the static field and the app-wide flag are derived from the subclass type; onDestroy
    // resets the app-wide flag only for the anchor subclass.
    CommonAppConfig.isAnchorRoom = isAnchorRoom = this instanceof LiveAnchorActivity;
    ViewGroup container = findViewById(R.id.page_container);
    EventBus.getDefault().register(this);
    roomEventHelper = new MediaPicker(this);
    // Created before any dialog is shown so onDialogCreated and onDialogDestroy have a set to
    // update; their null checks cover calls made before this point.
    dialogFragments = new HashSet<>();
    permissionRequester = new ProcessResultHelper(this);
    currentUser = CommonAppConfig.getInstance().getUser();
    GiftPreloader.getInstance().release();
    messagePresenter = new LiveMicPresenter(activityContext);
  }

  /**
   * Used as a guard by updateRedPack, loadRedPackList and showRedOpenDialog so that only one
   * red-pack open dialog shows at a time.
   */
  private boolean isRedDialogShowing() {
    return redOpenDialog != null && redOpenDialog.isShowingDialog();
  }

  @Override
  public void onDialogCreated(AbsDialogFragment dialogFragment) {
    if (dialogFragments != null && dialogFragment != null) {
      dialogFragments.add(dialogFragment);
    }
  }

  @Override
  public void onDialogDestroy(AbsDialogFragment dialogFragment) {
    if (dialogFragments != null && dialogFragment != null) {
      dialogFragments.remove(dialogFragment);
    }
  }

  /**
   * Builds the local gift line and posts it to the room chat. When isAllSend is true the count is
   * left out; otherwise, for example, gift name "Rose" and count "10" fill gift_send_msg in that
   * order.
   */
  public void showGiftTip(String sendStr, boolean isAllSend, String giftIconUrl, String giftName, boolean showMsg) {
    DebugLog.log("count = " + sendStr + " ishaohua = " + isAllSend + "giftName = " + giftName);
    String giftMsg;
    if (isAllSend) {
      giftMsg = String.format(getResources().getString(R.string.gift_send_msg_2), giftName);
    } else {
      giftMsg = String.format(getResources().getString(R.string.gift_send_msg), giftName,
          sendStr);
    }
    ChatMessageHelper.sendGiftMessage(imClient, giftMsg, false, managerLevel, giftIconUrl, giftName, showMsg, guardLevel);
  }

  /**
   * 赠送礼物成功时发送的消息
   *
   * @param sendStr     赠送的数量
   * @param isAllSend   是否全部送出
   * @param giftIconUrl 礼物的图标
   * @param giftName    礼物的名字
   * @param liveUid     礼物所在的直播间
   */
  public void showGiftSendTip(String sendStr, boolean isAllSend, String
      giftIconUrl, String giftName, String liveUid, boolean selfLiveShow) {
    DebugLog.log("count = " + sendStr + " ishaohua = " + isAllSend + "giftName = " + giftName);
    String giftMsg;
    if (isAllSend) {
      giftMsg = String.format(getResources().getString(R.string.gift_send_msg_2), giftName);
    } else {
      giftMsg = String.format(getResources().getString(R.string.gift_send_msg), giftName,
          sendStr);
    }
    ChatMessageHelper.sendGiftWithRoom(imClient, giftMsg, false, managerLevel, giftIconUrl, giftName, liveUid, selfLiveShow, guardLevel);
  }

  public void sendFreeGiftMsg() {
    //免费礼物消息
    try {
      GuardBean temp = new GuardBean();
      temp.setAvatar(CommonAppConfig.getInstance().getUser() != null ? CommonAppConfig.getInstance().getUser().getAvatar() : "");
      imClient.sendGuardianActive(JSON.parseObject(JSON.toJSONString(temp)));
    } catch (Exception e) {
      DebugLog.log("gift-->发送免费礼物消息转换失败:" + e.getMessage());
    }
  }

  /**
   * 房间守护通知
   */
  public void showGuardChat(String guardName) {
    // Posts the guard notice to chat, then follows it with the free-gift IM message from
    // sendFreeGiftMsg.
    ChatMessageHelper.sendVoteMessage(imClient, getResources().getString(R.string.guard_chat_title), false, managerLevel, guardLevel, guardName);
    sendFreeGiftMsg();
  }

  /**
   * 发送敏感词汇提示
   */
  public void showForbiddenWordsTip(String words) {
    String tip = String.format(StringResources.getString(R.string.live_forbiddenwords), words);
    ChatMessageHelper.sendMentionMessage(imClient, tip, false, managerLevel, words);
  }

  /**
   * 关注主播提示
   */
  public void showAttentionTip() {
    ChatMessageHelper.sendType7Message(imClient, getResources().getString(R.string.attention_anchor), false, managerLevel);
  }

  /**
   * 踢人提示
   */
  public void showRemoveRoomTip(String name) {
    String tip = String.format(StringResources.getString(R.string.live_removeroom), name);
    ChatMessageHelper.sendReplyMessage(imClient, tip, false, managerLevel, name);
  }

  /**
   * 禁言提示
   */
  public void showBlockedTip(String name) {
    String tip = String.format(StringResources.getString(R.string.live_block), name);
    ChatMessageHelper.sendDirectMessage(imClient, tip, false, managerLevel, name);
  }

  /**
   * 设置/取消房管提示
   */
  public void showAdminTip(String name, Boolean hasManager) {
    // hasManager is unboxed, so it must not be null; true selects the cancel text and false the
    // set-manager text, both formatted with the user's name.
    String tip = String.format(StringResources.getString(hasManager.booleanValue() ? R.string.setting_admin_title_cancle
        : R.string.setting_admin_title), name);
    ChatMessageHelper.sendWhisperMessage(imClient, tip, false, managerLevel, name);
  }

  public void showRedPackTip(String str) {
  }

  public void showNoticeTip(String str) {
    ChatMessageHelper.sendType1Message(imClient, str, false, managerLevel);
  }

  /**
   * 发送红包的提示
   */
  public void showSendRedTip(int type) {
    // Type 0 posts the super lucky bag text; any other value posts the plain red pack text.
    if (type == 0) {
      ChatMessageHelper.sendType5Message(imClient, activityContext.getString(R.string.send_super_lucky_bag), false, managerLevel, guardLevel);
    } else {
      ChatMessageHelper.sendType5Message(imClient, activityContext.getString(R.string.send_red_pack), false, managerLevel, guardLevel);
    }
  }

  /**
   * 中奖通知
   */
  public void showWinCoins(String winCoin) {
    // Only wins from 1 to 999 coins are posted; for example "500" sends a win_coins line, while
    // "0" or "1000" sends nothing.
    if (FormatUtil.parseIntSafe(winCoin) < 1000 && FormatUtil.parseIntSafe(winCoin) > 0) {
      String tip = String.format(StringResources.getString(R.string.win_coins), winCoin);
      ChatMessageHelper.sendGuardTypeMessage(imClient, tip, false, managerLevel, 0, true, guardLevel);
    }
  }

  /**
   * 幸运礼物中奖
   */
  public void showWinRuby(Long result, String coin) {
    // result is unboxed, so it must not be null; zero or negative results post nothing, otherwise
    // the count and coin name fill win_ruby.
    if (result > 0) {
      String tip = String.format(StringResources.getString(R.string.win_ruby), result, coin);
      ChatMessageHelper.sendGuardTypeMessage(imClient, tip, false, managerLevel, 0, true, guardLevel);
    }
  }

  /**
   * Closes every dialog that registered through onDialogCreated; dismissAllowingStateLoss lets
   * this run even after the activity state has been saved.
   */
  public void dismissChatFragments() {
    if (dialogFragments != null) {
      for (DialogFragment dialogFragment :
          dialogFragments) {
        if (dialogFragment != null)
          dialogFragment.dismissAllowingStateLoss();
      }
    }
  }

  @Override
  public void onDismissDialogs() {
    dismissChatFragments();
  }

  public void dismissDialogFragments() {
    dismissChatFragments();
  }

  /**
   * Closes only the four dialogs held in fields here, regardless of whether they registered in
   * dialogFragments.
   */
  public void dismissAllDialogs() {
    if (anchorWishDialog != null) {
      anchorWishDialog.dismiss();
    }
    if (wishGiftDialog != null) {
      wishGiftDialog.dismiss();
    }
    if (redOpenDialog != null) {
      redOpenDialog.dismiss();
    }
    if (chatRoomFragment != null) {
      chatRoomFragment.dismiss();
    }
  }

  /**
   * roomViewHolder must be set. The navigation bar height is added on top of the requested
   * padding, so 100 with a 48-pixel bar gives 148; with no bar the padding is used as given.
   */
  public void adjustLayoutForNavBar(int bottomPadding) {
    // 加上导航栏高度
    int barPadding = StatusBarUtil.getNavigationBarHeight(this);
    if (barPadding > 0) {
      roomViewHolder.setBottomPadding(bottomPadding + barPadding);

    } else {
      roomViewHolder.setBottomPadding(bottomPadding);
    }
  }

  /** Hides the status and navigation bars again, e.g. after the keyboard or a dialog showed them. */
  protected void enterFullScreen() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      this.enterFullScreen();
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Closes only the first open panel in the order bottom panel, gift view, chat view and returns
   * false to consume the back press; returns true when none was open so the caller can go on with
   * the normal back action.
   */
  protected boolean handleBackPressed() {
    if (bottomPanel != null && bottomPanel.isPanelShown()) {
      bottomPanel.hidePanel();
    } else if (giftView != null && giftView.isPanelShown()) {
      giftView.hidePanel();
    } else if (chatView != null && chatView.isPanelShown()) {
      chatView.hidePanel();
    } else {
      return true;
    }
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Result codes are also forwarded to the app-wide config, which handles results it started
    // itself.
    CommonAppConfig.getInstance().onActivityResult(activityContext, requestCode, resultCode, intent);
  }

  @Override
  protected void onResume() {
    DebugLog.log("LiveActivity2--------release resume------>:" + System.currentTimeMillis() / 1000);
    super.onResume();
    if (micPresenter != null) {
      micPresenter.resume();
    }
    if (streamPresenter != null) {
      streamPresenter.resume();
    }
    // The IM unread count is cleared on every resume.
    MessageManager.getInstance().clearUnreadCount();
  }

  @Override
  protected void onStop() {
    DebugLog.log("LiveActivity2--------release stop------>:" + System.currentTimeMillis() / 1000);
    super.onStop();
  }

  @Override
  protected void onPause() {
    if (micPresenter != null) {
      micPresenter.pause();
    }
    if (streamPresenter != null) {
      streamPresenter.pause();
    }
    DebugLog.log("LiveActivity2--------release pause------>:" + System.currentTimeMillis() / 1000);
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Teardown order matters: listeners and dialogs are closed first, pending red-pack reopen
    // messages are dropped, then releaseResources runs while the presenter and view fields are
    // still set, and only afterwards are those fields nulled.
    if (lifecycleListeners != null) {
      for (LifeCycle lifeCycle : new ArrayList<>(lifecycleListeners)) { // a game's view leaves the list as it is told
        lifeCycle.onDestroy();
      }
      lifecycleListeners.clear();
      lifecycleListeners = null;
    }
    if (redOpenDialog != null) {
      // The action listener is cleared before dismiss so the dismiss click cannot schedule another
      // delayed reopen through scheduleRedBeanMessage.
      redOpenDialog.setActionListener(null);
      redOpenDialog.dismiss();
      redOpenDialog = null;
    }
    if (redSendDialog != null) {
      redSendDialog.dismiss();
      redSendDialog = null;
    }
    if (isLoadingShowing()) {
      loadingDialog.dismiss();
    }
    // Removes any pending message 17, so a delayed red-pack reopen never reaches updateRedPack
    // after the activity is gone.
    redHandler.removeCallbacksAndMessages(null);
    releaseResources();
    giftPanel = null;
    micPresenter = null;
    streamPresenter = null;
    pkPresenter = null;
    roomViewHolder = null;
    giftView = null;
    shareUtil = null;
    roomEventHelper = null;
    DebugLog.log("LiveActivity2----onDestory----release------>:" + System.currentTimeMillis() / 1000);
    super.onDestroy();
    // A closed room no longer keeps the app out of normal mode: pushes and links open again.
    if (this instanceof LiveAnchorActivity) {
      CommonAppConfig.isAnchorRoom = false;
    }
    // The guest-seated flag is reset for every room type; the tagged follow and danmu requests are
    // cancelled so their callbacks do not run afterwards.
    CommonAppConfig.isGuestSeated = false;
    CommonHttpUtil.cancel("setAttention");
    CommonHttpUtil.cancel("sendDanmu");
  }

  /**
   * 释放资源
   */
  protected void releaseResources() {
    EventBus.getDefault().unregister(this);
    LiveHttpApi.cancel("sendDanmu");
    CommonHttpUtil.cancel("taskFinish");
    LiveHttpApi.cancel("getRedPackList");
    permissionRequester.release();
    if (giftPanel != null) {
      giftPanel.close();
    }
    if (micPresenter != null) {
      micPresenter.release();
    }
    if (streamPresenter != null) {
      streamPresenter.releaseAll();
    }
    if (pkPresenter != null) {
      pkPresenter.destroy();
    }
    if (messagePresenter != null) {
      messagePresenter.resetMic();
      // messagePresenter is nulled here, after resetting the mic, so cancelMic, requestMic and
      // inviteMic become no-ops from then on.
      messagePresenter = null;
    }
    if (roomViewHolder != null) {
      roomViewHolder.release();
    }
    if (giftView != null) {
      giftView.release();
    }
    if (shareUtil != null) {
      shareUtil.release();
    }
    if (roomEventHelper != null) {
      roomEventHelper.release();
    }
  }

  /**
   * 点击输入框，弹出输入框Dialog
   */
  public void sendDanmuInput(String name, boolean isReply) {
    if (giftPanel == null) {
      giftPanel = new GuideState(activityContext, null, this, this);
      giftPanel.start();
    }
    inputDialog = new LiveInputDialogFragment();
    // When the input dialog is released, resetInput closes giftPanel, resets the keyboard offset
    // and restores full screen.
    inputDialog.setReleaseListener(this::resetInput);
    inputDialog.setLifecycleListener(this);
    Bundle bundle = new Bundle();
    bundle.putString("danmuPrice", danmuPrice);
    bundle.putString("coinName", coinName);
    bundle.putString("atName", name);
    bundle.putInt("liveInputNobleFreeCount", freeDanmuCount);
    if (isReply) {
      bundle.putStringArrayList("fastMsg", ((LiveAudienceActivity) activityContext).getFastReplies());
    }
    inputDialog.setArguments(bundle);
    inputDialog.show(getSupportFragmentManager(), "LiveInputDialogFragment");
  }

  /**
   * Undoes sendDanmuInput: closes giftPanel, moves the room layout back to its no-keyboard
   * position, dismisses and unhooks the input dialog, and re-applies immersive mode; it can safely
   * be called more than once because each step checks for null.
   */
  public void resetInput() {
    if (giftPanel != null) {
      giftPanel.close();
      if (roomViewHolder != null) {
        roomViewHolder.adjustForKeyboard(0, 0);
      }
      giftPanel = null;
    }
    if (inputDialog != null) {
      if (inputDialog.isShowingDialog()) {
        inputDialog.dismiss();
      }
      inputDialog.setLifecycleListener(null);
      inputDialog = null;
    }
    enterFullScreen();
  }

  /**
   * 发送付费消息
   */
  public void sendCoinGift(String content, int type) {
    if (!isAnchorRoom) {
      UserBean bean = CommonAppConfig.getInstance().getUser();
      if (bean != null && bean.getLevel() < minSendLevel) return;
    }
    LiveHttpApi.sendDanmu(SensitiveWordFilter.getInstance().filter(content), anchorUid, roomId, type, new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        if (isFinishing() || isDestroyed()) {
          return;
        }
        // Any result other than a non-empty success body is treated as too few coins: a confirm
        // dialog offers to open the coin page and closes the input dialog.
        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
          try {
            JSONObject obj = JSON.parseObject(info[0]);
            // Only type 3 sends report freeTimes; the new count is stored and pushed into an open
            // input dialog so its free counter stays current.
            if (type == 3 && obj.containsKey("freeTimes")) {
              freeDanmuCount = obj.getIntValue("freeTimes");
              if (inputDialog != null) {
                inputDialog.setNobleFreeCount(freeDanmuCount);
              }
            }
            UserBean bean = CommonAppConfig.getInstance().getUser();
            if (bean != null) {
              bean.setLevel(obj.getIntValue("level"));
              String coin = obj.getString("coin");
              bean.setCoin(coin);
              // The audience screen also shows the new balance; the anchor screen only updates the
              // stored user.
              if (LiveActivity.this instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) activityContext).updateCoin(coin);
              }
            }
          } catch (JSONException e) {
            JsonLogger.logJsonError("LiveA:", e);
          }
        } else {//余额不足;
          DialogUtils.showConfirmDialog(LiveActivity.this, activityContext.getString(R.string
                  .coin_need_to_pay),
              (dialog, action) -> {
                onCoinNotEnough(dialog, action);
              });
        }
      }

      private void onCoinNotEnough(Dialog dialog, String action) {
        if (inputDialog != null) {
          inputDialog.dismiss();
        }
        RouteNavigator.openMyCoin(LiveActivity.this);
      }
    });
  }

  /**
   * 打赏礼物
   */
  public void sendGiftRequest(int giftId, final String selfLiveRoomId, final String otherRoomId, boolean isNormalGift, final FinishCallback callback) {
    LiveHttpApi.sendGift(anchorUid, roomId, giftId, "1", roomType.getValue(), 0, 0, isNormalGift, 0, new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        switch (code) {
          case 0:
            if (info == null || info.length <= 0 || info[0] == null) {
              break;
            }
            try {
              JSONObject obj = JSON.parseObject(info[0]);
              String coin = obj.getString("coin");
              UserBean bean = CommonAppConfig.getInstance().getUser();
              if (bean != null) {
                bean.setLevel(obj.getIntValue("level"));
                bean.setCoin(coin);
              }
              if ("1".equals(obj.getString("isapp"))) {
                // For example handlePokeGift passes this room's id and the poked anchor's room id;
                // only when they are equal does the gift get broadcast here.
                if (otherRoomId != null && otherRoomId.equals(selfLiveRoomId)) {
                  ((LiveActivity) activityContext).onGiftMessage(info[0]);
                }
              }
              if (callback != null) {
                callback.onFinish();
              }
            } catch (JSONException e) {
              JsonLogger.logJsonError("LiveGiftListDF:", e);
            }
            break;
          case 1001:
            DialogUtils.showConfirmDialog(activityContext, activityContext.getString(R.string
                    .coin_need_to_pay),
                (dialog, action) -> onCoinNotEnough(dialog, action));
            break;
          default:
            ToastUtils.showToast(msg);
            break;
        }
      }

      private void onCoinNotEnough(Dialog dialog, String action) {
        RouteNavigator.openMyCoin(activityContext);
      }
    });
  }

  /**
   * 发送礼物消息
   */
  public void onGiftMessage(String giftStr) {
    if (!TextUtils.isEmpty(giftStr) && imClient != null) {
      try {
        JSONObject obj = JSON.parseObject(giftStr);
        imClient.sendGift(obj);
      } catch (Exception e) {
        DebugLog.log("gift-->发送礼物消息转换失败:" + e.getMessage());
      }
    }
  }

  /**
   * 分享直播间
   */
  public void showShareDialog() {
    // A new dialog is built only when none is on screen, so repeated taps do not stack share
    // dialogs.
    if (shareDialog != null && shareDialog.isShowingDialog()) {
      return;
    }
    shareDialog = new LiveShareDialogFragment();
    shareDialog.setLifecycleListener(this);
    shareDialog.setOnSelectListener(this);
    shareDialog.show(getSupportFragmentManager(), "LiveShareDialogFragment");
  }

  /**
   * True from the moment a share target is picked until the share callback reports an error,
   * cancel or finish; a plain success callback leaves it as it is.
   */
  public boolean sharing;
  /**
   * Filled by onGetShareUrlSuccess and reused by shareWithData; when it is still empty the share
   * goes out with an empty web URL.
   */
  public String shareUrl;

  @Override
  public void onSelect(String type) {
    sharing = true;
    shareLive(type, new MobCallback() {
      @Override
      public void onSuccess(Object o) {
      }

      @Override
      public void onError() {
        sharing = false;
        if (liveBean != null) {
          DebugLog.logError("MISSION", "分享错误:" + liveBean.getGoodNum());
        }
      }

      @Override
      public void onCancel() {
        sharing = false;
        if (liveBean != null) {
          DebugLog.logError("MISSION", "分享取消:" + liveBean.getGoodNum());
        }
      }

      @Override
      public void onFinish() {
        sharing = false;
        if (liveBean != null) {
          DebugLog.logError("MISSION", "分享完成:" + liveBean.getGoodNum());
        }
      }

      @Override
      public void onGetShareUrlSuccess(String url) {
        shareUrl = url;
      }
    });
  }

  /**
   * Created on the first share and released in releaseResources.
   */
  private MobShareUtil shareUtil;

  /**
   * 开始分享
   */
  public void shareLive(String type, MobCallback mobCallback) {
    // Nothing is shared until liveBean is known, because the title comes from it.
    if (liveBean == null) {
      return;
    }
    shareWithData(type, liveBean.getTitle(), mobCallback);
  }

  public void shareWithData(String type, String title, MobCallback mobCallback) {
    // Without the app config the share is skipped and mobCallback is never called. Room avatar,
    // uid and name are added only when liveBean is present; type 1 is always used for room shares.
    if (CommonAppConfig.getInstance().getConfig() == null) {
      return;
    }
    if (shareUtil == null) {
      shareUtil = new MobShareUtil();
    }
    ShareData data = new ShareData();
    data.setTitle(title);
    data.setWebUrl(!TextUtils.isEmpty(shareUrl) ? shareUrl : "");
    if (liveBean != null) {
      data.setAvatar(liveBean.getAvatar());
      data.setId(liveBean.getUid());
      data.setLiveName(liveBean.getUserNiceName());
    }
    data.setType(1);
    shareUtil.execute(this, type, data, mobCallback);
  }

  /**
   * Runs on ShareEvent. After the share task reports its reward, the chat line shows coins when
   * the coin value parses above zero, else experience when it is non-empty, else a plain
   * thank-you; for example coin "0" with exp "10" picks share_anchor_exp. The coin value must be
   * numeric or empty, since Integer.parseInt is not guarded.
   */
  public void onShareSuccess() {
    if (liveBean != null) {
      DebugLog.logError("MISSION", "分享成功:" + liveBean.getGoodNum());
      MissionUtils.shareRoomTask(liveBean.getGoodNum(), new MissionUtils.MissionCallback() {
        @Override
        public void onResult(String coin, String exp) {
          String result;
          if (!TextUtils.isEmpty(coin) && Integer.parseInt(coin) > 0) {
            result = String.format(StringResources.getString(R.string.share_anchor_coin), coin);
          } else if (!TextUtils.isEmpty(exp)) {
            result = String.format(StringResources.getString(R.string.share_anchor_exp), exp);
          } else {
            result = StringResources.getString(R.string.share_anchor);
          }
          ChatMessageHelper.sendType8Message(imClient, result, false, managerLevel);
        }
      });
    }
  }

  @Override
  public void onStatus(int status) {
    if (inputDialog != null) {
      inputDialog.isShowingDialog();
    }
  }

  public void openPicker() {
    // Opens the chat list dialog; used by the more dialog's message entry.
    RouteNavigator.showLiveChatListDialog(this);
  }

  @Override
  public void onUserInfoChanged(UserBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.removeAudienceUser(bean);
    }
    if (micPresenter != null) {
      micPresenter.updateUser(bean);
    }
  }

  /**
   * Free danmu left for the user, updated from the server's freeTimes and from
   * RefreshDanmuFreeCountEvent, and passed into each new input dialog.
   */
  protected int freeDanmuCount = 0;

  private AbsDialogFragment chatDialog;

  /**
   * Private chat dialog built through ARouter; a second one is not opened while the first is
   * showing. The second argument is stored under "conversationType", and the field is cleared on
   * dismiss so the next call can build a new dialog.
   */
  public void showChatDialog(String id, String name) {
    if (chatDialog == null || !chatDialog.isShowingDialog()) {
      chatDialog = (AbsDialogFragment) ARouter.getInstance().build("/main/dialog/LiveChatDialogFragment")
          .navigation();
      Bundle bundle = new Bundle();
      bundle.putString("uid", id);
      bundle.putString("conversationType", name);
      chatDialog.setArguments(bundle);
      chatDialog.setDismissListener(() -> clearChatDialog());
      chatDialog.show(getSupportFragmentManager(), "LiveChatDialogFragment");
    }
  }

  private void clearChatDialog() {
    chatDialog = null;
  }

  /**
   * 点击发送聊天消息
   */
  public void sendDanmu(String content) {
    if (!isImConnected()) {
      ToastUtils.showToastFromRes(R.string.im_disconnected);
      return;
    }
    if (!isAnchorRoom) {
      UserBean bean = CommonAppConfig.getInstance().getUser();
      if (bean != null && bean.getLevel() < minChatLevel) return;
    }
    if (shutUntil == null) {
      ChatMessageHelper.sendChatMessage(imClient, content, isAnchorRoom, managerLevel, guardLevel);
      MissionUtils.sendPublicChatTask();
    } else if (shutUntil.contains("-1")) {
      ChatMessageHelper.sendChatMessage(imClient, content, isAnchorRoom, managerLevel, guardLevel);
      MissionUtils.sendPublicChatTask();
    } else if (shutUntil.equals("0000")) {
      ToastUtils.showToast(StringResources.getString(R.string.live_shut));
    } else {
      // A muted user still ahead of DeviceInfo.getNowMillis() sees the end time as HH:mm:ss in the
      // device time zone; once that time has passed the mute is cleared so later sends skip the
      // parse.
      long shutTime = FormatUtil.parseLongSafe(shutUntil);
      if (shutTime > DeviceInfo.getNowMillis()) {
        String str = new SimpleDateFormat("HH:mm:ss").format(new Date(shutTime));
        String tip = String.format(StringResources.getString(R.string.live_you_are_shut), str);
        ToastUtils.showToast(tip);
      } else {
        shutUntil = null;
        ChatMessageHelper.sendChatMessage(imClient, content, isAnchorRoom, managerLevel, guardLevel);
        MissionUtils.sendPublicChatTask();
      }
    }
  }

  /**
   * 带类型的聊天消息
   */
  public void sendDanmuWithType(String content, int colorType) {
    if (!isImConnected()) {
      ToastUtils.showToastFromRes(R.string.im_disconnected);
      return;
    }
    if (!isAnchorRoom) {
      UserBean bean = CommonAppConfig.getInstance().getUser();
      if (bean != null && bean.getLevel() < minChatLevel) return;
    }
    if (shutUntil == null) {
      ChatMessageHelper.sendGuardTypedMessage(imClient, content, isAnchorRoom, managerLevel, guardLevel, colorType);
      MissionUtils.sendPublicChatTask();
    } else if (shutUntil.contains("-1")) {
      ChatMessageHelper.sendGuardTypedMessage(imClient, content, isAnchorRoom, managerLevel, guardLevel, colorType);
      MissionUtils.sendPublicChatTask();
    } else if (shutUntil.equals("0000")) {
      ToastUtils.showToast(StringResources.getString(R.string.live_shut));
    } else {
      long shutTime = FormatUtil.parseLongSafe(shutUntil);
      if (shutTime > DeviceInfo.getNowMillis()) {
        String str = new SimpleDateFormat("HH:mm:ss").format(new Date(shutTime));
        String tip = String.format(StringResources.getString(R.string.live_you_are_shut), str);
        ToastUtils.showToast(tip);
      } else {
        shutUntil = null;
        ChatMessageHelper.sendGuardTypedMessage(imClient, content, isAnchorRoom, managerLevel, guardLevel, colorType);
        MissionUtils.sendPublicChatTask();
      }
    }
  }

  /**
   * 发送飘屏内容
   */
  public void sendFloatingContent(String content, float top, float left, float scrW, float scrH, float angle, float scale, int startType, int sendType) {
    JSONObject floatObj = new JSONObject();
    floatObj.put("content", content);
    floatObj.put("top", top);
    floatObj.put("left", left);
    floatObj.put("angle", angle);
    floatObj.put("scale", scale);
    floatObj.put("close", startType);
    floatObj.put("type", sendType);
    floatObj.put("centerY", scrW);
    floatObj.put("centerX", scrH);
    if (isImConnected()) {
      // Room status sent with it: 0 for normal rooms, 2 for radio stations, 3 for game rooms.
      int status = 0;
      if (roomType == LiveRoomType.RADIO_STATION) {
        status = 2;
      } else if (roomType == LiveRoomType.GAME) {
        status = 3;
      }
      LiveHttpApi.sendFloatingContent(imClient.getRoomId(), Base64.encodeToString(floatObj.toString().getBytes(), Base64.DEFAULT), status);
    } else {
      ToastUtils.showToastFromRes(R.string.im_disconnected);
    }
  }

  /**
   * Sends a system notice through HTTP with every number written as a string: payType goes under
   * "close", isLink under "start" and action under "arc4random". It is skipped with a toast when
   * the IM room is not joined.
   */
  public void sendSystemNotice(int type, String title, String msg, int payType, int isLink, int action) {
    JSONObject sysObj = new JSONObject();
    sysObj.put("type", String.valueOf(type));
    sysObj.put("title", title);
    sysObj.put("content", msg);
    sysObj.put("close", String.valueOf(payType));
    sysObj.put("start", String.valueOf(isLink));
    sysObj.put("arc4random", String.valueOf(action));
    if (isImConnected()) {
      LiveHttpApi.sendSystemNotice(imClient.getRoomId(), Base64.encodeToString(sysObj.toString().getBytes(), Base64.DEFAULT));
    } else {
      ToastUtils.showToastFromRes(R.string.im_disconnected);
    }
  }

  /**
   * 刷新免费弹幕数量
   *
   * @param event 事件本体
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void RefreshDanmuFreeCount(RefreshDanmuFreeCountEvent event) {
    freeDanmuCount = event.getCount();
  }

  /**
   * A null gift means a plain poke reply. Otherwise a gift with mark 3 or 4 is sent as not normal
   * (free) and, only after the gift request succeeds, the poke reply follows; nothing happens when
   * the poke has no anchor info.
   */
  public void handlePokeGift(PokeInfo poke, LiveGiftBean giftBean) {
    if (giftBean == null) {
      sendPokeReply(poke);
    } else {
      // 点击打招呼礼物赠送最后发送一条消息
      if (poke != null && poke.getVjInfo() != null) {
        boolean freeGift = false;
        if (giftBean.getMark() == 3 || giftBean.getMark() == 4) {
          freeGift = true;
        }
        sendGiftRequest(giftBean.getId(), roomId, poke.getVjInfo().getRoomId(), !freeGift, () -> {
          sendPokeBack(poke);
        });
      }
    }
  }

  /**
   * 发送打招呼record消息
   */
  public void sendPokeRecord(PokeInfo poke) {
    if (poke == null || poke.getUserInfo() == null || poke.getVjInfo() == null) {
      return;
    }
    if (imClient != null) {
      JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(poke));
      imClient.sendVjPoke(jsonObject);
    }
  }

  /**
   * 打招呼后回复消息
   */
  private void sendPokeBack(PokeInfo poke) {
    sendPokeReply(poke);
  }

  /**
   * Writes the current followStatus into the poke. When already following (1) it sends the
   * poke-back text at once. Otherwise it follows the anchor through User.setAttent first and sends
   * the follow-back text only after the server confirms.
   */
  private void sendPokeReply(PokeInfo poke) {
    if (poke == null || poke.getUserInfo() == null || poke.getVjInfo() == null || imClient == null) {
      return;
    }
    poke.setFollow(String.valueOf(followStatus));
    if (followStatus == 1) {//已关注
      poke.setMsg(String.format(getString(R.string.live_anchor_poke_back), poke.getUserInfo().getUserNiceName()));
      JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(poke));
      imClient.sendUserPoke(jsonObject);
    } else {
      if (poke.getVjInfo() == null || poke.getVjInfo().getId() == null) {
        return;
      }
      String uid = poke.getVjInfo().getId();
      // Tagged "setAttention" so onDestroy can cancel it before its callback reaches a destroyed
      // screen.
      PostRequest<JsonBean> request = HttpClient.getInstance().get("User.setAttent", "setAttention")
          .params("uid", CommonAppConfig.getInstance().getUserId(), new boolean[0])
          .params("token", CommonAppConfig.getInstance().getToken(), new boolean[0])
          .params("touid", uid, new boolean[0]);
      request.execute(new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
          if (!isFinishing() && !isDestroyed()) {
            if (code == 0 && info != null && info.length > 0 && info[0] != null) {
              try {
                JSONObject obj = JSON.parseObject(info[0]);
                int isAttention = obj.getIntValue("isattent");
                // The follow button and followStatus change only when the followed uid is this
                // room's anchor, and only if the room view still exists.
                if (!TextUtils.isEmpty(anchorUid) && anchorUid.equals(uid)) {
                  if (roomViewHolder != null) {
                    roomViewHolder.updateFollowVisibility(isAttention);
                    followStatus = isAttention;
                  }
                }
                poke.setMsg(String.format(getString(R.string.live_anchor_poke_back_follow), poke.getUserInfo().getUserNiceName()));
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(poke));
                imClient.sendUserPoke(jsonObject);
              } catch (JSONException e) {
                JsonLogger.logJsonError("CommonHttpUtil.setAttent:", e);
              }
            } else {
              if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(msg);
              }
            }
          }
        }
      });
    }
  }

  /**
   * Non-null while a poke animation is shown; showPokeAnimDialog ignores new pokes until
   * showPokeGiftDialog clears it.
   */
  private LivePokeAnimDialogFragment pokeAnimDialog;

  /**
   * 打招呼动画
   */
  private void showPokeAnimDialog(PokeInfo poke, boolean isAnchor) {
    if (pokeAnimDialog != null) {
      return;
    }
    if (poke == null || poke.getUserInfo() == null || poke.getVjInfo() == null) {
      return;
    }
    if (!isAnchor) {
      // 判断是否是自己在打招呼
      if (null == currentUser || null == currentUser.getId() || !currentUser.getId().equals(poke.getUserInfo().getId())) {
        return;
      }
    }
    pokeAnimDialog = new LivePokeAnimDialogFragment();
    pokeAnimDialog.setPokeInfo(poke);
    pokeAnimDialog.show(getSupportFragmentManager(), "livePokeAnimFragment");
    pokeAnimDialog.setDismissListener(() -> showPokeGiftDialog(isAnchor, poke));
  }

  /**
   * 打招呼礼物
   */
  private LivePokeGiftDialogFragment pokeGiftDialog;

  /**
   * Clears the animation reference so the next poke can animate, then offers the gift dialog to
   * viewers only; at most one gift dialog is open.
   */
  private void showPokeGiftDialog(boolean isAnchor, PokeInfo poke) {
    pokeAnimDialog = null;
    if (!isAnchor) {
      if (pokeGiftDialog == null) {
        pokeGiftDialog = new LivePokeGiftDialogFragment();
        pokeGiftDialog.updateConfirmButton(poke);
        pokeGiftDialog.show(getSupportFragmentManager(), "livePokeGiftDialogFragment");
        pokeGiftDialog.setDismissListener(() -> clearPokeGiftDialog());
      }
    }
  }

  private void clearPokeGiftDialog() {
    pokeGiftDialog = null;
  }

  /**
   * Dismiss listeners clear the fields, so a later poke can open new dialogs.
   */
  public void dismissPokeDialogs() {
    if (pokeAnimDialog != null) {
      pokeAnimDialog.dismiss();
    }
    if (pokeGiftDialog != null) {
      pokeGiftDialog.dismiss();
    }
  }

  @Override
  public void onKeyboardHeightChanged(int visibility, int height) {
    DebugLog.logError(tag, "onKeyBoardHeightChanged  mChatRoomOpened = " + chatRoomOpened + " ,visibleHeight= " + visibility + " ,keyboardHeight = " + height);
    if (!this.chatRoomOpened) {
      if (this.roomViewHolder != null) {
        this.roomViewHolder.adjustForKeyboard(visibility, height);
      }
    } else if (chatRoomFragment != null) {
      chatRoomFragment.onReset();
    }
  }

  private boolean chatRoomOpened;

  /**
   * Called by the chat room dialog to report whether it is open; the fragment is kept for keyboard
   * resets and dismissAllDialogs.
   */
  public void setChatRoomOpened(LiveChatRoomDialogFragment fragment, boolean chatRoomOpened) {
    this.chatRoomOpened = chatRoomOpened;
    this.chatRoomFragment = fragment;
  }

  public void setBroadcastText(String text) {
    if (roomViewHolder != null) {
      roomViewHolder.showUserDialog(text);
    }
  }

  public void onSendFreeGift(View view) {
  }

  /**
   * Needs a known anchor; only one wish gift dialog at a time. Submitting wishes from it opens the
   * anchor wish dialog with the chosen list.
   */
  public void showWishGiftDialog(List<AnchorWishBean> wishList) {
    if (TextUtils.isEmpty(anchorUid)) {
      return;
    }
    if (wishGiftDialog == null) {
      wishGiftDialog = new AnchorWishGiftDialog();
      wishGiftDialog.setLifecycleListener(this);
      wishGiftDialog.setWishType(anchorUid);
      wishGiftDialog.setWishList(wishList);
      wishGiftDialog.show(getSupportFragmentManager(), "wishGiftDialog");
      wishGiftDialog.setDismissListener(() -> clearWishGiftDialog());
      wishGiftDialog.setWishListener(list -> {
        sendWishGifts(list);
      });
    }
  }

  private void sendWishGifts(List<AnchorWishBean> list) {
    showAnchorWishDialog(list);
  }

  private AnchorWishGiftDialog wishGiftDialog;

  /**
   * 心愿弹窗
   */
  private LiveAnchorWishDialog anchorWishDialog;

  /**
   * Single anchor wish dialog with the anchor's uid and name; submitted wishes update the room
   * view through updateAnchorWishes.
   */
  public void showAnchorWishDialog(List<AnchorWishBean> wishes) {
    if (TextUtils.isEmpty(anchorUid)) {
      return;
    }
    if (anchorWishDialog == null) {
      anchorWishDialog = new LiveAnchorWishDialog();
      anchorWishDialog.setLifecycleListener(this);
      String name = liveBean != null ? liveBean.getUserNiceName() : "";
      anchorWishDialog.setAnchorInfo(anchorUid, name);
      anchorWishDialog.setWishes(wishes);
      anchorWishDialog.show(getSupportFragmentManager(), "liveAnchorWishDialog");
      anchorWishDialog.setDismissListener(() -> clearAnchorWishDialog());
      anchorWishDialog.setOnWishesSubmittedListener(wishList -> updateAnchorWishes(wishList));
    }
  }

  private void updateAnchorWishes(List<AnchorWishBean> wishList) {
    if (roomViewHolder != null) {
      roomViewHolder.setAnchorWishes(wishList);
    }
  }

  @Override
  public void onAnchorWishesChanged(List<AnchorWishBean> wishList) {
    if (roomViewHolder != null) {
      roomViewHolder.setAnchorWishes(wishList);
    }
  }

  private void clearAnchorWishDialog() {
    anchorWishDialog = null;
  }

  private void clearWishGiftDialog() {
    wishGiftDialog = null;
  }

  private LuckGiftJackpotDialogFragment jackpotDialog;

  /**
   * Shown only when no jackpot dialog is held and the config's wealth flag is "1"; cleared on
   * dismiss.
   */
  public void showJackpotDialog() {
    if (jackpotDialog == null && CommonAppConfig.getInstance().getWealth().equals("1")) {
      jackpotDialog = new LuckGiftJackpotDialogFragment();
      jackpotDialog.setLifecycleListener(this);
      jackpotDialog.setDismissListener(() -> clearJackpotDialog());
      jackpotDialog.show(getSupportFragmentManager(), "LuckGiftJackpotDialogFragment");
    }
  }

  private void clearJackpotDialog() {
    jackpotDialog = null;
  }

  /**
   * 打招呼消息处理
   */
  @Override
  public void onPokeReceived(PokeInfo poke) {
    if (currentUser == null || currentUser.getId() == null || poke == null) {
      return;
    }
    boolean isMySelfPoke = false;
    if (poke.getVjInfo() != null && currentUser.getId().equals(poke.getVjInfo().getId())) {
      isMySelfPoke = true;
    } else {
      if (poke.getUserInfo() != null && currentUser.getId().equals(poke.getUserInfo().getId())) {
        ChatMessageHelper.sendGuardLevelMessage(imClient, getString(R.string.live_anchor_poke_good), isAnchorRoom, managerLevel, guardLevel,
            poke.getVjInfo() != null && poke.getVjInfo().getId() != null && poke.getVjInfo().getId().equals
                (anchorUid));
      }
    }
    if (isMySelfPoke && roomViewHolder != null && poke.getUserInfo() != null) {  // 被打招呼的是自己，则显示
      AccostBean.LiveChatBean bean = new AccostBean.LiveChatBean();
      bean.setAvatar(poke.getUserInfo().getAvatar());
      bean.setType(12);
      bean.setUserNiceName(poke.getUserInfo().getUserNiceName());
      // The name slot of the chosen text is filled with a single space.
      bean.setContent(String.format("1".equals(poke.getFollow()) ? getString(R.string.live_anchor_poke_back) :
          getString(R.string.live_anchor_poke_back_follow), " "));
      // The poker's level must be a decimal string; Integer.parseInt is not guarded here.
      bean.setLevel(Integer.parseInt(poke.getUserInfo().getLevel()));
      roomViewHolder.addChatMessage(bean);
    }
  }

  @Override
  public void onPokeMessage(PokeInfo poke) {
    if (poke != null && poke.getUserInfo() != null && poke.getUserInfo().getId() != null && currentUser != null) {
      PokeBean vjInfo = poke.getVjInfo();
      boolean show = true;
      boolean isAnchor = false;
      if (vjInfo != null && vjInfo.getId() != null && vjInfo.getId().equals(currentUser.getId())) {
        isAnchor = true;
      } else if (!poke.getUserInfo().getId().equals(currentUser.getId()) || poke.getVjInfo() == null
          || poke.getVjInfo().getId() == null || !poke.getVjInfo().getId().equals(anchorUid)) {
        show = false;
      }
      if (show) {
        poke.setFollow(String.valueOf(followStatus));
        showPokeAnimDialog(poke, isAnchor);
        if (!isAnchor) {
          try {
            if (roomViewHolder != null) {
              AccostBean.LiveChatBean bean = new AccostBean.LiveChatBean();
              bean.setType(12);
              bean.setAvatar(poke.getVjInfo().getAvatar());
              bean.setUserNiceName(poke.getVjInfo().getUserNiceName());
              bean.setLevel(Integer.parseInt(poke.getVjInfo().getLevel()));
              bean.setContent(StringResources.getString(R.string.live_anchor_poke_vj));
              roomViewHolder.addChatMessage(bean);
            }
          } catch (Exception e) {
            DebugLog.log("poke :显示戳一戳IM消息异常 " + e.getMessage());
          }
        }
      }
    }
  }

  // 消息 17：延时重新显示红包
  protected Handler redHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (msg.what == 17) {
        Object object = msg.obj;
        if (object != null && object instanceof RedBean) {
          RedBean redBean = (RedBean) object;
          if (redBean == null) {
            redType = "";
          }
          updateRedPack(0, redBean);
        }
      }
    }
  };

  /**
   * 显示红包领取弹窗
   */
  private void showRedOpenDialog(final RedBean redBean) {
    if (CommonAppConfig.getInstance().isInForeground() && !isFinishing() && !isDestroyed()) {
      if (isRedDialogShowing()) {
        return;
      }
      if (redBean == null) {
        return;
      }
      redOpenDialog = new LiveRedOpenDialogFragment();
      redOpenDialog.setLifecycleListener(this);
      redOpenDialog.setRedId(redBean.getId());
      if (liveBean != null) {
        redOpenDialog.setTargetUid(liveBean.getUid());
      }
      redOpenDialog.setType(followStatus);
      redOpenDialog.setRedBean(redBean);
      redOpenDialog.setActionListener((action, bean) -> scheduleRedBeanMessage(action, bean));
      redOpenDialog.setDismissListener(() -> clearRedOpenDialog());
      redOpenDialog.show(getSupportFragmentManager(), "LiveRedPackListDialogFragment");
    }
  }

  /**
   * 更新房间红包倒计时，需要时显示红包弹窗
   */
  public void updateRedPack(int method, RedBean redBean) {
    if (!CommonAppConfig.getInstance().isInForeground() || isFinishing() || isDestroyed()) {
      return;
    }
    DebugLog.logError("LiveRed", "getList   method(type,redBean)=" + method + "  redBean" + (redBean != null ?
        new Gson().toJson(redBean) : "null"));
    if (roomViewHolder != null) {
      DebugLog.logError("LiveRed", "mLiveRoomViewHolder != null");
      if (redBean != null) {
        DebugLog.logError("LiveRed", "redBean != null");
        if (!"2".equals(redType)) {
          DebugLog.logError("LiveRed", "currentRedType != 2");
          roomViewHolder.setRedPackVisible(true, Math.max(redBean.getSecond(), redBean.getRed_time()));
        }
      } else {
        DebugLog.logError("LiveRed", "redBean == null");
        roomViewHolder.setRedPackVisible(false, 0L);
      }
    }
    // redType is set here only for type "2"; other beans leave it as it is.
    if (redBean != null && "2".equals(redBean.getType())) {
      redType = redBean.getType();
    }
    if (isRedDialogShowing()) {
      return;
    }
    if (method == 0 && redBean != null) {
      showRedOpenDialog(redBean);
    }
  }

  @Override
  public void onRedPackMessage(AccostBean.LiveChatBean bean, RedBean redBean) {
    if (roomViewHolder != null) {
      updateRedPack(0, redBean);
    }
  }

  @Override
  public void onRedPackReceived(AccostBean.LiveChatBean bean) {
    if (roomViewHolder != null) {
      DebugLog.logError("global", "收到红包领取信息:" + bean);
      roomViewHolder.showLiveChat(bean);
    }
  }

  private LiveRedOpenDialogFragment redOpenDialog;
  /**
   * Holds "2" once a type-2 red pack has been seen; read by updateRedPack to stop further
   * countdown updates.
   */
  protected String redType = "";

  /**
   * Only a dismiss click schedules a reopen. Earlier pending reopens are removed first, so a
   * second dismiss within the second replaces the first, and the bean comes back through
   * redHandler after 1000 ms.
   */
  private void scheduleRedBeanMessage(String action, RedBean redBean) {
    if ("dialog_dismiss_click".equals(action)) {
      Message message = new Message();
      message.what = 17;
      message.obj = redBean;
      redHandler.removeMessages(17);
      redHandler.sendMessageDelayed(message, 1000L);
    }
  }

  private void clearRedOpenDialog() {
    redOpenDialog = null;
  }

  /**
   * Fetches the room's red packs; method 0 asks for descending order, 2 for ascending and any
   * other value sends an empty order. Skipped while a red dialog is open.
   */
  public void loadRedPackList(int method) {
    DebugLog.logError("LiveRed", "getList   method(type)=" + method);
    if (isRedDialogShowing()) {
      return;
    }
    String order;
    if (method == 0) {
      order = "desc";
    } else if (method == 2) {
      order = "asc";
    } else {
      order = "";
    }
    LiveHttpApi.getRedPackList(roomId, order, new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        if (isFinishing() || isDestroyed()) {
          return;
        }
        RedBean bean = null;
        if (code == 0 && info != null && info.length > 0) {
          try {
            // Arrays.toString joins the reply items into a JSON array: two objects become "[{...},
            // {...}]", and only the first parsed bean is used.
            List<RedBean> list = JSON.parseArray(Arrays.toString(info), RedBean.class);
            if (list != null && list.size() > 0) {
              bean = list.get(0);
            }
          } catch (JSONException e) {
            JsonLogger.logJsonError("LiveRedPackListDF:", e);
          }
        }
        // Method 2 always tries to open the dialog; with no bean showRedOpenDialog returns at
        // once, and the icon is hidden below.
        if (method == 2) {//加载显示
          showRedOpenDialog(bean);
        }
        if (bean == null) {
          //这里缺省红包消失
          if (roomViewHolder != null) {
            roomViewHolder.setRedPackVisible(false, 0L);
          }
        }

      }

      @Override
      public void onError() {
        super.onError();
        if (isFinishing() || isDestroyed()) {
          return;
        }
        //这里缺省红包消失
        if (roomViewHolder != null) {
          roomViewHolder.setRedPackVisible(false, 0L);
        }
        if (method == 2) {//加载显示
          showRedOpenDialog(null);
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        if (!isFinishing() && !isDestroyed() && isLoadingShowing()) {
          loadingDialog.dismiss();
        }
      }
    });
  }

  /**
   * Unread message count shown in the more dialog, set from CoinCount events and setUnread.
   */
  private int messageCount;

  LiveRedSendDialogFragment redSendDialog;

  /**
   * New send dialog for this room unless one is already showing.
   */
  public void showRedSendDialog() {
    if (redSendDialog != null && redSendDialog.isShowingDialog()) {
      return;
    }
    redSendDialog = new LiveRedSendDialogFragment();
    redSendDialog.setLifecycleListener(this);
    redSendDialog.setRoomId(roomId);
    redSendDialog.show(getSupportFragmentManager(), "LiveRedPackSendDialogFragment");
  }

  @Override
  public void onGlobalRedPack(GlobalRedPack pack, RedBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.showGlobalRedPack(pack);
    }
  }

  @Override
  public void showGlobalGift(GlobalGiftBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.showGlobalGift(bean);
    }
    if (currentUser != null && bean != null && bean.getUid().equals(currentUser.getId())
        && !bean.getMark().equals("8")) {
      showGiftSendTip(String.valueOf(bean.getGiftCount()), false, bean.getGiftIcon(), bean.getGiftName(), bean.getRoomInfo().getRoomId(), true);
    }
  }

  @Override
  public void onGlobalGame(GlobalGameBean globalGameBean) {
    if (roomViewHolder != null) {
      roomViewHolder.showGlobalGame(globalGameBean);
    }
  }

  @Override
  public void onGlobalGameNew(GlobalGameNewBean globalGameBean) {
    if (roomViewHolder != null) {
      roomViewHolder.showGlobalGameNew(globalGameBean);
    }
  }

  @Override
  public void onGlobalNoble(GlobalNobleBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.showGlobalNoble(bean);
    }
  }

  @Override
  public void onEnterRoom(LiveEnterRoomBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.showEnterRoom(bean);
    }
  }

  @Override
  public void onChatMessage(AccostBean.LiveChatBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.addChatMessage(bean);
    }
  }

  @Override
  public void onReceiveGift(LiveReceiveGiftBean bean) {
    DebugLog.log("live gift-->" + bean.getLiveUid() + "," + anchorUid);
    if (roomViewHolder != null && (bean.getLiveUid() == null || bean.getLiveUid().equals(anchorUid))) {
      roomViewHolder.showSentGift(bean);
    }
    if (isAnchorRoom) {
      LiveGiftCache.getInstance().onGiftReceived(bean.getGiftId());
    }
    if (activityContext instanceof LiveAudienceActivity && bean.getUid() != null) {
      UserBean user = CommonAppConfig.getInstance().getUser();
      if (user != null && bean.getUid().equals(user.getId()) && !TextUtils.isEmpty(bean.getTotalCoin())
          && !bean.getTotalCoin().equals("0")) {
        ((LiveAudienceActivity) activityContext).showCoinConsumed(bean.getCoin(), bean.getTime());
      }
    }
  }

  @Override
  public void onGiftEffect(LiveReceiveGiftBean bean, boolean show) {
    if (roomViewHolder != null) {
      roomViewHolder.showReceivedGift(bean, show);
    }
  }

  @Override
  public void onDanmu(LiveDanMuBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.showDanmu(bean);
    }
  }

  @Override
  public void onTopGuardChanged(TopGuardBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.setTopGuard(bean);
    }
  }

  @Override
  public void onUserGiftsChanged(List<LiveUserGiftBean> list, int type) {
    if (roomViewHolder != null) {
      roomViewHolder.setUserGifts(list, type);
    }
  }

  @Override
  public void onVotesChanged(String votes) {
    if (!TextUtils.isEmpty(votes) && Integer.parseInt(votes) > 0) {
      if (roomViewHolder != null) {
        roomViewHolder.setVotesText(votes);
      }
    }
  }

  @Override
  public void onRoomRefresh() {
    if (roomViewHolder != null) {
      roomViewHolder.detachView();
    }
  }

  @Override
  public void onGuestListChanged(List<RadioStationGuestBean> list, int type) {
    if (roomViewHolder != null) {
      if (roomType != LiveRoomType.RADIO_STATION || type != LiveRoomType.RADIO_STATION.getValue()) {
        if (roomType != LiveRoomType.MULTI || type != LiveRoomType.MULTI.getValue()) {
          return;
        }
      }
      roomViewHolder.setRadioStationGuests(list);
    }
  }

  @Override
  public void onRoomNotice(String content) {
    if (roomType == LiveRoomType.RADIO_STATION) {
      this.radioStatus = content;
      if (roomViewHolder != null) {
        roomViewHolder.setRoomTitle(content); // the radio room shows its announcement as its title
      }
    } else {
      try {
        JSONObject obj = JSON.parseObject(new String(Base64Util.decode(content)));
        String text = obj.getString("content");
        float left = obj.getFloat("left");
        float top = obj.getFloat("top");
        int close = obj.getInteger("close");
        int type = obj.getInteger("type");
        try {
          float angle = obj.getFloat("angle");
          float scale = obj.getFloat("scale");
          float centerX = obj.getFloat("centerX");
          showFloatingContent(text, top, left, obj.getFloat("centerY"), centerX, angle, scale, close, type);
        } catch (Exception e) {
          // 旧消息没有位置和缩放信息，使用默认值
          showFloatingContent(text, top, left, -1.0F, -1.0F, 0.0F, 1.0F, close, type);
        }
      } catch (Exception e) {
        DebugLog.logError(tag, e.toString());
      }
    }
  }

  /**
   * Single result dialog; i is passed as the "type" argument and the field is cleared on dismiss.
   */
  public void showLuckResultDialog(int i) {
    if (luckResultDialog == null) {
      luckResultDialog = new LuckGiftReceiveResultDialogFragment();
      luckResultDialog.setLifecycleListener(this);
      Bundle args = new Bundle();
      args.putInt("type", i);
      luckResultDialog.setArguments(args);
      luckResultDialog.setDismissListener(() -> clearLuckResultDialog());
      luckResultDialog.show(getSupportFragmentManager(), "LuckGiftReceiveResultDialogFragment");
    }
  }

  private LuckGiftReceiveResultDialogFragment luckResultDialog;

  private void clearLuckResultDialog() {
    luckResultDialog = null;
  }

  /**
   * 打开私聊弹窗
   */
  @Subscribe
  public void startChat(StringPairHolder eventType) {
    showChatDialog(eventType.getFirst(), eventType.getSecond());
  }

  /**
   * Run by sendGiftRequest only after a successful gift reply has been parsed.
   */
  public interface FinishCallback {
    void onFinish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShareEvent(ShareEvent event) {
    LiveActivity liveActivity = (LiveActivity) activityContext;
    liveActivity.onShareSuccess();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsgEvent(CoinCount coinCount) {
    messageCount = coinCount.getCount();
  }

  private AnimationSettingDialogFragment animSettingDialog;
  LiveShareDialogFragment shareDialog;

  /**
   * Link-mic state used by onMicButtonClick and onInviteMic: 1 means no request or link, 2 means a
   * request or link is active.
   */
  protected int micMode = 1;  //1 未连麦，2 连麦中
  /**
   * Type used for the last mic application, so a cancel sends the same type.
   */
  protected String micType = "video";  // video 或 mic

  public String getLiveType() {
    return liveType;
  }

  public void setFollowStatus(int followStatus) {
    this.followStatus = followStatus;
  }

  public void setLiveStatus(int statusType) {
    if (roomViewHolder != null) {
      roomViewHolder.setLiveStatus(statusType);
    }
  }

  public void setLiveType(String type) {
    liveType = type;
  }

  /**
   * Chooses radio-station, multi, game or normal behaviour in many handlers; its value is also
   * sent with gift requests.
   */
  protected LiveRoomType roomType = LiveRoomType.NORMAL;

  public String getRoomId() {
    return roomId;
  }

  /**
   * Also written into the logged-in user so the level is seen outside this screen.
   */
  public void setGuardLevel(int guardLevel) {
    this.guardLevel = guardLevel;
    if (CommonAppConfig.getInstance().getUser() != null) {
      CommonAppConfig.getInstance().getUser().setGuardLevel(guardLevel);
    }

  }

  /**
   * Builds a new more dialog each time, the game variant for game rooms. Its link-mic entry first
   * asks for storage, camera and audio permissions and only then calls onMicButtonClick; the task
   * entry needs liveBean to be set.
   */
  public void showMoreDialog() {
    LiveMoreDialogFragment moreDialog;
    if (isGameRoom()) {
      moreDialog = new LiveMoreGameDialogFragment();
    } else {
      moreDialog = new LiveMoreDialogFragment();
    }
    moreDialog.setLinkState(micMode);
    moreDialog.setUnreadCount(messageCount);
    moreDialog.setRoomType(roomType);
    moreDialog.setGames(games);
    moreDialog.setLifecycleListener(this);
    moreDialog.setActionListener(new LiveMoreDialogFragment.ActionListener() {
      @Override
      public void onMessageClick() {
        openPicker();
      }

      @Override
      public void onShareClick() {
        showShareDialog();
      }

      @Override
      public void onPhoneClick() {
        String[] START_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        permissionRequester.requestPermissions(START_PERMISSION, () -> {
          onMicButtonClick();
        });
      }

      @Override
      public void onAnimationSettingClick() {
        showAnimationSetting();
      }

      @Override
      public void onTaskClick() {
        RouteNavigator.showMissionCenterDialog(LiveActivity.this, liveBean.getType());
      }
    });
    moreDialog.show(getSupportFragmentManager(), "LiveMoreDialogFragment");
  }

  public void setMicMode(int micMode) {
    this.micMode = micMode;
  }

  public void showAnimationSetting() {
    if (animSettingDialog == null) {
      animSettingDialog = new AnimationSettingDialogFragment();
      animSettingDialog.setDismissListener(() -> clearAnimSettingDialog());
      animSettingDialog.show(getSupportFragmentManager(), "animationSettingDialogFragment");
    }
  }

  private void clearAnimSettingDialog() {
    animSettingDialog = null;
  }

  public void setUnread(int count) {
    messageCount = count;
  }

  /**
   * Game rooms are those whose live type is 3.
   */
  public boolean isGameRoom() {
    return liveBean != null && liveBean.getType() == 3;
  }

  /**
   * Link-mic presenter: paused and resumed with the activity, asked by isLinkMic and used for mic
   * apply and cancel.
   */
  protected LinkMicPresenter micPresenter;
  /**
   * Presenter that plays the PK opponent's stream; isPkRunning reads its linking state and
   * onLiveEnd resets it.
   */
  protected LinkMicApplyPresenter streamPresenter;
  protected LivePkPresenter pkPresenter;

  /**
   * True only while the stream presenter is linked to an opponent.
   */
  public boolean isPkRunning() {
    return streamPresenter != null && streamPresenter.isLinking();
  }

  public boolean isLinkMic() {
    return micPresenter != null && micPresenter.isLinking();
  }

  /**
   * Requires both an active link and a confirmed connection.
   */
  public boolean isLinkMicConnected() {
    return micPresenter != null && micPresenter.isLinking() && micPresenter.isConnected();
  }

  public void setFastMsgs(List<String> fastMsgs) {
    this.fastMsgs = fastMsgs;
  }

  public List<String> getFastMsgs() {
    return fastMsgs;
  }

  public boolean isChatEnabled() {
    return chatEnabled;
  }

  public int followStatus;

  /**
   * Created in afterInit and nulled in releaseResources; the three mic methods below go through it
   * to targetUid.
   */
  protected LiveMicPresenter messagePresenter;
  /**
   * While it is null or empty, cancelMic, requestMic and inviteMic do nothing.
   */
  protected String targetUid;
  /**
   * When false, onNoticeClick enables the floating manager but does not open the float window.
   */
  public boolean chatEnabled = true;
  private List<String> fastMsgs = new ArrayList<>();

  @Override
  public void onShareInfoUpdated(String title, String content, String desc, String iconUrl, String imageUrl, int pkType, int shareType) {
    if (roomType == LiveRoomType.RADIO_STATION) {
      return;
    }
    if (micPresenter != null) {
      micPresenter.updateShareInfo(title, content, desc, iconUrl, imageUrl, pkType, shareType);
    }
  }

  @Override
  public void onMicApply() {
    if (roomType == LiveRoomType.RADIO_STATION) {
      return;
    }
    if (micPresenter != null) {
      micPresenter.handleMicApply();
    }
  }

  /** inviteMic: the anchor offers this viewer a seat; unless he is already asking, he answers as to his own request. */
  @Override
  public void onInviteMic(int roomType) {
    if (micMode == 1) {
      onMicButtonClick();
    }
  }

  @Override
  public void onMicResponse(int status) {
    if (roomType == LiveRoomType.RADIO_STATION) {
      return;
    }
    if (micPresenter != null) {
      micPresenter.handleMicResponse(micType, getRoomId(), status);
    }
  }

  @Override
  public void onGuardJoined(GuardBean bean) {
    if (roomViewHolder != null) {
      roomViewHolder.showGuard(bean);
    }

  }

  public String getAnchorUid() {
    return anchorUid;
  }

  protected String liveType = "1";

  @Override
  public void onPkInfoUpdated(PkInfoBean bean) {
    if (streamPresenter != null) {
      streamPresenter.startPlaying(bean.getPkuid(), bean.getStream(), bean.getPkavatar(), bean.getPull_url());
    }
    if (pkPresenter != null) {
      pkPresenter.startPkInvite(bean.getPkuid(), bean.getPktime(), streamPresenter.getApplyType());
      pkPresenter.updatePkInfo(bean.getPkuname(), bean.getPkuid(), SafeIntParser.parseIntOrZero(bean
          .getWin_num()), SafeIntParser.parseIntOrZero(bean.getPk_win_num()));
    }
    // When the PK payload has a pkgoodnum, the IM rooms are rejoined if it is the current PK room id.
    if (!TextUtils.isEmpty(bean.getPkgoodnum())) {
      imClient.rejoinRooms(bean.getPkgoodnum());
      imClient.rejoinPkRoom(bean.getPkgoodnum());
    }
    if (roomViewHolder != null) {
      roomViewHolder.setPkMode(true);
    }
  }

  @Override
  public void onPkScoreChanged(int score, boolean isWin, int leftScore, int rightScore, int status) {
    if (pkPresenter != null) {
      pkPresenter.startPk(score, isWin, leftScore, rightScore, status);
    }
  }

  @Override
  public void onPkProgress(long leftTime, long totalTime, List<LiveUserGiftBean> leftList, List<LiveUserGiftBean> rightList) {
    if (pkPresenter != null) pkPresenter.updateScores(leftTime, totalTime);
    if (pkPresenter != null) {
      pkPresenter.setScore(leftTime, totalTime);
      pkPresenter.setTopGifters(leftList, rightList);
    }
  }

  @Override
  public void onPlayStarted() {
    if (pkPresenter != null) {
      pkPresenter.layoutAbovePk();
    }
  }

  /**
   * 发送欢迎和规则信息
   */
  protected void sendWelcomeMessages() {
    // 欢迎
    AccostBean.LiveChatBean accostBean = new AccostBean.LiveChatBean();
    accostBean.setType(1);
    accostBean.setGuideSystem(true);
    accostBean.setContent(getString(R.string.live_system_welcome));

    // 规则
    AccostBean.LiveChatBean chatResultBean = new AccostBean.LiveChatBean();
    chatResultBean.setType(1);
    chatResultBean.setGuideSystem(true);
    String line = PreferenceUtils.getInstance().getStringWithDefault("line", "@examplelive.");
    chatResultBean.setContent(MessageFormat.format("{0}{1}", getString(R.string.live_system_rule), line));
    if (roomViewHolder != null) {
      roomViewHolder.addChatMessage(accostBean);
      roomViewHolder.addChatMessage(chatResultBean);
    }
  }

  /**
   * Stops any PK playback and takes the room out of PK layout.
   */
  public void onLiveEnd() {
    if (streamPresenter != null) {
      streamPresenter.reset();
    }
    if (roomViewHolder != null) {
      roomViewHolder.setPkMode(false);
    }
  }

  public void cancelMic() {
    if (messagePresenter != null && !TextUtils.isEmpty(targetUid)) {
      messagePresenter.cancelMic(targetUid);
    }
  }

  public void requestMic() {
    if (messagePresenter != null && !TextUtils.isEmpty(targetUid)) {
      messagePresenter.requestMic(targetUid, CommonAppConfig.getInstance().getUserId());
    }
  }

  public void inviteMic(String uid) {
    if (messagePresenter != null && !TextUtils.isEmpty(targetUid)) {
      messagePresenter.inviteMic(targetUid, uid);
    }
  }

  /**
   * Opens the editor with the current radio status and the given content; only one editor at a
   * time.
   */
  public void showAnnouncementDialog(String content) {
    if (announcementDialog == null) {
      announcementDialog = new EditAnnouncementDialog();
      announcementDialog.setArgs(radioStatus, content);
      announcementDialog.setDismissListener(() -> clearAnnouncementDialog());
      announcementDialog.setLifecycleListener(this);
      announcementDialog.show(getSupportFragmentManager(), "editAnnouncementDialog");
    }
  }

  private void clearAnnouncementDialog() {
    announcementDialog = null;
  }

  /** hangUpMic: the anchor hung this guest up; he leaves his seat as his own stop control does. */
  @Override
  public void onHangUpMic(String uid, int roomType) {
    cancelMic();
  }

  /**
   * 连麦按钮点击
   */
  public void onMicButtonClick() {
    if (roomType == LiveRoomType.RADIO_STATION) {
      if (activityContext instanceof LiveAudienceActivity) {
        if (CommonAppConfig.isGuestSeated) {
          ToastUtils.showToast(StringResources.getString(R.string.in_mic_title));
        } else {
          DialogUtils.showConfirmDialog(activityContext, StringResources.getString(R
                  .string.apply_mic_title),
              (dialog, action) -> onAudienceMicApply(dialog, action));
        }
      }
      return;
    }
    if (micMode == 1) {
      if (roomType == LiveRoomType.RADIO_STATION) {
        if (imClient != null) {
          micPresenter.applyMic(imClient.getRoomId(), "mic", new LinkMicPresenter.LinkCallback() {
            @Override
            public void onCancel() {
              micMode = 1;
              micPresenter.cancelMic(imClient.getRoomId(), micType);
            }
          });
          micMode = 2;
          micType = "mic";
        }
      } else {
        DialogUtils.showApplyMicDialog(LiveActivity.this, new DialogUtils.CancelListener() {
          @Override
          public void onConfirm(Dialog dialog, String action) {
            // Confirm applies for video and onCancel (the voice item) for audio only. micType records which one was
            // used, so a later cancel sends the same type.
            if (imClient != null) {
              micPresenter.applyMic(imClient.getRoomId(), "video", new LinkMicPresenter.LinkCallback() {
                @Override
                public void onCancel() {
                  micMode = 1;
                  micPresenter.cancelMic(imClient.getRoomId(), micType);
                }
              });
              micMode = 2;
              micType = "video";
            }
          }

          @Override
          public void onCancel() {
            micPresenter.applyMic(imClient.getRoomId(), "mic", new LinkMicPresenter.LinkCallback() {
              @Override
              public void onCancel() {
                micMode = 1;
                micPresenter.cancelMic(imClient.getRoomId(), micType);
              }
            });
            micMode = 2;
            micType = "mic";
          }
        }, 0);
      }
    } else if (micMode == 2) {
      micMode = 1;
      micPresenter.cancelMic(imClient.getRoomId(), micType);
    }
  }

  /**
   * 电台房申请上麦
   */
  private void onAudienceMicApply(Dialog dialog, String action) {
    if (activityContext instanceof LiveAudienceActivity) {
      LiveAudienceActivity audienceActivity = (LiveAudienceActivity) activityContext;
      audienceActivity.applyForMic();
    }
  }

  /**
   * 小窗口按钮点击
   */
  public void onNoticeClick() {
    // A radio-station guest may not open the small window while seated as a guest.
    if (roomType == LiveRoomType.RADIO_STATION && CommonAppConfig.isGuestSeated) {
      ToastUtils.showToast(StringResources.getString(R.string.show_window_guest_title));
      return;
    }
    // The floating manager is enabled first, even if chat is disabled and no window opens.
    FloatManager.setEnabled(true);
    if (isChatEnabled())
      showFloatWindow();
  }

  /**
   * True only while the shared loading dialog exists and is on screen.
   */
  private boolean isLoadingShowing() {
    return loadingDialog != null && loadingDialog.isShowing();
  }

  private Dialog loadingDialog;

  /**
   * Reuses one loading dialog, then always reloads red packs with method 2, which opens the first
   * pack in ascending order and hides the loading dialog when the request finishes.
   */
  public void showLoadingDialog2() {
    if (!isLoadingShowing()) {
      if (loadingDialog == null) {
        loadingDialog = DialogUtils.showLoadingDialog(this);
      }
      loadingDialog.show();

    }
    loadRedPackList(2);
  }

  /**
   * Dialogs registered through onDialogCreated; dismissChatFragments closes them all.
   */
  private HashSet<DialogFragment> dialogFragments;

  /**
   * Only the audience screen shows room notices; on the anchor side nothing happens.
   */
  public void onAudienceNotice(String content) {
    if (activityContext instanceof LiveAudienceActivity) {
      LiveAudienceActivity audienceActivity = (LiveAudienceActivity) activityContext;
      audienceActivity.showNotice(content);
    }
  }

  /**
   * Starts a reconnect when IM is down, but returns the state as it is now, so the call that
   * triggers a reconnect still returns false. A true result needs both a connection and a joined
   * room.
   */
  public boolean isImConnected() {
    if (!MessageManager.getInstance().isImConnected() && !MessageManager.getInstance().isImConnected()) {
      MessageManager.getInstance().reconnect();
    }
    return MessageManager.getInstance().isImConnected() && MessageManager.getInstance().isRoomJoined();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowEvent(FollowEvent event) {
    if (!TextUtils.isEmpty(anchorUid) && anchorUid.equals(event.getUid())) {
      if (roomViewHolder != null) {
        roomViewHolder.updateFollowVisibility(event.getAttention());
        followStatus = event.getAttention();
        if (event.getAttention() != 0) {
          LiveActivity liveActivity = (LiveActivity) activityContext;
          liveActivity.showAttentionTip();
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGuardEvent(GuardEvent guardEvent) {
    if (anchorUid.equals(guardEvent.getLiveUid())) {
      setGuardLevel(guardEvent.getGuardLevel());
      if (!TextUtils.isEmpty(guardEvent.getVotes())) {
        if (roomViewHolder != null) {
          roomViewHolder.setVotesText(guardEvent.getVotes());
        }
      }
    }

  }

  /**
   * Needs imClient; the presenter gets this IM room's id with the stream and user to show on the
   * mic.
   */
  public void setMicUser(String stream, String liveuid) {
    if (imClient != null) {
      micPresenter.updateMicUser(imClient.getRoomId(), stream, liveuid);
    }
  }

  @Override
  public void handleEventLevel(UserRankInfo event) {
    if (!TextUtils.isEmpty(event.getUid()) && event.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
      DialogUtils.showLevelUpDialog(event, activityContext, R.layout.dialog_leve_up);
    }
  }

  @Override
  public void onManagerChanged(String uid, int status) {
    // The level is 40 when the current user is made a manager. Any other event about the current
    // user sets 30 and shows the removed toast. Events about other users are ignored.
    if (TextUtils.isEmpty(uid) || !uid.equals(CommonAppConfig.getInstance().getUserId())) {
      return;
    }
    if (status == 1) {
      managerLevel = 40;
      DialogUtils.showConfirmManagerDialog(this);
    } else {
      managerLevel = 30;
      ToastUtils.showToast(activityContext.getString(R.string.have_cancle_manager));
    }
  }

  /**
   * 根据音量设置说话状态
   */
  public void onSoundLevel(float volume) {
    if (roomType == LiveRoomType.RADIO_STATION) {
      int level;
      if (volume < 1.0F) {
        level = 0;
      } else if (volume < 5.0F) {
        level = 1;
      } else if (volume < 10.0F) {
        level = 2;
      } else if (volume < 15.0F) {
        level = 3;
      } else if (volume < 20.0F) {
        level = 4;
      } else if (volume < 25.0F) {
        level = 5;
      } else {
        level = 0;
      }
      setSoundLevel(level);
    }
    if (roomViewHolder != null) {
      roomViewHolder.setSpeakingAnimation(volume > 10.0F);
    }
  }

  @Override
  public void onBalloonChanged(boolean open) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoinChangeEvent(RoomStatus roomStatus) {
    if (roomStatus.isMuted() && roomStatus.isLive() && this instanceof LiveAudienceActivity) {
      ((LiveAudienceActivity) this).refreshCoin();
    }
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void onUserStatusChanged(String uid, int status) {
  }

  @Override
  public void onLinkMicStateChanged(String uid, boolean linked, int position) {
  }

  @Override
  public void onLiveStatusChanged(int status) {
  }

  @Override
  public void onMicApplyAccepted(int guardLevel) {
  }

  /**
   * Receives the floating content decoded by onRoomNotice, including the fallback values; its body
   * here is empty.
   */
  void showFloatingContent(String content, float top, float left, float centerY, float centerX, float angle, float scale, int close, int type) {
  }

  @Override
  public void onRoomTypeChanged(LiveRoomType type) {
  }

  @Override
  public void onHotGift(HotGiftBean bean) {
  }

  /**
   * Called from onNoticeClick when chat is enabled.
   */
  public abstract void showFloatWindow();

  /**
   * Receives the 0–5 level from onSoundLevel in radio rooms; its body here is empty.
   */
  public void setSoundLevel(int level) {
  }

  @Override
  public void onLiveEndRequested() {
  }

  @Override
  public void onLinkMicClosed() {
  }

  @Override
  public void onAnchorFrontGroundChanged(boolean frontGround) {
  }

  /**
   * IM room link used for every outgoing chat, gift and poke message and for the IM room id;
   * subclasses assign it.
   */
  protected LiveRoomDelegate imClient;
}
