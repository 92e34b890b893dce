/*
 * Builds every live-room request in one of two ways. live() takes a "Service.Method" name, goes
 * through HttpClient.get and adds the user's uid and token; voice() posts to a voice-server path
 * and adds nothing, so its callers put uid or userId in themselves. Each public method then adds
 * its own params and executes with the caller's callback, except a few that pass an empty
 * HttpCallback and ignore the answer. Tags are not unique per method, since several methods share
 * one, so a tag given to cancel names every request that carries it.
 */
package com.jalnorex.live.api;

import com.lzy.okgo.request.PostRequest;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.httpjava.JavaHttpCallback;

import java.io.File;

/**
 * Static wrappers over HttpClient for the live rooms. Each one names a "Service.Method" endpoint
 * (or a voice-server path) and a tag, adds the current user's uid and token, and executes with the
 * given callback. The tag is what cancel/cancelRequest/removeAction take.
 */
public class LiveHttpApi {

    /**
     * uid and token are read from CommonAppConfig each time a request is built, so every request
     * follows the current login.
     */
    private static PostRequest live(String service, String tag) {
        PostRequest request = HttpClient.getInstance().get(service, tag);
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken());
        return request;
    }

    /**
     * Unlike live(), adds no uid or token; the JavaHttpCallback methods below use it.
     */
    private static PostRequest voice(String path, String tag) {
        return HttpClient.getInstance().voicePost(path, tag);
    }

    /**
     * cancel, cancelRequest and removeAction all pass the same tag on to HttpClient.cancel.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void cancelRequest(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void removeAction(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /** Fire-and-forget request whose only argument is its own tag and method. */
    public static void sendRequest(String method) {
        // The method name serves as both suffix and tag: sendRequest("getLiveInfo") posts
        // "Live.getLiveInfo" tagged "getLiveInfo". The empty onSuccess drops the answer.
        live("Live." + method, method).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }

    // ---------------- room info and entry ----------------

    public static void getLiveInfo(String liveUid, HttpCallback callback) {
        live("Live.getLiveInfo", "getLiveInfo").params("liveuid", liveUid).execute(callback);
    }

    public static void getUserLiveInfo(String liveUid, HttpCallback callback) {
        live("Live.getUserLiveInfo", "getUserLiveInfo").params("liveuid", liveUid).execute(callback);
    }

    public static void getRoomInfo(String liveUid, HttpCallback callback) {
        live("Live.getRoomInfo", "getRoomInfo").params("liveuid", liveUid).execute(callback);
    }

    public static void getRecommendList(String liveUid, int type, HttpCallback callback) {
        live("Live.getRecommendList", "getRecommendList").params("liveuid", liveUid).params("type", type).execute(callback);
    }

    /**
     * Shares the tag "ping" and the extra fields with heartbeat; it sends goodnum where heartbeat
     * sends log.
     */
    public static void livePing(String roomId, String goodNum, HttpCallback callback, String extraIds, String streamIds, int hasExtra, String liveType) {
        live("Live.ping", "ping").params("roomid", roomId).params("goodnum", goodNum)
                .params("extra_ids", extraIds).params("stream_ids", streamIds)
                .params("has_extra", hasExtra).params("live_type", liveType).execute(callback);
    }

    public static void heartbeat(String roomId, String log, HttpCallback callback, String extraIds, String streamIds, int hasExtra, String liveType) {
        live("Live.heartbeat", "ping").params("roomid", roomId).params("log", log)
                .params("extra_ids", extraIds).params("stream_ids", streamIds)
                .params("has_extra", hasExtra).params("live_type", liveType).execute(callback);
    }

    /**
     * Same endpoint and tag as getUserList; only this one sends type. The room goes as "goodnum".
     */
    public static void getAudienceList(String roomId, String liveUid, String type, HttpCallback callback, int p) {
        live("Live.getUserLists", "getUserList").params("goodnum", roomId).params("liveuid", liveUid)
                .params("type", type).params("p", p).execute(callback);
    }

    public static void getUserList(String roomId, String liveUid, HttpCallback callback, int p) {
        live("Live.getUserLists", "getUserList").params("goodnum", roomId).params("liveuid", liveUid)
                .params("p", p).execute(callback);
    }

    /**
     * Its tag, liveConsumeList, is shared with getConsumeContribution.
     */
    public static void getLiveConsumeList(String roomId, String liveUid, String type, HttpCallback callback, int p) {
        live("Live.getConsumeList", "liveConsumeList").params("goodnum", roomId).params("liveuid", liveUid)
                .params("type", type).params("p", p).execute(callback);
    }

    /**
     * Live.getPop returns the user card; the audience screen reads "isattention" from info[0].
     */
    public static void getLiveUser(String toUid, String liveUid, HttpCallback callback) {
        live("Live.getPop", "getLiveUser").params("touid", toUid).params("liveuid", liveUid).execute(callback);
    }

    public static void refreshUserState(String liveUid, String toUid, HttpCallback callback) {
        live("Live.refreshUserState", "refreshUserState").params("liveuid", liveUid).params("touid", toUid).execute(callback);
    }

    // ---------------- moderation ----------------

    public static void kickUser(String liveUid, String toUid, int type, HttpCallback callback) {
        live("Live.kicking", "kickUser").params("liveuid", liveUid).params("touid", toUid).params("type", type).execute(callback);
    }

    /**
     * Muting sends the stream and a type; cancelShutUp sends neither.
     */
    public static void setShutUp(String liveUid, String stream, int type, String toUid, HttpCallback callback) {
        live("Live.setShutUp", "setShutUp").params("liveuid", liveUid).params("stream", stream)
                .params("type", type).params("touid", toUid).execute(callback);
    }

    public static void cancelShutUp(String liveUid, String toUid, HttpCallback callback) {
        live("Live.cancelShutUp", "LiveCancelShutUp").params("liveuid", liveUid).params("touid", toUid).execute(callback);
    }

    /**
     * Paged by p, like the other list calls that take p.
     */
    public static void getLiveShutUpList(String liveUid, int p, HttpCallback callback) {
        live("Live.getShutUpList", "getLiveShutUpList").params("liveuid", liveUid).params("p", p).execute(callback);
    }

    public static void getLiveBlackList(String liveUid, int p, HttpCallback callback) {
        live("Live.getLiveBlack", "getLiveBlackList").params("liveuid", liveUid).params("p", p).execute(callback);
    }

    /**
     * Undoes a kick that getLiveBlackList lists.
     */
    public static void liveCancelBlack(String liveUid, String toUid, HttpCallback callback) {
        live("Live.cancelLiveBlack", "liveCancelBlack").params("liveuid", liveUid).params("touid", toUid).execute(callback);
    }

    public static void setAdmin(String liveUid, String toUid, HttpCallback callback) {
        live("Live.setAdmin", "setAdmin").params("liveuid", liveUid).params("touid", toUid).execute(callback);
    }

    public static void getAdminList(String liveUid, HttpCallback callback) {
        live("Live.getAdminList", "getAdminList").params("liveuid", liveUid).execute(callback);
    }

    public static void getAdminRoomList(int p, HttpCallback callback) {
        live("Live.getMyAdminRoomList", "getMyAdminRoomList").params("p", p).execute(callback);
    }

    public static void closeRoom(String liveUid, int type, HttpCallback callback) {
        live("Live.superStopRoom", "closeRoom").params("liveuid", liveUid).params("type", type).execute(callback);
    }

    public static void setReport(String toUid, String content, HttpCallback callback) {
        live("Live.setReport", "setReport").params("touid", toUid).params("content", content).execute(callback);
    }

    public static void getLiveReportList(HttpCallback callback) {
        live("Live.getReportClass", "getLiveReportList").execute(callback);
    }

    // ---------------- chat, danmu, notices ----------------

    public static void sendDanmu(String content, String liveUid, String roomId, int type, HttpCallback callback) {
        // The room goes as goodnum and the anchor as liveuid.
        live("Live.sendBarrage", "sendDanmu").params("content", content).params("liveuid", liveUid)
                .params("goodnum", roomId).params("type", type).execute(callback);
    }

    /**
     * The empty callback ignores the answer; sendSystemNotice below does the same.
     */
    public static void sendFloatingContent(String roomId, String content, int status) {
        live("Live.sendFloating", "sendFloating").params("goodnum", roomId).params("content", content)
                .params("status", status).execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    public static void sendSystemNotice(String roomId, String content) {
        live("Live.sendSystemNotice", "sendSystemNotice").params("goodnum", roomId).params("content", content)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    /**
     * Both Chatup calls ask about the user given as touid.
     */
    public static void getChatPermission(String toUid, HttpCallback callback) {
        live("Chatup.getChatPermission", "getChatPermission").params("touid", toUid).execute(callback);
    }

    public static void checkChatUp(String toUid, HttpCallback callback) {
        live("Chatup.CheckAccostTime", "CheckAccostTime").params("touid", toUid).execute(callback);
    }

    // ---------------- gifts ----------------

    public static void getGiftList(String liveUid, HttpCallback callback) {
        live("Live.getGiftList", "getGiftList").params("liveuid", liveUid).execute(callback);
    }

    /**
     * The boolean is sent as is_normal 1 or 0, roomType as live_type, and the count stays a String
     * as the panel gives it, for example "10".
     */
    public static void sendGift(String liveUid, String roomId, int giftId, String giftCount, int roomType,
                                int isPack, int isSticker, boolean isNormalGift, int toAll, HttpCallback callback) {
        live("Live.sendGift", "sendGift").params("liveuid", liveUid).params("goodnum", roomId)
                .params("giftid", giftId).params("giftcount", giftCount).params("live_type", roomType)
                .params("ispack", isPack).params("is_sticker", isSticker).params("is_normal", isNormalGift ? 1 : 0)
                .params("to_all", toAll).execute(callback);
    }

    public static void getBackpack(HttpCallback callback) {
        // Here the tag is the same as the service name.
        live("Backpack.getBackpack", "Backpack.getBackpack").execute(callback);
    }

    public static void getLuckyRecords(HttpCallback callback) {
        // Without a page, asks for page 1.
        getLuckyRecords(1, callback);
    }

    public static void getLuckyRecords(int p, HttpCallback callback) {
        live("Live.getLuckyRecords", "getLuckyRecords").params("p", p).execute(callback);
    }

    public static void getPokeGifts(String toUid, HttpCallback callback) {
        live("Live.getPokeGifts", "getPokeGifts").params("touid", toUid).execute(callback);
    }

    public static void getWish(String liveUid, HttpCallback callback) {
        live("Live.getWish", "getWish").params("liveuid", liveUid).execute(callback);
    }

    public static void setWish(String giftIds, String nums, HttpCallback callback) {
        live("Live.setWish", "setWish").params("giftids", giftIds).params("nums", nums).execute(callback);
    }

    public static void getWishGift(String type, HttpCallback callback) {
        live("Live.getWishGift", "getWishGift").params("type", type).execute(callback);
    }

    public static void receiveNewUserGift(int type, HttpCallback callback) {
        live("Live.receiveNewUserGift", "receiveNewUserGift").params("type", type).execute(callback);
    }

    public static void getFirstCharge(HttpCallback callback) {
        live("Charge.getFirstCharge", "getFirstCharge").execute(callback);
    }

    public static void getFlashSale(JavaHttpCallback callback) {
        // voice() adds no uid, so it is put in here; createFlashSaleOrder does the same.
        voice("/yayatalk/flashSale/list", "getFlashSale").params("uid", CommonAppConfig.getInstance().getUserId()).execute(callback);
    }

    public static void createFlashSaleOrder(String price, String payType, int type, JavaHttpCallback callback) {
        voice("/yayatalk/flashSale/order", "createFlashSaleOrder").params("uid", CommonAppConfig.getInstance().getUserId())
                .params("price", price).params("pay_type", payType).params("type", type).execute(callback);
    }

    public static void getCoinBalance(HttpCallback callback) {
        // The tag getCoin differs from the endpoint name.
        live("User.getBalance", "getCoin").execute(callback);
    }

    // ---------------- guard, pink vip, labels ----------------

    public static void getGuardBuyList(HttpCallback callback) {
        live("Guard.getGuardBuyList", "getGuardBuyList").execute(callback);
    }

    /**
     * The guards of an anchor, one page at a time, the top guard first.
     */
    public static void getGuardList(String liveUid, int p, HttpCallback callback) {
        live("Guard.getGuardList", "getGuardList").params("liveuid", liveUid).params("p", p).execute(callback);
    }

    public static void buyGuard(String liveUid, String toUid, String stream, String guardId, HttpCallback callback) {
        // Sends the anchor as liveuid, the receiver as touid and the broadcast's stream along with
        // the guard id.
        live("Guard.buyGuard", "buyGuard").params("liveuid", liveUid).params("touid", toUid).params("stream", stream)
                .params("guardid", guardId).execute(callback);
    }

    public static void getPinkInfo(HttpCallback callback) {
        live("Chatup.getPinkInfo", "getPinkInfo").execute(callback);
    }

    public static void getAnchorLabels(String toUid, HttpCallback callback) {
        live("User.getAnchorLabel", "getAnchorLabel").params("touid", toUid).execute(callback);
    }

    public static void setAnchorLabels(String toUid, String labels, HttpCallback callback) {
        live("User.setAnchorLabel", "SetAnchorLabel").params("touid", toUid).params("labels", labels).execute(callback);
    }

    public static void setUserLabels(String classId, String tags, HttpCallback callback) {
        live("User.setUserLabel", "setUserLabels").params("classid", classId).params("tags", tags).execute(callback);
    }

    // ---------------- contribution lists ----------------

    public static void getHeartContribution(String type, String toUid, int p, HttpCallback callback) {
        // Tagged liveHeartList, apart from the consume lists.
        live("Live.getHeartList", "liveHeartList").params("type", type).params("touid", toUid).params("p", p).execute(callback);
    }

    /**
     * Shares the tag liveConsumeList with getLiveConsumeList, so cancelling that tag names both.
     */
    public static void getConsumeContribution(String type, String toUid, String stream, int p, HttpCallback callback) {
        live("Live.getContributeList", "liveConsumeList").params("type", type).params("touid", toUid)
                .params("stream", stream).params("p", p).execute(callback);
    }

    public static void getUserHomeContribute(String userId, String toUid, int p, HttpCallback callback) {
        live("User.getContributeList", "getUserHomeContribute").params("userid", userId).params("touid", toUid)
                .params("p", p).execute(callback);
    }

    // ---------------- red packets ----------------

    public static void sendRedPack(String roomId, String coin, String nums, String des, int type, int sendType, HttpCallback callback) {
        // sendType goes as type_grant, next to type.
        live("Red.sendRed", "sendRedPack").params("goodnum", roomId).params("coin", coin).params("nums", nums)
                .params("des", des).params("type", type).params("type_grant", sendType).execute(callback);
    }

    public static void robRedPack(String redId, int system, HttpCallback callback) {
        live("Red.robRed", "robRedPack").params("redid", redId).params("system", system).execute(callback);
    }

    public static void getRedPackList(String roomId, String order, HttpCallback callback) {
        live("Red.getRedList", "getRedPackList").params("goodnum", roomId).params("order", order).execute(callback);
    }

    // ---------------- starting and ending a broadcast ----------------

    public static void getLiveBefore(String uid, HttpCallback callback) {
        // getLiveBefore and getLiveBeforeInfo share the tag getLiveBefore.
        live("Live.getLiveBefore", "getLiveBefore").params("liveuid", uid).execute(callback);
    }

    public static void getLiveBeforeInfo(String uid, HttpCallback callback) {
        live("Live.getLiveBeforeInfo", "getLiveBefore").params("liveuid", uid).execute(callback);
    }

    public static void createRoom(String title, int classId, int type, String typeVal, int isShop, File file,
                                  boolean location, String voiceType, String pkId, HttpCallback callback) {
        PostRequest request = live("Live.createRoom", "createRoom");
        request.params("title", title).params("liveclassid", classId).params("type", type)
                .params("type_val", typeVal).params("isshop", isShop).params("location", location ? 1 : 0)
                .params("voice_type", voiceType).params("pkid", pkId);
        // With a file the request becomes multipart and carries it as "file"; without one it stays
        // a plain form post. The other overload does the same.
        if (file != null) {
            request.isMultipart(true).params("file", file);
        }
        request.execute(callback);
    }

    /**
     * Same endpoint and tag as createRoom, but sends channel_type where createRoom sends
     * voice_type.
     */
    public static void createLiveRoom(String title, int classId, int type, String pkId, int isShop, File file,
                                      boolean location, String typeVal, String channelType, HttpCallback callback) {
        PostRequest request = live("Live.createRoom", "createRoom");
        request.params("title", title).params("liveclassid", classId).params("type", type)
                .params("pkid", pkId).params("isshop", isShop).params("location", location ? 1 : 0)
                .params("type_val", typeVal).params("channel_type", channelType);
        if (file != null) {
            request.isMultipart(true).params("file", file);
        }
        request.execute(callback);
    }

    /**
     * Short form: sends seats and no class, file or pk id.
     */
    public static void createLiveRoom(String title, int type, boolean location, int seats, HttpCallback callback) {
        live("Live.createRoom", "createRoom").params("title", title).params("type", type)
                .params("location", location ? 1 : 0).params("seats", seats).execute(callback);
    }

    public static void stopLive(String stream, HttpCallback callback) {
        live("Live.stopRoom", "stopLive").params("stream", stream).execute(callback);
    }

    public static void liveFeedBack(String liveId, String content, String contact, HttpCallback callback) {
        live("Live.feedBack", "liveFeedBack").params("liveid", liveId).params("content", content)
                .params("contact", contact).execute(callback);
    }

    // ---------------- PK ----------------

    public static void getRandomPk(String liveUid, String stream, String roomId, HttpCallback callback) {
        // The PK calls use the "Livepk" service; the room goes as goodnum.
        live("Livepk.getRandomPK", "getRandomPK").params("liveuid", liveUid).params("stream", stream)
                .params("goodnum", roomId).execute(callback);
    }

    public static void getLivePkList(int p, int type, HttpCallback callback) {
        live("Livepk.getLiveList", "getLivePkList").params("p", p).params("type", type).execute(callback);
    }

    public static void requestPk(String toUid, String roomId, int timeType, HttpCallback callback) {
        // timeType goes unchanged as time_type, as it does in replyPk.
        live("Livepk.applyPK", "requestPk").params("touid", toUid).params("goodnum", roomId)
                .params("time_type", timeType).execute(callback);
    }

    public static void replyPk(String toUid, String roomId, int timeType, String action, HttpCallback callback) {
        live("Livepk.replyPK", "replyPk").params("touid", toUid).params("goodnum", roomId)
                .params("time_type", timeType).params("action", action).execute(callback);
    }

    public static void replyPkInvite(String roomId, String toUid, String action, int pkType, HttpCallback callback) {
        live("Livepk.replyInvite", "replyPkInvite").params("goodnum", roomId).params("touid", toUid)
                .params("action", action).params("pk_type", pkType).execute(callback);
    }

    public static void getPkRecord(HttpCallback callback, int p) {
        // The tag here is LIVE.PK_RECORD, not the method name.
        live("Livepk.getRecord", "LIVE.PK_RECORD").params("p", p).execute(callback);
    }

    // ---------------- link mic and seats ----------------

    public static void applyLinkMic(String roomId, String toUid, int type, HttpCallback callback) {
        // applyLinkMic and acceptMic share the tag apply_accept_mic.
        live("Linkmic.apply", "apply_accept_mic").params("goodnum", roomId).params("touid", toUid)
                .params("type", type).execute(callback);
    }

    public static void acceptMic(String groupId, String toUid, String liveUid, HttpCallback callback) {
        live("Linkmic.accept", "apply_accept_mic").params("groupid", groupId).params("touid", toUid)
                .params("liveuid", liveUid).execute(callback);
    }

    /**
     * Posts userId, and goodnum only when roomId is non-null: requestMic("r1", "u1") sends goodnum
     * r1 and userId u1, while cancelMic("u1") sends only userId u1. Every null-room caller below
     * sends userId alone.
     */
    private static void mic(String path, String tag, String roomId, String userId, JavaHttpCallback callback) {
        PostRequest request = voice(path, tag);
        if (roomId != null) {
            request.params("goodnum", roomId);
        }
        request.params("userId", userId).execute(callback);
    }

    public static void requestMic(String roomId, String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/applyMic", "radioApplyMic", roomId, userId, callback);
    }

    public static void agreeMic(String roomId, String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/agreeMic", "radioAgreeMic", roomId, userId, callback);
    }

    public static void hangUpMic(String roomId, String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/hangUpMic", "radioHangUpMic", roomId, userId, callback);
    }

    public static void inviteMic(String roomId, String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/inviteMic", "radioInviteMic", roomId, userId, callback);
    }

    public static void cancelMic(String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/offMic", "radioOffMic", null, userId, callback);
    }

    public static void forbidMic(String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/forbidMic", "radioForbidMic", null, userId, callback);
    }

    public static void muteMicUser(String userId, JavaHttpCallback callback) {
        mic("/yayatalk/radioRoom/muteMic", "radioMuteMic", null, userId, callback);
    }

    public static void unmuteMic(String userId, JavaHttpCallback callback) {
        // Posts to the userAgreeMic path.
        mic("/yayatalk/radioRoom/userAgreeMic", "radioUserAgreeMic", null, userId, callback);
    }

    public static void applyMic(String userId, JavaHttpCallback callback) {
        // The multi-room calls use the multiVideo paths; applyMic, changeMicMode and kickSeatUser
        // send userId only.
        mic("/yayatalk/multiVideo/applyMic", "multiApplyMic", null, userId, callback);
    }

    public static void changeMicMode(String userId, JavaHttpCallback callback) {
        mic("/yayatalk/multiVideo/changeMic", "multiChangeMic", null, userId, callback);
    }

    public static void kickSeatUser(String userId, JavaHttpCallback callback) {
        mic("/yayatalk/multiVideo/hangUpMic", "multiHangUpMic", null, userId, callback);
    }

    public static void inviteSeatUser(int seatId, String userId, JavaHttpCallback callback) {
        // Seat calls send the seat number and userId, with no room id.
        voice("/yayatalk/multiVideo/inviteMic", "multiInviteMic").params("seat", seatId).params("userId", userId).execute(callback);
    }

    public static void applySeat(int seatId, String userId, JavaHttpCallback callback) {
        voice("/yayatalk/multiVideo/agreeMic", "multiAgreeMic").params("seat", seatId).params("userId", userId).execute(callback);
    }

    public static void leaveSeat(int seatId, String userId, JavaHttpCallback callback) {
        voice("/yayatalk/multiVideo/offMic", "multiOffMic").params("seat", seatId).params("userId", userId).execute(callback);
    }

    public static void changeMicSeat(String roomId, String userId, int seat, boolean open, JavaHttpCallback callback) {
        // open goes as 1 or 0, next to the room, user and seat.
        voice("/yayatalk/multiVideo/changeSeat", "multiUserAgreeMic").params("goodnum", roomId).params("userId", userId)
                .params("seat", seat).params("open", open ? 1 : 0).execute(callback);
    }

    public static void refreshRoom(String roomId, JavaHttpCallback callback) {
        // Sends only goodnum.
        voice("/yayatalk/multiVideo/refresh", "multiMuteMic").params("goodnum", roomId).execute(callback);
    }

    // ---------------- crazy egg ----------------

    public static void getEggGame(HttpCallback callback) {
        // getEggGame and requestEggGame send the same request; every egg call but the record and
        // smash calls uses the tag getEggInfo.
        live("Egg.getEggGame", "getEggInfo").execute(callback);
    }

    public static void getEggGameInfo(HttpCallback callback) {
        live("Egg.getEggInfo", "getEggInfo").execute(callback);
    }

    public static void requestEggGame(HttpCallback callback) {
        live("Egg.getEggGame", "getEggInfo").execute(callback);
    }

    public static void getEggRecord(int p, HttpCallback callback) {
        live("Egg.getEggRecord", "getEggRecord").params("p", p).execute(callback);
    }

    public static void smashEgg(int index, String source, HttpCallback callback) {
        // index goes as type, together with the source.
        live("Egg.smash", "getEggSmash").params("type", index).params("source", source).execute(callback);
    }
}
