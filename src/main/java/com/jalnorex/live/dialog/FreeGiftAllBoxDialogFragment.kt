/*
 * Bottom dialog that shows free-gift tasks in a three-column grid and prizes in a horizontal row,
 * both filled from one presenter response. onActivityCreated attaches the presenter and requests
 * the data, then sets up both lists. The response arrives in showAllFreeGifts, which refills both
 * backing lists and keeps the rule URL that the help icon opens. Tapping a task's timer either
 * opens UserGetFreeGiftDialogFragment for that gift and closes this dialog, or shows a toast.
 * Which of these happens depends on openMode and on the gift's status.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R
import com.jalnorex.live.adapter.FreeGiftAllTaskBoxAdapter
import com.jalnorex.live.adapter.FreeGiftBottomOpenBoxBAdapter
import com.jalnorex.live.bean.AllFreeGiftsBean
import com.jalnorex.live.event.IntHolder
import com.jalnorex.live.presenter.FreeGiftAllTaskPresenter
import com.jalnorex.live.view.AllFreeGiftsView
import org.greenrobot.eventbus.EventBus

/**
 * 任务礼物与宝箱弹窗
 */
class FreeGiftAllBoxDialogFragment : AbsDialogFragment(), AllFreeGiftsView, View.OnClickListener {
    private var taskRecycler: RecyclerView? = null
    private var boxRecycler: RecyclerView? = null

    private var helpIcon: ImageView? = null
    /**
     * Starts at 0 and is set only by the adapter's countdown callback, only ever to 1. Once it is
     * 1 it stays 1 for the life of this fragment, and every timer tap then opens the claim dialog
     * whatever the gift's status.
     */
    private var openMode: Int = 0

    private val giftTaskAdapter by lazy {
        FreeGiftAllTaskBoxAdapter()
    }
    private val openBoxAdapter by lazy {
        FreeGiftBottomOpenBoxBAdapter()
    }
    /**
     * The fragment owns these backing lists, and showAllFreeGifts clears and refills them. The
     * click handler indexes freeGiftList by adapter position, so the list must stay in the same
     * order as the adapter's data.
     */
    private val freeGiftList = mutableListOf<AllFreeGiftsBean.FreeGift>()
    private val prizeList = mutableListOf<AllFreeGiftsBean.Prize>()
    private val presenter: FreeGiftAllTaskPresenter by lazy {
        FreeGiftAllTaskPresenter()
    }
    private var ruleUrl = ""

    override fun getThemeResId(): Int {
        return R.style.dialog
    }

    /**
     * The presenter must pass a non-null bean, because the `!!` below throws NullPointerException
     * on null.
     */
    override fun showAllFreeGifts(bean: AllFreeGiftsBean?) {
        freeGiftList.clear()
        bean!!.run {
            freeGiftList.addAll(freeGift)
            giftTaskAdapter.setNewData(freeGiftList)

            prizeList.clear()
            prizeList.addAll(prize)
            openBoxAdapter.setNewData(prizeList)
            // A null or empty ruleUrl is stored as "", which makes onClick skip opening the web
            // page.
            ruleUrl = if (!TextUtils.isEmpty(bean.ruleUrl)) {
                bean.ruleUrl
            } else {
                ""
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_free_all_box_gift
    }

    override fun configureWindow(window: Window?) {
        // The window is asserted non-null. The dialog spans the full width, is 520dp tall
        // converted to pixels, and sits at the bottom; the attributes are assigned back so that
        // these changes take effect.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = DensityUtils.dp2px(520)
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is attached before the fetch because the result comes back through this
        // AllFreeGiftsView.
        presenter.attachView(this)
        // 请求数据
        presenter.fetchAllFreeGifts()

        taskRecycler = findViewById(R.id.rv_task_gift)
        boxRecycler = findViewById(R.id.rv_box_gift)
        helpIcon = findViewById(R.id.iv_help)
        helpIcon!!.setOnClickListener(this)
        taskRecycler!!.apply {
            layoutManager = GridLayoutManager(this.context, 3)
            this.isNestedScrollingEnabled = true
            adapter = giftTaskAdapter
        }.also {
            giftTaskAdapter.run {
                bindToRecyclerView(taskRecycler)
                disableLoadMoreIfNotFullPage()
                openLoadAnimation(BaseQuickAdapter.ALPHAIN)
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tv_timer) {
                        // A tap on the last item posts IntHolder(-1) on the default EventBus as
                        // well as doing the normal handling below, not instead of it.
                        if (position == freeGiftList.size - 1) {
                            // 点击最后一个宝箱时发送事件
                            EventBus.getDefault().post(IntHolder(-1))
                        }
                        // In openMode 1 the claim dialog opens for any status. newInstance gets
                        // the gift's own position field, not the adapter position. The dialog is
                        // shown on the host's fragment manager, so mContext must be an AbsActivity
                        // or the cast throws, and then this dialog dismisses itself.
                        if (openMode == 1) {
                            val dialog =
                                UserGetFreeGiftDialogFragment.newInstance(freeGiftList[position].position)
                            dialog.show(
                                (this@FreeGiftAllBoxDialogFragment.mContext as AbsActivity).supportFragmentManager,
                                "UserGetFreeGiftDialogFragment"
                            )
                            dismiss()
                        } else {
                            // Otherwise the status decides: 2 opens the claim dialog as above, 3
                            // shows the already_received toast, and any other value shows no_get.
                            when (freeGiftList[position].status) {
                                2 -> {
                                    val dialog =
                                        UserGetFreeGiftDialogFragment.newInstance(freeGiftList[position].position)
                                    dialog.show(
                                        (this@FreeGiftAllBoxDialogFragment.mContext as AbsActivity).supportFragmentManager,
                                        "UserGetFreeGiftDialogFragment"
                                    )
                                    dismiss()
                                }
                                3 -> {
                                    ToastUtils.showToast(resources.getString(R.string.already_received))
                                }
                                else -> {
                                    ToastUtils.showToast(resources.getString(R.string.no_get))
                                }
                            }
                        }


                    }
                }
                setCallback(object : FreeGiftAllTaskBoxAdapter.CountdownCallback {
                    override fun onFinished(integer: Int?) {
                        // integer is nullable, so null or any value other than 1 leaves openMode
                        // unchanged.
                        if (integer == 1) {
                            openMode = 1
                        }
                    }
                })
            }
        }


        boxRecycler!!.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.isNestedScrollingEnabled = true
            adapter = giftTaskAdapter
        }.also {
            openBoxAdapter.run {
                bindToRecyclerView(boxRecycler)
                disableLoadMoreIfNotFullPage()
                openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_help -> {
                // The rule page opens only after showAllFreeGifts has stored a non-empty URL;
                // before that, taps do nothing.
                if (!TextUtils.isEmpty(ruleUrl)) {
                    WebViewActivity.startWebView(mContext, ruleUrl)
                }
            }
            else -> {

            }
        }
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }


}
