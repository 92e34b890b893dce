/*
 * Shows a small result card for a lucky-gift receipt near the bottom of the screen. Its text is
 * chosen from the "type" argument, and a back button dismisses it.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R

class LuckGiftReceiveResultDialogFragment: AbsDialogFragment(), View.OnClickListener {

    private var contentView: TextView? = null
    private var backView: ImageView? = null

    override fun getThemeResId(): Int = R.style.dialog2

    override fun getLayoutResId(): Int = R.layout.lucky_gift_receive_result_dialog

    override fun configureWindow(window: Window?) {
        val lp = window?.attributes
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        // A fixed 267 by 136 dp card with gravity BOTTOM, placed 200 dp above the bottom edge.
        lp?.width = DensityUtils.dp2px(267)
        lp?.height = DensityUtils.dp2px(136)
        lp?.gravity = Gravity.BOTTOM
        lp?.y = DensityUtils.dp2px(200)
        // Throws if the window is null, because lp is then null.
        lp!!.windowAnimations = R.style.dialogCenterAnim
        window?.attributes = lp
    }

    override fun isCancelableDialog(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        backView = findViewById(R.id.iv_back)
        contentView = findViewById(R.id.tv_content)
        backView?.setOnClickListener(this)

        // Defaults to 1 when the key is absent, but is null when there are no arguments at all.
        val type = arguments?.getInt("type", 1)
        // Only type 1 shows the success text; any other value, including null, shows the no-reward
        // text.
        contentView?.text = StringResources.getString(if (type == 1) R.string.received_success else R.string.no_reward)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                dismiss()
            }
        }
    }
}
