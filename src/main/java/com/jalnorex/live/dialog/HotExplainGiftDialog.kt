/*
 * Bottom sheet that only displays a static explanation layout. It uses the bottom-to-top
 * animation, is sized to two thirds of the screen height, and closes from its back icon or by
 * being cancelled. HotGiftDialog opens it from its tips view.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R

class HotExplainGiftDialog : AbsDialogFragment() {
    private var closeIcon: ImageView? = null
    override fun getThemeResId(): Int {
        return R.style.dialog2
    }
    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_hot_gift_explain
    }

    override fun configureWindow(window: Window?) {
        if (window != null) {
            window.setWindowAnimations(R.style.bottomToTopAnim)
            val params = window.attributes;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The division is integer and happens first, so a 1920px screen gives 640 * 2 = 1280,
            // and a 2000px screen gives 666 * 2 = 1332.
            params.height = DensityUtils.getScreenHeight(mContext)/3*2
            params.gravity = Gravity.BOTTOM;
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        closeIcon = mRootView.findViewById(R.id.iv_back)
        closeIcon?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }
}
