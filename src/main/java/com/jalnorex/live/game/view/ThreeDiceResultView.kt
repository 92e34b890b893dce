/*
 * Displays three dice faces and, optionally, their sum, revealing each piece after a delay.
 * Callers pass dice values directly or as a comma-separated string. Each show call starts its own
 * main-thread coroutine that sets all images at once and then makes the dice visible one by one,
 * time milliseconds apart. hideDice restores the hidden state that the reveals count on. Size and
 * spacing setters apply one LayoutParams object to all three dice.
 */
package com.jalnorex.live.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.GameUtils
import com.jalnorex.live.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThreeDiceResultView(
    context: Context?,
    attrs: AttributeSet?
): RelativeLayout(context,attrs) {

    var inflate: View
    var iv_dice01: ImageView
    var iv_dice02: ImageView
    var iv_dice03: ImageView
    var tv_dice_result_num: TextView

    var spacing: Int = 0

    init {
        inflate = LayoutInflater.from(context).inflate(R.layout.game_three_dice_result_view,this,true)
        iv_dice01 = inflate.findViewById<ImageView>(R.id.iv_dice01)!!
        iv_dice02 = inflate.findViewById<ImageView>(R.id.iv_dice02)!!
        iv_dice03 = inflate.findViewById<ImageView>(R.id.iv_dice03)!!
        tv_dice_result_num = inflate.findViewById<TextView>(R.id.tv_dice_result_num)!!
        // Applied in init, so from construction onward all three dice share iv_dice01's params
        // instance.
        spacing = DensityUtils.dpToPx(6)
        setDiceSpacing(spacing)
    }

    /**
     * time must not be null; with the default of 0 all three dice appear almost at once. The dice
     * must already be hidden, for example by hideDice, for the staggered reveal to be seen.
     */
    fun showDiceResult(dice1: Int, dice2: Int, dice3: Int, time: Long? = 0) {
        MainScope().launch {
            iv_dice01.setImageResource(GameUtils.getDiceIcon(dice1))
            iv_dice02.setImageResource(GameUtils.getDiceIcon(dice2))
            iv_dice03.setImageResource(GameUtils.getDiceIcon(dice3))
            delay(time!!)
            iv_dice01.visibility = VISIBLE
            delay(time!!)
            iv_dice02.visibility = VISIBLE
            delay(time!!)
            iv_dice03.visibility = VISIBLE
        }
    }

    /**
     * results must hold at least three comma-separated integers, for example "4,1,6". Fewer parts
     * throw an index error, and non-numeric parts throw NumberFormatException.
     */
    fun showDiceResultText(results: String, time: Long? = 0) {
        MainScope().launch {
            val split = results.split(",").toTypedArray()
            iv_dice01.setImageResource(GameUtils.getDiceIcon(split[0].toInt()))
            iv_dice02.setImageResource(GameUtils.getDiceIcon(split[1].toInt()))
            iv_dice03.setImageResource(GameUtils.getDiceIcon(split[2].toInt()))
            delay(time!!)
            iv_dice01.visibility = VISIBLE
            delay(time!!)
            iv_dice02.visibility = VISIBLE
            delay(time!!)
            iv_dice03.visibility = VISIBLE
        }
    }

    /**
     * Here time has no default. With "2,3,5" and time 500, the text is set to "10" and kept
     * INVISIBLE. The dice then appear at 500, 1000 and 1500 ms, and the sum at 2000 ms.
     */
    fun showDiceResultNum(results: String, time: Long?) {
        MainScope().launch {
            val split = results.split(",").toTypedArray()
            iv_dice01.setImageResource(GameUtils.getDiceIcon(split[0].toInt()))
            iv_dice02.setImageResource(GameUtils.getDiceIcon(split[1].toInt()))
            iv_dice03.setImageResource(GameUtils.getDiceIcon(split[2].toInt()))

            tv_dice_result_num.visibility = INVISIBLE
            tv_dice_result_num.text = (split[0].toInt()+split[1].toInt()+split[2].toInt()).toString()

            delay(time!!)
            iv_dice01.visibility = VISIBLE
            delay(time!!)
            iv_dice02.visibility = VISIBLE
            delay(time!!)
            iv_dice03.visibility = VISIBLE

            delay(time!!)
            tv_dice_result_num.visibility = VISIBLE
        }
    }

    /**
     * The sum uses GONE so it gives up its space, while the dice use INVISIBLE and keep theirs.
     */
    fun hideDice(){
        iv_dice01.visibility = View.INVISIBLE
        iv_dice02.visibility = View.INVISIBLE
        iv_dice03.visibility = View.INVISIBLE
        tv_dice_result_num.visibility = View.GONE
    }

    /**
     * The cast requires the dice to sit in a LinearLayout. Because the same params object is
     * shared, a size change here also keeps the current left margin for all three.
     */
    fun setDiceSize(width: Int, height: Int) {
        (this.iv_dice01.layoutParams as LinearLayout.LayoutParams).apply {
            this.width = width
            this.height = height
            this@ThreeDiceResultView.iv_dice01.layoutParams = this
            this@ThreeDiceResultView.iv_dice02.layoutParams = this
            this@ThreeDiceResultView.iv_dice03.layoutParams = this
        }
    }

    /**
     * leftMargin applies to each die, including the first, so the row is indented by spacing as
     * well as gapped.
     */
    fun setDiceSpacing(spacing: Int) {
        (this.iv_dice01.layoutParams as LinearLayout.LayoutParams).apply {
            this.leftMargin = spacing
            this@ThreeDiceResultView.iv_dice01.layoutParams = this
            this@ThreeDiceResultView.iv_dice02.layoutParams = this
            this@ThreeDiceResultView.iv_dice03.layoutParams = this
        }
    }
}
