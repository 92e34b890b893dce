/*
 * Shows a non-cancelable flash-sale dialog with three gift-bag tabs, a countdown readout and a buy
 * button, and runs the in-app purchase for the selected bag. The caller passes the sale data with
 * setFlashSaleBean and the remaining time with startCountdown. onActivityCreated then binds the
 * views, asks the billing helper for store prices of every product id, builds the tab strip with
 * one empty page per title, and selects the first unbought bag. Store prices, order results and
 * countdown updates reach the UI as messages to a main-looper Handler, which redraws the timer or
 * re-runs selectPage. A buy click creates a server order, marks the bag bought and hands the order
 * id to GooglePayHelper, whose callbacks report back to the server and to analytics.
 */
package com.jalnorex.live.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.adapter.ViewPagerAdapter
import com.jalnorex.common.billing.GooglePayHelper
import com.jalnorex.common.custom.MyViewPager
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.utils.BuriedPointUtils
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.DeviceIdUtils
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.PreferenceUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.common.views.BaseView
import com.jalnorex.live.R
import com.jalnorex.live.api.LiveHttpApi
import com.jalnorex.live.bean.FlashSaleBean
import com.jalnorex.live.views.FlashSaleGiftBagView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.MessageFormat
import java.util.Currency
import java.util.Locale
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Implements OnPageChangeListener itself, so tab switches arrive in onPageSelected and from there
 * in selectPage.
 */
class FlashSaleDialogFragment : AbsDialogFragment(), ViewPager.OnPageChangeListener {
    private var closeView: ImageView? = null
    private var buyButton: TextView? = null
    private var timeView: TextView? = null
    private var hourView: TextView? = null
    private var hourTitleView: TextView? = null
    private var minuteView: TextView? = null
    private var minuteTitleView: TextView? = null
    private var secondView: TextView? = null
    private var secondTitleView: TextView? = null
    private var indicator: MagicIndicator? = null
    private var viewPager: MyViewPager? = null
    private var pagerAdapter: ViewPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    /**
     * Sale data from setFlashSaleBean. Its list items are changed in place (hasBy, googlePrice,
     * priceAmountMicros) and read back by selectPage, isAllPurchased and onBuyClick.
     */
    private var flashSaleBean: FlashSaleBean? = null

    private val logTag = LiveBuyCoinDialog::class.java.simpleName
    /**
     * Remaining seconds, set by startCountdown. Zero or below blocks buying in onBuyClick, and
     * exactly zero switches selectPage to the ended or purchased button text.
     */
    private var countdownSeconds = 0
    /**
     * Index of the tab last rendered by selectPage. msgRefresh re-renders this tab and onBuyClick
     * buys this item.
     */
    private var selectPosition = 0
    private var loadingDialog: Dialog? = null
    /**
     * One FrameLayout per title, added in onActivityCreated after the adapter is created. Each one
     * is the container a FlashSaleGiftBagView draws into.
     */
    private val pageViews: MutableList<FrameLayout> = ArrayList()
    /**
     * Three tab titles. Their count sets the navigator size, the number of pages and the length of
     * pageControllers.
     */
    private val titles = listOf(
            StringResources.getString(R.string.experience_gift_bag),
            StringResources.getString(R.string.preferred_gift_bag),
            StringResources.getString(R.string.value_gift_bag)
    )
    /**
     * Gift-bag view per page. selectPage creates it on the first selection and keeps it, so each
     * tab is built and loaded only once.
     */
    private val pageControllers = arrayOfNulls<BaseView>(titles.size)

    /**
     * Distinct what-codes for the handler. They redraw the countdown, re-render the current tab,
     * or notify the adapter and navigator of new data before re-rendering.
     */
    private val msgCountdown = 17
    private val msgRefresh = 18
    private val msgRefreshAll = 19

    /**
     * Created on first access in onActivityCreated, where it only queries SKU details to show
     * store prices. Paying uses a separate GooglePayHelper built for each order.
     */
    private val billingHelper by lazy {
        GooglePayHelper(mContext, BillingClient.SkuType.INAPP)
    }

    /**
     * UI updates triggered from billing and network callbacks are posted here, so they run on the
     * main looper.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == msgCountdown) {
                // When every bag is bought, the label reads all_buy and the six time views go
                // through setViewsGone(true). Otherwise they go through setViewsGone(false) and
                // the timer is drawn.
                if (allPurchased) {
                    timeView?.text = StringResources.getString(R.string.all_buy)
                    setViewsGone(true, hourView, hourTitleView, minuteView, minuteTitleView, secondView, secondTitleView)
                }else {
                    timeView?.text = StringResources.getString(R.string.countdown)
                    setViewsGone(false, hourView, hourTitleView, minuteView, minuteTitleView, secondView, secondTitleView)
                    // A positive count gets the running-timer background. Zero or a negative count
                    // is clamped to 0, the buy button takes the time_end state and the digits get
                    // the ended background.
                    if (countdownSeconds > 0) {
                        hourView?.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_time_countdown)
                        minuteView?.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_time_countdown)
                        secondView?.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_time_countdown)
                    } else {
                        countdownSeconds = 0
                        buyButton?.let {
                            it.text = StringResources.getString(R.string.time_end)
                            it.setTextColor(Color.WHITE)
                            it.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_buy_nomarl)
                        }
                        hourView?.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_time_end)
                        minuteView?.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_time_end)
                        secondView?.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_time_end)
                    }
                    // Splits the count into fields. For example, 3725 gives hours 1, minutes 2 and
                    // seconds 5, shown as 01, 02 and 05. Hours are not capped, so 100 hours or
                    // more shows three digits.
                    val hours = countdownSeconds / 3600
                    val minutes = countdownSeconds % 3600 / 60
                    val seconds = countdownSeconds % 3600 % 60
                    // MessageFormat receives the numbers as strings, so no locale digit grouping
                    // is applied. A single digit gets a leading 0.
                    hourView?.text = if (hours < 10) MessageFormat.format("0{0}", hours.toString()) else hours.toString()
                    minuteView?.text = if (minutes < 10) MessageFormat.format("0{0}", minutes.toString()) else minutes.toString()
                    secondView?.text = if (seconds < 10) MessageFormat.format("0{0}", seconds.toString()) else seconds.toString()
                }
            }else if (msg.what == msgRefresh) {
                selectPage(selectPosition)
            }else if (msg.what == msgRefreshAll) {
                // Used after store prices arrive. The adapter and navigator are refreshed before
                // the current tab is re-rendered with the new prices.
                pagerAdapter?.notifyDataSetChanged()
                navigator?.notifyDataSetChanged()
                selectPage(selectPosition)
            }
        }
    }


    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_flash_sale
    }

    override fun isCancelableDialog(): Boolean {
        return false
    }

    /**
     * Full-width window, 388dp tall and centred, with the dialogCenterAnim window animation.
     */
    override fun configureWindow(window: Window?) {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = DensityUtils.dp(388)
        params?.gravity = Gravity.CENTER
        params?.windowAnimations = R.style.dialogCenterAnim
        window?.attributes = params
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        closeView = findView(R.id.dialog_flash_sale_close)
        buyButton = findView(R.id.dialog_flash_sale_buy_tv)
        timeView = findView(R.id.dialog_flash_sale_time_tv)
        indicator = findView(R.id.dialog_flash_sale_indicator)
        viewPager = findView(R.id.dialog_flash_sale_pager)
        hourView = findView(R.id.dialog_flash_sale_time_hour_tv)
        hourTitleView = findView(R.id.dialog_flash_sale_time_hour_title_tv)
        minuteView = findView(R.id.dialog_flash_sale_time_minute_tv)
        minuteTitleView = findView(R.id.dialog_flash_sale_time_minute_title_tv)
        secondView = findView(R.id.dialog_flash_sale_time_second_tv)
        secondTitleView = findView(R.id.dialog_flash_sale_time_second_title_tv)
        // Collects the store product id of every sale item. The query result arrives in
        // onSkuDetailsLoaded, which fills in the store prices. flashSaleBean must be set before
        // this point, or no ids are collected.
        val skuIDList: MutableList<String> = ArrayList()
        flashSaleBean?.list?.forEach {
            skuIDList.add(it.androidProductId)
        }
        billingHelper.setSkuDetailsListener { skuDetailsList ->
            onSkuDetailsLoaded(skuDetailsList)
        }
        billingHelper.querySkuDetails(skuIDList)
        closeView?.setOnClickListener { onCloseClick(it) }
        buyButton?.setOnClickListener { onBuyClick(it) }
        // The adapter is built over pageViews while the list is still empty. The pages are added
        // further down, and then the adapter is notified.
        pagerAdapter = ViewPagerAdapter(pageViews)
        viewPager?.let {
            it.adapter = pagerAdapter
            it.addOnPageChangeListener(this)
            // Swiping is turned off through setCanScroll(false). Pages change through tab clicks
            // and setCurrentItem calls.
            it.setCanScroll(false)
        }
        navigator = CommonNavigator(mContext)
        // isAdjustMode spreads the three tabs across the full strip width.
        navigator?.also { nav ->
            nav.isAdjustMode = true
            nav.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each tab is a CommonPagerTitleView wrapping a 10sp centred label. Selection
                    // swaps the label background between the selected and normal images, and a
                    // click moves the pager to that tab.
                    val indicatorTitleView = CommonPagerTitleView(mContext)
                    val textView = AppCompatTextView(mContext)
                    textView.textSize = 10f
                    textView.includeFontPadding = false
                    textView.gravity = Gravity.CENTER
                    textView.text = titles[index]
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    indicatorTitleView.setContentView(textView)
                    // The cast relies on setContentView having attached the label with FrameLayout
                    // layout params, so the gravity and 11dp margins apply to the label inside the
                    // tab.
                    val params = textView.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER
                    params.leftMargin = DensityUtils.dp(11)
                    params.rightMargin = DensityUtils.dp(11)
                    indicatorTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_nomarl)
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_selected)
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    })
                    indicatorTitleView.setOnClickListener {
                        viewPager?.setCurrentItem(index)
                    }
                    return indicatorTitleView
                }

                // Returning null draws no indicator line under the tabs. Only the label
                // backgrounds mark the selection.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            indicator?.navigator = nav
        }
        // Keeps the tab strip's selected state in step with the pager's scrolling and page
        // changes.
        ViewPagerHelper.bind(indicator, viewPager)

        // One full-size empty container per title. Content appears only when selectPage first
        // builds that page's gift-bag view.
        for (i in titles.indices) {
            val layout = FrameLayout(mContext)
            layout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            pageViews.add(layout)
        }
        pagerAdapter?.notifyDataSetChanged()
        navigator?.notifyDataSetChanged()
        // Renders tab 0 first. isAllPurchased(true) then moves the pager to the first unbought
        // bag, and that selection reaches selectPage through onPageSelected.
        selectPage(0)
        // Also stores whether every bag is already bought, which the countdown redraw reads.
        allPurchased = isAllPurchased(true)
        // startCountdown may run before the views exist. Sending the countdown message again here
        // draws the timer once the views are bound.
        if (countdownSeconds > 0) {
            handler.sendEmptyMessage(msgCountdown)
        }
    }

    /**
     * Every page change, including the programmatic one from isAllPurchased, re-renders the buy
     * button and builds the page if needed.
     */
    override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }


    /**
     * Must be called before the dialog's onActivityCreated, which reads the list for the SKU
     * query, the pages and the initial selection.
     */
    fun setFlashSaleBean(flashSaleBean: FlashSaleBean?) {
        this.flashSaleBean = flashSaleBean
    }

    private var allPurchased = false

    /**
     * Stores the remaining seconds and redraws the timer once through the handler.
     */
    fun startCountdown(seconds: Int) {
        countdownSeconds = seconds
        handler.sendEmptyMessage(msgCountdown)
    }

    // Reports a payment stage for the order to Firebase and the app's own tracking
    private fun logOrderEvent(orderId: String, event: String) {
        // The Firebase event is named by event and carries orderid, the device id under fid and
        // the user id under uid. The same order id and stage also go to BuriedPointUtils.
        val uid = CommonAppConfig.getInstance().getUserId()
        val deviceID = DeviceIdUtils.getDeviceId(mContext)
        val bundle = Bundle()
        bundle.putString("orderid", orderId)
        bundle.putString("fid", deviceID)
        bundle.putString("uid", uid)
        FirebaseAnalytics.getInstance(mContext).logEvent(event, bundle)
        BuriedPointUtils.getLazyInstance().trackPayment(orderId, event, mContext)
    }

    /**
     * Shows a loading dialog and asks the server for an order using the bag's price and type. It
     * then starts the store purchase for the returned order id.
     */
    private fun placeOrder(bean: FlashSaleBean.ListBean, index: Int) {
        loadingDialog = DialogUtils.showLoadingDialog(mContext)
        loadingDialog?.show()
        val isSuccessPlaceOrder = "4" == "4"
        LiveHttpApi.createFlashSaleOrder(bean.price, "4", bean.type, object : JavaHttpCallback() {
            override fun onError() {
                super.onError()
                loadingDialog?.dismiss()
                ToastUtils.showToastFromRes(R.string.get_order_err)
            }

            override fun onSuccess(code: String?,result: String?) {
                // An empty body counts as no order. Only the loading dialog is dismissed, and only
                // while the dialog is still showing.
                if (result.isNullOrEmpty()){
                    if (!isShowingDialog())return
                    loadingDialog?.dismiss()
                    return
                }
                try {
                    // The item is marked hasBy = 1 as soon as the server returns an order, before
                    // the payment runs. allPurchased is recomputed with isSelect false, so the
                    // pager stays where it is, and msgRefresh then redraws the current tab as
                    // purchased.
                    flashSaleBean?.list?.also {
                        if (it.size > index) {
                            val flashSaleBean = it[index]
                            flashSaleBean.hasBy = 1
                        }
                    }
                    allPurchased = isAllPurchased(false)
                    handler.sendEmptyMessage(msgRefresh)
                    if (isSuccessPlaceOrder) {
                        // The body is parsed as JSON with an orderId string. A missing orderId or
                        // product id returns here without starting the payment, and a parse
                        // failure lands in the catch below.
                        val jsonObject = JSON.parseObject(result)
                        val orderId = jsonObject.getString("orderId")
                        if (orderId.isNullOrEmpty()) return
                        val purchaseId = bean.androidProductId
                        if (purchaseId.isNullOrEmpty()) return

                        logOrderEvent(orderId, "readyToPay")
                        // The order id is stored under purchaseOrder in preferences. The payNotify
                        // success handler and the onPayFailed report handler remove it together
                        // with purchaseJson.
                        PreferenceUtils.getInstance().putString("purchaseOrder", orderId)

                        // The helper gets the order id both in its constructor and through
                        // setPayOrderNum before pay is called. Its callbacks report the store
                        // result to the server.
                        val googlePayHelper = GooglePayHelper(mContext, object : GooglePayHelper.PayListener {
                            override fun onPaySuccess(json: String, purchaseToken: String) {
                                // Sends the purchase JSON, the token and the order id to the
                                // server. When it replies, and only while the dialog is showing,
                                // the stored keys are cleared and havePay is logged; code 0 counts
                                // as a confirmed purchase.
                                CommonHttpUtil.payNotify(json, purchaseToken, orderId, object : HttpCallback() {
                                    override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                                        if (!isShowingDialog()) return
                                        PreferenceUtils.getInstance().removeKeys("purchaseJson")
                                        PreferenceUtils.getInstance().removeKeys("purchaseOrder")
                                        logOrderEvent(orderId, "havePay")
                                        loadingDialog?.dismiss()
                                        if (code == 0) {
                                            val bundle = Bundle()
                                            bundle.putString("orderid", orderId)
                                            bundle.putString("uid", CommonAppConfig.getInstance().getUserId())
                                            bundle.putString("money", bean.price)
                                            if (!TextUtils.isEmpty(bean.price)) {
                                                // The value logged to the Facebook purchase event is
                                                // the price divided by 30, truncated to two decimals
                                                // and tagged as USD. For example, a price of "150"
                                                // becomes 5.00.
                                                val bigDecimal = BigDecimal(bean.price).divide(BigDecimal(30), 2, RoundingMode.DOWN)
                                                AppEventsLogger.newLogger(mContext).logPurchase(bigDecimal, Currency.getInstance(Locale.US), bundle)
                                            }
                                            ToastUtils.showToastFromRes(R.string.buy_success)
                                        } else {
                                            Log.e("payNotify  :  ", msg)
                                            ToastUtils.showToast(msg)
                                        }
                                    }

                                    override fun onError() {
                                        super.onError()
                                        if (!isShowingDialog()) return
                                        loadingDialog?.dismiss()
                                    }
                                })
                            }

                            // A mismatched purchase sends its JSON to payFailNotify. A code 0
                            // reply still logs havePay and the same purchase value, but the stored
                            // purchaseOrder and purchaseJson keys are left in place.
                            override fun onPayMismatch(json: String, purchaseToken: String) {
                                CommonHttpUtil.payFailNotify(json, object : HttpCallback() {
                                    override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                                        if (!isShowingDialog()) return
                                        loadingDialog?.dismiss()
                                        logOrderEvent(orderId, "havePay")
                                        if (code == 0) {
                                            val bundle = Bundle()
                                            bundle.putString("orderid", orderId)
                                            bundle.putString("uid", CommonAppConfig.getInstance().getUserId())
                                            bundle.putString("money", bean.price)
                                            if (!TextUtils.isEmpty(bean.price)) {
                                                val bigDecimal = BigDecimal(bean.price).divide(BigDecimal(30), 2, RoundingMode.DOWN)
                                                AppEventsLogger.newLogger(mContext).logPurchase(bigDecimal, Currency.getInstance(Locale.US), bundle)
                                            }
                                        }
                                    }

                                    override fun onError() {
                                        super.onError()
                                        if (!isShowingDialog()) return
                                        loadingDialog?.dismiss()
                                    }
                                })
                            }

                            // The loading dialog is dismissed straight away after a failure. When
                            // JSON is present it is reported to payFailNotify, and a success reply
                            // clears the stored keys.
                            override fun onPayFailed(json: String) {
                                if (!TextUtils.isEmpty(json)) {
                                    CommonHttpUtil.payFailNotify(json, object : HttpCallback() {
                                        override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                                            logOrderEvent(json, "havePay")
                                            if (!isShowingDialog()) return
                                            PreferenceUtils.getInstance().removeKeys("purchaseJson")
                                            PreferenceUtils.getInstance().removeKeys("purchaseOrder")
                                            loadingDialog?.dismiss()
                                        }

                                        override fun onError() {
                                            super.onError()
                                            if (!isShowingDialog()) return
                                            loadingDialog?.dismiss()
                                        }
                                    })
                                }
                                loadingDialog?.dismiss()
                            }

                            // Re-renders the current tab, closes the loading dialog and shows the
                            // helper's message if it has one.
                            override fun onError(msg: String) {
                                handler.sendEmptyMessage(msgRefresh)
                                if (!isShowingDialog()) return
                                loadingDialog?.dismiss()
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(msg)
                                }
                                DebugLog.logError(logTag, msg)
                            }

                        }, orderId, bean.androidProductId, BillingClient.SkuType.INAPP)
                        DebugLog.logError(logTag, "支付参数:orderId=${orderId},purchaseId=${bean.androidProductId}")
                        googlePayHelper.setPayOrderNum(orderId)
                        googlePayHelper.pay()
                    } else {
                        loadingDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    loadingDialog?.dismiss()
                    DebugLog.logError("placeOrder", e.toString())
                }
            }
        })
    }

    /**
     * Copies the formatted store price and the micro-unit amount onto every sale item whose
     * product id matches a returned SKU. It then posts msgRefreshAll so the adapter, tabs and
     * button redraw on the main thread. An empty or null result changes nothing, so the buttons
     * keep the server price.
     */
    private fun onSkuDetailsLoaded(skuDetailsList: List<SkuDetails>?) {
        if (!skuDetailsList.isNullOrEmpty()) {
            flashSaleBean?.list?.forEach { flashSaleBean ->
                skuDetailsList.forEach {
                    if (flashSaleBean.androidProductId == it.sku) {
                        flashSaleBean.googlePrice = it.price
                        flashSaleBean.priceAmountMicros = it.priceAmountMicros
                    }
                }
            }
            handler.sendEmptyMessage(msgRefreshAll)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Ignored when the countdown is zero or below, when there is no sale list, when the selected
     * index is outside the list, or when that bag is already bought (hasBy not 0).
     */
    private fun onBuyClick(view: View) {
        if (countdownSeconds <= 0) return
        flashSaleBean?.also {
            it.list?.also { list ->
                if (list.isNullOrEmpty()) return
                if (list.size > selectPosition) {
                    val flashSaleBean = list[selectPosition]
                    if (flashSaleBean.hasBy == 0) {
                        placeOrder(flashSaleBean, selectPosition)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the list is non-empty and every item has a non-zero hasBy. A null or
     * empty list counts as not all bought. With isSelect true it also moves the pager to the first
     * unbought item.
     */
    private fun isAllPurchased(isSelect: Boolean): Boolean {
        flashSaleBean?.list?.also {
            if (it.isEmpty()) return false
            for (i in it.indices) {
                val flashSaleBean = it[i]
                if (flashSaleBean.hasBy == 0) {
                    if (isSelect) {
                        viewPager?.currentItem = i
                    }
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Records the position, redraws the buy button for that item and creates the item's gift-bag
     * view on the first visit. With no bean or list, or a position beyond the list, control falls
     * through to the end and shows the purchased state.
     */
    private fun selectPage(position: Int) {
        selectPosition = position
        flashSaleBean?.also {
            it.list?.also { list ->
                if (list.isNotEmpty() && list.size > position) {
                    buyButton?.also { button ->
                        if (countdownSeconds == 0) {
                            button.text = flashSaleBean?.let { flashSaleBean ->
                                flashSaleBean.list?. let { itList ->
                                    if (itList.isNullOrEmpty()) {
                                        StringResources.getString(R.string.time_end)
                                    }else if (itList[position].hasBy != 0) {
                                        StringResources.getString(R.string.purchased)
                                    }else {
                                        StringResources.getString(R.string.time_end)
                                    }
                                }
                            } ?: StringResources.getString(R.string.time_end)
                            button.setTextColor(Color.WHITE)
                            button.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_buy_nomarl)
                        } else {
                            // An unbought item shows a bold current price, followed in parentheses
                            // by a struck-through higher price: price times ratio, truncated to
                            // whole units.
                            if (list[position].hasBy == 0) {
                                button.setTextColor(Color.parseColor("#4F1088"))
                                val builder = SpannableStringBuilder()
                                val googlePriceSpan: String
                                val priceSpan: String
                                // With a store price, the amount comes from priceAmountMicros, in
                                // millionths of a unit. For example, 4990000 gives 4.99, kept at
                                // two decimals; times ratio 2 gives 9.98, truncated to 9. The
                                // currency prefix is the store string before the index from
                                // FormatUtil.indexOfFirstDigit, so "$4.99" becomes "$4.99($9)". If
                                // that index is -1, the whole store string is used as the prefix.
                                if (!list[position].googlePrice.isNullOrEmpty()) {
                                    googlePriceSpan = MessageFormat.format("{0}", list[position].googlePrice)
                                    val priceStr  = (list[position].priceAmountMicros / 1000000f).toString()
                                    val bigDecimalPrice = BigDecimal(priceStr).setScale(2, RoundingMode.DOWN)
                                    val mm = BigDecimal(list[position].ratio.toString())
                                    val  multiply = bigDecimalPrice.multiply(mm)
                                    val  scaleInt = multiply.setScale(0, RoundingMode.DOWN)
                                    val firstSymbolIndex = FormatUtil.indexOfFirstDigit(googlePriceSpan)
                                    val currency = if (firstSymbolIndex != -1) {
                                        googlePriceSpan.substring(0, firstSymbolIndex)
                                    } else {
                                        googlePriceSpan
                                    }
                                    priceSpan = MessageFormat.format("({0}{1})", currency, scaleInt.toString())
                                }else {
                                    // Without a store price, the server price is shown after a
                                    // dollar sign, quoted so MessageFormat treats it as literal
                                    // text. For example, price 9.99 and ratio 3 give "$9.99($29)".
                                    googlePriceSpan = MessageFormat.format("\'\$\'{0}", list[position].price)
                                    val priceStr  = list[position].price.toString()
                                    val bigDecimalPrice = BigDecimal(priceStr)
                                    val mm = BigDecimal(list[position].ratio.toString())
                                    val  multiply = bigDecimalPrice.multiply(mm)
                                    val  scaleInt = multiply.setScale(0, RoundingMode.DOWN)
                                    priceSpan = MessageFormat.format("(\'\$\'{0})", scaleInt.toString())
                                }
                                builder.append(googlePriceSpan)
                                builder.append(priceSpan)
                                // Both spans are placed by the length of googlePriceSpan. Bold
                                // covers the current price, and strikethrough covers the
                                // parenthesised part to the end.
                                builder.setSpan(StyleSpan(Typeface.BOLD), 0, googlePriceSpan.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                                builder.setSpan(StrikethroughSpan(), googlePriceSpan.length, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                                button.text = builder
                                button.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_buy)
                            } else {
                                button.setTextColor(Color.WHITE)
                                button.text = StringResources.getString(R.string.purchased)
                                button.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_buy_nomarl)
                            }
                        }
                    }
                    // Built at most once per page. The view gets the page container and the item's
                    // chargeLimitedBagList, is initialised, is stored, and then loads its data.
                    if (pageControllers[position] == null) {
                        if (position < pageViews.size) {
                            val pageView = pageViews[position]
                            val giftBagList = list[position].chargeLimitedBagList
                            val rechargeConfigAdapter = FlashSaleGiftBagView(mContext, pageView, giftBagList)
                            rechargeConfigAdapter.initView()
                            pageControllers[position] = rechargeConfigAdapter
                            rechargeConfigAdapter.loadData()
                        }
                    }
                    return
                }
            }
        }
        // Reached when there is no sale data or when the position is outside the list.
        buyButton?.also {
            it.text = StringResources.getString(R.string.purchased)
            it.setTextColor(Color.WHITE)
            it.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_flash_sale_buy_nomarl)
        }
    }

}
