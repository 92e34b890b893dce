/*
 * Runs the client side of a fruit-machine betting round shown in a live-room panel. When onMessage
 * delivers a number, requestInitData loads the balance from the game server, and only after that
 * succeeds are the go-button and wheel listeners bound. Pressing go, or the automatic restart two
 * seconds after a spin stops, calls placeBet. placeBet deducts the total stake locally, posts the
 * bets and starts the wheel. The server reply is parsed into resultBean and mapped to a wheel
 * position. When the wheel stops, showResult applies the server's balance and win. The
 * isShouldPlayEffect flag and imGo's enabled state block a second round from starting while one is
 * in progress.
 */
package com.jalnorex.live.game.fruit

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.bean.game.GameFruitResultBean
import com.jalnorex.live.databinding.GameFruitBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GameFruitViewHolder(context: Context, parentView: ViewGroup) : GameFruitBaseViewHolder(context, parentView) {

    /**
     * Set by onMessage and sent as the "goodnum" parameter of every init request.
     */
    private var goodNum: String? = null
    //本次开奖结果
    private var resultBean: GameFruitResultBean? = null
    //本局已从余额中扣除的押注
    private var pendingStake = 0L

    private fun bindListeners() {
        binding.imGo.setOnClickListener { view ->
            if (!isShouldPlayEffect) {
                if (isAllowed()) {
                    // Setting the flag before placeBet makes repeated taps ignored; each early
                    // return in placeBet clears it again.
                    isShouldPlayEffect = true
                    placeBet()
                }
            }
        }
        binding.fruitView.setOnLuckyDrawListener(object : FruitDrawView.LuckyDrawListener {
            override fun start() {
                // Go stays disabled for the whole spin and is re-enabled only in stop or
                // cancelRound.
                binding.imGo.isEnabled = false
            }

            override fun onSpinComplete() {
                if (isResumed) {
                    playSoundEffectsBySelf(R.raw.luck_fruit, 0.6f)
                }
            }

            override fun stop() {
                isShouldPlayEffect = false
                binding.imGo.isEnabled = true
                soundPool?.stop(streamId)
                showResult()
                // 面板仍在显示时，2秒后自动再开一局
                if (isPanelShown) {
                    // The flag and isResumed are checked again when the delay fires, because a
                    // manual tap or a pause may have happened during the two seconds.
                    binding.imGo.postDelayed({
                        if (!isShouldPlayEffect) {
                            if (isResumed) {
                                isShouldPlayEffect = true
                                placeBet()
                            }
                        }
                    }, 2000)
                }
            }
        })
    }

    /**
     * 获取结果并显示
     */
    private fun showResult() {

        // With no parsed result nothing changes. Otherwise the server's ruby value replaces the
        // locally deducted balance.
        resultBean?.let { bean ->
            binding.fruitView.setWinNum(bean.bet.toString())
            binding.fruitView.setCoinNum(bean.ruby.toString())
            balance = bean.ruby
            val context = context
            // Only a positive win triggers the activity's win display.
            if (context is LiveActivity && bean.bet > 0) {
                context.showWinRuby(bean.bet, context.getString(R.string.lucky_fruit))
            }

        }
    }

    /**
     * isAutoPlay works here as a guard, so only one shortage dialog is open at a time. It is set
     * after showing and cleared by either button.
     */
    private fun showCoinShortage() {
        if (!isAutoPlay) {
            DialogUtils.showContentDialog(context, StringResources.getString(R.string.coin_silver_coin_not_enough), false, object : DialogUtils.CancelListener {
                override fun onConfirm(dialog: Dialog?, text: String?) {
                    isAutoPlay = false
                    RouteNavigator.openMyCoinForUser(context, "")
                }

                override fun onCancel() {
                    isAutoPlay = false
                }
            })
            isAutoPlay = true
        }
    }

    //更新剩余的红钻
    private fun updateCoinFromInit(data: JSONObject?, today: Long) {
        binding.tvLoading.let { view ->
            view.visibility = View.GONE
            view.text = StringResources.getString(R.string.loading)

        }
        // The balance is left untouched unless the reply actually carries a "ruby" key.
        if (data != null && !data.isEmpty() && data.containsKey("ruby")) {
            balance = data.getLongValue("ruby")
            binding.fruitView.setCoinNum(balance.toString())
        }

    }

    private fun handleWinResult(result: JSONObject?) {
        result ?: return
        MainScope().launch {
            resultBean = Gson().fromJson(result.toJSONString(), GameFruitResultBean::class.java)
            binding.fruitView.spinTo(mapFruitType(resultBean!!.type))
        }

    }

    /**
     * Translates the server's result type into the position handed to spinTo. Some types cover
     * several positions, and one is picked at random; for example, 14 becomes 4, 9, 16 or 22.
     * Unknown types pass through unchanged.
     */
    private fun mapFruitType(type: Int) : Int{
        return when (type) {
            0 -> 2
            1 -> 3
            2 -> 15
            3 -> 14
            4 -> 19
            5 -> 20
            6 -> 7
            7 -> 8
            8 -> 23
            9 -> 1
            10 -> arrayOf(6, 18).random()
            11 -> 17
            12 -> arrayOf(0, 12).random()
            13 -> 11
            14 -> arrayOf(4, 9, 16, 22).random()
            15 -> 5
            16 -> arrayOf(10, 21).random()
            else -> type
        }
    }


    private fun placeBet() {
        // With no bet placed, a hint shows for 1.2 s and the round is abandoned.
        if (totalBet == 0L) {
            binding.tvNoBet.visibility = View.VISIBLE
            //1.2秒后消失
            binding.tvNoBet.postDelayed({ binding.tvNoBet.visibility = View.GONE }, 1200)
            isShouldPlayEffect = false
            return
        }
        // Adding 1 and then subtracting 1 makes the range 1..balance inclusive. With a balance of
        // 500, a bet of 500 passes and 501 fails; zero or negative totals also fail.
        val balance = this.balance + 1L
        val amount = totalBet
        if (!(amount in 1..(-1 + balance))) {
            showCoinShortage()
            isShouldPlayEffect = false
            binding.imGo.isEnabled = true
            return
        }
        // Recorded so cancelRound can refund exactly what this round deducted.
        pendingStake = totalBet
        this.balance = this.balance - totalBet
        binding.fruitView.setCoinNum(this.balance.toString())
        binding.fruitView.setWinNum("0")
        playSoundEffectsBySelf(R.raw.luck_fruit)
        // The request goes out before the wheel starts, so the wheel spins while the reply is
        // pending, and handleWinResult later steers it with spinTo.
        requestStartGame()
        binding.imGo.isEnabled = false
        binding.fruitView.startSpin()
    }

    /**
     * Only entries with a nonzero userValue are sent, each as {type, bet}. If the adapter is null,
     * the array is empty.
     */
    private fun buildBetArray(): JSONArray {
        val array = JSONArray()
        val adapter = betAdapter
        adapter?.data?.forEach { bet ->
            if (bet.userValue != 0L) {
                val item = JSONObject()
                item["type"] = bet.type
                item["bet"] = bet.userValue
                array.add(item)
            }
        }
        return array
    }

    private fun requestStartGame() {
        // Tagged OPEN so release can cancel it.
        HttpClient.getInstance().javaPost(CommonAppConfig.gameServerHostJava, "/rubygame/fruit/start",OPEN)
                .params("fruitDTOS", buildBetArray().toString())
                .execute(object : JavaHttpCallback() {
                    override fun onError(code: Int, msg: String?, data: String?) {
                        super.onError(code, msg, data)
                        // Code 3004 shows the stop-taking notice and resets the wheel instead of
                        // going through cancelRound. Every other error code refunds the stake.
                        if (code == 3004) {
                            showStopTaking()
                        } else {
                            cancelRound()
                        }
                    }

                    override fun onSuccess(msg: String?, result: String?) {
                        try {
                            val data = JSON.parseObject(result)
                            // An empty or unparsable body is treated as a failed round and
                            // refunded.
                            if (data == null) cancelRound() else handleWinResult(data)
                        } catch (e: Exception) {
                            DebugLog.log("水果机数据解析异常:" + e.message)
                            cancelRound()
                        }
                    }

                    // On a network failure, the user sees a toast and the sound pool is released
                    // before the wheel is reset.
                    override fun onError() {
                        super.onError()
                        MainScope().launch {
                            val content = context.getString(R.string.network_error)
                            UiUtils.showToast(content)
                            soundPool?.release()
                            binding.fruitView.reset()
                        }
                    }
                })

    }

    /**
     * Runs on the main thread via MainScope. pendingStake is zeroed after refunding, so a repeated
     * call adds nothing.
     */
    private fun cancelRound() {
        MainScope().launch {
            balance += pendingStake
            pendingStake = 0L
            binding.fruitView.setCoinNum(balance.toString())
            soundPool?.stop(streamId)
            binding.fruitView.reset()
            isShouldPlayEffect = false
            binding.imGo.isEnabled = true
        }
    }

    private fun showStopTaking() {
        MainScope().launch {
            val content = StringResources.getString(R.string.game_stop_taking)
            binding.tvLoading.let { view ->
                view.visibility = View.VISIBLE
                view.text = content
            }
            soundPool?.release()
            binding.fruitView.reset()
        }
    }


    /**
     * Every message replaces the stored number and reloads the balance from the server.
     */
    override fun onMessage(event: String?) {
        goodNum = event
        requestInitData()
    }

    /**
     * Both tagged requests are cancelled before the base release, so no callback touches the panel
     * afterwards.
     */
    override fun release() {
        HttpClient.getInstance().cancel(INIT)
        HttpClient.getInstance().cancel(OPEN)
        super.release()
    }

    /**
     * 获取游戏的初始化数据
     */
    private fun requestInitData() {
        ActivityCallbackManager.getInstance().register(this)
        binding.tvLoading.let { view ->
            view.visibility = View.VISIBLE
            view.text = StringResources.getString(R.string.loading)
        }
        HttpClient.getInstance().javaGet(CommonAppConfig.gameServerHostJava, "/rubygame/fruit/init",INIT)
                .params("goodnum", goodNum)
                .execute(object : JavaHttpCallback() {
                    override fun onSuccess(msg: String?, result: String?) {
                        try {
                            val data = JSON.parseObject(result)
                            updateCoinFromInit(data, 0)
                            // Listeners are attached only after a successful init parse, so go
                            // does nothing until the balance is known.
                            bindListeners()
                        } catch (e: Exception) {
                            DebugLog.log("水果机解析异常:" + e.message)
                        }
                    }

                    override fun onError(code: Int, msg: String?, data: String?) {
                        super.onError(code, msg, data)
                        if (code == 3004) {
                            showStopTaking()
                        }
                    }

                    override fun onFinish() {

                    }
                })
    }

}
