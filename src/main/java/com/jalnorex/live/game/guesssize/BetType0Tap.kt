/*
 * Wraps a new BetType0Send in UiUtils.throttleTap each time it is invoked.
 */
package com.jalnorex.live.game.guesssize

import com.jalnorex.common.utils.UiUtils

class BetType0Tap(private val hodle: GameGuessSizeBaseViewHodle) : () -> Unit {
    override fun invoke() {
        UiUtils.throttleTap(BetType0Send(hodle))
    }
}
