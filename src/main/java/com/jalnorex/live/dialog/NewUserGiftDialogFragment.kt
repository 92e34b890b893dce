/*
 * Shows a centered dialog that lists new-user gifts in a two-column grid and claims them all with
 * one server call. It cannot be closed with the back key or by cancelling. Callers must call
 * setGifts and setLiveInfo before the views are built, because onActivityCreated reads gifts and
 * liveBean only once. When a claim succeeds with code 0, it marks the user, sets two guide flags
 * in preferences, opens the new-user guide, records the login state and dismisses. The guide shows
 * in place inside the current audience activity; otherwise the audience activity is launched for
 * liveBean.
 */
package com.jalnorex.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.utils.BuriedPointUtils
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.PreferenceUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.adapter.NewUserGiftAdapter
import com.jalnorex.live.api.LiveHttpApi
import com.jalnorex.live.bean.BagGiftBean
import com.jalnorex.live.bean.LiveBean

class NewUserGiftDialogFragment : AbsDialogFragment() {

    /**
     * Set only through setLiveInfo. Used to fill in the host avatar and name, and as launch
     * arguments when the claim succeeds outside an audience activity.
     */
    private var liveBean: LiveBean? = null
    private var source = 0
    private var roomTag: String? = null

    private var backgroundView: ImageView? = null
    private var getButton: ImageView? = null
    private var giftRecyclerView: RecyclerView? = null
    private var closeButton: ImageView? = null
    private var userGroup: Group? = null
    private var avatarView: FrameAvatar? = null
    private var nameView: TextView? = null

    private val mAdapter: NewUserGiftAdapter by lazy { NewUserGiftAdapter() }
    /**
     * Holds a private copy of the caller's list. The adapter receives it once in
     * onActivityCreated, so a later setGifts call does not change what is shown.
     */
    private val gifts: MutableList<BagGiftBean> = ArrayList()

    private fun playGetAnimation() {
        // Loads the scale animation and starts it on the get button. onActivityCreated posts this
        // with a 500 ms delay after the views are bound.
        val scale = AnimationUtils.loadAnimation(mContext, R.anim.gift_scale_ani)
        getButton?.startAnimation(scale)
        scale.start()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onGetClick() {
        claimGift()
    }

    /**
     * 设置礼物列表
     */
    fun setGifts(giftList: List<BagGiftBean>) {
        // Clearing first means a repeated call replaces the gifts instead of adding to them.
        gifts.clear()
        gifts.addAll(giftList)
    }

    /**
     * 设置直播间信息
     */
    fun setLiveInfo(live: LiveBean, source: Int, roomTag: String?) {
        this.liveBean = live
        this.source = source
        this.roomTag = roomTag
    }

    override fun getThemeResId(): Int {
        return R.style.customDialogStyle
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_new_user_gift
    }

    /**
     * Gives the dialog a fixed 318 x 550 dp size, centered, with the center animation style.
     */
    override fun configureWindow(window: Window?) {
        if (window != null) {
            val params = window.attributes
            params.width = DensityUtils.dp2px(318)
            params.height = DensityUtils.dp2px(550)
            params.gravity = Gravity.CENTER
            params.windowAnimations = R.style.dialogCenterAnim
            window.attributes = params
        }
    }

    /**
     * 领取新人礼物
     */
    fun claimGift() {
        val context = mContext
        // The type is 2 when the host is a LiveAudienceActivity and 1 otherwise. The same value is
        // sent to the server, and trackLoginState receives type == 2.
        val type = if (context is LiveAudienceActivity) 2 else 1

        LiveHttpApi.receiveNewUserGift(type, object : HttpCallback() {
            // Because showLoadingDialog returns true, the callback shows this loading dialog while
            // the request runs.
            override fun createLoadingDialog(): Dialog = DialogUtils.showLoadingDialog(mContext)

            override fun showLoadingDialog(): Boolean = true

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // Any nonzero code is ignored, so the dialog stays open and the user can tap claim
                // again.
                if (code == 0) {
                    val user = CommonAppConfig.getInstance().user
                    user?.setNew_user("1")
                    PreferenceUtils.getInstance().putBoolean("isNeedShowGuide", true)
                    PreferenceUtils.getInstance().putBoolean("isNeedGuideAnimator", true)

                    val ctx = mContext
                    val live = liveBean
                    // Inside an audience activity the guide is shown in place. Elsewhere the
                    // activity is launched only when liveBean was set. If neither holds, only the
                    // flags are saved before dismissing.
                    if (ctx is LiveAudienceActivity) {
                        ctx.showNewUserGuide()
                    } else if (live != null) {
                        // A null roomTag is passed as an empty string. The other extra arguments
                        // are fixed zeros.
                        LiveAudienceActivity.startAudienceActivityWithSdk(
                            ctx, live, 0, 0, roomTag ?: "", source, 0, 0
                        )
                    }
                    BuriedPointUtils.getLazyInstance().trackLoginState(mContext, type == 2)
                    dismiss()
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backgroundView = findView(R.id.dialog_new_user_gift_bg)
        getButton = findView(R.id.dialog_new_user_gift_get)
        giftRecyclerView = findView(R.id.dialog_new_user_gift_rv)
        closeButton = findView(R.id.dialog_new_user_gift_close)
        userGroup = findView(R.id.dialog_new_user_gift_user)
        avatarView = findView(R.id.dialog_new_user_gift_fa)
        nameView = findView(R.id.dialog_new_user_gift_name)

        // Picks the background by host type: the live variant for a LiveActivity, the other image
        // for any other host.
        backgroundView?.setImageResource(
            if (mContext is LiveActivity) R.mipmap.bg_new_user_gift_live
            else R.mipmap.bg_new_user_gift_en
        )
        getButton?.setImageResource(R.mipmap.bg_new_user_gift_get_en)

        getButton?.postDelayed({ playGetAnimation() }, 500L)

        val ctx = mContext
        val live = liveBean

        // The host row is hidden inside a LiveActivity or when no liveBean was set. Otherwise it
        // shows the avatar and nickname, and a null nickname becomes blank.
        if (ctx is LiveActivity) {
            userGroup?.visibility = View.GONE
        } else if (live == null) {
            userGroup?.visibility = View.GONE
        } else {
            userGroup?.visibility = View.VISIBLE
            avatarView?.setAvatar(live.avatar)
            nameView?.text = live.userNiceName ?: ""
        }

        mAdapter.addData(gifts)
        giftRecyclerView?.apply {
            layoutManager = GridLayoutManager(mContext, 2)
            adapter = mAdapter
            setHasFixedSize(true)
        }

        closeButton?.setOnClickListener { onCloseClick() }
        // Claiming is wired to the separate click view dialog_new_user_click_view, not to
        // getButton itself.
        findView<View>(R.id.dialog_new_user_click_view)?.setOnClickListener { onGetClick() }

        // Swallow the back key so the dialog can't be dismissed with it
        dialog?.setOnKeyListener { _, _, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending request under the tag "getBagGift" when the fragment is destroyed.
        HttpClient.getInstance().cancel("getBagGift")
    }

    /**
     * Not cancelable. Together with the back-key listener, this leaves the close button and a
     * successful claim as the ways the code dismisses it.
     */
    override fun isCancelableDialog(): Boolean = false
}
