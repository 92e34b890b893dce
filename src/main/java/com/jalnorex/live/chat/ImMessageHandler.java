/*
 * Turns raw IM strings for a live room into calls on listener interfaces. handleMessage receives a
 * Message whose what is 1 and whose obj is the JSON text, and passes it to dispatchMessage.
 * dispatchMessage parses it into an ImReceiveBean, switches on the method and then the action, and
 * builds chat beans or parsed beans for the matching LiveRoomListener, RoomUserListener or
 * StreamListener call. The setters supply shared state (room id, PK id, live uid) that the
 * branches read to filter messages and to tag them as own-room or opponent-room. showSentMessage
 * applies the same chat-bean mapping to a message this client sent, so it shows up in the chat
 * list.
 */
package com.jalnorex.live.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.GuardBean;
import com.jalnorex.common.bean.PkInfoBean;
import com.jalnorex.common.bean.TopGuardBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.event.UserRankInfo;
import com.jalnorex.common.utils.Base64Util;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.LogFileUtil;
import com.jalnorex.common.utils.StackTraceUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.Im.bean.ImReceiveBean;
import com.jalnorex.live.Im.bean.ImSendBean;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.AnchorStatusBean;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.bean.GlobalGameBean;
import com.jalnorex.live.bean.GlobalGiftBean;
import com.jalnorex.live.bean.GlobalNobleBean;
import com.jalnorex.live.bean.GlobalRedPack;
import com.jalnorex.live.bean.GlobalRoomInfo;
import com.jalnorex.live.bean.HotGiftBean;
import com.jalnorex.live.bean.LiveDanMuBean;
import com.jalnorex.live.bean.LiveEnterRoomBean;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.bean.LuckyGiftBean;
import com.jalnorex.live.bean.PokeInfo;
import com.jalnorex.live.bean.RadioStationGuestBean;
import com.jalnorex.live.bean.RedBean;
import com.jalnorex.live.bean.game.GlobalGameNewBean;
import com.jalnorex.live.utils.LuckyGiftConverter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls Handler's no-argument constructor implicitly, so the instance binds to the Looper of the
 * thread that creates it, and every listener callback below runs on that thread.
 */
public class ImMessageHandler extends Handler {

    /**
     * Target of most room events. While it is null, handleMessage returns before any parsing, so
     * nothing is dispatched at all.
     */
    private LiveRoomListener listener;
    /**
     * Optional receiver for mic and PK requests aimed at the anchor. When it is null, the branches
     * guarded by it fail their test, and control moves on to the later else-if tests, which do not
     * match those actions.
     */
    private RoomUserListener micCallback;
    /**
     * Optional receiver for the "draw" stream-config message and for mic invitations addressed to
     * the current user. It stays null when the constructor is given null.
     */
    private StreamListener inviteCallback;

    /**
     * Read only when building log lines in handleMessage and dispatchMessage.
     */
    private String liveUid;
    /**
     * The current room. It is compared with pkroom, pkgoodnum, roomId and anchor-status room ids
     * to decide whether a message belongs to this room or to the PK opponent.
     */
    private String roomId;
    /**
     * Only checked for emptiness. A non-empty value means a PK is running, and the chat branches
     * then set a PK message type.
     */
    private String pkId;

    /**
     * Each field ends up holding the object passed in. The two optional callbacks stay null when
     * null is passed, and the branches above test for that.
     */
    public ImMessageHandler(LiveRoomListener listener, StreamListener inviteCallback, RoomUserListener micCallback) {
        WeakReference<LiveRoomListener> wrListener = new WeakReference<>(listener);
        this.listener = wrListener.get();
        if (micCallback != null) {
            WeakReference<RoomUserListener> wrCallback = new WeakReference<>(micCallback);
            this.micCallback = wrCallback.get();
        }
        if (inviteCallback != null) {
            WeakReference<StreamListener> wrInvite = new WeakReference<>(inviteCallback);
            this.inviteCallback = wrInvite.get();
        }
    }

    /**
     * Takes a String, not a Message, so it overloads rather than overrides
     * Handler.dispatchMessage(Message). It is reached only through handleMessage with what == 1.
     */
    private void dispatchMessage(String message) {
        // Writes a fixed-format trace line to the log file before parsing. The message type is
        // hard-coded as "1" because this method only serves that case.
        StringBuilder builder = new StringBuilder();
        builder.append("群聊直播间处理消息:");
        builder.append("{");
        builder.append("mLiveUid:").append(liveUid);
        builder.append(",消息类型：").append("1");
        builder.append("}");
        LogFileUtil.getInstance().log(builder.toString());

        /*IM  消息统一处理*/
        try {

            // The envelope carries a method (the category), an action (the event) and a data
            // object. Every branch reads its fields from data or from bean.getData(), which return
            // the same object.
            ImReceiveBean bean = JSON.parseObject(message, ImReceiveBean.class);
            JSONObject data = bean.getData();
            // A "stopplay" message returns before the debug log and the switch, so it produces no
            // callback at all.
            if ("stopplay".equals(bean.getMethod())) {
                return;
            }
            // Logs the method and action of every message that gets past the stopplay check, which
            // helps trace which branch ran.
            DebugLog.logError("global", "消息Method:" + bean.getMethod() + ",消息Action:" + bean.getAction());
            // Switching on a null String throws NullPointerException. A message without a method
            // therefore ends in the outer catch, which logs it and does nothing else.
            switch (bean.getMethod()) {
                case "system":
                    // Only the "forbidden" action is handled under "system". Any other system
                    // action falls through to the break with no callback.
                    if ("forbidden".equals(bean.getAction())) {
                        if (listener != null) {
                            listener.onForbidden();
                        }
                    }
                    break;
                case "live":
                    // Passes the raw notice text straight through. A missing "data" key yields a
                    // null notice rather than an exception.
                    if ("notice".equals(bean.getAction())) {
                        String notice = data.getString("data");
                        if (listener != null) {
                            listener.onRoomNotice(notice);
                        }
                    } else if ("black".equals(bean.getAction())) {
                        // A blacklist message reaches onKickedFromRoom only when touid equals the
                        // logged-in user's id, so other viewers ignore it. The "kick" branch below
                        // follows the same rule.
                        String toUid = data.getString("touid");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(toUid)) {
                            listener.onKickedFromRoom(toUid);
                        }
                    } else if ("shutUp".equals(bean.getAction())) {
                        // Unlike kick and black, this is delivered for any target user, so the
                        // listener must check whether the muted uid is its own. getInteger is
                        // unboxed into int, so a missing endtime throws and the outer catch drops
                        // the message.
                        String shutUser = data.getString("touid");
                        int endtime = data.getInteger("endtime");
                        listener.onShutUp(shutUser, endtime);
                    } else if ("close".equals(bean.getAction())) {
                        // Tells the listener the live stream ended. The data payload is not read.
                        listener.onLiveClosed();
                    } else if ("kick".equals(bean.getAction())) {
                        // Same current-user filter as "black", and it triggers the same
                        // onKickedFromRoom callback.
                        String toUserId = data.getString("touid");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(toUserId)) {
                            listener.onKickedFromRoom(toUserId);
                        }
                    } else if ("draw".equals(bean.getAction()) && inviteCallback != null) {
                        // This inner try keeps a bad draw payload from reaching the outer catch.
                        // Only this branch is protected this way.
                        try {
                            String encodedData = data.getString("data");
                            // The payload is Base64-encoded JSON inside the "data" field. Decoding
                            // happens before parsing, so a malformed Base64 string is also caught
                            // by the inner catch.
                            String drawJson = new String(Base64Util.decode(encodedData));
                            DebugLog.logError("ImHandler", "收到转盘IM消息 ：" + drawJson);

                            JSONObject jsonObject = JSON.parseObject(drawJson);

                            // Every number arrives as a string. A missing or non-numeric value
                            // makes Integer.valueOf throw, and the inner catch logs and drops the
                            // message.
                            int type = Integer.valueOf(jsonObject.getString("type"));
                            // The field names do not match their meaning here: "title" carries the
                            // stream, "content" the PK room, and the next three lines read
                            // "close", "start" and "arc4random" as the countdown, speed and
                            // minimum delay.
                            String stream = jsonObject.getString("title");
                            String pkRoom = jsonObject.getString("content");

                            int countDown = Integer.valueOf(jsonObject.getString("close"));
                            int speed = Integer.valueOf(jsonObject.getString("start"));
                            int minDelayTime = Integer.valueOf(jsonObject.getString("arc4random"));
                            // The final false argument is fixed for IM-sourced config changes.
                            inviteCallback.onStreamConfigChanged(type, stream, pkRoom, countDown, speed, minDelayTime, false);
                        } catch (Exception e) {
                            DebugLog.logError("ImHandler", e.toString());
                            DebugLog.logError("ImHandler", StackTraceUtils.getStackTraceString(e));
                        }
                    } else if ("setAdmin".equals(bean.getAction())) {
                        // Delivered only to the user whose id equals touid. isadmin goes through
                        // Integer.parseInt, so a null or non-numeric value throws and the outer
                        // catch drops the message.
                        String toUid = data.getString("touid");
                        String isadmin = data.getString("isadmin");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(toUid)) {
                            listener.onAdminChanged(toUid, Integer.parseInt(isadmin));
                        }
                    } else if ("unShutUp".equals(bean.getAction())) {
                        // No current-user filter here, unlike setAdmin, so every client learns
                        // which uid was unmuted.
                        String toUid = data.getString("touid");
                        listener.onUnShutUp(toUid);
                    }
                    break;
                case "msg":
                    if ("join".equals(bean.getAction())) {
                        // Builds a system-style chat line announcing that a user entered. userInfo
                        // is parsed both as a UserBean and as raw JSON, for the optional
                        // familyInfo and noble blocks.
                        JSONObject userInfo = data.getJSONObject("userInfo");

                        UserBean vsUserBean = JSON.parseObject(userInfo.toJSONString(), UserBean.class);
                        AccostBean.LiveChatBean chatBean = new AccostBean.LiveChatBean();
                        // Type 3 marks an enter-room line. The chat branch below uses 4 for heart
                        // messages and 6 for plain messages.
                        chatBean.setType(3);
                        chatBean.setId(vsUserBean.getId());
                        // Only the first worn medal is shown. An empty list leaves the medal
                        // unset.
                        if (!vsUserBean.getWear_medal().isEmpty()) {
                            chatBean.setMedal(vsUserBean.getWear_medal().get(0).getImg());
                        }

                        chatBean.setUserNiceName(vsUserBean.getUserNiceName());
                        chatBean.setLevel(vsUserBean.getLevel());
                        // A missing header frame becomes an empty string rather than null, so the
                        // chat row gets a non-null frame value.
                        chatBean.setHeader_frame(vsUserBean.getHeader_frame() == null ? "" : vsUserBean.getHeader_frame().getThumb());
                        chatBean.setAvatar(vsUserBean.getAvatar());
                        String content = StringResources.getString(R.string.live_enter_room);
                        chatBean.setContent(content);
                        chatBean.setGuardLevel(vsUserBean.getGuardLevel());
                        chatBean.setGuardType(vsUserBean.getGuardType());
                        chatBean.setUsertype(vsUserBean.getUsertype());
                        chatBean.setNewUser(vsUserBean.getNew_user());

                        // While a PK is running, 2 means the sender belongs to this room and 1
                        // means the opponent room. For example, with roomId "100", a pkgoodnum of
                        // "100" gives 2 and "200" gives 1.
                        if (!TextUtils.isEmpty(pkId)) {
                            if (data.containsKey("pkgoodnum") && !TextUtils.isEmpty(data.getString("pkgoodnum"))) {
                                chatBean.setPkMsgType(data.getString("pkgoodnum").equals(roomId) ? 2 : 1);
                            }
                        }

                        // Checked after pkgoodnum, so when both keys are present and non-empty,
                        // pkroom decides the final PK message type.
                        if (!TextUtils.isEmpty(pkId)) {
                            if (data.containsKey("pkroom") && !TextUtils.isEmpty(data.getString("pkroom"))) {
                                chatBean.setPkMsgType(data.getString("pkroom").equals(roomId) ? 2 : 1);
                            }
                        }

                        // family_level is accepted only when it is non-empty and all digits. This
                        // keeps Integer.parseInt from seeing text such as "3a".
                        if (userInfo.containsKey("familyInfo")) {
                            JSONObject familyInfo = userInfo.getJSONObject("familyInfo");
                            if (familyInfo.containsKey("family_level")) {
                                String family_level = familyInfo.getString("family_level");
                                if (!TextUtils.isEmpty(family_level) && FormatUtil.isDigitsOnly(family_level)) {
                                    if (CommonAppConfig.getInstance().getUser() != null && CommonAppConfig.getInstance().getUser().getFamily() != null) {
                                        // When the joining user is the logged-in user, the cached
                                        // profile's family level is updated to match the server
                                        // value before the chat line is built.
                                        if (CommonAppConfig.getInstance().getUserId().equals(vsUserBean.getId())) {
                                            CommonAppConfig.getInstance().getUser().getFamily().setFamily_level(Integer.parseInt(family_level));
                                        }
                                    }
                                    // Set on the chat bean for any joining user, whether or not it
                                    // is the current user.
                                    chatBean.setFamily_level(Integer.parseInt(family_level));
                                }
                            }
                            if (familyInfo.containsKey("family_name")) {
                                chatBean.setFamily_name(familyInfo.getString("family_name"));

                            }
                        }

                        // Same digits-only guard as family_level, so a malformed noble level is
                        // skipped instead of throwing.
                        if (userInfo.containsKey("noble")) {
                            JSONObject noble = userInfo.getJSONObject("noble");
                            if (noble.containsKey("noble_level")) {
                                String noble_level = noble.getString("noble_level");
                                if (!TextUtils.isEmpty(noble_level) && FormatUtil.isDigitsOnly(noble_level)) {
                                    chatBean.setNobelLevel(Integer.parseInt(noble_level));
                                }
                            }
                        }
                        if (userInfo.containsKey("is_pink_vip")) {
                            chatBean.setIs_pink_vip(userInfo.getString("is_pink_vip"));
                        }
                        // Pairs the full user bean with the prepared chat line, so the listener
                        // can both animate the entrance and append the message.
                        LiveEnterRoomBean bean1 = new LiveEnterRoomBean(vsUserBean, chatBean);
                        listener.onEnterRoomReceived(bean1);
                    } else if ("exit".equals(bean.getAction())) {
                        // Only the departing user's profile is passed on. A missing userInfo
                        // throws and the outer catch drops the message.
                        UserBean exitUser = JSON.parseObject(data.getJSONObject("userInfo").toJSONString(), UserBean.class);
                        listener.onUserExited(exitUser);
                    } else if ("chat".equals(bean.getAction())) {
                        // Builds a chat bean from flat keys on data, unlike "join", which reads a
                        // nested userInfo object. Messages from blocked senders are filtered out
                        // at the end.
                        AccostBean.LiveChatBean chatBean = new AccostBean.LiveChatBean();
                        if (data.containsKey("avatar")) {
                            chatBean.setAvatar(data.getString("avatar"));
                        }
                        chatBean.setId(data.getString("uid"));
                        chatBean.setUserNiceName(data.getString("uname"));
                        chatBean.setLevel(data.getIntValue("level"));
                        chatBean.setAnchor(data.getIntValue("isAnchor") == 1);
                        // usertype 40 is what marks a manager. Any other value, or a missing key
                        // (read as 0), yields false.
                        chatBean.setManager(data.getIntValue("usertype") == 40);
                        chatBean.setContent(data.getString("ct"));
                        // A type of 0, including a missing key read as 0, is shown as type 6. Any
                        // other value is used as sent.
                        if (data.getIntValue("type") == 0) {
                            chatBean.setType(6);
                        } else {
                            chatBean.setType(data.getInteger("type"));
                        }
                        // A positive heart count overrides the type chosen above. For example,
                        // type 0 with heart 3 ends as 4, not 6.
                        int heart = data.getIntValue("heart");
                        chatBean.setHeart(heart);
                        if (heart > 0) {
                            chatBean.setType(4);
                        }
                        chatBean.setLiangName(data.getString("liangname"));

                        if (data.containsKey("gifticon")) {
                            chatBean.setGiftIcon(data.getString("gifticon"));
                        }
                        if (data.containsKey("giftname")) {
                            chatBean.setGiftName(data.getString("giftname"));
                        }

                        // Guarded by a digits-only check, so a non-numeric guard_level leaves the
                        // bean's default in place instead of throwing.
                        if (data.containsKey("guard_level") && !TextUtils.isEmpty(data.getString("guard_level")) && FormatUtil.isDigitsOnly(data.getString("guard_level"))) {
                            chatBean.setGuardLevel(data.getInteger("guard_level"));
                        }

                        // Vote totals are forwarded before the block check, so they update even
                        // when the sender is blocked.
                        if (data.containsKey("votes")) {
                            listener.onVotesUpdated(data.getString("votes"));
                        }

                        if (data.containsKey("medal")) {
                            chatBean.setMedal(data.getString("medal"));
                        }

                        // Unlike "join", a missing or empty pkroom during a PK defaults to 1, the
                        // opponent room, instead of leaving the type unset.
                        if (!TextUtils.isEmpty(pkId)) {
                            if (data.containsKey("pkroom") && !TextUtils.isEmpty(data.getString("pkroom"))) {
                                chatBean.setPkMsgType(data.getString("pkroom").equals(roomId) ? 2 : 1);
                            } else {
                                chatBean.setPkMsgType(1);
                            }
                        }
                        if (data.containsKey("family_level")) {
                            chatBean.setFamily_level(data.getIntValue("family_level"));
                        }
                        if (data.containsKey("family_name")) {
                            chatBean.setFamily_name(data.getString("family_name"));
                        }
                        if (data.containsKey("newUser")) {
                            chatBean.setNewUser(data.getString("newUser"));
                        }
                        if (data.containsKey("nobleLevel")) {
                            String noble_level = data.getString("nobleLevel");
                            if (!TextUtils.isEmpty(noble_level) && FormatUtil.isDigitsOnly(noble_level)) {
                                chatBean.setNobelLevel(Integer.parseInt(noble_level));
                            }
                        }
                        if (data.containsKey("avatarFrame")) {
                            chatBean.setHeader_frame(data.getString("avatarFrame"));
                        }
                        if (data.containsKey("is_pink_vip")) {
                            chatBean.setIs_pink_vip(data.getString("is_pink_vip"));
                        }
                        if (data.containsKey("touname")) {
                            chatBean.setToUserName(data.getString("touname"));
                        }
                        // The bean is fully built, but it is not delivered when the sender id is
                        // on the block list.
                        if (!CommonAppConfig.getInstance().isBlockedId(chatBean.getId())) {
                            listener.onAccostChat(chatBean);
                        }

                    }
                    /*弹幕消息*/
                    else if ("barrage".equals(bean.getAction())) {
                        // The whole data object maps directly onto the danmaku bean.
                        LiveDanMuBean bean2 = JSON.parseObject(bean.getData().toJSONString(), LiveDanMuBean.class);
                        listener.onDanmuReceived(bean2);
                    } else if ("star".equals(bean.getAction())) {
                        // A "star" action signals that the room opened. No data is read.
                        listener.onRoomOpened();
                    } else if ("level".equals(bean.getAction())) {
                        // Rank changes are sent through the generic event callback as a
                        // UserRankInfo.
                        UserRankInfo rankInfo = JSON.parseObject(bean.getData().toJSONString(), UserRankInfo.class);
                        listener.onEventReceived(rankInfo);
                    }

                    break;
                case "gift":

                    // A lucky gift is first shown as a normal gift. Then, for small multipliers,
                    // it is also sent to the combo display with false, marking it as room-local.
                    // The world "luckyGift" branch passes true instead.
                    if ("lucky".equals(bean.getAction())) {
                        DebugLog.log("Lucky-->幸运礼物回调:" + bean.getData().toJSONString());
                        LuckyGiftBean luckyGiftBean = JSON.parseObject(bean.getData().toJSONString(), LuckyGiftBean.class);
                        if (luckyGiftBean != null && luckyGiftBean.getGiftInfo() != null) {
                            // Each conversion builds the bean from the same luckyGiftBean. This
                            // first result is kept only to read the multiplier.
                            final LiveReceiveGiftBean receiveGiftBean = LuckyGiftConverter.convertLuckyGift(luckyGiftBean);
                            listener.onGiftReceived(LuckyGiftConverter.convertLuckyGift(luckyGiftBean));
                            // Only multipliers from 1 through 149 reach the combo display. For
                            // example, 10 triggers both callbacks, while 0 or 200 triggers only
                            // onGiftReceived.
                            if (receiveGiftBean.getMultiple() < 150 && receiveGiftBean.getMultiple() > 0) {

                                listener.onGiftReceivedWithCombo(LuckyGiftConverter.convertLuckyGift(luckyGiftBean), false);
                            }
                        }
                        // The wish list is read from the raw gift_info object, not the parsed
                        // bean, and this runs even when the null check above failed. A message
                        // without gift_info ends in the outer catch after any gift callbacks have
                        // already run.
                        JSONObject giftInfo = bean.getData().getJSONObject("gift_info");


                        if (giftInfo.containsKey("wish_list")) {

                            final List<AnchorWishBean> mAnchorWishBeanList = JSON.parseArray(giftInfo.getString("wish_list"), AnchorWishBean.class);
                            if (listener != null) {
                                listener.onWishesUpdated(mAnchorWishBeanList);
                            }

                        }
                    }

                    break;

                case "sendGift":

                    if ("gift".equals(bean.getAction())) {
                        DebugLog.log("Lucky-->普通礼物:" + bean.getData().toJSONString());
                        // The wish list is delivered before the gift itself. A missing wish_list
                        // makes parseArray return null, which is then passed to onWishesUpdated.
                        LiveReceiveGiftBean bean1 = JSON.parseObject(bean.getData().toJSONString(), LiveReceiveGiftBean.class);
                        List<AnchorWishBean> mAnchorWishBeanList = JSON.parseArray(data.getString("wish_list"), AnchorWishBean.class);
                        if (listener != null) {
                            listener.onWishesUpdated(mAnchorWishBeanList);
                        }
                        listener.onGiftReceived(bean1);
                    } else if ("pk".equals(bean.getAction())) {  //PK 贡献榜

                        // PK contribution boards: total and ranking belong to this room, while
                        // pktotal and PKranking belong to the opponent. Missing totals read as 0.
                        int total = data.getIntValue("total");
                        int pktotal = data.getIntValue("pktotal");
                        JSONArray ranking = data.getJSONArray("ranking");
                        JSONArray PKranking = data.getJSONArray("PKranking");
                        List<LiveUserGiftBean> list = new ArrayList<>();
                        // Each array element is serialized again and parsed into a
                        // LiveUserGiftBean. An absent ranking array makes size() throw, which the
                        // outer catch handles.
                        for (int i = 0; i < ranking.size(); i++) {
                            LiveUserGiftBean bean1 = JSON.parseObject(ranking.get(i).toString(), LiveUserGiftBean.class);
                            list.add(bean1);
                        }
                        List<LiveUserGiftBean> pkList = new ArrayList<>();
                        for (int i = 0; i < PKranking.size(); i++) {
                            LiveUserGiftBean bean1 = JSON.parseObject(PKranking.get(i).toString(), LiveUserGiftBean.class);
                            pkList.add(bean1);
                        }
                        // Receives both fully built lists. The PK "end" branch below reuses this
                        // callback with null lists to update the totals only.
                        listener.onRankUpdated(total, pktotal, list, pkList);
                    } else if ("freeGift".equals(bean.getAction())) {
                        listener.onFreeGift();
                    }

                    break;

                case "userList": {
                    // Handled for any action. It rebuilds the viewer gift list element by element
                    // and passes the server's total count beside it.
                    JSONArray array = data.getJSONArray("user_list");
                    // getInteger is unboxed into int, so a missing count throws and the whole
                    // update is dropped.
                    int user_all = data.getInteger("count");
                    List<LiveUserGiftBean> coinLists = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        LiveUserGiftBean bean1 = JSON.parseObject(array.get(i).toString(), LiveUserGiftBean.class);
                        coinLists.add(bean1);
                    }
                    listener.onUserGiftsUpdated(coinLists, user_all);
                    break;
                }
                case "world":
                    // World gift announcements and the "top" hot-gift banner below both parse into
                    // GlobalGiftBean and share onGlobalGiftReceived.
                    if ("gift".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "global 世界礼物信息:" + bean.getData().toJSONString());
                        GlobalGiftBean bean1 = JSON.parseObject(bean.getData().toJSONString(), GlobalGiftBean.class);
                        listener.onGlobalGiftReceived(bean1);
                    } else if ("game".equals(bean.getAction())) {
                        GlobalGameBean bean1 = JSON.parseObject(bean.getData().toJSONString(), GlobalGameBean.class);
                        listener.onGlobalGameUpdated(bean1);
                    } else if ("rubyGame".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "global_game_guess_size:  " + bean.getData().toJSONString());
                        // Parsed from the whole data object and passed on unchanged.
                        GlobalGameNewBean gameNewBean = JSON.parseObject(bean.getData().toJSONString(), GlobalGameNewBean.class);

                        listener.onGameNewUpdate(gameNewBean);
                    } else if ("top".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "global 热门礼物飘屏信息:  " + bean.getData().toJSONString());

                        // Same bean type and callback as the world "gift" action. Only the log
                        // text differs.
                        GlobalGiftBean bean1 = JSON.parseObject(bean.getData().toJSONString(), GlobalGiftBean.class);
                        listener.onGlobalGiftReceived(bean1);

                    } else if ("red".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "世界红包信息:" + bean.getData().toJSONString());
                        // The outer red-pack bean is filled in from the nested red_info, which
                        // holds the sender's avatar, level, uid and name, and from room_info,
                        // which holds the room the pack was sent in.
                        GlobalRedPack bean1 = JSON.parseObject(bean.getData().toJSONString(), GlobalRedPack.class);
                        RedBean redBean = JSON.parseObject(data.getString("red_info"), RedBean.class);

                        bean1.setAvatar(redBean.getAvatar());
                        bean1.setLevel(redBean.getLevel());
                        bean1.setLevelIcon(redBean.getLevelicon());
                        bean1.setUid(redBean.getUid());
                        // Prefers the sender's nickname and falls back to uname only when the
                        // nickname is empty. The room "send" branch uses the same rule.
                        bean1.setUname(TextUtils.isEmpty(redBean.getUser_nicename()) ? redBean.getUname() : redBean.getUser_nicename());
                        bean1.setRoomInfo(JSON.parseObject(data.getString("room_info"), GlobalRoomInfo.class));

                        listener.onRedPackReceived(bean1, redBean);

                    } else if ("luckyGift".equals(bean.getAction())) {
                        // A lucky gift broadcast to all rooms goes only to the combo display,
                        // flagged true. It needs a parsed bean with gift info.
                        LuckyGiftBean luckyGiftBean = JSON.parseObject(bean.getData().toJSONString(), LuckyGiftBean.class);
                        if (luckyGiftBean != null && luckyGiftBean.getGiftInfo() != null) {
                            listener.onGiftReceivedWithCombo(LuckyGiftConverter.convertLuckyGift(luckyGiftBean), true);
                        }
                    } else if ("noble".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "noble 开通信息:  " + bean.getData().toJSONString());
                        // Noble activation banners pass the parsed bean straight through.
                        GlobalNobleBean global = JSON.parseObject(bean.getData().toJSONString(), GlobalNobleBean.class);
                        listener.onNobleReceived(global);
                    }
                    break;


                case "mic":
                    // The anchor receives a viewer's request to connect to the mic. A request
                    // whose user id equals the logged-in user returns at once, so a user never
                    // handles their own apply.
                    if ("apply".equals(bean.getAction()) && micCallback != null) {  //主播收到 请求连麦
                        JSONObject object = data.getJSONObject("userInfo");
                        UserBean bean1 = JSON.parseObject(object.toJSONString(), UserBean.class);
                        if (CommonAppConfig.getInstance().getUser().getId().equals(bean1.getId())) {
                            DebugLog.log("break operating");
                            return;
                        }
                        // The "type" field is passed through as the stream argument for the
                        // request.
                        String stream = data.getString("type");
                        micCallback.onMicApplyReceived(bean1, stream);
                    } else if ("cancel".equals(bean.getAction()) && micCallback != null) { //主播收到 取消连麦
                        // uid arrives as a number and is turned into a String for the self-check.
                        // Only another user's cancel reaches onMicApplyCancelled.
                        int id = data.getInteger("uid");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(String.valueOf(id))) {
                            DebugLog.log("break operating");
                            return;
                        }
                        micCallback.onMicApplyCancelled(id);
                    } else if ("applyAccept".equals(bean.getAction())) { // 上麦  同意连麦
                        // Only the viewer whose numeric touid equals the logged-in id is told that
                        // the request was accepted. guard_level stays 0 when it is missing or
                        // empty.
                        int toUid = data.getInteger("touid");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(String.valueOf(toUid))) {
                            int guard_level = 0;
                            if (data.containsKey("guard_level") && !TextUtils.isEmpty(data.getString("guard_level"))) {
                                guard_level = data.getInteger("guard_level");
                            }

                            listener.onMicApplyAccepted(guard_level);
                        }
                    } else if ("pub".equals(bean.getAction())) {  //连麦广播

                        // A broadcast to every client describing who is now connected to the mic.
                        // guard_level and noble_level default to 0 when absent or empty.
                        String uidId = data.getString("uid");
                        String userName = data.getString("uname");
                        String avatar = data.getString("avatar");
                        String type = data.getString("type");
                        String stream = data.getString("stream");
                        int guard_level = 0;
                        if (data.containsKey("guard_level") && !TextUtils.isEmpty(data.getString("guard_level"))) {
                            guard_level = data.getInteger("guard_level");
                        }
                        int noble_level = 0;
                        if (data.containsKey("noble_level") && !TextUtils.isEmpty(data.getString("noble_level"))) {
                            noble_level = data.getInteger("noble_level");
                        }

                        listener.onShareInfoUpdated(uidId, userName, stream, type, avatar, guard_level, noble_level);

                    } else if ("invitation".equals(bean.getAction())) {   //主播邀请连麦
                        // Handled only when the invitation targets the logged-in user and a
                        // StreamListener was supplied.
                        String toUid = data.getString("touid");
                        // The "type" field carries the play URL for this action.
                        String playUrl = data.getString("type");
                        String avatar = data.getString("avatar");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(toUid)) {
                            if (inviteCallback != null) {
                                inviteCallback.onPlayUrlChanged(playUrl, avatar, toUid);
                            }
                        }

                    } else if ("mute".equals(bean.getAction())) { //主播静音
                        // Forwards only the isAnchor flag. touid is read but not passed on. A
                        // missing isAnchor throws during unboxing.
                        String toUid = data.getString("touid");
                        int isAnchor = data.getInteger("isAnchor");
                        listener.onMicMuted(isAnchor);

                    } else if ("unmute".equals(bean.getAction().toLowerCase())) {// 主播取消静音
                        // The action is lower-cased before comparison, so any capitalization of
                        // "unmute" matches. "mute" above must match exactly.
                        String toUid = data.getString("touid");
                        int isAnchor = data.getInteger("isAnchor");
                        listener.onMicUnmuted(isAnchor);
                    } else if ("close".equals(bean.getAction())) {
                        // The "uname" field is passed to onMicClosed as its second argument,
                        // together with touid.
                        String toUid = data.getString("touid");
                        String port = data.getString("uname");
                        String isAnchor = data.getString("isAnchor");
                        listener.onMicClosed(toUid, port);

                    } else if ("refuse".equals(bean.getAction())) {// 连麦拒绝
                        // Only the user named by touid hears that their mic request was refused.
                        String toUid = data.getString("touid");
                        if (CommonAppConfig.getInstance().getUser().getId().equals(toUid)) {
                            listener.onMicRefused();
                        }
                    }


                    break;

                case "pk":
                    // Receives another anchor's PK request. Note that the user object here is
                    // under the lowercase key "userinfo", unlike the mic branches, which use
                    // "userInfo".
                    if ("apply".equals(bean.getAction()) && micCallback != null) {  //PK -请求 连麦
                        String goodNum = data.getString("pkgoodnum");
                        int time_type = data.getIntValue("time_type");
                        String stream = data.getString("stream");

                        JSONObject object = data.getJSONObject("userinfo");
                        UserBean bean1 = JSON.parseObject(object.toJSONString(), UserBean.class);

                        Log.e("ImHandler", "apply的时候收到的pkgoodNum：" + goodNum + " roomid: " + roomId);
                        // The opponent room's pkgoodnum is forwarded so the anchor can answer the
                        // right room.
                        micCallback.onPkApplyReceived(bean1, stream, time_type, goodNum);

                    } else if ("reapply".equals(bean.getAction()) && micCallback != null) {
                        // Same fields as "apply", sent to a separate callback for a repeated
                        // request.
                        String goodNum = data.getString("pkgoodnum");
                        int time_type = data.getIntValue("time_type");
                        String stream = data.getString("stream");


                        JSONObject object = data.getJSONObject("userinfo");
                        UserBean bean1 = JSON.parseObject(object.toJSONString(), UserBean.class);
                        micCallback.onPkReapplyReceived(bean1, stream, time_type, goodNum);
                    } else if ("accept".equals(bean.getAction()) ||
                            "random".equals(bean.getAction())) {  //主播同意PK
                        // Accepted and random-matched PKs share one path. The whole data object
                        // maps onto PkInfoBean.
                        PkInfoBean pkInfoBean = JSON.parseObject(data.toJSONString(), PkInfoBean.class);
                        Log.e("ImHandler", "接受PK 拿到的pkgoodNum: " + pkInfoBean.getPkgoodnum());
                        // A PK info message whose pkgoodnum equals this room id returns without a
                        // callback. An empty pkgoodnum or another room's id goes to
                        // onPkInfoUpdated.
                        if (!TextUtils.isEmpty(pkInfoBean.getPkgoodnum()) && pkInfoBean.getPkgoodnum().equals(roomId)) {
                            return;
                        }
                        listener.onPkInfoUpdated(pkInfoBean);


                    } else if ("re_accept".equals(bean.getAction()) && micCallback != null) {
                        // The callback always receives true.
                        micCallback.onPkReAccepted(true);
                    } else if ("refuse".equals(bean.getAction())) { //PK 收到拒绝
                        // Needs no data fields.
                        listener.onPkRefused();
                    } else if ("pk30s".equals(bean.getAction())) {
                        // The 30-second PK action is reported as the anchor going offline.
                        listener.onAnchorOffline();

                    } else if ("random_end".equals(bean.getAction()) && micCallback != null) {
                        // Handled only when a RoomUserListener was supplied.
                        micCallback.onRandomPkEnded();
                    } else if ("end".equals(bean.getAction())) {
                        // Missing fields read through getIntValue become 0. normal_end and
                        // punishment_timer are unboxed, so a missing value there throws and
                        // neither callback runs.
                        int is_win = data.getIntValue("is_win");
                        boolean normal_end = data.getBoolean("normal_end");
                        Long total = data.getLong("total");
                        Long pktotal = data.getLong("pktotal");
                        int win_num = data.getIntValue("win_num");
                        int pk_win_num = data.getIntValue("pk_win_num");
                        int punishment_timer = data.getInteger("punishment_timer");
                        // The state update is sent before the final totals, and both come from the
                        // same message.
                        listener.onPkStateChanged(is_win, normal_end, punishment_timer, win_num, pk_win_num);
                        // Null lists tell the listener that only the totals changed. The ranking
                        // lists are not included in the end message.
                        listener.onRankUpdated(total, pktotal, null, null);
                    }

                    break;

                case "red":
                    // Builds a type-5 chat line announcing a red pack in this room, from the
                    // nested red_info string.
                    if ("send".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", " 红包信息:" + bean.getData().toJSONString());
                        AccostBean.LiveChatBean chatBean = new AccostBean.LiveChatBean();
                        chatBean.setType(5);
                        RedBean bean1 = JSON.parseObject(data.getString("red_info"), RedBean.class);

                        chatBean.setHeader_frame(bean1.getHeader_frame() != null ? bean1.getHeader_frame().getThumb() : "");
                        chatBean.setAvatar(bean1.getAvatar());
                        chatBean.setUserNiceName(TextUtils.isEmpty(bean1.getUser_nicename()) ? bean1.getUname() : bean1.getUser_nicename());
                        // Uses the larger of red_time and second. For example, red_time -1 and
                        // second 30 give 30 (delayed), while both at -1 give -1 (immediate).
                        chatBean.setRed_time(bean1.getRed_time() > bean1.getSecond() ? bean1.getRed_time() : bean1.getSecond());
                        chatBean.setIs_pink_vip(bean1.getIs_pink_vip());
                        String content;

                        content = chatBean.getUserNiceName();
                        // A negative time marks an immediate red pack. Zero or more selects the
                        // delayed wording, which is appended to the sender's name.
                        if (chatBean.getRed_time() < 0) {  //立即红包
                            content += StringResources.getString(R.string.live_send_now_red);

                        } else {
                            content += StringResources.getString(R.string.live_send_delay_red);
                        }
                        // Same PK tagging as "join": the type is set only when a PK is running and
                        // pkroom is present and non-empty.
                        if (!TextUtils.isEmpty(pkId)) {
                            if (data.containsKey("pkroom") && !TextUtils.isEmpty(data.getString("pkroom"))) {
                                chatBean.setPkMsgType(data.getString("pkroom").equals(roomId) ? 2 : 1);
                            }
                        }
                        chatBean.setContent(content);
                        listener.onChatRedPack(chatBean, bean1);
                    } else if ("msg".equals(bean.getAction())) {
                        // A type-10 line saying someone claimed a red pack. user_info is the
                        // claimer and red_user_info is the pack's sender.
                        DebugLog.logError("ImHandler", "领取信息:" + bean.getData().toJSONString());
                        AccostBean.LiveChatBean chatBean = new AccostBean.LiveChatBean();
                        chatBean.setType(10);

                        JSONObject userInfo = data.getJSONObject("user_info");
                        JSONObject reUser = data.getJSONObject("red_user_info");
                        // header_frame is a JSON string inside user_info. When it is absent the
                        // parse gives null, and the frame is left unset.
                        JSONObject frame = JSON.parseObject(userInfo.getString("header_frame"));
                        String coin = data.getString("coin");
                        chatBean.setId(userInfo.getString("uid"));
                        chatBean.setUserNiceName(userInfo.getString("nickname"));
                        chatBean.setAvatar(userInfo.getString("avatar"));
                        chatBean.setLevel(userInfo.getInteger("level"));
                        if (frame != null) {
                            chatBean.setHeader_frame(frame.getString("thumb"));
                        }
                        String nameGot = reUser.getString("nickname");
                        // The format string gets the coin amount, then the sender's nickname.
                        String content = String.format(StringResources.getString(R.string.red_got_reciver_title), coin, nameGot);
                        chatBean.setContent(content);
                        if (!TextUtils.isEmpty(pkId)) {
                            if (data.containsKey("pkroom") && !TextUtils.isEmpty(data.getString("pkroom"))) {
                                chatBean.setPkMsgType(data.getString("pkroom").equals(roomId) ? 2 : 1);
                            }
                        }
                        if (userInfo.containsKey("new_user")) {
                            chatBean.setNewUser(userInfo.getString("new_user"));
                        }
                        // The first delivery carries the receiver-title wording.
                        listener.onChatMessageReceived(chatBean);
                        String name = StringResources.getString(R.string.red_got_title);
                        name = String.format(name, coin, nameGot);
                        // The same bean object is then given new content for the second delivery.
                        // A listener that kept the reference from onChatMessageReceived sees the
                        // changed text.
                        chatBean.setContent(name);
                        if (!CommonAppConfig.getInstance().isBlockedId(chatBean.getId())) {
                            listener.onAccostChat(chatBean);
                        }
                    } else if ("update".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "更新红包信息:" + bean.getData().toJSONString());
                        // A red-pack update is reported to the listener as a room disconnect.
                        listener.onRoomDisconnected();
                    }

                    break;
                case "poke":

                    // vjPoke and userPoke share one parse and one validity check, and differ only
                    // in the callback. A poke missing msg, userInfo or vjInfo is dropped silently.
                    if ("vjPoke".equals(bean.getAction())) {

                        PokeInfo pokeInfo = JSON.parseObject(bean.getData().toJSONString(), PokeInfo.class);

                        if (pokeInfo != null && pokeInfo.getMsg() != null && pokeInfo.getUserInfo() != null && pokeInfo.getVjInfo() != null) {
                            listener.onPokeSent(pokeInfo);
                        }

                    } else if ("userPoke".equals(bean.getAction())) {

                        PokeInfo pokeInfo = JSON.parseObject(bean.getData().toJSONString(), PokeInfo.class);

                        if (pokeInfo != null && pokeInfo.getMsg() != null && pokeInfo.getUserInfo() != null && pokeInfo.getVjInfo() != null) {
                            listener.onPokeReceived(pokeInfo);
                        }

                    }

                    break;
                case "guard":  //周星
                    // Handled for any action. The weekly-star data sits as a JSON string under
                    // topGuardInfo and is parsed a second time.
                    DebugLog.log("guard-->周星回调:" + bean.getData().toJSONString());

                    String topGuardInfo = bean.getData().getString("topGuardInfo");
                    // A missing topGuardInfo makes parseObject return null, and that null is what
                    // reaches the listener.
                    TopGuardBean topGuardBean = JSON.parseObject(topGuardInfo, TopGuardBean.class);
                    listener.onTopGuardReceived(topGuardBean);
                    break;

                case "guardian":
                    // Only "active" is handled. A null parse result is skipped.
                    if ("active".equals(bean.getAction())) {
                        GuardBean mGuardBean = JSON.parseObject(bean.getData().toJSONString(), GuardBean.class);
                        if (mGuardBean != null) {
                            listener.onGuardJoined(mGuardBean);
                        }
                    }
                    break;
                case "balloon": {
                    DebugLog.logError("ImHandler", "收到气球im消息" + bean.getAction());
                    // Open and close map to true and false. Any other balloon action only logs.
                    if ("open".equals(bean.getAction())) {
                        //气泉开启
                        listener.onBalloonChanged(true);
                    } else if ("close".equals(bean.getAction())) {
                        listener.onBalloonChanged(false);
                        //气泉关闭
                    }
                    break;
                }
                case "pub": {
                    DebugLog.logError("ImHandler", "收到房间切换消息" + bean.getAction());
                    // Open switches the room to party mode and close switches it back to normal.
                    // Any other action leaves the type unchanged.
                    if ("open".equals(bean.getAction())) {
                        //切换到派对模式
                        listener.onRoomTypeChanged(LiveRoomType.PARTY);
                    } else if ("close".equals(bean.getAction())) //切换到普通模式
                        listener.onRoomTypeChanged(LiveRoomType.NORMAL);
                    break;
                }
                case "anchorStatus": {
                    DebugLog.logError("ImHandler", "收到主播状态消息" + bean.getAction());
                    // Applies only to the same room: both ids must be non-empty and equal.
                    // isFrontGround is non-zero when the anchor is in the foreground.
                    if ("frontGround".equals(bean.getAction())) {
                        AnchorStatusBean anchorStatusBean = JSON.parseObject(bean.getData().toJSONString(), AnchorStatusBean.class);
                        if (!TextUtils.isEmpty(anchorStatusBean.getRoomId()) && !TextUtils.isEmpty(roomId) && roomId.equals(anchorStatusBean.getRoomId())) { //这里只作用于同一个房间
                            listener.onAnchorFrontGroundChanged(anchorStatusBean.getIsFrontGround() != 0);
                        }
                    }
                    break;
                }
                case "anchor_wish":
                    // Needs the action to repeat the method name. The list sits as a JSON string
                    // under "list".
                    if ("anchor_wish".equals(bean.getAction())) {

                        final List<AnchorWishBean> mAnchorWishBeanList = JSON.parseArray(data.getString("list"), AnchorWishBean.class);
                        if (listener != null) {
                            listener.onWishesUpdated(mAnchorWishBeanList);
                        }
                    }
                    break;

                case "top": {  //热门礼物飘屏广播
                    if ("gift".equals(bean.getAction())) {
                        DebugLog.logError("ImHandler", "收到播放热门礼物" + bean.getAction());
                        // "list" here holds a single hot-gift object, not an array. A null parse
                        // result is not delivered.
                        HotGiftBean hotGiftBean = JSON.parseObject(bean.getData().getString("list"), HotGiftBean.class);
                        if (listener != null && hotGiftBean != null)
                            listener.onHotGiftReceived(hotGiftBean);
                    }
                    break;
                }

                case "multiVideo":
                case "radio": {  //语音房IM
                    DebugLog.logError("ImHandler", bean.getMethod().equals("radio") ? "收到语音房消息" : "收到多人房消息" + bean.getAction() + "  " + bean.getData().toJSONString());
                    // Radio and multi-video rooms share these actions. Only the room-type value
                    // passed to each callback differs.
                    int roomType = bean.getMethod().equals("radio") ? LiveRoomType.RADIO_STATION.getValue() : LiveRoomType.MULTI.getValue();
                    if ("applyMic".equals(bean.getAction())) {   //观众上麦
                        // A missing uid returns at once, and the same guard protects the other
                        // uid-based actions below. applyMic is delivered for any uid, so the
                        // anchor sees every applicant.
                        if (!data.containsKey("uid")) return;
                        String uid = data.getString("uid");
                        if (listener != null) {
                            listener.onApplyMic(uid, roomType);
                        }
                    } else if ("inviteMic".equals(bean.getAction())) {   //邀请上麦
                        if (!data.containsKey("uid")) return;
                        String uid = data.getString("uid");
                        // An invitation is delivered only to its target user.
                        if (CommonAppConfig.getInstance().getUserId().equals(uid)) {
                            if (listener != null) {
                                listener.onInviteMic(roomType);
                            }
                        }
                    } else if ("micInfo".equals(bean.getAction())) { //麦位信息
                        // Replaces the full seat list. A missing "list" returns without a
                        // callback.
                        if (!data.containsKey("list")) return;
                        List<RadioStationGuestBean> radioStationGuestBeans = JSON.parseArray(data.getString("list"), RadioStationGuestBean.class);
                        if (listener != null) {
                            listener.onRadioGuestsUpdated(radioStationGuestBeans, roomType);
                        }
                    } else if ("forbidMic".equals(bean.getAction())) { //禁言/取消禁言
                        if (!data.containsKey("uid")) return;
                        String uid = data.getString("uid");
                        // anchorVoice is unboxed into a boolean before the uid check, so a missing
                        // value throws even for messages aimed at other users.
                        boolean voice = data.getBoolean("anchorVoice");
                        if (CommonAppConfig.getInstance().getUserId().equals(uid)) {
                            if (listener != null) {
                                listener.onForbidMic(uid, voice, roomType);
                            }
                        }

                    } else if ("hangUpMic".equals(bean.getAction())) { //挂断
                        // Only the user being hung up receives the callback.
                        if (!data.containsKey("uid")) return;
                        String uid = data.getString("uid");
                        if (CommonAppConfig.getInstance().getUserId().equals(uid)) {
                            if (listener != null) {
                                listener.onHangUpMic(uid, roomType);
                            }
                        }
                    }

                }


            }
        } catch (Exception e) {
            // The final guard for every branch: any runtime exception in parsing or in a listener
            // callback is logged with its stack trace and the message is dropped.
            DebugLog.logError("ImHandler", e.toString());
            DebugLog.logError("ImHandler", StackTraceUtils.getStackTraceString(e));
        }


    }

    /*展示发出的群消息*/
    public void showSentMessage(ImSendBean bean) {
        try {
            // The outgoing message is read back through the same envelope type as received ones.
            // Only JSONException is caught here, so other runtime exceptions reach the caller.
            ImReceiveBean imReceiveBean = JSON.parseObject(bean.getMessage().toString(), ImReceiveBean.class);
            JSONObject data = imReceiveBean.getData();

            AccostBean.LiveChatBean chatBean = new AccostBean.LiveChatBean();
            chatBean.setId(data.getString("uid"));
            chatBean.setUserNiceName(data.getString("uname"));
            chatBean.setLevel(data.getIntValue("level"));
            chatBean.setAnchor(data.getIntValue("isAnchor") == 1);
            chatBean.setManager(data.getIntValue("usertype") == 40);
            chatBean.setContent(data.getString("ct"));
            // Unlike the received "chat" branch, a type of 0 is not remapped to 6. A missing type
            // throws NullPointerException during unboxing, which this catch does not handle.
            chatBean.setType(data.getInteger("type"));
            int heart = data.getIntValue("heart");
            chatBean.setHeart(heart);
            // A positive heart count forces type 4, as in the received chat path.
            if (heart > 0) {
                chatBean.setType(4);
            }
            if (data.containsKey("avatar")) {
                chatBean.setAvatar(data.getString("avatar"));
            }


            // No digits check here, unlike the received path, so a non-numeric guard_level makes
            // getInteger throw a JSONException and drops the echo.
            if (data.containsKey("guard_level")) {
                chatBean.setGuardLevel(data.getInteger("guard_level"));
            }

            if (data.containsKey("gifticon")) {
                chatBean.setGiftIcon(data.getString("gifticon"));
            }
            if (data.containsKey("giftname")) {
                chatBean.setGiftName(data.getString("giftname"));
            }
            if (data.containsKey("medal")) {
                chatBean.setMedal(data.getString("medal"));
            }
            // PK tagging does not depend on pkId here: any non-empty pkroom sets 2 for this room
            // and 1 otherwise.
            if (data.containsKey("pkroom") && !TextUtils.isEmpty(data.getString("pkroom"))) {
                chatBean.setPkMsgType(data.getString("pkroom").equals(roomId) ? 2 : 1);
            }
            if (data.containsKey("family_level")) {
                chatBean.setFamily_level(data.getIntValue("family_level"));
            }
            if (data.containsKey("family_name")) {
                chatBean.setFamily_name(data.getString("family_name"));
            }
            if (data.containsKey("is_pink_vip")) {
                chatBean.setIs_pink_vip(data.getString("is_pink_vip"));
            }
            if (data.containsKey("newUser")) {
                chatBean.setNewUser(data.getString("newUser"));
            }
            if (data.containsKey("nobleLevel")) {
                String noble_level = data.getString("nobleLevel");
                if (!TextUtils.isEmpty(noble_level) && FormatUtil.isDigitsOnly(noble_level)) {
                    chatBean.setNobelLevel(Integer.parseInt(noble_level));
                }
            }
            if (data.containsKey("avatarFrame")) {
                chatBean.setHeader_frame(data.getString("avatarFrame"));
            }
            if (data.containsKey("touname")) {
                chatBean.setToUserName(data.getString("touname"));
            }

            // When the message names a room, it is shown only if that room is the current one.
            // Messages without roomId are always shown.
            if (data.containsKey("roomId")) {

                if (data.getString("roomId").equals(roomId)) {
                    if (listener != null) {
                        listener.onAccostChat(chatBean);
                    }
                }

            } else {
                if (listener != null) {
                    listener.onAccostChat(chatBean);
                }
            }
        } catch (JSONException ex) {
            // The echo is skipped and only the error is logged.
            JsonLogger.logJson("发送群消息结果异常:" + ex.getMessage());
        }

    }

    /**
     * Used only for log output.
     */
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * Set this before messages arrive. While it is null, the PK-tagging branches compare against
     * null and tag every pkroom as the opponent room (1).
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Any non-empty value switches on PK tagging in the join, chat and red-pack branches.
     */
    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    /**
     * Logs every message, including ignored ones. Then it forwards only what == 1, whose obj must
     * be a String; the cast happens outside dispatchMessage's try block.
     */
    @Override
    public void handleMessage(Message msg) {
        StringBuilder builder = new StringBuilder();
        builder.append("群聊直播间处理消息:");
        builder.append("{");
        builder.append("liveUid:").append(liveUid);
        builder.append(",消息类型:").append(msg.what);
        builder.append("}");
        LogFileUtil.getInstance().log(builder.toString());
        // With no LiveRoomListener, nothing is parsed, even for messages meant only for the mic or
        // stream callbacks.
        if (listener == null) {
            return;
        }
        // Only what == 1 is handled. Any other value is logged above and otherwise ignored.
        switch (msg.what) {
            case 1:
                dispatchMessage((String) msg.obj);
                break;

        }

    }
}
