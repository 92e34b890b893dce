/*
 * Runs the client side of a dice game in a live room, where players bet on small, big or triple.
 * Calling setGoodNum starts it. initMqtt either subscribes and sends an INIT message at once, or
 * starts the MQTT login so that onConnected does the same later. Server events then arrive through
 * the RoomEventListener callbacks. Those callbacks share round state held in the base class: gid,
 * the three bet totals, winningResult and three CountDownTimers. Each timer is cancelled before it
 * is replaced, so only one of each kind runs. release unsubscribes from the dice topic.
 */
package com.jalnorex.live.game.guesssize

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.callback.HeartbeatListener
import com.jalnorex.common.callback.RoomEventListener
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.manager.ActivityCallbackManager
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
import com.jalnorex.live.bean.game.GameGuessSizeAllBean
import com.jalnorex.live.bean.game.GameGuessSizeBetResultBean
import com.jalnorex.live.bean.game.GameGuessSizeBettedBean
import com.jalnorex.live.bean.game.GameGuessSizeCountDownTimeBean
import com.jalnorex.live.bean.game.GameGuessSizeInitBean
import com.jalnorex.live.bean.game.GameGuessSizeWinningResultBean
import com.jalnorex.live.databinding.GameGuessSizeBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Registers itself on the MQTT client as both the game message listener and the connect listener,
 * so game events and reconnects all land in this object.
 */
class GameGuessSizeViewHodle(context: Context, parentView: ViewGroup) :
    GameGuessSizeBaseViewHodle(context, parentView), RoomEventListener,
    HeartbeatListener {

    /**
     * Sent as "goodnum" in INIT messages. A null value skips INIT on the already-connected path,
     * but onConnected sends it anyway.
     */
    private var goodNum: String? = null

    fun getGoodNum(): String? = goodNum

    /**
     * This is the entry point: assigning sets up MQTT and registers with ActivityCallbackManager,
     * and calling it again repeats both steps.
     */
    fun setGoodNum(goodNum: String?) {
        this.goodNum = goodNum
        initMqtt()
        ActivityCallbackManager.getInstance().register(this)
    }

    /**
     * 初始化MQTT相关配置：连接状态管理、主题订阅、消息发送
     */
    private fun initMqtt() {
        // When already connected there is no connect event to wait for, so the subscriptions and
        // INIT happen here directly.
        if (MyMqttClient.instanceLazy.isConnected()) {
            // 已连接：直接订阅主题并发送初始化消息
            with(MyMqttClient.instanceLazy) {
                subscribeToTopic(GameUtils.baseTopic)
                subscribeToTopic(GameUtils.getGameTopic("dice"))
                // 如果goodNum不为空 才发送游戏初始化消息
                if (goodNum != null) {
                    GameUtils.sendGameMessage("dice",
                        GameGuessSizeUpEnum.INIT.func,
                        JSONObject().also { it["goodnum"] = getGoodNum() })
                }
            }
        } else {
            // 未连接：通过MqttLoginUtil启动MQTT登录流程
            MqttLoginUtil
                .getInstance(CommonAppContext.sInstance)
                .topicTag = LiveConfig.getTopicTag()
            // The topic tag is set before reset and start, so the login started here uses the live
            // topic tag.
            MqttLoginUtil
                .getInstance(CommonAppContext.sInstance)
                .reset()
            MqttLoginUtil
                .getInstance(CommonAppContext.sInstance)
                .start()
        }
        // 统一设置房间事件和心跳监听器
        MyMqttClient.instanceLazy.setGameMessageListener(this)
        // Set in both branches so that onConnected reaches this object once the login started
        // above completes.
        MyMqttClient.instanceLazy.setConnectListener(this)
    }


    override fun onUserRuby(obj: JSONObject?) {
        if (obj == null) {
            return
        }
        // The key is only applied when present; a message without "ruby" keeps the previous
        // pendingRuby.
        if (obj.containsKey("ruby")) {
            pendingRuby = obj.getLongValue("ruby")
        }
    }

    override fun onBetted(obj: JSONObject?) {
        viewBinding.tvGameStatus.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        if (obj == null) {
            return
        }
        // Any bet broadcast overwrites gid, and the side total is updated even when no chip
        // animation follows.
        val userBean = Gson().fromJson(obj.toJSONString(), GameGuessSizeBettedBean::class.java)
        gid = userBean.gid
        updateBetTotal(userBean.type, userBean.allBet)
        // 下注者是否是自己
        if (userBean.uid.toString() == CommonAppConfig.getInstance().userId) {
            // 自己则不显示筹码 则退出

        } else {
            // 其他人则显示筹码
            // 是否打开游戏动效
            val topUserPoint = findTopUserPoint(userBean.uid)
            // Chips fly only from a bettor found by findTopUserPoint; if it returns null, only the
            // total changes.
            if (topUserPoint != null) {
                if (CommonAppConfig.getInstance().isGameAnimationOn) {
                    addChipsFromPoint(userBean.bet, userBean.type, topUserPoint)
                }
            }
        }
    }

    override fun onCountDownTime(obj: JSONObject?) {
        viewBinding.tvGameStatus.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        // Clears the previous round before the new top list and gid are applied.
        resetForNewRound()
        val data =
            Gson().fromJson(obj?.toJSONString(), GameGuessSizeCountDownTimeBean::class.java)
        // 更新数据
        top5Adapter?.setNewData(data.top)
        gid = data.gid
        // 开局倒计时
        progressTimer?.cancel()
        // Shows a 3-second start countdown with integer seconds, e.g. 1999 ms left gives 1, and
        // under 1000 ms gives 0, which shows game_start instead of the formatted count.
        progressTimer = object : CountDownTimer(3 * 1000L, 1 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                viewBinding.apply {
                    tvGameProgressTips.visibility = View.VISIBLE
                    if (second == 0L) {
                        tvGameProgressTips.text = StringResources.getString(R.string.game_start)
                    } else {
                        tvGameProgressTips?.text =
                            StringResources.getFormattedString(R.string.game_begin_in_a_minute, second.toString())
                    }
                }
            }

            override fun onFinish() {
                viewBinding.tvGameProgressTips.visibility = View.GONE
            }
        }
        progressTimer?.start()
    }

    override fun onBetting() {
        onRoundReady()
        // 下注倒计时
        bettingTimer?.cancel()
        // The 16-second betting clock writes the whole seconds left and plays a tick sound each
        // second, then a different sound on finish.
        bettingTimer = object : CountDownTimer(16 * 1000L, 1 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                viewBinding.tvCountDown.text = second.toString()
                playSound(R.raw.game_count_down)
            }

            override fun onFinish() {
                playSound(R.raw.game_count_down_last)
            }
        }
        bettingTimer?.start()
    }


    /**
     * The stop-taking status stays visible until a later betted, countdown, bet-result or winning
     * message hides it again.
     */
    override fun onStopService() {
        viewBinding.tvGameStatus.apply {
            text = StringResources.getString(R.string.game_stop_taking)
            visibility = View.VISIBLE
        }
    }

    override fun onBetResult(obj: JSONObject?) {
        viewBinding.tvGameStatus.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        if (obj == null) {
            return
        }
        // 下注结果
        val data = Gson().fromJson(obj.toJSONString(), GameGuessSizeBetResultBean::class.java)
        // 2000 is success, 3001 means betting is sealed, and 3002 means not enough silver coins;
        // other codes are ignored.
        when (data.result) {
            2000 -> {
                //下注成功
                viewBinding.tvMyRuby.text = FormatUtil.formatCount(data.ruby).toString()
                setRuby(data.ruby)

                // The success path adds the amount, optionally animates it, then applies the
                // server's betAll total and refreshes this user's desktop chip.
                addChipAmount(data.type, data.bet)
                // 自己金币下注动画效果
                if (CommonAppConfig.getInstance().isGameAnimationOn) {
                    // 添加金额
                    addMyChips(data.bet, data.type)
                }
                this.updateBetTotal(data.type, data.betAll)
                this.refreshDesktopMeChip(data.type, data.bet)
            }

            3001 -> {
                //封盘
                UiUtils.showToast(StringResources.getString(R.string.game_sealing_disk))
            }

            3002 -> {
                //银币不足
                if (isBettingAllowed()) {
                    return
                }
                DialogUtils.showContentDialog(context,
                    StringResources.getString(R.string.coin_silver_coin_not_enough),
                    false,
                    object : DialogUtils.CancelListener {
                        override fun onConfirm(dialog: Dialog?, content: String?) {
                            setBettingAllowed(false)
                            RouteNavigator.openMyCoinForUser(context, "")
                        }

                        override fun onCancel() {
                            setBettingAllowed(false)
                        }
                    })
                setBettingAllowed(true)
            }

            else -> {
                // 其他状态码不做处理
            }
        }
    }


    override fun onAllBet(obj: JSONObject?) {
        if (obj == null) {
            return
        }
        val allData = Gson().fromJson(obj.toJSONString(), GameGuessSizeAllBean::class.java)
        // 是否打开游戏动效
        if (CommonAppConfig.getInstance().isGameAnimationOn) {
            // Animates only the growth since the last known total, e.g. smallTotal 500 and
            // allData.small 800 send 300 in chips from the centre. This must run before
            // updateBetTotal below replaces the totals.
            addChipsFromPoint(allData.small - smallTotal, type = 0, getCachedCenterPoint())
            addChipsFromPoint(allData.big - bigTotal, type = 1, getCachedCenterPoint())
            addChipsFromPoint(allData.triple - tripleTotal, type = 2, getCachedCenterPoint())
        }
        // Types 0, 1 and 2 map to small, big and triple, matching the fields used above.
        updateBetTotal(0, allData.small)
        updateBetTotal(1, allData.big)
        updateBetTotal(2, allData.triple)
    }

    // 结算
    override fun onWinningResult(obj: JSONObject?) {
        viewBinding.tvGameStatus.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        // 停止倒计时
        progressTimer?.cancel()
        // Stops both round timers so a late tick cannot overwrite the result display.
        bettingTimer?.cancel()
        // 中奖数据
        winningResult = Gson().fromJson(obj?.toJSONString(), GameGuessSizeWinningResultBean::class.java)
        // Compares top1's uid with the logged-in user id as strings to decide between the prize
        // dialog and the watcher panel.
        if (winningResult!!.top1.uid.toString() == CommonAppConfig.getInstance().userId) {
            // 中奖用户是自己
            drawPrizeDialog?.setOnPrizeClick {
                GameUtils.sendGameMessage("dice", GameGuessSizeUpEnum.OPEN.func)
                lotteryTimer?.cancel()
            }
            // Requires the context to be a FragmentActivity for the dialog's fragment manager.
            drawPrizeDialog?.show(
                (context as FragmentActivity).supportFragmentManager,
                "GameGuessSizeDrawPrizeDialog"
            )
            // 中奖倒计时
            lotteryTimer?.cancel()
            // If the winner does not click within 6 seconds, onFinish dismisses the dialog.
            lotteryTimer = object : CountDownTimer(6 * 1000L, 1 * 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val second = millisUntilFinished / 1000
                    drawPrizeDialog?.setPrizeText(second)
                }

                override fun onFinish() {
                    drawPrizeDialog?.dismiss()
                }
            }
            lotteryTimer?.start()
        } else {
            // 中奖用户不是自己
            // 中奖结果
            viewBinding.apply {
                tvName.text = winningResult!!.top1.name
                tvRuby.text = winningResult!!.top1.bet.toString()
                ImageLoader.loadAvatar(context, winningResult!!.top1.pic, ivAvatar)
                // Other users see the winner's name, bet and avatar on a waiting panel, which the
                // timer below hides after 6 seconds.
                clWaitingForTheLottery.visibility = View.VISIBLE
            }
            // 执行倒计时
            lotteryTimer?.cancel()
            lotteryTimer = object : CountDownTimer(6 * 1000L, 1 * 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val second = millisUntilFinished / 1000
                    viewBinding.tvTip.text =
                        StringResources.getFormattedString(R.string.game_bet_max_open, second.toString())
                }

                override fun onFinish() {
                    viewBinding.clWaitingForTheLottery.visibility = View.GONE
                }
            }
            lotteryTimer?.start()
        }
    }


    override fun onShowLottery() {
        // 清除
        cleanupAfterDraw()
        if (winningResult != null) {
            lotteryJob = MainScope().launch {
                // 开奖结果
                showDrawPrizeResult(winningResult!!.record.type, winningResult!!.record.result)
                distributeChips()
            }
        }
    }

    // 重新下注
    override fun onShakeSieve() {
        // The order is: reset the countdown, settle the round's bets, then start the cup shake.
        resetCountdown();
        settleRoundBets();
        startDiceCupShake()
    }


    override fun onConnected() {
        // This is the reconnect path: topics are resubscribed and INIT is sent even if goodNum is
        // still null.
        MyMqttClient.instanceLazy.subscribeToTopic(GameUtils.baseTopic)
        MyMqttClient.instanceLazy.subscribeToTopic(GameUtils.getGameTopic("dice"))
        GameUtils.sendGameMessage("dice", GameGuessSizeUpEnum.INIT.func,
            JSONObject().also { it["goodnum"] = getGoodNum() })
        // Runs the status reset on the main dispatcher.
        MainScope().launch {
            viewBinding.tvGameStatus.apply {
                visibility = View.GONE
                text = StringResources.getString(R.string.loading)
            }
        }

    }


    override fun onGameInit(obj: JSONObject?, time: Long) {
        // 只处理3秒内的消息
        if (System.currentTimeMillis() / 1000 - time >= 3) return
        if (obj == null) return
        val data = Gson().fromJson(obj.toJSONString(), GameGuessSizeInitBean::class.java)
        applyInitBean(data)

    }

    /**
     * Only the dice topic is unsubscribed; the base topic stays subscribed.
     */
    override fun release() {
        super.release()
        MyMqttClient.instanceLazy.unsubscribeFromTopic(GameUtils.getGameTopic("dice"))
    }

}
