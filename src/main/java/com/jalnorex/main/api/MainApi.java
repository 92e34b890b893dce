/*
 * Wraps each server endpoint that the main module calls in one static method. Each method asks the
 * shared HttpClient for a request by endpoint name plus a second string, attaches form params, and
 * executes it with the caller's HttpCallback, so results come back only through that callback.
 * Most methods read the signed-in user id, and many also the token, from CommonAppConfig at the
 * moment of the call, so they send whatever that singleton holds then. The class keeps no state of
 * its own. The two login methods also read three stored referral strings from PreferenceUtils, and
 * cancelRequest hands a tag string to HttpClient.cancel.
 */
package com.jalnorex.main.api;

import android.annotation.SuppressLint;

import com.lzy.okgo.request.PostRequest;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.main.bean.LiveAuthRealBean;

import java.io.File;

/**
 * Every method is static and returns void, so a caller sees success or failure only through the
 * HttpCallback it passes in.
 */
public class MainApi {

    /**
     * 用户主页信息
     */
    public static void getUserHome(String toUid, HttpCallback callback) {
        // uid is the viewer, taken from CommonAppConfig, and touid is the profile being opened;
        // unlike most user endpoints below, no token is sent.
        PostRequest request = HttpClient.getInstance().get("User.getUserHome", "getUserHome");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("touid", toUid)
                .execute(callback);
    }

    /**
     * 获取验证码
     */
    public static void getRegisterCode(String areaCode, String phone, HttpCallback callback) {
        // areaCode comes before phone, and both are Strings, so swapping the arguments still compiles
        // and silently sends each value under the other name.
        PostRequest request = HttpClient.getInstance().post("Login.getCode", "getRegisterCode");
        // Example: getRegisterCode("86", "5551234", cb) sends mobile=5551234 and code=86.
        request.params("mobile", phone)
                .params("code", areaCode)
                .execute(callback);
    }


    // 上传头像
    public static void updateAvatar(File file, HttpCallback callback) {
        // The request is switched to multipart before params are added so the File can be sent as
        // a file part. The cast is needed because, on the raw PostRequest type, the chained params
        // calls return a less specific type that lacks the File overload of params.
        PostRequest request = HttpClient.getInstance().post("User.updateAvatar", "updateAvatar");
        ((PostRequest) request.isMultipart(true)
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken()))
                .params("file", file)
                .execute(callback);
    }

    // 上传资料信息
    public static void updateFields(String fields, HttpCallback callback) {
        // fields is sent as one pre-built string, and this method adds nothing to it, so the
        // caller must encode every changed field into that single value.
        PostRequest request = HttpClient.getInstance().get("User.updateFields", "updateFields");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("fields", fields)
                .execute(callback);
    }

    //添加用户和自己的关系
    public static void setBlack(String touid, HttpCallback callback) {
        // Only the two ids and the token are sent; the effect on the relationship is decided by
        // the server and reported through the callback.
        PostRequest request = HttpClient.getInstance().get("User.setBlack", "setBlack");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", touid)
                .execute(callback);
    }

    // 首页推荐
    public static void getHot(int p, int type, HttpCallback callback) {
        // p is the page number and type selects the feed variant; both are passed through
        // unchanged, with no range check here.
        PostRequest request = HttpClient.getInstance().get("Home.GetHot", "getHot");
        request.params("p", p)
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("type", type)
                .execute(callback);
    }

    /**
     * Page p of the videos published by toUid.
     */
    public static void getHomeVideo(String toUid, int p, HttpCallback callback) {
        // uid identifies the viewer and touid the author whose videos are listed; no token is
        // attached.
        PostRequest request = HttpClient.getInstance().get("Video.getHomeVideo", "getHomeVideo");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("touid", toUid)
                .params("p", p)
                .execute(callback);
    }

    // 首页关注列表
    public static void getAttentionFollow(int p, HttpCallback callback) {
        // Built with the post factory rather than get; both return a PostRequest, so the params
        // chain that follows is written the same way.
        PostRequest request = HttpClient.getInstance().post("Home.GetFollow", "getAttentionFollow");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("p", p)
                .execute(callback);
    }

    // 首页收藏列表
    public static void getCollection(int p, int type, HttpCallback callback) {
        // The type argument goes out under the name id, not type, so the server reads it as an id.
        PostRequest request = HttpClient.getInstance().get("Home.GetCollection", "getCollection");
        request.params("p", p)
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("id", type)
                .execute(callback);
    }

    // 按国家拉流地址参数列表
    public static void getCountryList(int p,  HttpCallback callback) {
        // Sends identity and page only; no country is passed here, unlike getCountryLive, which
        // adds the code chosen from this list.
        PostRequest request = HttpClient.getInstance().post("Home.GetCountryList", "getCountryList");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    // 按国家拉流地址
    public static void getCountryLive(int p, String code, HttpCallback callback) {
        // code is sent exactly as given, with no null or empty check, alongside identity and page.
        PostRequest request = HttpClient.getInstance().post("Home.GetCountryLive", "getCountryLive");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .params("code", code)
                .execute(callback);
    }


    // 历史列表
    public static void getWatchRecord(int p, HttpCallback callback) {
        // The page number is the only paging input; page size is not sent, so it is fixed on the
        // server side.
        PostRequest postRequest = HttpClient.getInstance().get("Home.GetWatchRecord", "getWatchRecord");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p).execute(callback);
    }

    // 清空历史列表
    public static void clearWatchRecord(HttpCallback callback) {
        // No item id is sent, so this call cannot target a single entry; it carries only uid and
        // token.
        PostRequest postRequest = HttpClient.getInstance().get("Home.SetWatchRecordClear", "SetWatchRecordClear");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    //房间分类
    public static void getClassLive(int id, int p, HttpCallback callback) {
        // Sends no uid or token, only the class id (as liveclassid) and the page, so its result
        // does not depend on who is signed in.
        PostRequest postRequest = HttpClient.getInstance().get("Home.getClassLive", "getClassLive");
        postRequest.params("liveclassid", id).params("p", p).execute(callback);
    }

    //rtc房间获取
    public static void getVoiceRoomList(int p, HttpCallback callback) {
        // Sends uid and page, but no token.
        PostRequest postRequest = HttpClient.getInstance().post("Home.GetVoiceRoomList", "getVoiceRoomList");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("p", p).execute(callback);
    }

    // 私聊礼物列表
    public static void getChatGiftList(String toUid, int p, HttpCallback callback) {
        // touid names the chat partner; uid and token identify the current user.
        PostRequest request = HttpClient.getInstance().post("Chatup.GetChatGiftList", "getChatGiftList");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("p", p)
                .execute(callback);
    }

    // 首页房间列表
    public static void getGameLiveList(int p, HttpCallback callback) {
        // code is fixed to the string "0", so callers cannot pick a country here, unlike
        // getCountryLive.
        PostRequest request = HttpClient.getInstance().get("Home.getGameLiveList", "getGameLive");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .params("code", "0")
                .execute(callback);
    }

    // 关注推荐
    public static void getRecommendLive(HttpCallback callback) {
        // num is fixed at 10; callers cannot change how many recommendations are requested.
        PostRequest request = HttpClient.getInstance().post("Home.GetliveBatch", "getRecommendLive");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("num", 10)
                .execute(callback);
    }

    // 搜索 主页数据
    public static void search(String key, int p, HttpCallback callback) {
        // key is sent as typed, with no trimming or empty check, so a blank search still reaches
        // the server.
        PostRequest postRequest = HttpClient.getInstance().get("Home.search", "search");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("key", key).params("p", p).execute(callback);
    }

    // 搜索靓号结果
    public static void searchUser(String key, HttpCallback callback) {
        // The search key goes out under the name liang, and no page is sent, so this call returns
        // a single result set.
        PostRequest postRequest = HttpClient.getInstance().get("Home.UserSearch", "userSearch");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("token", CommonAppConfig.getInstance().getToken()).params("liang", key).execute(callback);
    }

    // 清空访客记录
    public static void clearVisitors(HttpCallback callback) {
        // Carries only identity; there is no record id, so the call cannot remove a single
        // visitor.
        PostRequest postRequest = HttpClient.getInstance().get("User.DelVisiteRecords", "setVisitorEmpty");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("token", CommonAppConfig.getInstance().getToken()).execute(callback);
    }

    // 粉丝列表
    public static void getFansList(String touid, int p, HttpCallback callback) {
        // uid is the viewer and touid is the user whose fans are listed; the two can be equal when
        // users view their own list.
        PostRequest postRequest = HttpClient.getInstance().get("User.getFansList", "getFansList");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("touid", touid).params("p", p).execute(callback);
    }

    // 关注列表
    public static void getFollowList(String touid, int p, HttpCallback callback) {
        // Same shape as getFansList, with touid naming whose follows are listed.
        PostRequest postRequest = HttpClient.getInstance().get("User.getFollowsList", "getFollowList");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("touid", touid).params("p", p).execute(callback);
    }

    // 推荐关注
    public static void recommendFollow(String touid, HttpCallback callback) {
        // touid is sent without a token, with the viewer's uid.
        PostRequest postRequest = HttpClient.getInstance().get("Home.attentRecommend", "recommendFollow");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("touid", touid).execute(callback);
    }

    // 收益
    public static void getBonus(HttpCallback callback) {
        // Read-only request carrying uid and token.
        PostRequest postRequest = HttpClient.getInstance().get("User.getBonus", "getBonus");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("token", CommonAppConfig.getInstance().getToken()).execute(callback);
    }

    // request 兑换
    public static void requestBonus( HttpCallback callback) {
        // No amount is sent; the call passes only identity, so what gets exchanged is decided by
        // the server.
        PostRequest postRequest = HttpClient.getInstance().get("User.Bonus", "requestBonus");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("token", CommonAppConfig.getInstance().getToken()).execute(callback);
    }

    // 获取提现账号列表
    public static void getUserAccountList(HttpCallback callback) {
        // Returns the saved accounts through the callback; the method itself caches nothing.
        PostRequest postRequest = HttpClient.getInstance().get("User.GetUserAccountList", "GetUserAccountList");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("token", CommonAppConfig.getInstance().getToken()).execute(callback);
    }

    // 添加提现账号
    public static void addCashAccount(String account, String name, String accountBank, int type, HttpCallback callback) {
        // accountBank goes out as account_bank and type as an int; no field is validated here, so
        // empty strings are sent as they are.
        PostRequest postRequest = HttpClient.getInstance().get("User.SetUserAccount", "addCashAccount");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("account", account)
                .params("name", name)
                .params("account_bank", accountBank)
                .params("type", type)
                .execute(callback);
    }

    // 获取实名认证信息
    public static void getRealNameInfo(HttpCallback callback) {
        // Sends only uid, with no token.
        PostRequest postRequest = HttpClient.getInstance().post("User.GetRealNameInfo", "GetRealNameInfo");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).execute(callback);
    }

    /**
     * Each bean getter is sent under the matching snake_case name. A null bean throws a
     * NullPointerException after the request object is built but before execute, so nothing is
     * sent.
     */
    public static void postRealNameInfo(LiveAuthRealBean bean, HttpCallback callback) {
        PostRequest postRequest = HttpClient.getInstance().post("User.RealNameAuth", "PostRealNameInfo");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("real_name", bean.getReal_name())
                .params("id_number", bean.getId_number())
                .params("id_card_back", bean.getId_card_back())
                .params("id_card_front", bean.getId_card_front())
                .params("introduce_video", bean.getIntroduce_video())
                .params("id_agent", bean.getId_agent())
                .execute(callback);
    }

    // 黑名单
    public static void getBlackList(int p, HttpCallback callback) {
        // The signed-in id is sent as both uid and touid, so this always lists the current user's
        // own blacklist.
        PostRequest postRequest = HttpClient.getInstance().get("User.GetBlackList", "getBlackList");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("touid", CommonAppConfig.getInstance().getUserId())
                .params("p", p)
                .execute(callback);
    }

    // 游戏
    public static void getSilverGame(int pageNo, int pageSize, HttpCallback callback) {
        // Paging uses pageNo and pageSize instead of the single p used elsewhere, and the caller
        // sets both.
        PostRequest postRequest = HttpClient.getInstance().get("Game.GetGameListNew", "getSilverGame");
        postRequest.params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .execute(callback);
    }

    // 设置通知开关
    public static void setNotification(String notificationId, String status, HttpCallback callback) {
        // status and notificationId are passed as strings and not checked, so their accepted
        // values are defined by the server.
        PostRequest postRequest = HttpClient.getInstance().get("Notification.SetNotificationSwitch", "setNotification");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("status", status)
                .params("notificationid", notificationId)
                .execute(callback);
    }

    // 获取通知开关状态
    public static void getNotificationSwitch(HttpCallback callback) {
        // Sends only identity; the switch states arrive in the callback.
        PostRequest postRequest = HttpClient.getInstance().get("Notification.getNotificationSwitch", "getNotification");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    // 充值记录
    public static void getChargeRecord(int p, HttpCallback callback) {
        // Pages with p, with uid and token; no date filter is available here, unlike
        // getExpensesRecord.
        PostRequest postRequest = HttpClient.getInstance().get("User.GetIncomeRecord", "getChargeRecord");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    // 支出记录
    public static void getExpensesRecord(int p, String mothes, HttpCallback callback) {
        // The request is built first and executed only after the optional month filter is decided.
        PostRequest postRequest = HttpClient.getInstance().get("User.GetExpensesRecord", "getExpensesRecord");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p);
        // A null, empty or whitespace-only month such as "  " leaves month_info off entirely. Any
        // other value is sent exactly as given, with no trimming, so surrounding spaces reach the
        // server.
        if (mothes != null && !mothes.trim().isEmpty()) {
            postRequest.params("month_info", mothes);
        }
        // execute runs after the optional param so month_info, when present, is included.
        postRequest.execute(callback);
    }

    // 装备中心的装备信息
    public static void getEquCenter(int equType, int p, HttpCallback callback) {
        // equType is sent as type, with paging by p.
        PostRequest postRequest = HttpClient.getInstance().get("User.GetEquCenter", "getEquCenter");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("type", equType)
                .params("p", p)
                .execute(callback);
    }

    // 装备更换使用
    public static void changeEquipment(int equType, String id, int status, HttpCallback callback) {
        // id goes out as record_id and status as use_status; both are forwarded unchanged.
        PostRequest postRequest = HttpClient.getInstance().get("User.changeEqu", "changeEqu");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("type", equType)
                .params("record_id", id)
                .params("use_status", status)
                .execute(callback);
    }

    // 查看用户标签
    public static void getUserLabel(String touid, HttpCallback callback) {
        // touid names the user whose labels are read; uid and token identify the viewer.
        PostRequest postRequest = HttpClient.getInstance().get("User.GetUserLabel", "getUserLabel");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", touid)
                .execute(callback);
    }

    // 获取登录国家
    public static void getLoginCountry( HttpCallback callback) {
        // Sends no params at all, so it can be called before anyone signs in.
        PostRequest postRequest = HttpClient.getInstance().get("Home.GetCountry", "getLoginCounty");
        postRequest.execute(callback);
    }

    // 获取登录信息
    public static void getLoginInfo(HttpCallback callback) {
        // Also parameterless; it reads no user id or token.
        PostRequest postRequest = HttpClient.getInstance().get("Home.getLogin", "getLoginInfo");
        postRequest.execute(callback);
    }

    // 获取用户动态
    public static void getHomeActive(String touid, int p, HttpCallback callback) {
        // touid is whose posts are listed and p is the page; uid and token identify the viewer.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.getHomeDynamic", "getHomeActive");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", touid)
                .params("p", p)
                .execute(callback);
    }

    // 动态删除
    public static void deleteActive(String id, HttpCallback callback) {
        // The post id is sent as dynamicid.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.del", "activeDelete");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("dynamicid", id)
                .execute(callback);
    }

    // 动态举报
    public static void reportActive(String activeId, String content, HttpCallback callback) {
        // content is the report text, sent unchanged along with the post id as dynamicid.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.report", "activeReport");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("dynamicid", activeId)
                .params("content", content)
                .execute(callback);
    }

    // 动态举报列表
    public static void getActiveReportList(HttpCallback callback) {
        // The factory result is executed directly, with no params, so no identity is sent.
        HttpClient.getInstance().get("Dynamic.getReportlist", "getActiveReportList").execute(callback);
    }

    // 动态点赞
    public static void addActiveLike(String dynamicId, HttpCallback callback) {
        // uid and token are read into locals once; the values are the same as the inline reads
        // used elsewhere.
        String uid = CommonAppConfig.getInstance().getUserId();
        String token = CommonAppConfig.getInstance().getToken();

        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.addLike", "activeAddLike");
        postRequest.params("uid", uid)
                .params("token", token)
                .params("dynamicid", dynamicId)
                .execute(callback);
    }

    // 评论回复
    public static void getActiveCommentReplies(String commentId, int p, HttpCallback callback) {
        // commentid selects the parent comment whose replies are paged by p.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.getReplys", "getActiveCommentReply");
        postRequest.params("commentid", commentId)
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    // 举报Report
    public static void reportComment(String comid, String dyid, String parentid, String content, HttpCallback callback) {
        // rid and type are fixed at 6 and 5. comid is sent under touid, dyid as d_id and parentid
        // as p_id, so argument order matters and all five are Strings.
        PostRequest postRequest = HttpClient.getInstance().post("Report.SetReport", "SetReportComment");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", comid)
                .params("d_id", dyid)
                .params("p_id", parentid)
                .params("content", content)
                .params("rid", 6)
                .params("type", 5)
                .execute(callback);
    }

    // 动态展开评论
    public static void getActiveComments(String activeId, int p, HttpCallback callback) {
        // Paged comments of one post; getActiveCommentsV2 below sends the same params to a
        // different endpoint.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.getComments", "getActiveComments");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("dynamicid", activeId)
                .params("p", p)
                .execute(callback);
    }

    // 动态展开评论
    public static void getActiveCommentsV2(String activeId, int p, HttpCallback callback) {
        // Apart from the endpoint name, this matches getActiveComments, including the second
        // string passed to the factory.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.getCommentsV2", "getActiveComments");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("dynamicid", activeId)
                .params("p", p)
                .execute(callback);
    }

    // 动态评论点赞
    public static void likeActiveComment(String commentId, HttpCallback callback) {
        // Same pattern as addActiveLike, but the target is a comment id sent as commentid.
        String uid = CommonAppConfig.getInstance().getUserId();
        String token = CommonAppConfig.getInstance().getToken();
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.addCommentLike", "setActiveCommentLike");
        postRequest.params("uid", uid)
                .params("token", token)
                .params("commentid", commentId)
                .execute(callback);
    }

    // 动态进行评论
    public static void setActiveComment(String activeId, String commentUserId, String commentId, String replyId, String content, HttpCallback callback) {
        // type is fixed at 0 and voice and length are empty strings, so only text comments go
        // through this method. commentUserId goes out as touid and replyId as parentid.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.setComment", "activeComment");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("dynamicid", activeId)
                .params("touid", commentUserId)
                .params("commentid", commentId)
                .params("parentid", replyId)
                .params("content", content)
                .params("type", 0)
                .params("voice", "")//语音
                .params("length", "")//语音时长
                .execute(callback);
    }

    // 动态详情
    public static void getDynamicDetail(String activeId, HttpCallback callback) {
        // Sends uid and dynamicid but no token.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.GetDynamic", "getDynamicDetail");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).params("dynamicid", activeId).execute(callback);
    }

    // 热门动态
    public static void getActiveRecommend(int p, HttpCallback callback) {
        // Paged by p; the V2 endpoint name is the only difference from a plain list call.
        PostRequest request = HttpClient.getInstance().get("Dynamic.GetRecommendDynamicsV2", "getActiveRecommend");
        request.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    // 获取第三方登录信息
    public static void loginByThird(String countryShort, String carrier, String openId, String nickName, String avatar, String type, HttpCallback callback) {
        // The three stored strings are read here on every call. The value stored under
        // branch_deep_link is sent as branch_link, and the other two go out under their stored key
        // names.
        String agentId = PreferenceUtils.getInstance().getString("branch_channel");
        String link = PreferenceUtils.getInstance().getString("branch_deep_link");
        String branch = PreferenceUtils.getInstance().getString("branch_user_id");
        // Sends no uid or token, because identity comes from openid and type. source is taken from
        // LiveConfig at call time.
        PostRequest postRequest = HttpClient.getInstance().get("Login.userLoginByThird", "loginByThird");
        postRequest.params("openid", openId)
                .params("nicename", nickName)
                .params("avatar", avatar)
                .params("type", type)
                .params("source", LiveConfig.getSource())
                .params("carrier", carrier)
                .params("countryShort", countryShort)
                .params("branch_channel", agentId)
                .params("branch_link", link)
                .params("branch_user_id", branch)
                .execute(callback);
    }

    // 发布动态: type 0 text, 1 images (thumbs = uploaded names, comma separated), 3 voice
    public static void publishActive(String content, int type, String thumbs, String voice, int length, HttpCallback callback) {
        // content is sent as title and type as dynamic_type. thumbs, voice and length are always
        // included, so a text post still carries whatever values the caller passed for them.
        PostRequest postRequest = HttpClient.getInstance().get("Dynamic.setDynamic", "activePublish");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("title", content)
                .params("dynamic_type", type)
                .params("dynamic_thumbs", thumbs)
                .params("voice", voice)
                .params("length", length)
                .execute(callback);
    }

    // 获取摇号记录
    public static void getLotteryRecord(int p, HttpCallback callback) {
        // Paged lottery history with uid and token.
        PostRequest postRequest = HttpClient.getInstance().post("Charge.GetLotteryRecord", "getLotteryRecord");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    // 加入摇号
    public static void getLottery(boolean isVip, HttpCallback callback) {
        // isVip true sends type "2" and false sends "1"; no other value can be produced.
        PostRequest postRequest = HttpClient.getInstance().post("Charge.GetLottery", "getLottery");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("type", isVip ? "2" : "1")
                .execute(callback);
    }

    // 登录
    public static void userLogin(String userLogin, String code, String areaCode, HttpCallback callback) {
        // Reads the same three stored referral strings as loginByThird and sends them under the
        // same names.
        String agentId = PreferenceUtils.getInstance().getString("branch_channel");
        String link = PreferenceUtils.getInstance().getString("branch_deep_link");
        String branch = PreferenceUtils.getInstance().getString("branch_user_id");
        // userLogin is the account identifier and code the verification code from getRegisterCode.
        // area_code is sent separately, with no uid or token.
        PostRequest postRequest = HttpClient.getInstance().get("Login.userLogin", "setLoginInfo");
        postRequest.params("user_login", userLogin)
                .params("code", code)
                .params("area_code", areaCode)
                .params("source", LiveConfig.getSource())
                .params("branch_channel", agentId)
                .params("branch_link", link)
                .params("branch_user_id", branch)
                .execute(callback);
    }

    // 抽奖入口
    public static void enterDrawLottery(String diamond, HttpCallback callback) {
        // country comes from CommonAppConfig.getCountryCode at call time, and diamond is forwarded
        // as a string without parsing.
        PostRequest postRequest = HttpClient.getInstance().post("Draw.GetDraw", "lotteryEnter");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .params("diamond", diamond)
                .execute(callback);
    }

    // 抽奖入口
    public static void enterDiaDraw(HttpCallback callback) {
        // Same as enterDrawLottery but without a diamond param, and it shares the second string
        // lotteryEnter with it.
        PostRequest postRequest = HttpClient.getInstance().post("Draw.GetDiaDraw", "lotteryEnter");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("country", CommonAppConfig.getInstance().getCountryCode())
                .execute(callback);
    }

    // 中奖记录
    public static void getDrawRecord(int p, HttpCallback callback) {
        // Shares the second string getLotteryRecord with the method of that name, though it
        // targets a different endpoint.
        PostRequest postRequest = HttpClient.getInstance().post("Draw.GetRecord", "getLotteryRecord");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    // 抽奖入口
    public static void enterChargeLottery(HttpCallback callback) {
        // Carries only identity; it also uses the second string lotteryEnter.
        PostRequest postRequest = HttpClient.getInstance().post("Charge.LotteryEnter", "lotteryEnter");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    // 获取消息信息
    public static void getNewComments(int p, HttpCallback callback) {
        // Paged by p, with uid and token.
        PostRequest postRequest = HttpClient.getInstance().get("Message.GetNewComments", "getNewComments");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    //获取设置信息
    public static void getSettingList(HttpCallback callback) {
        // No params are sent, so the result cannot be tied to a user by anything in this call.
        HttpClient.getInstance().get("User.getPerSetting", "getSettingList").execute(callback);
    }


    // 查看直播预览信息
    public static void getLiveData(HttpCallback callback) {
        // Overview figures read with uid and token; detail is fetched by getLiveDataDetail.
        PostRequest postRequest = HttpClient.getInstance().get("Anchorcenter.GetLiveData", "getLiveData");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    @SuppressLint("SimpleDateFormat")
    public static void getLiveDataDetail(long currentTime, int type, int anchorType, HttpCallback callback) {
        // uid, token, anchor_type and type are always sent; a time param is added only for types 1
        // and 2.
        PostRequest postRequest = HttpClient.getInstance().get("Anchorcenter.GetLiveDataDetail", "getLiveDataDetail");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("anchor_type", anchorType)
                .params("type", type);
        // currentTime is in milliseconds and is divided by 1000, so integer division drops the
        // remainder: 1,700,000,123,456 becomes 1,700,000,123. Type 1 sends it as date and type 2
        // as month; any other type sends neither.
        if (type == 1) {
            postRequest.params("date", currentTime / 1000);
        } else if (type == 2) {
            postRequest.params("month", currentTime / 1000);
        }
        // Executed after the branch so the chosen time param is included.
        postRequest.execute(callback);
    }

    //推荐
    public static void getRecommend(HttpCallback callback) {
        // Sends only uid.
        PostRequest postRequest = HttpClient.getInstance().get("Home.getRecommend", "getRecommend");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId()).execute(callback);
    }

    //获取PK列表
    public static void getPkList(int p, HttpCallback callback) {
        // Paged PK list with uid and token.
        PostRequest postRequest = HttpClient.getInstance().post("Livepk.GetPkList", "getPKList");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    //添加声音
    public static void addVoice(String time, String voiceUrl, HttpCallback callback) {
        // time is sent as duration, as a string, and voiceUrl as url; no token is attached.
        PostRequest postRequest = HttpClient.getInstance().get("Voice.AddVoice", "add_voice");
        postRequest.params("uid", CommonAppConfig.getInstance().getUserId())
                .params("duration", time)
                .params("url", voiceUrl)
                .execute(callback);

    }

    //取消请求
    public static void cancelRequest(String tag) {
        // Cancellation is delegated entirely to HttpClient; which requests stop depends on how it
        // matches this tag.
        HttpClient.getInstance().cancel(tag);
    }
}
