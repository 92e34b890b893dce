/*
 * Runs CheckBalanceAndStartBet only by passing it to hodle.runIfHasBets.
 */
package com.jalnorex.live.game.threecards

internal class RunIfHasBetsAction(private val hodle: GameThreeCardsBaseViewHodle) : Function0<Unit> {
    override fun invoke() {
        hodle.runIfHasBets(CheckBalanceAndStartBet(hodle))
    }
}
