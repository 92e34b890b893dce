/*
 * Hands a new ContinuedInvestmentSend to hodle.runWhenNoBets on each invocation.
 */
package com.jalnorex.live.game.guesssize

class ContinuedInvestmentTap(private val hodle: GameGuessSizeBaseViewHodle) : () -> Unit {
    override fun invoke() {
        hodle.runWhenNoBets(ContinuedInvestmentSend(hodle))
    }
}
