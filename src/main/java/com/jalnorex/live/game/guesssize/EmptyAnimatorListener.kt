/*
 * Implements every Animator.AnimatorListener callback as a no-op, so it can fill a required
 * listener slot without reacting to anything.
 */
package com.jalnorex.live.game.guesssize

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
