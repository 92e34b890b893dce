/*
 * Runs a fruit betting panel inside a game view: it fills a fixed row of eight bet items, keeps a
 * running total and a selected stake, and plays looping sound effects through a lazily built
 * SoundPool. Clicks change the stake index, add that stake to one or all items, clear bets, toggle
 * a panel or mute sound. initView must run first, because it builds the adapter and bet list that
 * the click handlers read and registers the EventBus subscriber for balance updates. onDestroy
 * releases the pool and unregisters listeners; release also reaches onDestroy.
 */
package com.jalnorex.live.game.fruit

import android.content.Context
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.manager.ActivityCallbackManager
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.common.utils.mqtt.MyMqttClient
import com.jalnorex.live.R
import com.jalnorex.live.adapter.game.GameFruitBetAdapter
import com.jalnorex.live.bean.game.GameFruitBetBean
import com.jalnorex.live.bean.game.RefreshBalanceRubyToGame
import com.jalnorex.live.databinding.GameFruitBinding
import com.jalnorex.live.views.BaseGameView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GameFruitBaseViewHolder(context: Context, parentView: ViewGroup) :
    BaseGameView<GameFruitBinding>(context, parentView) {
    /**
     * Last balance from a RefreshBalanceRubyToGame event, stored as a Long.
     */
    var balance = 0L
    override fun getGameId(): Int {
        return 4
    }

    override fun hasGame(): Boolean {
        return false
    }

    override fun onMessage(roomMqttMessage: String?) {

    }

    override fun createBinding(): GameFruitBinding {
        return GameFruitBinding.inflate(inflater)
    }

    /**
     * Index into BETT_VALUE, kept in 0..3 by the decrement and increment clicks, so the current
     * stake is one of 10, 100, 1000 or 10000.
     */
    var betIndex = 0
    /**
     * Sum of every stake added since the last clear; it is reset only by the clear click.
     */
    var totalBet = 0L
    var betAdapter: GameFruitBetAdapter? = null
        private set
    var isPanelShown = false
    /**
     * While true, playSoundEffectsBySelf returns at once, so no pool is built and nothing is
     * loaded.
     */
    private var isSoundMuted = false
    var isAutoPlay = false
    /**
     * Read only by the unmute branch, to restart the luck_fruit loop after unmuting.
     */
    var isShouldPlayEffect = false
    var soundPool: SoundPool? = null
        private set
    /**
     * Id of the stream last started by playLoadedSound, so that the next play, a mute or onDestroy
     * can stop it.
     */
    var streamId = 0
    val BETT_VALUE = arrayOf(10, 100, 1000, 10000)
    val INIT = "getFruitInit"
    val OPEN = "getFruitOpen"
    private var betBeans: MutableList<GameFruitBetBean>? = null
    var isResumed = true
        private set
    private fun setClickListeners() {
        val listener = View.OnClickListener { view ->
            if (view === binding.i) {
                // Muting calls autoPause, which pauses every active stream in the pool; unmuting
                // does not resume them and starts a new luck_fruit load only when
                // isShouldPlayEffect is set.
                isSoundMuted = !isSoundMuted
                binding.i.setImageResource(if (isSoundMuted) R.mipmap.ic_fruit_mic_close else R.mipmap.ic_fruit_mic)
                if (isSoundMuted) {
                    soundPool?.autoPause()
                } else if (isShouldPlayEffect) {
                    playSoundEffectsBySelf(R.raw.luck_fruit)
                }
            } else if (view === binding.b || view === binding.d) {
                isPanelShown = !isPanelShown
                binding.c.visibility = if (isPanelShown) View.VISIBLE else View.GONE
            } else if (view === binding.n) {
                // The stake index moves one step and stops at the ends, so a decrease at index 0
                // or an increase at index 3 leaves both the index and the text unchanged.
                if (betIndex > 0) {
                    betIndex--
                    binding.m.text = FormatUtil.formatThousands(BETT_VALUE[betIndex].toString())

                }
            } else if (view === binding.o) {
                if (betIndex < BETT_VALUE.size - 1) {
                    betIndex++
                    binding.m.text = FormatUtil.formatThousands(BETT_VALUE[betIndex].toString())
                }
            } else if (view === binding.h) {
                // Clearing zeroes every item's userValue and the total together, so the total
                // shown always matches the sum of the items.
                betBeans?.forEach {
                    it.userValue = 0
                }
                betAdapter?.notifyDataSetChanged()
                totalBet = 0
                binding.e.setBetNum("0")
            }
            else if (view === binding.f) {
                // Each item is checked against the 99000 cap on its own, so items below the cap
                // still get the stake and every item over it shows its own toast; with a stake of
                // 1000, an item at 98500 would reach 99500 and is skipped.
                betBeans?.forEachIndexed { index, gameFruitBetBean ->
                    if (gameFruitBetBean.userValue + BETT_VALUE[betIndex] <= 99000){
                        gameFruitBetBean.userValue += BETT_VALUE[betIndex]
                        totalBet += BETT_VALUE[betIndex]
                        gameFruitBetBean.showAnima = true
                    }else {
                        UiUtils.showToast(context.getString(R.string.bet_imax_tip))
                    }
                }
                betAdapter?.notifyDataSetChanged()
                binding.e.setBetNum(totalBet.toString())
            }
        }
        // Entries are nullable, so any of these views that is absent from the layout gets no
        // listener.
        arrayOf<View?>(
            binding.b,
            binding.d,
            binding.n,
            binding.o,
            binding.h,
            binding.i,
            binding.f
        ).forEach { it?.setOnClickListener(listener) }
    }

    private fun initBetViews() {
        binding.e.setPrizeBackgroundResource(R.drawable.bg_fruit_view_select)
        betAdapter = GameFruitBetAdapter()
        // Horizontal scrolling is turned off so the eight items stay fixed in one row.
        val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.j.layoutManager = layoutManager
        // The spacing decoration is added only once, so running this setup again on the same list
        // does not stack the spacing.
        if (binding.j.itemDecorationCount == 0) {
            val decoration = ItemDecoration(context, 0, 2f, 2f)
            binding.j.addItemDecoration(decoration)
        }
        binding.j.adapter = betAdapter
        // Eight items with ids 0 to 7; the adapter shows them in this order, and pos in the click
        // callback indexes this list.
        betBeans = mutableListOf<GameFruitBetBean>().apply {
            add(GameFruitBetBean(0, R.mipmap.ic_fruit_bar,100))
            add(GameFruitBetBean(1, R.mipmap.ic_fruit_seven,40))
            add(GameFruitBetBean(2, R.mipmap.ic_fruit_king,30))
            add(GameFruitBetBean(3, R.mipmap.ic_fruit_watermelon,20))
            add(GameFruitBetBean(4, R.mipmap.ic_fruit_ring,20))
            add(GameFruitBetBean(5, R.mipmap.ic_fruit_lemon,15))
            add(GameFruitBetBean(6, R.mipmap.ic_fruit_eggplant,10))
            add(GameFruitBetBean(7, R.mipmap.ic_fruit_cherry,5))
        }
        betAdapter?.listener = (object : GameFruitBetAdapter.FruitBetClickListener{
            override fun onBetItemClick(item: GameFruitBetBean, pos: Int) {

                // A single-item bet uses the same 99000 cap as the bet-all click; for example,
                // 98990 plus a stake of 10 gives exactly 99000 and is still accepted.
                if (item.userValue + BETT_VALUE[betIndex] <= 99000){
                    item.userValue += BETT_VALUE[betIndex]
                    item.showAnima = true
                    totalBet += BETT_VALUE[betIndex]
                    binding.e.setBetNum(totalBet.toString())
                    // Only the clicked row is redrawn, while the clear and bet-all clicks redraw
                    // the whole list.
                    betAdapter?.notifyItemChanged(pos)
                }else {
                    UiUtils.showToast(context.getString(R.string.bet_imax_tip))
                }

            }
        })
        betAdapter?.setNewData(betBeans)

        setClickListeners()

        val typeface =
            Typeface.createFromAsset(CommonAppContext.instance.assets, "DigifaceWide.ttf")
        binding.m.typeface = typeface
    }


    private fun initSoundPool() {
        // Below Lollipop the deprecated constructor is used; both branches allow up to 100 streams
        // on the music stream type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = SoundPool(100, AudioManager.STREAM_MUSIC, 0)
        } else {
            val builder: SoundPool.Builder = SoundPool.Builder()
            builder.setMaxStreams(100)
            val attrBuilder = AudioAttributes.Builder()
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
            builder.setAudioAttributes(attrBuilder.build())
            soundPool = builder.build()
        }
    }

    /**
     * A new sample is loaded on every call and played only after loading completes. The completion
     * listener is replaced each time, so a sample that is still loading is handled by the newest
     * listener.
     */
    fun playSoundEffectsBySelf(res: Int, volume: Float = 1.0F) {
        if (isSoundMuted) {
            return
        }
        if (soundPool == null) {
            initSoundPool()
        }

        // The old stream is stopped at once, before the new sample finishes loading, so two
        // looping effects do not overlap.
        soundPool?.stop(streamId)
        val integer = soundPool?.load(context, res, 1)
        soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
            playLoadedSound(integer, volume, soundPool, sampleId, status)
        }
    }

    private fun playLoadedSound(
        integer: Int?,
        volume: Float,
        soundPool: SoundPool,
        sampleId: Int,
        status: Int
    ) {
        // a status of 0 means the sample loaded successfully
        if (status != 0) return
        // The id returned by load is only checked for null here; play uses the sampleId passed to
        // the callback.
        integer?.let {
            // `volume` scales the left and right volume from a base of 0.5, and the playback rate
            // stays at 1.0. A loop value of -1 repeats until the stream
            // is stopped, so the previous loop stops before the loaded sample plays.
            soundPool.stop(streamId)
            streamId = soundPool.play(sampleId, 0.5f * volume, 0.5f * volume, 1, -1, 1.0f)
        }
    }

    override fun onDestroy() {
        // Stopping before release and then setting the field to null makes the next
        // playSoundEffectsBySelf call build a new pool.
        soundPool?.stop(streamId)
        soundPool?.release()
        soundPool = null
        MyMqttClient.getInstance().setOnSubscribeListener(null)
        MyMqttClient.getInstance().setOnPublishListener(null)
        EventBus.getDefault().unregister(this)
        ActivityCallbackManager.getInstance().unregister(this)

        // Cancels any pending HTTP request tagged "getSilverCoin".
        HttpClient.getInstance().cancel("getSilverCoin")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses binding.e along with this view and clears isResumed until onResume sets it again.
        binding.e.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun release() {
        super.release()
        // Ensures the sound pool and the listener cleanup run whenever the view is released.
        onDestroy()
    }



    override fun initView() {
        initBetViews()
        // Registration happens after the views are built, so refreshBalance never runs before
        // binding.e exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so binding.e can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalance(refreshBalanceRubyToGame: RefreshBalanceRubyToGame) {
        balance = refreshBalanceRubyToGame.balance.toLong()
        binding.e.setCoinNum(refreshBalanceRubyToGame.balance.toString())

    }
}
