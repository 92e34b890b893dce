/*
 * Declares the callbacks a room gets from IM message handling, in three groups. The first holds
 * abstract methods that every implementer must supply. The second holds default aliases that only
 * forward to one of those under another name. The third holds notifications, most of them empty.
 * Overriding a target method covers each alias that forwards to it, while overriding an alias
 * replaces its forwarding for that name only.
 */
package com.jalnorex.live.chat;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.GuardBean;
import com.jalnorex.common.bean.PkInfoBean;
import com.jalnorex.common.bean.TopGuardBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.event.UserRankInfo;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.LiveVoiceLinkMicManager;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.bean.GlobalGameBean;
import com.jalnorex.live.bean.GlobalGiftBean;
import com.jalnorex.live.bean.GlobalNobleBean;
import com.jalnorex.live.bean.GlobalRedPack;
import com.jalnorex.live.bean.HotGiftBean;
import com.jalnorex.live.bean.LiveDanMuBean;
import com.jalnorex.live.bean.LiveEnterRoomBean;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.bean.PokeInfo;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.bean.RedBean;
import com.jalnorex.live.bean.game.GlobalGameNewBean;

import java.util.List;

/**
 * What a live room screen hears from its IM room (ImMessageHandler, through either IM client).
 * The room screen (LiveActivity) implements the abstract methods. The handler reports each message
 * under the name of the message; where the screen handles it under its own name, the default
 * method hands it on; the rest are notifications a room may take or leave.
 */
public interface LiveRoomListener {

    // ---- handled by every room screen ----
    void onChatMessage(AccostBean.LiveChatBean bean);

    void onDanmu(LiveDanMuBean bean);

    void onEnterRoom(LiveEnterRoomBean bean);

    void onReceiveGift(LiveReceiveGiftBean bean);

    /**
     * Also reached through onGiftReceivedWithCombo, which passes its show flag through unchanged.
     */
    void onGiftEffect(LiveReceiveGiftBean bean, boolean show);

    void showGlobalGift(GlobalGiftBean bean);

    void onGlobalGame(GlobalGameBean bean);

    void onGlobalGameNew(GlobalGameNewBean bean);

    void onGlobalNoble(GlobalNobleBean bean);

    void onGlobalRedPack(GlobalRedPack pack, RedBean bean);

    void onRedPackMessage(AccostBean.LiveChatBean bean, RedBean redBean);

    /**
     * Overloaded. This one-argument form is abstract and takes a chat line, while the two-argument
     * onRedPackReceived further down is a default that forwards to onGlobalRedPack. Java picks
     * between them by argument types.
     */
    void onRedPackReceived(AccostBean.LiveChatBean bean);

    void onTopGuardChanged(TopGuardBean bean);

    void onUserGiftsChanged(List<LiveUserGiftBean> list, int type);

    void onVotesChanged(String votes);

    void onAnchorWishesChanged(List<AnchorWishBean> wishList);

    void onGuestListChanged(List<RadioStationGuestBean> list, int type);

    void onPokeMessage(PokeInfo poke);

    void onPokeReceived(PokeInfo poke);

    void onGuardJoined(GuardBean bean);

    void onHotGift(HotGiftBean bean);

    void handleEventLevel(UserRankInfo event);

    void onManagerChanged(String uid, int status);

    void onShareInfoUpdated(String title, String content, String desc, String iconUrl, String imageUrl, int pkType, int shareType);

    void onMicApply();

    void onMicResponse(int status);

    void onPkInfoUpdated(PkInfoBean bean);

    /**
     * Also reached from onPkStateChanged, whose arguments land here by position.
     */
    void onPkScoreChanged(int score, boolean isWin, int leftScore, int rightScore, int status);

    /**
     * Also reached from onRankUpdated, which passes its two totals in as leftTime and totalTime.
     */
    void onPkProgress(long leftTime, long totalTime, List<LiveUserGiftBean> leftList, List<LiveUserGiftBean> rightList);

    void onPlayStarted();

    void onHangUpMic(String uid, int roomType);

    void onBalloonChanged(boolean open);

    void onAnchorFrontGroundChanged(boolean frontGround);

    void onRoomTypeChanged(LiveRoomType type);

    void onMicApplyAccepted(int guardLevel);

    void onRefresh();

    /**
     * Also the target of onRoomDisconnected, so a lost room connection is handled as a refresh
     * unless that alias is overridden.
     */
    void onRoomRefresh();

    void onRoomNotice(String content);

    void onUserStatusChanged(String uid, int status);

    void onLinkMicStateChanged(String uid, boolean linked, int position);

    void onLinkMicClosed();

    void onLiveStatusChanged(int status);

    void onLiveEndRequested();

    void onUserInfoChanged(UserBean bean);

    void onKeyboardHeightChanged(int visibility, int height);

    void onDismissDialogs();

    // ---- message names the handler uses for what the screen handles above ----
    default void onChatMessageReceived(AccostBean.LiveChatBean bean) {
        onChatMessage(bean);
    }

    /**
     * A second alias into onChatMessage, so accost chat and ordinary chat reach the screen through
     * one method.
     */
    default void onAccostChat(AccostBean.LiveChatBean bean) {
        onChatMessage(bean);
    }

    default void onDanmuReceived(LiveDanMuBean bean) {
        onDanmu(bean);
    }

    default void onEnterRoomReceived(LiveEnterRoomBean bean) {
        onEnterRoom(bean);
    }

    default void onGiftReceived(LiveReceiveGiftBean bean) {
        onReceiveGift(bean);
    }

    default void onGiftReceivedWithCombo(LiveReceiveGiftBean bean, boolean show) {
        onGiftEffect(bean, show);
    }

    default void onGlobalGiftReceived(GlobalGiftBean bean) {
        showGlobalGift(bean);
    }

    default void onGlobalGameUpdated(GlobalGameBean bean) {
        onGlobalGame(bean);
    }

    default void onGameNewUpdate(GlobalGameNewBean bean) {
        onGlobalGameNew(bean);
    }

    default void onNobleReceived(GlobalNobleBean bean) {
        onGlobalNoble(bean);
    }

    /**
     * The two-argument overload; the one-argument abstract form above handles a chat line instead.
     */
    default void onRedPackReceived(GlobalRedPack pack, RedBean bean) {
        onGlobalRedPack(pack, bean);
    }

    default void onChatRedPack(AccostBean.LiveChatBean bean, RedBean redBean) {
        onRedPackMessage(bean, redBean);
    }

    default void onTopGuardReceived(TopGuardBean bean) {
        onTopGuardChanged(bean);
    }

    default void onUserGiftsUpdated(List<LiveUserGiftBean> list, int type) {
        onUserGiftsChanged(list, type);
    }

    default void onVotesUpdated(String votes) {
        onVotesChanged(votes);
    }

    default void onWishesUpdated(List<AnchorWishBean> wishList) {
        onAnchorWishesChanged(wishList);
    }

    default void onRadioGuestsUpdated(List<RadioStationGuestBean> list, int type) {
        onGuestListChanged(list, type);
    }

    default void onPokeSent(PokeInfo poke) {
        onPokeMessage(poke);
    }

    default void onHotGiftReceived(HotGiftBean bean) {
        onHotGift(bean);
    }

    default void onEventReceived(UserRankInfo event) {
        handleEventLevel(event);
    }

    default void onAdminChanged(String uid, int status) {
        onManagerChanged(uid, status);
    }

    /**
     * Treats a dropped room connection as a refresh request. It takes no room id and forwards to
     * onRoomRefresh.
     */
    default void onRoomDisconnected() {
        onRoomRefresh();
    }

    // ---- notifications a room screen may take ----
    default void onForbidden() {
    }

    /**
     * Like onForbidden above, these empty defaults drop the message silently unless a screen
     * overrides them.
     */
    default void onTitleChanged(String notice) {
    }

    default void onKickedFromRoom(String uid) {
    }

    default void onShutUp(String uid, int endTime) {
    }

    default void onLiveClosed() {
    }

    default void onUnShutUp(String uid) {
    }

    default void onUserExited(UserBean user) {
    }

    default void onRoomOpened() {
    }

    /**
     * Forwards by position: total becomes onPkProgress's leftTime, pkTotal its totalTime, list the
     * left list and pkList the right list. For example, onRankUpdated(30, 300, a, b) calls
     * onPkProgress(30, 300, a, b).
     */
    default void onRankUpdated(long total, long pkTotal, List<LiveUserGiftBean> list, List<LiveUserGiftBean> pkList) {
        onPkProgress(total, pkTotal, list, pkList);
    }

    default void onFreeGift() {
    }

    default void onMicMuted(int isAnchor) {
    }

    default void onMicUnmuted(int isAnchor) {
    }

    default void onMicClosed(String uid, String name) {
    }

    default void onMicRefused() {
    }

    default void onPkRefused() {
    }

    default void onAnchorOffline() {
    }

    /**
     * Forwards by position into onPkScoreChanged: isWin arrives as score, normalEnd as isWin,
     * punishmentTime as leftScore, winNum as rightScore and pkWinNum as status. For example,
     * onPkStateChanged(1, true, 60, 3, 2) calls onPkScoreChanged(1, true, 60, 3, 2). Overriding
     * this method lets a screen read the values under these names.
     */
    default void onPkStateChanged(int isWin, boolean normalEnd, int punishmentTime, int winNum, int pkWinNum) {
        onPkScoreChanged(isWin, normalEnd, punishmentTime, winNum, pkWinNum);
    }

    /** applyMic: a viewer asks for a seat; the anchor's room takes it as a seat request. */
    default void onApplyMic(String uid, int roomType) {
        // Goes to onGuestApply, whose default is empty, so a screen must override one of the two
        // for a seat request to have any effect.
        onGuestApply(uid, roomType);
    }

    /**
     * The shared target of onApplyMic; type carries the roomType given there.
     */
    default void onGuestApply(String uid, int type) {
    }

    default void onInviteMic(int roomType) {
    }

    /** forbidMic: the anchor bans (voice false) or frees this guest's mic. */
    default void onForbidMic(String uid, boolean voice, int roomType) {
        // Acts on the single LiveVoiceLinkMicManager instance: voice true enables the mic, false
        // disables it. A screen that overrides onForbidMic replaces this call unless it calls
        // LiveRoomListener.super.onForbidMic.
        LiveVoiceLinkMicManager.getInstance().setMicEnabled(voice);
    }

    /**
     * Separate from onLiveClosed, onLiveStatusChanged and onLiveEndRequested. Only the last two
     * must be implemented, so a screen that relies on this one has to override it.
     */
    default void onLiveFinished() {
    }

    default void onTimeUpdated(long seconds, long diamonds) {
    }
}
