/*
 * Bets on site 0 by handing SendBetSite0 to UiUtils.throttleTap instead of sending directly.
 */
package com.jalnorex.live.game.threecards

import com.jalnorex.common.utils.UiUtils

internal class ThrottledBetSite0(private val hodle: GameThreeCardsBaseViewHodle) : Function0<Unit> {
    override fun invoke() {
        UiUtils.throttleTap(SendBetSite0(hodle))
    }
}
