/*
 * Hosts a one-to-one chat screen. It takes the peer id from the fragment arguments or the host
 * intent, embeds the kit's ConversationFragment as a child, and adds a title bar, follow, block
 * and report actions, a gift panel and gift video playback around it. onViewCreated runs init,
 * which registers observers and, unless the peer is one of the three special AppConstants keys,
 * loads the peer's profile, newest dynamic post and block/follow state over HTTP. onResume
 * installs this fragment as the IMCenter listener for message views, clicks, the send gate and
 * word filtering, then fetches chat permission. release undoes those registrations once, from
 * onDestroy or from a pause while the activity is finishing. Flags such as messageSent,
 * historyFound and chatUpAllowed are written by network and send callbacks and read by the send
 * and upload gates.
 */
package com.jalnorex.main.activity.rc_im;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.jalnorex.common.AppConstants;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.CustomGiftBean;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.bean.ReportBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.bean.UserDetailsBean;
import com.jalnorex.common.custom.ITitleBarLayout;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.common.custom.UnreadCountTextView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.ChatActionListDialogFragment;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.dialog.ReportListDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.SensitiveWordFilter;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.activity.PinkVipActivity2;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.custom.videoview.VideoGiftView;
import com.jalnorex.live.presenter.LiveEnterPresenter;
import com.jalnorex.live.utils.ChatUtils;
import com.jalnorex.live.views.LiveGiftPanel;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.GiftReceiverActivity;
import com.jalnorex.main.dialog.GiftReceiverDialogFragment;

import io.rong.imkit.CustomUIController;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.bean.UserInfoExtraBean;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationCustomItemClickListener;
import io.rong.imkit.config.ConversationCustomMessageListener;
import io.rong.imkit.config.ConversationMessageCanSendListener;
import io.rong.imkit.config.ConversationMessageDetectListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.message.DynamicMessage;
import io.rong.imkit.message.GiftMessage;
import io.rong.imkit.message.ProfileCardMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * One instance is the target for the IMCenter hooks, the title bar actions, the action-list and
 * report dialogs, and the live-enter presenter. Because the hooks are installed through IMCenter
 * setters in onResume and set to null in release, they point at this fragment only between those
 * two calls.
 */
public class RCChatFragment extends Fragment implements ChatActionListDialogFragment.ChatActionListener, TitleBarLayout.OnActionListener,
        ReportListDialogFragment.OnReportSelectedListener, ConversationCustomMessageListener,
        ConversationCustomItemClickListener, ConversationMessageCanSendListener, ConversationMessageDetectListener,
        MessageEventListener, ConversationClickListener, LiveEnterPresenter.EnterListener {
    private View rootView;
    private ConstraintLayout rootLayout;
    /**
     * Peer user id or one of the special AppConstants keys. If it stays null, init returns early
     * and nothing is registered or loaded.
     */
    protected String targetId;
    private TitleBarLayout titleBar;
    private UnreadCountTextView unreadCountView;
    private View attentionTipView;
    protected ConversationFragment conversationFragment;
    /**
     * True when checkBlack reports isblack == 1. onBlackClick flips it after a block request
     * succeeds and reads it to choose between the direct request and the confirmation dialog.
     */
    private boolean isBlack;
    private boolean isFollowed;
    private BackClickListener backClickListener;
    private GiftPopupListener giftPopupListener;
    /**
     * Gate read by isCanSendMessage and showGiftPop. It is false until fetchChatPermission gets
     * is_chat_up 1 or 2, and once it is true fetchChatPermission stops asking the server.
     */
    private boolean chatUpAllowed;
    /**
     * Set by successful send events. Together with historyFound it decides whether the chat record
     * is uploaded.
     */
    private boolean messageSent;
    private boolean videoInitialized;
    private boolean isVideoPlaying;
    /**
     * True while a history search is in flight, so that several quick sends start only one search.
     */
    private boolean historySearching;
    private boolean historyFound;
    /**
     * Gift URLs that arrive while a video is playing. It is created only in setupConversation, so
     * it stays null for the special keys; playGiftAnimation checks for null before offering.
     */
    private ConcurrentLinkedQueue<String> pendingGiftQueue;
    /**
     * Last view the kit asked to draw a ProfileCardMessage into. It is kept so the card can be
     * drawn again when the profile JSON arrives later.
     */
    private View profileCardView;
    /**
     * Raw profile JSON from getUserHomeV2. It feeds the user-info cache, the profile card and the
     * two report paths, and it stays null until that request succeeds.
     */
    private String userDetailsJson;
    private GiftReceiverDialogFragment giftReceiverDialog;
    /**
     * Main-looper handler that refreshes the title. release sets it to null, and after that
     * userDataObserver would find no handler to post to.
     */
    private Handler uiHandler;
    private VideoGiftView giftVideoView;
    private LiveGiftPanel giftPanelView;
    /**
     * Class-id filter passed to the gift panel; setupConversation fills it with "999".
     */
    private List<String> reservedIds;
    private GiftDownloadManager.DownloadListener mediaListener;
    /**
     * Makes release run only once and stops the word-count callback from touching user state after
     * teardown.
     */
    private boolean isReleased = false;
    /**
     * Time of the last accepted title tap, used for the 1000 ms debounce in jumpToUserLiveRoom.
     */
    private long lastJumpTime = 0;
    private LiveEnterPresenter liveEnterPresenter;
    /**
     * Taken from the is_pink_vip field of the checkBlack response.
     */
    int pinkVipLevel;
    /**
     * Read from the chatNeedHiKey intent extra, and only when the arguments did not carry
     * targetId. When true, a greeting is sent on open and its success callback clears the flag.
     */
    private boolean isLiveRoomChat = false;
    /**
     * Passed to the child ConversationFragment in initView. It must be assigned before
     * onViewCreated, or the child receives null.
     */
    ConversationFragment.SoftInputModeListener softInputModeListener;
    /**
     * Non-null while the action sheet is showing. showActionList checks it to avoid stacking a
     * second sheet, and the dismiss listener clears it.
     */
    ChatActionListDialogFragment actionListDialog;
    /**
     * Set only after a successful upload. Once true, checkChatHistory and uploadChatRecordIfNeeded
     * return at once, so the record is sent at most once per fragment.
     */
    private boolean chatRecordUploaded;
    /**
     * A method reference stored in a field, so the same object is passed to both the add and the
     * remove call.
     */
    private final RongIM.UnReadMessageObserver unreadObserver = this::updateUnread;

    /**
     * Reacts to kit cache updates for the current peer by posting an empty message to uiHandler.
     * updateTitle therefore runs on the main thread whatever thread the cache calls back on.
     */
    private final RongUserInfoManager.UserDataObserver userDataObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            // TextUtils.equals tolerates a null targetId or a null user id, so updates for other
            // users are simply ignored.
            if (TextUtils.equals(targetId, info.getUserId())) {
                uiHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onGroupUpdate(Group group) {
            if (TextUtils.equals(targetId, group.getId())) {
                uiHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onGroupUserInfoUpdate(GroupUserInfo info) {
        }
    };

    /**
     * Sets the middle title. The secretary key gets a fixed string resource. Any other peer gets
     * the name cached by the kit, or the raw id when the cache has no entry; for example, id "123"
     * with nothing cached shows "123". An empty targetId leaves the title unchanged.
     */
    private void updateTitle() {
        if (!TextUtils.isEmpty(targetId)) {
            if (targetId.equals(AppConstants.secretaryMsgKey)) {
                String title = StringResources.getString(R.string.yaya_secretary);
                titleBar.setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(this.targetId);
                String title = userInfo == null ? this.targetId : userInfo.getName();
                titleBar.setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
            }
        }
    }

    /**
     * Shows the follow hint and posts its removal on the hint view itself 5000 ms later, so the
     * hint hides on its own without using uiHandler.
     */
    private void showAttentionTip() {
        if (attentionTipView != null) {
            attentionTipView.setVisibility(View.VISIBLE);
            attentionTipView.postDelayed(() -> {
                hideAttentionTip();
            }, 5000L);
        }
    }

    /**
     * Turns the fetched profile JSON into a kit UserInfo (id, nickname, avatar Uri) with an extra
     * JSON holding the frame thumb, pink-vip value and goodnum, and pushes it into the kit cache
     * so bubbles and the title can show it. Parse errors and missing fields are caught and logged.
     */
    private void refreshRemoteUserInfo() {
        if (TextUtils.isEmpty(userDetailsJson)) {
            return;
        }
        try {
            UserDetailsBean bean = JSON.parseObject(userDetailsJson, UserDetailsBean.class);
            Uri uri = Uri.parse(bean.getAvatar());
            UserInfo userInfo = new UserInfo(bean.getId(), bean.getUserNiceName(), uri);
            UserInfoExtraBean extraBean = new UserInfoExtraBean();
            // The frame is copied only when a non-empty thumb exists; otherwise the extra JSON
            // carries no headerFrame value.
            if (bean.getHeader_frame() != null && !TextUtils.isEmpty(bean.getHeader_frame().getThumb())) {
                extraBean.setHeaderFrame(bean.getHeader_frame().getThumb());
            }
            extraBean.setIsPinkVip(bean.getIs_pink_vip());
            extraBean.setGoodnum(bean.getGoodnum());
            userInfo.setExtra(JSON.toJSONString(extraBean));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } catch (Exception e) {
            DebugLog.logError("RCChatFragment", e.toString());
        }
    }

    /**
     * Does the same for the logged-in user, so the own bubbles show current avatar and badges.
     * Nothing happens when no user is stored, and there is no try/catch here.
     */
    private void refreshSelfUserInfo() {
        if (CommonAppConfig.getInstance().getUser() != null) {
            UserBean bean = CommonAppConfig.getInstance().getUser();
            Uri uri = Uri.parse(bean.getAvatar());
            UserInfo userInfo = new UserInfo(bean.getId(), bean.getUserNiceName(), uri);
            UserInfoExtraBean extraBean = new UserInfoExtraBean();
            if (bean.getHeader_frame() != null && !TextUtils.isEmpty(bean.getHeader_frame().getThumb())) {
                extraBean.setHeaderFrame(bean.getHeader_frame().getThumb());
            }
            extraBean.setGoodnum(bean.getGoodnum());
            extraBean.setIsPinkVip(bean.getIs_pink_vip());
            userInfo.setExtra(JSON.toJSONString(extraBean));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    /**
     * Uploads only when a message was sent and earlier history with the peer was found.
     * chatRecordUploaded is set only in onSuccess, so after a failed upload a later send can
     * trigger another attempt.
     */
    private void uploadChatRecordIfNeeded() {
        if (chatRecordUploaded) {
            return;
        }
        if (messageSent && historyFound) {
            CommonHttpUtil.uploadChatRecord(targetId, new JavaHttpCallback() {
                @Override
                public void onSuccess(String code, String message) {
                    chatRecordUploaded = true;
                }
            });
        }
    }

    /**
     * Idempotent teardown. Pending handler messages are dropped first so a queued title update
     * cannot run afterwards. Then the unread and user-data observers are removed, every IMCenter
     * hook is cleared, and the tagged HTTP requests are cancelled.
     */
    private void release() {
        if (isReleased) {
            return;
        }
        Handler handler = uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        isReleased = true;

        // Removes the same unreadObserver instance that init added.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        RongUserInfoManager.getInstance().removeUserDataObserver(userDataObserver);
        // The IMCenter hooks are cleared here, and onResume sets them again.
        IMCenter.getInstance().setConversationCustomMessageViewListener(null);
        IMCenter.getInstance().setConversationItemClickListener(null);
        IMCenter.getInstance().setConversationMessageCanSendListener(null);
        IMCenter.getInstance().setConversationMessageDetectListener(null);
        IMCenter.getInstance().setConversationClickListener(null);
        IMCenter.getInstance().removeMessageEventListener(this);

        // Cancellation works by request tag, so these strings must match the tags used when the
        // requests were made.
        CommonHttpUtil.cancel("setBlack");
        CommonHttpUtil.cancel("checkBlack");
        CommonHttpUtil.cancel("GetReportChat");
        CommonHttpUtil.cancel("setChatReport");
        CommonHttpUtil.cancel("getUserHome");
        CommonHttpUtil.cancel("GetNewDynamic");
        LiveHttpApi.cancelRequest("getLiveInfo");
    }


    /**
     * Runs only for chats opened with the greeting flag. clearLiveFlag runs on success; the
     * failure lambda does nothing, so the flag stays set.
     */
    private void checkPendingLiveRoom() {
        if (isLiveRoomChat) {
            ChatUtils.sendGreetingMessage(targetId, true, () -> clearLiveFlag(), () -> Unit.INSTANCE);
        }
    }

    /**
     * Builds the payload of a gift message: name, price, count, sender uid and icon. giftAnimation
     * is added only when the swf URL ends in ".mp4"; for example, "x.svga" leaves the key out.
     * onItemClick later reads that key back to replay the animation.
     */
    private JSONObject buildGiftJson(LiveGiftBean bean, String giftNum) {
        JSONObject object = new JSONObject();
        object.put("giftName", bean.getName());
        object.put("giftPrice", bean.getPrice());
        object.put("giftNum", giftNum);
        object.put("uid", CommonAppConfig.getInstance().getUserId());
        if (bean.getSwf().endsWith(".mp4")) {
            object.put("giftAnimation", bean.getSwf());
        }
        object.put("giftIcon", bean.getIcon());
        return object;
    }


    /**
     * Skipped once permission is granted. Because onResume calls it, a denied state is asked again
     * on every resume. When a numeric chatPrivateNum comes back it updates the stored user's
     * count; a value like "12a" is ignored. A null or empty info array with a non-empty msg shows
     * that msg as a toast.
     */
    private void fetchChatPermission() {
        if (chatUpAllowed) {
            return;
        }
        LiveHttpApi.getChatPermission(targetId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject object = JSON.parseObject(info[0]);
                        String count = object.getString("chatPrivateNum");
                        if (!TextUtils.isEmpty(count) && FormatUtil.isDigitsOnly(count)) {
                            int privateNum = Integer.parseInt(count);
                            if (CommonAppConfig.getInstance().getUser() != null) {
                                CommonAppConfig.getInstance().getUser().setChatPrivateNum(privateNum);
                            }
                        }
                        // is_chat_up 1 or 2 allows sending. Any other value, or a missing key,
                        // blocks it and routes the next send attempt to the VIP screen.
                        if (object.containsKey("is_chat_up") && object.getIntValue("is_chat_up") == 1) {
                            chatUpAllowed = true;
                        } else if (object.containsKey("is_chat_up") && object.getIntValue("is_chat_up") == 2) {
                            chatUpAllowed = true;
                        } else {
                            chatUpAllowed = false;
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("NearPersonAdapter:", e);
                    }
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Loads the relationship with the peer. It returns without changes when code is non-zero or
     * info is empty. It sets isFollowed, pinkVipLevel and isBlack, shows or hides the follow
     * button, starts the follow hint when not followed, and fills the small subtitle.
     */
    private void loadFriendInfo() {
        CommonHttpUtil.checkBlack(targetId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info == null || info.length <= 0) {
                    return;
                }
                if (info[0] != null) {
                    try {
                        Log.e("msg--->", info[0]);
                        JSONObject object = JSON.parseObject(info[0]);
                        int blackValue = object.getIntValue("isblack");
                        isFollowed = object.getIntValue("isattent") == 1;
                        pinkVipLevel = object.getIntValue("is_pink_vip");
                        titleBar.setVisibleFollow(isFollowed ? View.GONE : View.VISIBLE);
                        if (!isFollowed) {
                            showAttentionTip();
                        }
                        JSONObject other = object.getJSONObject("other");
                        String distance = other.getString("distance");
                        String timeword = other.getString("timeword");
                        isBlack = blackValue == 1;
                        // For ids "99" and "11456" the subtitle is hidden instead of filled,
                        // matching what initView does for them.
                        if (!"99".equals(targetId) && !"11456".equals(targetId)) {
                            // The subtitle joins distance and time when distance is known. For
                            // example, distance "3km" and timeword "online" give "3km · online". A
                            // distance of "" or "-1" gives just "online".
                            String text = !TextUtils.isEmpty(distance) && !distance.equals("-1") ? (distance + " · " + timeword) : timeword;
                            titleBar.setCenterLittleTitle(text);
                        } else {
                            titleBar.getLitterTitle().setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("ChatF.friendInfo:", e);
                    }
                }
            }
        });
    }

    /**
     * Title tap handler. It ignores the special keys and repeated taps. Inside a LiveActivity
     * whose anchor is the peer, it opens the peer's home. Otherwise it asks the server for the
     * peer's live room: if one is found it either offers a room switch (audience activity) or
     * enters through the presenter (outside live activities); if none is found it opens the peer's
     * profile.
     */
    private void jumpToUserLiveRoom() {
        if (AppConstants.officialMsgKey.equals(targetId)) {
            return;
        }
        if (AppConstants.yayaTeamMsgKey.equals(targetId)) {
            return;
        }
        if (AppConstants.secretaryMsgKey.equals(targetId)) {
            return;
        }
        // Example: taps at 0 ms and 600 ms, so the second returns; a tap at 1200 ms passes and
        // resets the timer.
        if (System.currentTimeMillis() - lastJumpTime < 1000) {
            return;
        }
        lastJumpTime = System.currentTimeMillis();

        if (getContext() instanceof LiveActivity) {
            if (((LiveActivity) getContext()).getAnchorUid().equals(targetId)) {
                RouteNavigator.openUserHomeFromLiveRoom(getContext(), targetId, true, targetId);
                return;
            }
        }

        LiveHttpApi.getLiveInfo(targetId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                    try {
                        final LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                        // Inside a LiveActivity that is not a LiveAudienceActivity, a found room
                        // leads to no action.
                        if (getContext() instanceof LiveActivity) {
                            if (getContext() instanceof LiveAudienceActivity) {
                                DialogUtils.showBoldTitleDialog(getContext(),
                                        RCChatFragment.this.getString(com.jalnorex.live.R.string.jump_live_room),
                                        RCChatFragment.this.getString(com.jalnorex.live.R.string.cancel),
                                        RCChatFragment.this.getString(com.jalnorex.live.R.string.sure),
                                        true, new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onConfirm(Dialog dialog, String msg) {
                                                ((LiveAudienceActivity) getContext()).switchToRoom(liveBean);
                                            }
                                        });
                            }
                        } else {
                            // The presenter is created lazily and reused. It reports back through
                            // onEnterLive.
                            if (liveEnterPresenter == null) {
                                liveEnterPresenter = new LiveEnterPresenter(getContext(), RCChatFragment.this);
                            }
                            liveEnterPresenter.enterRoom(liveBean);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A non-zero code or empty info means the peer has no live room, so the
                    // profile is opened instead, passing the anchor id when inside a live room.
                    if (getContext() instanceof LiveActivity) {
                        RouteNavigator.openUserHomeFromLiveRoom(getContext(), targetId, true, ((LiveActivity) getContext()).getAnchorUid());
                    } else {
                        RouteNavigator.openUserHome(getContext(), targetId);
                    }
                }
            }
        });
    }

    // 已发送消息后，查到与对方的历史消息时上报聊天记录
    private synchronized void checkChatHistory() {
        // synchronized makes the flag checks and the historySearching update atomic across
        // concurrent send events. Once the record is uploaded or nothing has been sent, it does
        // nothing. When history is already known, it goes straight to the upload. Otherwise it
        // starts one search unless one is already running.
        if (chatRecordUploaded) {
            return;
        }
        if (!messageSent) {
            return;
        }
        if (historyFound) {
            uploadChatRecordIfNeeded();
            return;
        }
        if (historySearching) {
            return;
        }
        historySearching = true;

        // Asks for at most one private-conversation message from the peer, starting at time 0. A
        // single hit is enough to prove earlier history exists.
        RongIMClient.getInstance().searchMessagesByUser(
                Conversation.ConversationType.PRIVATE,
                targetId, targetId, 1, 0L,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> data) {
                        // The in-flight flag is cleared on both success and error, so a later send
                        // can search again.
                        historySearching = false;
                        // An empty result leaves historyFound false, so the next send repeats the
                        // search.
                        if (data != null && data.size() > 0) {
                            historyFound = true;
                            uploadChatRecordIfNeeded();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode code) {
                        historySearching = false;
                    }
                });
    }

    /**
     * Shows the peer's newest dynamic post as a message inside the chat. The JSON is wrapped in a
     * DynamicMessage, marked as received and incoming, and added only to the visible list through
     * addChatItem; it is not sent. It is skipped when the child fragment is not attached.
     */
    private void fetchDynamicMessage() {
        CommonHttpUtil.getNewDynamic(targetId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        DynamicMessage content = new DynamicMessage(info[0]);
                        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
                        message.setSentStatus(Message.SentStatus.RECEIVED);
                        message.setMessageDirection(Message.MessageDirection.RECEIVE);
                        UiMessage uiMessage = new UiMessage(message);
                        if (conversationFragment != null && conversationFragment.isAdded()) {
                            conversationFragment.addChatItem(uiMessage);
                        }
                    } catch (Exception e) {
                        DebugLog.log(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Stores the profile JSON, refreshes the kit cache, and redraws the profile card if the kit
     * already handed over its view. This covers the case where the card binds before the network
     * returns; onConversationCustomMessageListener covers the opposite order.
     */
    private void fetchUserHome() {
        CommonHttpUtil.getUserHomeV2(targetId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        userDetailsJson = info[0];
                        refreshRemoteUserInfo();

                        if (profileCardView != null) {
                            CustomUIController.onDrawProFileCard(getContext(), profileCardView, userDetailsJson);
                        }
                    } catch (Exception e) {
                        DebugLog.log(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function that ChatUtils calls on greeting
     * success.
     */
    private Unit clearLiveFlag() {
        isLiveRoomChat = false;
        return Unit.INSTANCE;
    }

    /**
     * Opens the more-actions sheet with the block and follow state at the moment of opening. A
     * second tap while it is open is ignored because actionListDialog is still set. The follow
     * entry is hidden right after show.
     */
    private void showActionList(View view) {
        if (actionListDialog == null) {
            actionListDialog = new ChatActionListDialogFragment();
            actionListDialog.setUserId(targetId);
            actionListDialog.setBlacked(isBlack);
            actionListDialog.setFollowed(isFollowed);
            actionListDialog.setActionListener(this);
            actionListDialog.setDismissListener(new AbsDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    actionListDialog = null;
                }
            });
            actionListDialog.show(getChildFragmentManager(), "ChatActionListDialogFragment");
            actionListDialog.hideFollowButton();
        }
    }

    /**
     * Reads targetId from the arguments first, then from the activity intent; the live-room
     * greeting flag comes only from the intent path. With no id it returns and leaves nothing
     * registered. Otherwise the order matters: initView creates titleBar and conversationFragment,
     * which updateTitle and setupConversation use.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getString("targetId");
        }
        if (targetId == null && getActivity() != null) {
            Intent intent = getActivity().getIntent();
            targetId = intent.getStringExtra("targetId");

            Bundle extras = intent.getExtras();
            if (extras != null) {
                isLiveRoomChat = extras.getBoolean(AppConstants.chatNeedHiKey, false);
            }
        }
        if (targetId == null) {
            return;
        }
        IMCenter.getInstance().addMessageEventListener(RCChatFragment.this);
        // Registers with type NONE and the stored observer instance that release later removes.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, new Conversation.ConversationType[]{
                Conversation.ConversationType.NONE});
        refreshSelfUserInfo();
        initView();
        initMessageHandler();
        updateTitle();
        checkPendingLiveRoom();

        // The special keys get no gift setup or network loads, so pendingGiftQueue, reservedIds
        // and mediaListener stay null for them.
        if (!targetId.equals(AppConstants.officialMsgKey) && !targetId.equals(AppConstants.yayaTeamMsgKey)
                && !targetId.equals(AppConstants.secretaryMsgKey)) {
            setupConversation();
            fetchUserHome();
            fetchDynamicMessage();
            loadFriendInfo();
        }
    }

    /**
     * Creates the gift video view and hands it to the child ConversationFragment, which receives
     * this fragment's own argument Bundle. commit is asynchronous, so the child is not yet
     * attached when this method returns; fetchDynamicMessage checks isAdded for that reason.
     */
    private void initView() {
        rootLayout = rootView.findViewById(R.id.root_view);
        giftVideoView = new VideoGiftView(getContext());
        conversationFragment = new ConversationFragment(giftVideoView);
        Bundle bundle = getArguments();
        conversationFragment.setArguments(bundle);
        conversationFragment.setSoftInputModeListener(softInputModeListener);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.conversation, conversationFragment);
        transaction.commit();
        titleBar = rootView.findViewById(R.id.chat_title_bar);
        attentionTipView = rootView.findViewById(R.id.contain_attention_tip);
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        titleBar.setActionListener(this);
        titleBar.getRightIcon().setBackground(null);
        titleBar.getRightIcon().setImageResource(R.mipmap.ic_chat_more);
        unreadCountView = titleBar.getConversationUnread();
        // Back goes to the injected listener when one is set; otherwise the host activity is
        // finished.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                } else {
                    if (RCChatFragment.this.getActivity() != null) {
                        RCChatFragment.this.getActivity().finish();
                    }
                }
            }
        });
        titleBar.setOnRightClickListener(view -> showActionList(view));
        titleBar.setOnCenterClickListener(v -> handleCenterClick(v));
        // For these ids and keys the more button and the subtitle are hidden, so no follow, block
        // or report actions are offered.
        if ("99".equals(targetId) || "11456".equals(targetId) || AppConstants.officialMsgKey.equals(targetId)
                || AppConstants.yayaTeamMsgKey.equals(targetId) || AppConstants.secretaryMsgKey.equals(targetId)) {
            titleBar.getRightGroup().setVisibility(View.GONE);
            titleBar.getLitterTitle().setVisibility(View.GONE);
        }
    }

    private void handleCenterClick(View v) {
        jumpToUserLiveRoom();
    }

    /**
     * init runs here because it looks up views in rootView, which onCreateView has just set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    /**
     * Only ever called from the runnable posted by showAttentionTip, which has already checked
     * that the view is non-null.
     */
    private void hideAttentionTip() {
        attentionTipView.setVisibility(View.GONE);
    }

    /**
     * The user-data observer is added only for a non-empty id. The handler ignores the message
     * contents: every message, including the empty ones from userDataObserver, just re-runs
     * updateTitle.
     */
    private void initMessageHandler() {
        if (!TextUtils.isEmpty(targetId)) {
            RongUserInfoManager.getInstance().addUserDataObserver(userDataObserver);
        }
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                super.handleMessage(msg);
                updateTitle();
            }
        };
    }

    /**
     * Download-complete path: plays a file only when the URL ends in ".mp4" and the file exists,
     * is a regular file and is non-empty. Other types are only cached.
     */
    private void onMediaDownloaded(String url, String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile() && file.length() > 0) {
            if (url.endsWith(".mp4")) {
                if (giftVideoView != null) {
                    giftVideoView.startVideoGift(file.getParent(), file.getName());
                }
            }
        }
    }

    /**
     * Attaches the video view on the first call only. An empty URL stops after that attach. While
     * a video is playing, mp4, gif and svga URLs are pre-downloaded and every URL is queued. When
     * nothing is playing, only mp4 is handled: a task with status 3 and a usable file plays at
     * once, a task with status 3 but a missing or empty file is set to 4 and requested again, and
     * other statuses wait for onComplete from mediaListener.
     */
    private void playGiftAnimation(String url) {
        if (!videoInitialized) {
            if (giftVideoView != null) {
                giftVideoView.attachView();
            }
            videoInitialized = true;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isVideoPlaying) {
            if (url.endsWith(".mp4") || url.endsWith(".gif") || url.endsWith(".svga")) {
                GiftDownloadManager.getInstance().download(url);
            }
            if (pendingGiftQueue != null) {
                pendingGiftQueue.offer(url);
            }
        } else {
            if (url.endsWith(".mp4")) {//mp4
                GiftDownloadManager.DownloadTask task =
                        GiftDownloadManager.getInstance().downloadWithPlay(url, true);
                if (task.getStatus() == 3) {
                    File file = new File(task.getFilePath());
                    if (file.exists() && file.isFile() && file.length() > 0) {
                        if (file.getParent() != null) {
                            if (giftVideoView != null) {
                                giftVideoView.startVideoGift(file.getParent(), file.getName());
                            }
                        }
                    } else {
                        task.setStatus(4);
                        GiftDownloadManager.getInstance().downloadWithPlay(url, true);
                    }
                }
            }
        }
    }

    /**
     * Reports a masked word to the server. On success it adds one to the local chatPrivateNum,
     * which isChatPrivateMax compares with the limit, unless the fragment is already released or
     * no user is stored.
     */
    private void increaseWordsCount() {
        CommonHttpUtil.postWordsIncrease(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String message) {
                if (!isReleased) {
                    if (CommonAppConfig.getInstance().getUser() != null) {
                        CommonAppConfig.getInstance().getUser().setChatPrivateNum(CommonAppConfig.getInstance().getUser().getChatPrivateNum() + 1);
                    }
                }
            }
        });
    }

    public void setBackClickListener(BackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setGiftPopupListener(GiftPopupListener listener) {
        this.giftPopupListener = listener;
    }

    /**
     * Cancels the request tagged downloadGif, clears the download manager's car flags and releases
     * the gift video player.
     */
    public void stopGiftDownloads() {
        CommonHttpUtil.cancel("downloadGif");
        GiftDownloadManager.getInstance().clearCarFlags();
        if (giftVideoView != null) {
            giftVideoView.release();
        }
    }

    /**
     * Updates the unread badge. Counts above 99 show "99+" (150 gives "99+", 7 gives "7"), and 0
     * or less hides the badge. Nothing happens before initView has set the view.
     */
    public void updateUnread(int count) {
        if (unreadCountView != null) {
            if (count > 0) {
                unreadCountView.setVisibility(View.VISIBLE);
                if (count > 99) {
                    unreadCountView.setText(FormatUtil.concat("99+"));
                } else {
                    unreadCountView.setText(FormatUtil.concat(count + ""));
                }
            } else {
                unreadCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Presenter callback after enterRoom. A null bean is ignored; otherwise the audience activity
     * starts with an empty string and 0 for the two fixed extra arguments.
     */
    @Override
    public void onEnterLive(LiveBean liveBean, int tabId, int showId, int from) {
        if (liveBean == null) {
            return;
        }
        LiveAudienceActivity.startAudienceActivity(getContext(), liveBean, tabId, showId, "", 0, from);
    }

    /**
     * Follows the peer. Only the success path is handled: it shows a toast, sets isFollowed and
     * hides the follow button.
     */
    @Override
    public void onFollowClick() {
        CommonHttpUtil.setAttention(targetId, new ResultCallback2<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                ToastUtils.showToastFromRes(R.string.im_follow_tip_2);
                isFollowed = true;
                titleBar.setVisibleFollow(isFollowed ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Sends the chosen reason. On code 0 it posts a secretary notice naming the peer when the
     * profile is loaded, then shows the report toast whether or not the profile was loaded.
     */
    @Override
    public void onReportSelected(int pos, ReportBean reportPrivateBean) {
        CommonHttpUtil.reportChat(targetId, reportPrivateBean.getId(), reportPrivateBean.getName(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (!TextUtils.isEmpty(userDetailsJson)) {
                        // UserDetailsBean is assigned to a UserBean variable, so it is a subtype
                        // and provides goodnum and nickname.
                        UserBean userBean = JSON.parseObject(userDetailsJson, UserDetailsBean.class);
                        ChatUtils.insertSecretaryMessage(userBean.getGoodnum(), userBean.getUserNiceName(),
                                null);
                    }
                    ToastUtils.showToastFromRes(R.string.video_report_tip_4);
                }
            }
        });
    }

    /**
     * Title bar action callback, handled as a follow.
     */
    @Override
    public void onAction() {
        onFollowClick();
    }

    /**
     * Starts screen recording for a report against the peer, with "4" as the last argument. It
     * needs the loaded profile and does nothing without it.
     */
    @Override
    public void onReportClick() {
        if (!TextUtils.isEmpty(userDetailsJson)) {
            UserBean userBean = JSON.parseObject(userDetailsJson, UserDetailsBean.class);
            CommonAppConfig.getInstance()
                    .startScreenRecord(getActivity(), userBean.getId(),
                            userBean.getUserNiceName(), userBean.getGoodnum(), "4");
        }
    }

    /**
     * Blocking toggle. When the peer is currently blocked the request goes out at once; otherwise
     * the user first confirms in a dialog. Both paths call the same setBlack endpoint, store the
     * returned blacklist string, and use the returned isblack value to add the peer to or remove
     * it from the kit blacklist.
     */
    @Override
    public void onBlackClick() {
        if (isBlack) {
            CommonHttpUtil.setBlack(targetId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            JSONObject object = JSON.parseObject(info[0]);
                            String originalBlackStr = object.getString("blacklist");
                            CommonAppConfig.getInstance().setBlockedIds(originalBlackStr);
                            int blackStatus = object.getIntValue("isblack");
                            if (blackStatus == 1) {
                                ChatUtils.addToBlacklist2(targetId, () -> {
                                    if (isBlack) {
                                        ToastUtils.showToastFromRes(R.string.black_1);
                                    } else {
                                        ToastUtils.showToastFromRes(R.string.black_ing_1);
                                    }

                                    return Unit.INSTANCE;
                                }, () -> Unit.INSTANCE);
                            } else {
                                ChatUtils.removeFromBlacklist2(targetId, () -> {
                                    ToastUtils.showToastFromRes(R.string.black_ing_1);
                                    return Unit.INSTANCE;
                                }, () -> Unit.INSTANCE);
                            }
                            isBlack = false;
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("ChatF:", e);
                        }
                    }
                }
            });
        } else {
            // The confirm dialog's delete callback carries the block request, so cancelling the
            // dialog sends nothing.
            String content = getString(R.string.im_add_black_tip);
            String confirm = getString(R.string.add_black);
            HistoryDeleteDialogFragment dialogFragment = new HistoryDeleteDialogFragment(content, confirm);
            dialogFragment.setDeleteListener(new HistoryDeleteDialogFragment.DeleteListener() {
                @Override
                public void delete() {
                    CommonHttpUtil.setBlack(targetId, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                                try {
                                    JSONObject object = JSON.parseObject(info[0]);
                                    String originalBlackStr = object.getString("blacklist");
                                    CommonAppConfig.getInstance().setBlockedIds(originalBlackStr);
                                    int blackStatus = object.getIntValue("isblack");
                                    if (blackStatus == 1) {
                                        ChatUtils.addToBlacklist2(targetId, () -> {
                                            if (isBlack) {
                                                ToastUtils.showToastFromRes(R.string.black_1);
                                            } else {
                                                ToastUtils.showToastFromRes(R.string.black_ing_1);
                                            }

                                            return Unit.INSTANCE;
                                        }, () -> Unit.INSTANCE);
                                    } else {
                                        ChatUtils.removeFromBlacklist2(targetId, () -> {
                                            ToastUtils.showToastFromRes(R.string.black_ing_1);
                                            return Unit.INSTANCE;
                                        }, () -> Unit.INSTANCE);
                                    }
                                    isBlack = true;
                                } catch (JSONException e) {
                                    JsonLogger.logJsonError("ChatF:", e);
                                }
                            }
                        }
                    });
                }
            });
            dialogFragment.show(getChildFragmentManager(), "HistoryDeleteDialogFragment");
        }
    }

    /**
     * Word filter hook for outgoing text: the returned string is what gets sent. The count goes up
     * only when filtering changed the text and the result contains '*'. For example, a masked word
     * produces asterisks and one call to increaseWordsCount, while text that already held '*' but
     * was unchanged does not.
     */
    @Override
    public String detectMessage(String content) {
        String result = SensitiveWordFilter.getInstance().filter(content);
        if (!content.equals(result) && result.contains("*")) {
            increaseWordsCount();
        }
        return result;
    }

    /**
     * Send gate. When chat is not allowed it opens the VIP screen and refuses the send;
     * showGiftPop uses the same check before opening the gift panel.
     */
    @Override
    public boolean isCanSendMessage() {
        if (!chatUpAllowed) {
            PinkVipActivity2.Companion.start(getContext());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the sent count with the limit; for example, 20 sent with a limit of 20 counts as
     * reached. It then shows a toast and finishes the host activity. With no stored user it
     * returns false.
     */
    @Override
    public boolean isChatPrivateMax() {
        UserBean userBean = CommonAppConfig.getInstance().getUser();
        boolean isMax = false;
        if (userBean != null) {
            isMax = CommonAppConfig.getInstance().getUser().getChatPrivateNum() >= CommonAppConfig.getInstance().getUser().getChatPrivateUpLimit();
            if (isMax) {
                ToastUtils.showToast(StringResources.getString(R.string.chat_send_message_title));
                getActivity().finish();
            }
        }

        return isMax;
    }

    /**
     * Hides the gift panel if it exists and always tells the popup listener the panel is closed.
     */
    public void dismissGiftPanel() {
        if (giftPanelView != null) {
            giftPanelView.hide();
        }
        if (giftPopupListener != null) {
            giftPopupListener.onGiftPopupToggled(false);
        }
    }

    /**
     * For SYSTEM conversations it returns true so the kit treats the event as handled and skips
     * its default action. For other types it returns false so the kit proceeds. The next three
     * click hooks follow the same rule.
     */
    @Override
    public boolean onReadReceiptStateClick(Context context, Message message) {
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(android.content.Context context, View view, Message message) {
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String content, Message message) {
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageClick(android.content.Context context, android.view.View view, Message message) {
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            return true;
        }
        return false;
    }

    /**
     * Tapping a gift bubble replays its animation. The content is the JSON built by buildGiftJson,
     * parsed with Gson into CustomGiftBean. A missing giftAnimation yields an empty or null URL,
     * and playGiftAnimation then only attaches the view.
     */
    @Override
    public <T extends MessageContent> void onItemClick(View view, T t) {
        if (t instanceof GiftMessage) {
            try {
                String content = ((GiftMessage) t).getContent();
                CustomGiftBean bean = new Gson().fromJson(content, CustomGiftBean.class);
                playGiftAnimation(bean.getGiftAnimation());
            } catch (Exception e) {
                DebugLog.logError("MessageContent onItemClick", e.toString());
            }
        }
    }

    /**
     * Long press on an avatar is consumed only for SYSTEM conversations.
     */
    @Override
    public boolean onUserPortraitLongClick(android.content.Context context, io.rong.imlib.model.Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, java.lang.String targetId) {
        if (conversationType == Conversation.ConversationType.SYSTEM) {
            return true;
        }
        return false;
    }

    /**
     * Opens the tapped user's home (with the anchor id when inside a live room) and returns true
     * so the kit's default portrait action does not run; SYSTEM conversations are consumed without
     * navigating.
     */
    @Override
    public boolean onUserPortraitClick(android.content.Context context, io.rong.imlib.model.Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, java.lang.String targetId) {
        if (conversationType == Conversation.ConversationType.SYSTEM) {
            return true;
        }
        if (getContext() instanceof LiveActivity) {
            RouteNavigator.openUserHomeFromLiveRoom(getContext(), userInfo.getUserId(), true, ((LiveActivity) getContext()).getAnchorUid());
        } else {
            RouteNavigator.openUserHome(getContext(), userInfo.getUserId());
        }
        return true;
    }

    /**
     * Binds the gift player to this fragment's lifecycle. startAction and endAction set
     * isVideoPlaying, which decides whether playGiftAnimation plays at once or queues.
     */
    public void setupGiftVideoView() {
        if (giftVideoView != null) {
            giftVideoView.initPlayerController(requireContext(), this, new IPlayerAction() {
                @Override
                public void startAction() {
                    DebugLog.logError("RCChatFragment", "startAction");
                    isVideoPlaying = true;
                }

                @Override
                public void endAction() {
                    DebugLog.logError("RCChatFragment", "endAction");
                    isVideoPlaying = false;
                }

                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight, @NotNull ScaleType scaleType) {

                }
            }, new IMonitor() {
                @Override
                public void monitor(boolean result, @NotNull String playType, int what, int extra, @NotNull String errorInfo) {

                }
            });
        }
    }

    /**
     * The kit hands over the view of a custom message. For a profile card the view is kept, and it
     * is drawn now if the profile JSON has already arrived; otherwise fetchUserHome draws it
     * later.
     */
    @Override
    public <T extends MessageContent> void onConversationCustomMessageListener(Context context, View view, T t) {
        if (t instanceof ProfileCardMessage) {
            profileCardView = view;
            if (!TextUtils.isEmpty(userDetailsJson)) {
                CustomUIController.onDrawProFileCard(getContext(), profileCardView, userDetailsJson);
            }
        }
    }

    /**
     * Inflates without attaching; the view is stored for init to look up its children.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rc_conversation_fragment_chat, container, false);
        return rootView;
    }

    /**
     * Final teardown; it does nothing if onPause already released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * View-level cleanup: stops downloads and removes the download listener, then frees the gift
     * panel and the video player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
        if (giftPanelView != null) {
            giftPanelView.releasePanel();
        }
        if (giftVideoView != null) {
            giftVideoView.release();
        }
        DebugLog.log("chat--> ChatActivity destroy");
    }

    /**
     * Releases early when the activity is finishing, so the hooks and observers are removed before
     * the next screen resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            if (getActivity().isFinishing()) {
                release();
            }
        }
    }

    /**
     * The IMCenter hooks are installed on every resume, so after returning to this screen they
     * point at this fragment again. Permission is not fetched for a null id or a special key.
     */
    @Override
    public void onResume() {
        super.onResume();

        IMCenter.getInstance().setConversationCustomMessageViewListener(this);
        IMCenter.getInstance().setConversationItemClickListener(this);
        IMCenter.getInstance().setConversationMessageCanSendListener(this);
        IMCenter.getInstance().setConversationMessageDetectListener(this);
        IMCenter.getInstance().setConversationClickListener(this);

        if (targetId != null && !targetId.equals(AppConstants.officialMsgKey) && !targetId.equals(AppConstants.yayaTeamMsgKey)
                && !targetId.equals(AppConstants.secretaryMsgKey)) {
            fetchChatPermission();
        }

    }

    /**
     * Told whether the gift panel was just shown or hidden.
     */
    public interface GiftPopupListener {
        void onGiftPopupToggled(boolean visible);
    }

    /**
     * When set, it replaces the default finish on the back arrow.
     */
    public interface BackClickListener {
        void onBackClick();
    }


    /**
     * Only for ordinary peers. It wires the child's gift and gift-receiver actions, resets the
     * playback flags, creates the queue and the "999" class filter, registers mediaListener with
     * the shared download manager, and finally binds the video player.
     */
    private void setupConversation() {
        conversationFragment.setActionListener(new ConversationFragment.ActionListener() {
            // Plays mp4 gifts locally right away, then sends a GiftMessage carrying the
            // buildGiftJson payload into the private conversation.
            private void sendCustomGiftMessage(LiveGiftBean bean, String giftNum) {
                if (bean.getSwf().endsWith(".mp4")) {
                    playGiftAnimation(bean.getSwf());
                }
                JSONObject json = buildGiftJson(bean, giftNum);
                GiftMessage message = new GiftMessage(json.toString());
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message, "", "",
                        null);
            }

            @Override
            public void showGiftPop(boolean show) {
                if (getActivity() == null) {
                    return;
                }
                if (show) {
                    if (!isCanSendMessage()) {
                        return;
                    }
                    if (giftPanelView == null) {
                        giftPanelView = new LiveGiftPanel(requireContext(), rootLayout);
                        giftPanelView.initPanel();
                        giftPanelView.setupPages();
                        giftPanelView.setClassIdFilter(reservedIds);
                        giftPanelView.setSource(1);
                        giftPanelView.loadGiftList(true);
                        giftPanelView.setLiveInfo(targetId, "", "", LiveRoomType.NORMAL);
                        giftPanelView.setGiftListener((bean, giftNum) -> {
                            sendCustomGiftMessage(bean, giftNum);
                        });

                    }
                    giftPanelView.show();
                    giftPanelView.loadExp();
                    giftPanelView.hideLuckyTip();
                } else {
                    if (giftPanelView != null) {
                        giftPanelView.hide();
                    }
                }
                if (giftPopupListener != null) {
                    giftPopupListener.onGiftPopupToggled(show);
                }


            }

            @Override
            public void GiftReceiver() {
                String nickname = titleBar.getMiddleTitle().getText().toString();
                if (getContext() instanceof LiveActivity) {
                    if (giftReceiverDialog == null) {
                        giftReceiverDialog = new GiftReceiverDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname", nickname);
                        bundle.putString("toUid", targetId);
                        giftReceiverDialog.setArguments(bundle);
                        giftReceiverDialog.setDismissListener(() -> {
                            clearGiftReceiverDialog();
                        });
                        giftReceiverDialog.show(getChildFragmentManager(),
                                "giftReceiverDialogFragment");
                    }
                } else {
                    GiftReceiverActivity.launch(requireContext(), nickname, targetId);
                }
            }

            private void clearGiftReceiverDialog() {
                giftReceiverDialog = null;
            }
        });
        // Resets the playback flags, so the first playGiftAnimation call attaches the video view.
        isVideoPlaying = false;
        videoInitialized = false;
        pendingGiftQueue = new ConcurrentLinkedQueue<>();
        reservedIds = new ArrayList<>();
        reservedIds.add("999");
        mediaListener = new GiftDownloadManager.DownloadListener() {
            @Override
            public void onProgress(String url, int progress) {

            }

            @Override
            public void onComplete(String url, String filePath) {
                // The completion path plays finished mp4 downloads, including those requested
                // again after a status 3 file was unusable.
                onMediaDownloaded(url, filePath);
                DebugLog.logError("RCChatFragment", "onSuccess ");
            }

            @Override
            public void onFailure(String url, String msg) {
                DebugLog.logError("RCChatFragment", "onFail");
            }
        };
        // The listener is registered with the shared manager and removed in releaseResources, so
        // completion callbacks stop once the view is destroyed.
        GiftDownloadManager.getInstance().addFileCallback(mediaListener);
        setupGiftVideoView();
    }

    @Override
    public void onClearMessages(ClearEvent clearEvent) {

    }

    @Override
    public void onDeleteMessage(DeleteEvent deleteEvent) {

    }

    @Override
    public void onInsertMessage(InsertEvent insertEvent) {

    }

    /**
     * Only an event code of 1 counts as a send; it then checks whether earlier history makes the
     * chat record worth uploading.
     */
    @Override
    public void onSendMediaMessage(SendMediaEvent sendMediaEvent) {
        if (sendMediaEvent.getEvent() == 1) {
            messageSent = true;
            checkChatHistory();
        }
    }

    @Override
    public void onSendMessage(SendEvent sendEvent) {
        // Same rule for text and other non-media sends.
        if (sendEvent.getEvent() == 1) {
            messageSent = true;
            checkChatHistory();
        }
    }

    @Override
    public void onRecallEvent(RecallEvent recallEvent) {

    }

    @Override
    public void onDownloadMessage(DownloadEvent downloadEvent) {

    }

    @Override
    public void onRefreshEvent(RefreshEvent refreshEvent) {

    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Removes the same mediaListener object that setupConversation registered; for the special
        // keys it was never created and stays null.
        stopGiftDownloads();
        LiveHttpApi.cancelRequest("sendGift");// 取消礼物相关请求
        GiftDownloadManager.getInstance().removeFileCallback(mediaListener);
    }
}
