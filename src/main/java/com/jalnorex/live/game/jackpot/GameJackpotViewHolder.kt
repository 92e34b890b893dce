/*
 * Runs a fruit slot-machine panel. A message sets goodNum and starts a loading state and an init
 * request. A successful init binds jackpot info to the view, attaches the spin-button listener
 * once and starts a 60-second timer that requests init again. A tap passes through guards to
 * onRewardFinished, which chooses a paid bet, a free spin or the coin-shortage dialog before
 * posting a start request; the parsed response is drawn on fruitView. isSpinning and the button's
 * enabled state are shared by these paths and restored on each failure branch.
 */
package com.jalnorex.live.game.jackpot

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources.getString
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.FruitLaBaBetResultsBean
import com.jalnorex.live.bean.game.GameJackpotBean
import com.jalnorex.live.bean.game.GameJackpotInfo
import com.jalnorex.live.databinding.GameFruitLineBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 *
 * 水果机游戏
 */
class GameJackpotViewHolder(context: Context, parentView: ViewGroup) :
    GameJackpotBaseViewHolder(context, parentView) {
    /**
     * Set only by onMessage and sent as the "goodnum" parameter on both init and start requests;
     * null until the first message arrives.
     */
    private var goodNum: String? = null
    /**
     * Init is requested again every minute, so this flag keeps the click listener from being set
     * more than once.
     */
    private var listenerAttached = false

    /**
     * On success the info is bound with timestamp 0, the listener is attached if needed and the
     * timer restarted. Each success therefore schedules the next refresh, and an exception while
     * binding skips the remaining steps, including the restart.
     */
    private fun requestInitData() {
        HttpClient.getInstance()
            .javaGet(CommonAppConfig.gameServerHostJava, "/rubygame/fruitLaBa/init", initMethod)
            .params("goodnum", goodNum)
            .execute(object : JavaHttpCallback() {
                override fun onSuccess(msg: String?, result: String?) {
                    try {
                        onJackpotInfoLoaded(JSON.parseObject(result), 0)
                        if (!listenerAttached) {
                            setupClickListener()
                        }
                        restartCountdownTimer()
                    } catch (e: Exception) {
                        DebugLog.log("水果机jackpot解析异常:" + e.message)
                    }
                }

                override fun onFinish() {}

                override fun onError(code: Int, msg: String?, result: String?) {
                    super.onError(code, msg, result)
                    // 3004 is the only init error code that produces a user-visible notice here.
                    if (code == 3004) {
                        showGameStopTaking()
                    }
                }
            })
    }

    /**
     * Indices with no mapping come back as 0 and are dropped, so [2, 30, 7] yields [456, 135].
     */
    private fun toNumberList(list: List<FruitLaBaBetResultsBean>): List<Int> {
        val numbers: MutableList<Int> = ArrayList()
        for (fruitLaBaBetResultsBean in list) {
            val number = indexToNumber(fruitLaBaBetResultsBean.index)
            if (number != 0) numbers.add(number)
        }
        return numbers
    }

    /**
     * Indices 1 to 21 map to fixed three-digit values; any other index returns 0, which
     * toNumberList filters out.
     */
    private fun indexToNumber(index: Int): Int {
        return when (index) {
            1 -> 123
            2 -> 456
            3 -> 789
            4 -> 357
            5 -> 159
            6 -> 246
            7 -> 135
            8 -> 468
            9 -> 579
            10 -> 378
            11 -> 345
            12 -> 678
            13 -> 126
            14 -> 459
            15 -> 129
            16 -> 237
            17 -> 234
            18 -> 567
            19 -> 156
            20 -> 489
            21 -> 189
            else -> 0
        }
    }

    /**
     * The bet sent is betOptions[freeBetIndex]. Every error branch ends with isSpinning false and
     * the button enabled, directly or through showGameStopTaking.
     */
    private fun requestStartGame() {
        HttpClient.getInstance()
            .javaPost(CommonAppConfig.gameServerHostJava, "/rubygame/fruitLaBa/start", openMethod)
            .params("bet", betOptions[freeBetIndex])
            .params("goodnum", goodNum)
            .execute(object : JavaHttpCallback() {
                override fun onSuccess(msg: String?, result: String?) {
                    try {
                        handleWinningResult(JSON.parseObject(result))
                    } catch (e: Exception) {
                        DebugLog.log("水果机数据解析异常:" + e.message)
                        isSpinning = false
                        binding.imGo.isEnabled = true
                    }
                }

                override fun onError(code: Int, msg: String?, result: String?) {
                    super.onError(code, msg, result)
                    when (code) {
                        // Reaching 3002 shows the coin-shortage dialog before the spin state is
                        // reset.
                        3002 -> {
                            ensureEnoughCoins()
                            isSpinning = false
                            binding.imGo.isEnabled = true
                        }

                        3004 -> showGameStopTaking()
                        else -> {
                            if (!msg.isNullOrEmpty()) UiUtils.showToast(msg)
                            isSpinning = false
                            binding.imGo.isEnabled = true
                        }
                    }
                }

                // This overload without arguments switches to the main thread through MainScope
                // before showing the network-error toast and resetting the spin state.
                override fun onError() {
                    super.onError()
                    MainScope().launch {
                        val string = context.getString(R.string.network_error)
                        UiUtils.showToast(string)
                        isSpinning = false
                        binding.imGo.isEnabled = true
                    }
                }
            })
    }

    /**
     * The loading label is hidden and its text reset before the null check, so it disappears even
     * when result is null. The fastjson object is turned back into a string and re-parsed with
     * Gson into GameJackpotInfo.
     */
    private fun onJackpotInfoLoaded(result: JSONObject?, timestamp: Long) {
        val loadingTv = binding.tvLoading
        loadingTv.visibility = View.GONE
        loadingTv.text = context.getString(R.string.loading)
        if (result == null) return
        val jackpotInfo = Gson().fromJson(result.toJSONString(), GameJackpotInfo::class.java)
        bindJackpotInfo(jackpotInfo, true) // 直接设置
    }

    /**
     * Runs on every onMessage, so each new goodNum registers with ActivityCallbackManager again,
     * shows the loading label and fires a fresh init request.
     */
    private fun initLoadingState() {
        ActivityCallbackManager.getInstance().register(this)
        val pBar = binding.tvLoading
        pBar.visibility = View.VISIBLE
        pBar.text = context.getString(R.string.loading)
        requestInitData()
    }

    private fun setupClickListener() {
        listenerAttached = true
        binding.imGo.setOnClickListener { v -> onBetClick(v) }
    }

    private fun onBetClick(v: View) {
        // These guards and isSpinning = true keep a second spin from starting while one is
        // pending.
        if (!isAllowed()) return
        if (isSpinning) return
        if (isFreeSpinActive) return
        isSpinning = true
        onRewardFinished()
    }

    /**
     * isLocked stops dialogs from stacking: it is set after the dialog is shown and cleared by
     * either button; confirming also opens the coin page.
     */
    private fun ensureEnoughCoins() {
        if (isLocked) return
        DialogUtils.showContentDialog(
            context,
            context.getString(R.string.coin_silver_coin_not_enough),
            false,
            object : DialogUtils.CancelListener {
                override fun onConfirm(dialog: Dialog?, content: String?) {
                    isLocked = false
                    RouteNavigator.openMyCoinForUser(context, "")
                }

                override fun onCancel() {
                    isLocked = false
                }
            })
        isLocked = true
    }

    /**
     * With no results nothing is drawn. Without bet results fruitView gets only the results;
     * otherwise it also gets the mapped number list.
     */
    private fun showResults(bean : GameJackpotBean) {
        val results: List<Int>? = bean.results
        if (results.isNullOrEmpty()) return
        val fruitLaBaBetResults: List<FruitLaBaBetResultsBean>? = bean.fruitLaBaBetResults
        if (fruitLaBaBetResults.isNullOrEmpty()) {
            binding.fruitView.applyResult(results)
        } else {
            binding.fruitView.setResult(results, toNumberList(fruitLaBaBetResults))
        }
    }

    /**
     * Kept so restartCountdownTimer and onDestroy can cancel the previous instance; only onFinish
     * does anything.
     */
    private var countDownTimer: CountDownTimer? = null
    private fun restartCountdownTimer() {
        countDownTimer?.cancel()
        // 60000 ms in total with 1000 ms ticks, so init is re-requested one minute after each
        // successful load.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                requestInitData()
            }
        }
        countDownTimer?.start()
    }

    /**
     * A null body returns before any state changes. Otherwise parsing and display run in a
     * MainScope coroutine, and the bean is stored in the inherited jackpotBean before showResults
     * reads it back.
     */
    private fun handleWinningResult(json: JSONObject?) {
        if (json == null) return
        MainScope().launch {
            val jackpotBean = Gson().fromJson(json.toJSONString(), GameJackpotBean::class.java)
            this@GameJackpotViewHolder.jackpotBean = jackpotBean
            val bean = this@GameJackpotViewHolder.jackpotBean!!
            showResults(bean)
        }
    }

    private fun showGameStopTaking() {
        MainScope().launch {
            val string = context.getString(R.string.game_stop_taking)
            UiUtils.showToast(string)
            isSpinning = false
            binding.imGo.isEnabled = true
        }
    }

    /**
     * A paid spin needs a bet from 1 to ruby inclusive. With ruby 500, a bet of 100 posts a start
     * request. A bet of 0 or 600 uses a free spin if any remain, so 3 becomes 2 and the label
     * reads "FREE 2". With none left, the coin dialog is shown and the spin state is reset.
     */
    override fun onRewardFinished() {
        val ruby = this.ruby
        val currentBet = this.currentBet
        if (currentBet in 1..<ruby + 1) {
            binding.imGo.isEnabled = false
            requestStartGame()
        } else if (freeSpinsLeft > 0) {
            binding.imGo.isEnabled = false
            freeSpinsLeft = freeSpinsLeft - 1
            binding.imGo.text = "FREE " + freeSpinsLeft
            requestStartGame()
        } else {
            ensureEnoughCoins()
            isSpinning = false
            binding.imGo.isEnabled = true
        }
    }

    /**
     * Cancelling the timer here stops any further minute-by-minute init requests after the holder
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Both pending requests are cancelled by their method tags before the base class releases.
     */
    override fun release() {
        HttpClient.getInstance().cancel(initMethod)
        HttpClient.getInstance().cancel(openMethod)
        super.release()
    }

    /**
     * Each message replaces goodNum and restarts the loading and init cycle.
     */
    override fun onMessage(message: String?) {
        goodNum = message
        initLoadingState()
    }
}
