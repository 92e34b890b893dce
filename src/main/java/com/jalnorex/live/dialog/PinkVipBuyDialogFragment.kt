/*
 * Shows a full-width bottom sheet for buying the pink VIP. It lists the recharge options in a
 * horizontal row with one selected, plus either the expiry date or a not-opened notice. The caller
 * supplies the options, expiry time and buy listener before the views are built. onActivityCreated
 * preselects the second option, or the first if there is only one. The activate button shows a
 * loading dialog and passes the selected option to onBuyListener, which performs the purchase. The
 * host then calls dismissLoadingDialog when the purchase finishes.
 */
package com.jalnorex.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DateUtil
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.adapter.PinkVipInfoAdapter
import com.jalnorex.live.bean.PinkRechargeBean

class PinkVipBuyDialogFragment : AbsDialogFragment() {

    private var closeView: ImageView? = null
    private var dateView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var renewView: TextView? = null

    /**
     * Compared with CommonAppConfig.getSystemTimeOffset(). Any value not greater than it selects
     * the not-opened texts.
     */
    private var expireTime: Long = 0
    private var rechargeList: MutableList<PinkRechargeBean> = ArrayList()
    /**
     * Stays null when the list is empty, and then the activate button does nothing.
     */
    private var selectedRecharge: PinkRechargeBean? = null
    /**
     * Non-null while a purchase is waiting. This stops repeated taps from stacking loading
     * dialogs, but onBuyListener is still invoked on every tap.
     */
    private var loadingDialog: Dialog? = null
    private var onBuyListener: ((PinkRechargeBean) -> Unit)? = null
    private val adapter: PinkVipInfoAdapter by lazy { PinkVipInfoAdapter() }

    /**
     * Clears every flag and sets only the tapped index. For example, tapping position 2 of three
     * options gives false, false, true. An out-of-range position clears all flags and leaves the
     * previous selectedRecharge unchanged.
     */
    private fun selectItem(position: Int) {
        if (rechargeList.isEmpty()) return
        rechargeList.forEachIndexed { index, bean -> bean.setSelect(index == position) }
        if (rechargeList.size > position) {
            selectedRecharge = rechargeList[position]
        }
        // A full refresh is used because the old and new selected items both need redrawing.
        adapter.notifyDataSetChanged()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onActivateClick() {
        selectedRecharge?.let { recharge ->
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.showLoadingDialog(mContext).also { it.show() }
            }
            onBuyListener?.invoke(recharge)
        }
    }

    override fun getThemeResId(): Int = R.style.customDialogStyle

    override fun getLayoutResId(): Int = R.layout.dialog_buy_pink_vip

    /**
     * Full width and 456 dp tall, anchored to the bottom and sliding up from below.
     */
    override fun configureWindow(window: Window?) {
        val params = window?.attributes
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = DensityUtils.dp2px(456)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    /**
     * Called by the host once the buy listener's work is done. It does nothing beyond resetting
     * the field when no dialog is showing.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        closeView = findView(R.id.dialog_buy_pink_vip_close)
        dateView = findView(R.id.dialog_buy_pink_vip_date)
        recyclerView = findView(R.id.dialog_buy_pink_vip_rv)
        renewView = findView(R.id.dialog_buy_pink_vip_tv)

        recyclerView?.apply {
            adapter = this@PinkVipBuyDialogFragment.adapter
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

            // The transparent decoration only adds 28f of spacing between the options.
            val decoration = ItemDecoration(mContext, Color.TRANSPARENT, 28f, 0f)
            decoration.setOnlyOffsets(true)
            addItemDecoration(decoration)
        }

        // Preselects the middle-style default. With three options index 1 is selected. With a
        // single option index 0 is selected.
        if (rechargeList.isNotEmpty()) {
            rechargeList.forEach { it.setSelect(false) }
            if (rechargeList.size >= 2) {
                rechargeList[1].setSelect(true)
                selectedRecharge = rechargeList[1]
            } else {
                rechargeList[0].setSelect(true)
                selectedRecharge = rechargeList[0]
            }
        }

        adapter.setNewData(rechargeList)
        adapter.setOnItemClickListener { _, _, position -> selectItem(position) }

        // An expiry later than the offset shows the formatted date with the renew label. Otherwise
        // it shows the not-opened text with the activate label. Both labels trigger the same
        // onActivateClick.
        if (expireTime > CommonAppConfig.getSystemTimeOffset()) {
            val formattedDate = DateUtil.formatSecondsDash(expireTime)
            dateView?.text = StringResources.getFormattedString(R.string.expires_on, formattedDate)
            renewView?.text = StringResources.getString(R.string.renew_now2)
        } else {
            dateView?.text = StringResources.getString(R.string.noble_not_opened)
            renewView?.text = StringResources.getString(R.string.activate_now)
        }

        closeView?.setOnClickListener { onCloseClick() }
        renewView?.setOnClickListener { onActivateClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading dialog still showing, so it does not outlive the fragment.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun setOnBuyListener(listener: (PinkRechargeBean) -> Unit) {
        onBuyListener = listener
    }

    fun setRechargeList(list: List<PinkRechargeBean>) {
        // An empty list is ignored and keeps the previous options.
        if (list.isNotEmpty()) {
            rechargeList.clear()
            rechargeList.addAll(list)
        }
    }

    fun setExpireTime(timestamp: Long) {
        expireTime = timestamp
    }

    /**
     * Unlike the new-user gift dialog, this sheet can be cancelled.
     */
    override fun isCancelableDialog(): Boolean = true
}
