/*
 * Builds and sends the app's shared requests through HttpClient. Most of them go through user(),
 * which attaches uid and token from the current CommonAppConfig session. Callers then chain their
 * own params and supply an HttpCallback, or a JavaHttpCallback for the Java-service paths. The
 * ResultCallback2 variants (follow, base info, config, guide) parse the answer themselves. Some of
 * them also update shared state: they post a FollowEvent or store the user and config in
 * CommonAppConfig and PreferenceUtils. Each request carries a tag, and several methods share one,
 * so a single cancel(tag) stops all of them.
 */
package com.jalnorex.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers over HttpClient for the requests the modules share. Each names a
 * "Service.method" endpoint (or a path of the Java service), tags the request so it can be
 * cancelled, adds uid and token of the current session and executes with the given callback.
 * The ResultCallback2 variants parse the answer and hand back the result.
 */
public class CommonHttpUtil {

    private static CommonAppConfig config() {
        // The singleton is looked up on each call, so every request picks up the uid and token
        // current when it is built.
        return CommonAppConfig.getInstance();
    }

    private static com.lzy.okgo.request.PostRequest<JsonBean> user(String service, String tag) {
        // Returns the request with uid and token already set, so callers only chain their
        // endpoint-specific params before execute.
        return HttpClient.getInstance().get(service, tag)
                .params("uid", config().getUserId())
                .params("token", config().getToken());
    }

    /**
     * Answer of the fire-and-forget requests (logs, push id, token check); only the login-invalid
     * handling of HttpCallback matters for them.
     */
    private static final class QuietCallback extends HttpCallback {
        /**
         * Ignores every answer, including refusals. A TOKEN_INVALID answer is still handled by
         * HttpCallback before this method would run.
         */
        @Override
        public void onSuccess(int code, String msg, String[] info) {
        }
    }

    public static void cancel(String tag) {
        // Cancels every pending request with this tag. For example, SET_BLACK cancels both
        // setBlack variants, and "payFailNotify" cancels both payFailNotify overloads.
        HttpClient.getInstance().cancel(tag);
    }

    // ---------------------------------------------------------------- user

    /**
     * Follows or unfollows touid. On success the new state (1 followed, 0 not) is posted as a
     * FollowEvent and handed to the callback; a refusal shows the server's message.
     */
    public static void setAttention(String touid, ResultCallback2<Integer> callback) {
        // Uses the SET_ATTENTION tag and from 0.
        setAttention(CommonHttpConsts.SET_ATTENTION, touid, 0, callback);
    }

    /**
     * The tag lets callers cancel this request separately from other follow requests; from is sent
     * as given.
     */
    public static void setAttention(String tag, final String touid, int from, final ResultCallback2<Integer> callback) {
        user("User.setAttent", tag)
                .params("touid", touid)
                .params("from", from)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and at least one info entry. Example: code 0 with
                        // an empty info array goes to the toast branch.
                        if (code == 0 && info != null && info.length > 0) {
                            // getIntValue returns 0 for a missing isattent, so such an answer
                            // reads as not followed.
                            int attention = JSON.parseObject(info[0]).getIntValue("isattent");
                            // The event is posted before the callback gets the value, so
                            // subscribers have updated before the caller sees the result.
                            EventBus.getDefault().post(new FollowEvent(touid, attention));
                            if (callback != null) {
                                callback.onResult(attention);
                            }
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // super.onFinish dismisses any loading dialog first; the caller's onFinish
                        // then runs after both success and error.
                        super.onFinish();
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    public static void getBaseInfo(ResultCallback2<UserBean> callback) {
        // Uses the uid and token of the current session.
        getBaseInfo(config().getUserId(), config().getToken(), callback);
    }

    /**
     * Loads the own profile. On success it becomes the cached user (memory and preferences) with
     * its profile menu items, and is handed to the callback.
     */
    public static void getBaseInfo(String uid, String token, final ResultCallback2<UserBean> callback) {
        // The uid and token are passed in rather than read from the session, so user() is not used
        // here.
        HttpClient.getInstance().get("User.getBaseInfo", CommonHttpConsts.GET_BASE_INFO)
                .params("uid", uid)
                .params("token", token)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info != null && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            UserBean bean = JSON.toJavaObject(obj, UserBean.class);
                            // The parsed bean becomes the in-memory user before the raw JSON is
                            // stored.
                            config().setUser(bean);
                            // The whole info[0], including any list key, is stored as is under
                            // "userInfo".
                            PreferenceUtils.getInstance().putString("userInfo", info[0]);
                            // Without a "list" key, parseUserItems is not called at all.
                            if (obj.containsKey("list")) {
                                config().parseUserItems(obj.getString("list"));
                            }
                            // On any other answer the callback gets only onFinish, never onResult.
                            if (callback != null) {
                                callback.onResult(bean);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    public static void getUserHome(String touid, HttpCallback callback) {
        // Shares the GET_USER_HOME tag with getUserHomeV2, so cancelling one cancels both.
        user("User.getUserHome", CommonHttpConsts.GET_USER_HOME).params("touid", touid).execute(callback);
    }

    public static void getUserHomeV2(String touid, HttpCallback callback) {
        // Same params and tag as getUserHome; only the endpoint differs.
        user("User.GetUserHomeV2", CommonHttpConsts.GET_USER_HOME).params("touid", touid).execute(callback);
    }

    public static void getUserLevel(HttpCallback callback) {
        // Tag used as it stands.
        user("User.GetLevel", CommonHttpConsts.GRT_USER_LEVEL).execute(callback);
    }

    public static void getLevelData(HttpCallback callback) {
        // Uses a literal tag, not a CommonHttpConsts one.
        user("User.getLevelData", "getLevelData").execute(callback);
    }

    public static void getVisitors(int p, HttpCallback callback) {
        // p is the page number sent to the server.
        user("User.getVisitor", CommonHttpConsts.GET_VISITORS).params("p", p).execute(callback);
    }

    public static void setBlack(String touid, HttpCallback callback) {
        // Same endpoint and tag as setBlackFromLiving, but without roomid.
        user("User.setBlack", CommonHttpConsts.SET_BLACK).params("touid", touid).execute(callback);
    }

    public static void setBlackFromLiving(String roomId, String touid, HttpCallback callback) {
        // Adds roomid to the plain setBlack request.
        user("User.setBlack", CommonHttpConsts.SET_BLACK).params("touid", touid).params("roomid", roomId).execute(callback);
    }

    public static void checkBlack(String touid, HttpCallback callback) {
        // The caller's callback reads the answer.
        user("User.checkBlack", CommonHttpConsts.CHECK_BLACK).params("touid", touid).execute(callback);
    }

    public static void setRemind(String touid, HttpCallback callback) {
        // Uses the GET_REMIND tag.
        user("User.setRemind", CommonHttpConsts.GET_REMIND).params("touid", touid).execute(callback);
    }

    /**
     * Asks the server whether the session's token is still valid; an invalid one is handled by
     * HttpCallback's login-invalid path.
     */
    public static void checkTokenInvalid() {
        // The result is not needed: a valid token is ignored by QuietCallback, and TOKEN_INVALID
        // triggers the login-invalid path before it.
        user("User.ifToken", CommonHttpConsts.CHECK_TOKEN_INVALID).execute(new QuietCallback());
    }

    public static void updatePushId(String pushId) {
        // Any answer is ignored.
        user("User.setPushId", "updatePushId").params("pushid", pushId).execute(new QuietCallback());
    }

    public static void getWechatInfo(String code, HttpCallback callback) {
        // Sent without session params, with only the code.
        HttpClient.getInstance().get("Login.getWechatInfo", CommonHttpConsts.GET_WX_INFO).params("code", code).execute(callback);
    }

    public static void getAddress(double lat, double lng, HttpCallback callback) {
        // Sent without uid or token; the lat and lng keys come from CommonHttpConsts.
        HttpClient.getInstance().get("Home.getLocation", CommonHttpConsts.GET_LOCAITON)
                .params(CommonHttpConsts.LAT, lat)
                .params(CommonHttpConsts.LNG, lng)
                .execute(callback);
    }

    // ---------------------------------------------------------------- contacts

    /**
     * type 3 lists the users that touid follows.
     */
    public static void getFollowContacts(String touid, int p, int type, HttpCallback callback) {
        // The type is sent unchanged, so the server decides what other values mean.
        user("User.getFollowsList", CommonHttpConsts.GET_FOLLOW_LIST).params("touid", touid).params("p", p).params("type", type).execute(callback);
    }

    public static void getFanContacts(String touid, int p, HttpCallback callback) {
        // Pages through touid's fans.
        user("User.getFansList", CommonHttpConsts.GET_FAN_LIST).params("touid", touid).params("p", p).execute(callback);
    }

    public static void getContacts(int p, HttpCallback callback) {
        // Lists the friends of the current session user.
        user("User.getFriendsList", CommonHttpConsts.GET_FRIEND_LIST).params("p", p).execute(callback);
    }

    public static void getChatContacts(int p, String keyword, HttpCallback callback) {
        // keyword is sent as "key".
        user("User.getChatFriendsList", CommonHttpConsts.GET_CHAT_LIST).params("p", p).params("key", keyword).execute(callback);
    }

    public static void searchAttentions(int p, String keyword, HttpCallback callback) {
        // Uses a literal tag; keyword is sent as "key".
        user("User.searchFollows", "searchAttentions").params("p", p).params("key", keyword).execute(callback);
    }

    public static void searchFriends(int p, String keyword, HttpCallback callback) {
        // Uses a literal tag; keyword is sent as "key".
        user("User.searchFriends", "searchFriends").params("p", p).params("key", keyword).execute(callback);
    }

    public static void getNewDynamic(String touid, HttpCallback callback) {
        // Sent with the session params plus touid.
        user("Dynamic.getNewDynamic", CommonHttpConsts.GET_NEW_DYNAMIC).params("touid", touid).execute(callback);
    }

    /**
     * type "1" is the rich list, "2" the anchor list; period is "day", "month" or "total"; touid is
     * the user whose ranks they are.
     */
    public static void getContribute(String type, String period, String touid, int p, HttpCallback callback) {
        // type, period and touid are sent as strings, exactly as given.
        user("Home.getContribute", CommonHttpConsts.GET_CONTRIBUTE).params("type", type).params("period", period).params("touid", touid).params("p", p).execute(callback);
    }

    // ---------------------------------------------------------------- messages and reports

    public static void getSystemMsg(HttpCallback callback) {
        // Requests the first page.
        getSystemMsg(1, callback);
    }

    public static void getSystemMsg(int p, HttpCallback callback) {
        // Pages through system messages.
        user("Message.getSystemMsg", CommonHttpConsts.GET_SYSTEM_MSG).params("p", p).execute(callback);
    }

    public static void getReportChat(HttpCallback callback) {
        // Loads the list of reasons the user can choose from.
        user("User.getReportChat", CommonHttpConsts.GET_REPORT_LIST).execute(callback);
    }

    public static void reportChat(String touid, int reportId, String content, HttpCallback callback) {
        // reportId identifies the reason selected from that list.
        user("User.setChatReport", CommonHttpConsts.SET_CHAT_REPORT).params("touid", touid).params("reportid", reportId).params("content", content).execute(callback);
    }

    /**
     * Sends one log line to the log service; level is the server's severity code.
     */
    public static void sendLogRecord(int type, String roomId, String log, String level) {
        // Only uid is attached, with no token; postLog builds the request under the
        // POST_LOG_RECORD path and GET_LOG_RECORD tag.
        HttpClient.getInstance().postLog(CommonHttpConsts.POST_LOG_RECORD, CommonHttpConsts.GET_LOG_RECORD)
                .params("uid", config().getUserId())
                .params("type", type)
                .params("roomid", roomId)
                .params("content", log)
                .params("level", level)
                .execute(new QuietCallback());
    }

    // ---------------------------------------------------------------- config

    /**
     * Loads the app config; on success it is kept (memory and preferences) and handed back.
     */
    public static void getAppConfig(final ResultCallback2<ConfigBean> callback) {
        // Sent without uid or token, so it can run before login.
        HttpClient.getInstance().get("Home.getConfig", CommonHttpConsts.GET_APP_CONFIG).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    // Parsed straight into ConfigBean; the raw JSON is stored under "config" after
                    // the bean is set in memory.
                    ConfigBean bean = JSON.parseObject(info[0], ConfigBean.class);
                    config().setConfig(bean);
                    PreferenceUtils.getInstance().putString("config", info[0]);
                    if (callback != null) {
                        callback.onResult(bean);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Splash guide (ads) config: the raw JSON of the answer, or null when there is none.
     */
    public static void getGuide(final ResultCallback2<String> callback) {
        // callback is called without a null check, so it must not be null. It gets no onFinish
        // call.
        HttpClient.getInstance().get("Home.getGuide", CommonHttpConsts.GET_GUIDE).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Example: code 0 with info ["{...}"] passes that string on; any other code passes
                // null.
                callback.onResult(code == 0 && info != null && info.length > 0 ? info[0] : null);
            }

            @Override
            public void onError() {
                // Reached on network errors and on answers HttpCallback does not route to
                // onSuccess, so the caller receives null for both.
                callback.onResult(null);
            }
        });
    }

    public static void getWangSuToken(HttpCallback callback) {
        // Uses the GET_WANG_SU_TOKEN tag.
        user("Upload.getWangSuToken", CommonHttpConsts.GET_WANG_SU_TOKEN).execute(callback);
    }

    // ---------------------------------------------------------------- tasks, medals, games

    public static void getTaskList(HttpCallback callback) {
        // Sent with the session params only.
        user("Task.taskList", CommonHttpConsts.TASK_LIST).execute(callback);
    }

    public static void finishTask(String type, String roomId, HttpCallback callback) {
        // type and roomId are sent unchanged.
        user("Task.taskFinish", CommonHttpConsts.TASK_FINISH).params("type", type).params("roomid", roomId).execute(callback);
    }

    public static void getBaseMedal(int type, String tag, HttpCallback callback) {
        // Every Medal request takes its tag from the caller.
        user("Medal.getBaseMedal", tag).params("type", type).execute(callback);
    }

    public static void getMedal(String id, String tag, HttpCallback callback) {
        // id is sent as given.
        user("Medal.getMedal", tag).params("id", id).execute(callback);
    }

    public static void getMedalDetails(String id, String tag, HttpCallback callback) {
        // id is sent as given.
        user("Medal.getMedalDetails", tag).params("id", id).execute(callback);
    }

    public static void getMyMedal(String tag, HttpCallback callback) {
        // Sent with the session params only.
        user("Medal.getMyMedal", tag).execute(callback);
    }

    public static void getUserMedal(String touid, String tag, HttpCallback callback) {
        // touid selects whose medals are listed.
        user("Medal.getMedalList", tag).params("touid", touid).execute(callback);
    }

    public static void setUserMedal(String medalList, String tag, HttpCallback callback) {
        // medalList is sent unchanged as "medal".
        user("Medal.setMedal", tag).params("medal", medalList).execute(callback);
    }

    public static void getLuckyList(HttpCallback callback) {
        // Sent with the session params only.
        user("Gift.GetLuckyList", CommonHttpConsts.GETLUCKYLIST).execute(callback);
    }

    public static void getLuckyReward(HttpCallback callback) {
        // Sent with the session params only.
        user("Gift.GetLuckyReward", CommonHttpConsts.GETLUCKYREWARD).execute(callback);
    }

    public static void greedyYaYa(HttpCallback callback) {
        // Uses the GREEDY_YAYA tag.
        user("Home.getTurntable", CommonHttpConsts.GREEDY_YAYA).execute(callback);
    }

    public static void addTurntable(String title, String content, HttpCallback callback) {
        // title and content are sent as given.
        user("Live.addTurntable", CommonHttpConsts.ADD_TURNTABLE).params("title", title).params("content", content).execute(callback);
    }

    public static void getCustomurntable(HttpCallback callback) {
        // Uses a literal tag.
        user("Live.getCustomTurntable", "getCustomurntable").execute(callback);
    }

    public static void buyChatUp(int type, int month, HttpCallback callback) {
        // type and month are sent as numbers.
        user("Chatup.BuyChatUp", CommonHttpConsts.PINK_BUY).params("type", type).params("month", month).execute(callback);
    }

    // ---------------------------------------------------------------- recharge

    public static void getBalance(HttpCallback callback) {
        // Sent with the session params only.
        user("User.getBalance", CommonHttpConsts.GET_BALANCE).execute(callback);
    }

    public static void getCoin(HttpCallback callback) {
        // Sent with the session params only.
        user("User.getCoin", CommonHttpConsts.GET_COIN).execute(callback);
    }

    public static void getPayRules(HttpCallback callback) {
        // Sent with the session params only.
        user("Charge.getPayRules", CommonHttpConsts.PAY_RULES).execute(callback);
    }

    /**
     * Creates an order for a coin package: payType "4" is Google Play, source "android".
     */
    public static void getOrder(String changeId, String coin, String money, String payType, String source, String convertType, HttpCallback callback) {
        // All values are strings passed through unchanged; payType is sent as "type" and
        // convertType as "convert_type".
        user("Charge.getOrder", CommonHttpConsts.GET_ORDER)
                .params("changeid", changeId)
                .params("coin", coin)
                .params("money", money)
                .params("type", payType)
                .params("source", source)
                .params("convert_type", convertType)
                .execute(callback);
    }

    /**
     * Reports a completed purchase (signed data of the store) for the order.
     */
    public static void payNotify(String data, String signature, String orderId, HttpCallback callback) {
        // The store's data and signature are sent with the order id.
        user("Charge.notifyOrder", CommonHttpConsts.NOTIFY_ORDER)
                .params("data", data)
                .params("signature", signature)
                .params("orderid", orderId)
                .execute(callback);
    }

    /**
     * Reports a purchase that could not be confirmed, so the server can settle it later.
     */
    public static void payFailNotify(String data, HttpCallback callback) {
        // Shares its endpoint and tag with the three-argument overload but sends only data.
        user("Charge.payFailNotify", "payFailNotify").params("data", data).execute(callback);
    }

    public static void payFailNotify(String data, String signature, String orderId, HttpCallback callback) {
        // Same request as the overload above, with signature and orderid added.
        user("Charge.payFailNotify", "payFailNotify")
                .params("data", data)
                .params("signature", signature)
                .params("orderid", orderId)
                .execute(callback);
    }

    public static void recodePayOrder(String orderId, HttpCallback callback) {
        // orderId is sent as "orderid".
        user("Charge.recodeGoogleOrder", CommonHttpConsts.RECODE_ORDER).params("orderid", orderId).execute(callback);
    }

    // ---------------------------------------------------------------- Java service

    private static com.lzy.okgo.request.GetRequest<com.jalnorex.common.httpjava.JavaJsonBean> javaGet(String path, String tag) {
        // These requests are answered as JavaJsonBean and take a JavaHttpCallback; no uid or token
        // is added here.
        return HttpClient.getInstance().voiceGet(path, tag);
    }

    private static com.lzy.okgo.request.PostRequest<com.jalnorex.common.httpjava.JavaJsonBean> javaPost(String path, String tag) {
        // The POST counterpart of javaGet, with the same answer type.
        return HttpClient.getInstance().voicePost(path, tag);
    }

    public static void getMqttConfig(JavaHttpCallback callback) {
        // A GET without params.
        javaGet("/business/mqtt/getConfig", CommonHttpConsts.GET_MQTT_CONFIG).execute(callback);
    }

    public static void getRYunToken(JavaHttpCallback callback) {
        // A GET without params.
        javaGet("/business/im/getToken", "getRYunToken").execute(callback);
    }

    public static void getOfficialMsg(JavaHttpCallback callback) {
        // A GET without params.
        javaGet("/business/msg/official", CommonHttpConsts.GET_MSG_OFFICIAL).execute(callback);
    }

    public static void getTeamMsg(JavaHttpCallback callback) {
        // A GET without params.
        javaGet("/business/msg/team", CommonHttpConsts.GET_MSG_YAYA_TEAM).execute(callback);
    }

    public static void getSecretaryMsg(JavaHttpCallback callback) {
        // A GET without params.
        javaGet("/business/msg/secretary", CommonHttpConsts.GET_MSG_YAYA_SECRETARY).execute(callback);
    }

    public static void getShareConfig(String id, String type, JavaHttpCallback callback) {
        // id and type are sent as given.
        javaGet("/business/share/getConfig", CommonHttpConsts.GET_SHARE_LINK).params("id", id).params("type", type).execute(callback);
    }

    public static void postWordsIncrease(JavaHttpCallback callback) {
        // A POST without params.
        javaPost("/business/privateChat/increase", CommonHttpConsts.POST_INCREASE).execute(callback);
    }

    public static void uploadChatRecord(String touid, JavaHttpCallback callback) {
        // touid is sent as a param.
        javaPost("/business/privateChat/record", CommonHttpConsts.UPLOAD_CHAT_RECORD).params("touid", touid).execute(callback);
    }

    public static void endGame(int gameId, JavaHttpCallback callback) {
        // Built by gamePost instead of javaPost; gameId is sent as a number.
        HttpClient.getInstance().gamePost("/game/end", CommonHttpConsts.GAME_END).params("gameId", gameId).execute(callback);
    }
}
