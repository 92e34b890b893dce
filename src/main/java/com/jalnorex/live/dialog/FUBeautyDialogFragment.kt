/*
 * Shows a bottom dialog that holds a FaceUnityView panel and gives that view to a listener once
 * the layout exists. The listener is read only in onActivityCreated, so setListener has to be
 * called before the dialog is shown. Tapping rl_content or the panel's view_dismiss closes the
 * dialog.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.faceunity.nama.ui.FaceUnityView
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.live.R

class FUBeautyDialogFragment : AbsDialogFragment() {

    /**
     * The owner implements this to receive the panel view and connect it to its own rendering.
     */
    interface Listener {
        fun onFaceUnityViewReady(view: FaceUnityView?)
    }

    private var listener: Listener? = null

    override fun getThemeResId(): Int = R.style.dialog

    override fun getLayoutResId(): Int = R.layout.fragment_fu_beauty

    override fun configureWindow(window: Window?) {
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fuView = findViewById<FaceUnityView>(R.id.faceUnityView)
        findViewById<View>(R.id.rl_content).setOnClickListener {
            dismiss()
        }
        // view_dismiss is searched for inside the panel, and the safe call skips wiring it if the
        // panel has no such view.
        fuView.findViewById<View>(R.id.view_dismiss)?.setOnClickListener {
            dismiss()
        }
        // If no listener is set by now, the panel is never handed over.
        if (listener != null && fuView != null) {
            listener!!.onFaceUnityViewReady(fuView)
        }
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }
}
