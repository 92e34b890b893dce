/*
 * Shows three playing cards that flip from their backs to chosen faces, and can pull the face
 * cards together horizontally. Each card slot stacks a back image over a face image. The face
 * starts turned 90 degrees about the Y axis, so it is edge-on and unseen. showResult first puts
 * every slot back into that face-down pose, then starts a two-stage rotation per slot.
 * setAnimatedSpacing is meant to be driven repeatedly with a progress value to shift the second
 * and third faces left, or called with reset to restore the backs.
 */
package com.jalnorex.live.game.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R

class ThreeCardsResultView(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    var inflate: View
    var ivBack1: ImageView
    var ivBack2: ImageView
    var ivBack3: ImageView
    var ivResult1: ImageView
    var ivResult2: ImageView
    var ivResult3: ImageView

    /**
     * Pixel step for the spacing shift, converted from 7dp; setAnimatedSpacing multiplies it per
     * card.
     */
    var tranX: Int = DensityUtils.dpToPx(7);

    init {
        inflate = LayoutInflater.from(context).inflate(R.layout.game_three_cards_result_view, this, true)
        ivBack1 = inflate.findViewById<ImageView>(R.id.iv_back_01)!!
        ivBack2 = inflate.findViewById<ImageView>(R.id.iv_back_02)!!
        ivBack3 = inflate.findViewById<ImageView>(R.id.iv_back_03)!!
        ivResult1 = inflate.findViewById<ImageView>(R.id.iv_result_01)!!
        ivResult2 = inflate.findViewById<ImageView>(R.id.iv_result_02)!!
        ivResult3 = inflate.findViewById<ImageView>(R.id.iv_result_03)!!

        // Edge-on faces stay invisible until flipCard rotates them to 0.
        ivResult1.rotationY = 90f
        ivResult2.rotationY = 90f
        ivResult3.rotationY = 90f
    }

    /**
     * Restores the face-down pose so that repeated calls start from the same state: faces edge-on
     * and unshifted, backs visible and flat. flipCard expects backs at 0 and faces at 90.
     */
    private fun setResultImages(firstPokerId: Int, secondPokerId: Int, thirdPokerId: Int) {
        ivResult1.setImageResource(firstPokerId)
        ivResult1.rotationY = 90f
        ivResult2.setImageResource(secondPokerId)
        ivResult2.rotationY = 90f
        ivResult2.translationX = 0f
        ivResult3.setImageResource(thirdPokerId)
        ivResult3.rotationY = 90f
        ivResult3.translationX = 0f
        ivBack1.visibility = VISIBLE
        ivBack1.rotationY = 0f
        ivBack2.visibility = VISIBLE
        ivBack2.rotationY = 0f
        ivBack3.visibility = VISIBLE
        ivBack3.rotationY = 0f
    }

    /**
     * Two-stage flip of 100 ms each, about 200 ms in all. The back turns from 0 to -90 degrees
     * while speeding up, so it ends edge-on. Only then is it set GONE, and the face turns from 90
     * to 0 while slowing down, so the card appears to rotate through one continuous motion.
     */
    private fun flipCard(hideCard: ImageView, showCard: ImageView) {
        val showCardScaleAnimator = ObjectAnimator.ofFloat(showCard, "rotationY", 90f, 0f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
        }

        val hideCardScaleAnimatorBack = ObjectAnimator.ofFloat(hideCard, "rotationY", 0f, -90f).apply {
            duration = 100
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hideCard.visibility = GONE
                    showCardScaleAnimator.start()
                    showCard.visibility = View.VISIBLE
                }
            })
        }
        hideCardScaleAnimatorBack.start()
    }

    /**
     * All three flips start in the same frame, so the cards turn over together rather than one
     * after another.
     */
    fun showResult(firstPokerId: Int, secondPokerId: Int, thirdPokerId: Int) {
        setResultImages(firstPokerId, secondPokerId, thirdPokerId)
        flipCard(ivBack1, ivResult1)
        flipCard(ivBack2, ivResult2)
        flipCard(ivBack3, ivResult3)
    }

    /**
     * Writes the same width and height into the existing layout params of all six images, so backs
     * and faces keep matching sizes.
     */
    fun setCardSize(width: Int, height: Int) {
        this.ivBack1.layoutParams.apply {
            this.width = width
            this.height = height
        }
        this.ivBack2.layoutParams.apply {
            this.width = width
            this.height = height
        }
        this.ivBack3.layoutParams.apply {
            this.width = width
            this.height = height
        }
        this.ivResult1.layoutParams.apply {
            this.width = width
            this.height = height
        }
        this.ivResult2.layoutParams.apply {
            this.width = width
            this.height = height
        }
        this.ivResult3.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * reset puts the backs upright and visible again and clears the face shifts. It does not
     * re-hide the faces. When reset is false, animatedValue must be non-null.
     */
    fun setAnimatedSpacing(animatedValue: Float?, reset: Boolean = false) {
        DebugLog.logError("setSpaceanimatedValue", animatedValue.toString())
        if (reset) {
            this.ivResult2.translationX = 0f
            this.ivResult3.translationX = 0f

            this.ivBack1.visibility = VISIBLE
            this.ivBack1.rotationY = 0f
            this.ivBack2.visibility = VISIBLE
            this.ivBack2.rotationY = 0f
            this.ivBack3.visibility = VISIBLE
            this.ivBack3.rotationY = 0f
        }else{
            // Offsets grow as animatedValue drops from 2 toward 0. At 2 both offsets are 0. At 1
            // the second face moves -tranX and the third -2·tranX. At 0 they move -2·tranX and
            // -4·tranX.
            this.ivResult2.translationX = -(tranX * (2f - animatedValue!!))
            this.ivResult3.translationX = -2 * (tranX * (2f - animatedValue))
        }
    }

}
