/*
 * Runs a reel-based jackpot game panel. It shows bet controls, the balance and the pot, and turns
 * each spin result held in jackpotBean into a popup once the reel view reports that scrolling has
 * finished. The result coroutine first passes any free-spin info to bindJackpotInfo, then picks
 * one popup: repeat-bet, big prize, free spins or normal win. In auto-play each popup hides itself
 * after a delay and then calls the abstract onRewardFinished. The bet index, free-spin count,
 * auto-play flags and balance are mutable fields shared by the click listener, bindJackpotInfo and
 * the popups. initView registers the listeners and the EventBus subscriber, and onDestroy tears
 * them down.
 */
package com.jalnorex.live.game.jackpot

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.frame_animation.frameview.FrameScaleType
import com.jalnorex.common.frame_animation.frameview.FrameTextureView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.mqtt.MyMqttClient
import com.jalnorex.common.views.RunningTextView
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.bean.game.GameJackpotBean
import com.jalnorex.live.bean.game.GameJackpotInfo
import com.jalnorex.live.bean.game.JackPotVOBean
import com.jalnorex.live.bean.game.RefreshBalanceRubyToGame
import com.jalnorex.live.databinding.GameFruitLineBinding
import com.jalnorex.live.game.base.GameImpl
import com.jalnorex.live.game.base.SoundEffect
import com.jalnorex.live.game.jackpot.view.JackpotView
import com.jalnorex.live.views.BaseGameView
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses only have to supply onRewardFinished; the control handling, result popups and
 * teardown for the GameFruitLineBinding layout live here.
 */
abstract class GameJackpotBaseViewHolder(
    context: Context,
    parentView: ViewGroup
) : BaseGameView<GameFruitLineBinding>(
    context,
    parentView
) {
    /**
     * Big-prize popup views stay null until showJackpotBigPop first inflates stubBigWin; after
     * that, calls only toggle visibility.
     */
    private var bigWinView: View? = null
    private var bigWinRuby: RunningTextView? = null

    /**
     * Free-spin popup views stay null until showJackpotFree first inflates stubFreeWin.
     */
    private var freeView: View? = null
    private var freeCountImage: ImageView? = null

    /**
     * The frame animators are released in onDestroy only if their popup was ever inflated.
     */
    private var bigWinFrame: FrameTextureView? = null
    private var freeFrame: FrameTextureView? = null

    /**
     * winPrizeText and winPrizeView come from stubNormal; againView, againFrame, againRuby and
     * containerView come from stubJackpot in showJackpotPop.
     */
    private var winPrizeText: TextView? = null
    private var againView: View? = null
    private var againFrame: FrameTextureView? = null
    private var winPrizeView: View? = null
    private var againRuby: RunningTextView? = null
    private var containerView: View? = null

    /**
     * Holds the whole inflated stubRule panel, not just the colossal row; refreshJackpotList
     * checks it for null to choose between inflating and re-showing.
     */
    private var colossalView: View? = null

    /**
     * The tier caption texts are set once, at inflation, to the minimum total bet for each tier.
     */
    private var colossalText: TextView? = null
    private var megaText: TextView? = null
    private var bigText: TextView? = null
    private var miniText: TextView? = null

    /**
     * Winner name, amount and avatar views for each tier are filled by bindJackpotItem.
     */
    private var colossalNameText: TextView? = null
    private var megaNameText: TextView? = null
    private var bigNameText: TextView? = null
    private var miniNameText: TextView? = null

    private var colossalNumText: TextView? = null
    private var megaNumText: TextView? = null
    private var bigNumText: TextView? = null
    private var miniNumText: TextView? = null

    private var colossalAvatar: ImageView? = null
    private var megaAvatar: ImageView? = null
    private var bigAvatar: ImageView? = null
    private var miniAvatar: ImageView? = null

    /**
     * Inflated with stubJackpot and visible only during the 800 ms ruby animation in
     * playScaleAnimation.
     */
    private var rubyFrame: FrameTextureView? = null

    /**
     * Each onScrollFinished overwrites this with its new coroutine, so onDestroy can cancel only
     * the most recent result handling.
     */
    private var resultJob: Job? = null

    override fun getGameId(): Int
        = 5
    override fun hasGame(): Boolean
        = true

    /**
     * Written both by bindJackpotInfo and by the EventBus refreshBalance handler, whichever runs
     * last.
     */
    var ruby: Long = 0L
        private set
    /**
     * Index into betOptions. The +/- buttons clamp it to 0..3, and bindJackpotInfo sets it from
     * jackpot.freeBet while free spins remain.
     */
    var freeBetIndex: Int = 0

    var isAutoPlay: Boolean = false //是否自动播放
    var isLocked: Boolean = false //是否锁定
    /**
     * This class only ever clears it, together with re-enabling imGo, once a result has been fully
     * handled.
     */
    var isSpinning: Boolean = false

    /**
     * Latest spin result, read when the reel stops; if it is null, the result coroutine ends early
     * and shows no popup.
     */
    var jackpotBean: GameJackpotBean? = null
    /**
     * Copied from surplusCount in bindJackpotInfo; while it is positive, the +/- buttons do
     * nothing.
     */
    var freeSpinsLeft = 0
    var jackpotInfo: GameJackpotInfo? = null
        private set

    /**
     * Records that auto-play was switched on by free spins rather than by the user, so
     * bindJackpotInfo turns auto-play off only in that case once the free spins run out.
     */
    var isFreeSpinActive = false
        private set

    /**
     * Every recalculation sets this to betOptions[freeBetIndex] * 21, e.g. index 1 gives 50 * 21 =
     * 1050; until the first recalculation it keeps the literal 5.
     */
    var currentBet: Int = 5 // 默认选项

    // 下注选项
    val betOptions = arrayOf(5, 50, 300, 1500)

    val initMethod: String = "getFruitLaBaInit"
    val openMethod: String = "getFruitLaBaOpen"

    override fun createBinding(): GameFruitLineBinding {
        return GameFruitLineBinding.inflate(inflater)
    }

    /**
     * initTypefaces also installs the click and reel listeners. The EventBus registration here is
     * matched by the unregister in onDestroy.
     */
    override fun initView() {
        initTypefaces()

        EventBus.getDefault().register(this)
    }

    /**
     * After the base release, the same teardown as onDestroy runs.
     */
    override fun release() {
        super.release()

        this.onDestroy()
    }

    /**
     * Maps a per-unit bet to a tier icon: 50 is big, 300 is mega, 1500 is colossal, and anything
     * else, including 5, is mini.
     */
    private fun updateJackpotIcon(freeBet: Int) {
        binding?.let {
            it.imgGradle.setImageResource(
                when (freeBet) {
                    50 -> R.mipmap.ic_fruit_line_big
                    300 -> R.mipmap.ic_friut_line_mega
                    1500 -> R.mipmap.ic_jackpot_colossal
                    else -> {
                        R.mipmap.ic_jackpot_mini
                    }
                }
            )
        }
    }

    /**
     * A single ControlClickListener serves all eight controls and dispatches by view identity; the
     * reel listener drives result handling.
     */
    private fun initClickListeners() {
        binding?.let {
            val clickListener = ControlClickListener(it, this)
            arrayOf(
                it.tvRubyDown,
                it.tvRubyUp,
                it.imUndo,
                it.ivMuteSwitch,
                it.ivRequest,
                it.tvRubyBalance,
                it.tvPotScroll,
                it.avatarBg,
            )
                .forEach { view ->
                    view?.setOnClickListener(clickListener)
                }

            it.fruitView.setSoundListener(object : JackpotView.JackpotListener {
                // Stops the star sound started in onResultReady, then handles the result on the
                // main thread so the popups can suspend on delay.
                override fun onScrollFinished() {
                    stopSound(R.raw.jackpot_star)

                    resultJob = MainScope().launch {
                        val bean = jackpotBean //游戏结果

                        if (bean == null) {
                            return@launch
                        }

                        // Free-spin info is bound first with isNowPlaying false. Remaining free
                        // spins can then switch auto-play on before the popups below decide
                        // whether to dismiss themselves.
                        bean.fruitLaBaFreeInfo?.apply {
                            bindJackpotInfo(this, false)
                        }

                        // A positive reBet9 takes precedence and returns early, so it skips the
                        // other popups and the later showWinRuby. It must reset isSpinning and
                        // imGo itself, because the tail below is not reached.
                        if (bean.reBet9 > 0) {
                            showJackpotPop(bean.reBet9.toString())

                            if (context is LiveActivity) {
                                (context as LiveActivity).showWinRuby(
                                    bean.reBet9,
                                    context.getString(R.string.fruit_laba)
                                )
                            }

                            isSpinning = false
                            binding?.imGo?.isEnabled = true

                            return@launch
                        }


                        // Checked in order: big prize, then free prize (only if free info is
                        // present), then normal win; a zero win shows nothing and, in auto-play,
                        // continues after 1 s.
                        if (bean.isBigPrize == true) {
                            showJackpotBigPop(bean.bet.toString())
                        } else if (bean.isFreePrize == true && bean.fruitLaBaFreeInfo != null) {

                            bean.fruitLaBaFreeInfo?.run {
                                showJackpotFree(surplusCount)
                            }
                        } else {
                            if (bean.bet > 0) {
                                showNormalRewardPop(bean.bet)
                            } else {
                                if (isAutoPlay) {
                                    delay(1000)
                                    onRewardFinished()
                                }
                            }
                        }

                        // Every positive win is announced, including big and free prizes. Because
                        // the popup calls suspend, this and the reset below run only after the
                        // popup returns, which in auto-play is after onRewardFinished.
                        if (context is LiveActivity && bean.bet > 0) {
                            (context as LiveActivity).showWinRuby(
                                bean.bet,
                                context.getString(R.string.fruit_laba)
                            )
                        }

                        isSpinning = false
                        binding?.imGo?.isEnabled = true
                    }
                }

                // Starts the star sound that onScrollFinished stops.
                override fun onResultReady() {
                    playSoundAutoPause(R.raw.jackpot_star)
                }

            })
        }
    }

    /**
     * Also installs the click listeners. The font is loaded from the app assets once per call and
     * shared by all the listed views.
     */
    private fun initTypefaces() {
        initClickListeners()

        val typeface: Typeface =
            Typeface.createFromAsset(CommonAppContext.instance.assets, "PlayfairDisplayBlack.otf")

        binding?.apply {
            tvRubyBalance.setTypeface(typeface)
            tvRubyGrade.setTypeface(typeface)
            tvPotScroll.setTypeface(typeface)
            tvJoinWin.setTypeface(typeface)
            tvJoinTotal.setTypeface(typeface)
            imGo.setTypeface(typeface)
            imUndo.setTypeface(typeface)
        }
    }

    /**
     * The avatar is loaded only when a URL is present, so an empty URL leaves whatever image the
     * view already shows.
     */
    private fun bindJackpotItem(
        bean: JackPotVOBean,
        nameTv: TextView?,
        numTv: TextView?,
        avatarIv: ImageView?
    ) {
        nameTv?.text = bean.name
        numTv?.text = bean.ruby.toString()
        if (!bean.avatar.isNullOrEmpty()) {
            ImageLoader.loadUrl(context, bean.avatar, avatarIv)
        }
    }

    /**
     * Keeps references to the binding and the holder and compares the clicked view against each
     * binding view by reference.
     */
    private class ControlClickListener(
        private val binding: GameFruitLineBinding,
        private val holder: GameJackpotBaseViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {

                binding.ivMuteSwitch -> {
                    // Flips the base class's autoPaused flag, swaps the mic icon, and pauses or
                    // resumes every stream in the shared SoundPool.
                    holder.autoPaused = !holder.autoPaused

                    binding.ivMuteSwitch.setImageResource(
                        if (holder.autoPaused) {
                            R.mipmap.ic_fruit_line_mic_off
                        } else {
                            R.mipmap.ic_fruit_line_mic
                        }
                    )

                    if (holder.autoPaused) {
                        // 暂停
                        SoundEffect.INSTANCE.soundPool.autoPause()
                    } else {
                        // 恢复
                        SoundEffect.INSTANCE.soundPool.autoResume()
                    }
                }

                // 左侧减分按钮（- 号）
                binding.tvRubyDown -> {
                    // The bet can change only when no free spins remain. For example, from index 1
                    // a tap moves to 0, showing 5 and a total of 105. At index 0 the index stays
                    // put, but the total and icon are still recomputed.
                    if (holder.freeSpinsLeft <= 0) {
                        if (holder.freeBetIndex > 0) {
                            holder.freeBetIndex--
                            binding.tvRubyGrade.text = FormatUtil.formatThousands(
                                holder.betOptions[holder.freeBetIndex].toString()
                            )
                        }

                        holder.currentBet = holder.betOptions[holder.freeBetIndex] * 21
                        binding.tvJoinTotal.text =
                            FormatUtil.formatThousands(holder.currentBet.toString())

                        holder.updateJackpotIcon(holder.betOptions[holder.freeBetIndex])
                    }
                }

                // 右侧加分按钮（+ 号）
                binding.tvRubyUp -> {
                    if (holder.freeSpinsLeft <= 0) {
                        // The index stops at size - 1 = 3; at that index the total is 1500 * 21 =
                        // 31500 and the icon is colossal.
                        if (holder.freeBetIndex < holder.betOptions.size - 1) {
                            holder.freeBetIndex++
                            binding.tvRubyGrade.text = FormatUtil.formatThousands(
                                holder.betOptions[holder.freeBetIndex].toString()
                            )
                        }

                        holder.currentBet = holder.betOptions[holder.freeBetIndex] * 21
                        binding.tvJoinTotal.text =
                            FormatUtil.formatThousands(holder.currentBet.toString())

                        holder.updateJackpotIcon(holder.betOptions[holder.freeBetIndex])
                    }
                }

                // 自动播放
                binding.imUndo -> {
                    // Only flips the flag and the label; the next spin is left to whoever reads
                    // isAutoPlay.
                    holder.isAutoPlay = !holder.isAutoPlay
                    if (holder.isAutoPlay) {
                        binding.imUndo.text = "STOP"
                    } else {
                        binding.imUndo.text = "AUTO"
                    }
                }

                // 规则
                binding.ivRequest -> {
                    // Falls back to the built-in rule page when agreementUrl is null or empty;
                    // otherwise it uses the server-supplied URL, which the check has already shown
                    // to be non-null.
                    val url: String = if (holder.jackpotInfo?.agreementUrl.isNullOrEmpty()) {
                        "https://static.example/rule/jackpot/jackpot_rult.html"
                    } else {
                        holder.jackpotInfo?.agreementUrl!!
                    }

                    WebViewActivity.startWebView(holder.context, url)
                }

                // Tapping the balance opens the coin page through RouteNavigator.
                binding.tvRubyBalance -> {
                    RouteNavigator.openMyCoinForUser(
                        holder.context,
                        ""
                    )
                }

                // Tapping the pot shows the jackpot winners panel.
                binding.tvPotScroll -> {
                    holder.refreshJackpotList()
                }

                binding.avatarBg -> {
                    // Works only inside LiveActivity once jackpotInfo is bound, and passes the
                    // current winner's uid to setBroadcastText unless the uid is empty.
                    if (holder.context is LiveActivity && holder.jackpotInfo != null) {
                        val jah = holder.jackpotInfo!!

                        jah.jackPotVO?.run {
                            if (this.uid.isNotEmpty()) {
                                (holder.context as LiveActivity).setBroadcastText(this.uid)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shrinks the container to zero over 1500 ms, waits that long, then plays the ruby frames for
     * 800 ms before hiding them and the whole popup. It relies on containerView having been
     * inflated by showJackpotPop.
     */
    private suspend fun playScaleAnimation() {
        containerView!!.run {
            // 把容器缩小到消失，再播放宝石动画
            val animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0F)
            val animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0F)
            val animatorSet = AnimatorSet()
            animatorSet.play(animatorX).with(animatorY)
            animatorSet.setDuration(1500)
            animatorSet.start()
            delay(1500)
            rubyFrame?.visibility = View.VISIBLE
            rubyFrame?.playFrames(R.drawable.bg_jackpot_ruby)
            delay(800)
            rubyFrame?.pauseFrames()
            rubyFrame?.stopFrames()
            rubyFrame?.visibility = (View.GONE)
            againView?.visibility = View.GONE
            againFrame?.stopFrames()
        }


    }

    /**
     * The first call inflates the panel and sets the tier captions; later calls just make it
     * visible again. The thresholds 105, 1050, 6300 and 31500 equal betOptions * 21 (for example
     * 300 * 21 = 6300), and the same values pick the row for each item.
     */
    private fun refreshJackpotList() {
        val items = jackpotInfo?.jackPotVOS
        if (colossalView == null) {
            val stub = binding.stubRule.inflate()

            colossalView = stub
            colossalText = stub.findViewById(R.id.tv_colossal)
            colossalNameText = stub.findViewById(R.id.tv_colossal_name)
            colossalNumText = stub.findViewById(R.id.tv_colossal_num)
            colossalAvatar = stub.findViewById(R.id.avatar_colossal)

            colossalText?.text = context.getString(R.string.bet_at_least) + "31500"


            megaText = stub.findViewById(R.id.tv_mega)
            megaAvatar = stub.findViewById(R.id.avatar_mega)
            megaNameText = stub.findViewById(R.id.tv_mega_name)
            megaNumText = stub.findViewById(R.id.tv_mega_num)
            megaText?.text = context.getString(R.string.bet_at_least) + "6300"

            bigText = stub.findViewById(R.id.tv_big)
            bigAvatar = stub.findViewById(R.id.avatar_big)
            bigNameText = stub.findViewById(R.id.tv_big_name)
            bigNumText = stub.findViewById(R.id.tv_big_num)
            bigText?.text = context.getString(R.string.bet_at_least) + "1050"

            miniText = stub.findViewById(R.id.tv_mini)
            miniAvatar = stub.findViewById(R.id.avatar_mini)
            miniNameText = stub.findViewById(R.id.tv_mini_name)
            miniNumText = stub.findViewById(R.id.tv_mini_num)
            miniText?.text = context.getString(R.string.bet_at_least) + "105"
        } else {
            colossalView?.visibility = View.VISIBLE
        }

        // The listener is set again on every call; tapping anywhere on the panel hides it.
        colossalView?.setOnClickListener {
            colossalView?.visibility = (View.GONE)
        }

        // With no items, the rows keep whatever an earlier call bound, or the layout defaults.
        if (items == null || items.isEmpty()) return

        // Items whose bet matches none of the four tiers are ignored.
        items.forEach { item ->
            when (item.bet) {
                31500 -> bindJackpotItem(item, colossalNameText, colossalNumText, colossalAvatar)
                6300 -> bindJackpotItem(item, megaNameText, megaNumText, megaAvatar)
                1050 -> bindJackpotItem(item, bigNameText, bigNumText, bigAvatar)
                105 -> bindJackpotItem(item, miniNameText, miniNumText, miniAvatar)
            }
        }
    }

    /**
     * A null argument changes nothing. Otherwise this copies the balance, pot and free-spin count,
     * then sets up the controls for either the free-spin or the normal state.
     */
    fun bindJackpotInfo(jackpot: GameJackpotInfo?, isNowPlaying: Boolean) {

        if (jackpot == null) return

        jackpotInfo = jackpot

        ruby = jackpot.ruby

        binding.tvRubyBalance.text = FormatUtil.formatCount(ruby)

        binding.tvPotScroll.setContent(jackpot.finalPrizeStatisticZong.toString())

        val surplus = jackpot.surplusCount

        freeSpinsLeft = surplus

        // In the free-spin case the bet follows jackpot.freeBet: freeBet 300 gives index 2, a
        // total of 6300 and the mega icon.
        if (surplus > 0) {
            binding.imGo.text = "FREE $surplus"

            freeBetIndex = betOptions.indexOf(jackpot.freeBet)

            currentBet = betOptions[freeBetIndex] * 21
            binding.tvRubyGrade.text =
                FormatUtil.formatThousands(betOptions[freeBetIndex].toString())

            binding.tvJoinTotal.text =
                FormatUtil.formatThousands((betOptions[freeBetIndex] * 21).toString())

            updateJackpotIcon(jackpot.freeBet)

            // Outside an active play, free spins force auto-play on and remember, through
            // isFreeSpinActive, whether the user had it off. During play, only the label is reset
            // and isAutoPlay stays unchanged.
            if (!isNowPlaying) {
                if (!isAutoPlay) {
                    isFreeSpinActive = true
                }
                isAutoPlay = true
                binding.imUndo.text = "STOP"
            } else {
                binding.imUndo.text = "AUTO"
            }
        } else {
            // When free spins end, only the auto-play that free spins switched on is turned off;
            // auto-play the user started keeps running.
            if (isFreeSpinActive) {
                isAutoPlay = false
                isFreeSpinActive = false
                binding.imUndo.text = "AUTO"
            }

            binding.imGo.text = "SPIN"

            // The displayed total is recomputed from the current index; currentBet is not touched
            // in this branch.
            binding.tvJoinTotal.text =
                FormatUtil.formatThousands((betOptions[freeBetIndex] * 21).toString())
        }

        // The winner's name and avatar are overwritten only when they are non-empty. The avatar
        // frame follows the winner's tier bet: 1050, 6300, 31500, and anything else (e.g. 105)
        // gets the first frame.
        jackpot.jackPotVO?.run {
            // 更新基本信息
            if (!this.name.isNullOrEmpty()) {
                binding.tvName.text = this.name
            }

            if (!this.avatar.isNullOrEmpty()) {
                ImageLoader.loadAvatar(context, this.avatar, binding.avatar)

                // 更新头像背景

                binding.avatarBg.setImageResource(
                    when (this.bet) {
                        1050 -> R.mipmap.ic_friut_line_avatar2
                        6300 -> R.mipmap.ic_friut_line_avatar3
                        31500 -> R.mipmap.ic_friut_line_avatar4
                        else -> {
                            R.mipmap.ic_friut_line_avatar1
                        }
                    }

                )
            }
        }

        binding.tvJoinWin.text = FormatUtil.formatThousands(jackpot.dayWinRuby.toString())
    }

    /**
     * Shows the win amount for 2 s, then hides it. Only in auto-play does it wait 1 s more and
     * call onRewardFinished.
     */
    private suspend fun showNormalRewardPop(bonus: Long) {
        // 懒加载初始化 View
        if (winPrizeView == null) {
            val stub = binding.stubNormal.inflate()
            winPrizeView = stub
            winPrizeText = stub.findViewById(R.id.tv_win_the_prize_me)
        }
        winPrizeView?.visibility = View.VISIBLE

        // 更新文字
        winPrizeText?.text = bonus.toString()

        delay(2000)

        winPrizeView?.visibility = View.GONE

        if (isAutoPlay) {
            delay(1000)
            onRewardFinished()
        }
    }

    /**
     * Delivered on the main thread by EventBus, so it can touch the views directly; the event
     * balance replaces ruby.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalance(refreshBalanceRubyToGame: RefreshBalanceRubyToGame) {
        ruby = refreshBalanceRubyToGame.balance.toLong()

        binding.tvRubyBalance.text = FormatUtil.formatCount(refreshBalanceRubyToGame.balance.toLong())
    }

    /**
     * The first call inflates the popup and sets its number font. Later calls reset the container
     * scale to 1, because playScaleAnimation leaves it at 0.
     */
    protected suspend fun showJackpotPop(ruby: String) {
        if (againView == null) {
            val stub = binding.stubJackpot.inflate()
            againView = stub
            againFrame = stub.findViewById(R.id.frame_view)
            againRuby = stub.findViewById(R.id.tv_again_ruby)

            containerView = stub.findViewById(R.id.container)
            rubyFrame = stub.findViewById(R.id.frame_view_ruby)

            val typeface: Typeface = Typeface.createFromAsset(
                CommonAppContext.instance
                    .assets,
                "luck_number.ttf"
            )

            againRuby?.setTypeface(typeface)
        } else {

            againView?.visibility = View.VISIBLE
            containerView?.scaleX = 1.0f
            containerView?.scaleY = 1.0f
        }

        playSound(R.raw.jackpot_symbol_win)

        // Tapping runs the shrink in its own MainScope coroutine, separate from resultJob.
        againView?.setOnClickListener {
            MainScope().launch {
                playScaleAnimation()
            }
        }

        againFrame?.setScaleType(FrameScaleType.FIT_XY)

        againFrame?.playFrames(R.drawable.bg_game_jackpot_animation)

        againRuby?.setContent(ruby)

        // In manual play the popup stays until tapped. In auto-play it shows for 2 s, shrinks
        // (about 2.3 s), waits 1 s and then calls onRewardFinished.
        if (!isAutoPlay) {
            return
        }

        delay(2000)

        playScaleAnimation()

        delay(1000)

        onRewardFinished()
    }

    /**
     * The first call inflates stubBigWin with the number font; the popup plays two sounds and
     * hides when tapped.
     */
    protected suspend fun showJackpotBigPop(ruby: String) {
        if (bigWinView == null) {
            val stub = binding.stubBigWin.inflate()
            bigWinView = stub

            bigWinFrame = stub.findViewById(R.id.frame_view)

            bigWinRuby = stub.findViewById(R.id.tv_big_ruby)

            val typeface: Typeface = Typeface.createFromAsset(
                CommonAppContext.instance
                    .assets,
                "luck_number.ttf"
            )

            bigWinRuby?.setTypeface(typeface)
        } else {
            bigWinView?.visibility = View.VISIBLE
        }

        playSound(R.raw.jackpot_big_win_1)
        playSound(R.raw.jackpot_big_win_bg)

        bigWinView?.setOnClickListener {

            bigWinView?.visibility = View.GONE

            bigWinFrame!!.stopFrames()
        }

        bigWinFrame?.setScaleType(FrameScaleType.FIT_XY)

        bigWinFrame?.playFrames(R.drawable.bg_jackpot_bigwin_animation)

        bigWinRuby?.setContent(ruby)

        // Auto-play timing is 2 s on screen, then hide and stop the frames, then 1 s before
        // onRewardFinished.
        if (!isAutoPlay) {
            return
        }

        delay(2000)

        bigWinView?.visibility = View.GONE

        bigWinFrame!!.stopFrames()

        delay(1000)

        onRewardFinished()
    }

    /**
     * The first call inflates stubFreeWin. Tapping hides the popup and stops its frames, and it
     * reuses the big-win frame animation.
     */
    protected suspend fun showJackpotFree(surplusCount: Int) {
        if (freeView == null) {
            val stub = binding.stubFreeWin.inflate()
            freeView = stub

            freeFrame = stub.findViewById(R.id.frame_view)

            freeCountImage = stub.findViewById(R.id.tv_free_count)
        } else {
            freeView?.visibility = View.VISIBLE
        }

        freeView?.setOnClickListener {

            freeView?.visibility = View.GONE

            freeFrame?.stopFrames()
        }

        freeFrame?.setScaleType(FrameScaleType.FIT_XY)

        freeFrame?.playFrames(R.drawable.bg_jackpot_bigwin_animation)


        // Only 10 and 20 have their own images; any other count falls back to the 5 image.
        when (surplusCount) {
            10 -> freeCountImage?.setImageResource(R.mipmap.ic_fruit_line_10)
            20 -> freeCountImage?.setImageResource(R.mipmap.ic_fruit_line_20)
            else -> freeCountImage?.setImageResource(R.mipmap.ic_fruit_line_5)
        }

        if (!isAutoPlay) {
            return
        }

        delay(2000)

        freeView?.visibility = View.GONE

        freeFrame?.stopFrames()

        delay(1000)

        onRewardFinished()
    }

    /**
     * Called after an auto-play popup or a zero win has finished.
     */
    abstract fun onRewardFinished()

    /**
     * The result coroutine is cancelled first, so no popup code touches views during teardown.
     * Then the reel is stopped, the shared GameImpl is released, the MQTT listeners are cleared,
     * and the EventBus and activity callbacks are unregistered before the frames are freed.
     */
    override fun onDestroy() {
        resultJob?.cancel()
        binding.fruitView.stopSpinning()

        GameImpl.getInstance().release()
        MyMqttClient.instance.setMessageListener(null)
        MyMqttClient.instance.setStateListener(null)
        EventBus.getDefault().unregister(this)
        ActivityCallbackManager.getInstance().unregister(this)

        // 释放 FrameTextureView 的资源
        if (againFrame != null) {
            againFrame!!.releaseFrames()
        }

        if (bigWinFrame != null) {
            bigWinFrame!!.releaseFrames()
        }

        if (freeFrame != null) {
            freeFrame!!.releaseFrames()
        }

        if(rubyFrame!=null){
            rubyFrame!!.releaseFrames()
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
