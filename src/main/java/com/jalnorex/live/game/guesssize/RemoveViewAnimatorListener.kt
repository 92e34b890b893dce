/*
 * When the animation ends, removes the given view from hodle.viewBinding.b, but only if
 * shouldRemove is true.
 */
package com.jalnorex.live.game.guesssize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RemoveViewAnimatorListener(
    private val shouldRemove: Boolean?, private val hodle: GameGuessSizeBaseViewHodle,
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A null shouldRemove counts the same as false, so the view stays attached.
        if (shouldRemove == true) {
            hodle.viewBinding.run {
                b.removeView(view)
            }
        }
    }
}
