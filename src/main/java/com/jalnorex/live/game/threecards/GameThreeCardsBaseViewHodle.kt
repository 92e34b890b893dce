/*
 * Runs one round of the three-sites card game on screen: chip bar, site pools, own stakes, flying
 * chips, dealing, the reveal and the settlement. init wires the chip bar and the top-five list,
 * requests the silver-coin balance and registers for EventBus balance events. A round then moves
 * through resetGameState, showBettingState, the bet updates, handleProcessBets,
 * playLicensingAnimation and finally showDrawPrizeResult; applyInitBean jumps straight into
 * whichever phase a snapshot names. All of these share the pools, the roundBets and currentBets
 * maps, and the chipViews list. onDestroy stops the timers, the reveal coroutine, sounds and
 * subscriptions.
 */
package com.jalnorex.live.game.threecards

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.bean.GameThreeCardsDownEnum
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.GameUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.mqtt.MyMqttClient
import com.jalnorex.common.views.BaseView2
import com.jalnorex.live.R
import com.jalnorex.live.adapter.game.GameBottomChipAdapter
import com.jalnorex.live.adapter.game.GameTop5Adapter
import com.jalnorex.live.bean.game.GameGuessSizeChipBean
import com.jalnorex.live.bean.game.GameThreeCardsInitBean
import com.jalnorex.live.bean.game.GameThreeCardsRecordBean
import com.jalnorex.live.bean.game.GameThreeCardsShowLotteryBean
import com.jalnorex.live.bean.game.PokeBean
import com.jalnorex.live.bean.game.RefreshBalanceRubyToGame
import com.jalnorex.live.databinding.GameThreeCardsBinding
import com.jalnorex.live.game.view.ThreeCardsResultView
import com.jalnorex.live.listener.OnGameUserClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * Three-cards game panel: three sites (0, 1, 2) are dealt three cards each, players stake chips on
 * the sites, and the site with the best hand wins. GameThreeCardsViewHodle feeds it the game's
 * messages; this class keeps the round's state and draws it. Like the guess-size panel, the
 * binding and init run inside BaseView2's constructor, so every field is set up in init.
 */
open class GameThreeCardsBaseViewHodle(context: Context, parentView: ViewGroup) :
    BaseView2<GameThreeCardsBinding>(context, parentView) {

    /** Evaluates a point between start and end, for chips flying across the panel. */
    class PointEvaluator : TypeEvaluator<Point> {
        /**
         * Interpolates linearly and truncates to whole pixels: at fraction 0.5, (0,0) to (100,50)
         * gives (50,25).
         */
        override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
            return Point(
                (startValue.x + fraction * (endValue.x - startValue.x)).toInt(),
                (startValue.y + fraction * (endValue.y - startValue.y)).toInt()
            )
        }
    }

    /**
     * These expose the binding and context to helpers built with this holder, such as the button
     * listener.
     */
    val binding: GameThreeCardsBinding get() = viewBinding
    val hostContext: Context get() = context

    /**
     * Sent as gid in every repeated bet; applyInitBean sets it from the snapshot.
     */
    var gameId: String? = null
    var balance: Long = 0
    // The balance the server sent during the round; shown once the settlement has played.
    var pendingReward: Long? = null
    /**
     * Starts at the smallest chip value, 10, and then follows the chip picked in the bar.
     */
    var minChip: Long? = null
    /**
     * True from showBettingState until the next resetGameState or dealing; runIfCanBet runs its
     * block only while this is set.
     */
    var isCanBet = false
    // Set while the not-enough-coins dialog is open.
    var isLoaded = false
    // Set once the previous round's bets were sent again this round.
    var flag = false
    var isSoundMuted = false
    /**
     * The largest total seen for each site this round; resetGameState sets them back to 0.
     */
    var site0Pool: Long = 0
    var site1Pool: Long = 0
    var site2Pool: Long = 0
    /**
     * countDownTimer counts down to the start of betting, and betCountDownTimer shows the seconds
     * left for betting. Both are cancelled when a new phase begins and in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    var betCountDownTimer: CountDownTimer? = null
    /**
     * Read by showDrawPrizeResult, which does nothing while this is null; each new round clears
     * it.
     */
    var lotteryResult: GameThreeCardsShowLotteryBean? = null
    var top5Adapter: GameTop5Adapter? = null
    /**
     * Newest first and capped at 10 by addRecord; a snapshot with records replaces the list.
     */
    var records: MutableList<GameThreeCardsRecordBean>? = null
    // The bets the continue button places: the sites staked in the last round that had bets.
    var currentBets: MutableMap<Int, Long>? = null

    // This round's own stakes, site to amount.
    private var roundBets: MutableMap<Int, Long>? = null
    // Whether the user staked in the round being settled.
    private var roundStaked = false
    private var chipAdapter: GameBottomChipAdapter? = null
    /**
     * Chips lying on the table this round, each tagged with its site number; settlement flies them
     * off and empties the list.
     */
    private var chipViews: MutableList<ImageView>? = null
    /**
     * Maps a chip value to its icon in the bar, filled as the bar binds its rows, so own chips can
     * start from the matching icon.
     */
    private var chipIconViews: MutableMap<Long, View>? = null
    /**
     * Maps a top-five row position to the point that row's chips fly from.
     */
    private var top5Points: MutableMap<Int, Point>? = null
    private var userClickListener: OnGameUserClickListener? = null
    /**
     * The side of a flying chip in pixels, 25 dp. It is used to centre chips on views and to keep
     * random drop points inside a site.
     */
    private var chipSize = 0
    /**
     * Plays up to 10 sounds at once; it is null after onDestroy, which silences playSound.
     */
    private var soundPool: SoundPool? = null
    var drawJob: Job? = null

    override fun createBinding(): GameThreeCardsBinding {
        return GameThreeCardsBinding.inflate(layoutInflater)
    }

    override fun init() {
        chipSize = DensityUtils.dp(25)
        chipViews = mutableListOf()
        chipIconViews = mutableMapOf()
        top5Points = mutableMapOf()
        records = mutableListOf()
        // Both bet maps start with all three sites at 0, so lookups by site find a value and the
        // "any nonzero" checks start out false.
        currentBets = mutableMapOf(0 to 0L, 1 to 0L, 2 to 0L)
        roundBets = mutableMapOf(0 to 0L, 1 to 0L, 2 to 0L)
        minChip = CHIP_VALUES[0]
        soundPool = SoundPool.Builder().setMaxStreams(10)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build()
        initChips()
        initTop5()
        // One listener serves all eight buttons; it gets the binding and this holder.
        val listener = ButtonClickListener(binding, this)
        listOf(binding.d, binding.o, binding.c, binding.S, binding.T, binding.U, binding.D, binding.K)
            .forEach { it.setOnClickListener(listener) }
        requestBalance()
        // Registered last, once the views exist for refreshBalance to write into; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
    }

    private fun initChips() {
        chipAdapter = GameBottomChipAdapter()
        binding.rvChip.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvChip.adapter = chipAdapter
        // Selecting a chip changes the stake size; binding a row records its icon view, which
        // addMyChipViews uses as the start point.
        chipAdapter!!.chipListener = object : GameBottomChipAdapter.ChipSelectListener {
            override fun onChipSelected(bean: GameGuessSizeChipBean, view: ImageView) {
                minChip = bean.value
            }

            override fun onChipBound(bean: GameGuessSizeChipBean, view: ImageView) {
                chipIconViews!![bean.value] = view
            }
        }
        // The bar offers the same four values as CHIP_VALUES, so every chip splitChips returns has
        // an icon in the bar.
        chipAdapter!!.setNewData(mutableListOf(
            GameGuessSizeChipBean(true, R.mipmap.ic_game_un_coin10, R.mipmap.ic_game_coin10, 10L),
            GameGuessSizeChipBean(false, R.mipmap.ic_game_un_coin100, R.mipmap.ic_game_coin100, 100L),
            GameGuessSizeChipBean(false, R.mipmap.ic_game_un_coin1k, R.mipmap.ic_game_coin1k, 1000L),
            GameGuessSizeChipBean(false, R.mipmap.ic_game_un_coin10k, R.mipmap.ic_game_coin10k, 10000L),
        ))
    }

    private fun initTop5() {
        top5Adapter = GameTop5Adapter()
        binding.rvTop5.layoutManager = LinearLayoutManager(context)
        binding.rvTop5.adapter = top5Adapter
        top5Adapter!!.setOnChipItemSelectListener(object : GameTop5Adapter.OnChipItemSelectListener {
            override fun onChipItemSelect(position: Int, iv_img: ImageView) {
                // Chips of a top-5 player fly from that player's avatar.
                iv_img.post { top5Points!![position] = centerOf(iv_img) }
            }
        })
        // A tap on a row reports that player's uid as a string.
        top5Adapter!!.setOnItemClickListener { _, _, position ->
            userClickListener?.onUserClick(top5Adapter!!.data[position].uid.toString())
        }
    }

    // 获取银币余额
    private fun requestBalance() {
        // The tag lets onDestroy cancel the request if it is still running.
        HttpClient.getInstance().gameGet("/sampleapp/api/gameApp/coin", "getSilverCoin")
            .execute(object : JavaHttpCallback() {
                override fun onSuccess(msg: String?, result: String?) {
                    try {
                        // An empty value leaves the balance unchanged; bad JSON or a non-numeric
                        // value is caught and logged.
                        val silver = JSON.parseObject(result).getString("silverCoin")
                        if (!TextUtils.isEmpty(silver)) {
                            showBalance(silver.toLong())
                        }
                    } catch (e: Exception) {
                        DebugLog.log("请求银币余额异常:" + e.message)
                    }
                }

                override fun onFinish() {
                }
            })
    }

    fun showBalance(ruby: Long) {
        balance = ruby
        binding.tvBalance.text = FormatUtil.formatCount(ruby)
    }

    fun playSound(soundResID: Int) {
        if (isSoundMuted) {
            return
        }
        // The pool is null once onDestroy has released it.
        val pool = soundPool ?: return
        // Each call loads the sound again and plays it when loading finishes; status 0 means the
        // sample loaded, and it plays at half volume, once, at normal rate.
        val soundId = pool.load(context, soundResID, 1)
        pool.setOnLoadCompleteListener { p, sampleId, status ->
            if (status == 0) {
                p.play(sampleId, 0.5f, 0.5f, 1, 0, 1f)
            }
        }
    }

    fun runIfCanBet(block: () -> Unit) {
        if (isCanBet) {
            block()
        }
    }

    fun runIfHasBets(block: () -> Unit) {
        // Runs only if this round has not repeated the earlier bets yet and at least one site has
        // a bet to repeat.
        if (!flag && currentBets!!.values.any { it != 0L }) {
            block()
        }
    }

    // 续投: sends one BETTING message for each site staked in the last round.
    fun placeBetsFor() {
        // Sends one message per staked site: {0:100, 1:0, 2:1000} sends two messages, for sites 0
        // and 2. The amounts come from currentBets, not from the selected chip.
        for ((site, bet) in currentBets!!) {
            if (bet != 0L) {
                val json = JSONObject()
                json["gid"] = gameId
                json["bet"] = bet
                json["site"] = site
                GameUtils.sendGameMessage("teenPatti", GameGuessSizeUpEnum.BETTING.func, json)
            }
        }
    }

    fun setUserClickListener(listener: OnGameUserClickListener?) {
        userClickListener = listener
    }

    /**
     * Any site other than 1 or 2 maps to site 0's view; cardsView follows the same rule.
     */
    private fun siteView(site: Int): View = when (site) {
        1 -> binding.T
        2 -> binding.U
        else -> binding.S
    }

    private fun cardsView(site: Int): ThreeCardsResultView = when (site) {
        1 -> binding.tcrSite1
        2 -> binding.tcrSite2
        else -> binding.tcrSite0
    }

    // The pool of a site only grows during a round, so a late smaller total cannot lower it.
    fun updateSiteTotal(site: Int, total: Long) {
        // Sites other than 0..2 are ignored. Example: with a pool of 500, a late total of 300
        // leaves 500 shown.
        when (site) {
            0 -> {
                site0Pool = maxOf(site0Pool, total)
                binding.tvSite0Total.text = FormatUtil.formatCount(site0Pool)
            }
            1 -> {
                site1Pool = maxOf(site1Pool, total)
                binding.tvSite1Total.text = FormatUtil.formatCount(site1Pool)
            }
            2 -> {
                site2Pool = maxOf(site2Pool, total)
                binding.tvSite2Total.text = FormatUtil.formatCount(site2Pool)
            }
        }
    }

    // Adds an accepted own bet to the user's stake shown on the site.
    fun updateUserBet(site: Int, bet: Long) {
        // The text shows the running total kept in roundBets, so accumulateLastBet for the same
        // bet has to run first, as applyInitBean does. A site missing from the map leaves the text
        // as it is.
        val mine = roundBets!![site] ?: return
        val text = FormatUtil.formatCount(mine)
        when (site) {
            0 -> binding.tvSite0Mine.text = text
            1 -> binding.tvSite1Mine.text = text
            2 -> binding.tvSite2Mine.text = text
        }
    }

    fun accumulateLastBet(site: Int, bet: Long) {
        // A site without an entry starts from 0.
        roundBets!![site] = (roundBets!![site] ?: 0L) + bet
    }

    fun getTop5Point(uid: Int): Point? {
        // Returns null when the player is not in the top list or their row has not been measured
        // yet.
        val index = top5Adapter!!.data.indexOfFirst { it.uid == uid }
        return if (index == -1) null else top5Points!![index]
    }

    // Where chips of players outside the top 5 come from and go to.
    val pileCenterPoint: Point get() = centerOf(binding.viewOtherPlayers)

    // The top-left of a chip centred on the view, in the panel's coordinates.
    private fun centerOf(view: View): Point {
        val root = IntArray(2)
        val location = IntArray(2)
        // Subtracting the root's window position gives coordinates inside the panel, and the
        // half-size offsets centre the chip. Example: a view at x 300 with width 100, the root at
        // 0 and a chip of 50 give x = 300 + 50 − 25 = 325.
        binding.root.getLocationInWindow(root)
        view.getLocationInWindow(location)
        return Point(
            location[0] - root[0] + view.width / 2 - chipSize / 2,
            location[1] - root[1] + view.height / 2 - chipSize / 2
        )
    }

    private fun randomSitePoint(site: Int): Point {
        val view = siteView(site)
        // A random top-left that keeps the whole chip inside the site's bounds; a site smaller
        // than a chip gives its own top-left.
        val x = view.left + (0..maxOf(0, view.width - chipSize)).random()
        val y = view.top + (0..maxOf(0, view.height - chipSize)).random()
        return Point(x, y)
    }

    /**
     * Splits an amount into chip values, largest first, as at most MAX_CHIPS chips: 12,340 gives
     * 10k, 1k, 1k, 100 and 100. Amounts under 10 give no chip.
     */
    fun splitChips(amount: Long): List<Long> {
        val chips = mutableListOf<Long>()
        var rest = amount
        // Greedy from the largest value, and the MAX_CHIPS cap drops the rest: 60,000 gives five
        // 10k chips, and 9 gives none.
        for (value in CHIP_VALUES.reversed()) {
            while (rest >= value && chips.size < MAX_CHIPS) {
                chips.add(value)
                rest -= value
            }
        }
        return chips
    }

    // Chips of another player fly from start into the site.
    fun addChipViews(amount: Long, site: Int, start: Point) {
        // Zero or negative amounts add nothing.
        if (amount <= 0L) {
            return
        }
        for (value in splitChips(amount)) {
            flyNewChip(value, site, start, randomSitePoint(site))
        }
    }

    // Own chips fly from the chip of that value in the chip bar.
    fun addMyChipViews(amount: Long, site: Int) {
        for (value in splitChips(amount)) {
            val icon = chipIconViews!![value]
            // If the chip's icon has not been bound in the bar, the chip starts from the centre of
            // the own-chip target instead.
            val start = if (icon != null) centerOf(icon) else centerOf(binding.viewMyChipTarget)
            flyNewChip(value, site, start, randomSitePoint(site))
        }
    }

    private fun flyNewChip(value: Long, site: Int, start: Point, end: Point) {
        val chip = ImageView(context)
        chip.setImageResource(GameUtils.getCoinIcon(value))
        // The tag keeps the site so the settlement can send the winner's chips one way and the
        // rest the other.
        chip.tag = site
        chip.x = start.x.toFloat()
        chip.y = start.y.toFloat()
        binding.b.addView(chip, chipSize, chipSize)
        chipViews!!.add(chip)
        flyChip(chip, start, end, false)
    }

    private fun flyChip(chip: View, from: Point, to: Point, remove: Boolean) {
        // Moves the chip over 500 ms with PointEvaluator. Placement passes remove = false and the
        // settlement passes true, and the flag is handed to ViewRemovalListener.
        ValueAnimator.ofObject(PointEvaluator(), from, to).apply {
            duration = 500
            addUpdateListener {
                val point = it.animatedValue as Point
                chip.x = point.x.toFloat()
                chip.y = point.y.toFloat()
            }
            addListener(ViewRemovalListener(remove, this@GameThreeCardsBaseViewHodle, chip))
            start()
        }
    }

    // 开始下注
    fun showBettingState() {
        // Betting opens: the state tip and the pre-round countdown are hidden, and the countdown
        // is stopped.
        binding.tvGameStateTips.visibility = View.GONE
        countDownTimer?.cancel()
        binding.tvGameProgressTips.visibility = View.GONE
        isCanBet = true
    }

    // 新一局: clears the table, the stakes and the cards of the last round.
    fun resetGameState() {
        // Clearing flag lets the continue button repeat bets again. removeAllViews drops every
        // chip on the table, including chips still in flight.
        isCanBet = false
        flag = false
        roundStaked = false
        lotteryResult = null
        betCountDownTimer?.cancel()
        binding.b.removeAllViews()
        chipViews!!.clear()
        site0Pool = 0
        site1Pool = 0
        site2Pool = 0
        // A new map is created, so currentBets, which may hold the previous round's map, keeps its
        // values.
        roundBets = mutableMapOf(0 to 0L, 1 to 0L, 2 to 0L)
        listOf(binding.tvSite0Total, binding.tvSite1Total, binding.tvSite2Total,
            binding.tvSite0Mine, binding.tvSite1Mine, binding.tvSite2Mine).forEach { it.text = "0" }
        listOf(binding.tvSite0Type, binding.tvSite1Type, binding.tvSite2Type).forEach { it.text = "" }
        binding.tvWinMe.visibility = View.GONE
        for (site in 0..2) {
            siteView(site).setBackgroundResource(R.drawable.bg_game_three_cards_un_win_bg)
            // Cards go back to their undealt spacing and are hidden, the same reset dealing
            // applies before it animates.
            cardsView(site).setAnimatedSpacing(null, true)
            cardsView(site).visibility = View.INVISIBLE
        }
        // The continue button is usable only when an earlier round left bets to repeat.
        val canContinue = currentBets!!.values.any { it != 0L }
        binding.D.isClickable = canContinue
        binding.D.setBackgroundResource(
            if (canContinue) R.mipmap.ic_game_continued_investment else R.mipmap.ic_game_continued_investment_un
        )
    }

    // 停止下注: the round's own stakes become the bets the continue button repeats.
    fun handleProcessBets() {
        // Betting closes. If the user staked this round, the round's map becomes currentBets and
        // roundBets starts empty. Otherwise currentBets keeps the bets of the last round that had
        // any, so the continue button still repeats them.
        countDownTimer?.cancel()
        betCountDownTimer?.cancel()
        // Kept for the reveal, which plays the win or lose sound only for users who staked.
        roundStaked = roundBets!!.values.any { it != 0L }
        if (roundStaked) {
            currentBets = roundBets
            roundBets = mutableMapOf(0 to 0L, 1 to 0L, 2 to 0L)
        }
    }

    // 发牌: the cards of the three sites are dealt one after the other, each with the dealing sound.
    fun playLicensingAnimation() {
        // Dealing ends betting. Each site's spacing runs from 0 to 2 over 300 ms, starting at 0,
        // 300 and 600 ms, and site i gets the i-th sound listener.
        isCanBet = false
        val listeners = listOf<Animator.AnimatorListener>(
            LicensingSoundStartCueListener(this),
            LicensingSoundStartListener(this),
            LicensingSoundStartReplayListener(this)
        )
        for (site in 0..2) {
            val cards = cardsView(site)
            cards.setAnimatedSpacing(null, true)
            cards.visibility = View.VISIBLE
            ValueAnimator.ofFloat(0f, 2f).apply {
                duration = 300
                startDelay = site * 300L
                addUpdateListener { cards.setAnimatedSpacing(it.animatedValue as Float) }
                addListener(listeners[site])
                start()
            }
        }
    }

    /**
     * 开奖: turns the cards of each site, marks the winning site, then settles the chips: the other
     * sites' chips go to the dealer, the winner's to the players, and the user's win is shown.
     */
    suspend fun showDrawPrizeResult() {
        // Without a result nothing is shown. Record entries past the third are skipped, and the
        // sites are turned over 400 ms apart.
        val result = lotteryResult ?: return
        result.record.forEachIndexed { site, hand ->
            if (site > 2) return@forEachIndexed
            cardsView(site).visibility = View.VISIBLE
            cardsView(site).showResult(cardIcon(hand.poke0), cardIcon(hand.poke1), cardIcon(hand.poke2))
            when (site) {
                0 -> binding.tvSite0Type.text = hand.type
                1 -> binding.tvSite1Type.text = hand.type
                2 -> binding.tvSite2Type.text = hand.type
            }
            delay(400L)
        }
        siteView(result.site).setBackgroundResource(R.drawable.bg_game_three_cards_win_bg)
        addRecord(result.site)
        top5Adapter?.setNewData(result.top)
        // roundStaked covers stakes moved to currentBets when betting closed. roundBets covers
        // stakes still held there, for example stakes restored from a snapshot taken after betting
        // had already closed.
        if (roundStaked || roundBets!!.values.any { it != 0L }) {
            playSound(if (result.win > 0L) R.raw.game_win_the_prize else R.raw.game_unwin_the_prize)
        }
        delay(700L)
        val dealer = centerOf(binding.K)
        val others = pileCenterPoint
        // The list is copied before looping, then cleared. Chips on the winning site fly to the
        // other-players pile, the rest go to the dealer view, and every one of them is removed
        // when it lands.
        for (chip in chipViews!!.toList()) {
            val from = Point(chip.x.toInt(), chip.y.toInt())
            flyChip(chip, from, if (chip.tag as Int == result.site) others else dealer, true)
        }
        chipViews!!.clear()
        if (result.win > 0L) {
            // The user's win is split into chips that fly from the winning site to the own-chip
            // target, and "+win" is shown.
            for (value in splitChips(result.win)) {
                val chip = ImageView(context)
                chip.setImageResource(GameUtils.getCoinIcon(value))
                val from = randomSitePoint(result.site)
                chip.x = from.x.toFloat()
                chip.y = from.y.toFloat()
                binding.b.addView(chip, chipSize, chipSize)
                flyChip(chip, from, centerOf(binding.viewMyChipTarget), true)
            }
            binding.tvWinMe.text = "+${result.win}"
            binding.tvWinMe.visibility = View.VISIBLE
        }
        delay(700L)
        // A balance that arrived during the round is shown only after the settlement has played,
        // and is then cleared.
        pendingReward?.let {
            showBalance(it)
            pendingReward = null
        }
    }

    /**
     * Looks up the card face for the card's suit and value.
     */
    private fun cardIcon(poke: PokeBean): Int = GameUtils.getCardIcon(poke.suitNum, poke.valStr)

    // Newest first; the last 10 rounds are kept.
    private fun addRecord(site: Int) {
        // With 10 records, the new one goes first and the oldest is dropped.
        records!!.add(0, GameThreeCardsRecordBean(site))
        if (records!!.size > 10) {
            records!!.removeAt(records!!.size - 1)
        }
    }

    /**
     * Restores the panel from the INIT snapshot: the round, its pools and own stakes, the top list
     * and records, then the phase the round is in (func) with the seconds left (time).
     */
    fun applyInitBean(initBean: GameThreeCardsInitBean?) {
        // A null snapshot is ignored. The reset runs first, so the restored pools and stakes start
        // from an empty round.
        initBean ?: return
        resetGameState()
        gameId = initBean.gid
        // An empty record list keeps the records already held.
        if (initBean.record.isNotEmpty()) {
            records = initBean.record.toMutableList()
        }
        top5Adapter?.setNewData(initBean.top)
        showBalance(initBean.ruby)
        updateSiteTotal(0, initBean.site0)
        updateSiteTotal(1, initBean.site1)
        updateSiteTotal(2, initBean.site2)
        // Each own stake is added to the round's total and then shown on its site.
        listOf(initBean.user0, initBean.user1, initBean.user2).forEachIndexed { site, bet ->
            accumulateLastBet(site, bet)
            updateUserBet(site, bet)
        }
        // Only with game animation turned on, each pool's chips fly from one random spot inside
        // their site to another, so they look as if they were already on the table.
        if (CommonAppConfig.getInstance().isGameAnimationOn) {
            addChipViews(initBean.site0, 0, randomSitePoint(0))
            addChipViews(initBean.site1, 1, randomSitePoint(1))
            addChipViews(initBean.site2, 2, randomSitePoint(2))
        }
        binding.tvGameStateTips.visibility = View.GONE
        // Converts the snapshot's seconds to milliseconds. A 15 s phase ticks every second and
        // shows the whole seconds left: 14999 ms shows 14.
        val millis = initBean.time * 1000L
        when (initBean.func) {
            GameThreeCardsDownEnum.STOPSERVICE.func -> {
                binding.tvGameStateTips.text = StringResources.getString(R.string.game_stop_taking)
                binding.tvGameStateTips.visibility = View.VISIBLE
            }
            // The pre-round countdown runs only when time is left.
            GameThreeCardsDownEnum.COUNTDOWNTIME.func -> if (initBean.time > 0) {
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(millis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.tvGameProgressTips.visibility = View.VISIBLE
                        binding.tvGameProgressTips.text = StringResources.getFormattedString(
                            R.string.game_begin_in_a_minute, (millisUntilFinished / 1000).toString()
                        )
                    }

                    override fun onFinish() {
                        binding.tvGameProgressTips.visibility = View.GONE
                    }
                }.start()
            }
            GameThreeCardsDownEnum.BETTING.func -> {
                showBettingState()
                betCountDownTimer?.cancel()
                betCountDownTimer = object : CountDownTimer(millis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.tvCountDown.text = (millisUntilFinished / 1000).toString()
                    }

                    override fun onFinish() {
                    }
                }.start()
            }
            // A snapshot taken during dealing replays the dealing animation.
            GameThreeCardsDownEnum.PULLPOKERS.func -> playLicensingAnimation()
            GameThreeCardsDownEnum.SHOWLOTTERY.func -> if (initBean.time > 3) {
                // The result is replayed only while more than 3 s of the reveal remain.
                lotteryResult = initBean.winningResult
                // Runs on the main thread; the job is kept so onDestroy can cancel the reveal.
                drawJob = MainScope().launch { showDrawPrizeResult() }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalance(event: RefreshBalanceRubyToGame) {
        // Balance changes posted on EventBus arrive here on the main thread.
        showBalance(event.balance.toLong())
    }

    // The room view calls these around attach and detach: the holder takes the game's MQTT
    // callbacks while it is in the room.
    fun registerCallbacks() {
        ActivityCallbackManager.getInstance().register(this)
    }

    fun unregisterCallbacks() {
        ActivityCallbackManager.getInstance().unregister(this)
    }

    override fun release() {
        super.release()
        // Releasing the holder also tears it down.
        onDestroy()
    }

    override fun onDestroy() {
        // Stops the reveal and both countdowns, releases the sound pool, and clears the MQTT state
        // listener and the callback registration. EventBus is checked before unregistering, so
        // calling this a second time does not unregister twice. The balance request is cancelled
        // by its tag.
        drawJob?.cancel()
        countDownTimer?.cancel()
        betCountDownTimer?.cancel()
        soundPool?.release()
        soundPool = null
        MyMqttClient.getInstance().setStateListener(null)
        ActivityCallbackManager.getInstance().unregister(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        HttpClient.getInstance().cancel("getSilverCoin")
        super.onDestroy()
    }

    companion object {
        /**
         * In ascending order, matching the chip bar; splitChips walks them from largest to
         * smallest.
         */
        val CHIP_VALUES = longArrayOf(10L, 100L, 1000L, 10000L)
        const val MAX_CHIPS = 5
    }
}
