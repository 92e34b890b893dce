/*
 * Reports analytics events over two channels: Adjust events built by trackEvent, and log records
 * posted to a log-server endpoint by sendLogRecord. Each public track method puts a uid and a
 * device id from DeviceIdUtils into a map and passes it to trackEvent with a fixed token. Each
 * send method builds a small JSON object and passes it as the kv field of sendLogRecord. sendImLog
 * and sendQuickSendLog share the "send_last_time" preference to limit reports to one per 24 hours;
 * only sendImLog writes it.
 */
package com.jalnorex.common.utils

import android.content.Context
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.request.base.Request
import com.jalnorex.common.AppConstants
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.module.debug.DebugConfig

class BuriedPointUtils private constructor(){

    companion object {
        /**
         * The instance is created on first access under a lock, so concurrent callers all get the
         * same object, and getLazyInstance returns this same instance.
         */
        val instance: BuriedPointUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BuriedPointUtils()
        }
        fun getLazyInstance(): BuriedPointUtils = instance
    }

    /**
     * Sends the uid/fid identity event. sendImLog calls it on both its early-return and its
     * reporting path, so it fires on every sendImLog call.
     */
    private fun trackIdentity(context: Context?) {
        val fid: String = DeviceIdUtils.getDeviceId(context)
        val uid: String = CommonAppConfig.getInstance().uid
        val map: MutableMap<String, String?> = mutableMapOf()
        map["uid"] = uid
        map["fid"] = fid
        trackEvent("scoxyb", map)
    }

    /**
     * Builds one form POST to the log endpoint with app, device, locale, network and session
     * fields, plus the caller's name, kv JSON, operator and login field. A null name or
     * operatorName is sent as the text "null", because toString is called on the nullable value,
     * while a null loginField becomes an empty string.
     */
    private fun sendLogRecord(
        name: String?,
        json: JSONObject,
        operatorName: String?,
        loginField: String?
    ) {
        val request = HttpClient.getInstance()
            .postLogNew("/yyllog/yylburying/api/app", "getLogRecord")
            .apply {
                // Spreading the empty booleanArrayOf passes no values to the trailing vararg of
                // params.
                this.params("appVersion", CommonAppConfig.getInstance().appVersion, *booleanArrayOf())
                this.params("deviceId", DeviceIdUtils.getDeviceId(CommonAppContext.instance), *booleanArrayOf())
                this.params("installChannel", "google", *booleanArrayOf())
                this.params("kv", json.toJSONString(), *booleanArrayOf())
                this.params("lang", HttpClient.getInstance().language, *booleanArrayOf())
                this.params("localDate", DateUtil.today(), *booleanArrayOf())
                this.params("localTime", DateUtil.nowCompact(), *booleanArrayOf())
                this.params("name", name.toString(), *booleanArrayOf())
                this.params("network", DebugConfig.getNetworkType(CommonAppContext.instance), *booleanArrayOf())
                this.params("operator", operatorName.toString(), *booleanArrayOf())
                this.params("platform", "1", *booleanArrayOf())
                this.params("sessionId", AppConstants.uniqueId, *booleanArrayOf())
                this.params("systemModel", DeviceInfo.getModel(), *booleanArrayOf())
                this.params("systemVersion", DeviceInfo.getOsVersion(), *booleanArrayOf())
                this.params("loginFiled", loginField ?: "", *booleanArrayOf())
                this.params("userId", CommonAppConfig.getInstance().uid, *booleanArrayOf())
            }
        // LogRecordCallback only logs the response code on success, and nothing else reads the
        // result.
        request.execute(LogRecordCallback())
    }

    /**
     * Reports the onboarding steps "1", "3", "5" and "7"; other steps are ignored.
     */
    fun trackStep(step: String?, ctx: Context?) {
        // Both null checks return before anything is sent. ctx is not used further, because the
        // device id comes from the application context.
        if (null == step) return
        if (null == ctx) return
        val fid: String = DeviceIdUtils.getDeviceId(CommonAppContext.instance)
        val uid: String = CommonAppConfig.getInstance().uid
        val map: MutableMap<String, String?> = mutableMapOf()
        map["uid"] = uid
        map["fid"] = fid
        // Any step other than the four listed matches no branch and sends nothing, e.g. step "2".
        when (step) {
            "1" -> trackEvent("bxoygz", map)
            "3" -> trackEvent("vzb1th", map)
            "5" -> trackEvent("egm7m1", map)
            "7" -> trackEvent("cazlpn", map)
        }
    }

    fun trackFirstOpen(uid: String?, ctx: Context?) {
        // The event fires only while DeviceIdUtils.firstLaunch is true. The flag is cleared before
        // the event is sent, so later calls do nothing. The uid comes from the argument rather
        // than from CommonAppConfig.
        if (DeviceIdUtils.firstLaunch) {
            val fid: String = DeviceIdUtils.getDeviceId(ctx)
            DeviceIdUtils.firstLaunch = false
            val map: MutableMap<String, String?> = mutableMapOf()
            map["uid"] = uid
            map["fid"] = fid
            trackEvent("n4h9zx", map)
        }
    }

    fun trackSession(ctx: Context?) {
        val fid: String = DeviceIdUtils.getDeviceId(ctx)
        val uid: String = CommonAppConfig.getInstance().uid
        val map: MutableMap<String, String?> = mutableMapOf()
        map["uid"] = uid
        map["fid"] = fid
        trackEvent("fc36g5", map)
    }

    fun trackLoginState(ctx: Context?, isLogin: Boolean) {
        val fid: String = DeviceIdUtils.getDeviceId(ctx)
        val uid: String = CommonAppConfig.getInstance().uid
        val map: MutableMap<String, String?> = mutableMapOf()
        map["uid"] = uid
        map["fid"] = fid
        // isLogin picks between two event tokens, and the map is the same in both cases.
        trackEvent(if (isLogin) "ih059n" else "bdfnu2", map)
    }

    fun trackPayment(orderId: String?, type: String?, ctx: Context?) {
        // A null type or context sends nothing. A type other than "readyToPay" or "havePay"
        // matches no branch in the when below, so it also sends nothing.
        if (null == type) return
        if (null == ctx) return
        val fid: String = DeviceIdUtils.getDeviceId(ctx)
        if (type == "havePay") {
            DateUtil.getRelativeDay(
                PreferenceUtils.getInstance().getLong("branchFirstTime", 0)
            )
        }
        val uid: String = CommonAppConfig.getInstance().uid
        val map: MutableMap<String, String?> = mutableMapOf()
        // A null orderId stays null here and becomes an empty string when trackEvent adds the
        // callback parameters.
        map["orderid"] = orderId
        map["uid"] = uid
        map["fid"] = fid
        when (type) {
            "readyToPay" -> trackEvent("w59bgf", map)
            "havePay" -> trackEvent("ahi5e6", map)
        }
    }

    fun trackLogin(uid: String?, loginType: String?, nickName: String?, ctx: Context?) {
        // Returns without sending when ctx is null. loginType and nickName are passed through as
        // given, and any null becomes an empty string in trackEvent.
        val context = ctx ?: return
        val fid: String = DeviceIdUtils.getDeviceId(context)
        val map: MutableMap<String, String?> = mutableMapOf()
        map["loginType"] = loginType
        map["nickName"] = nickName
        map["uid"] = uid
        map["fid"] = fid
        trackEvent("j5w4bk", map)
    }

    /**
     * Returns silently on a null token. With null or empty params the event is sent bare, without
     * the adjust_adid parameter. Otherwise every entry is copied, with null values replaced by "",
     * and the Adjust adid is appended. For example, {uid=42, orderid=null} yields uid=42, orderid=
     * and adjust_adid.
     */
    fun trackEvent(eventToken: String?, params: Map<String, String?>?) {
        if (null == eventToken) return
        if (params.isNullOrEmpty()) {
            Adjust.trackEvent(AdjustEvent(eventToken))
        } else {
            val event = AdjustEvent(eventToken)
            for (entry in params) {
                event.addCallbackParameter(entry.key, entry.value ?: "")
            }
            event.addCallbackParameter("adjust_adid", Adjust.getAdid())
            Adjust.trackEvent(event)
        }
    }

    /**
     * 发送日志埋点记录
     */
    fun sendDeviceLog(
        way: String?,
        deviceNew: String?,
        name: String?,
        operatorName: String?,
        loginField: String?
    ) {
        val json = JSONObject()
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out. With both
        // empty, the kv field is {}.
        if (!TextUtils.isEmpty(way)) {
            json["way"] = way
        }
        if (!TextUtils.isEmpty(deviceNew)) {
            json["device_new"] = deviceNew
        }
        sendLogRecord(name, json, operatorName, loginField)
    }

    /**
     * 用户主播私信
     * 快速回复，当天不用重复上报
     */
    fun sendQuickSendLog() {
        val json = JSONObject()
        val lastTime =
            PreferenceUtils.getInstance().getStringWithDefault("send_last_time", "")
        // Elapsed milliseconds are divided by 86,400,000 and truncated, so this is a rolling
        // 24-hour window, not a calendar day. 23 hours since the stored time gives 0 and returns;
        // 25 hours gives 1 and reports. With no stored time, the record is always sent, and this
        // method never updates the timestamp.
        if (!lastTime.isNullOrEmpty()) {
            val isSend = ((System.currentTimeMillis() - lastTime.toLong()) / (1000 * 60 * 60 * 24))
            if (isSend < 1) return
        }
        json.clear()
        // device_new falls back to "0" when the preference is unset.
        json["device_new"] =
            PreferenceUtils.getInstance()
                .getStringWithDefault("device_new", "0")
        sendLogRecord("liveroom_msg_quicksend", json, "", "")
    }

    /**
     * 新用户赠送礼物日志上报
     */
    fun sendNewUserGift() {
        val userBean = CommonAppConfig.getInstance().user
        // Nothing is sent when no user is cached.
        if (userBean != null) {
            val day = DateUtil.daysBetween(
                userBean.create_time * 1000,
                System.currentTimeMillis()
            )
            val json = JSONObject()
            // A user whose creation is zero days before now, per DateUtil.daysBetween, is flagged
            // 1; any other day count gives 0.
            json["user_new"] = if (day == 0) 1 else 0
            sendLogRecord("gift_newuser_send", json, "", "")
        }
    }

    /**
     * 私聊主播 用户向主播发送第一条消息
     */
    fun sendImLog(context: Context) {
        val json = JSONObject()
        val lastTime =
            PreferenceUtils.getInstance().getStringWithDefault("send_last_time", "")
        // Uses the same rolling 24-hour check as sendQuickSendLog. Inside the window only the
        // identity event is sent: no log record goes out, and the stored time is left unchanged.
        if (!lastTime.isNullOrEmpty()) {
            val isSend = ((System.currentTimeMillis() - lastTime.toLong()) / (1000 * 60 * 60 * 24))
            if (isSend < 1) {
                trackIdentity(context)
                return
            }
        }
        json.clear()
        json["device_new"] =
            PreferenceUtils.getInstance()
                .getStringWithDefault("device_new", "0")
        sendLogRecord("app_im_send", json, "", "")
        // The timestamp is stored only after a log record is sent, so the 24-hour window counts
        // from the last actual report.
        PreferenceUtils.getInstance()
            .putString("send_last_time", System.currentTimeMillis().toString())
        trackIdentity(context)
    }

    fun sendFirstPayLog() {
        // Sends on every call, because no once-only guard is kept here.
        val json = JSONObject()
        json["device_new"] =
            PreferenceUtils.getInstance()
                .getStringWithDefault("device_new", "0")
        sendLogRecord("v_user_firstpay", json, "", "")
    }

    /**
     * Only onSuccess is overridden, so all other outcomes are left to HttpCallback.
     */
    class LogRecordCallback internal constructor() : HttpCallback() {
        override fun onSuccess(code: Int, msg: String, info: Array<String>) {
            DebugLog.log("sendLogRecord code = $code")
        }
    }
}
