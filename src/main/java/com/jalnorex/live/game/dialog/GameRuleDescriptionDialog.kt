/*
 * Shows a centered, fixed-size rule description dialog, 303 by 331 as passed to
 * DensityUtils.dp2px. It is closed through its tvClose text, whose listener is bound when
 * onActivityCreated calls initView.
 */
package com.jalnorex.live.game.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import com.jalnorex.common.dialog.AbsDialogFragmentVB
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R
import com.jalnorex.live.databinding.GameRuleDescriptionDialogBinding

/**
 * 游戏规则说明对话框
 */
class GameRuleDescriptionDialog : AbsDialogFragmentVB<GameRuleDescriptionDialogBinding>() {

    override fun getThemeResId(): Int = R.style.dialog2

    override fun createBinding(): GameRuleDescriptionDialogBinding {
        return GameRuleDescriptionDialogBinding.inflate(layoutInflater)
    }

    /**
     * Sets no y offset, so the window stays centered under CENTER gravity.
     */
    override fun configureWindow(window: Window) {
        val params = window.attributes
        params.width = DensityUtils.dp2px(303)
        params.height = DensityUtils.dp2px(331)
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    private fun initView() {
        bindCloseButton()
    }

    private fun bindCloseButton() {
        binding.tvClose.setOnClickListener(
            RuleCloseListener(
                binding, dialog = this
            )
        )
    }

    private class RuleCloseListener(
        private val binding: GameRuleDescriptionDialogBinding,
        private val dialog: GameRuleDescriptionDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                // Dismisses only when the click comes from tvClose.
                binding.tvClose -> dialog.dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * Returns false, unlike the record dialogs, which leaves tvClose as the close action set up
     * here.
     */
    override fun isCancelableDialog(): Boolean = false
}
