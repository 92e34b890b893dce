/*
 * When an animation ends, detaches every listener from it and removes the animated view from b
 * only if flag is true.
 */
package com.jalnorex.live.game.threecards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ViewRemovalListener(
    private val flag: Boolean?,
    private val hodle: GameThreeCardsBaseViewHodle,
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // A flag that is null or false keeps the view in place.
        animation.removeAllListeners()
        super.onAnimationEnd(animation)

        if (flag == true) {
            hodle.binding.b.removeView(view)
        }
    }
}
