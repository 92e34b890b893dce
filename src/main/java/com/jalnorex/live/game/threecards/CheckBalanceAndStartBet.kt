/*
 * Checks that the summed current bets fit the balance, then plays the chip sound, sets hodle's
 * flag, locks D and calls placeBetsFor.
 */
package com.jalnorex.live.game.threecards

import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R

internal class CheckBalanceAndStartBet(private val hodle: GameThreeCardsBaseViewHodle) : Function0<Unit> {
    override fun invoke() {
        // the total of all current bets must be covered by the balance
        if (hodle.currentBets!!.entries.sumOf { it.value.toLong() } > hodle.balance) {
            ToastUtils.showToast(StringResources.getString(R.string.coin_silver_coin_not_enough))
        } else {
            hodle.playSound(R.raw.chip)
            hodle.flag = true
            hodle.binding.D.let {
                it.isClickable = false
                it.setBackgroundResource(R.mipmap.ic_game_continued_investment_un)
            }
            hodle.placeBetsFor()
        }
    }
}
