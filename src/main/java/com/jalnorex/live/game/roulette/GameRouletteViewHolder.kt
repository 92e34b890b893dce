/*
 * Runs the roulette game screen by turning MQTT game messages into view updates, sounds and chip
 * animations, on top of state kept in GameRouletteBaseViewHolder. onMessage stores goodNum and
 * calls initMqtt, which subscribes to the base and roulette topics and asks for the game state
 * with an INIT message, or restarts the MQTT login when the client is offline. The server then
 * drives each round through the listener callbacks: a countdown resets the round and starts a 3 s
 * wait timer, betting opens a 19 s timer, bet messages update totals and chips, and the lottery
 * message spins the wheel. release unsubscribes from the roulette topic and stops all sounds.
 */
package com.jalnorex.live.game.roulette

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.callback.HeartbeatListener
import com.jalnorex.common.callback.PlayerEventListener
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.GameUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.common.utils.mqtt.MqttLoginUtil
import com.jalnorex.common.utils.mqtt.MyMqttClient
import com.jalnorex.live.LiveConfig
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameMeJoinResultBean
import com.jalnorex.live.bean.game.GameRouletteCountDownTimeBean
import com.jalnorex.live.bean.game.GameRouletteJoinResultBean
import com.jalnorex.live.bean.game.GameRouletteMsgBean
import com.jalnorex.live.bean.game.GameRouletteResultBean
import com.jalnorex.live.game.base.SoundEffect
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class GameRouletteViewHolder(
    context: Context,
    parentView: ViewGroup
) : GameRouletteBaseViewHolder(context, parentView), PlayerEventListener, HeartbeatListener {
    /**
     * Set only by onMessage and sent as "goodnum" in every INIT message; onConnected and the
     * connect listener send it even while it is still null.
     */
    var goodNum: String? = null
        private set
    /**
     * Each of the 13 slots holds the time its chip sound last played, so at most 13 throttled chip
     * sounds can start within any 600 ms window.
     */
    private val chipTimestamps = LongArray(13)

    /**
     * When already connected, INIT is sent only if goodNum is known; otherwise the login helper is
     * reset and started with the live tag, and the connect listener below subscribes and sends
     * INIT once the connection comes up.
     */
    private fun initMqtt() {
        if (MyMqttClient.getInstance().isConnected()) {
            MyMqttClient.getInstance().subscribeToTopic(GameUtils.baseTopic)
            MyMqttClient.getInstance().subscribeToTopic(GameUtils.getGameTopic("roulette"))
            if (goodNum != null) {
                GameUtils.sendGameMessage(
                    "roulette", GameGuessSizeUpEnum.INIT.func, JSONObject().apply {
                        put("goodnum", goodNum)
                    }
                )
                // MainScope runs on the main dispatcher, so the status view is touched on the UI
                // thread even when this runs from an MQTT callback.
                MainScope().launch {
                    val statusText = binding.tvStatus
                    statusText.visibility = View.VISIBLE
                    statusText.text = StringResources.getString(R.string.loading)
                }
            }
        } else {
            MqttLoginUtil.getInstance(CommonAppContext.sInstance).apply {
                topicTag = LiveConfig.getTag()
                reset()
                start()
            }
        }
        // Both listeners are set on every call, whichever branch ran above, so later messages and
        // reconnects reach this holder.
        MyMqttClient.getInstance().setMessageListener(this)
        MyMqttClient.getInstance().setConnectListener(object : HeartbeatListener {
            override fun onConnected() {
                MyMqttClient.getInstance().subscribeToTopic(GameUtils.baseTopic)
                MyMqttClient.getInstance().subscribeToTopic(GameUtils.getGameTopic("roulette"))
                GameUtils.sendGameMessage(
                    "roulette", GameGuessSizeUpEnum.INIT.func, JSONObject().apply {
                        put("goodnum", goodNum)
                    }
                )
                MainScope().launch {
                    val statusText = binding.tvStatus
                    statusText.visibility = View.VISIBLE
                    statusText.text = StringResources.getString(R.string.loading)
                }
            }
        })
    }

    // Plays the chip sound only when one of the slots has been idle for more than 600 ms.
    private fun playChipSoundThrottled() {
        val currentTime = System.currentTimeMillis()
        // Slots are scanned in order and the first stale one is claimed; for example, 14 calls
        // within 600 ms fill all 13 slots, and the 14th stays silent.
        for (i in chipTimestamps.indices) {
            if (currentTime > chipTimestamps[i] + 600) {
                playSound(R.raw.chip)
                chipTimestamps[i] = currentTime
                return
            }
        }
    }

    override fun onUserRuby(msg: JSONObject?) {
        msg ?: return
        if (msg.containsKey("ruby")) {
            updateRuby(msg.getLongValue("ruby"))
        }
    }

    override fun onBetted(msg: JSONObject?) {
        // The status text is hidden before the null check, so even an empty message clears the
        // loading state.
        binding.apply {
            tvStatus.visibility = View.GONE
            tvStatus.text = StringResources.getString(R.string.loading)
        }
        msg ?: return
        val bean: GameRouletteJoinResultBean =
            Gson().fromJson(msg.toJSONString(), GameRouletteJoinResultBean::class.java)
        setGid(bean.gid)
        // Totals are updated before the animation checks, so they stay correct when animations are
        // turned off.
        updateAllBet(bean.type, bean.allBet)
        // Only bets from other users who have a top-5 point get a chip animation. The user's own
        // bets are animated from onBetResult's 2000 result.
        if (bean.uid.toString() != CommonAppConfig.getInstance().userId
            && getTop5Point(bean.uid) != null
        ) {
            if (!CommonAppConfig.getInstance().isGameAnimationOn) {
                return
            }
            // Bets of exactly 10, 100, 1000 or 10000 always play the chip sound; any other amount
            // goes through the throttle so bursts of odd bets don't stack sounds.
            if (bean.bet == 10L || bean.bet == 100L || bean.bet == 1000L || bean.bet == 10000L) {
                playSound(R.raw.chip)
                addChip(bean.bet, bean.type, getTop5Point(bean.uid)!!)
            } else {
                playChipSoundThrottled()
                addChip(bean.bet, bean.type, getTop5Point(bean.uid)!!)
            }
        }
    }

    override fun onCountDownTime(msg: JSONObject?) {
        binding.apply {
            tvStatus.visibility = View.GONE
            tvStatus.text = StringResources.getString(R.string.loading)
        }
        // The round is reset before the new countdown is parsed, so the previous round's bets and
        // result do not carry over.
        resetRound()
        val bean: GameRouletteCountDownTimeBean = Gson().fromJson(
            msg?.toJSONString(), GameRouletteCountDownTimeBean::class.java
        )
        getTop5Adapter()?.setNewData(bean.top)
        setGid(bean.gid)
        // Any running wait timer is cancelled first, so two timers never write to the same
        // countdown views.
        getWaitTimer()?.cancel()
        setWaitTimer(object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: a tick with 2999 ms left shows 2, and once under
                // 1000 ms the value is 0 and the hint switches to game_start.
                val value = millisUntilFinished / 1000
                binding.llCountDown.visibility = View.VISIBLE
                binding.tvCountDown.visibility = View.GONE
                if (value == 0L) {
                    binding.tvCountDownHint.text = StringResources.getString(R.string.game_start)
                } else {
                    binding.tvCountDownHint?.text = StringResources.getFormattedString(
                        R.string.game_begin_in_a_minute, value.toString()
                    )
                }
            }

            override fun onFinish() {
                binding.tvCountDown.visibility = View.VISIBLE
            }
        })
        getWaitTimer()?.start()
    }

    override fun onBetting() {
        startBetting()
        // The previous betting timer is cancelled before it is replaced, so a repeated betting
        // message restarts the count rather than running two.
        getBettingTimer()?.cancel()
        setBettingTimer(object : CountDownTimer(19000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val value = millisUntilFinished / 1000
                binding.llCountDown.visibility = View.VISIBLE
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = value.toString()
                // A missing sound resource is swallowed here so that a single tick cannot crash
                // the countdown.
                try {
                    if (value == 0L) {
                        playSound(R.raw.game_count_down_last)
                    } else {
                        playSound(R.raw.game_count_down)
                    }
                } catch (_: Resources.NotFoundException) {
                }
            }

            override fun onFinish() {
                binding.llCountDown.visibility = View.GONE
            }
        })
        getBettingTimer()?.start()
    }

    override fun onStopService() {
        binding.tvStatus.apply {
            text = StringResources.getString(R.string.game_stop_taking)
            visibility = View.VISIBLE
        }
    }

    /**
     * The status text is hidden before the result is checked; result codes other than 3001, 2000
     * and 3002 are ignored.
     */
    override fun onBetResult(msg: JSONObject?) {
        binding.apply {
            tvStatus.visibility = View.GONE
            tvStatus.text = StringResources.getString(R.string.loading)
        }
        if (msg == null) {
            return
        }
        val bean: GameMeJoinResultBean =
            Gson().fromJson(msg.toJSONString(), GameMeJoinResultBean::class.java)
        when (bean.result) {
            3001 -> {
                ToastUtils.showToast(StringResources.getString(R.string.game_sealing_disk))
            }

            // 2000 is the user's own accepted bet: the balance, personal bet and totals are
            // updated here, and the chip flies from the user's side when animations are on.
            2000 -> {
                binding.tvRuby.text = FormatUtil.formatCount(bean.ruby).toString()
                setRuby(bean.ruby)
                addBetAmount(bean.type, bean.bet)
                playSound(R.raw.chip)
                if (CommonAppConfig.getInstance().isGameAnimationOn) {
                    flyChip(bean.bet, bean.type)
                }
                updateAllBet(bean.type, bean.allBet)
                updateMeBet(bean.type, bean.allBet)
            }

            3002 -> {
                // isContinueBet works as a guard so that only one low-balance dialog is open at a
                // time; it is set after showing the dialog and cleared by either button.
                if (!isContinueBet()) {
                    DialogUtils.showContentDialog(
                        context,
                        StringResources.getString(R.string.coin_silver_coin_not_enough),
                        false,
                        object : DialogUtils.CancelListener {
                            override fun onConfirm(dialog: Dialog?, content: String?) {
                                setContinueBet(false)
                                RouteNavigator.openMyCoinForUser(context, "")
                            }

                            override fun onCancel() {
                                setContinueBet(false)
                            }
                        })
                    setContinueBet(true)
                }
            }
        }
    }

    override fun onGameInit(msg: JSONObject?, timestamp: Long?) {
        msg ?: return
        onRouletteMsg(
            Gson().fromJson(msg.toJSONString(), GameRouletteMsgBean::class.java),
            msg
        )
    }

    override fun onShowLottery(msg: JSONObject?) {
        // Bets are cleared and betting is closed before the result is parsed, so no bet can be
        // placed while the wheel shows the outcome.
        resetBets()
        setCanBet(false)
        setResult(Gson().fromJson(msg?.toJSONString(), GameRouletteResultBean::class.java))
        if (getResult() == null) {
            return
        }
        // Exceptions thrown while spinning are logged by CoroutineErrorHandler instead of reaching
        // the default handler.
        MainScope().launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            val num = getResult()!!.result.num
            getRouletteController()?.spinTo(num)
        }
    }

    override fun onStartRoulette2(timestamp: Long?) {
        setCanBet(false)
    }

    /**
     * Keys roulette0 to roulette7 map to node indices 0 to 7; only a total that grew is animated,
     * with a chip for the difference, e.g. a stored 500 and an incoming 800 add a chip of 300.
     */
    override fun onAllBet(msg: JSONObject?) {
        msg ?: return
        for (i in 0..7) {
            if (msg.containsKey("roulette$i")) {
                val value = msg.getLongValue("roulette$i")
                val allBet = getNodeBeans()!![i].allBet
                if (value > allBet) {
                    getNodeBeans()!![i].allBet = value
                    if (CommonAppConfig.getInstance().isGameAnimationOn) {
                        playSound(R.raw.chip)
                        // The chip starts at the horizontal centre of chipOrigin, at y = 50.
                        val point = with(binding.chipOrigin) {
                            Point(left + measuredWidth / 2, 50)
                        }
                        addChip(value - allBet, i, point, true)
                    }
                }
            }
        }
        // The adapter is refreshed once after all eight nodes are checked, not once per node.
        getNodeAdapter()?.notifyDataSetChanged()
    }

    override fun onStartRoulette1(timestamp: Long?) {
        // Resets the wheel before a new spin; onShowLottery later spins it to the result number.
        playSound(R.raw.angel_roulette_ring)
        getRouletteController()?.resetSpin()
    }

    /**
     * Does the same work as the connect listener in initMqtt: it subscribes, sends INIT and shows
     * the loading text.
     */
    override fun onConnected() {
        MyMqttClient.getInstance().subscribeToTopic(GameUtils.baseTopic)
        MyMqttClient.getInstance().subscribeToTopic(GameUtils.getGameTopic("roulette"))
        GameUtils.sendGameMessage(
            "roulette", GameGuessSizeUpEnum.INIT.func, JSONObject().apply {
                put("goodnum", goodNum)
            }
        )
        MainScope().launch {
            val statusText = binding.tvStatus
            statusText.visibility = View.VISIBLE
            statusText.text = StringResources.getString(R.string.loading)
        }
    }

    override fun onPause() {
        super.onPause()
        // autoPause pauses every active stream in the shared pool, not only the sounds started
        // here.
        SoundEffect.INSTANCE.soundPool.autoPause()
    }

    override fun release() {
        super.release()
        // Only the roulette topic is dropped; the base topic stays subscribed.
        MyMqttClient.getInstance().unsubscribeFromTopic(GameUtils.getGameTopic("roulette"))
        SoundEffect.INSTANCE.stopAll()
    }

    /**
     * Entry point: the received string becomes goodNum before the MQTT setup that sends it, and
     * the holder is then registered with the activity callback manager.
     */
    override fun onMessage(s: String?) {
        this.goodNum = s
        initMqtt()
        ActivityCallbackManager.getInstance().register(this)
    }

    /**
     * Built with CoroutineExceptionHandler.Key at the launch site, so the coroutine machinery
     * looks it up as the exception handler for that launch.
     */
    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DebugLog.logError("throwable", "throwable{${exception.message}}")
        }
    }

}
