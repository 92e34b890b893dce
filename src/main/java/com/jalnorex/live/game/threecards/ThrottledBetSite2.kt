/*
 * Bets on site 2 by handing SendBetSite2 to UiUtils.throttleTap instead of sending directly.
 */
package com.jalnorex.live.game.threecards

import com.jalnorex.common.utils.UiUtils

internal class ThrottledBetSite2(private val hodle: GameThreeCardsBaseViewHodle) : Function0<Unit> {
    override fun invoke() {
        UiUtils.throttleTap(SendBetSite2(hodle))
    }
}
