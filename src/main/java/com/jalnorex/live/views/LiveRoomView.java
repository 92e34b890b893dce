package com.jalnorex.live.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.GuardBean;
import com.jalnorex.common.bean.TopGuardBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.interfaces.ItemActionListener;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.LiveVoiceLinkMicManager;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.adapter.LiveChatAdapter;
import com.jalnorex.live.adapter.LiveUserAdapter;
import com.jalnorex.live.adapter.WishBannerAdapter;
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
import com.jalnorex.live.dialog.LiveUserDialogFragment;
import com.jalnorex.live.presenter.DanMuPresenter;
import com.jalnorex.live.presenter.LiveGiftAnimPresenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

/**
 * The room's overlay above the video: chat, wishes, audience, operator widgets and the room's
 * counters. LiveRoomPresenter drives it; the subclasses (one per LiveRoomType) give it their
 * layout and look up the views they own before calling initViews() here. It keeps every value it
 * is given, so the presenter can read them back when the room type changes.
 */
public abstract class LiveRoomView extends BaseView implements View.OnClickListener {

    private static final long TICK = 1000L;

    protected ViewGroup noticeContainer;
    protected ViewGroup effectContainer;
    protected ViewGroup enterLayout;
    protected LinearLayout wishLayout;
    protected Banner wishBanner;
    protected LinearLayout wishContainer;
    protected FrameLayout slideLayout;
    protected ImageView firstFrame;
    protected ImageView closeButton;
    protected RecyclerView chatRecycler;
    protected LiveChatAdapter chatAdapter;
    protected WishBannerAdapter wishAdapter;
    protected LiveUserAdapter userAdapter;
    protected boolean wishHidden;
    protected boolean hideNewMessage;
    protected boolean isAnchor;
    protected boolean partyMode;
    protected int pkChatHeight;
    protected int normalChatHeight;
    protected String roomId;

    private Handler handler;
    private Runnable liveTimeTick;
    private List<AnchorWishBean> wishes;
    private List<LiveUserGiftBean> audience;
    private List<OperatorItem> operators;
    private String votesText;
    private String title;
    private String overlayText;
    private String coverUrl;
    private String backgroundUrl;
    private String location;
    private String announcement;
    private String pullInfo;
    private String anchorNumber;
    private String anchorName;
    private String avatar;
    private String teamLeft;
    private String teamRight;
    private LiveBean liveBean;
    private int audienceCount;
    private int followState;
    private int countdownSeconds;
    private long liveTimeMillis;
    private boolean redPackVisible;
    private long redPackMillis;
    private boolean micMuted;
    private boolean speaking;
    private boolean paused;
    private TopGuardBean topGuard;
    private ZegoStreamQualityLevel networkQuality;
    private StickerTextView sticker;
    private ImageView anchorAvatar;
    private TextView anchorNameText;
    private TextView anchorNumberText;
    private TextView followButton;
    private TextView audienceText;
    private TextView votesView;
    private ImageView guardAvatar;
    private TextView guardNameText;

    public LiveRoomView(Context context, ViewGroup parentView, Object... params) {
        super(context, parentView, params);
    }

    @Override
    protected void parseArgs(Object... args) {
        isAnchor = context instanceof LiveAnchorActivity;
        initParams(args);
    }

    /** Room-type specific constructor arguments. */
    protected void initParams(Object... params) {
    }

    /** The room type this view shows. */
    public abstract LiveRoomType resolveRoomType();

    public LiveRoomType getRoomType() {
        return resolveRoomType();
    }

    // ---- slots the subclasses fill ----
    public FrameLayout getOperatorTopLayout() {
        return null;
    }

    public FrameLayout getOperatorBottomLayout() {
        return null;
    }

    public FrameLayout getPkContainer() {
        return null;
    }

    public View getRandomPkView() {
        return null;
    }

    public ImageView getLinkMicIcon() {
        return null;
    }

    public List<RadioStationGuestBean> getRadioStationGuests() {
        return new ArrayList<>();
    }

    public ImageView setGrayscale() {
        return firstFrame;
    }

    /**
     * The top bar (anchor, follow, viewers, close, votes, top guard), the chat list and the input box
     * belong to every room; they are laid over the subclass's layout, the top bar at the top, the chat
     * and the input box above the bottom controls.
     */
    @Override
    public void initViews() {
        handler = new Handler(Looper.getMainLooper());
        pkChatHeight = dp(120);
        // The game room's panel and the multi room's seats fill the middle of the screen: their chat is
        // a few lines below them, where it takes no tap meant for a seat.
        LiveRoomType type = resolveRoomType();
        normalChatHeight = dp(type == LiveRoomType.GAME ? 96 : type == LiveRoomType.MULTI ? 64 : 200);
        chatAdapter = new LiveChatAdapter(context);
        chatAdapter.setChatListener(new ItemActionListener<AccostBean.LiveChatBean>() {
            @Override
            public void onItemClick(AccostBean.LiveChatBean bean, int position) {
                showUserDialog(bean.getId());
            }

            @Override
            public void onItemLongClick(AccostBean.LiveChatBean bean, int position) {
                if (context instanceof LiveActivity) { // "@" the line's sender, as his card's @ does
                    ((LiveActivity) context).sendDanmuInput(bean.getUserNiceName(), context instanceof LiveAudienceActivity);
                }
            }
        });
        chatRecycler = new RecyclerView(context);
        chatRecycler.setLayoutManager(new LinearLayoutManager(context));
        chatRecycler.setAdapter(chatAdapter);
        userAdapter = new LiveUserAdapter(context, resolveRoomType());
        userAdapter.setItemClickListener((bean, position) -> showUserDialog(bean.getId()));
        FrameLayout overlay = new FrameLayout(context);
        FrameLayout.LayoutParams chatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, normalChatHeight, Gravity.BOTTOM);
        chatParams.bottomMargin = dp(96);
        overlay.addView(chatRecycler, chatParams);
        View input = LayoutInflater.from(context).inflate(R.layout.view_live_room_input, overlay, false);
        input.setOnClickListener(this);
        overlay.addView(input);
        View top = LayoutInflater.from(context).inflate(R.layout.view_live_room_top, overlay, false);
        overlay.addView(top);
        closeButton = top.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        anchorAvatar = top.findViewById(R.id.avatar);
        anchorNameText = top.findViewById(R.id.name);
        anchorNumberText = top.findViewById(R.id.tv_id);
        followButton = top.findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);
        followButton.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        audienceText = top.findViewById(R.id.tv_online);
        votesView = top.findViewById(R.id.votes);
        votesView.setText(context.getString(R.string.l_live_votes, "0"));
        guardAvatar = top.findViewById(R.id.iv_guard_icon);
        guardNameText = top.findViewById(R.id.tv_guard_name);
        RecyclerView users = top.findViewById(R.id.user_recyclerView);
        users.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        users.setAdapter(userAdapter);
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (effectContainer == null) { // danmu cross the room in its notice container (looked up here where the room looks it up later)
            effectContainer = noticeContainer != null ? noticeContainer : (ViewGroup) findView(R.id.notice_container);
        }
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (!(context instanceof LiveActivity)) {
            return;
        }
        LiveActivity activity = (LiveActivity) context;
        int id = v.getId();
        if (v == closeButton) {
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).exitLiveRoom();
            } else {
                activity.onBackPressed();
            }
        } else if (id == R.id.btn_follow) { // the viewer follows the room's anchor
            CommonHttpUtil.setAttention(activity.getAnchorUid(), null);
        } else if (id == R.id.tv_input_box) {
            activity.sendDanmuInput("", false);
        } else if (id == R.id.btn_more || id == R.id.btn_share) { // the party room's bar has share in its place
            if (activity instanceof LiveAnchorActivity) { // the anchor's sheet is his function sheet
                ((LiveAnchorActivity) activity).showFunctionDialog();
            } else {
                activity.showMoreDialog();
            }
        } else if (id == R.id.btn_wish) {
            activity.showAnchorWishDialog(wishes);
        } else if (id == R.id.anchor_wish_rl) {
            activity.showWishGiftDialog(wishes);
        } else if (id == R.id.link_mic_icon) {
            activity.onMicButtonClick();
        } else if (id == R.id.live_new_user_rl) {
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).showNewUserGift();
            }
        } else if (id == R.id.btn_guide) {
            v.setVisibility(View.GONE);
        } else if (id == R.id.live_room_mic_switch) { // the radio room's mic: the anchor's mute, a guest's own mic
            if (activity instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) activity).toggleLinkMic();
            } else {
                LiveVoiceLinkMicManager.getInstance().toggleMicMute();
            }
        } else if (id == R.id.live_room_voice_stop) { // a radio guest leaves his seat
            activity.cancelMic();
        } else if (id == R.id.live_room_guest_add) { // a free radio seat: the anchor invites, a viewer applies
            if (activity instanceof LiveAnchorActivity) {
                ((LiveAnchorActivity) activity).showRadioStationDialog(1, 0);
            } else {
                activity.onMicButtonClick();
            }
        }
    }

    // ---- chat ----
    public void onNewChatMessage(AccostBean.LiveChatBean bean) {
        if (chatAdapter != null && bean != null) {
            chatAdapter.addMessage(bean, true);
            chatAdapter.scrollToBottom();
        }
    }

    public void onAccostChat(AccostBean.LiveChatBean bean) {
        onNewChatMessage(bean);
    }

    public void updateChatList(List<AccostBean.LiveChatBean> messages) {
        if (chatAdapter != null && messages != null) {
            chatAdapter.setMessages(new ArrayList<>(messages));
        }
    }

    public void onEnterRoom(LiveEnterRoomBean bean) {
        if (chatAdapter != null && bean != null) {
            chatAdapter.setEnterRoom(bean, true);
        }
    }

    public void setChatTopMargin(int topMargin) {
        if (chatRecycler != null && chatRecycler.getLayoutParams() != null) {
            chatRecycler.getLayoutParams().height = topMargin;
            chatRecycler.requestLayout();
        }
    }

    /** Opens the card of the user with this id. */
    public void showUserDialog(String uid) {
        if (!(context instanceof LiveActivity) || uid == null) {
            return;
        }
        LiveActivity activity = (LiveActivity) context;
        LiveUserDialogFragment dialog = new LiveUserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", activity.getAnchorUid());
        bundle.putString("toUid", uid);
        bundle.putString("roomId", activity.getRoomId());
        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "LiveUserDialogFragment");
    }

    // ---- wishes, audience, operators ----
    public void updateWish(List<AnchorWishBean> list) {
        wishes = list;
        if (wishLayout == null) {
            return;
        }
        boolean has = list != null && !list.isEmpty();
        if (has && wishBanner != null) {
            wishAdapter = new WishBannerAdapter(list, resolveRoomType());
            wishBanner.setAdapter(wishAdapter);
        }
        wishLayout.setVisibility(has && !wishHidden ? View.VISIBLE : View.GONE);
    }

    public void setRadioGuests(List<RadioStationGuestBean> guests) {
    }

    public void insertUserAndClear(List<LiveUserGiftBean> list, int count) {
        audience = list;
        setAudienceCount(count);
        if (userAdapter != null && list != null) {
            userAdapter.clearSilently();
            userAdapter.appendGifts(list);
        }
    }

    /** A user left: he goes off the audience list. */
    public void removeUser(String uid) {
        if (userAdapter != null && uid != null) {
            userAdapter.removeUser(uid);
        }
    }

    public void setAudienceCount(int count) {
        audienceCount = count;
        if (audienceText != null) {
            audienceText.setText(String.valueOf(count));
        }
    }

    public void onRoomReset(int count) {
        setAudienceCount(count);
    }

    public void showOperatorBanner(List<OperatorItem> items, boolean admin) {
        operators = items;
    }

    public void updateOperatorBanner(int profile) {
    }

    /** The multi room takes its seats here; the radio room takes its guests as setRadioGuests. */
    public void setGuestList(List<RadioStationGuestBean> guests) {
        setRadioGuests(guests);
    }

    public void updateRadioGuests(List<RadioStationGuestBean> guests) {
        setGuestList(guests);
    }

    // ---- room info and counters ----
    public void setRoomInfo(JSONObject roomInfo, LiveBean live, String roomId, String hostId) {
        this.liveBean = live;
        if (roomId != null) {
            this.roomId = roomId;
        }
        if (live != null) {
            showAnchor(live.getAvatar(), live.getUserNiceName(), hostId);
        }
        // A game room hands its game the game type and the room's number (goodnum) the game plays under.
        if (resolveRoomType() == LiveRoomType.GAME) {
            onLinkMicChanged(((LiveActivity) context).getLiveType(), this.roomId);
        }
    }

    public void setLiveIds(String anchorNumber, String anchorName) {
        this.anchorNumber = anchorNumber;
        this.anchorName = anchorName;
        showAnchor(null, anchorName, anchorNumber);
    }

    public void setUserAvatar(String avatar) {
        this.avatar = avatar;
        showAnchor(avatar, null, null);
    }

    /** The top bar's anchor: what is given (not empty) replaces what it shows. */
    private void showAnchor(String avatarUrl, String name, String number) {
        if (anchorAvatar != null && !TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadAvatar(context, avatarUrl, anchorAvatar);
        }
        if (anchorNameText != null && !TextUtils.isEmpty(name)) {
            anchorNameText.setText(name);
        }
        if (anchorNumberText != null && !TextUtils.isEmpty(number)) {
            anchorNumberText.setText(context.getString(R.string.l_live_id, number));
        }
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setLevelIcon(String location) {
        this.location = location;
    }

    public void setPullInfo(String tag) {
        this.pullInfo = tag;
    }

    public void setAvatar(String teamLeft, String teamRight) {
        this.teamLeft = teamLeft;
        this.teamRight = teamRight;
        showAnchor(teamLeft, null, null); // the anchor's own avatar (and his frame)
    }

    public void onStreamChanged(String title) {
        this.title = title;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setVotesText(String votes) {
        this.votesText = votes;
        if (votesView != null && votes != null) {
            votesView.setText(context.getString(R.string.l_live_votes, votes));
        }
    }

    public String getVotesText() {
        return votesText;
    }

    /** The viewer's follow control shows until he follows the anchor; the anchor has none. */
    public void updateFollowVisibility(int attention) {
        followState = attention;
        if (followButton != null) {
            followButton.setVisibility(!isAnchor && attention == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void updateGuardAvatar(TopGuardBean guard) {
        topGuard = guard;
        if (guardAvatar != null && guard != null) {
            ImageLoader.loadAvatar(context, guard.getAvatar(), guardAvatar);
            guardNameText.setText(context.getString(R.string.l_live_top_guard, guard.getUser_nicename()));
        }
    }

    public void updateNetworkStrength(ZegoStreamQualityLevel level) {
        networkQuality = level;
    }

    /** The chat list rides up on the keyboard while it is shown, and back down when it closes. */
    public void adjustForKeyboard(int visibleHeight, int keyboardHeight) {
        if (chatRecycler != null) {
            chatRecycler.setTranslationY(-keyboardHeight);
        }
    }

    public void setCountdown(int seconds) {
        countdownSeconds = seconds;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setLiveTimeMillis(long millis) {
        liveTimeMillis = millis;
    }

    public long getLiveTimeMillis() {
        return liveTimeMillis;
    }

    /** Counts the broadcast's time up by one second a second. */
    public void scheduleLiveTimeTick() {
        if (handler == null) {
            return;
        }
        if (liveTimeTick == null) {
            liveTimeTick = new Runnable() {
                @Override
                public void run() {
                    liveTimeMillis += TICK;
                    handler.postDelayed(this, TICK);
                }
            };
        }
        handler.removeCallbacks(liveTimeTick);
        handler.postDelayed(liveTimeTick, TICK);
    }

    public void scheduleTimeCheck(int level) {
        scheduleLiveTimeTick();
    }

    public void scheduleAnchorCheck() {
    }

    public void cancelAnchorCheck() {
    }

    public void scheduleLinkMicCheck() {
    }

    public void setRedPackVisible(boolean visible, long millis) {
        redPackVisible = visible;
        redPackMillis = millis;
    }

    public void setOverlayText(String text) {
        overlayText = text;
    }

    /** The anchor removed his announcement sticker. */
    public void clearOverlay() {
        overlayText = null;
        if (sticker != null) {
            sticker.removeFromParent();
            sticker = null;
        }
    }

    /** The guide mark (the rooms bind it as firstFrame) shows until it is tapped or hidden. */
    public void setGuideRedPointVisible(boolean visible) {
        if (firstFrame != null) {
            firstFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---- the anchor's side ----
    private int linkMicCount;
    private View randomPkView;

    /** The panel that a quick tap outside of closes (the slide layout). */
    public View getFloatPanel() {
        return slideLayout;
    }

    public void hideFloatPanel() {
        if (slideLayout != null) {
            slideLayout.setVisibility(View.GONE);
        }
    }

    /** The "matching a random PK" mark. */
    public void setRandomPkVisibility(int visibility) {
        if (randomPkView == null) {
            randomPkView = getRandomPkView();
        }
        if (randomPkView != null) {
            randomPkView.setVisibility(visibility);
        }
    }

    public void hideFunctionTip() {
        setGuideRedPointVisible(false);
    }

    public void onFunctionDialogDismiss() {
        refresh();
    }

    public int getLinkMicCount() {
        return linkMicCount;
    }

    /** A viewer asks for a radio-station seat. */
    public void showApplyTip() {
        ToastUtils.showToast(R.string.apply_mic_title);
    }

    /** A viewer asks for a seat of a multi room. */
    public void showMultiApplyTip() {
        ToastUtils.showToast(R.string.apply_mic_title);
    }

    public void setPartyMode(boolean mode) {
        partyMode = mode;
    }

    public void onPartyModeChanged(boolean mode) {
        wishHidden = mode;
    }

    public void onRadioStateChanged(boolean muted) {
        micMuted = muted;
    }

    public void onMicStateChanged(boolean muted, int volume) {
        micMuted = muted;
    }

    public void setSpeakingAnimation(boolean speaking) {
        this.speaking = speaking;
    }

    public void onLinkMicChanged(String uid, String stream) {
        linkMicCount = TextUtils.isEmpty(stream) ? Math.max(0, linkMicCount - 1) : linkMicCount + 1;
    }

    public void onRadioStationChanged() {
    }

    public void setLoadingVisible(boolean show) {
    }

    // ---- gifts and danmu show over the room; global notices and effects as the rooms want them ----
    private LiveGiftAnimPresenter giftAnimPresenter;
    private DanMuPresenter danMuPresenter;

    /** A gift sent in the room plays in the gift banners, on a layer laid over the room with the first gift. */
    public void onGiftMessage(LiveReceiveGiftBean bean, boolean show) {
        if (!show || !(contentView instanceof ViewGroup)) {
            return;
        }
        if (giftAnimPresenter == null) {
            View layer = LayoutInflater.from(context).inflate(R.layout.view_live_gift_layer, (ViewGroup) contentView, false);
            ((ViewGroup) contentView).addView(layer);
            giftAnimPresenter = new LiveGiftAnimPresenter(context, layer, layer.findViewById(R.id.video_gift), layer.findViewById(R.id.gift_combin));
        }
        giftAnimPresenter.addGift(bean);
    }

    public void onReceiveGift(LiveReceiveGiftBean bean) {
        onGiftMessage(bean, true);
    }

    public void onGlobalGift(GlobalGiftBean bean) {
    }

    public void onGlobalGame(GlobalGameBean bean) {
    }

    public void onGlobalGameNew(GlobalGameNewBean bean) {
    }

    public void onGlobalNoble(GlobalNobleBean bean) {
    }

    public void onRedPack(GlobalRedPack pack) {
    }

    public void showDanmu(LiveDanMuBean bean) {
        if (danMuPresenter == null) {
            danMuPresenter = new DanMuPresenter(context, effectContainer != null ? effectContainer : (ViewGroup) contentView);
        }
        danMuPresenter.showDanMu(bean);
    }

    public void showGuardEnter(GuardBean bean) {
    }

    public void showGuardLiveDialog(int type) {
    }

    public void showPopup(String name, String avatar) {
    }

    public void startMicPresenter() {
    }

    /**
     * The anchor's confirmed announcement sticker: its text, centre (fractions of the screen),
     * width in pixels and background. It is laid over the room and reported to the viewers.
     */
    public void onEffectUpdate(String text, float xRatio, float yRatio, float width, float height,
                               float topLeftYLeft, float topLeftXRight, int background, int centerYLeft) {
        if (sticker == null) {
            sticker = new StickerTextView(context, parentView, isAnchor);
            sticker.addToParent();
        }
        sticker.bindSticker(background, width / dp(243), 0f, yRatio, xRatio, text);
    }

    /** The anchor's sticker in a viewer's room, placed, turned and scaled as his notice says. */
    public void showSticker(String text, float top, float left, float yRatio, float xRatio, float angle, float scale, int close, int type) {
        if (sticker == null) {
            sticker = new StickerTextView(context, parentView, isAnchor);
            sticker.addToParent();
        }
        sticker.updateSticker(text, top, left, yRatio, xRatio, angle, scale, close, type);
    }

    public void playEffect(Integer num, float hostScore, float hostScore2, float guestScore, float guestScore2, String guestText) {
    }

    public void pauseEffect() {
    }

    public void stopEffect() {
    }

    public void clearLiveGifts() {
    }

    public void onPlayStarted() {
    }

    // ---- life of the view ----
    public void refresh() {
        paused = false;
        addToParent();
    }

    public void pause() {
        paused = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onRoomLeft() {
        pause();
    }

    public void resetRoom() {
        if (chatAdapter != null) {
            chatAdapter.clearMessages();
        }
        if (userAdapter != null) {
            userAdapter.clear();
        }
        votesText = null;
        audienceCount = 0;
        liveTimeMillis = 0;
    }

    /** The anchor's operator widgets go (the presenter's clearOperators); the room and its game stay. */
    public void clearRoomViews() {
        operators = null;
    }

    @Override
    public void release() {
        pause();
        if (giftAnimPresenter != null) {
            giftAnimPresenter.destroy();
            giftAnimPresenter = null;
        }
        if (danMuPresenter != null) {
            danMuPresenter.clear();
        }
        clearOverlay(); // the anchor's sticker goes with the room
        removeFromParent();
        super.release();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
