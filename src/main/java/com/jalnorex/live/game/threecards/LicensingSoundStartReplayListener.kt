/*
 * Plays the licensing sound through hodle each time its animation starts; cancel, end and repeat
 * are left empty, so a repeat adds no further sound.
 */
package com.jalnorex.live.game.threecards

import android.animation.Animator

import com.jalnorex.live.R

import org.jetbrains.annotations.NotNull

internal class LicensingSoundStartReplayListener(private val hodle: GameThreeCardsBaseViewHodle) : Animator.AnimatorListener {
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
