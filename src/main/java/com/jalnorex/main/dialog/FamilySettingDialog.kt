/*
 * Shows a full-width dialog of fixed 130 dp height, pinned to the bottom of the screen, whose
 * three text views pass taps to callbacks supplied by the caller. Only the one-argument
 * constructor inflates the binding and sizes the window, so bindClickListeners needs an instance
 * built that way, because the lateinit binding is otherwise never set.
 */
package com.jalnorex.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.main.R
import com.jalnorex.main.databinding.DialogFamilySettingBinding

class FamilySettingDialog: Dialog {
    lateinit var dialogFamilySettingBinding: DialogFamilySettingBinding

    constructor(context: Context, themeResId: Int): super(context, themeResId)

    /**
     * Window attributes are applied after setContentView. The dialog closes on back press or on a
     * tap outside it.
     */
    constructor(context: Context): this(context, R.style.dialog) {

        dialogFamilySettingBinding = DialogFamilySettingBinding.inflate(getLayoutInflater())
        setContentView(dialogFamilySettingBinding.getRoot())
        setupViews()

        var window = getWindow()
        val wlp = window!!.getAttributes()
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = DensityUtils.dpToPx(130)
        wlp.gravity = Gravity.BOTTOM
        window = getWindow()
        window!!.setAttributes(wlp)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun bindClickListeners(setting: () -> Unit, turn: () -> Unit, quit: () -> Unit) {
        dialogFamilySettingBinding.tvFamilyTurn.setOnClickListener {
            turn.invoke()
        }
        dialogFamilySettingBinding.tvQuitFamily.setOnClickListener {
            quit.invoke()
        }
        dialogFamilySettingBinding.tvSettingAdmin.setOnClickListener {
            setting.invoke()
        }
    }

    private fun setupViews() {
    }
}
