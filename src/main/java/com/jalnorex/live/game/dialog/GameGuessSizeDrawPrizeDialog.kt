/*
 * Shows a small prompt near the bottom of the screen whose text carries a prize amount, and which
 * does not report itself as cancelable. Tapping that text runs a callback supplied by the caller
 * and then dismisses the dialog. Callers supply the callback through setOnPrizeClick and the
 * amount through setPrizeText. The click listener is attached only when onActivityCreated calls
 * initView.
 */
package com.jalnorex.live.game.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import com.jalnorex.common.dialog.AbsDialogFragmentVB
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.databinding.GameGuessSizeDrawPrizeDialogBinding

class GameGuessSizeDrawPrizeDialog : AbsDialogFragmentVB<GameGuessSizeDrawPrizeDialogBinding>() {


    // 点击回调
    private var onPrizeClick: () -> Unit = {}

    override fun getThemeResId(): Int = R.style.dialog

    override fun createBinding(): GameGuessSizeDrawPrizeDialogBinding {
        return GameGuessSizeDrawPrizeDialogBinding.inflate(layoutInflater)
    }

    /**
     * Sets the window to 202 by 97, as passed to DensityUtils.dp2px, and uses BOTTOM gravity so
     * that y lifts it 124 from the bottom edge. The edited attributes are assigned back to the
     * window so the changes are applied.
     */
    override fun configureWindow(window: Window) {
        val params = window.attributes
        params.width = DensityUtils.dp2px(202)
        params.height = DensityUtils.dp2px(97)
        params.y = DensityUtils.dp2px(124)
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    private fun initView() {
        bindClickListeners()
    }

    fun setOnPrizeClick(immediatelys: () -> Unit) {
        this.onPrizeClick = immediatelys
    }

    /**
     * Converts prize to a decimal string, so 500 becomes "500", and fills it into the
     * game_draw_a_prize format string. Any exception thrown inside the try is swallowed, and the
     * text keeps its previous value.
     */
    fun setPrizeText(prize:Long){
        try {
            binding.tvDrawPrize.text = StringResources.getFormattedString(R.string.game_draw_a_prize,prize.toString())
        }catch (e:Exception){

        }
    }

    private fun bindClickListeners() {
        binding.tvDrawPrize.setOnClickListener(
            DrawPrizeClickListener(
                binding, dialog = this
            )
        )
    }

    private class DrawPrizeClickListener(
        private val binding: GameGuessSizeDrawPrizeDialogBinding,
        private val dialog: GameGuessSizeDrawPrizeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                binding.tvDrawPrize -> {
                    // Runs the callback before dismiss, so the caller's code executes while the
                    // dialog is still showing.
                    dialog.onPrizeClick.invoke()
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun isCancelableDialog(): Boolean = false
}
