/*
 * Keeps an MQTT connection alive using a server-issued config that is cached in preferences under
 * "mqttConfig". start() tries a login and schedules RetryRunnable every 5 seconds on the handler.
 * Each run counts a retry while the client is disconnected and starts a new login if no config
 * request or login is in flight. ConnectListener reacts to broker events: it resets counters on
 * success, refetches config when the token is invalid or expiring, and stops everything when
 * kicked. Once stop() has set isStop, start() does nothing until reset() clears the flags.
 */
package com.jalnorex.common.utils.mqtt

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.bean.UserBean
import com.jalnorex.common.callback2.ResultCallback2
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.ParamLazy
import com.jalnorex.common.utils.PreferenceUtils
import org.eclipse.paho.client.mqttv3.MqttException

class MqttLoginUtil(context: Context) {

    /**
     * Used only as the log tag for every DebugLog call in this class.
     */
    val tag: String = MqttLoginUtil::class.java.simpleName

    private var context: Context? = context

    /**
     * Set by stop() and also by a successful connect, so the retry loop ends either way.
     */
    private var isStop = false  // 为true时重试任务不再继续执行

    private var isKicked = false  // 是否被踢下线

    // 建立连接时传给 MyMqttClient 的 source
    var topicTag: String? = null

    // 是否正在请求mq配置
    private var isRequesting = false

    // 是否正在登录
    private var isLogging = false

    /**
     * Compared with RETRY_NUM in RetryRunnable; from 0, five disconnected runs bring it to 5 and
     * the sixth run gives up.
     */
    private val MAX_RETRY = 5 // 最大重连次数  当重连次数达到五次的时候 不再进行重连操作

    // 每次登录成功后置0
    private var RETRY_NUM = 0 // 建立连接重试次数

    /**
     * Public so callers can see that the retry budget ran out; only reset() clears it.
     */
    var GIVE_UP = false    //重连次数用尽后不再执行mq操作

    /**
     * Fifteen minutes is 900000 ms; a token expiring in 10 minutes (600000 ms) fails the check in
     * loginMq and forces a config refetch.
     */
    private val timeDiff = 15 * 60 * 1000 // 如果token距离过期时间小于15分钟 先更新

    /**
     * requestConfig increments curReqNum before comparing, so the tenth call stops instead of
     * sending, allowing nine requests between counter resets.
     */
    private val maxNum = 10          //最大请求次数

    private var curReqNum = 0     //当前请求次数

    private var hasErrorLog = false   //请求onFailure 只记录一次

    //这个是5秒后将重试
    private val DELAY = 5 * 1000L          //延迟5秒

    // 下次准备去重连的时候，得判断下 连接状态。如果是已连接，就不再操作了
    private val handler = Handler()
    /**
     * A single shared instance, so removeCallbacks in scheduleRetry can cancel a pending run
     * before posting again, keeping at most one run queued.
     */
    private val retryRunnable: RetryRunnable = RetryRunnable()

    private val connectListener:ConnectListener = ConnectListener()

    inner class RetryRunnable : Runnable {
        override fun run() {
            // Stop and kick checks come first so a stopped or kicked session never counts another
            // retry.
            DebugLog.logError(tag, "run    RETRY_NUM=$RETRY_NUM   MAX_RETRY=$MAX_RETRY   isStop=$isStop  isKicked=${isKicked}")
            if (isStop) {
                return
            }
            if (isKicked) {
                stop()
                return
            }
            if (RETRY_NUM == MAX_RETRY) {
                GIVE_UP = true
                stop()
                return
            }
            // When already connected the run only reschedules itself; the connect success callback
            // sets isStop, so the next run returns.
            if (!MyMqttClient.getInstance().isConnected()) {
                DebugLog.logError(tag, "connected")
                RETRY_NUM++
                //如果没有在登录过程，开始登录请求
                if (!isRequesting&&!isLogging) {
                    start()
                }
            }
            //延迟5秒，再次执行
            scheduleRetry()
        }

    }

    private fun scheduleRetry() {
        scheduleRetry(DELAY)
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that built this object, so
     * retries run on that thread.
     */
    private fun scheduleRetry(delay: Long) {
        handler?.let {
            it.removeCallbacks(retryRunnable)
            it.postDelayed(retryRunnable, delay)
        }
    }

    /*
     * 停止重试，取消订阅并清除本地mq配置
     * */
    fun stop() {
        // Cancels any pending config request and removes the cached config, so a later start()
        // after reset() must fetch a fresh one.
        DebugLog.logError(tag, "stop")
        isStop = true
        CommonHttpUtil.cancel("getMqttConfig")
        DebugLog.logError(tag, "clear")
        MyMqttClient.getInstance().unsubscribeAll()
        MyMqttClient.getInstance().unregister()
        PreferenceUtils.getInstance().removeKeysNow("mqttConfig")
    }

    fun start() {
        DebugLog.logError(tag, "start")
        // reset() must be called after stop() before start() can log in again.
        if (isStop) return
        autoLogin()
        scheduleRetry()
    }


    /**
     * 读取本地缓存的mq配置并建立长链接，没有配置时请求配置
     */
    private fun autoLogin() {
        DebugLog.logError(tag, "login")
        val configStr = PreferenceUtils.getInstance().getString("mqttConfig")
        // With no cached config there is nothing to parse, so the server is asked for one.
        if (TextUtils.isEmpty(configStr)) {
            requestConfig(false)
            return
        }
        try {
            loginMq(false, configStr)
        } catch (e: Exception) {
            DebugLog.logError(tag, e.toString())
            isLogging = false
            requestConfig(false)
        }

    }

    /**
     * 解析mq配置：token快过期时重新请求配置，否则更新token或建立连接
     */
    @Throws(MqttException::class)
    private fun loginMq(isUpdate: Boolean, configStr: String?) {
        DebugLog.logError(tag, "loginMq   isUpdate=$isUpdate ")
        // The config is a JSON object with clientId, expireTime (epoch milliseconds), serviceUrl,
        // instanceId, accessKey and token fields.
        val jsonObject = JSON.parseObject(configStr)
        val clientId = jsonObject.getString("clientId")
        val expireTime = jsonObject.getLong("expireTime")
        val serviceUrl = jsonObject.getString("serviceUrl")
        val instanceId = jsonObject.getString("instanceId")
        val accessKey = jsonObject.getString("accessKey")
        var token = jsonObject.getString("token")
        // Every "jalnorex" in the token becomes "/" before it is published or used to connect.
        token = token.replace("jalnorex", "/")
        // Raised before connecting and lowered by the connect callbacks or by the early return
        // below; RetryRunnable skips start() while it is set.
        isLogging = true
        //判断有效期
        val value = expireTime - System.currentTimeMillis()
        //首先判断一下 长链接过期时间够不够，不够链接的话 不搞
        if (value < timeDiff) {
            isLogging = false
            requestConfig(isUpdate)
            return
        }
        //先判断是否连接
        if (isUpdate && MyMqttClient.getInstance().isConnected()) {
            //判断是否MQ在线,在线只更新token
            val jsonObject = JSONObject()
            jsonObject.put("type", "RW")
            jsonObject.put("token", token)
            MyMqttClient.getInstance().publishMessage(jsonObject, "\$SYS/uploadToken")
        } else {
            //上线前先取消所有事件
            MyMqttClient.getInstance().unregister()
            // The listener is replaced right after unregister so broker events for this connection
            // reach ConnectListener.
            MyMqttClient.getInstance().listener = connectListener
            context?.applicationContext?.let { MyMqttClient.getInstance().connect(it, serviceUrl, clientId, token, instanceId, accessKey) }
            MyMqttClient.getInstance().source=topicTag
        }

    }

    /**
     * 请求mq配置
     */
    private fun requestConfig(type: Boolean) {
        // type is passed through to loginMq as isUpdate, choosing token upload over a full
        // reconnect.
        DebugLog.logError(tag, "requestMq   isUpdate=$type   CURRENT_REQUEST=${curReqNum }")
        isRequesting = true
        curReqNum++
        if (curReqNum == maxNum) {
            stop()
            return
        }
        val mqttUrl = PreferenceUtils.getInstance().getString("mqttUrl")
        if (TextUtils.isEmpty(mqttUrl)) {
            this@MqttLoginUtil.stop()
            return
        }
        // Cancels any earlier request under the same tag so only one config fetch is in flight.
        CommonHttpUtil.cancel("getMqttConfig")
        CommonHttpUtil.getMqttConfig(object : JavaHttpCallback() {
            override fun onFinish() {
                super .onFinish()
               isRequesting = false
            }
            override fun onSuccess(s: String?, info: String?) {
                try {
                    // The config is saved only after loginMq returns without throwing, so a config
                    // that fails to parse is not cached.
                    loginMq(type, info)
                    PreferenceUtils.getInstance().putString("mqttConfig", info)
                } catch (e: Exception) {
                    DebugLog.logError(tag, e.toString())
                    isLogging = false
                    CommonHttpUtil.sendLogRecord(2, "", "$mqttUrl: $e", "6")
                }

            }
        })
    }


    /*
     * 重置状态，便于再次启动MQ
     * */
    fun reset() {
        // Clears every flag and counter that can block start(), including the retry and request
        // budgets.
        DebugLog.logError(tag, "preStart")
        isStop = false
        isKicked = false
        isRequesting = false
        isLogging = false
        RETRY_NUM = 0
        GIVE_UP = false
        curReqNum = 0
        hasErrorLog = false
    }


    /**
     * mqtt通信连接回调
     */
    inner class ConnectListener : MqttConnectionListener {
        /**
         * token无效，重新获取
         */
        override fun onTokenInvalid() {
            DebugLog.logError(tag, "onTokenInvalid")
            // Resets the request budget so a broker-reported token problem always gets a fresh set
            // of config attempts.
            curReqNum = 0
            requestConfig(false)
        }

        override fun onKicked() {
            DebugLog.logError(tag, "onKicked")
            isKicked = true
            stop()
            // Both uid and token must be present and non-empty before base user info is refetched;
            // the callback ignores the result.
            val userinfo = PreferenceUtils.getInstance().getStrings("uid", "token")
            var uid: String? = null
            var token: String? = null
            if (userinfo != null && userinfo.size >= 2) {
                uid = userinfo[0]
                token = userinfo[1]
            }
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                CommonHttpUtil.cancel("getBaseInfo")
                CommonHttpUtil.getBaseInfo(
                    uid!!,
                    token!!,
                    UserInfoCallback()
                )
            }
        }

        override fun onTokenExpire() {
            DebugLog.logError(tag, "onTokenExpire")
            curReqNum = 0
            requestConfig(true)
        }

        override fun onFailure(exception: Throwable?) {
            // Clears isLogging so the next retry run may start a new login; the failure is
            // reported to the server only once per reset.
            curReqNum = 0
            isLogging = false
            DebugLog.logError(tag, "connect  onFailure: $exception")
            if (!hasErrorLog) {
                hasErrorLog = true
                CommonHttpUtil.sendLogRecord(2, "", "ConnectListener: $exception", "6")
            }
        }

        override fun onSuccess(reconnect: Boolean, s: String?) {
            RETRY_NUM = 0
            curReqNum = 0
            isLogging = false
            // Setting isStop here ends the retry loop once connected.
            isStop = true
            DebugLog.logError(tag, "connect  onSuccess   reconnect=$reconnect")
            // A reconnect restores the earlier subscriptions; a fresh connect subscribes to the
            // heartbeat up, heartbeat down and common message topics.
            if (reconnect) {
                MyMqttClient.getInstance().reSubscribeAll()
            } else {
                MyMqttClient.getInstance().subscribeToTopic(MqttTopics.heartbeatUpTopic)
                MyMqttClient.getInstance().subscribeToTopic(MqttTopics.heartbeatDownTopic)
                MyMqttClient.getInstance().subscribeToTopic(MqttTopics.commonMsgTopic)
            }
        }

        inner class UserInfoCallback : ResultCallback2<UserBean> {
            override fun onSuccess(bean: UserBean?) {}
        }
    }

    /**
     * The companion extends ParamLazy with a factory that builds MqttLoginUtil from the Context it
     * is given.
     */
    companion object : ParamLazy<MqttLoginUtil, Context>({ MqttLoginUtil(it) })

}
