/*
 * Runs a viewer's stay in a live room. The static launchers pack the room's LiveBean and list
 * context into an Intent. afterInit reads them back and calls enterRoom, which builds the player,
 * mic presenter, room view, PK presenters and IM connection in a set order and keeps them in
 * fields inherited from LiveActivity. leaveRoom tears the same objects down, so room switches, the
 * float window, the end screen and onDestroy all pass through it before another room is entered or
 * the screen finishes. The remaining methods are small hooks that the room's views and dialogs
 * call to open dialogs, keep the list's scroll flags and hold the coin values.
 */
package com.jalnorex.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.custom.FloatView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.BagBean;
import com.jalnorex.live.bean.FlashSaleBean;
import com.jalnorex.live.bean.GlobalRoomInfo;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.chat.LiveRoomDelegate;
import com.jalnorex.live.dialog.FlashSaleDialogFragment;
import com.jalnorex.live.dialog.HotGiftDialog;
import com.jalnorex.live.dialog.LiveBuyCoinDialog;
import com.jalnorex.live.dialog.LiveGuardBuyDialogFragment;
import com.jalnorex.live.dialog.NewUserGiftDialogFragment;
import com.jalnorex.live.presenter.LinkMicApplyPresenter;
import com.jalnorex.live.presenter.LinkMicPresenter;
import com.jalnorex.live.presenter.LivePkPresenter;
import com.jalnorex.live.presenter.LiveRoomPresenter;
import com.jalnorex.live.views.LiveEndView2;
import com.jalnorex.live.views.LiveFloatView;
import com.jalnorex.live.views.LiveGiftPanel;
import com.jalnorex.live.views.LiveLuckyRecordFragment;
import com.jalnorex.live.views.LivePlayZgViewHolder;
import com.jalnorex.live.views.LuckyPreRuleRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The viewer's side of a live room. It is opened with the room's LiveBean (the launchers below),
 * plays the anchor's stream, builds the room view for the room's type, joins the room's IM group
 * and answers the calls the room's views and dialogs make on it. Switching to another room reuses
 * the same screen.
 */
public class LiveAudienceActivity extends LiveActivity {

    /** What the room opens on top of itself right after entering. */
    public enum OPEN_TYPE {
        /**
         * NONE opens nothing on entry. GIFT_PACKAGE makes afterInit show the new-user gift dialog
         * once enterRoom has run.
         */
        NONE, GIFT_PACKAGE
    }

    /**
     * Extra keys written by buildIntent; afterInit reads the live bean, source, position and open
     * type back under the same strings, so a changed string makes the read fall back to null or
     * its default.
     */
    private static final String KEY_LIVE = "liveBean";
    private static final String KEY_TYPE = "liveType";
    private static final String KEY_TYPE_VAL = "liveTypeVal";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_POSITION = "position";
    private static final String KEY_EXTRA = "extra";
    /**
     * Written only by startAudienceActivityWithSdk, as an int.
     */
    private static final String KEY_FAMILY = "isFamilyMem";
    /**
     * Holds OPEN_TYPE.name(), which afterInit turns back into the constant with valueOf.
     */
    private static final String KEY_OPEN_TYPE = "openType";

    /**
     * Parent of the player, mic and room views that enterRoom adds; set once in afterInit and kept
     * across room switches.
     */
    private ViewGroup container;
    /**
     * Player of the current room; leaveRoom releases it and sets it to null, and enterRoom builds
     * a new one.
     */
    private LivePlayZgViewHolder playView;
    /**
     * Read from the Intent and handed on to the end view and the new-user gift dialog.
     */
    private String source;
    /**
     * The room's position in the opening list, 0 when the extra is missing; passed to the new-user
     * gift dialog.
     */
    private int position;
    /**
     * The last mode given to setAudienceMode.
     */
    private int audienceMode;
    /**
     * Scroll flags that the list's views set through the setters below.
     */
    private boolean listFrozen;
    private boolean scrollEnabled = true;
    /**
     * Latest lucky-coin and coin balances as strings, set by updateLuckyCoinCount, updateCoin and
     * refreshCoin.
     */
    private String luckyCoin;
    private String coin;
    /**
     * Stays NONE unless the Intent carried KEY_OPEN_TYPE.
     */
    private OPEN_TYPE openType = OPEN_TYPE.NONE;
    /**
     * Built on the first showGiftPanel call and reused until leaveRoom releases it, so repeated
     * opens in one room share one panel.
     */
    private LiveGiftPanel giftPanelView;
    /**
     * A single list that getFastReplies clears and refills on every call, so a caller holding an
     * earlier result sees it change.
     */
    private final ArrayList<String> fastReplies = new ArrayList<>();

    // ---------------- launchers ----------------

    public static void startAudienceActivity(Context context, LiveBean liveBean, int liveType, int liveTypeVal,
                                             String source, int position, int extra) {
        // Base launcher; start and forward pass their arguments through unchanged.
        context.startActivity(buildIntent(context, liveBean, liveType, liveTypeVal, source, position, extra));
    }

    public static void start(Context context, LiveBean liveBean, int liveType, int liveTypeVal,
                             String source, int position, int extra) {
        startAudienceActivity(context, liveBean, liveType, liveTypeVal, source, position, extra);
    }

    public static void forward(Context context, LiveBean liveBean, int liveType, int liveTypeVal,
                               String source, int position, int extra) {
        startAudienceActivity(context, liveBean, liveType, liveTypeVal, source, position, extra);
    }

    /** Entry from the SDK-style callers, which also say whether the viewer is in the anchor's family. */
    public static void startAudienceActivityWithSdk(Context context, LiveBean liveBean, int liveType, int liveTypeVal,
                                                    String source, int position, int isFamilyMem, int extra) {
        // Adds the family flag on top of the common extras before starting.
        Intent intent = buildIntent(context, liveBean, liveType, liveTypeVal, source, position, extra);
        intent.putExtra(KEY_FAMILY, isFamilyMem);
        context.startActivity(intent);
    }

    public static void startAudienceActivityByOpenType(Context context, LiveBean liveBean, int liveType, int liveTypeVal,
                                                       String source, int position, int extra, OPEN_TYPE openType) {
        Intent intent = buildIntent(context, liveBean, liveType, liveTypeVal, source, position, extra);
        // Stored by name so the constant travels as a String; afterInit converts it back with
        // valueOf.
        intent.putExtra(KEY_OPEN_TYPE, openType.name());
        context.startActivity(intent);
    }

    /**
     * Common extras of every launcher in one Intent; the LiveBean goes in as a Parcelable and
     * comes back through getParcelableExtra.
     */
    private static Intent buildIntent(Context context, LiveBean liveBean, int liveType, int liveTypeVal,
                                      String source, int position, int extra) {
        Intent intent = new Intent(context, LiveAudienceActivity.class);
        intent.putExtra(KEY_LIVE, liveBean);
        intent.putExtra(KEY_TYPE, liveType);
        intent.putExtra(KEY_TYPE_VAL, liveTypeVal);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_EXTRA, extra);
        // A non-Activity context such as the application has no task to launch into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there; from an Activity the room joins the caller's
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // ---------------- room ----------------

    @Override
    protected int getLayoutId() {
        // The layout must hold page_container and btn_gift, which afterInit looks up.
        return R.layout.activity_live_audience;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        container = findViewById(R.id.page_container);
        // The gift button opens the same lazily built panel that handleTask(1) opens.
        findViewById(R.id.btn_gift).setOnClickListener(v -> showGiftPanel());
        Intent intent = getIntent();
        source = intent.getStringExtra(KEY_SOURCE);
        position = intent.getIntExtra(KEY_POSITION, 0);
        String open = intent.getStringExtra(KEY_OPEN_TYPE);
        // Without the extra, openType stays NONE; valueOf throws IllegalArgumentException for a
        // name that matches no constant.
        if (open != null) {
            openType = OPEN_TYPE.valueOf(open);
        }
        LiveBean bean = intent.getParcelableExtra(KEY_LIVE);
        // With no room to play, the screen shows a toast and finishes before enterRoom, so the
        // later leaveRoom in onDestroy finds its fields null and skips them.
        if (bean == null) {
            ToastUtils.showToast(StringResources.getString(R.string.live_play_error));
            finish();
            return;
        }
        enterRoom(bean);
        // Checked after enterRoom so the dialog gets the room's liveBean, position and source.
        if (openType == OPEN_TYPE.GIFT_PACKAGE) {
            showNewUserGift();
        }
    }

    /** The room type the list gave for the room: 1 party, 2 radio station, 3 game, 4 multi, else normal. */
    static LiveRoomType roomTypeOf(int type) {
        // Linear search over the constants: the first whose getValue() equals type wins, and any
        // value with no match, such as 0 or a negative number, falls back to NORMAL.
        for (LiveRoomType t : LiveRoomType.values()) {
            if (t.getValue() == type) {
                return t;
            }
        }
        return LiveRoomType.NORMAL;
    }

    /**
     * Builds the room in a fixed order: identity and global config, then the player that the mic
     * and PK presenters take, then the room view whose content view the PK presenter needs, and
     * last the IM client that those presenters receive through setRoom. afterInit calls it, and
     * switchToRoom calls it only after leaveRoom.
     */
    private void enterRoom(LiveBean bean) {
        liveBean = bean;
        anchorUid = bean.getUid();
        // An empty roomid falls back to the good number: roomid "" with goodNum "8001" gives
        // roomId "8001", which is then used for config, the mic target and IM.
        roomId = !TextUtils.isEmpty(bean.getRoomid()) ? bean.getRoomid() : bean.getGoodNum();
        roomType = roomTypeOf(bean.getType());
        // LiveConfig.getRoomId returns this value, so it is set before any other part reads it.
        CommonAppConfig.getInstance().setRoomId(roomId);
        CommonAppConfig.getInstance().setPlayStreamId(bean.getStream());

        playView = new LivePlayZgViewHolder(this, container, true);
        playView.addToParent();
        playView.setRoomType(roomType);
        // seatCount is inherited and is passed only for MULTI rooms.
        if (roomType == LiveRoomType.MULTI) {
            playView.setSeatCount(seatCount); // the multi room's seats, below the top bar
        }
        playView.setPlayUrl(bean.getPullUrl());
        playView.setStreamId(bean.getStream());
        playView.startPlay();
        // Built on the player created above, so it must come after playView is set.
        micPresenter = new LinkMicPresenter(this, playView, false, container);
        micPresenter.setLiveUid(anchorUid);

        // The game id is set before the room presenter is built.
        setLiveType(bean.getGame_id());
        roomViewHolder = new LiveRoomPresenter(this, container, roomType, false);
        roomViewHolder.restoreRoomView();
        roomViewHolder.setRoomInfo(null, bean, roomId, anchorUid);
        // The anchor's card answer tells whether this viewer follows him ("isattention").
        LiveHttpApi.getLiveUser(anchorUid, anchorUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // liveBean == bean drops an answer that arrives after a switch, since enterRoom
                // has replaced liveBean by then; the null check drops one that arrives after
                // leaveRoom.
                if (code == 0 && info != null && info.length > 0 && roomViewHolder != null && liveBean == bean) {
                    // Only the follow state, as after a follow: the room (and its game) stays as set.
                    followStatus = JSON.parseObject(info[0]).getIntValue("isattention");
                    roomViewHolder.updateFollowVisibility(followStatus);
                }
            }
        });
        // What the PK callbacks of LiveActivity drive, built as the anchor's room builds them.
        streamPresenter = new LinkMicApplyPresenter(this, playView, false, container);
        // Needs the room presenter's content view, so it must follow the LiveRoomPresenter.
        pkPresenter = new LivePkPresenter(this, roomViewHolder.getContentView(), false, container);
        // The room id, not the anchor's uid, is stored as the target.
        targetUid = roomId; // the radio room's mic requests name the room

        // Connected only once the room view and presenters exist; the PK and mic-apply presenters
        // get the client right after connect.
        imClient = new LiveRoomDelegate(getApplicationContext(), roomId, anchorUid, this, null, null, Boolean.FALSE);
        imClient.setRoomType(roomType);
        imClient.connect();
        pkPresenter.setRoom(imClient);
        streamPresenter.setRoom(imClient);
        sendWelcomeMessages();
    }

    /**
     * Tears down what enterRoom built, IM first with its heartbeat stopped before disconnect, then
     * views and presenters, each set to null so a later call (onDestroy after exitLiveRoom, for
     * example) skips what is already gone. Every caller in this file passes false, so the player
     * is released too.
     */
    private void leaveRoom(boolean keepPlayer) {
        if (imClient != null) {
            imClient.stopHeartbeat();
            imClient.disconnect();
            imClient = null;
        }
        if (roomViewHolder != null) {
            roomViewHolder.release();
            roomViewHolder = null;
        }
        if (micPresenter != null) {
            micPresenter.release();
            micPresenter = null;
        }
        if (pkPresenter != null) {
            pkPresenter.destroy();
            pkPresenter = null;
            streamPresenter.releaseAll();
            streamPresenter = null;
        }
        if (giftPanelView != null) {
            giftPanelView.releasePanel();
            giftPanelView = null;
        }
        if (playView != null && !keepPlayer) {
            playView.releaseResources();
            playView.removeFromParent();
            playView = null;
        }
        dismissAllDialogs();
        dismissChatFragments();
    }

    /** Leaves this room and enters another in the same screen. */
    public void switchToRoom(LiveBean bean) {
        // A null bean or the current anchor does nothing, so picking the room already open does
        // not rebuild it.
        if (bean == null || TextUtils.equals(bean.getUid(), anchorUid)) {
            return;
        }
        leaveRoom(false);
        enterRoom(bean);
    }

    public void prepareSwitchRoom() {
        leaveRoom(false);
    }

    /**
     * Maps the global room info into a fresh LiveBean and switches to it; the same-anchor check
     * runs here first, before any bean is built.
     */
    public void confirmJumpToRoom(GlobalRoomInfo info) {
        if (info == null || TextUtils.equals(info.getUid(), anchorUid)) {
            return;
        }
        LiveBean bean = new LiveBean();
        bean.setUid(info.getUid());
        bean.setAvatar(info.getAvatar());
        bean.setUserNiceName(info.getUserNiceName());
        bean.setStream(info.getStream());
        bean.setRoomid(info.getRoomId());
        bean.setGoodNum(info.getGoodnum());
        bean.setType(info.getType());
        bean.setGame_id(info.getGame_id());
        switchToRoom(bean);
    }

    public void onGlobalRoomInfo(GlobalRoomInfo info) {
        confirmJumpToRoom(info);
    }

    /**
     * Shared exit path of the back press, a kick and the radio or multi exit.
     */
    public void exitLiveRoom() {
        leaveRoom(false);
        finish();
    }

    /** The radio room's apply for a mic seat, once the viewer confirmed it. */
    public void applyForMic() {
        requestMic();
    }

    public void notifyRadioOrMultiExit() {
        // The mic seat is given up before the room is left.
        cancelMic();
        exitLiveRoom();
    }

    /** A viewer may leave at once unless he sits on a mic seat. */
    public boolean canLeaveLiveRoom() {
        // isLinkMic is inherited; while it is true the viewer has to leave the mic first.
        return !isLinkMic();
    }

    public void pausePlayer() {
        if (playView != null) {
            // Stops only the stream; unlike leaveRoom it keeps playView.
            playView.stopStream();
        }
    }

    @Override
    public void showFloatWindow() {
        // The float view gets the room's bean before leaveRoom runs, and is shown through the
        // application's WindowManager, so it is not tied to this Activity's window once finish is
        // called.
        LiveFloatView adapter = new LiveFloatView();
        adapter.setData(liveBean, true);
        FloatView floatView = new FloatView(getApplicationContext());
        floatView.setAdapter(adapter);
        floatView.show((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        leaveRoom(false);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Exits only when handleBackPressed returns true; otherwise the press stays in the room.
        if (handleBackPressed()) {
            exitLiveRoom();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; fields already cleared by exitLiveRoom are skipped.
        leaveRoom(false);
        super.onDestroy();
    }

    /** Progress reports of the room (ProgressCallback); the viewer's room shows none. */
    @Override
    public void onProgress(int progress) {
    }

    // ---------------- what the room hears from its IM group ----------------

    /** The live ended (live/close): the room goes and the end screen shows the host, follow and recommended rooms. */
    @Override
    public void onLiveClosed() {
        // The end view is laid over android.R.id.content, the whole screen, not the room
        // container, and follows this Activity's lifecycle.
        LiveBean ended = liveBean;
        leaveRoom(false);
        LiveEndView2 endView = new LiveEndView2(this, (ViewGroup) findViewById(android.R.id.content));
        endView.subscribeActivityLifeCycle();
        endView.addToParent();
        endView.setLiveBean(ended, source);
    }

    /** The anchor's announcement sticker as his notice places it; close 1 is the anchor taking it down. */
    @Override
    void showFloatingContent(String content, float top, float left, float centerY, float centerX, float angle, float scale, int close, int type) {
        // Returns once the room has been left or before its view exists.
        if (roomViewHolder == null || roomViewHolder.getLiveView() == null) {
            return;
        }
        // close 1 clears the text; any other value draws the sticker with the given position,
        // angle and scale.
        if (close == 1) {
            roomViewHolder.clearOverlayText();
        } else {
            roomViewHolder.getLiveView().showSticker(content, top, left, centerY, centerX, angle, scale, close, type);
        }
    }

    @Override
    public void onKickedFromRoom(String uid) {
        // "black" and "kick" reach only the user they name: he leaves the room.
        exitLiveRoom();
    }

    // ---------------- list of rooms ----------------

    public void setListFrozen(boolean frozen) {
        listFrozen = frozen;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /**
     * Same as setListFrozen(false).
     */
    public void scrollToCurrentRoom() {
        setListFrozen(false);
    }

    // ---------------- dialogs the room's views ask for ----------------

    public ArrayList<String> getFastReplies() {
        // getFastMsgs is inherited; the reply list is rebuilt from it on each call.
        fastReplies.clear();
        fastReplies.addAll(getFastMsgs());
        return fastReplies;
    }

    /** A notice for the viewer (onAudienceNotice): kept as the room's announcement and shown as a system line of the chat. */
    public void showNotice(String content) {
        // Empty content or a room already left adds nothing; otherwise the same text goes to both
        // the announcement and the chat list.
        if (roomViewHolder != null && !TextUtils.isEmpty(content)) {
            roomViewHolder.setAnnouncement(content);
            AccostBean.LiveChatBean line = new AccostBean.LiveChatBean();
            line.setType(1);
            line.setContent(content);
            roomViewHolder.addChatMessage(line);
        }
    }

    public void openWebView(String url) {
        WebViewActivity.startWebView(this, url);
    }

    public void openShareWindow() {
        showShareDialog();
    }

    /**
     * Keeps the mode and opens the guard-buy dialog with the anchor, stream, coin name and mode as
     * arguments; liveBean must be set, so this works only after enterRoom.
     */
    public void setAudienceMode(int mode) {
        audienceMode = mode;
        LiveGuardBuyDialogFragment dialog = new LiveGuardBuyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", anchorUid);
        bundle.putString("stream", liveBean.getStream());
        bundle.putString("coinName", coinName);
        bundle.putInt("mode", mode);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "LiveGuardBuyDialogFragment");
    }

    public void showBuyCoinDialog(int payMode, String coin, String rate, String price, int level, int version) {
        // The dialog gets pay mode, rate, price and version through setters before it is shown.
        LiveBuyCoinDialog dialog = new LiveBuyCoinDialog();
        dialog.setPayMode(payMode);
        dialog.setRate(rate);
        dialog.setPrice(price);
        dialog.setVersion(version);
        dialog.show(getSupportFragmentManager(), "LiveBuyCoinDialog");
    }

    public void showFlashSaleDialog(FlashSaleBean bean) {
        FlashSaleDialogFragment dialog = new FlashSaleDialogFragment();
        dialog.setFlashSaleBean(bean);
        dialog.show(getSupportFragmentManager(), "FlashSaleDialogFragment");
    }

    public void showFirstChargeGift() {
        // Opens the flash-sale dialog with a null bean.
        showFlashSaleDialog(null);
    }

    /** The room's gift panel, built as the chat screens build theirs; a gift the server took shows as a sent gift. */
    public void showGiftPanel() {
        // The first open in a room builds the panel, places it over the whole screen and sets the
        // listener; later opens only show it and reload the experience.
        if (giftPanelView == null) {
            giftPanelView = new LiveGiftPanel(this, (ViewGroup) findViewById(android.R.id.content));
            giftPanelView.addToParent();
            giftPanelView.setLiveInfo(anchorUid, liveBean.getStream(), roomId, roomType);
            // On each gift the server accepted, a gift entry built from the logged-in user is
            // passed to onReceiveGift, so the room shows the viewer's own gift.
            giftPanelView.setGiftListener((gift, count) -> {
                UserBean me = CommonAppConfig.getInstance().getUser();
                LiveReceiveGiftBean sent = new LiveReceiveGiftBean();
                sent.setUid(me.getId());
                sent.setUserNiceName(me.getUserNiceName());
                sent.setAvatar(me.getAvatar());
                sent.setGiftId(String.valueOf(gift.getId()));
                sent.setGiftName(gift.getName());
                sent.setGiftIcon(gift.getIcon());
                // Integer.parseInt turns "10" into 10 and throws NumberFormatException for a count
                // that is not a whole number.
                sent.setGiftCount(Integer.parseInt(count));
                onReceiveGift(sent);
            });
        }
        giftPanelView.show();
        giftPanelView.loadExp();
    }

    public void showNewUserGift() {
        NewUserGiftDialogFragment dialog = new NewUserGiftDialogFragment();
        // getStickyEvent returns the last posted BagBean without removing it, or null when none
        // was posted; the dialog then opens without gifts.
        BagBean bag = EventBus.getDefault().getStickyEvent(BagBean.class); // the pack the login answer gave
        if (bag != null && bag.getList() != null) {
            dialog.setGifts(bag.getList());
        }
        dialog.setLiveInfo(liveBean, position, source);
        dialog.show(getSupportFragmentManager(), "NewUserGiftDialogFragment");
    }

    public void showNewUserGuide() {
        showNewUserGift();
    }

    public void showHotGiftDialog() {
        new HotGiftDialog().show(getSupportFragmentManager(), "HotGiftDialog");
    }

    /**
     * Both lucky entries open the inherited jackpot dialog.
     */
    public void showLuckyGiftDialog() {
        showJackpotDialog();
    }

    public void showLuckyDialog(String giftId) {
        showJackpotDialog();
    }

    public void showLuckyPreRuleDialog() {
        new LiveLuckyRecordFragment().show(getSupportFragmentManager(), "LiveLuckyRecordFragment");
    }

    public void showLuckyRecordDialog(String url) {
        LuckyPreRuleRecordFragment dialog = new LuckyPreRuleRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "LuckyPreRuleRecordFragment");
    }

    public void showApplyMicDialog(int index) {
        onMicButtonClick();
    }

    /**
     * Needs the inherited messagePresenter and does nothing while it is null; the seat index goes
     * with the room and the current user's id.
     */
    public void showChangeMicDialog(int index) {
        if (messagePresenter != null) {
            messagePresenter.changeMicSeat(roomId, CommonAppConfig.getInstance().getUserId(), index);
        }
    }

    public void updateRadioGuests(List<RadioStationGuestBean> guests, boolean changePosition) {
        // Guests are shown only while a player exists.
        if (playView != null) {
            playView.showGuests(guests, changePosition);
        }
    }

    public void dismissTurntableDialog() {
        dismissChatFragments();
    }

    /** Mission-centre task redirect 1/4 inside a room: the task is to send a gift or share. */
    public void handleTask(int taskId) {
        // Task 4 opens sharing, task 1 the gift panel, and any other id the more dialog.
        if (taskId == 4) {
            showShareDialog();
        } else if (taskId == 1) {
            showGiftPanel();
        } else {
            showMoreDialog();
        }
    }

    // ---------------- coins ----------------

    public void updateCoin(String coin) {
        this.coin = coin;
    }

    /**
     * With no user, coin keeps its value; otherwise the user's coin is stored in string form, so
     * 120 becomes "120".
     */
    public void refreshCoin() {
        if (CommonAppConfig.getInstance().getUser() != null) {
            updateCoin(String.valueOf(CommonAppConfig.getInstance().getUser().getCoin()));
        }
    }

    public void updateLuckyCoinCount(String coin) {
        luckyCoin = coin;
    }

    /** Time-charged rooms: tells the viewer what the last period cost. */
    public void showCoinConsumed(String coin, double minutes) {
        // The coin is formatted into gift_coin_value, then the balance is read again from the
        // user.
        ToastUtils.showToast(String.format(StringResources.getString(R.string.gift_coin_value), coin));
        refreshCoin();
    }
}
