/*
 * Shows a lucky-gift jackpot as a bottom sheet. It displays a seven-digit pool balance, the user's
 * own nine-digit score, current and previous top-ten rankings, a four-character countdown, and a
 * rules URL in a WebView. onActivityCreated binds the views, starts the list request, builds the
 * digit adapters from the balance stored in CommonAppConfig, registers for EventBus events and
 * configures the WebView. The list response drives the countdown, the user row, both rankings and
 * the rules page, while jackpot events repaint changed balance digits and write the new balance
 * back to CommonAppConfig. onDestroy undoes the registration, cancels both requests and the timer,
 * and destroys the WebView.
 */
package com.jalnorex.live.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.robinhood.ticker.TickerView
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.event.LuckyJackpotEvent
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.JsonLogger
import com.jalnorex.common.utils.TimeUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.adapter.LiveGiftLuckDetialsTop3LastAdapter
import com.jalnorex.live.adapter.LiveGiftLuckDetialsTop3NowAdapter
import com.jalnorex.live.adapter.LiveGiftLuckDetialsTop7Adapter
import com.jalnorex.live.adapter.LiveGiftLuckNumberAdapter
import com.jalnorex.live.bean.LuckGiftListBean
import com.jalnorex.live.views.ScrollWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LuckGiftJackpotDialogFragment : AbsDialogFragment(), View.OnClickListener {
    /**
     * Holds the seven balance digits, most significant first; its highlight start is derived from
     * how many leading positions are zero padding.
     */
    private var luckyNumberAdapter: LiveGiftLuckNumberAdapter? = null
    private var rvLuckyNumber: RecyclerView? = null
    private var rvLuckGiftMax: RecyclerView? = null
    private var rvTopNow1: RecyclerView? = null
    private var rvTopNow2: RecyclerView? = null
    private var rvTopNow3: RecyclerView? = null
    private var rvTopLast1: RecyclerView? = null
    private var rvTopLast2: RecyclerView? = null
    private var rvTopLast3: RecyclerView? = null
    private var ivBack: ImageView? = null
    private var ivGet: ImageView? = null
    /**
     * The four tickers each receive one character of the formatted countdown, left to right.
     */
    private var ticker01: TickerView? = null
    private var ticker02: TickerView? = null
    private var ticker03: TickerView? = null
    private var ticker04: TickerView? = null
    /**
     * At most one countdown runs at a time, because startCountdown cancels any earlier timer
     * before creating a new one.
     */
    private var timer: CountDownTimer? = null
    private var ivHead: FrameAvatar? = null
    private var tvName: TextView? = null
    private var webView: ScrollWebView? = null

    override fun isCancelableDialog(): Boolean = true
    override fun getThemeResId(): Int = R.style.dialog2
    override fun getLayoutResId(): Int = R.layout.lucky_gift_luck_gift_jackpot_dialog

    /**
     * Builds a full-width, 500dp-tall window anchored to the bottom with a slide-up animation; the
     * edited attributes only take effect once they are passed back through setAttributes.
     */
    override fun configureWindow(window: Window?) {
        val params = window?.attributes
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = DensityUtils.dpToPx(500)
        params?.gravity = Gravity.BOTTOM
        window?.setAttributes(params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 绑定控件
        rvLuckyNumber = findViewById(R.id.rv_lucky_number) as RecyclerView?
        rvLuckGiftMax = findViewById(R.id.rv_luck_gift_max) as RecyclerView?

        rvTopNow1 = findViewById(R.id.rv_top_now_1) as RecyclerView?
        rvTopNow2 = findViewById(R.id.rv_top_now_2) as RecyclerView?
        rvTopNow3 = findViewById(R.id.rv_top_now_3) as RecyclerView?

        rvTopLast1 = findViewById(R.id.rv_top_last_1) as RecyclerView?
        rvTopLast2 = findViewById(R.id.rv_top_last_2) as RecyclerView?
        rvTopLast3 = findViewById(R.id.rv_top_last_3) as RecyclerView?

        ticker01 = findViewById(R.id.ticker_01) as TickerView?
        ticker02 = findViewById(R.id.ticker_02) as TickerView?
        ticker03 = findViewById(R.id.ticker_03) as TickerView?
        ticker04 = findViewById(R.id.ticker_04) as TickerView?

        ivHead = findViewById(R.id.iv_head) as FrameAvatar?
        tvName = findViewById(R.id.tv_name) as TextView?

        ivBack = findViewById(R.id.iv_back) as ImageView?
        ivGet = findViewById(R.id.iv_get) as ImageView?

        webView = findViewById(R.id.web_view) as ScrollWebView?

        ivBack?.setOnClickListener(this)
        ivGet?.setOnClickListener(this)

        // The first access to typeface loads the font asset, and the lazy delegate then reuses it
        // for all four tickers.
        ticker01?.setTypeface(typeface)
        ticker02?.setTypeface(typeface)
        ticker03?.setTypeface(typeface)
        ticker04?.setTypeface(typeface)

        // loadLuckyList only starts the request; its callback later writes into maxNumberAdapter
        // with null-checked calls, so the user's score appears only if setupNumberAdapters has
        // already created that adapter by then.
        loadLuckyList()

        setupNumberAdapters()

        // Registration comes after setupNumberAdapters, so a jackpot event that arrives finds
        // luckyNumberAdapter ready; onDestroy removes the registration.
        EventBus.getDefault().register(this)

        setupWebView()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> dismiss()
            R.id.iv_get -> requestLuckyReward()
        }
    }

    /**
     * Cancels the two requests by tag so their callbacks do not touch destroyed views. It also
     * cancels the timer so neither onTick nor onFinish's dismiss runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        CommonHttpUtil.cancel("GetLuckyList")
        CommonHttpUtil.cancel("GetLuckyReward")

        webView?.apply {
            stopLoading()
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }

        timer?.cancel()
        timer = null
    }

    /**
     * Delivered on the main thread; every event repaints the balance digits, and only eventType 1
     * also reloads the rankings, countdown, user row and rules page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJackpotEvent(jackpotEvent: LuckyJackpotEvent) {
        updateJackpotNumbers(jackpotEvent.previousValue, jackpotEvent.currentValue)
        if (jackpotEvent.eventType == 1) {
            loadLuckyList()
        }
    }

    /**
     * Only a code of 0 with a non-null first info string is parsed. A JSONException is logged and
     * leaves the screen unchanged, while other exceptions are not caught here.
     */
    private fun loadLuckyList() {
        CommonHttpUtil.getLuckyList(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0) {
                    if (info.isNotEmpty() && info[0] != null) {
                        try {
                            val luckGiftListBean: LuckGiftListBean =
                                JSON.parseObject(info[0], LuckGiftListBean::class.java)

                            // last_time is taken as seconds, because startCountdown multiplies it
                            // by 1000.
                            startCountdown(luckGiftListBean.last_time.toLong())

                            bindUserSelf(luckGiftListBean.user_self)

                            showNowTopLists(luckGiftListBean.list)

                            showLastTopLists(luckGiftListBean.list_2)

                            webView?.loadUrl(luckGiftListBean.rules)
                        } catch (e: JSONException) {
                            JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据转换失败:${e.message}")
                        }
                    }
                }
            }
        })
    }

    /**
     * Splits up to ten previous-round entries into ranks 1–3 (three columns), 4–7 (four columns)
     * and 8–10 (three columns). Adapters are created once and reused, but layout managers are
     * replaced on every call.
     */
    private fun showLastTopLists(list: List<LuckGiftListBean.ListBean>) {
        if (lastTop3Adapter == null) {
            lastTop3Adapter = LiveGiftLuckDetialsTop3LastAdapter(null)
        }
        rvTopLast1?.layoutManager = GridLayoutManager(mContext, 3)
        rvTopLast1?.adapter = lastTop3Adapter

        if (lastTop7Adapter1 == null) {
            lastTop7Adapter1 = LiveGiftLuckDetialsTop7Adapter(null, false)
        }
        if (lastTop7Adapter2 == null) {
            lastTop7Adapter2 = LiveGiftLuckDetialsTop7Adapter(null, false)
        }

        rvTopLast2?.layoutManager = GridLayoutManager(mContext, 4)
        rvTopLast2?.adapter = lastTop7Adapter1

        rvTopLast3?.layoutManager = GridLayoutManager(mContext, 3)
        rvTopLast3?.adapter = lastTop7Adapter2

        // 使用可变列表初始化，大小为 10
        val allList = mutableListOf<LuckGiftListBean.ListBean?>(null, null, null, null, null, null, null, null, null, null)

        // 根据索引替换对应位置的数据
        list.forEachIndexed { index, item ->
            allList[index] = item
        }

        lastTop3Adapter?.setNewData(allList.subList(0, 3))
        lastTop7Adapter1?.setNewData(allList.subList(3, 7))
        lastTop7Adapter2?.setNewData(allList.subList(7, allList.size))
    }

    private var lastTop3Adapter: LiveGiftLuckDetialsTop3LastAdapter? = null

    private var lastTop7Adapter1: LiveGiftLuckDetialsTop7Adapter? = null
    private var lastTop7Adapter2: LiveGiftLuckDetialsTop7Adapter? = null

    private var nowTop3Adapter: LiveGiftLuckDetialsTop3NowAdapter? = null

    private var nowTop7Adapter1: LiveGiftLuckDetialsTop7Adapter? = null
    private var nowTop7Adapter2: LiveGiftLuckDetialsTop7Adapter? = null

    /**
     * Seeds the balance row from the stored luckGiftBalance, and creates the score row's adapter
     * without data, which bindUserSelf fills later.
     */
    private fun setupNumberAdapters() {
        if (luckyNumberAdapter == null) luckyNumberAdapter = LiveGiftLuckNumberAdapter(null)

        rvLuckyNumber?.apply {
            layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = luckyNumberAdapter
        }

        val luckGiftBalance = CommonAppConfig.getInstance().luckGiftBalance
        // The highlight starts after the zero padding. A balance of 4521 has four digits, so the
        // highlight starts at 3. A balance of 0 gives 7, one past the last index.
        luckyNumberAdapter?.setHighlightStart(
            if (luckGiftBalance == 0L) 7 else 7 - luckGiftBalance.toString().length
        )

        val longValue = luckGiftBalance
        // Only the lowest seven digits are kept. A balance of 4521 gives [0,0,0,4,5,2,1], and
        // 12345678 gives [2,3,4,5,6,7,8] with a highlight start of −1.
        val longArray = arrayOf(
            longValue / 1000000 % 10,
            longValue / 100000 % 10,
            longValue / 10000 % 10,
            longValue / 1000 % 10,
            longValue / 100 % 10,
            longValue / 10 % 10,
            longValue % 10
        )
        luckyNumberAdapter?.setNewData(longArray.toList())

        if (maxNumberAdapter == null) maxNumberAdapter = LiveGiftLuckNumberAdapter(null, true)

        rvLuckGiftMax?.apply {
            layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = maxNumberAdapter
        }
    }

    private var maxNumberAdapter: LiveGiftLuckNumberAdapter? = null

    /**
     * Mirrors showLastTopLists for the current round, using the Top3Now adapter and Top7 adapters
     * built with their default second argument; it has the same ten-entry padding and limit.
     */
    private fun showNowTopLists(list: List<LuckGiftListBean.ListBean>) {

        if (nowTop3Adapter == null) {
            nowTop3Adapter = LiveGiftLuckDetialsTop3NowAdapter(null)
        }
        rvTopNow1?.layoutManager = GridLayoutManager(mContext, 3)
        rvTopNow1?.adapter = nowTop3Adapter

        if (nowTop7Adapter1 == null) {
            nowTop7Adapter1 = LiveGiftLuckDetialsTop7Adapter(null)
        }
        if (nowTop7Adapter2 == null) {
            nowTop7Adapter2 = LiveGiftLuckDetialsTop7Adapter(null)
        }

        rvTopNow2?.layoutManager = GridLayoutManager(mContext, 4)
        rvTopNow2?.adapter = nowTop7Adapter1

        rvTopNow3?.layoutManager = GridLayoutManager(mContext, 3)
        rvTopNow3?.adapter = nowTop7Adapter2

        // 使用可变列表初始化，大小为 10
        val allList = mutableListOf<LuckGiftListBean.ListBean?>(null, null, null, null, null, null, null, null, null, null)

        // 根据索引替换对应位置的数据
        list.forEachIndexed { index, item ->
            allList[index] = item
        }

        nowTop3Adapter?.setNewData(allList.subList(0, 3))
        nowTop7Adapter1?.setNewData(allList.subList(3, 7))
        nowTop7Adapter2?.setNewData(allList.subList(7, allList.size))
    }


    /**
     * Uses settings!!, which throws if the layout has no web_view. JavaScript, DOM storage and
     * multiple windows are enabled, file access is disabled and nothing is cached. Mixed content
     * uses compatibility mode on Lollipop and later.
     */
    private fun setupWebView() {
        webView?.settings!!.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportMultipleWindows(true)
            setAppCacheEnabled(true)
            domStorageEnabled = true
            setGeolocationEnabled(true)
            setSupportZoom(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // Clears both the background colour and the background drawable's alpha, so no WebView
        // fill is drawn.
        webView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0
        }
    }

    /**
     * A null userSelf leaves the avatar, name and score row untouched.
     */
    private fun bindUserSelf(userSelf: LuckGiftListBean.UserSelfBean?) {
        if (userSelf == null) return
        ivHead?.setAvatar(userSelf.avatar)
        tvName?.text = userSelf.name

        // A score of 305 has three digits, so the highlight starts at 6. A score of 0 gives 9,
        // past the last of the nine positions.
        maxNumberAdapter?.setHighlightStart(
            if (userSelf.total_score == 0L) 9 else 9 - userSelf.total_score.toString().length
        )

        val longValue = userSelf.total_score
        // A score of 305 becomes [0,0,0,0,0,0,3,0,5]; digits above the ninth are dropped.
        val longArray = arrayOf(
            longValue / 100000000 % 10,
            longValue / 10000000 % 10,
            longValue / 1000000 % 10,
            longValue / 100000 % 10,
            longValue / 10000 % 10,
            longValue / 1000 % 10,
            longValue / 100 % 10,
            longValue / 10 % 10,
            longValue % 10
        )
        maxNumberAdapter?.setNewData(longArray.toList())
    }

    /**
     * A code of 0 resets the score row to nine zeros with no highlight and shows result dialog 1;
     * any other code shows result dialog 0. Both paths cast mContext to LiveActivity, so the host
     * must be that activity.
     */
    private fun requestLuckyReward() {
        CommonHttpUtil.getLuckyReward(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0) {
                    try {
                        maxNumberAdapter?.setHighlightStart(9)
                        maxNumberAdapter?.setNewData(
                            mutableListOf<Long>(0, 0, 0, 0, 0, 0, 0, 0, 0)
                        )
                        (mContext as LiveActivity).showLuckResultDialog(1)
                    } catch (e: JSONException) {
                        JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据转换失败:${e.message}")
                    }
                } else {
                    (mContext as LiveActivity).showLuckResultDialog(0)
                }
            }

        })
    }

    private fun startCountdown(totalTime: Long) {
        timer?.cancel() // 防止重复创建
        // The timer ticks once a minute, and CountDownTimer also calls onTick right after start,
        // so the tickers fill immediately. A totalTime of 0 leads straight to onFinish.
        timer = object : CountDownTimer(totalTime * 1000, 60000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    val totalSeconds = millisUntilFinished / 1000

                    // Each ticker takes one of the first four characters of the formatted string.
                    // If the string is shorter, substring throws, the catch swallows the
                    // exception, and tickers after the failing one keep their old text.
                    val time = TimeUtils.formatHourMinutes(totalSeconds)
                    ticker01?.text = time?.substring(0, 1)
                    ticker02?.text = time?.substring(1, 2)
                    ticker03?.text = time?.substring(2, 3)
                    ticker04?.text = time?.substring(3, 4)
                } catch (e: Exception) {

                }
            }

            // When the countdown ends, the dialog closes itself.
            override fun onFinish() {
                dismiss()
            }
        }
        timer?.start()
    }

    private val typeface: Typeface by lazy {
        Typeface.createFromAsset(CommonAppContext.sInstance.assets, "luck_number.ttf")
    }


    /**
     * Repaints only the balance digits from the first one that differs through the end. Previous
     * 1250 and new 1300 give digits [0,0,0,1,2,5,0] and [0,0,0,1,3,0,0], so the first difference
     * is at index 4 and indices 4, 5 and 6 are refreshed.
     */
    private fun updateJackpotNumbers(previousValue: Long, newValue: Long) {
        val longArray = arrayOf(
            newValue / 1000000 % 10,
            newValue / 100000 % 10,
            newValue / 10000 % 10,
            newValue / 1000 % 10,
            newValue / 100 % 10,
            newValue / 10 % 10,
            newValue % 10
        )

        val previousArray = arrayOf(
            previousValue / 1000000 % 10,
            previousValue / 100000 % 10,
            previousValue / 10000 % 10,
            previousValue / 1000 % 10,
            previousValue / 100 % 10,
            previousValue / 10 % 10,
            previousValue % 10
        )

        // The highlight start is based on the previous value's length: 1250 gives 7 − 4 = 3. A
        // previous value of 0 is handled separately below, because it would give 6.
        val startUnmatchedIndex = 7 - previousValue.toString().length

        // Once one digit differs, every later index is added as well, so trailing digits that
        // happen to match are still refreshed.
        var isDifferenceFound = false
        val differingRanges = ArrayList<Int>()
        for (i in longArray.indices) {
            if (!isDifferenceFound) {
                if (longArray[i] != previousArray[i]) {
                    isDifferenceFound = true
                    differingRanges.add(i)
                }
            } else {
                differingRanges.add(i)
            }
        }

        // New data is set before the notifications, so each notified position binds from the
        // updated list. Equal values produce no notifications.
        luckyNumberAdapter?.setNewData(longArray.toList())
        for (i in differingRanges.indices) {
            luckyNumberAdapter?.apply {
                // The same highlight start is set again on each pass of the loop; it does not
                // depend on the position.
                setHighlightStart(if (previousValue == 0L) 7 else startUnmatchedIndex)
                // The payload is the new value's digit at that index. The adapter's data list is
                // replaced above.
                notifyItemChanged(differingRanges[i], longArray[differingRanges[i]].toString())
            }
        }

        // Storing the new value lets setupNumberAdapters start from the latest balance the next
        // time the dialog opens.
        CommonAppConfig.getInstance().luckGiftBalance = newValue
    }
}
