/*
 * Builds live-room chat payloads for the signed-in user and hands them to a LiveRoomDelegate. Thin
 * wrappers fix a message type or an argument and forward to one of several builders. Apart from
 * the star message, each builder does the same steps in order: it returns without sending when the
 * room or the current user from CommonAppConfig is null, picks a medal image, chains param/param2
 * calls on a new ImSendBean, calls create() and passes the result to room.sendMessage. The
 * builders differ in which profile fields they attach, whether the text passes through
 * SensitiveWordFilter, and whether sendMessage's boolean is fixed to true or comes from the
 * caller. No state is kept, and every call reads the user afresh.
 */
package com.jalnorex.live.chat;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.SensitiveWordFilter;
import com.jalnorex.live.Im.bean.ImSendBean;

import java.util.Collections;
import java.util.List;

/**
 * Stateless static helpers. The numeric type value written into each payload is what separates the
 * message kinds, so changing a literal here changes the type that every caller of that method
 * sends.
 */
public class ChatMessageHelper {
    /**
     * 直播间发言
     */
    public static void sendChatMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int guard_type) {
        // Plain chat is routed to the guard builder, so it goes out as type 6 with its text
        // filtered. guard_type lands under the guard_level key, and the send flag is fixed to
        // true.
        sendGuardLevelMessage(room, content, isAnchor, vip_type, guard_type, true);
    }

    /**
     * 直播间type=1公屏消息
     */
    public static void sendType1Message(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type) {
        // Type 1 goes through the basic builder, which attaches no guard, family or noble fields
        // and does not filter the text.
        sendTypedMessage(room, content, isAnchor, vip_type, 1);
    }

    /**
     * 直播间type=7公屏消息
     */
    public static void sendType7Message(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type) {
        // Same as the type 1 sender, with type 7.
        sendTypedMessage(room, content, isAnchor, vip_type, 7);
    }

    /**
     * 直播间type=8公屏消息
     */
    public static void sendType8Message(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type) {
        // Same as the type 1 sender, with type 8.
        sendTypedMessage(room, content, isAnchor, vip_type, 8);
    }

    /**
     * 直播间3星标
     */
    public static void sendStarMessage(LiveRoomDelegate room, int isCompress) {
        if (room == null) return;
        // This method attaches no user fields at all, yet it still sends nothing when no user is
        // signed in. As with every sender here, the caller gets no sign that nothing was sent.
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        // Uses sendRoomCustomMessage with priority 3 instead of sendMessage. isCompress is not read here.
        room.sendRoomCustomMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "star")
                .create(), 3);
    }

    /**
     * 直播间type=5公屏消息,携带守护等级
     */
    public static void sendType5Message(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int guard_type) {
        // Type 5 goes through sendTypeGuardMessage, so unlike types 1, 7 and 8 it carries
        // guard_level, family and noble data. Its content is still sent unfiltered.
        sendTypeGuardMessage(room, content, isAnchor, vip_type, 5, guard_type);
    }

    /**
     * 直播间vote投票
     */
    public static void sendVoteMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int guard_type, String votes) {
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        // An empty string is sent as the medal when the user wears none or when the first medal
        // after sorting is null.
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            // Sorts the list from getWear_medal in place by MedalWearBean's natural order and
            // keeps only element 0. For example, with three worn medals only the image of the one
            // that sorts first is sent. Every builder repeats this choice.
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        // Sent as type 14 with votes passed through as a string. The content is not filtered and
        // the send flag is fixed to true. Avatar falls back to the thumbnail when the full avatar
        // is null, family fields default to 0 and an empty name, and nobleLevel defaults to the
        // string "0".
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("uid", u.getId())
                .param2("type", 14)
                .param2("guard_level", guard_type)
                .param2("medal", medal)
                .param2("votes", votes)
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() != null ? u.getFamily().getName() : "")
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("newUser", u.getNew_user())
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", content)
                .create(), true);
    }

    /**
     * 直播间普通公屏消息
     */
    public static void sendTypedMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int msgType) {
        // Shared by the type 1, 7 and 8 wrappers. Any msgType value is written as given, with no
        // range check.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        // A null or empty worn-medal list skips the sort entirely, leaving medal empty.
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        // A lean payload with no guard_level, family or nobleLevel keys and no msgtype. The
        // content goes out unfiltered, and the send flag is always true.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("uid", u.getId())
                .param2("medal", medal)
                .param2("type", msgType)
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("newUser", u.getNew_user())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", content)
                .create(), true);
    }

    /**
     * 直播间指定type的公屏消息,携带守护等级及家族信息
     */
    public static void sendTypeGuardMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int msgType, int guard_level) {
        // Same null guards and medal choice as the other builders. msgType is chosen by the
        // caller, and sendType5Message passes 5.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        // family_name tests for null the opposite way round from family_level but gives the same
        // result: empty when the user has no family. The content here is sent unfiltered, unlike
        // in the guard-level builders.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("uid", u.getId())
                .param2("type", msgType)
                .param2("guard_level", guard_level)
                .param2("medal", medal)
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() == null ? "" : u.getFamily().getName())
                .param2("newUser", u.getNew_user())
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", content)
                .create(), true);
    }

    /**
     * 直播间回复某人
     */
    public static void sendReplyMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String touname) {
        // The reply, whisper, mention and direct senders all forward the same arguments to
        // sendToUserMessage. Their payloads are therefore identical and cannot be told apart by
        // content.
        ChatMessageHelper.sendToUserMessage(room, content, isAnchor, vip_type, touname);
    }


    /**
     * 直播间私信某人
     */
    public static void sendWhisperMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String touname) {
        // Forwards unchanged to sendToUserMessage, exactly like the reply sender.
        ChatMessageHelper.sendToUserMessage(room, content, isAnchor, vip_type, touname);
    }

    /**
     * 公屏携带某人说话
     */
    public static void sendMentionMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String touname) {
        // Forwards unchanged to sendToUserMessage, exactly like the reply and whisper senders.
        ChatMessageHelper.sendToUserMessage(room, content, isAnchor, vip_type, touname);
    }

    /**
     * 私聊使用属性
     * <p>
     * 直播间回复某人
     * 直播间私信某人
     * 公屏携带某人说话
     */
    public static void sendToUserMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String tonmae) {
        // The recipient name goes under the touname key, and the message is always type 1, the
        // same type sendType1Message uses. touname is the only key that marks the message as
        // addressed to someone; a null name is passed through as is.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        // Content is not filtered here and the send flag is fixed to true, matching
        // sendTypedMessage apart from the extra touname key.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("touname", tonmae)
                .param2("uid", u.getId())
                .param2("medal", medal)
                .param2("type", 1)
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("newUser", u.getNew_user())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", content)
                .create(), true);
    }


    /**
     * 守护公屏消息
     * guard_level守护等级
     */
    public static void sendGuardLevelMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int guard_level, boolean goodid) {
        // Guard-level builder behind sendChatMessage. goodid is passed straight through as
        // sendMessage's boolean instead of being fixed to true.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        //敏感词过滤
        String ct = SensitiveWordFilter.getInstance().filter(content);
        // The text was run through SensitiveWordFilter before this point. msgtype 2 and liangname
        // from getGoodName are added, and these two keys appear only in the three guard builders.
        // The type is fixed to 6, and nobleLevel defaults to the string "0" when the user has no
        // noble data.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("msgtype", 2)
                .param2("usertype", vip_type)
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("uid", u.getId())
                .param2("medal", medal)
                .param2("type", 6)
                .param2("liangname", u.getGoodName())
                .param2("guard_level", guard_level)
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() != null ? u.getFamily().getName() : "")
                .param2("newUser", u.getNew_user())
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", ct)
                .create(), goodid);
    }

    /**
     * 指定type的守护公屏消息
     */
    public static void sendGuardTypedMessageOpt(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int guard_level, int guard_type, boolean goodid) {
        // Same keys as sendGuardLevelMessage, except that the type key comes from guard_type
        // instead of the fixed 6. For example, guard_type 6 yields the same keys and values as
        // sendGuardLevelMessage for the same user and text.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        //敏感词过滤
        String ct = SensitiveWordFilter.getInstance().filter(content);
        // The content sent is the filtered ct, not the raw content argument, so callers cannot
        // bypass the filter through this path.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("msgtype", 2)
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("uid", u.getId())
                .param2("medal", medal)
                .param2("type", guard_type)
                .param2("liangname", u.getGoodName())
                .param2("guard_level", guard_level)
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() != null ? u.getFamily().getName() : "")
                .param2("newUser", u.getNew_user())
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", ct)
                .create(), goodid);
    }

    /**
     * 同上,goodid固定为true
     */
    public static void sendGuardTypedMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int guard_level, int guard_type) {
        // Convenience form that fixes goodid to true and keeps the caller's guard_type as the
        // message type.
        ChatMessageHelper.sendGuardTypedMessageOpt(room, content, isAnchor, vip_type, guard_level, guard_type, true);
    }

    /**
     * type=13守护消息,携带guard_type
     */
    public static void sendGuardTypeMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, int type, boolean goodid, int guard_level) {
        // Note the parameter order: goodid comes before guard_level. The int named type is written
        // under guard_type, while the type key itself is fixed to 13.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        //敏感词过滤
        String ct = SensitiveWordFilter.getInstance().filter(content);
        // Apart from type 13 and the extra guard_type key, this matches sendGuardLevelMessage's
        // payload, including msgtype 2, liangname and the filtered text.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("msgtype", 2)
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("uid", u.getId())
                .param2("type", 13)
                .param2("liangname", u.getGoodName())
                .param2("guard_type", type)
                .param2("guard_level", guard_level)
                .param2("medal", medal)
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() != null ? u.getFamily().getName() : "")
                .param2("newUser", u.getNew_user())
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", ct)
                .create(), goodid);
    }

    /**
     * 直播间礼物消息
     */
    public static void sendGiftMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String giftType, String name, boolean goodid, int guard_level) {
        // Gift builder. goodid is passed through as sendMessage's boolean, and guard_level is sent
        // as given.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        // Logs the raw content at error level on every call, before the message is sent.
        DebugLog.logError("sendGiftMessage", content);
        // Gift messages use type 2, with giftType under gifticon and name under giftname. The
        // content is not filtered.
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("uid", u.getId())
                .param2("type", 2)
                .param2("gifticon", giftType)
                .param2("giftname", name)
                .param2("guard_level", guard_level)
                .param2("medal", medal)
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() != null ? u.getFamily().getName() : "")
                .param2("newUser", u.getNew_user())
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", content)
                .create(), goodid);
    }

    /**
     * 携带房间号的礼物消息
     */
    public static void sendGiftWithRoom(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String giftType, String name, String roomID, boolean goodid, int guard_level) {
        // Identical to sendGiftMessage except for the added roomId key, which carries roomID as a
        // string.
        if (room == null) return;
        UserBean u = CommonAppConfig.getInstance().getUser();
        if (u == null) return;
        String medal = "";
        if (u.getWear_medal() != null && u.getWear_medal().size() > 0) {
            List<MedalWearBean> medals = u.getWear_medal();
            Collections.sort(medals);
            MedalWearBean medalWearBean = medals.get(0);
            if (medalWearBean != null) medal = medalWearBean.getImg();
        }
        // Logs under the same tag as sendGiftMessage, so log lines from the two methods cannot be
        // told apart by tag.
        DebugLog.logError("sendGiftMessage", content);
        room.sendMessage(new ImSendBean()
                .param("method", "msg")
                .param("action", "chat")
                .param2("usertype", vip_type)
                .param2("isAnchor", isAnchor ? 1 : 0)
                .param2("level", u.getLevel())
                .param2("uname", u.getUserNiceName())
                .param2("uid", u.getId())
                .param2("type", 2)
                .param2("gifticon", giftType)
                .param2("giftname", name)
                .param2("guard_level", guard_level)
                .param2("roomId", roomID)
                .param2("medal", medal)
                .param2("family_level", u.getFamily() != null ? u.getFamily().getFamily_level() : 0)
                .param2("family_name", u.getFamily() == null ? "" : u.getFamily().getName())
                .param2("newUser", u.getNew_user())
                .param2("avatar", u.getAvatar() == null ? u.getAvatarThumb() : u.getAvatar())
                .param2("avatarFrame", u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "")
                .param2("nobleLevel", u.getNoble() == null ? "0" : u.getNoble().getNoble_level())
                .param2("is_pink_vip", u.getIs_pink_vip())
                .param2("ct", content)
                .create(), goodid);
    }

    /**
     * 直播间定向某人消息
     */
    public static void sendDirectMessage(LiveRoomDelegate room, String content, boolean isAnchor, int vip_type, String tonmae) {
        // Forwards unchanged to sendToUserMessage, like the reply, whisper and mention senders, so
        // it too sends type 1 with touname.
        ChatMessageHelper.sendToUserMessage(room, content, isAnchor, vip_type, tonmae);
    }
}
