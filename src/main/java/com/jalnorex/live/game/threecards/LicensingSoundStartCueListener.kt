/*
 * Plays the licensing sound through hodle when the animation it is attached to starts; cancel, end
 * and repeat do nothing, so a repeat plays no further sound.
 */
package com.jalnorex.live.game.threecards

import android.animation.Animator

import com.jalnorex.live.R

import org.jetbrains.annotations.NotNull

internal class LicensingSoundStartCueListener(private val hodle: GameThreeCardsBaseViewHodle) : Animator.AnimatorListener {
    override fun onAnimationStart(@NotNull animator: Animator) {
        hodle.playSound(R.raw.game_three_cards_licensing)
    }

    override fun onAnimationCancel(@NotNull animator: Animator) {
    }

    override fun onAnimationEnd(@NotNull animator: Animator) {
    }

    override fun onAnimationRepeat(@NotNull animator: Animator) {
    }
}
