/*
 * Runs a dice big/small betting table inside a live room: it inflates the game binding, fetches
 * the ruby balance and wires up the chip, top-five and win-amount lists. Server state arrives as a
 * GameGuessSizeInitBean in initGameStatusData, whose func picks one phase (stopped, countdown,
 * betting, shaking, waiting, draw) and starts the matching timer, cup animation or draw coroutine.
 * Per-area bets (0 small, 1 big, 2 triple) live in paired total/mine fields and in the
 * currentBets/lastBets maps. Floating chip ImageViews in flChipContainer are tracked in
 * chipImageViews so later phases can move, reuse or clear them. A draw runs showDrawPrizeResult
 * and then distributionChip, because the first sets winType and prizeRuby for the second, and init
 * must run before everything else because it creates the maps, lists and animators that most
 * methods dereference with !!.
 */
package com.jalnorex.live.game.guesssize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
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
import com.jalnorex.common.bean.GameGuessSizeDownEnum
import com.jalnorex.common.bean.GameGuessSizeUpEnum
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
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.adapter.game.GameBottomChipAdapter
import com.jalnorex.live.adapter.game.GameTop5Adapter
import com.jalnorex.live.adapter.game.GameTop5AddCoinAdapter
import com.jalnorex.live.bean.game.GameGuessSizeChipBean
import com.jalnorex.live.bean.game.GameGuessSizeInitBean
import com.jalnorex.live.bean.game.GameGuessSizeRecord
import com.jalnorex.live.bean.game.GameGuessSizeTop
import com.jalnorex.live.bean.game.GameGuessSizeWinningResultBean
import com.jalnorex.live.bean.game.RefreshBalanceRubyToGame
import com.jalnorex.live.databinding.GameGuessSizeBinding
import com.jalnorex.live.game.dialog.GameGuessSizeDrawPrizeDialog
import com.jalnorex.live.game.threecards.GameThreeCardsBaseViewHodle
import com.jalnorex.live.listener.OnGameUserClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 猜大小游戏
 */
open class GameGuessSizeBaseViewHodle(context: Context, parentView: ViewGroup) : BaseView2<GameGuessSizeBinding>(context, parentView) {


    /**
     * Inflates the game layout from the inherited layoutInflater without a parent.
     */
    override fun createBinding(): GameGuessSizeBinding {
        return GameGuessSizeBinding.inflate(layoutInflater)
    }

    //开始倒计时计时器
    internal var progressTimer: CountDownTimer? = null

    //下注倒计时计时器
    internal var bettingTimer: CountDownTimer? = null

    //开奖计时器
    internal var lotteryTimer: CountDownTimer? = null

    //抽奖对话框
    private var mLotteryDialog: GameGuessSizeDrawPrizeDialog? = null

    //投注金额总额和我的投注金额
    internal var tripleTotal: Long = 0
    /**
     * Each area keeps a room-wide total and the user's own share. Totals move only through maxOf
     * in refreshDesktopTotalChip, the user's shares grow by additions in refreshDesktopMeChip, and
     * recoveryDesktopBg(true) zeroes all six.
     */
    private var tripleMine: Long = 0
    internal var smallTotal: Long = 0
    private var smallMine: Long = 0
    internal var bigTotal: Long = 0
    private var bigMine: Long = 0
    //上一局投注的金额
    internal var lastBets: MutableMap<Int, Long>? = null
    //本局投注的金额
    private var currentBets: MutableMap<Int, Long>? = null

    //音效播放
    private var soundPool: SoundPool? = null
    /**
     * Stream id of the latest looping sound. stopDiceAnimation stops only this stream, and a new
     * looping play stops it before it replaces it.
     */
    private var soundStreamId = 0
    /**
     * Every stream started by playSoundEffects is appended here, so resetGame, resetForLottery and
     * onDestroy can stop them all.
     */
    private var soundStreamIds: MutableList<Int>? = null //播放的音效stream合集
    /**
     * Sample ids loaded with isLooping true. The load-complete listener removes an id from this
     * set to decide whether to play it with loop count -1 or once.
     */
    private val loopingSampleIds = mutableSetOf<Int>() //需要循环播放的音效
    /**
     * Draw coroutine launched in MainScope for the SHOWLOTTERY phase. onDestroy cancels it so its
     * delays stop before the views go away.
     */
    internal var lotteryJob: Job? = null //开奖揭晓协程

    //开奖记录
    internal var recordList: MutableList<GameGuessSizeRecord>? = null

    //游戏id
    internal var gid: String? = null

    //中奖结果
    internal var winningResult: GameGuessSizeWinningResultBean? = null

    /**
     * Winning area of the current draw, written by setWinDesktopAndWinMeCoin and read afterwards
     * by addDiceRecord, distributionChip and the flyWin helpers.
     */
    private var winType: Int = 0
    //本局中奖的ruby
    private var prizeRuby: Long = 0

    /**
     * True from startShakeDiceCup until resetDiceCup. distributionChip and resetGame check it to
     * decide whether the cup animations must be played back.
     */
    private var cupShaking: Boolean = false

    internal var ruby: Long = 0 //ruby余额

    /**
     * Filled lazily by getOtherPlayersPoint from measured layout values and kept for the holder's
     * lifetime.
     */
    private var cachedCenterPoint: Point? = null

    private var userClickListener: OnGameUserClickListener? = null

    private var bottomChipAdapter: GameBottomChipAdapter? = null

    internal var top5Adapter: GameTop5Adapter? = null

    private var top5AddCoinAdapter: GameTop5AddCoinAdapter? = null

    /**
     * Both chip sizes are set to 30dp in initData. Every chip view added to flChipContainer uses
     * them, and the centring maths subtracts half of them.
     */
    private var chipWidth: Int? = null //筹码宽度

    private var chipHeight: Int? = null //筹码高度

    /**
     * Face value of the chip selected in the bottom row. It starts at 10 and the chip adapter's
     * onChipSelected updates it.
     */
    internal var minBet: Long? = null //当前选中的筹码面值

    //筹码View集合 key：筹码面值  value：筹码icon
    private var chipViewMap: MutableMap<Long, View>? = null

    //筹码集合 用于清除筹码view
    private var chipImageViews: MutableList<ImageView>? = null

    //筹码飞飞动画终点坐标 key：前五名列表位置  value: 坐标
    private var chipPoints: MutableMap<Int, Point>? = null

    /**
     * Gates runIfGameReady. startBetting sets it true, and resetForShake and resetGame set it back
     * to false.
     */
    private var gameReady = false //是否处于下注阶段

    private var bettingAllowed = false

    /**
     * Balance waiting to be shown after the payout animation. distributionChip copies it into ruby
     * and the label, then sets it back to null.
     */
    internal var pendingRuby: Long? = null
    /**
     * When true, playSoundEffects returns before loading anything.
     */
    private var soundMuted = false //是否静音


    //筹码数据
    private var chipBeans: MutableList<GameGuessSizeChipBean>? = null

    /**
     * Built once in initData and shared: startShakeDiceCup plays them forward, and resetDiceCup
     * reverses them on API 26 and above.
     */
    private var cupOffTranslateAnim: ObjectAnimator? = null
    private var cupOffAlphaAnim: ObjectAnimator? = null
    private var cupOnScaleXAnim: ObjectAnimator? = null
    private var cupOnScaleYAnim: ObjectAnimator? = null

    /**
     * Caps how many chip views one amount is split into. For example, 34,560 splits into 3
     * ten-thousand, 4 thousand, 5 hundred and 6 ten chips (18 in all), but only the first five are
     * drawn: three 10k chips and two 1k chips.
     */
    private var maxChipCount: Int = 5                 // 筹码分解数量上限
    /**
     * Per-area count above which getReusableChip hands back an existing view instead of letting a
     * new one be created.
     */
    private var chipDisplayLimit: Int = 30

    /**
     * initData has to come first, because initViews binds the adapters and chipBeans it creates.
     * Registering with EventBus here is what lets refreshBalance receive balance events.
     */
    override fun init() {
        // 初始化游戏所需数据
        initData()
        // Asynchronous request. Its callback only writes ruby and the balance label, so it does
        // not need the views built below.
        requestSilverCoin()
        initViews()
        EventBus.getDefault().register(this)

    }

    private fun initData() {
        bottomChipAdapter = GameBottomChipAdapter()
        top5Adapter = GameTop5Adapter()
        top5AddCoinAdapter = GameTop5AddCoinAdapter()
        chipWidth = DensityUtils.dp(30)
        chipHeight = DensityUtils.dp(30)
        minBet = 10L
        chipViewMap = mutableMapOf()
        chipImageViews = mutableListOf()
        chipPoints = mutableMapOf()
        gameReady = false

        soundMuted = false
        // Four denominations (10, 100, 1k, 10k). Only the first bean is passed true, which matches
        // minBet starting at 10.
        chipBeans = mutableListOf(
            GameGuessSizeChipBean(
                true,
                R.mipmap.ic_game_un_coin10,
                R.mipmap.ic_game_coin10,
                10L
            ),
            GameGuessSizeChipBean(
                false,
                R.mipmap.ic_game_un_coin100,
                R.mipmap.ic_game_coin100,
                100L
            ),
            GameGuessSizeChipBean(
                false,
                R.mipmap.ic_game_un_coin1k,
                R.mipmap.ic_game_coin1k,
                1000L
            ),
            GameGuessSizeChipBean(
                false,
                R.mipmap.ic_game_un_coin10k,
                R.mipmap.ic_game_coin10k,
                10000L
            ),
        )

        // The lid rises 300px while fading out, and the cup body grows to 1.2x. ObjectAnimator
        // capitalises the property name into a setter, so "ScaleX" reaches setScaleX.
        cupOffTranslateAnim = ObjectAnimator.ofFloat(binding.ivDiceCupOff, "translationY", 0f, -300f)
        cupOffTranslateAnim = ObjectAnimator.ofFloat(binding.ivDiceCupOff, "translationY", 0f, -300f)
        cupOffAlphaAnim = ObjectAnimator.ofFloat(binding.ivDiceCupOff, "alpha", 1f, 0f)
        cupOnScaleXAnim = ObjectAnimator.ofFloat(binding.clDiceCupOn, "ScaleX", 1.0f, 1.2f)
        cupOnScaleYAnim = ObjectAnimator.ofFloat(binding.clDiceCupOn, "ScaleY", 1.0f, 1.2f)
        mLotteryDialog = GameGuessSizeDrawPrizeDialog()

        //初始化
        tripleTotal = 0
        tripleMine = 0
        smallTotal = 0
        smallMine = 0
        bigTotal = 0
        bigMine = 0
        // All three area keys start at 0, so the !! lookups in addCurrentBet and isBetEmpty find a
        // value for areas 0 to 2.
        lastBets = mutableMapOf(
            0 to 0L,
            1 to 0L,
            2 to 0L
        )
        currentBets = mutableMapOf(
            0 to 0L,
            1 to 0L,
            2 to 0L
        )
        soundStreamId = 0
        soundStreamIds = mutableListOf()
        recordList = mutableListOf()
    }

    //获取ruby
    private fun requestSilverCoin() {
        // The request is tagged "getSilverCoin", and onDestroy cancels it under that tag.
        HttpClient.getInstance().gameGet("/sampleapp/api/gameApp/coin", "getSilverCoin")
            .execute(object : JavaHttpCallback() {
                override fun onSuccess(msg: String?, result: String?) {
                    try {
                        // Reads silverCoin from the result JSON. A missing or empty value leaves
                        // the balance as it was, and a parse or number error is only logged.
                        val silver = JSON.parseObject(result).getString("silverCoin")
                        if (!TextUtils.isEmpty(silver)) {
                            setRuby(silver.toLong())
                            binding.tvMyRuby.text = FormatUtil.formatCount(silver.toLong())
                        }
                    } catch (e: Exception) {
                        DebugLog.log("请求银币余额异常:" + e.message)
                    }
                }

                override fun onFinish() {
                }
            })
    }


    private fun initSoundPool() {
        // Allows up to 100 simultaneous streams on the music stream. Devices below Lollipop use
        // the older constructor with the same limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val builder = SoundPool.Builder()
            builder.setMaxStreams(100)
            val attrBuilder = AudioAttributes.Builder()
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
            builder.setAudioAttributes(attrBuilder.build())
            soundPool = builder.build()
        } else {
            soundPool = SoundPool(100, AudioManager.STREAM_MUSIC, 0)
        }
    }

    /**
     * 播放音效
     *
     * @param soundResID 资源文件id
     * @param isLooping  是否需要循环播放
     */
    fun playSoundEffects(soundResID: Int, isLooping: Boolean = false) {
        if (soundMuted) {    //静音不播放
            return
        }
        if (soundPool == null) {
            initSoundPool()
        }
        // Each call loads the resource again, and playback starts only in the load-complete
        // listener, so sounds begin asynchronously.
        val soundId = soundPool?.load(context, soundResID, 1)
        // The set is checked by sample id, because the listener below fires for every load and not
        // only for this call's load.
        if (isLooping && soundId != null) loopingSampleIds.add(soundId)

        // setOnLoadCompleteListener replaces the previous listener, so the one set by the most
        // recent call handles every load that finishes afterwards. That is why looping is decided
        // by looking up sampleId in loopingSampleIds rather than by this call's arguments.
        soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
            // 第一个参数是SoundPool对象
            // 第二个参数是加载资源的ID
            // 第三个参数为status 0表示加载成功
            if (status == 0) {
                if (loopingSampleIds.remove(sampleId)) {  //循环播放
                    if (soundId != null) {
                        // Stops the previous loop before starting another, so soundStreamId holds
                        // the only loop that stopDiceAnimation needs to stop.
                        soundPool.stop(soundStreamId)
                        soundStreamId = soundPool.play(sampleId, 0.5f, 0.5f, 1, -1, 1f)
                        soundStreamIds?.add(soundStreamId)
                    }
                } else {
                    // 第二个参数是左声道音量
                    // 第三个参数是右声道音量
                    // 第四个参数是优先级
                    // 第五个参数是循环次数，0为不循环，-1为循环
                    // 最后一个参数是playback rate (1.0 = 正常播放，范围0.5 to 2.0)
                    if (soundId != null) {
                        val sid = soundPool.play(sampleId, 0.5f, 0.5f, 1, 0, 1f)
                        soundStreamIds?.add(sid)
                    }

                }
            }
        }
    }

    private fun initViews() {
        initSoundPool()
        initChipList()
        initTop5List()
        initAddCoinList()
        initClickListener()
        // Seeds the result strip with the text 1,2,3 before initGameStatusData supplies a real
        // record.
        binding.trDiceresultRecord.showDiceResultText("1,2,3")
    }

    private fun initAddCoinList() {
        binding.rvAudienceAddCoin.apply {
            layoutManager = LinearLayoutManager(this@GameGuessSizeBaseViewHodle.context)
            adapter = top5AddCoinAdapter
        }
        // One zero per top-five row, so the win-amount column lines up with rows 0 to 4.
        top5AddCoinAdapter?.setNewData(mutableListOf<Any>(0L, 0L, 0L, 0L, 0L))
    }

    private fun initTop5List() {
        binding.rvTop5.apply {
            layoutManager = LinearLayoutManager(this@GameGuessSizeBaseViewHodle.context)
            adapter = getTop5Adapter()
        }
        val top5 = top5Adapter!!
        // Records where chips fly for each top-five row. Row 0 lands at about 9dp x (5dp plus 19dp
        // minus 15dp) and 32dp y (25dp plus 4dp plus 3dp), and each later row adds 41dp, so row 3
        // sits at about 155dp.
        top5.setOnChipItemSelectListener(object : GameTop5Adapter.OnChipItemSelectListener {
            override fun onChipItemSelect(position: Int, ivSelect: ImageView) {
                ivSelect.getGlobalVisibleRect(Rect())
                // 筹码飞向前五名玩家头像的终点坐标
                val x = DensityUtils.dp(5) + (DensityUtils.dp(38) / 2 - chipWidth!! / 2)
                val y = DensityUtils.dp(25) + (DensityUtils.dp(38) / 2 - chipHeight!! / 2) + DensityUtils.dp(3)
                val point = Point(x, y)
                val points = chipPoints!!
                when (position) {
                    1 -> point.y += DensityUtils.dp(41)
                    2 -> point.y += DensityUtils.dp(82)
                    3 -> point.y += DensityUtils.dp(123)
                    4 -> point.y += DensityUtils.dp(164)
                }
                points[position] = point
            }
        })
        // Forwards the tapped row's uid as text to the listener set through setUserClickListener.
        top5.setOnItemClickListener { _, _, position ->
            getUserClickListener()?.onUserClick(top5.data[position].uid.toString())
        }
    }

    private fun startDiceAnimation() {
        playSoundEffects(R.raw.game_rolling_dice_cup, true)
        binding.ivAnimationDice.visibility = View.VISIBLE
        // Frames advance every 50ms. The static cup body is hidden while the frames run, and
        // stopDiceAnimation shows it again.
        binding.ivAnimationDice.mDuration = 50L
        binding.ivAnimationDice.mOneshot = -1
        binding.ivAnimationDice.start()
        binding.clDiceCupOn.visibility = View.GONE
    }

    private fun initClickListener() {
        //切换筹码
        val listener = com.jalnorex.live.game.guesssize.ClickListener(binding, this)
        // All seven views share one ClickListener instance, which compares the tapped view against
        // binding fields.
        val viewList = listOf(
            binding.llDesktopTriple,
            binding.llDesktopSmall,
            binding.llDesktopBig,
            binding.btnContinuedInvestment,
            binding.btnMenuFirst,
            binding.btnMenuSecond,
            binding.btnMenuThird
        )
        viewList.forEach { view ->
            view?.setOnClickListener(listener)
        }
    }

    private fun initChipList() {
        binding.rvChip.apply {
            layoutManager = LinearLayoutManager(this@GameGuessSizeBaseViewHodle.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            adapter = bottomChipAdapter
        }
        val chipAdapter = bottomChipAdapter!!
        // onChipBound stores each chip's ImageView under its value. chipNumerAddMe later looks up
        // the selected denomination there with !!, so a denomination that was never bound throws.
        chipAdapter.chipListener = object : GameBottomChipAdapter.ChipSelectListener {
            override fun onChipBound(
                item: GameGuessSizeChipBean,
                ivSelect: ImageView
            ) {
                getChipViewMap()!![item.value] = ivSelect
            }

            override fun onChipSelected(
                item: GameGuessSizeChipBean,
                ivSelect: ImageView
            ) {
                // 存储当前筹码价值
                setMinBet(item.value)
            }

        }
        chipAdapter.setNewData(chipBeans)
    }

    /**
     * Hides the win displays and refills the five win-amount rows with zeros before the next
     * round.
     */
    private fun resetWinCoinShow() {
        binding.rvAudienceAddCoin.visibility = View.GONE
        top5AddCoinAdapter?.setNewData(mutableListOf<Any>(0L, 0L, 0L, 0L, 0L))
        binding.tvPlayersAddcoin.apply {
            visibility = View.GONE
            text = ""
        }
        binding.llWinThePrizeMe.visibility = View.GONE
    }

    /**
     * Clears the winning-area highlight. With isAllBet it also zeroes all six totals and their
     * labels, which distributionChip and resetGame do at the end of a round.
     */
    private fun recoveryDesktopBg(isAllBet: Boolean = false) {
        // 重置顶部投注显示
        if (isAllBet) {
            tripleTotal = 0
            tripleMine = 0
            smallTotal = 0
            smallMine = 0
            bigTotal = 0
            bigMine = 0
            binding.tvTripleTotal.text = "0"
            binding.tvTripleMine.text = "0"
            binding.tvSmallTotal.text = "0"
            binding.tvSmallMine.text = "0"
            binding.tvBigTotal.text = "0"
            binding.tvBigMine.text = "0"
        }
        binding.llDesktopSmall.setBackgroundResource(R.drawable.ic_game_desktop_un_bg)
        binding.llDesktopBig.setBackgroundResource(R.drawable.ic_game_desktop_un_bg)
        binding.llDesktopTriple.setBackgroundResource(R.drawable.ic_game_desktop_un_bg)
    }

    //显示开奖动画
    suspend fun showDrawPrizeResult(winType: Int, diceResult: String) {
        // 更新中奖状态
        setWinDesktopAndWinMeCoin(winType)
        // Must run first: it stores winType and prizeRuby, which addDiceRecord, the sound choice
        // and the payout below read.
        stopDiceAnimation()
        addDiceRecord(diceResult)

        // 显示开奖面板
        binding.llResultShow.visibility = View.VISIBLE
        binding.tvResultType.text = GameUtils.getGameTypeName(winType)
        binding.tdrResultShow.showDiceResultText(diceResult, 200L)

        // 播放开奖音效
        if (getSmallMine() != 0L || getBigMine() != 0L || getTripleMine() != 0L) {     //押注了这三项
            // Plays only if the user bet on any area, choosing the win sound when prizeRuby is
            // non-zero.
            playSoundEffects(if (prizeRuby != 0L) R.raw.game_win_the_prize else R.raw.game_unwin_the_prize)
        }
        // Keeps the result panel up for 1.6s and suspends the caller, so distributionChip in the
        // same coroutine starts only after the panel is hidden.
        delay(1600L)

        binding.llResultShow.visibility = View.GONE
        binding.tdrResultShow.hideDice()
        (context as? LiveActivity)?.let {
            // Small and big pay twice the stake and triple pays thirty times. For example, a 500
            // stake on big with winType 1 passes 1000. Nothing is shown when the context is not a
            // LiveActivity.
            val point = when (getWinType()) {
                0 -> getSmallMine() * 2
                1 -> getBigMine() * 2
                2 -> getTripleMine() * 30
                else -> 0L
            }
            it.showWinRuby(point, "Dice")
        }
    }

    //盖回骰盅
    fun resetDiceCup() {
        binding.ivDiceCupOff.visibility = View.VISIBLE
        binding.clDiceCupOn.visibility = View.VISIBLE
        cupShaking = false
        // AnimatorSet.reverse exists from API 26, so older devices build fresh animators with the
        // ranges swapped. Both paths take 500ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AnimatorSet().run {
                duration = 500
                playTogether(cupOnScaleXAnim, cupOnScaleYAnim)
                reverse()
            }
            AnimatorSet().run {
                playTogether(cupOffTranslateAnim, cupOffAlphaAnim)
                duration = 500
                reverse()
            }

        } else {
            AnimatorSet().run {
                duration = 500
                playTogether(
                    ObjectAnimator.ofFloat(binding.clDiceCupOn, "ScaleX", 1.2f, 1.0f),
                    ObjectAnimator.ofFloat(binding.clDiceCupOn, "ScaleY", 1.2f, 1.0f)
                )
                start()
            }
            AnimatorSet().run {
                playTogether(
                    ObjectAnimator.ofFloat(binding.ivDiceCupOff, "translationY", -300f, 0f),
                    ObjectAnimator.ofFloat(binding.ivDiceCupOff, "alpha", 0f, 1f)
                )
                duration = 500
                start()
            }
        }

    }

    //停止摇骰动画
    fun stopDiceAnimation() {
        // Stops only the stream in soundStreamId. Other tracked streams keep playing until
        // resetGame or resetForLottery.
        binding.clDiceCupOn.visibility = View.VISIBLE
        binding.ivAnimationDice.visibility = View.GONE
        soundPool?.stop(soundStreamId)
    }

    fun getBettingTimer() = bettingTimer
    fun getProgressTimer() = progressTimer
    fun getLotteryTimer() = lotteryTimer
    fun getChipImageViews() = chipImageViews
    fun getLotteryDialog() = mLotteryDialog
    fun getTop5Adapter() = top5Adapter
    fun getGid() = gid
    fun getTripleMine() = tripleMine
    fun getTripleTotal() = tripleTotal
    fun getRuby() = ruby
    fun getMinBet() = minBet
    fun getSmallMine() = smallMine
    fun getSmallTotal() = smallTotal
    fun getUserClickListener() = userClickListener
    fun getWinType() = winType
    fun getWinningResult() = winningResult
    fun getPendingRuby() = pendingRuby
    fun getBigMine() = bigMine
    fun getBigTotal() = bigTotal
    fun isBettingAllowed() = bettingAllowed

    // 三个区域的投注是否都为0
    private fun isBetEmpty(isCurrent: Boolean): Boolean {
        // True only when all three areas hold 0 in the chosen map. Keys other than 0 to 2 are
        // ignored, and a null map throws at the !!.
        val bets = if (isCurrent) currentBets else lastBets
        var smallEmpty = true
        var bigEmpty = true
        var tripleEmpty = true
        for ((area, bet) in bets!!) {
            when (area) {
                0 -> smallEmpty = bet == 0L
                1 -> bigEmpty = bet == 0L
                2 -> tripleEmpty = bet == 0L
            }
        }
        return smallEmpty && bigEmpty && tripleEmpty
    }


    /**
     * Continuing is allowed only when the previous round left a non-zero bet in lastBets.
     */
    fun runIfCanContinueInvestment(block: () -> Unit) {
        if (!isBetEmpty(false)) {
            block.invoke()
        }
    }

    fun runIfGameReady(block: () -> Unit) {
        if (gameReady) {
            block()
        }
    }


    /**
     * Adds to the area's running stake for this round. An area outside 0 to 2 has no entry, so the
     * !! throws.
     */
    fun addCurrentBet(area: Int, chipvalue: Long) {
        currentBets!![area] = currentBets!![area]!! + chipvalue
    }


    /**
     * Totals are running sums, and maxOf keeps the shown total from going down. With 500 shown, an
     * update of 300 leaves 500 and an update of 800 shows 800. Areas outside 0 to 2 change
     * nothing.
     */
    fun refreshDesktopTotalChip(area: Int, amount: Long) {
        when (area) {
            0 -> {
                setSmallTotal(maxOf(getSmallTotal(), amount))
                binding.tvSmallTotal.text = FormatUtil.formatCount(getSmallTotal())
                    .toString()
            }
            1 -> {
                setBigTotal(maxOf(getBigTotal(), amount))
                binding.tvBigTotal.text = FormatUtil.formatCount(getBigTotal())
                    .toString()
            }
            2 -> {
                setTripleTotal(maxOf(getTripleTotal(), amount))
                binding.tvTripleTotal.text = FormatUtil.formatCount(getTripleTotal())
                    .toString()
            }
        }
    }

    /**
     * Unlike totals, the user's share is increased by chipvalue. The three lambdas are passed in
     * small, big, triple order.
     */
    fun refreshDesktopMeChip(area: Int, chipvalue: Long) {
        GameUtils.dispatchByResult(
            area,
            {
                // small
                setSmallMine(getSmallMine() + chipvalue)
                binding.tvSmallMine.text = FormatUtil.formatCount(getSmallMine())
                    .toString()
            },
            {
                // big
                setBigMine(getBigMine() + chipvalue)
                binding.tvBigMine.text = FormatUtil.formatCount(getBigMine())
                    .toString()
            },
            {
                // triple
                setTripleMine(getTripleMine() + chipvalue)
                binding.tvTripleMine.text = FormatUtil.formatCount(getTripleMine())
                    .toString()
            }
        )
    }

    /**
     * An empty round leaves lastBets untouched, so continuing repeats the last round that had
     * bets. currentBets gets a fresh map, so lastBets keeps the old one without sharing it.
     */
    fun saveLastBets() {
        if (!isBetEmpty(true)) {
            lastBets = currentBets
        }
        currentBets = mutableMapOf(0 to 0L, 1 to 0L, 2 to 0L)
    }

    /**
     * The lid rises and fades while the body grows, both over 500ms, and the dice frames start
     * only when the growth ends.
     */
    fun startShakeDiceCup() {
        binding.ivDiceCupOff.visibility = View.VISIBLE
        binding.clDiceCupOn.visibility = View.VISIBLE
        cupShaking = true
        // 骰盅盖上移淡出
        AnimatorSet().run {
            duration = 500
            playTogether(cupOffTranslateAnim, cupOffAlphaAnim)
            addListener(EmptyAnimatorListener())
            start()
        }
        AnimatorSet().run {
            duration = 500
            playTogether(cupOnScaleXAnim, cupOnScaleYAnim)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // empty
                }

                override fun onAnimationEnd(animator: Animator) {
                    startDiceAnimation()
                }

                override fun onAnimationCancel(animator: Animator) {
                    // empty
                }

                override fun onAnimationRepeat(animator: Animator) {
                    // empty
                }
            })

            start()
        }
    }

    // 显示前五名和我本局赢得的ruby
    private fun showAddCoin(winTop: List<GameGuessSizeTop>?, mineWinAmount: Long?) {
        // Shows the user's own prize computed in setWinDesktopAndWinMeCoin, for example +600ruby
        // for a 300 win on small.
        if (prizeRuby != 0L) {
            binding.tvWinThePrizeMe.text = "+${prizeRuby}ruby"
            binding.llWinThePrizeMe.visibility = View.VISIBLE
        }

        // Five slots indexed by each winner's row in top5Adapter, so a win lands beside that
        // player's avatar.
        val coinList = mutableListOf<Any>(0L, 0L, 0L, 0L, 0L)

        if (!winTop.isNullOrEmpty()) {
            winTop.forEach { top ->
                val pos = top5Adapter?.data?.indexOfFirst { it.uid == top.uid }
                if (pos == null || pos != -1) {
                    coinList[pos!!] = top.win
                }
            }
            // The adapter is refilled only when winners exist. Otherwise it keeps the zeros
            // written by resetWinCoinShow.
            top5AddCoinAdapter?.setNewData(coinList)
        }

        binding.rvAudienceAddCoin.visibility = View.VISIBLE

        // The text is shown only for a positive amount; null or zero leaves it hidden.
        if (mineWinAmount != null && mineWinAmount > 0L) {
            binding.tvPlayersAddcoin.apply {
                text = "+$mineWinAmount"
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs in steps spaced by delays: losing chips go to the cup, the cup pays into the winning
     * area, the remaining chips go to other players and winners, amounts are shown, then the table
     * resets.
     */
    suspend fun distributionChip() {
        // 未中奖区域的筹码收到骰盅
        getChipImageViews()!!.forEach { view ->
            if (view.tag as Int != getWinType()) {
                // A chip's tag holds its area, so every chip not in the winning area flies to the
                // cup centre and is removed when its animation ends.
                val startPoint = Point(view.x.toInt(), view.y.toInt())
                val endPoint = Point(
                    binding.ivDiceCupOff.left + (binding.ivDiceCupOff.measuredWidth / 2 - chipWidth!! / 2),
                    binding.ivDiceCupOff.top + (binding.ivDiceCupOff.measuredHeight / 2 - chipHeight!! / 2)
                )
                playDistributionAnimator(view, startPoint, endPoint, true)
            }
        }
        // Each 700ms delay outlasts the 500ms animations, so one step finishes before the next
        // starts.
        delay(700L)
        if (CommonAppConfig.instance.isGameAnimationOn) {
            // 骰盅赔付筹码到中奖区域
            val winAmount = when (getWinType()) {
                // The cup pays out from the area total, with triple taken 29 times. A triple total
                // of 200 gives 5800, which draws five 1k chips once the maxChipCount cap applies.
                0 -> getSmallTotal()
                1 -> getBigTotal()
                2 -> getTripleTotal() * 29
                else -> 0L
            }
            chipNumerAdd(
                winAmount,
                getWinType(),
                Point(
                    binding.ivDiceCupOff.left + (binding.ivDiceCupOff.measuredWidth / 2 - chipWidth!! / 2),
                    binding.ivDiceCupOff.top + (binding.ivDiceCupOff.measuredHeight / 2 - chipHeight!! / 2)
                )
            )
        }
        delay(700L)
        if (CommonAppConfig.instance.isGameAnimationOn) {
            // Moves every tracked chip, including those just paid into the winning area, towards
            // the other-players spot, removing each at the end.
            flyChipsToOthers()
        }
        if (CommonAppConfig.instance.isGameAnimationOn) {
            // Creates separate chips sized by prizeRuby that fly from the winning area to the
            // user's target view.
            flyWinChipsToMe(prizeRuby)
        }

        // Only winners whose uid appears in the top-five list get chips, because getTopUserPoint
        // returns null for anyone else.
        if (CommonAppConfig.instance.isGameAnimationOn && (getSmallTotal() != 0L || getBigTotal() != 0L || getTripleTotal() != 0L) && getWinningResult() != null) {
            getWinningResult()?.top!!.forEachIndexed { _, top ->
                val targetPoint = getTopUserPoint(top.uid)
                if (targetPoint != null) {
                    flyWinChipsToPoint(top.win, targetPoint)
                }
            }
        }
        // 重置筹码数据
        getChipImageViews()!!.clear()
        // chipImageViews has just been emptied while the started animations still hold their
        // views. Each one removes its own view from flChipContainer when it ends.
        delay(700L)
        showAddCoin(getWinningResult()?.top, getWinningResult()?.win)
        // The balance changes only after the chips have landed, so the label does not jump ahead
        // of the animation.
        if (getPendingRuby() != null) {
            setRuby(getPendingRuby()!!)
            binding.tvMyRuby.text = FormatUtil.formatCount(getPendingRuby()!!)
                .toString()
            setPendingRuby(null)
        }
        // Leaves the win amounts up for 2s before clearing them and zeroing the table.
        delay(2000L)
        resetWinCoinShow()
        recoveryDesktopBg(true)
        if (isCupShaking()) {
            resetDiceCup()
        }
    }

    /**
     * Tells whether the cup is in its lifted, shaking state.
     */
    fun isCupShaking(): Boolean {
        return cupShaking
    }

    fun addDiceRecord(diceResult: String) {
        // Expects the form "a,b,c". Fewer than three parts throws an index error, and a non-number
        // throws NumberFormatException.
        val dices = diceResult.split(",").toTypedArray()
        val first = dices[0].toInt()
        val second = dices[1].toInt()
        val third = dices[2].toInt()
        binding.ivDiceOne.setImageResource(GameUtils.getDiceIcon(first))
        binding.ivDiceTwo.setImageResource(GameUtils.getDiceIcon(second))
        binding.ivDiceThree.setImageResource(GameUtils.getDiceIcon(third))
        binding.trDiceresultRecord.showDiceResult(first, second, third)
        recordList!!.add(0, GameGuessSizeRecord("$first,$second,$third", winType))
        // Newest records go to the front, so removing the last entry keeps the ten most recent. An
        // 11th record drops the oldest one.
        if (recordList!!.size > 10) {
            recordList!!.removeAt(recordList!!.size - 1)
            recordList!!.filterIndexed { index, _ -> index < 10 }
        }
    }

    fun chipNumerAddMe(chipvalue: Long, area: Int) {
        val betList = mutableMapOf(
                10_000L to 0L,
                1000L to 0L,
                100L to 0L,
                10L to 0L
        )
        // Each lower denomination takes its own decimal digit, while the 10k count takes every
        // digit above the thousands. For example, 12,340 gives 1×10k, 2×1k, 3×100 and 4×10, and
        // anything below 10 draws no chip.
        betList[10_000L] = if (chipvalue <= 99999) {
            chipvalue / 10_000L % 10
        } else {
            chipvalue / 10_000L
        }
        betList[1000L] = chipvalue / 1000L % 10L
        betList[100L] = chipvalue / 100L % 10L
        betList[10L] = chipvalue / 10L % 10L
        DebugLog.logError(
                "chipNumerAddMe",
                "$chipvalue/${betList[10_000L]}/${betList[1_000L]}/${betList[100L]}/${betList[10L]}"
        )
        var currentBetCount = 0

        // The map keeps insertion order, so large chips are used first. From the 12,340 example,
        // the five animated chips are 10k, 1k, 1k, 100 and 100.
        for ((key, value) in betList) {
            for (i in 1L..value) {
                if (currentBetCount < maxChipCount) {
                    // Each chip flies from the matching chip in the bottom row to a random point
                    // in the bet area.
                    playBetAnimation(key, getChipStartPoint(chipViewMap!![key]!!), getRandomAreaPoint(area), area)
                    currentBetCount++
                }
            }
        }
    }

    fun chipNumerAdd(chipvalue: Long, area: Int, startValue: Point, playAnimation: Boolean = true) {
        val betList = mutableMapOf(
                10_000L to 0L,
                1000L to 0L,
                100L to 0L,
                10L to 0L
        )
        betList[10_000L] = if (chipvalue <= 99999) {
            chipvalue / 10_000L % 10
        } else {
            chipvalue / 10_000L
        }
        betList[1000L] = chipvalue / 1000L % 10L
        betList[100L] = chipvalue / 100L % 10L
        betList[10L] = chipvalue / 10L % 10L
        var chipCount = 0

        for ((key, value) in betList) {
            for (i in 1L..value) {
                if (chipCount < maxChipCount) {
                    // Only newly created views count towards maxChipCount. Once an area is over
                    // chipDisplayLimit, reused views are repositioned and animated for every chip
                    // of the decomposition.
                    var imageView = getReusableChip(area)
                    if (imageView == null) {
                        imageView = ImageView(context)
                        imageView.setImageResource(GameUtils.getCoinIcon(key))
                        imageView.tag = area
                        // With animation off, a new chip is placed straight into the area, and x
                        // and y come from two separate random points.
                        imageView.x = (if (CommonAppConfig.instance.isGameAnimationOn) startValue.x else getRandomAreaPoint(area).x).toFloat()
                        imageView.y = (if (CommonAppConfig.instance.isGameAnimationOn) startValue.y else getRandomAreaPoint(area).y).toFloat()
                        binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                        chipImageViews!!.add(imageView)
                        chipCount++
                    } else if (CommonAppConfig.instance.isGameAnimationOn) {
                        imageView.setImageResource(GameUtils.getCoinIcon(key))
                        imageView.x = startValue.x.toFloat()
                        imageView.y = startValue.y.toFloat()
                    }
                    if (CommonAppConfig.instance.isGameAnimationOn && playAnimation) {
                        playDistributionAnimator(imageView, startValue, getRandomAreaPoint(area))
                    }
                }
            }
        }
        DebugLog.logError("addChipViewIndex", "end:$chipCount")
    }

    // 在下注区域直接摆放筹码
    fun addDesktopChips(chipvalue: Long, area: Int) {
        val betList = mutableMapOf(
                10_000L to 0L,
                1000L to 0L,
                100L to 0L,
                10L to 0L
        )
        // Uses the same decomposition as chipNumerAddMe but with no chip cap. A total of 23,450
        // builds 2+3+4+5 = 14 views. initGameStatusData calls it only when game animation is on.
        betList[10_000L] = if (chipvalue <= 99999) {
            chipvalue / 10_000L % 10
        } else {
            chipvalue / 10_000L
        }
        betList[1000L] = chipvalue / 1000L % 10L
        betList[100L] = chipvalue / 100L % 10L
        betList[10L] = chipvalue / 10L % 10L

            if (betList[10_000]!! >= 1L) {
                for (i in 1L..betList[10_000]!!) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(GameUtils.getCoinIcon(10_000L))
                    imageView.tag = area
                    chipImageViews!!.add(imageView)
                    imageView.x = getRandomAreaPoint(area).x.toFloat()
                    imageView.y = getRandomAreaPoint(area).y.toFloat()
                    binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                }
            }


            if (betList[1_000]!! >= 1L) {
                for (i in 1L..betList[1_000]!!) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(GameUtils.getCoinIcon(1000L))
                    imageView.tag = area
                    chipImageViews!!.add(imageView)
                    imageView.x = getRandomAreaPoint(area).x.toFloat()
                    imageView.y = getRandomAreaPoint(area).y.toFloat()
                    binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                }
            }


            if (betList[100]!! >= 1L) {
                for (i in 1L..betList[100]!!) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(GameUtils.getCoinIcon(100L))
                    imageView.tag = area
                    chipImageViews!!.add(imageView)
                    imageView.x = getRandomAreaPoint(area).x.toFloat()
                    imageView.y = getRandomAreaPoint(area).y.toFloat()
                    binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                }
            }


            if (betList[10]!! >= 1L) {
                for (i in 1L..betList[10]!!) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(GameUtils.getCoinIcon(10L))
                    imageView.tag = area
                    chipImageViews!!.add(imageView)
                    imageView.x = getRandomAreaPoint(area).x.toFloat()
                    imageView.y = getRandomAreaPoint(area).y.toFloat()
                    binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                }
            }


    }

    fun playBetAnimation(singleChipamount: Long, locationStart: Point, locationEnd: Point, area: Int, isMine: Boolean = true) {
        if (isMine) {
            playSoundEffects(R.raw.chip)
        }
        // Past chipDisplayLimit, an existing chip in the area is moved instead of adding another
        // view. The moved chip stays where it lands.
        val reusedChip = getReusableChip(area)
        val moveView: ImageView

        if (reusedChip == null) {
            moveView = ImageView(context)
            moveView.setImageResource(GameUtils.getCoinIcon(singleChipamount))
            moveView.tag = area
            moveView.x = locationStart.x.toFloat()
            moveView.y = locationStart.y.toFloat()
            binding.flChipContainer.addView(moveView, chipWidth!!, chipHeight!!)
            chipImageViews!!.add(moveView)
        } else {
            moveView = reusedChip
            moveView.setImageResource(GameUtils.getCoinIcon(singleChipamount))
            moveView.x = locationStart.x.toFloat()
            moveView.y = locationStart.y.toFloat()
        }

        val valueAnimator = ValueAnimator.ofObject(
                GameThreeCardsBaseViewHodle.PointEvaluator(),
                locationStart,
                locationEnd
        )
        valueAnimator.addUpdateListener { animation ->
            val point = animation.animatedValue as Point
            moveView.x = point.x.toFloat()
            moveView.y = point.y.toFloat()
        }
        valueAnimator.duration = 500
        valueAnimator.start()
    }

    // 区域筹码过多时复用已有的筹码
    private fun getReusableChip(area: Int): ImageView? {
        // Once animation is found off, the limit drops to 10 and stays there for the holder's
        // lifetime.
        if (!CommonAppConfig.instance.isGameAnimationOn) {
            chipDisplayLimit = 10
        }
        val viewList = chipImageViews!!.filter { it.tag as Int == area }
        // Above the limit, one of the three views just below it is reused. With a limit of 30 and
        // 31 chips in the area, the index is 27, 28 or 29.
        return if (viewList.size > chipDisplayLimit) {
            viewList[(chipDisplayLimit - 3 until chipDisplayLimit).random()]
        } else {
            null
        }
    }

    fun getChipStartPoint(ivChip: View): Point {
        val rect = Rect()
        ivChip.getGlobalVisibleRect(rect)
        val left = rect.left - DensityUtils.dp(5)
        // x follows the chip's on-screen left edge less 5dp, while y is a fixed 250dp plus (29dp
        // minus 15dp), whatever the chip's own position.
        val top = DensityUtils.dp(250) + (DensityUtils.dp(58) / 2 - chipHeight!! / 2)
        return Point(left, top)
    }

    fun getRandomAreaPoint(area: Int): Point {
        val view: View =
                when (area) {
                    0 -> binding.viewGroupSmall
                    1 -> binding.viewGroupBig
                    2 -> binding.viewGroupTriple
                    else -> binding.viewGroupSmall
                }

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // x spans the view's on-screen rect less one chip width, and y spans its top and bottom in
        // its parent less one chip height, so the chip stays inside the area. Unknown areas fall
        // back to the small area.
        val startX = rect.left
        val endX = rect.right - chipWidth!!

        val startY = view.top
        val endY = view.bottom - chipHeight!!

        val randomX =
                if (endX > 0) {
                    (startX..endX).random()  //X
                } else {
                    startX
                }

        val randomY =
                if (startY > 0) {
                    (startY..endY).random()  //Y
                } else {
                    startY
                }
        return Point(randomX, randomY)

    }

    fun getTopUserPoint(uid: Int): Point? {
        var point: Point? = null
        // Maps a uid to its row index and then to the point stored by onChipItemSelect. Null comes
        // back when the uid is absent or the row has not reported a point yet, and with repeated
        // uids the last match wins.
        if (!top5Adapter?.data.isNullOrEmpty()) {
            top5Adapter?.data!!.forEachIndexed { index, top ->
                if (top.uid == uid) {
                    point = chipPoints!![index]
                }
            }
        }
        return point
    }

    // 剩余筹码飞向其他玩家
    private fun flyChipsToOthers() {
        // Starts from each chip's current position, and every chip is removed from the container
        // once it arrives.
        for (view in chipImageViews!!) {
            playDistributionAnimator(view, Point(view.x.toInt(), view.y.toInt()), getOtherPlayersPoint(), true)
        }
    }

    /**
     * The flag is nullable, so only true removes the view at the end; false and null leave it in
     * place.
     */
    private fun playDistributionAnimator(iconView: View, startPoint: Point, endPoint: Point, isHideCurrentChip: Boolean? = false) {
        val valueAnimator = ValueAnimator.ofObject(
                GameThreeCardsBaseViewHodle.PointEvaluator(),
                startPoint,
                endPoint
        )
        valueAnimator.duration = 500
        valueAnimator.addUpdateListener { animation ->
            val point = animation.animatedValue as Point
            iconView.x = point.x.toFloat()
            iconView.y = point.y.toFloat()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // empty
            }
            override fun onAnimationEnd(animation: Animator) {
                if (isHideCurrentChip == true) {
                    binding.flChipContainer.removeView(iconView)
                }
            }
            override fun onAnimationCancel(animation: Animator) {
                // empty
            }
            override fun onAnimationRepeat(animation: Animator) {
                // empty
            }
        })
        valueAnimator.start()
    }

    // 中奖区域的筹码飞向我
    private fun flyWinChipsToMe(winAmount: Long) {
        // These chips are not added to chipImageViews, so reuse and clearing ignore them. Each
        // removes itself when its flight ends.
        val betList = mutableMapOf(
                10_000L to 0L,
                1000L to 0L,
                100L to 0L,
                10L to 0L
        )
        betList[10_000L] = if (winAmount <= 99999) {
            winAmount / 10_000L % 10
        } else {
            winAmount / 10_000L
        }
        betList[1000L] = winAmount / 1000L % 10L
        betList[100L] = winAmount / 100L % 10L
        betList[10L] = winAmount / 10L % 10L
        val endPoint = getMeChipPoint()
        var chipCount = 0

        for ((key, value) in betList) {
            for (i in 1L..value) {
                if (chipCount < maxChipCount) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(GameUtils.getCoinIcon(key))
                    val startPoint = getRandomAreaPoint(winType)
                    imageView.x = startPoint.x.toFloat()
                    imageView.y = startPoint.y.toFloat()
                    chipCount++
                    binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                    playDistributionAnimator(imageView, startPoint, endPoint, true)
                }
            }
        }
    }

    // 中奖区域的筹码飞向指定位置
    private fun flyWinChipsToPoint(winAmount: Long, endPoint: Point) {
        // Same as flyWinChipsToMe except for the target point. Each chip starts from its own
        // random point in the winning area.
        val betList = mutableMapOf(
                10_000L to 0L,
                1000L to 0L,
                100L to 0L,
                10L to 0L
        )
        betList[10_000L] = if (winAmount <= 99999) {
            winAmount / 10_000L % 10
        } else {
            winAmount / 10_000L
        }
        betList[1000L] = winAmount / 1000L % 10L
        betList[100L] = winAmount / 100L % 10L
        betList[10L] = winAmount / 10L % 10L
        var chipCount = 0

        for ((key, value) in betList) {
            for (i in 1L..value) {
                if (chipCount < maxChipCount) {
                    val startPoint = getRandomAreaPoint(winType)
                    val imageView = ImageView(context)
                    imageView.setImageResource(GameUtils.getCoinIcon(key))
                    imageView.x = startPoint.x.toFloat()
                    imageView.y = startPoint.y.toFloat()
                    chipCount++
                    binding.flChipContainer.addView(imageView, chipWidth!!, chipHeight!!)
                    playDistributionAnimator(imageView, startPoint, endPoint, true)
                }
            }
        }
    }

    /**
     * No-op listener attached to the lid animation in startShakeDiceCup.
     */
    private class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {

        }

    }

    // 下注区域和功能按钮的点击处理
    private class ClickListener(
        private val binding: GameGuessSizeBinding,
        private val hodle: GameGuessSizeBaseViewHodle
    ) : View.OnClickListener {
        /**
         * Only the continued-investment button is handled, and it sends bets only when lastBets is
         * not empty.
         */
        override fun onClick(view: View) {
            if (view == binding.btnContinuedInvestment) {
                hodle.runIfCanContinueInvestment { hodle.continuedInvestment() }
            }
        }
    }

    // 按上一局的投注续投
    private fun continuedInvestment() {
        // Sends one BETTING message on the "dice" game channel for each area with a non-zero
        // previous stake, carrying gid, bet and area type. Local totals are not changed here.
        for ((type, bet) in lastBets!!) {
            DebugLog.logError("continuedInvestment", "index:$type bet:$bet")
            if (bet != 0L) {
                val json = JSONObject()
                json["gid"] = getGid()
                json["bet"] = bet
                json["type"] = type
                GameUtils.sendGameMessage("dice", GameGuessSizeUpEnum.BETTING.func, json)
            }
        }
    }

    /**
     * Centres a chip on viewMyChipTarget using its position in its parent. Before layout the
     * measured size is 0, so the point falls off-centre.
     */
    private fun getMeChipPoint(): Point {
        return Point(
            binding.viewMyChipTarget.left + (binding.viewMyChipTarget.measuredWidth / 2 - chipWidth!! / 2),
            binding.viewMyChipTarget.top + (binding.viewMyChipTarget.measuredHeight / 2 - chipHeight!! / 2)
        )
    }

    /**
     * Computed once; a call before layout caches whatever values the view had at that moment.
     */
    fun getOtherPlayersPoint(): Point {
        if (cachedCenterPoint == null) {
            cachedCenterPoint = Point(
                binding.viewOtherPlayers.left + (binding.viewOtherPlayers.measuredWidth / 2 - chipWidth!! / 2),
                binding.viewOtherPlayers.top + (binding.viewOtherPlayers.measuredHeight / 2 - chipHeight!! / 2)
            )
        }
        return cachedCenterPoint!!
    }

    fun getChipViewMap(): MutableMap<Long, View>? {
        return chipViewMap
    }

    /**
     * Closes betting and drops the last result. The continued-investment button is enabled exactly
     * when the previous round had bets.
     */
    fun resetGame() {
        gameReady = false
        winningResult = null
        // 根据是否允许续投设置续投按钮可用状态
        if (isBetEmpty(false)) {
            // isClickable false blocks taps, and the greyed background shows the state.
            binding.btnContinuedInvestment.isClickable = false
            binding.btnContinuedInvestment.setBackgroundResource(R.mipmap.ic_game_continued_investment_un)
        } else {
            binding.btnContinuedInvestment.isClickable = true
            binding.btnContinuedInvestment.setBackgroundResource(R.mipmap.ic_game_continued_investment)
        }
        stopDiceAnimation()
        if (isCupShaking()) {
            resetDiceCup()
        } else {
            binding.ivDiceCupBase.run {
                scaleX = 1.0f
                scaleX = 1.0f
            }
            binding.ivDiceCupOff.run {
                visibility = View.VISIBLE
                alpha = 1f
                translationY = 0f
            }
        }
        // 画面重置    一局的投注清空   删除界面的筹码和停止声音播放
        binding.flChipContainer.removeAllViews()
        getChipImageViews()?.clear()
        recoveryDesktopBg(true)
        // Iterates over a copy of the list to stop every tracked stream.
        if (!soundStreamIds.isNullOrEmpty()) {
            soundStreamIds!!.toList().forEach { id ->
                soundPool?.stop(id)
            }
        }
    }

    fun setWinningResult(winningResult: GameGuessSizeWinningResultBean?) {
        this.winningResult = winningResult
    }

    /**
     * Highlights the winning area and sets prizeRuby from the user's stake there. For example, 300
     * on small with winType 0 gives 600, and 100 on triple with winType 2 gives 3000.
     */
    private fun setWinDesktopAndWinMeCoin(winType: Int) {
        this.winType = winType
        recoveryDesktopBg()
        GameUtils.dispatchByResult(this.winType,
            {
                prizeRuby = getSmallMine() * 2
                binding.llDesktopSmall.setBackgroundResource(R.drawable.ic_game_desktop_bg)
            },
            {
                prizeRuby = getBigMine() * 2
                binding.llDesktopBig.setBackgroundResource(R.drawable.ic_game_desktop_bg)
            },
            {
                prizeRuby = getTripleMine() * 30
                binding.llDesktopTriple.setBackgroundResource(R.drawable.ic_game_desktop_bg)
            })
    }


    fun setBigTotal(bigTotal: Long) {
        this.bigTotal = bigTotal
    }

    fun setSmallMine(smallPlayer: Long) {
        this.smallMine = smallPlayer
    }

    fun setBigMine(bigPlayer: Long) {
        this.bigMine = bigPlayer
    }

    fun setTripleMine(triplePlayer: Long) {
        this.tripleMine = triplePlayer
    }

    fun setTripleTotal(tripleTotal: Long) {
        this.tripleTotal = tripleTotal
    }

    fun setSmallTotal(smallTotal: Long) {
        this.smallTotal = smallTotal
    }

    fun setBettingAllowed(open: Boolean) {
        this.bettingAllowed = open
    }

    fun setAllowContinuedInvestment(allow: Boolean) {
    }

    fun setMinBet(minBet: Long?) {
        this.minBet = minBet
    }

    fun setProgressTimer(progressTimer: CountDownTimer?) {
        this.progressTimer = progressTimer
    }

    /**
     * Moves from betting to shaking: stops both countdowns, closes betting and resets the
     * countdown label to 15.
     */
    fun resetForShake() {
        // 摇色子重置
        binding.tvLoading.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        progressTimer?.cancel()
        bettingTimer?.cancel()
        binding.tvGameProgressTips.visibility = View.GONE
        gameReady = false
        binding.tvBettingCountdown.text = "15"
    }


    fun setRuby(ruby: Long) {
        this.ruby = ruby
    }

    fun setGid(gid: String?) {
        this.gid = gid
    }

    /**
     * Opens betting by setting gameReady, and stops the pre-game countdown.
     */
    fun startBetting() {
        binding.tvLoading.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        progressTimer?.cancel()
        binding.tvGameProgressTips.visibility = View.GONE
        gameReady = true
    }



    fun setPendingRuby(pendingRuby: Long?) {
        this.pendingRuby = pendingRuby
    }

    fun setBettingTimer(bettingTimer: CountDownTimer?) {
        this.bettingTimer = bettingTimer
    }

    fun setLotteryTimer(lotteryTimer: CountDownTimer?) {
        this.lotteryTimer = lotteryTimer
    }


    /**
     * Coroutine and timers stop first, so no callback touches the pool after release. Setting
     * soundPool to null means a later playSoundEffects call builds a new pool.
     */
    override fun onDestroy() {
        lotteryJob?.cancel()
        progressTimer?.cancel()
        bettingTimer?.cancel()
        lotteryTimer?.cancel()

        if (!soundStreamIds.isNullOrEmpty()) {
            soundStreamIds!!.toList().forEach { id ->
                soundPool?.stop(id)
            }
            soundPool?.stop(soundStreamId)
        }
        soundPool?.release()
        soundStreamIds = null
        binding.ivAnimationDice.release()
        soundPool = null
        MyMqttClient.getInstance().setGameMessageListener(null)
        MyMqttClient.getInstance().setGameConnectListener(null)
        EventBus.getDefault().unregister(this)
        ActivityCallbackManager.getInstance().unregister(this)
        HttpClient.getInstance().cancel("getSilverCoin")
        super.onDestroy()
    }

    /**
     * Runs the superclass release first, then the holder's own teardown.
     */
    override fun release() {
        super.release()
        onDestroy()
    }

    /**
     * EventBus delivers this on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalance(refreshBalanceRubyToGame: RefreshBalanceRubyToGame) {
        ruby = refreshBalanceRubyToGame.balance.toLong()
        binding.tvMyRuby.text = FormatUtil.formatCount(refreshBalanceRubyToGame.balance.toLong())
    }


    fun setUserClickListener(userClickListener: OnGameUserClickListener?) {
        this.userClickListener = userClickListener
    }

    /**
     * Rebuilds the whole table from a server snapshot; a null bean changes nothing.
     */
    fun initGameStatusData(initBean: GameGuessSizeInitBean?) {
        // 如果为空则不处理
        if (initBean == null) {
            return
        }
        binding.tvLoading.text = StringResources.getString(R.string.loading)
        // 初始化显示游戏id、开奖记录和投注总额
        gid = initBean.gid
        // The record list and strip are replaced only when the snapshot holds records.
        if (initBean.record.isNotEmpty()) {
            binding.trDiceresultRecord.showDiceResultText(initBean.record[0].result)
            recordList = initBean.record.toMutableList()
        }
        // 投注总额显示
        refreshDesktopTotalChip(2, initBean.triple)
        // Goes through the maxOf rule, so snapshot totals below what is shown do not lower it.
        refreshDesktopTotalChip(0, initBean.small)
        refreshDesktopTotalChip(1, initBean.big)

        // 我的投注总额显示
        refreshDesktopMeChip(2, initBean.userTriple)
        // These add to the current user shares rather than replacing them.
        refreshDesktopMeChip(0, initBean.userSmall)
        refreshDesktopMeChip(1, initBean.userBig)
        // 显示已投注的筹码
        if (CommonAppConfig.instance.isGameAnimationOn) {
            // Clears all chip views, then rebuilds them from the room totals only.
            binding.flChipContainer.removeAllViews()
            chipImageViews!!.clear()
            addDesktopChips(initBean.triple, 2)
            addDesktopChips(initBean.small, 0)
            addDesktopChips(initBean.big, 1)
        }

        // 当前游戏状态控制
        top5Adapter?.setNewData(initBean.top)
        binding.tvMyRuby.text = FormatUtil.formatCount(initBean.ruby)
        ruby = initBean.ruby
        binding.tvLoading.visibility = View.GONE
        // Exactly one branch runs, chosen by func; an unmatched func only updates the data shown
        // above.
        if (initBean.func == GameGuessSizeDownEnum.STOPSERVICE.func) {
            resetGame()
            binding.tvLoading.apply {
                text = StringResources.getString(R.string.game_stop_taking)
                visibility = View.VISIBLE
            }
        } else if (initBean.func == GameGuessSizeDownEnum.COUNTDOWNTIME.func) {
            // 倒计时
            if (initBean.time > 0) {
                // A 5s snapshot shows "begins in" text at about 4, 3, 2 and 1, shows the start
                // text when the seconds reach 0, and hides the tip on finish.
                progressTimer?.cancel()
                progressTimer = object : CountDownTimer(initBean.time * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val time = millisUntilFinished / 1000
                        binding.run {
                            tvGameProgressTips.visibility = View.VISIBLE
                            if (time == 0L) {
                                tvGameProgressTips.text = StringResources.getString(R.string.game_start)
                            } else {
                                tvGameProgressTips.text = StringResources.getFormattedString(R.string.game_begin_in_a_minute, time.toString())
                            }
                        }
                    }

                    override fun onFinish() {
                        binding.tvGameProgressTips.visibility = View.GONE
                    }
                }
                progressTimer?.start()
            }
        } else if (initBean.func == GameGuessSizeDownEnum.BETTING.func) {
            // 开始下注
            startBetting()
            bettingTimer?.cancel()
            // Plays the countdown sound on every tick and the final sound when the time runs out.
            bettingTimer = object : CountDownTimer(initBean.time * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val time = millisUntilFinished / 1000L
                    binding.tvBettingCountdown.text = time.toString()
                    playSoundEffects(R.raw.game_count_down)
                }

                override fun onFinish() {
                    playSoundEffects(R.raw.game_count_down_last)
                }

            }
            bettingTimer?.start()

        } else if (initBean.func == GameGuessSizeDownEnum.SHAKESIEVE.func) {
            // 重置画面状态并摇骰盅
            resetForShake()
            startShakeDiceCup()
            // The cup growth also starts a looping sound when it ends. Whichever loop finishes
            // loading later stops the other through soundStreamId.
            playSoundEffects(R.raw.game_rolling_dice_cup, true)
        } else if (initBean.func == GameGuessSizeDownEnum.WINNINGRESULT.func) {
            // 等待开奖
            winningResult = initBean.winningResult
            startShakeDiceCup()
            playSoundEffects(R.raw.game_rolling_dice_cup, true)
            binding.clWaitingForTheLottery.visibility = View.VISIBLE
            lotteryTimer?.cancel()
            lotteryTimer = object : CountDownTimer(initBean.time * 1000L, 1000) {
                override fun onFinish() {
                    binding.clWaitingForTheLottery.visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    val time = millisUntilFinished / 1000

                    binding.tvWaitingForTheLottery.text = StringResources.getFormattedString(R.string.game_bet_max_open, time.toString())
                }

            }
            lotteryTimer?.start()

        } else if (initBean.func == GameGuessSizeDownEnum.SHOWLOTTERY.func) {
            resetForLottery()
            // 游戏开奖
            if (initBean.time > 3) {
                // The reveal replays only when more than 3s of the draw phase remain; otherwise
                // the table stays in its reset state.
                winningResult = initBean.winningResult
                // 开始揭晓中奖结果
                binding.ivDiceCupOff.visibility = View.GONE
                binding.clDiceCupOn.visibility = View.VISIBLE
                // MainScope runs on the main thread, so both suspend steps run there one after the
                // other. The !! assumes the snapshot carried a winning result.
                lotteryJob = MainScope().launch {
                    val rItem = getWinningResult()!!.record.type
                    val result = getWinningResult()!!.record.result
                    showDrawPrizeResult(rItem, result)
                    distributionChip()
                }
            }
        }
    }

    /**
     * Ends the waiting and betting phases: stops the dice, all tracked sounds and the three
     * timers, and closes the prize dialog if it is open.
     */
    fun resetForLottery() {
        // 开奖重置
        binding.tvLoading.apply {
            visibility = View.GONE
            text = StringResources.getString(R.string.loading)
        }
        stopDiceAnimation()
        if (!soundStreamIds.isNullOrEmpty()) {
            soundStreamIds!!.toList().forEach {
                soundPool?.stop(it)
            }
        }
        progressTimer?.cancel()
        binding.tvGameProgressTips.visibility = View.GONE
        bettingTimer?.cancel()
        binding.tvBettingCountdown.text = "15"
        lotteryTimer?.cancel()
        binding.clWaitingForTheLottery.visibility = View.GONE
        if (mLotteryDialog?.isShowingDialog() == true) {
            mLotteryDialog?.dismiss()
        }

    }

    // The names GameGuessSizeViewHodle, the room view and the tap handlers of this package call,
    // each joined to the member above that does that job.
    val viewBinding: GameGuessSizeBinding get() = binding
    val hostContext: Context get() = context
    val drawPrizeDialog: GameGuessSizeDrawPrizeDialog? get() = mLotteryDialog
    /**
     * Read and written from outside; playSoundEffects checks it before loading any sound.
     */
    var isSoundMuted: Boolean
        get() = soundMuted
        set(value) {
            soundMuted = value
        }

    // Set once the previous round's bets were sent again, so a second tap cannot repeat them.
    private var gameFlag = false

    /**
     * resetForNewRound clears the flag, and runWhenNoBets checks it.
     */
    fun setGameFlag(flag: Boolean) {
        gameFlag = flag
    }

    fun runWhenReady(block: () -> Unit) = runIfGameReady(block)

    /**
     * Runs only while the flag is clear and the current round has no bet in any area.
     */
    fun runWhenNoBets(block: () -> Unit) {
        if (!gameFlag && isBetEmpty(true)) {
            block()
        }
    }

    fun runContinuedInvestment() = continuedInvestment()
    fun playSound(soundResID: Int) = playSoundEffects(soundResID)
    fun updateBetTotal(area: Int, amount: Long) = refreshDesktopTotalChip(area, amount)
    fun findTopUserPoint(uid: Int) = getTopUserPoint(uid)
    fun addChipsFromPoint(chipvalue: Long, type: Int, startValue: Point) = chipNumerAdd(chipvalue, type, startValue)
    fun addChipAmount(area: Int, chipvalue: Long) = addCurrentBet(area, chipvalue)
    fun addMyChips(chipvalue: Long, area: Int) = chipNumerAddMe(chipvalue, area)
    fun getCachedCenterPoint() = getOtherPlayersPoint()
    fun onRoundReady() = startBetting()
    fun resetCountdown() = resetForShake()
    fun settleRoundBets() = saveLastBets()
    fun startDiceCupShake() = startShakeDiceCup()
    fun cleanupAfterDraw() = resetForLottery()
    suspend fun distributeChips() = distributionChip()
    fun applyInitBean(initBean: GameGuessSizeInitBean?) = initGameStatusData(initBean)
    fun setOnUserClickListener(listener: OnGameUserClickListener?) = setUserClickListener(listener)

    /**
     * The flag is cleared before the general reset, so continuing is possible again in the new
     * round.
     */
    fun resetForNewRound() {
        gameFlag = false
        resetGame()
    }

    // The room view calls these around attach and detach: the holder takes the game's MQTT
    // callbacks while it is in the room.
    fun registerCallbacks() {
        // Pairs with unregisterCallbacks; onDestroy also unregisters.
        ActivityCallbackManager.getInstance().register(this)
    }

    fun unregisterCallbacks() {
        ActivityCallbackManager.getInstance().unregister(this)
    }
}
