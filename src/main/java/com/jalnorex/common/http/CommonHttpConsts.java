/*
 * Holds public static final strings: mostly request names for the app's HTTP API, two path-style
 * values under /yyllog, and a few short field keys for location and language. The class has no
 * state or behavior. Each field is a compile-time constant, so Java copies its value into every
 * class that reads it, and a changed value reaches a caller only after that caller is recompiled.
 * Every value is distinct, so no two names share a string.
 */
package com.jalnorex.common.http;

/**
 * 接口名称常量
 */
public class CommonHttpConsts {
    /**
     * This value, GET_MAP_SEARCH and GET_LOCAITON share the ByTxSdk suffix; the Java name is only
     * a label, so keep each value exactly as written.
     */
    public static final String GET_MAP_INFO = "getMapInfoByTxSdk";//获取地图信息
    public static final String GET_MAP_SEARCH = "searchInfoByTxSdk";//地图搜索
    /**
     * Despite INFORM in the name, the value is "getUserInfo", which is unrelated to SEND_INFORM
     * and its value "sendInform".
     */
    public static final String GET_USER_INFORM = "getUserInfo";//获取用户信息
    public static final String GREEDY_YAYA="homeGreedyYaya"; //大转盘列表
    public static final String GET_APP_CONFIG = "appConfig";// 获取appConfig
    public static final String VERSION = "version";
    /**
     * Unlike the bare names around them, this value and POST_LOG_NEW_API are paths that start with
     * "/" and contain further "/" separators.
     */
    public static final String POST_LOG_RECORD = "/yyllog/api/log/appLog";// 写入日志1
    public static final String POST_LOG_NEW_API = "/yyllog/yylburying/api/app";// 写入日志2
    public static final String GET_MSG_OFFICIAL = "getMsgOfficial";// 官方信息
    public static final String GET_MSG_YAYA_TEAM = "getYayaTeam";// Yaya团队
    public static final String GET_MSG_YAYA_SECRETARY = "getYayaSecretary";// Yaya小秘
    public static final String GET_SYSTEM_MSG = "getSystemMsg";//系统消息
    /**
     * It has the same comment as GET_SYSTEM_MSG, but the value differs by its Report suffix.
     */
    public static final String GET_SYSTEM_MSG_REPORT = "getSystemMsgReport";//系统消息
    public static final String GET_BASE_INFO = "getBaseInfo";
    public static final String SET_ATTENTION = "setAttention";
    public static final String GET_USER_HOME = "getUserHome";
    /**
     * The value is the singular "getVisitor", while the constant name is plural.
     */
    public static final String GET_VISITORS = "getVisitor";// 访客
    public static final String SET_BLACK = "setBlack";// 加入黑名单
    public static final String SEND_INFORM = "sendInform";// 举报
    public static final String GET_LIVE_REPORT_LIST = "getLiveReportList";// 举报直播间列表
    public static final String SET_REPORT = "setReport";// 举报直播间
    /**
     * The values in this group start with a capital G, while most others start lower case; nothing
     * in this class normalizes case, so each value is kept as written.
     */
    public static final String GET_FOLLOW_LIST = "GetFollowList";// 关注列表
    public static final String GET_FAN_LIST = "GetFanList";// 粉丝列表
    public static final String GET_NEW_DYNAMIC = "GetNewDynamic";// 关注列表的最新动态
    public static final String GET_FRIEND_LIST = "GetFriendsList";// 发现好友
    public static final String GET_REMIND = "GetRemind";// 关注直播提醒
    public static final String GET_CHAT_LIST = "GetChatFriendsList";// 聊天列表
    public static final String GET_PRIVILEGE = "GetPrivilege";// 贵族权限
    /**
     * The value is "GetReportChat", not a name ending in List as the constant suggests.
     */
    public static final String GET_REPORT_LIST = "GetReportChat";// 举报列表
    public static final String SET_CHAT_REPORT = "setChatReport";//聊天举报
    public static final String GET_WX_ACCESS = "GetWechatAccess";
    public static final String GET_WX_INFO = "GetWechatInfo";



    public static final String GETLUCKYREWARD = "GetLuckyReward";//中奖详情

    public static final String GETLUCKYLIST = "GetLuckyList";//幸运榜
    /**
     * This is the only value written in snake_case.
     */
    public static final String TEST_LOGDATA = "test_logdata";

    public static final String UPLOAD_CHAT_RECORD = "uploadChatRecord";//上传聊天记录
    public static final String GET_LOG_RECORD = "getLogRecord";


    /************************************ 谷歌 充值 接口**************************************/
    public static final String GET_CONFIG = "getConfig";// 获取充值配置
    public static final String NOTIFY_ORDER = "notifyOrder";
    public static final String RECODE_ORDER = "recodeGoogleOrder";// 记录订单
    /*********************************微信/支付宝/谷歌 充值 接口********************************/
    public static final String GET_ORDER = "getOrder";
    public static final String GET_ALI_ORDER = "getAliOrder";// 获取订单号
    public static final String GET_WX_ORDER = "getWxOrder";// 获取订单号


    public static final String GET_GUIDE = "getGuide";
    public static final String ACTIVE_PUBLISH = "activePublish";// 开播
    public static final String CHECK_BLACK = "checkBlack";// 检查是否被拉黑
    public static final String GET_QQ_LOGIN_UNION_ID = "getQQLoginUnionID";//获取QQ登录的unionID
    public static final String GAME_END = "gameEnd";// 游戏结束
    public static final String GET_CONTRIBUTE = "getContribute";// 贡献榜
    public static final String SET_MEDAL = "setMedal";// 佩戴勋章
    public static final String GET_BASE_MEDAL = "getBaseMedal";// 普通勋章展示
    public static final String GET_MEDAL = "getMedal";// 房间勋章展示
    public static final String GET_MY_MEDAL = "getMyMedal";// 我的勋章展示
    public static final String GET_MEDAL_LIST = "getMedalList";// 勋章列表
    public static final String GET_MEDAL_DETAILS = "getMedalDetails";// 勋章详情
    public static final String GET_COIN = "getCoin";// 检查余额是否足够
    public static final String GET_BALANCE = "getBalance";// 提现时检查用户是否足够提现


    public static final String GET_SHARE_LINK = "getShareLink";// 分享

    public static final String POST_INCREASE = "postIncrease";// 检查用户有无新增权限


    // 七牛上传文件相关
    public static final String GET_UPLOAD_QI_NIU_TOKEN = "getUploadQiNiuToken";//获取七牛上传Token

    public static final String GET_MQTT_CONFIG = "getMqttConfig";// mqtt连接配置

    public static final String CHECK_TOKEN_INVALID = "checkTokenInvalid";// 检查token是否失效

    public static final String DOWNLOAD_GIF = "downloadGif";// 下载礼物

    public static final String GET_INSTARGRAM_INFO = "getInstagramPro";// Instagram信息

    /**
     * The name and the value differ: this constant holds "setListInvisible".
     */
    public static final String NOBLE_PRIVILEGE_SETTING = "setListInvisible";

    /**
     * This holds a short key rather than a request name, like PROVINCE, CITY, LAT and LNG further
     * down.
     */
    public static final String LANGUAGE = "lan";// 国际化key
    public static final String PAY_RULES = "payRules";// 充值说明
    public static final String GET_VOICE_TOKEN = "getVoiceToken";
    public static final String TASK_FINISH = "taskFinish";// 完成任务

    public static final String GET_WANG_SU_TOKEN = "getWangSuToken";// 网宿token
    /**
     * This holds "getLevel", so search by the value rather than by the name when tracing where it
     * is used.
     */
    public static final String GRT_USER_LEVEL = "getLevel";// 获取用户等级
    public static final String CHECK_ACCOST_TIME = "checkAccost";// 检测搭讪时间
    public static final String TASK_LIST = "taskList";// 任务列表

    /**
     * These four are short field keys rather than request names, and LAT and LNG form a
     * latitude/longitude pair.
     */
    public static final String PROVINCE = "province";// 省名称
    public static final String CITY = "city";// 城市名称
    public static final String LAT = "lat";// 纬度
    public static final String LNG = "lng";// 经度


    /**
     * This value is all lower case, unlike the camelCase values elsewhere.
     */
    public static final String ADD_TURNTABLE = "addturntable";
    /**
     * The name and the value differ: PINK_BUY holds "BuyChatUp", which also starts with a capital.
     */
    public static final String PINK_BUY="BuyChatUp";
    /**
     * Use the constant name as spelled; its value follows the same ByTxSdk pattern as
     * GET_MAP_INFO.
     */
    public static final String GET_LOCAITON="getLocationByTxSdk";//获取位置
}
