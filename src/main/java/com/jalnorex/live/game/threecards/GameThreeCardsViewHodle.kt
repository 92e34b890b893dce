/*
 * Runs a three-card game panel from MQTT game messages. Setting goodNum subscribes to the base and
 * teenPatti topics and asks for the game's init state; if the client is offline it starts an MQTT
 * login instead, and onConnected repeats the subscribe-and-init once connected. The rest of the
 * round is driven by callbacks: onCountDownTime resets the table, onBetting runs the betting
 * countdown, onStopService shows the stop-taking tip, onBetted, onAllBet and onBetResult update
 * pools and chips, and onShowLottery closes betting and starts the draw. gameId, balance, the site
 * pools and the timers are shared with the base class, and release drops the game topic.
 */
package com.jalnorex.live.game.threecards

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.callback.HeartbeatListener
import com.jalnorex.common.callback.LiveStateListener
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.GameUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.common.utils.mqtt.MqttLoginUtil
import com.jalnorex.common.utils.mqtt.MyMqttClient
import com.jalnorex.live.LiveConfig
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameThreeCardsAllBean
import com.jalnorex.live.bean.game.GameThreeCardsBetResultBean
import com.jalnorex.live.bean.game.GameThreeCardsBettedBean
import com.jalnorex.live.bean.game.GameThreeCardsCountDownTimeBean
import com.jalnorex.live.bean.game.GameThreeCardsInitBean
import com.jalnorex.live.bean.game.GameThreeCardsShowLotteryBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GameThreeCardsViewHodle(context: Context, parentView: ViewGroup) :
    GameThreeCardsBaseViewHodle(context, parentView), LiveStateListener,
    HeartbeatListener {

    /**
     * Every assignment, even of the same value, runs initMqtt and registers this holder with
     * ActivityCallbackManager again.
     */
    var goodNum: String? = null
        set(value) {
            field = value
            initMqtt()
            ActivityCallbackManager.getInstance().register(this)
        }

    /**
     * Both branches end by setting the state and connect listeners, so an offline start still
     * reaches onConnected, which sends INIT in place of this method.
     */
    private fun initMqtt() {
        if (MyMqttClient.getInstance().isConnected()) {
            MyMqttClient.getInstance().subscribeToTopic(GameUtils.getBaseTopic())
            MyMqttClient.getInstance().subscribeToTopic(GameUtils.getGameTopic("teenPatti"))
            // INIT carries the room's goodnum, so it is skipped while goodNum is null.
            if (goodNum != null) {
                DebugLog.logError("initMqtt", "isConnected=true")
                GameUtils.sendGameMessage(
                    "teenPatti",
                    GameGuessSizeUpEnum.INIT.func,
                    JSONObject().apply {
                        put("goodnum", goodNum)
                    })
            }
        } else {
            MqttLoginUtil.getInstance(CommonAppContext.sInstance).topicTag = LiveConfig.getRoomId()
            MqttLoginUtil.getInstance(CommonAppContext.sInstance).reset()
            MqttLoginUtil.getInstance(CommonAppContext.sInstance).start()
            DebugLog.logError("initMqtt", "isConnected=false")
        }
        MyMqttClient.getInstance().setStateListener(this)
        MyMqttClient.getInstance().setConnectListener(this)
    }

    /**
     * 获取本轮游戏余额
     */
    override fun onUserRuby(data: JSONObject?) {
        data ?: return
        // A null payload or a missing "ruby" key leaves the previous pendingReward in place.
        if (data.containsKey("ruby")) {
            pendingReward = data.getLongValue("ruby")
        }
    }

    /**
     * [GameThreeCardsBettedBean]
     * 更新下注总额并显示其他用户的下注
     */
    override fun onBetted(data: JSONObject?) {
        // The tip is hidden before the null check, so even an empty message clears a shown
        // stop-taking tip.
        viewBinding.tvGameStateTips.apply {
            isVisible = false
            text = StringResources.getString(R.string.loading)
        }
        data ?: return
        // The fastjson object is serialised back to text so Gson can map it onto the bean.
        val data = Gson().fromJson(
            data.toJSONString(),
            GameThreeCardsBettedBean::class.java
        )
        gameId = data.gid
        updateSiteTotal(data.site, data.allBet)
        // Own bets are skipped because onBetResult already draws them. Chips fly only from users who
        // have a top-5 seat (a non-null point).
        if (data.uid.toString() != CommonAppConfig.getInstance().userId && getTop5Point(data.uid) != null) {
            // With animations off this returns before the chip sound as well, so other users' bets
            // stay silent.
            if (!CommonAppConfig.getInstance().isGameAnimationOn) return
            playSound(R.raw.chip)
            addChipViews(
                data.bet, data.site,
                getTop5Point(data.uid)!!
            )
        }
    }

    /**
     * [GameThreeCardsCountDownTimeBean]
     * 开启新一轮倒计时
     */
    override fun onCountDownTime(data: JSONObject?) {
        viewBinding.tvGameStateTips.apply {
            isVisible = false
            text = StringResources.getString(R.string.loading)
        }
        // The table is reset before the null check, so a payload-less countdown still clears the
        // previous round.
        resetGameState()
        data ?: return
        val data = Gson().fromJson(
            data.toJSONString(),
            GameThreeCardsCountDownTimeBean::class.java
        )
        top5Adapter?.setNewData(data.top)
        gameId = data.gid
        // The old timer is cancelled so two countdowns never write to tvGameProgressTips at once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time: 1500 ms left shows "1", and 800 ms
                // left gives 0 and shows the game_start text.
                val seconds = millisUntilFinished / 1000
                viewBinding.apply {
                    tvGameProgressTips.isVisible = true
                    if (seconds == 0L) {
                        tvGameProgressTips.text = StringResources.getString(R.string.game_start)
                    } else {
                        tvGameProgressTips.setText(
                            StringResources.getFormattedString(
                                R.string.game_begin_in_a_minute,
                                seconds.toString()
                            )
                        )
                    }
                }
            }

            override fun onFinish() {
                viewBinding.tvGameProgressTips.isVisible = false
            }
        }
        countDownTimer?.start()
    }

    /**
     * 开启下注倒计时
     */
    override fun onBetting() {
        showBettingState()
        betCountDownTimer?.cancel()
        // A 19000 ms countdown ticking each second writes the whole seconds left and plays a tick
        // sound, switching to the last-tick sound when 0 is reached. onFinish does nothing, so the
        // label keeps its final value.
        betCountDownTimer = object : CountDownTimer(19000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                viewBinding.tvCountDown.text = seconds.toString()
                if (seconds == 0L) {
                    playSound(R.raw.game_count_down_last)
                } else {
                    playSound(R.raw.game_count_down)
                }
            }

            override fun onFinish() {}
        }
        betCountDownTimer?.start()
    }

    /**
     * 显示停止下注提示
     */
    override fun onStopService() {
        viewBinding.tvGameStateTips.apply {
            text = StringResources.getString(R.string.game_stop_taking)
            isVisible = true
        }
    }

    override fun onBetResult(data: JSONObject?) {
        viewBinding.tvGameStateTips.apply {
            isVisible = false
            text = StringResources.getString(R.string.loading)
        }
        data ?: return
        val data = Gson().fromJson(
            data?.toJSONString(),
            GameThreeCardsBetResultBean::class.java
        )
        // 2000 means the bet was accepted, 3001 that the table is sealed, and 3002 that the coins
        // are not enough. Any other code is ignored.
        when (data.result) {
            2000 -> {//可以下注
                viewBinding.apply {
                    // The label gets the formatted amount, while balance keeps the raw number.
                    tvBalance.text = FormatUtil.formatCount(data.ruby).toString()
                }
                balance = data.ruby
                accumulateLastBet(data.site, data.bet)
                if (CommonAppConfig.getInstance().isGameAnimationOn) {
                    addMyChipViews(data.bet, data.site)
                }
                updateSiteTotal(data.site, data.betAll)
                updateUserBet(data.site, data.bet)
            }
            3001 -> {
                val toast = StringResources.getString(R.string.game_sealing_disk)
                UiUtils.showToast(toast)
            }
            3002 -> {
                // isLoaded stops repeated 3002 replies from stacking dialogs. It is set once the
                // dialog is shown, and both buttons clear it.
                if (isLoaded) {
                    return
                }
                DialogUtils.showContentDialog(
                    context,
                    StringResources.getString(R.string.coin_silver_coin_not_enough),
                    false, object : DialogUtils.CancelListener {
                        override fun onConfirm(dialog: Dialog?, content: String?) {
                            isLoaded = false
                            RouteNavigator.openMyCoinForUser(context, "")
                        }

                        override fun onCancel() {
                            isLoaded = false
                        }
                    })
                isLoaded = true
            }
        }
    }

    override fun onAllBet(data: JSONObject?) {
        data ?: return
        val data = Gson().fromJson(
            data.toJSONString(),
            GameThreeCardsAllBean::class.java
        )
        // The chip sound plays even when animations are off, unlike in onBetted.
        playSound(R.raw.chip)
        if (CommonAppConfig.getInstance().isGameAnimationOn) {
            // Each flight is the gap between the new total and the current pool, taken before the
            // totals are updated. For example, a pool of 500 and a new site0 of 800 sends 300 from
            // pileCenterPoint.
            addChipViews(data.site0 - site0Pool, 0, pileCenterPoint)
            addChipViews(data.site1 - site1Pool, 1, pileCenterPoint)
            addChipViews(data.site2 - site2Pool, 2, pileCenterPoint)
        }
        updateSiteTotal(0, data.site0)
        updateSiteTotal(1, data.site1)
        updateSiteTotal(2, data.site2)
    }

    override fun onGameInit(data: JSONObject?, timestamp: Long?) {
        val current = System.currentTimeMillis() / 1000
        // Both values are compared in seconds, and only messages less than 3 seconds old are
        // applied. With a timestamp of 100, a current time of 102 applies the data, while 103
        // drops it.
        if (current - timestamp!! < 3) {
            data ?: return
            val initBean = Gson().fromJson(
                data.toJSONString(),
                GameThreeCardsInitBean::class.java
            )
            applyInitBean(initBean)
        }
    }

    override fun onShowLottery(data: JSONObject?) {
        // Pending bets are handled first, and then isCanBet is cleared so no new bet is taken
        // while the draw runs.
        handleProcessBets()

        isCanBet = false
        lotteryResult = Gson().fromJson(
            data?.toJSONString(),
            GameThreeCardsShowLotteryBean::class.java
        )
        // A null payload maps to a null lotteryResult, and no draw is started.
        lotteryResult ?: return
        // The job is kept in drawJob. Any exception thrown by showDrawPrizeResult goes to
        // LogExceptionHandler and is logged rather than rethrown.
        drawJob = MainScope().launch(LogExceptionHandler(CoroutineExceptionHandler)) {
            showDrawPrizeResult()
        }
    }

    override fun onPullPokers() {
        playLicensingAnimation()
    }

    override fun onConnected() {
        MyMqttClient.getInstance().subscribeToTopic(GameUtils.getBaseTopic())
        MyMqttClient.getInstance().subscribeToTopic(GameUtils.getGameTopic("teenPatti"))
        // Unlike initMqtt, INIT is sent here even when goodNum is null.
        GameUtils.sendGameMessage(
            "teenPatti",
            GameGuessSizeUpEnum.INIT.func,
            JSONObject().apply {
                put("goodnum", goodNum)
            })
        // The view update is posted through MainScope, which runs on the main dispatcher.
        MainScope().launch {
            viewBinding.tvGameStateTips.apply {
                isVisible = false
                text = StringResources.getString(R.string.loading)
            }
        }
        DebugLog.logError("initMqtt", "gameMqttSucess=sucess")
    }

    override fun release() {
        super.release()
        // Only the game topic is dropped, and the base topic stays subscribed.
        MyMqttClient.getInstance().unsubscribeFromTopic(GameUtils.getGameTopic("teenPatti"))
    }
}
