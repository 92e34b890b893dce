/*
 * Keeps one Paho MQTT connection for the app, moves every blocking broker call onto a dedicated
 * HandlerThread, and turns incoming JSON payloads into game listener calls, EventBus events and
 * connection callbacks. The public methods check the connection state, then post a Message whose
 * what code picks the branch in the handler, which runs the Paho call with a 3-second wait. The
 * subscribedTopics set is shared between these handler branches so that reSubscribeAll can replay
 * it later. connect must run first, because it starts the handler thread and creates the client;
 * until the client reports connected, the other entry points return without doing anything.
 * Incoming messages go through processMessage, which routes them by topic, and game messages are
 * handed on to the main thread through a coroutine.
 */
package com.jalnorex.common.utils.mqtt

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.bean.GameGuessSizeDownEnum
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.bean.GameRouletteDownEnum
import com.jalnorex.common.bean.GameThreeCardsDownEnum
import com.jalnorex.common.callback.HeartbeatListener
import com.jalnorex.common.callback.LiveStateListener
import com.jalnorex.common.callback.PlayerEventListener
import com.jalnorex.common.callback.RoomEventListener
import com.jalnorex.common.event.FirstRechargeEvent
import com.jalnorex.common.event.LuckyJackpotEvent
import com.jalnorex.common.event.NotLiveEvent
import com.jalnorex.common.event.TicketCount
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.utils.AppUpdateHelper
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DeviceIdUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.Locale

/**
 * The constructor is private, so the only instance is the one the companion creates.
 */
class MyMqttClient private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode means only one instance is ever built, even when several threads first
         * touch the singleton at the same moment.
         */
        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyMqttClient() }
        /**
         * Renaming the JVM getter stops it from clashing with the explicit getInstance() below,
         * which would otherwise share the signature getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: MyMqttClient by instanceDelegate
        /**
         * Another accessor that returns the same singleton.
         */
        val instanceLazy: MyMqttClient get() = instance

        /**
         * JvmStatic lets Java code call MyMqttClient.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): MyMqttClient = instance
    }

    /**
     * Installed on every coroutine that distributeGameMessage launches, so an exception thrown by
     * a listener or by a bad field is consumed here. Without it, MainScope would pass the
     * exception to the main thread's uncaught-exception handler.
     */
    private class SilentExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // 故意吞掉，不打日志
        }
    }

    /**
     * Replaced on every connect call; while it is null, isConnected is false and the public
     * operations do nothing.
     */
    private var client: MqttClient? = null
    /**
     * A single in-memory store is passed to every client that connect creates.
     */
    private val persistence: MemoryPersistence by lazy { MemoryPersistence() }
    /**
     * Built in connect and read by the handler's connect branch; the branch skips the call while
     * this or client is null.
     */
    private var connectOptions: MqttConnectConfig? = null
    /**
     * Set from the device locale in connect and sent as "lan" by publishWithExtras; it stays null
     * until connect has run.
     */
    private var language: String? = null
    /**
     * Read once when the singleton is created, so CommonAppContext.sInstance must already be set
     * before the first access to instance.
     */
    private val deviceId: String = DeviceIdUtils.getDeviceId(CommonAppContext.sInstance)
    var source: String? = null
    /**
     * Limits NotLiveEvent to one post for the singleton's lifetime; nothing in this class sets it
     * back to false.
     */
    private var liveNotified = false

    /**
     * Milliseconds, applied through setTimeToWait before each blocking Paho call on the handler
     * thread.
     */
    private val timeToWait: Long = 3000L

    /**
     * Created lazily but started only by initHandler. A HandlerThread can be started only once,
     * which is why the handlerStarted flag exists.
     */
    private val handlerThread: HandlerThread by lazy { HandlerThread("mqttHandler") }
    private var handler: Handler? = null

    private var handlerStarted = false

    /**
     * Codes for Message.what that choose the branch in handleMessage; each public operation sends
     * exactly one of them.
     */
    private val connectWhat = 1001
    private val subscribeWhat = 1002
    private val unsubscribeWhat = 1003
    private val publishWhat = 1004
    private val reSubscribeWhat = 1005
    private val unsubscribeAllWhat = 1006

    /**
     * The topics that should be active. Subscribe and unsubscribe update it on the handler thread
     * whether or not the broker call succeeds, and the resubscribe branch reads it back.
     */
    val subscribedTopics = mutableSetOf<String>()

    /**
     * Receives connect success and failure, connection loss, token notices and the server kick.
     */
    var listener: MqttConnectionListener? = null
    var teenPattiListener: LiveStateListener? = null
    var rouletteListener: PlayerEventListener? = null
    var guessSizeListener: RoomEventListener? = null
    /**
     * Renaming the property setter stops it from clashing on the JVM with the explicit
     * setConnectListener function below.
     */
    @set:JvmName("setConnectListenerValue")
    var connectListener: HeartbeatListener? = null

    fun setConnectListener(l: HeartbeatListener?) { connectListener = l }

    // setters under the names the game views call at teardown
    fun setMessageListener(l: PlayerEventListener?) { rouletteListener = l }
    /**
     * This setter and the ones below only write the listener fields. setGameConnectListener,
     * setOnSubscribeListener and setConnectListener all write connectListener, so whichever runs
     * last wins.
     */
    fun setStateListener(l: LiveStateListener?) { teenPattiListener = l }
    fun setGameMessageListener(l: RoomEventListener?) { guessSizeListener = l }
    fun setGameConnectListener(l: HeartbeatListener?) { connectListener = l }
    fun setOnSubscribeListener(l: HeartbeatListener?) { connectListener = l }
    fun setOnPublishListener(l: MqttConnectionListener?) { listener = l }

    /**
     * Each flag makes the server report for its kind of failure go out only once per singleton
     * lifetime, while the local log line is still written every time. None of the flags is ever
     * cleared.
     */
    private var reSubscribeFailed = false
    private var unsubscribeAllFailed = false
    private var subscribeFailed = false
    private var unsubscribeFailed = false
    private var publishFailed = false
    private var processFailed = false

    /**
     * Idempotent: the first call starts the thread and binds a Handler to its looper, so broker
     * calls run one at a time off the main thread, in the order they were sent.
     */
    private fun initHandler() {
        if (handlerStarted) return
        handlerThread.start()
        handlerStarted = true
        handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    connectWhat -> {
                        try {
                            // Blocks until the connect attempt ends; success is reported through
                            // the connectComplete callback rather than here.
                            if (client != null && connectOptions != null) {
                                client?.connect(connectOptions?.connectOptions)
                            }
                        } catch (e: MqttException) {
                            DebugLog.logError("MqttClient  Exception  HANDLER_CONNECT", "$e")
                            sendLogRecord(2, "", "MqttClient  init: $e", "6")
                            listener?.onFailure(e)
                        } catch (e: Exception) {
                            DebugLog.logError("MqttClientException  HANDLER_CONNECT", "$e")
                        }
                    }

                    subscribeWhat -> {
                        try {
                            val topic = msg.obj as String
                            DebugLog.logError("MqttClient HANDLER_SUBSCRIBE", topic)
                            // The topic is recorded before the connection check, so it is still
                            // replayed by a later resubscribe even if the client dropped between
                            // subscribeToTopic and this point.
                            subscribedTopics.add(topic)
                            client?.takeIf { it.isConnected }?.let {
                                it.setTimeToWait(timeToWait)
                                // QoS 0; this branch and the resubscribe branch are the only
                                // places that subscribe, and both use it.
                                it.subscribe(topic, 0)
                            }
                        } catch (e: MqttException) {
                            DebugLog.logError("MqttClient  MqttException  HANDLER_SUBSCRIBE", "$e")
                            if (!subscribeFailed) {
                                subscribeFailed = true
                                sendLogRecord(
                                    2,
                                    "",
                                    "MqttClient  subscribeToTopic: $e",
                                    "6"
                                )
                            }
                        } catch (e: Exception) {
                            DebugLog.logError("MqttClientException  HANDLER_SUBSCRIBE", "$e")
                        }
                    }

                    unsubscribeWhat -> {
                        try {
                            val topic = msg.obj as String
                            // Removing the topic first means that even a failed or skipped
                            // unsubscribe keeps it out of any later resubscribe.
                            subscribedTopics.remove(topic)
                            client?.takeIf { it.isConnected }?.let {
                                it.setTimeToWait(timeToWait)
                                it.unsubscribe(topic)
                            }
                        } catch (e: MqttException) {
                            DebugLog.logError(
                                "MqttClient  MqttException  HANDLER_UNSUBSCRIBE",
                                "$e"
                            )
                            if (!unsubscribeFailed) {
                                unsubscribeFailed = true
                                sendLogRecord(
                                    2,
                                    "",
                                    "MqttClient  unsubscribeToTopic: $e",
                                    "6"
                                )
                            }
                        } catch (e: Exception) {
                            DebugLog.logError("MqttClientException  HANDLER_UNSUBSCRIBE", "$e")
                        }
                    }

                    publishWhat -> {
                        try {
                            val messageObj = msg.obj as PublishBean
                            // A return here leaves handleMessage, so a bean without a topic or
                            // payload is dropped without any log.
                            if (messageObj.topic.isNullOrEmpty()) return
                            if (messageObj.mqttMessage == null) return
                            client?.takeIf { it.isConnected }?.let {
                                it.setTimeToWait(timeToWait)
                                it.publish(messageObj.topic, messageObj.mqttMessage)
                            }
                        } catch (e: MqttException) {
                            DebugLog.logError("MqttClient  publish", "exception:$e")
                            if (!publishFailed) {
                                publishFailed = true
                                sendLogRecord(
                                    2,
                                    "",
                                    "MqttClient  publishMessage: $e",
                                    "6"
                                )
                            }
                        } catch (e: Exception) {
                            DebugLog.logError("MqttClientException HANDLER_PUBLISH", "$e")
                        }
                    }

                    reSubscribeWhat -> {
                        try {
                            // Works on a copy of the set; the QoS list gets one 0 per topic so
                            // that both arrays have the same length. For example, 3 topics give
                            // qos [0, 0, 0].
                            val topicsToSubscribe = mutableSetOf<String>()
                            topicsToSubscribe.addAll(subscribedTopics)

                            val qos = mutableListOf<Int>()
                            topicsToSubscribe.forEach { _ ->
                                qos.add(0)
                            }

                            // An empty set sends nothing to the broker.
                            if (topicsToSubscribe.isNotEmpty() && qos.isNotEmpty()) {
                                client?.takeIf { it.isConnected }?.let {
                                    it.setTimeToWait(timeToWait)
                                    it.subscribe(
                                        topicsToSubscribe.toTypedArray(),
                                        qos.toIntArray()
                                    )
                                }
                            }
                        } catch (e: MqttException) {
                            DebugLog.logError("MqttClientException  HANDLER_RE_SUBSCRIBE", "$e")
                            if (!reSubscribeFailed) {
                                reSubscribeFailed = true
                                sendLogRecord(
                                    2,
                                    "",
                                    "MqttClient  reseat subscribeToTopic: $e",
                                    "6"
                                )
                            }
                        } catch (e: Exception) {
                            DebugLog.logError("MqttClientException  HANDLER_RE_SUBSCRIBE", "$e")
                        }
                    }

                    unsubscribeAllWhat -> {
                        try {
                            DebugLog.logError("MqttClient", "HANDLER_ALL_UNSUBSCRIBE")
                            // Takes a snapshot and then clears the set, so the set is empty
                            // afterwards even when the client is disconnected or the unsubscribe
                            // throws.
                            val topicsToUnsubscribe = mutableSetOf<String>()
                            topicsToUnsubscribe.addAll(subscribedTopics)
                            subscribedTopics.clear()
                            client?.takeIf { it.isConnected }?.let {
                                it.setTimeToWait(timeToWait)
                                it.unsubscribe(topicsToUnsubscribe.toTypedArray())
                            }
                        } catch (e: MqttException) {
                            DebugLog.logError(
                                "MqttClient  MqttException  HANDLER_ALL_UNSUBSCRIBE",
                                "$e"
                            )
                            if (!unsubscribeAllFailed) {
                                unsubscribeAllFailed = true
                                sendLogRecord(
                                    2,
                                    "",
                                    "MqttClient  unsubscribeToTopic: $e",
                                    "6"
                                )
                            }
                        } catch (e: Exception) {
                            DebugLog.logError(
                                "MqttClientException  HANDLER_ALL_UNSUBSCRIBE",
                                "$e"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only "heartbeatReply" and "disconnection" are acted on; a null or any other messageType is
     * ignored.
     */
    private fun handleSystemMessage(messageType: String?, jsonObject: JSONObject) {
        messageType ?: return
        when (messageType) {
            "heartbeatReply" -> {
                // The containsKey check means only an explicit isLive of 0 counts. While the app
                // is in the background nothing is posted and the flag stays false, so a later
                // heartbeat can still post the event.
                if (jsonObject.containsKey("isLive") && jsonObject.getIntValue("isLive") == 0) {
                    if (CommonAppConfig.getInstance().isInForeground && !liveNotified) {
                        EventBus.getDefault().post(NotLiveEvent())
                        liveNotified = true
                    }
                }
                // isFirstRecharge is compared as the string "0". There is no once-guard, so every
                // matching heartbeat posts another FirstRechargeEvent.
                if (jsonObject.containsKey("isFirstRecharge") && "0" == jsonObject.getString("isFirstRecharge")) {
                    EventBus.getDefault().post(FirstRechargeEvent())
                }
            }

            "disconnection" -> {
                // The listener hears about the kick first. Teardown is posted behind any queued
                // handler work, so those operations run before unregister, and its
                // removeCallbacksAndMessages then drops anything queued after it.
                listener?.onKicked()
                handler?.post { unregister() }
            }
        }
    }

    /**
     * Every call in this class passes error code 2 and level "6".
     */
    private fun sendLogRecord(errorCode: Int, event: String?, errorMsg: String?, errorLevel: String?) {
        CommonHttpUtil.sendLogRecord(errorCode, event, errorMsg, errorLevel)
    }

    /**
     * The MqttClient constructor can throw MqttException, which propagates to the caller. The
     * connection itself is made later on the handler thread, so this method returns before the
     * broker has answered.
     */
    @Throws(MqttException::class)
    fun connect(
        mContext: Context,
        serverURI: String?,
        clientId: String?,
        fingerSign: String?,
        token: String?,
        fingerTime: String?
    ) {
        // Must come before the handler is used below; otherwise handler is null and the connect
        // message is lost.
        initHandler()

        // A new client is built on every call and shares the single in-memory persistence.
        client = MqttClient(serverURI, clientId, persistence)

        val userProperties = HashMap<String, String>()
        // fingerSign is put into the user properties under the key "RW" only when it is non-null;
        // the map is passed into MqttConnectConfig.
        fingerSign?.let { userProperties["RW"] = it }

        connectOptions = MqttConnectConfig(token, fingerTime, userProperties)

        // The callback is registered before the connect message is queued, so connectComplete and
        // early messages cannot arrive before it is in place.
        client?.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                // reconnect is true when Paho restored the connection by itself; callers can then
                // use reSubscribeAll.
                listener?.onSuccess(reconnect, serverURI)
                connectListener?.onConnected()
            }

            override fun connectionLost(cause: Throwable?) {
                listener?.onFailure(cause)
            }

            // Runs on Paho's callback thread, and processMessage parses the message on that same
            // thread.
            override fun messageArrived(topic: String?, message: MqttMessage?) {
                DebugLog.logError(
                    "MqttClient messageArrived",
                    "topic=$topic  message=${message?.payload?.toString(Charsets.UTF_8)}"
                )
                processMessage(topic, message)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
            }
        })

        handler?.sendEmptyMessage(connectWhat)

        mContext.let {
            // API 24 and later read the first entry of the locale list; older versions use the
            // deprecated single locale.
            val local = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                it.resources.configuration.locale
            }

            var lang = local.language
            // Maps language prefixes to server codes: "en" becomes "en_us", "th" becomes "th_th",
            // "zh" becomes "zh_cn", and any other code such as "vi" is kept as it is.
            if (lang.lowercase(Locale.getDefault()).startsWith("en")) {
                lang = "en_us"
            } else if (lang.lowercase(Locale.getDefault()).startsWith("th")) {
                lang = "th_th"
            } else if (lang.lowercase(Locale.getDefault()).startsWith("zh")) {
                lang = "zh_cn"
            }
            language = lang
        }
    }

    /**
     * false when no client has been created yet.
     */
    fun isConnected(): Boolean = client?.isConnected == true

    /**
     * A null payload is ignored. Otherwise a MainScope coroutine (main dispatcher) delivers the
     * callback, so listeners may touch views, and any exception it throws is discarded. Dispatch
     * is by "name" first and then by "func"; msgData is null when "msg" is absent.
     */
    private fun distributeGameMessage(topic: String, jsonObject: JSONObject?) {
        jsonObject ?: return

        MainScope().launch(SilentExceptionHandler()) {
            DebugLog.log("processMessage GameDOWN-> topic= $topic msg=${jsonObject.toJSONString()}")

            val name = jsonObject.getString("name")
            val msgData = jsonObject.getJSONObject("msg")
            // Without a "name", nothing is dispatched.
            if (name != null) {
                val func = jsonObject.getString("func")
                // Each when picks the first func that matches, and a func no branch knows is
                // ignored.
                when (name) {
                    "teenPatti" -> {
                        when (func) {
                            GameThreeCardsDownEnum.INIT.func -> {
                                teenPattiListener?.onGameInit(
                                    msgData,
                                    jsonObject.getLong("ts")
                                )
                            }

                            GameThreeCardsDownEnum.COUNTDOWNTIME.func -> {
                                teenPattiListener?.onCountDownTime(msgData)
                            }

                            GameThreeCardsDownEnum.PULLPOKERS.func -> {
                                teenPattiListener?.onPullPokers()
                            }

                            GameThreeCardsDownEnum.BETTING.func -> {
                                teenPattiListener?.onBetting()
                            }

                            GameThreeCardsDownEnum.USERRUBY.func -> {
                                teenPattiListener?.onUserRuby(msgData)
                            }

                            GameThreeCardsDownEnum.SHOWLOTTERY.func -> {
                                teenPattiListener?.onShowLottery(msgData)
                            }

                            GameThreeCardsDownEnum.BETRESULT.func -> {
                                teenPattiListener?.onBetResult(msgData)
                            }

                            GameThreeCardsDownEnum.BETTED.func -> {
                                teenPattiListener?.onBetted(msgData)
                            }

                            GameThreeCardsDownEnum.STOPSERVICE.func -> {
                                teenPattiListener?.onStopService()
                            }

                            GameThreeCardsDownEnum.BETTINGOTHER.func -> {
                                teenPattiListener?.onAllBet(msgData)
                            }
                        }
                    }

                    "roulette" -> {
                        // Roulette matches INIT through GameGuessSizeUpEnum and the shared phases
                        // through the teenPatti enum constants, and it adds two roulette-only
                        // start events.
                        when (func) {
                            GameGuessSizeUpEnum.INIT.func -> {
                                rouletteListener?.onGameInit(
                                    msgData,
                                    jsonObject.getLong("ts")
                                )
                            }

                            GameThreeCardsDownEnum.COUNTDOWNTIME.func -> {
                                rouletteListener?.onCountDownTime(msgData)
                            }

                            GameThreeCardsDownEnum.BETTING.func -> {
                                rouletteListener?.onBetting()
                            }

                            GameThreeCardsDownEnum.USERRUBY.func -> {
                                rouletteListener?.onUserRuby(msgData)
                            }

                            GameThreeCardsDownEnum.SHOWLOTTERY.func -> {
                                rouletteListener?.onShowLottery(msgData)
                            }

                            GameThreeCardsDownEnum.BETRESULT.func -> {
                                rouletteListener?.onBetResult(msgData)
                            }

                            GameThreeCardsDownEnum.BETTED.func -> {
                                rouletteListener?.onBetted(msgData)
                            }

                            GameThreeCardsDownEnum.STOPSERVICE.func -> {
                                rouletteListener?.onStopService()
                            }

                            // The two start events receive only the message timestamp "ts", not
                            // msgData.
                            GameRouletteDownEnum.START_ROULETTE_1.func -> {
                                rouletteListener?.onStartRoulette1(jsonObject.getLong("ts"))
                            }

                            GameRouletteDownEnum.START_ROULETTE_2.func -> {
                                rouletteListener?.onStartRoulette2(jsonObject.getLong("ts"))
                            }

                            GameThreeCardsDownEnum.BETTINGOTHER.func -> {
                                rouletteListener?.onAllBet(msgData)
                            }
                        }
                    }

                    "dice" -> {
                        when (func) {
                            GameGuessSizeDownEnum.INIT.func -> {
                                guessSizeListener?.onGameInit(
                                    msgData,
                                    jsonObject.getLong("ts")
                                )
                            }

                            GameGuessSizeDownEnum.COUNTDOWNTIME.func -> {
                                guessSizeListener?.onCountDownTime(msgData)
                            }

                            GameGuessSizeDownEnum.BETTING.func -> {
                                guessSizeListener?.onBetting()
                            }

                            GameGuessSizeDownEnum.SHAKESIEVE.func -> {
                                guessSizeListener?.onShakeSieve()
                            }

                            GameGuessSizeDownEnum.WINNINGRESULT.func -> {
                                guessSizeListener?.onWinningResult(msgData)
                            }

                            GameGuessSizeDownEnum.USERRUBY.func -> {
                                guessSizeListener?.onUserRuby(msgData)
                            }

                            GameGuessSizeDownEnum.SHOWLOTTERY.func -> {
                                guessSizeListener?.onShowLottery()
                            }

                            GameGuessSizeDownEnum.BETRESULT.func -> {
                                guessSizeListener?.onBetResult(msgData)
                            }

                            GameGuessSizeDownEnum.BETTED.func -> {
                                guessSizeListener?.onBetted(msgData)
                            }

                            GameGuessSizeDownEnum.STOPSERVICE.func -> {
                                guessSizeListener?.onStopService()
                            }

                            GameThreeCardsDownEnum.BETTINGOTHER.func -> {
                                guessSizeListener?.onAllBet(msgData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null topic returns at once, and a null message gives a null jsonObject. Both when blocks
     * are evaluated, so a topic can be routed by prefix and also by exact name. Any exception,
     * such as malformed JSON, is caught, logged, and reported to the server only the first time.
     */
    fun processMessage(topic: String?, message: MqttMessage?) {
        topic ?: return
        try {
            val jsonObject: JSONObject? = message?.payload
                ?.toString(Charsets.UTF_8)
                ?.let { JSON.parseObject(it) }

            when {
                // Prefix match, so every subtopic under the game-down topic goes to game dispatch.
                topic.startsWith(MqttTopics.gameDownTopic) -> {
                    distributeGameMessage(topic, jsonObject)
                }

                topic.startsWith(MqttTopics.commonMsgDownTopic) -> {
                    // Only non-empty payloads that carry an "action" key are handled; other
                    // actions fall through without effect.
                    jsonObject?.takeIf { !it.isEmpty() && it.containsKey("action") }?.let {
                        val action = it.getString("action")
                        // the result of this check is not used
                        topic.uppercase()
                            .startsWith(MqttTopics.p2pPrefix.uppercase())
                        // LuckyJackpotEvent is posted only when the new value differs from the
                        // stored luckGiftBalance. For example, a stored 100 and an incoming 120
                        // post (120, 100, needRefresh); an incoming 100 posts nothing. needRefresh
                        // defaults to 0 when absent.
                        if (action == "luckyJackpot") {
                            if (it.containsKey("msg")) {
                                val msgObject = it.getJSONObject("msg")
                                if (msgObject != null && msgObject.containsKey("luckyJackpot")) {
                                    val recordDuration =
                                        msgObject.getLong("luckyJackpot")
                                    var needRefresh = 0
                                    if (msgObject.containsKey("needRefresh")) {
                                        needRefresh =
                                            msgObject.getInteger("needRefresh")
                                    }
                                    if (recordDuration != CommonAppConfig.getInstance().luckGiftBalance) {
                                        EventBus.getDefault().post(
                                            LuckyJackpotEvent(
                                                recordDuration,
                                                CommonAppConfig.getInstance().luckGiftBalance.toLong(),
                                                needRefresh
                                            )
                                        )
                                    }
                                }
                            }
                        } else if (action == "sysMsgRefresh") {
                            // type is 0 when "msg" is missing, and getIntValue also gives 0 when
                            // "msg" has no "type".
                            val type = if (it.containsKey("msg")) {
                                it.getJSONObject("msg").getIntValue("type")
                            } else {
                                0
                            }
                            EventBus.getDefault().post(TicketCount(type))
                        }
                    }
                }
            }

            // Exact matches only. The heartbeat topic needs a trailing slash: if
            // heartbeatDownTopic is "hb", only "hb/" matches here.
            when (topic) {
                "\$SYS/tokenInvalidNotice" -> {
                    listener?.onTokenInvalid()
                }

                "\$SYS/tokenExpireNotice" -> {
                    listener?.onTokenExpire()
                }

                MqttTopics.heartbeatDownTopic + "/" -> {
                    jsonObject?.takeIf { !it.isEmpty() && it.containsKey("messageType") }?.let {
                        handleSystemMessage(it.getString("messageType"), it)
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.logError("MqttClient  processMessage", "exception:$e")
            if (!processFailed) {
                processFailed = true
                sendLogRecord(
                    2,
                    "",
                    "MqttClient  processMessage: $e",
                    "6"
                )
            }
        }
    }

    /**
     * Returns early when disconnected, when the topic is null or empty, or when the JSON is null
     * or empty. Serialization to UTF-8 happens on the caller's thread, and the handler performs
     * the actual publish.
     */
    fun publishMessage(jsonObject: JSONObject?, topic: String?) {
        if (!isConnected() || topic.isNullOrEmpty()) return
        try {
            val mqttMessage = MqttMessage()
            if (jsonObject == null || jsonObject.isEmpty()) return
            val jsonText = jsonObject.toJSONString()
            mqttMessage.payload = jsonText.toByteArray(Charsets.UTF_8)
            val publishBean = PublishBean(topic, mqttMessage)
            val message = Message().apply {
                what = publishWhat
                obj = publishBean
            }
            handler?.sendMessage(message)
        } catch (e: MqttException) {
            DebugLog.logError("MqttClient  publish", "exception:$e")
            if (!publishFailed) {
                publishFailed = true
                sendLogRecord(
                    2,
                    "",
                    "MqttClient  publishMessage: $e",
                    "6"
                )
            }
        }
    }

    /**
     * Base fields come from app config and the device. The caller's extras are copied last, so a
     * matching key overrides a base value; for example, extras {"channel": "x"} replace "google".
     * A null extras map rejects the call, but an empty one still publishes the base fields.
     */
    fun publishWithExtras(extras: Map<String, String>?, topic: String?) {
        if (!isConnected() || topic.isNullOrEmpty() || extras == null) return
        DebugLog.log("Mqtt   publishMessage")
        try {
            val extrasJson = JSONObject()
            extrasJson["lat"] = CommonAppConfig.getInstance().latitude
            extrasJson["lng"] = CommonAppConfig.getInstance().longitude
            extrasJson["city"] = CommonAppConfig.getInstance().city
            extrasJson["province"] = CommonAppConfig.getInstance().province
            // "lan" and "source" are left out when null or empty, while the other base fields are
            // always written.
            if (!TextUtils.isEmpty(language))
                extrasJson["lan"] = language
            extrasJson["country"] = CommonAppConfig.getInstance().countryCode
            extrasJson["channel"] = "google"
            extrasJson["fid"] = deviceId
            if (!TextUtils.isEmpty(source))
                extrasJson["source"] = source
            // Seconds, using integer division: 5,500 ms gives 5.
            extrasJson["timeStamp"] = System.currentTimeMillis() / 1000
            // Falls back to an empty string when no version name is available.
            extrasJson["version"] =
                if (!TextUtils.isEmpty(AppUpdateHelper.getVersionName())) AppUpdateHelper.getVersionName() else ""
            if (extras.isNotEmpty()) {
                for ((inputKey, inputValue) in extras) {
                    extrasJson[inputKey] = inputValue
                }
            }
            val mqttMessage = MqttMessage()
            val jsonText = extrasJson.toJSONString()
            mqttMessage.payload = jsonText.toByteArray(Charsets.UTF_8)

            val publishBean = PublishBean(topic, mqttMessage)
            val message = Message().apply {
                what = publishWhat
                obj = publishBean
            }
            handler?.sendMessage(message)
        } catch (e: MqttException) {
            DebugLog.logError("MqttClient  publish", "exception:$e")
            if (!publishFailed) {
                publishFailed = true
                sendLogRecord(
                    2,
                    "",
                    "MqttClient  publishMessage: $e",
                    "6"
                )
            }
        }
    }


    /**
     * Replays every topic in subscribedTopics on the handler thread; nothing is sent while
     * disconnected.
     */
    fun reSubscribeAll() {
        if (isConnected()) {
            val message = Message().apply {
                what = reSubscribeWhat
            }
            handler?.sendMessage(message)
        }
    }

    /**
     * Same effect as assigning source directly.
     */
    fun setSource2(source: String?) {
        this.source = source
    }


    /**
     * The log line is written even when the call then returns without subscribing.
     */
    fun subscribeToTopic(topic: String?) {
        DebugLog.log("订阅主题----》  $topic")
        if (!isConnected() || topic.isNullOrEmpty()) return
        val message = Message().apply {
            what = subscribeWhat
            obj = topic
        }
        handler?.sendMessage(message)
    }

    /**
     * Does nothing while disconnected, so subscribedTopics keeps its entries in that case.
     */
    fun unsubscribeAll() {
        if (isConnected()) {
            val message = Message().apply {
                what = unsubscribeAllWhat
            }
            handler?.sendMessage(message)
        }
    }

    /**
     * While disconnected this returns early, so the topic stays in subscribedTopics and is
     * replayed by a later resubscribe.
     */
    fun unsubscribeFromTopic(topic: String?) {
        if (!isConnected() || topic.isNullOrEmpty()) return
        val message = Message().apply {
            what = unsubscribeWhat
            obj = topic
        }
        handler?.sendMessage(message)
    }

    /**
     * Pending handler work is dropped first so that no queued operation runs against a closed
     * client. Disconnect happens only when connected, but close is always attempted. The handler
     * thread keeps running and subscribedTopics is not cleared, so a later connect reuses both.
     */
    fun unregister() {
        try {
            handler?.removeCallbacksAndMessages(null)
            if (isConnected()) {
                client?.disconnect()
            }
            client?.close()
        } catch (e: Exception) {
            DebugLog.logError("MqttClient  unregister", "exception:$e")
            // Reported every time, without a once-flag.
            sendLogRecord(2, "", "MqttClient  unregister: $e", "6")
        }
    }
}
