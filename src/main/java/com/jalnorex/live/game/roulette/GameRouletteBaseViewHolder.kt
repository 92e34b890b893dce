/*
 * Runs the roulette game panel inside a live room: it loads the silver coin balance over HTTP,
 * builds the chip picker, top-five list and eight-area bet grid, and sends bets as "roulette" game
 * messages. Server messages enter through onRouletteMsg, which refreshes totals and balance and
 * starts the countdown or betting timers. Once a result is stored with setResult and the
 * RouletteController animation calls finishAction, showDrawPrizeResult totals the player's win,
 * then distributeChips collects chips, shows winners, applies any pending balance and rebuilds the
 * grid. The bets and lastBets maps, the canBet flag and the ruby balance are shared across these
 * steps, and onInit must run before any of them.
 */
package com.jalnorex.live.game.roulette

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.bean.GameGuessSizeDownEnum
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.bean.GameRouletteDownEnum
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.GameUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.common.utils.mqtt.MyMqttClient
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.adapter.game.GameBottomChipAdapter
import com.jalnorex.live.adapter.game.GameRouletteNodeAdapter
import com.jalnorex.live.adapter.game.GameRouletteTop5Adapter
import com.jalnorex.live.adapter.game.GameTop5AddCoinAdapter
import com.jalnorex.live.bean.game.GameGuessSizeChipBean
import com.jalnorex.live.bean.game.GameRouletteMsgBean
import com.jalnorex.live.bean.game.GameRouletteNodeBean
import com.jalnorex.live.bean.game.GameRouletteRecord
import com.jalnorex.live.bean.game.GameRouletteResultBean
import com.jalnorex.live.bean.game.GameRouletteTop
import com.jalnorex.live.bean.game.RefreshBalanceRubyToGame
import com.jalnorex.live.databinding.GameRouletteBinding
import com.jalnorex.live.game.base.GameImpl
import com.jalnorex.live.game.dialog.GameRouletteRecordDialog
import com.jalnorex.live.game.dialog.GameRuleDescriptionDialog
import com.jalnorex.live.game.base.SoundEffect
import com.jalnorex.live.game.base.controller.RouletteController
import com.jalnorex.live.callback.OnPlayerClickListener
import com.jalnorex.live.views.BaseGameViewHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds one round's UI and bet state; area keys are the strings "0" to "7", used alike in the bet
 * maps, the controller's desktops and the node beans' index.
 */
open class GameRouletteBaseViewHolder(
    context: Context,
    parentView: ViewGroup,
) : BaseGameViewHolder<GameRouletteBinding>(context, parentView) {
    private var chipAdapter: GameBottomChipAdapter? = null
    private var top5Adapter: GameRouletteTop5Adapter? = null
    private var addCoinAdapter: GameTop5AddCoinAdapter? = null
    /**
     * Replaced and restarted on every BETTING message; cancelled in onDestroy.
     */
    private var bettingTimer: CountDownTimer? = null
    /**
     * Previous round's per-area totals, repeated by the bet-again button and checked by
     * hasEnoughCoin.
     */
    private var lastBets: MutableMap<String, Long>? = null
    /**
     * Current round's per-area totals, grown by addBetAmount and moved into lastBets by resetBets.
     */
    private var bets: MutableMap<String, Long>? = null
    /**
     * Gate for grid taps: set by startBetting, cleared by resetRound.
     */
    private var canBet = false
    private var waitTimer: CountDownTimer? = null
    private var gid: String? = null
    private var records: MutableList<GameRouletteRecord>? = null
    private var result: GameRouletteResultBean? = null
    /**
     * Value of the selected chip; starts at 10 to match the first chip bean.
     */
    private var chipValue: Long? = null
    /**
     * Chip value to its bound ImageView, filled as the chip adapter binds rows and handed to the
     * controller as the chips' start points.
     */
    private var chipViews: MutableMap<Long, View>? = null
    private var chipWidth: Int? = null
    private var chipHeight: Int? = null
    /**
     * Top-five row index to the point where a chip for that row lands.
     */
    private var top5Points: MutableMap<Int, Point>? = null
    private var chipBeans: MutableList<GameGuessSizeChipBean>? = null
    private var ruby: Long = 0
    /**
     * Balance held back until distributeChips has shown the round's chips, then written to ruby
     * and the label.
     */
    private var pendingRuby: Long? = null
    private var selectedViews: MutableList<View>? = null
    /**
     * The player's win from the last result, computed in showDrawPrizeResult and shown by
     * updateResult.
     */
    private var winAmount: Long = 0
    private var continueBet = false
    private var nodeBeans: MutableList<GameRouletteNodeBean>? = null
    private var nodeAdapter: GameRouletteNodeAdapter? = null
    private var playerClickListener: OnPlayerClickListener? = null
    private var rouletteController: RouletteController? = null
    /**
     * Area keys that won in the last result; distributeChips collects chips toward them.
     */
    private var winTypes: List<String>? = null
    /**
     * Main-thread scope for the result sequence; its children are cancelled in onDestroy.
     */
    private val resultScope = MainScope()

    /**
     * Result numbers whose badge gets the red background; any other non-zero number gets black and
     * 0 gets its own background.
     */
    var redNumbers = intArrayOf(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36)
        private set

    override fun isGameHolder(): Boolean {

        return true
    }

    override fun getGameType(): Int {

        return 3
    }

    override fun onMessage(s: String?) {
    }

    //重新投注
    private fun sendLastBets() = lastBets!!.forEach { (k, v) ->
        if (v == 0L) return@forEach
        // Each non-zero area is resent as its own BETTING message; e.g. lastBets with "4" at 100
        // and the rest 0 sends one message of type "4", bet 100. Local totals change only when a
        // reply reaches addBetAmount.
        sendBet(k, v)
    }

    /**
     * The gid is the one from the latest onRouletteMsg, so a bet belongs to whatever round the
     * server last announced.
     */
    private fun sendBet(type: String, bet: Long) {
        val func = GameGuessSizeUpEnum.BETTING.func
        val json = JSONObject()
        json["gid"] = getGid()
        json["bet"] = bet
        json["type"] = type
        GameUtils.sendGameMessage("roulette", func, json)
    }

    /**
     * initData must come first, because initViews reads the adapters, chip beans and controller it
     * creates; the EventBus registration is undone in onDestroy.
     */
    override fun onInit() {
        initData()
        loadSilverCoin()
        initViews()
        EventBus.getDefault().register(this)
    }

    override fun createViewBinding(): GameRouletteBinding {
        return GameRouletteBinding.inflate(layoutInflater)
    }

    private fun initData() {
        chipAdapter = GameBottomChipAdapter()
        top5Adapter = GameRouletteTop5Adapter()
        addCoinAdapter = GameTop5AddCoinAdapter()
        chipWidth = DensityUtils.dp2px(25)
        chipHeight = DensityUtils.dp2px(25)
        chipValue = 10L
        chipViews = mutableMapOf()
        selectedViews = mutableListOf()
        top5Points = mutableMapOf()
        canBet = false
        isReady = false
        // Four chips of 10, 100, 1000 and 10000; only the first is built with true, in line with
        // chipValue's starting 10.
        chipBeans = mutableListOf(
            GameGuessSizeChipBean(
                true,
                R.mipmap.ic_game_un_coin10,
                R.mipmap.ic_game_coin10,
                10
            ),
            GameGuessSizeChipBean(
                false,
                R.mipmap.ic_game_un_coin100,
                R.mipmap.ic_game_coin100,
                100
            ),
            GameGuessSizeChipBean(
                false,
                R.mipmap.ic_game_un_coin1k,
                R.mipmap.ic_game_coin1k,
                1000
            ),
            GameGuessSizeChipBean(
                false, R.mipmap.ic_game_un_coin10k, R.mipmap.ic_game_coin10k,
                10000
            ),
        )

        // Same eight keys as bets; resetBets later replaces this map with the round's bets map.
        lastBets = mutableMapOf(
            "0" to 0L,
            "1" to 0L,
            "2" to 0L,
            "4" to 0L,
            "5" to 0L,
            "6" to 0L,
            "7" to 0L,
            "3" to 0L,
        )
        // addBetAmount reads the existing key with !!, so only indices 0 to 7 can be added to.
        bets = mutableMapOf(
            "0" to 0L,
            "1" to 0L,
            "2" to 0L,
            "4" to 0L,
            "5" to 0L,
            "6" to 0L,
            "7" to 0L,
            "3" to 0L,
        )

        records = mutableListOf()
        // The controller animates the wheel and chips; it needs the desktops registered in
        // initDesktops before prepare.
        rouletteController = RouletteController(
            viewBinding.rouletteView,
            viewBinding.roulettePan,
        )
        // Deferred by 200 ms on the view's queue so initDesktops can read ivRouletteTable's left
        // and top, which hold real values only after layout.
        viewBinding.llDesktop1.postDelayed({ initDesktops() }, 200)
        rouletteController?.setAnimationActionListener(object :
            RouletteController.AnimationActionListener {
            override fun finishAction() {

                // The empty handler swallows any exception from the result sequence; the launch is
                // cancelled with the scope's children in onDestroy.
                resultScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    showDrawPrizeResult()
                }
            }
        })
        rouletteController?.resume()
    }

    /**
     * Registers eight table areas under "0" to "7" and the silver coin icon under "8", then sets
     * the pan's minimum position and prepares the controller.
     */
    private fun initDesktops() {
        // Returns early when the binding is gone by the time the delayed call runs.
        val binding = viewBinding ?: return
        rouletteController?.addDesktop(
            binding.llDesktop1,
            "0",
        )
        rouletteController?.addDesktop(
            binding.llDesktop2,
            "1",
        )
        rouletteController?.addDesktop(
            binding.llDesktop3,
            "2",
        )
        rouletteController?.addDesktop(
            binding.llDesktop4,
            "3",
        )
        rouletteController?.addDesktop(
            binding.llDesktop5,
            "4",
        )
        rouletteController?.addDesktop(
            binding.llDesktop6,
            "5",
        )
        rouletteController?.addDesktop(
            binding.llDesktop7,
            "6",
        )
        rouletteController?.addDesktop(
            binding.llDesktop8,
            "7",
        )
        rouletteController?.addDesktop(
            binding.ivGameSilverCoin,
            "8",
        )

        rouletteController?.setMinPanPosition(
            viewBinding.ivRouletteTable.left,
            viewBinding.ivRouletteTable.top,
        )
        // Called last, after every desktop and the pan position are set.
        rouletteController?.prepare()
    }

    /**
     * Runs at the end of showDrawPrizeResult: collects chips toward the winning areas, shows
     * winnings after 1 s, applies any pending balance, then hides winners after 1.5 s more and
     * rebuilds the grid.
     */
    suspend fun distributeChips() {

        if (winTypes != null) {

            // Centres a chip over the table: with left 40, measured width 300 and a 75 px chip, x
            // is 40 + 150 − 37 = 153, and y is a fixed 50.
            val endPositionX = viewBinding.ivRouletteTable.left + (viewBinding.ivRouletteTable.measuredWidth / 2 - chipWidth!! / 2)
            val endPosition = Point(endPositionX, 50)

            getRouletteController()?.collectChips(
                endPosition,
                winTypes!!,
            )
        }

        getSelectedViews()!!.clear()
        delay(1000)

        updateResult(
            getResult()?.top,
            getResult()?.win
        )
        // A balance that arrived during the round is shown only now, after the chips are
        // collected, and then cleared.
        if (getPendingRuby() != null) {
            setRuby(getPendingRuby()!!)
            viewBinding.tvSilverCoin.text = FormatUtil.formatCount(getPendingRuby()!!).toString()
            setPendingRuby(null)
        }
        delay(1500)
        hideWinners()

        initNodeBeans()

    }

    /**
     * The "getSilverCoin" tag lets onDestroy cancel this request.
     */
    private fun loadSilverCoin() {
        HttpClient.getInstance().gameGet(
            "/streamapp/api/gameApp/coin",
            "getSilverCoin",
        ).execute(
            object : JavaHttpCallback() {
                override fun onSuccess(msg: String?, result: String?) {
                    try {
                        val json = JSON.parseObject(result)
                        val ruby = json.getString("silverCoin")
                        // An empty value leaves the balance untouched; a non-numeric one throws in
                        // toLong and is only logged.
                        if (!TextUtils.isEmpty(ruby)) {
                            setRuby(ruby.toLong())
                            viewBinding.tvSilverCoin.text = FormatUtil.formatCount(ruby.toLong())
                        }
                    } catch (e: Exception) {
                        DebugLog.log(
                            "请求银币余额异常:" + e.message.toString(),
                        )
                    }
                }

                override fun onFinish() {
                }
            },
        )
    }

    private fun initViews() {

        initChipList()
        initTop5List()
        initAddCoinList()
        initBetButtons()

        viewBinding.tvLoading.visibility = View.GONE
    }

    private fun initChipList() {
        val binding = viewBinding
        binding.rvChip.layoutManager =
            LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        binding.rvChip.adapter = chipAdapter
        chipAdapter!!.chipListener = (
            object : GameBottomChipAdapter.ChipSelectListener {
                override fun onChipBound(
                    item: GameGuessSizeChipBean,
                    ivSelect: ImageView,
                ) {
                    // Fills chipViews as rows bind, keyed by chip value, so flyChip can start a
                    // chip from its picker icon.
                    getChipViews()!![item.value] = ivSelect
                }

                override fun onChipSelected(
                    item: GameGuessSizeChipBean,
                    ivSelect: ImageView,
                ) {
                    setChipValue(item.value)
                }
            }
        )
        chipAdapter!!.setNewData(chipBeans)
        getRouletteController()?.setChipViews(
            getChipViews(),
        )

        nodeAdapter = GameRouletteNodeAdapter()
        // Four columns, so the eight areas lay out in two rows.
        binding.rvRouletteNode.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvRouletteNode.adapter = getNodeAdapter()
        nodeAdapter?.setOnItemClickListener { _, _, i ->
            runIfCanBet {
                // A missing chip value bets 0. The bet goes to the game; its accepted reply adds it
                // locally and flies the chip.
                sendBet(i.toString(), chipValue ?: 0L)
            }
        }
        initNodeBeans()
    }

    /**
     * Builds a fresh list of eight areas, dropping every allBet, meBet and win state; time is the
     * payout multiplier used in showDrawPrizeResult, 3 for the dozens and 2 for the others.
     */
    private fun initNodeBeans() {

        if (nodeBeans?.isNotEmpty() == true) {
            nodeBeans!!.clear()
        }

        nodeBeans = mutableListOf()
        // Area 0 sets no name or time, so it keeps the bean's defaults.
        nodeBeans?.add(GameRouletteNodeBean().apply {
            index = 0
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = "1-12"
            time = 3
            index = 1
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = "13-24"
            time = 3
            index = 2
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = "25-36"
            time = 3
            index = 3
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = mContext.getString(
                R.string.red,
            )
            time = 2
            index = 4
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = mContext.getString(
                R.string.roulette_black,
            )
            time = 2
            index = 5
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = mContext.getString(
                R.string.roulette_double,
            )
            time = 2
            index = 6
        })
        nodeBeans?.add(GameRouletteNodeBean().apply {
            name = mContext.getString(
                R.string.single,
            )
            time = 2
            index = 7
        })
        nodeAdapter!!.setNewData(nodeBeans)
    }

    private fun initAddCoinList() {
        val binding = viewBinding

        binding.rvAudienceAddCoin.layoutManager = LinearLayoutManager(mContext)
        binding.rvAudienceAddCoin.adapter = addCoinAdapter
    }

    private fun initTop5List() {
        val binding = viewBinding

        binding.rvTop5.layoutManager = LinearLayoutManager(mContext)
        binding.rvTop5.adapter = getTop5Adapter()
        top5Adapter!!.listener = (
            object : GameRouletteTop5Adapter.TopItemClickListener {
                override fun onHeadBound(
                    i: Int,
                    ivSelect: ImageView,
                ) {
                    val locationOnScreen = Rect()
                    ivSelect.getGlobalVisibleRect(locationOnScreen)
                    // Centres a chip on a 38 dp head inset 5 dp; at density 3 with a 75 px chip, x
                    // = 15 + (57 − 37) = 35.
                    var x = DensityUtils.dp2px(
                        5,
                    )
                    x = x + (DensityUtils.dp2px(
                        38,
                    ) / 2 -
                            chipWidth!! / 2)

                    var y = DensityUtils.dp2px(
                        34,
                    )
                    // Same centring plus a 34 dp top offset and 3 dp more: at density 3, y = 102 +
                    // 20 + 9 = 131.
                    y = y + (DensityUtils.dp2px(
                        38,
                    ) / 2 -
                            chipHeight!! / 2) + DensityUtils.dp2px(3)

                    val point = Point(
                        x,
                        y,
                    )
                    // Rows step down 41 dp each, so row 2 adds 82 dp; row 0 and any other index
                    // keep the base point.
                    when (i) {
                        1 -> {
                            point.y += DensityUtils.dp2px(
                                41,
                            )
                        }

                        2 -> {
                            point.y += DensityUtils.dp2px(
                                82,
                            )
                        }

                        3 -> {
                            point.y += DensityUtils.dp2px(
                                123,
                            )
                        }

                        4 -> {
                            point.y += DensityUtils.dp2px(
                                164,
                            )
                        }

                        else -> {
                        }
                    }
                    top5Points!![i] = point
                }
            }
        )
        // Passes the tapped row's uid as a string to the outside player listener.
        top5Adapter!!.setOnItemClickListener { _, _, i ->
            getPlayerClickListener()?.onPlayerClick(
                top5Adapter!!.data[i].uid.toString(),
            )
        }
    }

    private fun initBetButtons() {
        val binding = viewBinding
        // Bet again repeats the last round's bets when the balance allows it; the others open the
        // records, the rules, the wallet, or leave as the room's close does.
        val onClickListener = View.OnClickListener { view ->
            when (view) {
                // Repeats the last round only when hasEnoughCoin passes.
                binding.tvContinuedInvestment -> runIfEnoughCoin { sendLastBets() }
                binding.tvRecord -> GameRouletteRecordDialog().run {
                    show((mContext as FragmentActivity).supportFragmentManager, "GameRouletteRecordDialog")
                    // The dialog gets the list as it stands now; at most ten entries, newest
                    // first.
                    setRecords(records!!)
                }
                binding.ivGameHelp -> GameRuleDescriptionDialog().show(
                    (mContext as FragmentActivity).supportFragmentManager, "GameRuleDescriptionDialog"
                )
                binding.ivGameRecharge -> RouteNavigator.openMyCoinForUser(mContext, "")
                binding.ivGameClose -> (mContext as Activity).onBackPressed()
            }
        }
        val betButtons = arrayOf<View?>(
            binding.ivGameHelp,
            binding.tvContinuedInvestment,
            binding.tvRecord,
            binding.ivGameClose,
            binding.ivGameRecharge,
        )
        for (btn in betButtons) {
            btn?.setOnClickListener(onClickListener)
        }
    }

    fun M0(
        show: Boolean,
    ) {
    }

    /**
     * Shows the player's win and fills the five top-five slots with each listed winner's amount;
     * hideWinners undoes all of it.
     */
    private fun updateResult(
        top: List<GameRouletteTop>?,
        myWin: Long?,
    ) {
        // winAmount comes from showDrawPrizeResult and is shown with a "ruby" suffix.
        if (winAmount != 0L) {
            viewBinding.tvWinThePrize.text = "+$winAmount" + "ruby"
            viewBinding.llWinThePrizeMe.visibility = View.VISIBLE
        }
        // One slot per top-five row, all zero unless a matching winner fills it.
        var winAmounts = mutableListOf<Any>(
            0L,
            0L,
            0L,
            0L,
            0L,
        )
        if (top?.isNotEmpty() == true) {
            top.forEach { item ->
                val index = top5Adapter?.data?.indexOfFirst { it.uid == item.uid }
                if (index == null || index != -1) {
                    winAmounts[index!!] = item.win
                }
            }
            // The win column is refreshed only when the result lists winners.
            addCoinAdapter?.setNewData(winAmounts)
        }

        viewBinding.rvAudienceAddCoin.visibility = View.VISIBLE
        // The separate player label appears only for a positive win.
        if (myWin != null && myWin > 0) {
            viewBinding.tvPlayersAddcoin.text = "+$myWin"
            viewBinding.tvPlayersAddcoin.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses updateResult: zeroes the five slots and hides and clears both win labels.
     */
    private fun hideWinners() {
        viewBinding.rvAudienceAddCoin.visibility = View.GONE
        var winAmount = mutableListOf<Any>(
            0L,
            0L,
            0L,
            0L,
            0L,
        )
        addCoinAdapter?.setNewData(
            winAmount,
        )
        viewBinding.tvPlayersAddcoin.visibility = View.GONE
        viewBinding.tvPlayersAddcoin.text = ""
        viewBinding.llWinThePrizeMe.visibility = View.GONE
    }


    /**
     * Sums lastBets and passes only when the total is non-zero and at most the balance; e.g. total
     * 1100 with ruby 1000 toasts and fails, while total 0 fails silently. The local canBet does
     * not touch the field.
     */
    fun hasEnoughCoin(): Boolean {
        var total: Long = 0
        lastBets!!.values.forEach { total += it }
        val canBet = total <= ruby && total != 0L
        if (!canBet && total != 0L) {
            ToastUtils.showToast(StringResources.getString(R.string.coin_silver_coin_not_enough))
        }
        return canBet
    }

    /**
     * The block runs only between startBetting and resetRound or setCanBet(false).
     */
    fun runIfCanBet(block: () -> Unit) {
        if (canBet) {
            block()
        }
    }

    fun runIfEnoughCoin(block: () -> Unit) {
        if (hasEnoughCoin()) {
            block()
        }
    }

    override fun onPause() {
        super.onPause()
        rouletteController?.pause()
    }

    override fun onResume() {
        super.onResume()
        rouletteController?.resume()
    }

    /**
     * onDestroy stops the timers and listeners before the controller itself is released.
     */
    override fun release() {
        super.release()
        onDestroy()
        rouletteController?.release()

    }

    // 重置所有投注
    fun resetBets() {
        // A round with no bets keeps the earlier lastBets, so bet again still repeats the last
        // round that had bets.
        if (!isBetEmpty(true)) {
            lastBets = bets
        }

        // A new map, so lastBets keeps the finished round's values rather than sharing this one.
        bets = mutableMapOf(
            "0" to 0L,
            "1" to 0L,
            "2" to 0L,
            "4" to 0L,
            "5" to 0L,
            "6" to 0L,
            "7" to 0L,
            "3" to 0L,
        )
    }

    open fun setPlayerClickListener(listener: OnPlayerClickListener?) {
        this.playerClickListener = listener
    }

    fun getPlayerClickListener(): OnPlayerClickListener? {
        return playerClickListener
    }

    /**
     * Opens betting and cancels the wait countdown so its ticks stop once betting starts.
     */
    fun startBetting() {

        viewBinding.tvLoading.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        waitTimer?.cancel()
        canBet = true
    }

    // 重置当局
    fun resetRound() {
        // Closes betting and drops the stored result until the next setResult.
        canBet = false
        result = null

        val binding = viewBinding
        // Checks lastBets: the bet-again button is disabled and greyed when there is nothing to
        // repeat.
        if (isBetEmpty(false)) {
            binding.tvContinuedInvestment.isClickable = false
            binding.tvContinuedInvestment.setBackgroundResource(R.mipmap.ic_game_continued_investment_un)
        } else {
            binding.tvContinuedInvestment.isClickable = true
            binding.tvContinuedInvestment.setBackgroundResource(R.mipmap.ic_game_continued_investment)
        }

        getSelectedViews()?.clear()
        // Clears the grid's totals and win marks for the next round and stops any playing sound.
        initNodeBeans()
        SoundEffect.INSTANCE.stopAll()
    }

    /**
     * 查询所有用户投注总和
     */
    fun updateAllBet(
        position: Int,
        allBet: Long,
    ) {
        // Totals only rise: a report of 300 after 500 leaves 500. position must be a valid grid
        // index.
        if (nodeBeans?.isNotEmpty() == true) {
            if (allBet > nodeBeans!![position].allBet) {
                nodeBeans!![position].allBet = allBet
                nodeAdapter?.notifyItemChanged(position)
            }

        }
    }

    /**
     * 查询所有用户投注总和
     */
    fun updateBetsFromJson(json: JSONObject?) {
        if (json == null) {
            return
        }
        // Builds the grid first if it is empty, so the keys below have nodes to fill.
        if (nodeBeans?.isNotEmpty() != true) {
            initNodeBeans()
        }
        val size = nodeBeans!!.size
        if (size > 0) {
            for (i in 0 until size) {
                // Keys are "roulette" or "userRoulette" plus the area index, e.g. "roulette4" sets
                // area 4's all-player total; missing keys leave values as they were.
                if (json.containsKey("roulette$i")) {
                    nodeBeans!![i].allBet =
                        json.getLong("roulette$i")
                }
                if (json.containsKey("userRoulette$i")) {
                    nodeBeans!![i].meBet =
                        json.getLong("userRoulette$i")
                }
            }
        }

        nodeAdapter?.notifyDataSetChanged()
    }

    /**
     * 我的投注总和
     */
    fun updateMeBet(
        position: Int,
        bet: Long,
    ) {
        // Replaces the player's total for the area rather than adding to it.
        nodeBeans!![position].meBet = bet
        nodeAdapter?.notifyItemChanged(position)
    }

    fun addRecord(
        result: GameRouletteResultBean?,
    ) {
        result ?: return
        // Newest record goes first.
        records!!.add(0, result.result)
        // Keeps at most ten records by dropping the oldest.
        if (records!!.size > 10) {
            records!!.removeAt(
                records!!.size - 1,
            )
            records!!.filterIndexed { index, _ -> index < 10 }
        }
    }

    fun setContinueBet(_continueBet: Boolean) {
        this.continueBet = _continueBet
    }

    fun flyChip(chipValue: Long, index: Int) {
        // True when the controller already holds chip views; when it holds none, or there is no
        // controller, chipViews is handed over first.
        val isEmpty =
            rouletteController?.getChipViews()?.isNotEmpty() ?: false
        if (!isEmpty) {
            rouletteController?.setChipViews(chipViews)
        }
        rouletteController?.flyChip(
            chipValue,
            index.toString(),
        )
    }

    fun addChip(
        chipValue: Long,
        index: Int,
        point: Point? = null,
        flyEffect: Boolean = true,
    ) {
        // The controller places the chip for area index, at point when given.
        rouletteController?.addChip(
            chipValue,
            index.toString(),
            point,
        )
    }

    fun setBettingTimer(bettingTimer: CountDownTimer?) {
        this.bettingTimer = bettingTimer
    }

    fun setWaitTimer(waitTimer: CountDownTimer?) {

        this.waitTimer = waitTimer
    }

    fun setGid(gid: String?) {
        this.gid = gid
    }

    fun getGid(): String? {
        return gid
    }

    fun setRuby(ruby: Long) {
        this.ruby = ruby
    }

    /**
     * Unlike setRuby, also refreshes the balance label.
     */
    fun updateRuby(ruby: Long) {
        setRuby(ruby)
        viewBinding.tvSilverCoin.text = FormatUtil.formatCount(ruby)
    }

    fun getPendingRuby(): Long? {
        return pendingRuby
    }

    fun setChipValue(value: Long?) {
        this.chipValue = value

    }

    fun getChipValue(): Long? {
        return chipValue
    }

    fun getChipViews(): MutableMap<Long, View>? {
        return this.chipViews
    }

    fun setResult(_result: GameRouletteResultBean?) {
        this.result = _result
    }

    fun getRouletteController(): RouletteController? {
        return rouletteController
    }

    fun setCanBet(value: Boolean) {
        this.canBet = value
    }

    fun getBettingTimer(): CountDownTimer? {
        return bettingTimer
    }

    fun getWaitTimer(): CountDownTimer? {
        return waitTimer

    }

    // 开盘结果落子和旋转
    suspend fun showDrawPrizeResult() {

        // Adds the stored result to records; a null result adds nothing.
        addRecord(getResult())
        val record = getResult()?.result
        if (record != null) {
            // Badge background follows the number: 0 gets the zero style, 19 is in redNumbers and
            // gets red, 20 gets black.
            if (record.num == 0) {
                viewBinding.tvResultNum.setBackgroundResource(
                    R.drawable.ic_game_roulette_zero_bg,
                )
            } else {
                if (redNumbers.contains(
                        record.num,
                    )
                ) {
                    viewBinding.tvResultNum.setBackgroundResource(
                        R.drawable.ic_game_roulette_red_bg,
                    )
                } else {
                    viewBinding.tvResultNum.setBackgroundResource(
                        R.drawable.ic_game_roulette_black_bg,
                    )
                }
            }
            viewBinding.tvResultNum.text = record.num.toString()


            winTypes = record.types
        }

        var total = 0L
        // Win is each winning area's own bet times its multiplier; e.g. 100 on red (2) and 50 on
        // 13-24 (3), both winning, give 200 + 150 = 350. state 1 marks the winning nodes.
        getNodeBeans()?.forEach { node ->
            val winFlag = winTypes?.contains(node.index.toString()) ?: false
            if (winFlag) {
                total += node.meBet * node.time
                node.state = 1
            }
        }
        winAmount = total
        getNodeAdapter()?.notifyDataSetChanged()


        // A win or loss sound plays only when isReady is false and the player has a non-zero total
        // on some area.
        if (!isReady && !isNoBet(true)) {

            SoundEffect.INSTANCE.play(
                if (total != 0L) R.raw.game_win_the_prize else R.raw.game_unwin_the_prize
            )
        }

        delay(1000)

        val context = mContext
        // The win popup shows only for a positive total and only when hosted in LiveActivity.
        if (context is LiveActivity && total > 0) {
            context.showWinRuby(
                total,
                "Roulette",
            )
        }
        distributeChips()
    }

    fun getNodeAdapter(): GameRouletteNodeAdapter? {
        return nodeAdapter
    }

    /**
     * Adds to the current round; e.g. area 3 at 100 plus 1000 becomes 1100. An index outside 0 to
     * 7 fails on !!.
     */
    fun addBetAmount(
        index: Int,
        num: Long,
    ) {
        bets!![index.toString()] = bets!![index.toString()]!! + num
    }

    fun getNodeBeans(): MutableList<GameRouletteNodeBean>? {
        return nodeBeans
    }

    fun getSelectedViews(): MutableList<View>? {
        return selectedViews
    }

    fun getTop5Adapter(): GameRouletteTop5Adapter? {
        return top5Adapter
    }

    /**
     * Finds the row holding uid and returns its landing point; null when uid is not listed or its
     * row has not been bound yet, and the last match wins if uid appears twice.
     */
    fun getTop5Point(uid: Int): Point? {
        var target: Point? = null
        if (top5Adapter?.data?.isNotEmpty() == true) {
            top5Adapter?.data!!.forEachIndexed { index, item ->
                if (item.uid == uid) {
                    target = top5Points!![index]
                }
            }
        }
        return target
    }

    fun setPendingRuby(value: Long?) {
        this.pendingRuby = value
    }

    fun getResult(): GameRouletteResultBean? {
        return result
    }

    /**
     * 服务端响应状态
     */
    fun onRouletteMsg(
        msg: GameRouletteMsgBean?,
        json: JSONObject?,
    ) {
        // Every message refreshes round id, records, totals, top five and balance before the
        // func-specific step.
        msg ?: return
        viewBinding.tvLoading.text = StringResources.getString(R.string.loading)
        // sendBet uses this gid, so bets go to the round the server last named.
        gid = msg.gid
        // The first record is taken as the latest and drives the badge; the whole list then
        // replaces records.
        if (msg.record.isNotEmpty()) {

            val item: GameRouletteRecord = msg.record[0]
            if (item.num == 0) {
                viewBinding.tvResultNum.setBackgroundResource(
                    R.drawable.ic_game_roulette_zero_bg,
                )
            } else {
                if (redNumbers.contains(item.num)) {
                    viewBinding.tvResultNum.setBackgroundResource(
                        R.drawable.ic_game_roulette_red_bg,
                    )
                } else {
                    viewBinding.tvResultNum.setBackgroundResource(
                        R.drawable.ic_game_roulette_black_bg,
                    )
                }
            }
            viewBinding.tvResultNum.text = item.num.toString()

            records = msg.record.toMutableList()
        }
        updateBetsFromJson(json)
        // Clears the selections only when the app config asks for it.
        if (CommonAppConfig.getInstance().isResetSelection()) {
            selectedViews!!.clear()
        }
        top5Adapter?.setNewData(msg.top)

        viewBinding.tvSilverCoin.text = FormatUtil.formatCount(msg.ruby)
        // The server's balance overwrites the local one on every message.
        ruby = msg.ruby

        viewBinding.tvLoading.visibility = View.GONE
        when (msg.func) {

            // Closes the round and shows the stopped text over the panel.
            GameRouletteDownEnum.STOPSERVICE.func -> {
                resetRound()
                viewBinding.tvLoading.apply {
                    text = StringResources.getString(R.string.game_stop_taking)
                    visibility = View.VISIBLE
                }
            }

            GameRouletteDownEnum.COUNTDOWNTIME.func -> {
                // Only a positive time starts the wait countdown; any earlier one is cancelled
                // first.
                if (msg.time > 0) {

                    waitTimer?.cancel()
                    waitTimer = object :
                        CountDownTimer(
                            (msg.time * 1000).toLong(),
                            1000L,
                        ) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Whole seconds left, truncated; a tick at 2999 ms shows 2, and 0
                            // switches to the start text.
                            val sec = millisUntilFinished / 1000
                            val binding = viewBinding
                            binding.llCountDown.visibility = View.VISIBLE
                            binding.tvCountDown.visibility = View.GONE
                            if (sec <= 0) {
                                binding.tvCountDownTip.text = StringResources.getString(R.string.game_start)
                            } else {
                                binding.tvCountDownTip?.text =
                                    StringResources.getFormattedString(R.string.game_begin_in_a_minute, sec.toString())
                            }
                        }

                        override fun onFinish() {
                            viewBinding.tvCountDown.visibility = View.VISIBLE
                        }
                    }
                    waitTimer?.start()
                }
            }

            // Every BETTING message reopens betting and restarts the countdown from msg.time, with
            // no positive-time check.
            GameRouletteDownEnum.BETTING.func -> {
                // 进入新一轮时重置投注时间
                startBetting()
                bettingTimer?.cancel()
                bettingTimer = object :
                    CountDownTimer(
                        (msg.time * 1000).toLong(),
                        1000L,
                    ) {
                    override fun onTick(millisUntilFinished: Long) {
                        val sec = millisUntilFinished / 1000
                        val binding = viewBinding
                        binding.llCountDown.visibility = View.VISIBLE
                        binding.tvCountDown.visibility = View.VISIBLE
                        binding.tvCountDown.text = sec.toString() + ""
                        // A tick sound every second, then a final sound and the countdown hides on
                        // finish.
                        playSound(R.raw.game_count_down)
                    }

                    override fun onFinish() {
                        playSound(R.raw.game_count_down_last)

                        viewBinding.llCountDown.visibility = View.GONE
                    }
                }
                bettingTimer?.start()
            }

            // Compared against the same func field as the roulette values; it only plays the
            // dice-cup sound.
            GameGuessSizeDownEnum.SHAKESIEVE.func -> {
                // 摇色子
                playSound(R.raw.game_rolling_dice_cup)

            }
        }
    }

    /**
     * Stops both timers, cancels pending result coroutines so no view is touched after teardown,
     * detaches the game, MQTT and callback listeners, and cancels the balance request by its tag
     * before the base cleanup.
     */
    override fun onDestroy() {
        waitTimer?.cancel()
        bettingTimer?.cancel()
        resultScope.coroutineContext.cancelChildren()
        GameImpl.getInstance().release()
        MyMqttClient.getInstance().setMessageListener(null)
        ActivityCallbackManager.getInstance().unregister(this)
        EventBus.getDefault().unregister(this)
        HttpClient.getInstance().cancel("getSilverCoin")
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalance(event: RefreshBalanceRubyToGame) {
        ruby = event.balance.toLong()

        viewBinding.tvSilverCoin.text = FormatUtil.formatCount(event.balance.toLong())
    }

    /**
     * _my true sums the player's totals, false the all-player totals; the scan stops at the first
     * positive running total, and true means nothing was bet.
     */
    fun isNoBet(_my: Boolean): Boolean {
        var total: Long = 0
        for (bean in nodeBeans!!) {
            total += if (_my) bean.meBet else bean.allBet
            if (total > 0L) {
                break
            }
        }
        return total == 0L
    }

    /**
     * my true checks the current bets, false checks lastBets; true means every area is zero.
     */
    fun isBetEmpty(my: Boolean): Boolean {
        val bets = (if (my) bets else lastBets)!!
        var total: Long = 0
        for (value in bets.values) {
            total += value
            if (total > 0L) {
                break
            }
        }
        return total == 0L

    }

    fun isContinueBet(): Boolean {
        return continueBet
    }
}
