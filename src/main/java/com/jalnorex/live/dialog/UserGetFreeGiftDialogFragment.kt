/*
 * Shows a centered dialog listing a user's free gifts for the id passed as the pid argument. On
 * activity creation it attaches itself to a GetFreeGiftPresenter and requests the gifts, then
 * wires the close and send buttons and the horizontal gift list. Results arrive through the
 * UserFreeGiftView callback showUserFreeGift. That callback fills the shared freeGifts list,
 * relabels the button when several gifts come back, and posts text and countdown events on the
 * default EventBus. The send button later posts the first held gift before closing.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.adapter.FreeGiftBoxAdapter
import com.jalnorex.live.bean.GetUserFreeGiftBean
import com.jalnorex.live.event.FreeGiftHolder
import com.jalnorex.live.event.IntHolder
import com.jalnorex.live.event.TextHolder
import com.jalnorex.live.presenter.GetFreeGiftPresenter
import com.jalnorex.live.view.UserFreeGiftView

import org.greenrobot.eventbus.EventBus

class UserGetFreeGiftDialogFragment : AbsDialogFragment(), UserFreeGiftView, View.OnClickListener {

    /**
     * 领取按钮
     */
    private lateinit var tvSendToAnchor: TextView

    /**
     * 免费礼物盒recyclerView
     */
    private var giftRecycler: RecyclerView? = null

    /**
     * 免费礼物集合
     */
    private val freeGifts: MutableList<GetUserFreeGiftBean.FreeGift> = mutableListOf()
    /**
     * Created on first use; onActivityCreated attaches this fragment as its view before asking it
     * for gifts.
     */
    private val presenter: GetFreeGiftPresenter by lazy { GetFreeGiftPresenter() }

    /**
     * Shared by initGiftRecycler, which binds it to the list, and showUserFreeGift, which feeds it
     * data; whichever runs first creates it.
     */
    private val giftBoxAdapter: FreeGiftBoxAdapter by lazy { FreeGiftBoxAdapter() }

    override fun getThemeResId(): Int {
        return R.style.dialog
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_free_box_gift
    }

    /**
     * Makes the dialog 320 dp wide (converted to pixels), as tall as its content and centered; the
     * window is dereferenced with !! here.
     */
    override fun configureWindow(window: Window?) {
        val lp = window!!.attributes
        lp.width = DensityUtils.dp2px(320)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val pid = arguments?.getString("pid") ?: ""
        // Attaching before receiveFreeGift lets the presenter deliver its result to
        // showUserFreeGift on this fragment.
        presenter.attachView(this)
        presenter.receiveFreeGift(pid)

        var closeImg: ImageView = findView(R.id.iv_close)
        tvSendToAnchor = findView(R.id.tv_send_to_anchor)
        giftRecycler = findView(R.id.rv_gift)
        closeImg.setOnClickListener(this)
        tvSendToAnchor.setOnClickListener(this)
        // Runs after giftRecycler is assigned above, since initGiftRecycler dereferences it with
        // !!.
        initGiftRecycler()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_send_to_anchor -> {
                // The button text doubles as a mode flag: showUserFreeGift sets it to get_accept
                // only when more than one gift arrives, and then a tap just closes. With a single
                // gift the text is unchanged, so the tap posts that gift as a FreeGiftHolder
                // before closing; an empty list posts nothing.
                if (tvSendToAnchor.text == resources.getString(R.string.get_accept)) {
                    dismiss()
                } else {
                    if (freeGifts.size > 0) {
                        EventBus.getDefault().post(FreeGiftHolder(freeGifts[0]))
                    }
                    dismiss()
                }
            }
        }

    }

    /**
     * 获取用户免费礼物信息
     */
    override fun showUserFreeGift(getUserFreeGiftBean: GetUserFreeGiftBean?) {
        // Gift count decides the button mode. For three gifts the label switches, and the posted
        // text is look_live_get_coins formatted with the number of the gift at index 2, the last
        // one.
        if (getUserFreeGiftBean!!.freeGift.size > 1) {
            tvSendToAnchor.text = resources.getString(R.string.get_accept)
            EventBus.getDefault()
                .post(TextHolder(String.format(StringResources.getString(R.string.look_live_get_coins), getUserFreeGiftBean.freeGift[getUserFreeGiftBean.freeGift.size - 1].number)))
        }
        // Clearing first means a repeated callback replaces the held gifts instead of appending,
        // so onClick's freeGifts[0] comes from the latest result.
        freeGifts.clear()
        freeGifts.addAll(getUserFreeGiftBean.freeGift)
        giftBoxAdapter.setNewData(freeGifts)
        // The countdown is posted on every result, whatever the gift count.
        EventBus.getDefault().post(IntHolder(getUserFreeGiftBean.countdown))
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun hideLoading() {
    }

    /**
     * 初始化礼物集合
     */
    private fun initGiftRecycler() {
        giftRecycler!!.let {
            // Horizontal, non-reversed layout, so gift boxes scroll sideways inside the
            // fixed-width dialog.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.isNestedScrollingEnabled = true
            it.adapter = giftBoxAdapter
            // Binding the adapter to this RecyclerView is what the load-more check and fade-in
            // animation below act on.
            giftBoxAdapter.bindToRecyclerView(giftRecycler)
            giftBoxAdapter.disableLoadMoreIfNotFullPage()
            giftBoxAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            giftBoxAdapter.setOnItemChildClickListener { adapter, view, position ->
                onGiftItemChildClick(adapter, view, position)
            }
        }
    }

    /**
     * 礼品item点击事件
     */
    private fun onGiftItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    companion object {
        /**
         * Stores pid under the same key onActivityCreated reads, so the gift request targets the
         * given id.
         */
        fun newInstance(pid: String): UserGetFreeGiftDialogFragment {
            val fragment: UserGetFreeGiftDialogFragment = UserGetFreeGiftDialogFragment()
            val args = Bundle()
            args.putString("pid", pid)
            fragment.arguments = args
            return fragment
        }
    }
}
