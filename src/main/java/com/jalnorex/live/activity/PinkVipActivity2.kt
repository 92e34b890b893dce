/*
 * Runs the pink VIP screen. afterInit wires the back button, the buy button and a three-column
 * privileges grid, then asks the presenter for membership info. The presenter answers through
 * showPinkRecharge, which stores the expiry time and the purchase options, updates the status
 * texts and builds the price title. The buy dialog is built only on demand from those stored
 * values, and its dismiss listener clears the reference so it can be opened again. The other view
 * callbacks also act on the dialog: showEmpty hides its loading state, showError marks the user as
 * pink VIP and closes it, and hideLoading2 offers a jump to the coin page.
 */
package com.jalnorex.live.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.utils.DateUtil
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.custom.CenteredImageSpan
import com.jalnorex.live.R
import com.jalnorex.live.adapter.PinkVipPrivilegesAdapter
import com.jalnorex.live.bean.PinkRechargeBean
import com.jalnorex.live.databinding.ActivityPinkVip2Binding
import com.jalnorex.live.dialog.PinkVipBuyDialogFragment
import com.jalnorex.live.view.PinkRechargeView
import com.jalnorex.live.presenter.PinkVipPresenter

class PinkVipActivity2 : AbsActivityVB<ActivityPinkVip2Binding>(), PinkRechargeView {

    /**
     * createPresenter returns this same lazy instance, so the presenter attached in afterInit is
     * the one the base class gets.
     */
    val mPresenter by lazy { PinkVipPresenter() }
    private val privilegeAdapter by lazy { PinkVipPrivilegesAdapter() }
    /**
     * Non-null while a buy dialog exists; showBuyDialog checks it so a second tap cannot stack
     * another dialog.
     */
    private var buyDialog: PinkVipBuyDialogFragment? = null
    /**
     * Holds the latest non-empty option list from the presenter; its first entry drives the price
     * title and the whole list goes to the buy dialog.
     */
    private val rechargeList = mutableListOf<PinkRechargeBean>()
    /**
     * Compared against CommonAppConfig.getSystemTimeOffset(), so both values must use the same unit.
     */
    private var expireTime: Long = 0
    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context, PinkVipActivity2::class.java))
        }
    }

    override fun afterInit() {
        super.afterInit()
        // The view must be attached before getPinkVipInfo at the end of this method, because
        // results come back through the view callbacks.
        mPresenter.attachView(this)
        binding.apply {
            back.setOnClickListener {
                finish()
            }
            buyText.setOnClickListener {
                showBuyDialog()
            }
            privilegesList.apply {
                layoutManager = GridLayoutManager(this@PinkVipActivity2, 3)
                adapter = privilegeAdapter
                val decoration = ItemDecoration(activityContext, 0, 24f, 18f)
                decoration.setOnlyOffsets(true)
                addItemDecoration(decoration)
            }
            privilegeAdapter.setOnItemClickListener{ _, _, position ->
                val bean = privilegeAdapter.data[position]
                // Tapping a privilege tile opens that privilege's pop_url in the in-app web view.
                WebViewActivity.startWebView(this@PinkVipActivity2, bean.pop_url)
            }
        }
        // The request goes out last, so the adapter and listeners are ready before
        // showPinkRecharge can run.
        mPresenter.getPinkVipInfo()
    }

    /**
     * Called by the dialog's dismiss listener with null, which re-enables showBuyDialog.
     */
    fun setBuyDialog(buyDialog: PinkVipBuyDialogFragment?) {
        this.buyDialog = buyDialog
    }

    private fun showBuyDialog() {
        // The dialog receives the option list and expiry time held at the moment it is built.
        if (buyDialog == null) {
            buyDialog = PinkVipBuyDialogFragment().apply {
                setRechargeList(rechargeList)
                setExpireTime(expireTime)
                setDismissListener {
                    setBuyDialog(null)
                }
                setOnBuyListener {
                    val day = it.day.toInt()
                    // The selected option's day field is converted to Int and sent as the
                    // duration; the first argument is passed as a fixed 2.
                    mPresenter.buyPinkVip(2, day)
                }
            }
            buyDialog!!.show(supportFragmentManager, "buyDialog")
        }
    }
    override fun createPresenter(): PinkVipPresenter {
        return mPresenter
    }

    override fun createBinding(): ActivityPinkVip2Binding {
        return ActivityPinkVip2Binding.inflate(layoutInflater)
    }

    override fun showLoading2() {
    }

    /**
     * Shows a non-cancelable dialog with the coin_need_to_pay text, and its confirm action opens
     * the user's coin page.
     */
    override fun hideLoading2() {
        DialogUtils.showContentDialog(
            this,
            StringResources.getString(R.string.coin_need_to_pay),
            false
        ) { _, _ ->
            RouteNavigator.openMyCoin(activityContext)
        }
    }

    override fun showPinkRecharge(expireTime: Long, selectList: List<PinkRechargeBean>, mList: List<PinkRechargeBean>) {
        this.expireTime = expireTime
        // Membership counts as active only when expireTime is strictly greater than the value from
        // getSystemTimeOffset(), so an equal value shows the not-opened state.
        if (expireTime > CommonAppConfig.getSystemTimeOffset()) {
            binding.date.text =
                StringResources.getFormattedString(R.string.expires_on, DateUtil.formatSecondsDash(expireTime))
            binding.buyText.text = StringResources.getString(R.string.renew_now2)
        } else {
            binding.date.text = StringResources.getString(R.string.noble_not_opened)
            binding.buyText.text = StringResources.getString(R.string.activate_now)
        }
        // An empty privileges list leaves the grid's current items untouched instead of clearing
        // them.
        if (mList.isNullOrEmpty().not()) {
            privilegeAdapter.setNewData(mList)
        }
        // Same rule here: an empty option list keeps the previous options, so the title below may
        // still reflect older data.
        if (selectList.isNullOrEmpty().not()) {
            rechargeList.clear()
            rechargeList.addAll(selectList)
        }
        if (rechargeList.isEmpty().not()) {
            val builder = SpannableStringBuilder()
            // For example, coin "300" and day 30 give "300coins/" followed by the formatted
            // prize_day text, and then the five characters of "coins" are replaced by the coin
            // icon.
            builder.append(rechargeList[0].coin)
            builder.append("coins")
            builder.append("/")
            builder.append(StringResources.getFormattedString(R.string.prize_day, rechargeList[0].day))
            val i = builder.indexOf("coins")
            val drawable = ContextCompat.getDrawable(activityContext, R.mipmap.rank_coin)
            // An ImageSpan draws its drawable at the drawable's bounds, so the bounds are set to
            // the intrinsic size before the span is made.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            builder.setSpan(CenteredImageSpan(drawable), i, i + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.buyTitle.text = builder
        }
    }

    override fun showEmpty() {
        // Only the dialog's loading indicator is hidden; the dialog itself stays open.
        buyDialog?.dismissLoadingDialog()
    }

    override fun hideEmpty() {
    }

    override fun showError() {
        // Updates the cached user's pink VIP flag locally and closes the buy dialog, which in turn
        // resets buyDialog through its dismiss listener.
        CommonAppConfig.getInstance().user?.apply {
            is_pink_vip = 1
        }
        buyDialog?.dismiss()
    }
}
