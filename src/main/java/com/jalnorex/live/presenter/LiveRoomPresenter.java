/*
 * Keeps a single room view on screen for a live room and lets the hosting activity drive it
 * without knowing which kind of view it is. Most setters store their value in a field and then
 * forward it to the current LiveRoomView if one exists, while pure event calls only forward. On a
 * room type change, applyRoomType reads the countdown, live time and votes text off the old view,
 * switchRoomType pauses and releases that view and builds the matching one, and the cached fields
 * are replayed onto the new view. A loading cover can be laid over the container for two seconds
 * when party mode is entered or left, and reset clears most of the cache between rooms. uiHandler
 * carries the delayed cover fade-out and the post-switch play callback, and release cancels both.
 */
package com.jalnorex.live.presenter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.GuardBean;
import com.jalnorex.common.bean.TopGuardBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.bean.GlobalGameBean;
import com.jalnorex.live.bean.GlobalGiftBean;
import com.jalnorex.live.bean.GlobalNobleBean;
import com.jalnorex.live.bean.GlobalRedPack;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveDanMuBean;
import com.jalnorex.live.bean.LiveEnterRoomBean;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.bean.OperatorItem;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.bean.game.GlobalGameNewBean;
import com.jalnorex.live.views.LiveGameRoomView;
import com.jalnorex.live.views.LiveRoomView;
import com.jalnorex.live.views.MultiGuestView;
import com.jalnorex.live.views.NormalRoomView;
import com.jalnorex.live.views.PartyRoomView;
import com.jalnorex.live.views.RadioStationRoomView;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LiveRoomPresenter {
    private Context context;
    private ViewGroup container;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the presenter, so construction must happen on a thread that has one, normally the main
     * thread; every delayed task in this class runs there.
     */
    private Handler uiHandler = new Handler();
    private LiveRoomType roomType;
    private boolean isHost;
    private View loadingView;
    private ImageView coverView, coverGifView;
    private TextView coverTitleView;
    private AnimationDrawable loadingAnimation;
    private Animation fadeOutAnimation;
    private LiveRoomView liveView;
    private RefreshTask refreshTask;
    /**
     * Holds every chat message added since the last reset, so that a newly built view can be
     * handed the whole history through updateChatList.
     */
    private List<AccostBean.LiveChatBean> chatMessages;
    private List<OperatorItem> operators;
    private String roomTitle;
    private String cachedTag;
    private String anchorName;
    private String anchorNumber;
    private String userAvatar;
    private String coverUrl;
    private String backgroundUrl;
    private String avatarUrl;
    private String avatarFrameUrl;
    private String levelIcon;
    /**
     * Read only when showMultiView builds a multi-guest view; nothing forwards it to a view that
     * already exists.
     */
    private int seatCount;
    private LiveBean liveInfo;
    private JSONObject roomDetail;
    private int attentionState;
    private int keyboardHeight;
    private int visibleHeight;
    /**
     * The gift user list and its count, with the count stored as text: null means it was never
     * set, and reset writes an empty string.
     */
    private List<LiveUserGiftBean> userGifts = null;
    private String giftCountText = null;
    private String overlayText;
    private String announcement;
    private boolean overlayVisible;
    /**
     * Read off the outgoing view in applyRoomType and handed to its replacement during the replay.
     */
    private int savedCountdownSeconds;
    private long savedLiveTimeMillis;
    private List<AnchorWishBean> anchorWishes = new ArrayList<>();
    private boolean roomAdmin;
    private int audienceCount;
    private boolean redPackVisible;
    private long redPackMillis;
    private ZegoStreamQualityLevel streamQualityLevel;
    private TopGuardBean topGuard;
    private boolean micMuted;
    private boolean guideRedPointVisible;
    private String roomId;
    private boolean wishHidden;
    private boolean partyMode;
    /**
     * Starts the fade-out animation on the cover image; that animation's listener then tears the
     * loading cover down.
     */
    private final Runnable fadeOutTask = () -> startLoadingAnimation();

    public LiveRoomPresenter(Context context, ViewGroup container, LiveRoomType roomType, boolean isHost) {
        this.context = context;
        this.container = container;
        this.roomType = roomType;
        this.isHost = isHost;
        // Inflated with no parent so that showLoading can add it to the container and remove it
        // again any number of times.
        loadingView = LayoutInflater.from(context).inflate(R.layout.live_room_loading, null);
        coverView = loadingView.findViewById(R.id.cover);
        coverGifView = loadingView.findViewById(R.id.cover_gif);
        coverTitleView = loadingView.findViewById(R.id.cover_title);
        // The cast relies on the drawable resource being an animation list; it is loaded once and
        // reused for every loading cover.
        loadingAnimation = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.drawable.loading_animation);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.image_animal_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            // When the fade-out finishes, the frame animation is stopped and the gif and title are
            // cleared, so the next showLoading starts from a blank cover.
            public void onAnimationEnd(Animation animation) {
                if (LiveRoomPresenter.this.loadingAnimation != null)
                    LiveRoomPresenter.this.loadingAnimation.stop();
                LiveRoomPresenter.this.coverGifView.setImageDrawable(null);
                LiveRoomPresenter.this.coverTitleView.setText("");
                // The removal is posted rather than done inside the animation callback, so it runs
                // only after the callback has returned; the null check covers a handler that
                // release has already cleared.
                if (LiveRoomPresenter.this.uiHandler != null)
                    LiveRoomPresenter.this.uiHandler.post(() -> removeLoadingView());
            }

            public void onAnimationRepeat(Animation animation) {
            }

            private void removeLoadingView() {
                LiveRoomPresenter.this.container.removeView(LiveRoomPresenter.this.loadingView);
            }
        });
        chatMessages = new ArrayList<>();
        // A single instance is kept so that applyRoomType can cancel a pending run with
        // removeCallbacks before it posts a new one.
        refreshTask = new RefreshTask();
    }

    private void startLoadingAnimation() {
        coverView.startAnimation(fadeOutAnimation);
    }

    private void showLoading(String title) {
        // Without a container or a cover view there is nowhere to show the loading state, so the
        // call does nothing.
        if (container == null)
            return;
        if (loadingView == null)
            return;
        // Cancels any pending fade-out, so a second call within two seconds shows the cover for a
        // full 2000 ms instead of fading out early.
        uiHandler.removeCallbacks(fadeOutTask);
        // Detaching first means addView never gets a view that already has a parent, which would
        // throw, and the cover is re-added on top of the room view.
        container.removeView(loadingView);
        coverTitleView.setText(title);
        coverGifView.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
        container.addView(loadingView);
        uiHandler.postDelayed(fadeOutTask, 2000);
    }

    /**
     * Each show*View method pauses and releases the old view before replacing it, so only one
     * LiveRoomView is ever live at a time. seatCount is read here, so setSeatCount only takes
     * effect the next time this view is built.
     */
    private void showMultiView() {
        if (liveView != null) {
            liveView.pause();
            liveView.release();
        }
        liveView = new MultiGuestView(context, container, isHost, seatCount);
        liveView.refresh();
        liveView.show();
    }

    private void showNormalView() {
        if (liveView != null) {
            liveView.pause();
            liveView.release();
        }
        liveView = new NormalRoomView(context, container);
        liveView.refresh();
        liveView.show();
    }

    private void showPartyView() {
        if (liveView != null) {
            liveView.pause();
            liveView.release();
        }
        liveView = new PartyRoomView(context, container);
        liveView.refresh();
        liveView.show();
    }

    private void showRadioStationView() {
        if (liveView != null) {
            liveView.pause();
            liveView.release();
        }
        liveView = new RadioStationRoomView(context, container);
        liveView.refresh();
        liveView.show();
    }

    private void switchRoomType(LiveRoomType type) {
        // The field is updated before the switch, even for a type the switch does not handle; in
        // that case the default branch leaves the current view in place.
        roomType = type;
        switch (type) {
            case NORMAL:
                showNormalView();
                break;
            // GAME, PARTY and RADIO_STATION close the turntable dialog on whichever activity hosts
            // this presenter before building their view, while NORMAL and MULTI leave it open.
            case GAME:
                if (context instanceof LiveAnchorActivity)
                    ((LiveAnchorActivity) context).dismissTurntable();
                else if (context instanceof LiveAudienceActivity)
                    ((LiveAudienceActivity) context).dismissTurntableDialog();
                showGameView();
                break;
            case PARTY:
                if (context instanceof LiveAnchorActivity)
                    ((LiveAnchorActivity) context).dismissTurntable();
                else if (context instanceof LiveAudienceActivity)
                    ((LiveAudienceActivity) context).dismissTurntableDialog();
                showPartyView();
                break;
            case RADIO_STATION:
                if (context instanceof LiveAnchorActivity)
                    ((LiveAnchorActivity) context).dismissTurntable();
                else if (context instanceof LiveAudienceActivity)
                    ((LiveAudienceActivity) context).dismissTurntableDialog();
                showRadioStationView();
                break;
            case MULTI:
                showMultiView();
                break;
            default:
                break;
        }
    }

    private void showGameView() {
        if (liveView != null) {
            liveView.pause();
            liveView.release();
        }
        liveView = new LiveGameRoomView(context, container);
        liveView.refresh();
        // The game view is also given the cached gift users, with the count text turned back into
        // an int; for example, setUserGifts(list, 12) cached "12", which is parsed here again.
        liveView.insertUserAndClear(userGifts, FormatUtil.parseIntSafe(giftCountText));
        liveView.show();
    }

    public List<RadioStationGuestBean> getRadioStationGuests() {
        if (liveView != null)
            return liveView.getRadioStationGuests();
        return null;
    }

    public void showGuardLiveDialog(int type) {
        if (liveView != null)
            liveView.showGuardLiveDialog(type);
    }

    public void onPartyModeChanged(LiveRoomType roomType) {
        // Only shows the cover and never changes roomType or the view itself. Leaving PARTY shows
        // the close text and entering PARTY shows the open text, so NORMAL to PARTY shows the open
        // text, while a change between two non-party types shows nothing.
        if (this.roomType == roomType)
            return;
        if (this.roomType == LiveRoomType.PARTY) {
            showLoading(StringResources.getString(R.string.live_pub_close));
        } else if (roomType == LiveRoomType.PARTY) {
            showLoading(StringResources.getString(R.string.live_pub_open));
        }
    }

    public void clearGiftQueue() {
        if (liveView != null)
            liveView.clearLiveGifts();
    }

    public void setOperators(List<OperatorItem> operators, boolean isAdmin) {
        // The list is stored by reference, so reset and clearOperators later empty the caller's
        // own list as well.
        this.operators = operators;
        this.roomAdmin = isAdmin;
        if (liveView != null) {
            // Forwarded here even when the list is empty, whereas the replay in applyRoomType
            // shows the banner only for a non-empty list.
            liveView.showOperatorBanner(this.operators, isAdmin);
        }
    }

    public void setMicMuted(boolean muted) {
        micMuted = muted;
        if (liveView != null) {
            liveView.onRadioStateChanged(muted);
        }
    }

    public void restoreRoomView() {
        // Rebuilds the view from the cached roomType without closing the turntable dialog and
        // without replaying any cached state; a type outside these four falls back to the normal
        // view.
        if (roomType == LiveRoomType.PARTY)
            showPartyView();
        else if (roomType == LiveRoomType.GAME)
            showGameView();
        else if (roomType == LiveRoomType.RADIO_STATION)
            showRadioStationView();
        else if (roomType == LiveRoomType.MULTI)
            showMultiView();
        else
            showNormalView();
    }

    public void showUserDialog(String text) {
        if (liveView != null) {
            liveView.showUserDialog(text);
        }
    }

    public void addChatMessage(AccostBean.LiveChatBean message) {
        // Appended even when no view exists, so that messages received in the meantime still reach
        // the next view through the replay.
        if (chatMessages != null)
            chatMessages.add(message);
        if (liveView != null) {
            liveView.onNewChatMessage(message);
        }
    }

    public void setAnchorWishes(List<AnchorWishBean> wishes) {
        anchorWishes = wishes;
        if (liveView != null) {
            liveView.updateWish(wishes);
        }
    }

    public void setUserGifts(List<LiveUserGiftBean> gifts, int giftCountText) {
        userGifts = gifts;
        // The count is cached as text, and both the replay and showGameView parse it back into an
        // int.
        this.giftCountText = String.valueOf(giftCountText);
        if (liveView != null) {
            liveView.insertUserAndClear(gifts, giftCountText);
        }
    }

    public void scheduleAnchorCheck() {
        if (liveView != null)
            liveView.scheduleAnchorCheck();
    }

    public void showPopup(String audienceName, String audienceAvatar) {
        if (liveView != null)
            liveView.showPopup(audienceName, audienceAvatar);
    }

    public void clearOverlays() {
        if (liveView != null)
            liveView.scheduleLinkMicCheck();
    }

    public void scheduleLiveTimeTick() {
        if (liveView != null)
            liveView.scheduleLiveTimeTick();
    }

    public void showView() {
        if (liveView != null)
            liveView.show();
    }

    public void showPkProgress(Integer num, float hostPkScore, float hostPkScore2, float guestScore, float guestScore2, String guestScoreStr) {
        if (liveView != null)
            liveView.playEffect(num, hostPkScore, hostPkScore2, guestScore, guestScore2, guestScoreStr);
    }

    public void hideView() {
        if (liveView != null)
            liveView.hide();
    }

    public void showEnterRoom(LiveEnterRoomBean bean) {
        if (liveView != null)
            liveView.onEnterRoom(bean);
    }

    public void updateLinkMicState(boolean linkMicEnabled, int state) {
        if (liveView != null)
            liveView.onMicStateChanged(linkMicEnabled, state);
    }

    public void showGlobalGame(GlobalGameBean streamQuality) {
        if (liveView != null)
            liveView.onGlobalGame(streamQuality);
    }

    public void showGlobalGameNew(GlobalGameNewBean streamQuality) {
        if (liveView != null)
            liveView.onGlobalGameNew(streamQuality);
    }

    public void showGlobalGift(GlobalGiftBean streamQuality) {
        if (liveView != null)
            liveView.onGlobalGift(streamQuality);
    }

    public void showReceivedGift(LiveReceiveGiftBean streamQuality, boolean show) {
        if (liveView != null)
            liveView.onGiftMessage(streamQuality, show);
    }

    public void showGlobalNoble(GlobalNobleBean streamQuality) {
        if (liveView != null)
            liveView.onGlobalNoble(streamQuality);
    }

    public void showGlobalRedPack(GlobalRedPack streamQuality) {
        if (liveView != null)
            liveView.onRedPack(streamQuality);
    }

    public void adjustForKeyboard(int visibleHeight, int keyboardHeight) {
        // Both heights are cached so that the replay can lay the new view out for the keyboard
        // again.
        this.visibleHeight = visibleHeight;
        this.keyboardHeight = keyboardHeight;
        if (liveView != null)
            liveView.adjustForKeyboard(visibleHeight, keyboardHeight);
    }

    public void showLiveChat(AccostBean.LiveChatBean text) {
        if (liveView != null) {
            liveView.onAccostChat(text);
        }
    }

    public void setTopGuard(TopGuardBean streamQuality) {
        topGuard = streamQuality;
        if (liveView != null)
            liveView.updateGuardAvatar(streamQuality);
    }

    public void clearRankings() {
        if (liveView != null)
            liveView.startMicPresenter();
    }

    public void setRadioStationGuests(List<RadioStationGuestBean> guests) {
        if (liveView != null) {
            liveView.updateRadioGuests(guests);
        }
    }

    public void release() {
        if (liveView != null) {
            liveView.release();
            liveView = null;
        }
        if (uiHandler != null) {
            // Passing null removes every pending callback and message, which includes the cover
            // fade-out and the delayed RefreshTask.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (loadingAnimation != null) {
            loadingAnimation = null;
        }
    }

    public void stopEffect() {
        if (liveView != null)
            liveView.stopEffect();
    }

    public void suspendView() {
        if (liveView != null) {
            liveView.pause();
        }
    }

    public void removeAudienceUser(UserBean user) {
        // The user is dereferenced only when a view exists; only its id is passed on.
        if (liveView != null)
            liveView.removeUser(user.getId());
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
        if (liveView != null)
            liveView.setLevelIcon(levelIcon);
    }

    public void setRoomTitle(String title) {
        roomTitle = title;
        if (liveView != null)
            liveView.onStreamChanged(title);
    }

    public void updateFollowVisibility(int attentionState) {
        this.attentionState = attentionState;
        if (liveView != null)
            liveView.updateFollowVisibility(attentionState);
    }

    public void setAvatar(String avatar, String avatarFrame) {
        avatarUrl = avatar;
        avatarFrameUrl = avatarFrame;
        if (liveView != null)
            liveView.setAvatar(avatar, avatarFrame);
    }

    public void loadCoverImage(String url) {
        // Draws a blurred image, with radius 80, into the loading cover rather than into the room
        // view; the URL is not cached, and reset clears the image.
        ImageLoader.loadUrlTransformed(context, url, coverView, new BlurTransformation(80));
    }

    public void detachView() {
        // Pauses the view and refreshes it, but keeps the same view instance rather than releasing
        // it.
        suspendView();
        if (liveView != null)
            liveView.refresh();
    }

    /**
     * roomId is cached in roomId and hostId in userAvatar, and applyRoomType replays them from
     * those fields. setUserAvatar also writes userAvatar, so the last caller wins.
     */
    public void setRoomInfo(JSONObject roomInfo, LiveBean live, String roomId, String hostId) {
        roomDetail = roomInfo;
        liveInfo = live;
        try {
            // A null roomInfo throws inside the try, and the exception is swallowed, so
            // attentionState keeps its previous value.
            attentionState = roomDetail.getIntValue("isattention");
        } catch (Exception e) {

        }
        this.roomId = roomId;
        userAvatar = hostId;
        if (liveView != null)
            liveView.setRoomInfo(roomInfo, live, roomId, hostId);
    }

    public void cancelAnchorCheck() {
        if (liveView != null) {
            liveView.cancelAnchorCheck();
        }
    }

    public void setCountdown(int seconds) {
        if (liveView != null)
            liveView.setCountdown(seconds);
    }

    /**
     * setWishHidden and setPartyMode each keep their own flag. The replay in applyRoomType
     * passes them to onPartyModeChanged and setPartyMode respectively.
     */
    public void setWishHidden(boolean enabled) {
        wishHidden = enabled;
        if (liveView != null)
            liveView.onPartyModeChanged(enabled);
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
        if (liveView != null)
            liveView.setAnnouncement(announcement);
    }

    public void setOverlayText(String text) {
        overlayText = text;
        // Marks the overlay as showing, so the replay sets this text again instead of clearing the
        // overlay; only clearOverlayText turns the flag off.
        overlayVisible = true;
        if (liveView != null) {
            liveView.setOverlayText(text);
        }
    }

    public void setAnchorInfo(String anchorNumber, String anchorName) {
        this.anchorNumber = anchorNumber;
        this.anchorName = anchorName;
        if (liveView != null) {
            liveView.setLiveIds(anchorNumber, anchorName);
        }
    }

    public void showAnchorSticker(String text, float xRatio, float yRatio, float width, float height, float topLeftYLeft, float topLeftXRight, int background, int centerYLeft) {
        if (liveView != null)
            liveView.onEffectUpdate(text, xRatio, yRatio, width, height, topLeftYLeft, topLeftXRight, background, centerYLeft);
    }

    public void setStreamQuality(ZegoStreamQualityLevel streamQuality) {
        streamQualityLevel = streamQuality;
        if (liveView != null)
            liveView.updateNetworkStrength(streamQuality);
    }

    public void setPartyMode(boolean enabled) {
        partyMode = enabled;
        if (liveView != null)
            liveView.setPartyMode(enabled);
    }

    public void setBackgroundUrl(String url) {
        backgroundUrl = url;
        if (liveView != null)
            liveView.setBackgroundUrl(url);
    }

    public void setAudienceCount(int count) {
        audienceCount = count;
        if (liveView != null)
            liveView.onRoomReset(count);
    }

    /** Room views end this far above the screen's bottom (room for the PK bar or the navigation bar). */
    public void setBottomPadding(int padding) {
        // setPadding replaces all four sides, so the left, top and right padding become zero and
        // only the bottom takes the given value.
        if (liveView != null && liveView.getContentView() != null)
            liveView.getContentView().setPadding(0, 0, 0, padding);
    }

    /** In a PK the room view hides the wish bar and keeps chat at the PK height (its onPartyModeChanged). */
    public void setPkMode(boolean pk) {
        // Goes through setWishHidden, so the PK state is cached in wishHidden and replayed after a
        // room type switch.
        setWishHidden(pk);
    }

    /** Live status 0 means the stream has stopped: the room shows its loading state until it returns. */
    public void setLiveStatus(int status) {
        if (liveView != null)
            liveView.setLoadingVisible(status == 0);
    }

    public void setSeatCount(int seatCount) {
        // Not forwarded to any view; the new value takes effect the next time showMultiView runs.
        this.seatCount = seatCount;
    }

    public void setRedPackVisible(boolean show, long millis) {
        redPackVisible = show;
        redPackMillis = millis;
        if (liveView != null)
            liveView.setRedPackVisible(show, millis);
    }

    public void applyRoomType(LiveRoomType type, boolean refresh) {
        // A refreshing call for the type already shown does nothing: applyRoomType(PARTY, true)
        // while in PARTY returns here, but applyRoomType(PARTY, false) rebuilds the party view and
        // skips the replay below.
        if (roomType == type && refresh)
            return;
        String oldVotesText = null;
        if (liveView != null) {
            // These values must be read before switchRoomType releases the old view. The votes
            // text lives only in this local, so it is carried across one switch and is never
            // cached.
            oldVotesText = liveView.getVotesText();
            savedCountdownSeconds = liveView.getCountdownSeconds();
            savedLiveTimeMillis = liveView.getLiveTimeMillis();
        }
        switchRoomType(type);
        // Replay the cached room state onto the newly created view
        if (refresh && liveView != null) {
            // The text fields are replayed only when they are non-empty, so the empty strings left
            // by reset never overwrite the new view's own defaults; the anchor ids need both the
            // name and the number.
            if (!TextUtils.isEmpty(anchorName) && !TextUtils.isEmpty(anchorNumber))
                liveView.setLiveIds(anchorNumber, anchorName);
            if (!TextUtils.isEmpty(userAvatar))
                liveView.setUserAvatar(userAvatar);
            if (!TextUtils.isEmpty(coverUrl))
                liveView.setCoverUrl(coverUrl);
            if (!TextUtils.isEmpty(backgroundUrl))
                liveView.setBackgroundUrl(backgroundUrl);
            if (!TextUtils.isEmpty(levelIcon))
                liveView.setLevelIcon(levelIcon);
            if (!TextUtils.isEmpty(cachedTag))
                liveView.setPullInfo(cachedTag);
            // Unlike the text fields above, these calls are made unconditionally, even with null
            // or empty values after a reset.
            liveView.setAvatar(avatarUrl, avatarFrameUrl);
            liveView.setRoomInfo(roomDetail, liveInfo, roomId, userAvatar);
            liveView.updateFollowVisibility(attentionState);
            // Needs both the list and the count, so after reset, which sets userGifts to null, the
            // gift users are not replayed here.
            if (userGifts != null && !TextUtils.isEmpty(giftCountText)) {
                liveView.insertUserAndClear(userGifts, FormatUtil.parseIntSafe(giftCountText));
            }
            liveView.adjustForKeyboard(visibleHeight, keyboardHeight);
            if (!TextUtils.isEmpty(oldVotesText))
                liveView.setVotesText(oldVotesText);
            if (topGuard != null) {
                liveView.updateGuardAvatar(topGuard);
            }
            // An empty or null operator list leaves the new view without a banner.
            if (operators != null && operators.size() > 0) {
                liveView.showOperatorBanner(operators, roomAdmin);
            }
            if (streamQualityLevel != null)
                liveView.updateNetworkStrength(streamQualityLevel);
            if (overlayVisible) {
                liveView.setOverlayText(overlayText);
            } else {
                liveView.clearOverlay();
            }
            // The live time clock is restored and restarted only when the host is the anchor
            // activity.
            if (context instanceof LiveAnchorActivity) {
                liveView.setLiveTimeMillis(savedLiveTimeMillis);
                liveView.scheduleLiveTimeTick();
            }
            liveView.onStreamChanged(roomTitle);
            liveView.setAnnouncement(announcement);
            liveView.updateWish(anchorWishes);
            liveView.setRedPackVisible(redPackVisible, redPackMillis);
            liveView.onRoomReset(audienceCount);
            liveView.setPartyMode(partyMode);
            liveView.onPartyModeChanged(wishHidden);
            liveView.updateChatList(chatMessages);
            liveView.setCountdown(savedCountdownSeconds);
            liveView.onRadioStateChanged(micMuted);
            liveView.setGuideRedPointVisible(guideRedPointVisible);
            // Cancelling first means that several switches within 300 ms produce a single
            // onPlayStarted call, made on whichever view is current when the task runs.
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.postDelayed(refreshTask, 300);
        }
    }

    public void setUserAvatar(String avatar) {
        userAvatar = avatar;
        if (liveView != null)
            liveView.setUserAvatar(avatar);
    }

    public void updateOperatorBanner(int profile) {
        if (liveView != null)
            liveView.updateOperatorBanner(profile);
    }

    public void setCoverUrl(String url) {
        coverUrl = url;
        if (liveView != null)
            liveView.setCoverUrl(url);
    }

    /**
     * Clears the cached room state for the next room. overlayVisible, micMuted, guideRedPointVisible, seatCount
     * and savedLiveTimeMillis are not reset, so they carry over into the next replay.
     */
    public void reset() {
        if (liveView != null) {
            liveView.resetRoom();
        }
        roomTitle = "";
        cachedTag = "";
        roomAdmin = false;
        wishHidden = false;
        partyMode = false;
        roomId = "";
        topGuard = null;
        anchorName = "";
        anchorNumber = "";
        userAvatar = "";
        coverUrl = "";
        backgroundUrl = "";
        avatarUrl = "";
        avatarFrameUrl = "";
        levelIcon = "";
        liveInfo = null;
        roomDetail = null;
        attentionState = 0;
        keyboardHeight = 0;
        visibleHeight = 0;
        audienceCount = 0;
        redPackMillis = 0L;
        redPackVisible = false;
        streamQualityLevel = null;
        userGifts = null;
        // Set to an empty string rather than null; the replay's isEmpty check treats the two the
        // same way.
        giftCountText = "";
        overlayText = "";
        announcement = "";
        savedCountdownSeconds = 0;
        // The lists are emptied in place, so a list handed in through setOperators or
        // setAnchorWishes is emptied for its caller too.
        if (chatMessages != null)
            chatMessages.clear();
        if (operators != null)
            operators.clear();
        // Clears the blurred image that loadCoverImage drew into the loading cover.
        if (coverView != null)
            coverView.setImageDrawable(null);
        if (anchorWishes != null)
            anchorWishes.clear();
    }

    public void setVotesText(String message) {
        if (liveView != null)
            liveView.setVotesText(message);
    }

    public void pauseEffect() {
        if (liveView != null) {
            liveView.pauseEffect();
        }
    }

    public void setLoadingVisible(boolean show) {
        if (liveView != null)
            liveView.setLoadingVisible(show);
    }

    public void clearOperators() {
        // Emptying the cached list means a later replay skips the operator banner.
        if (operators != null)
            operators.clear();
        if (liveView != null)
            liveView.clearRoomViews();
    }

    public void setSpeakingAnimation(boolean speaking) {
        if (liveView != null)
            liveView.setSpeakingAnimation(speaking);
    }

    public void setRoomLevel(int level) {
        if (liveView != null)
            liveView.scheduleTimeCheck(level);
    }

    public void showDanmu(LiveDanMuBean bean) {
        if (liveView != null)
            liveView.showDanmu(bean);
    }

    public void clearOverlayText() {
        // With the flag off, the next replay calls clearOverlay instead of restoring the old text.
        overlayVisible = false;
        if (liveView != null)
            liveView.clearOverlay();
    }

    public LiveRoomType getRoomType() {
        // The view's own room type takes priority; the cached field is used only before any view
        // is built or after release.
        if (liveView != null)
            return liveView.getRoomType();
        return roomType;
    }

    public void setGuideRedPointVisible(boolean visible) {
        guideRedPointVisible = visible;
        if (liveView != null)
            liveView.setGuideRedPointVisible(visible);
    }

    public LiveRoomView getLiveView() {
        return liveView;
    }

    public void showSentGift(LiveReceiveGiftBean bean) {
        if (liveView != null)
            liveView.onReceiveGift(bean);
    }

    public FrameLayout getContentView() {
        // Builds a view from the cached type when none exists, so the caller always gets a
        // container back, namely the view's PK container.
        if (liveView == null)
            restoreRoomView();
        return liveView.getPkContainer();
    }

    public void showGuard(GuardBean enterRoom) {
        if (liveView != null)
            liveView.showGuardEnter(enterRoom);
    }

    /**
     * Posted 300 ms after a replay; it tells whichever view is current when it runs that playback
     * has started, and does nothing if no view is left.
     */
    class RefreshTask implements Runnable {
        @Override
        public void run() {
            if (liveView != null)
                liveView.onPlayStarted();
        }
    }
}
