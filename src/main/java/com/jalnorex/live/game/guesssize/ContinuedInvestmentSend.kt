/*
 * Repeats the previous bets: it totals them against hodle.ruby, then plays the chip sound, sets
 * the game flag, makes viewBinding.z unclickable and calls hodle.runContinuedInvestment.
 */
package com.jalnorex.live.game.guesssize

import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R

class ContinuedInvestmentSend(private val hodle: GameGuessSizeBaseViewHodle) : () -> Unit {
    override fun invoke() {
        // Total of the previous bets that would be repeated
        var sum = 0L
        hodle.lastBets!!.forEach { (key, value) ->
            sum += value
        }
        // A total equal to ruby still passes; bets of 100 and 50 against a ruby of 120 give 150
        // and show the toast.
        if (sum > hodle.ruby) {
            ToastUtils.showToast(StringResources.getString(R.string.coin_silver_coin_not_enough))
            return
        }
        hodle.playSound(R.raw.chip)
        hodle.setGameFlag(true)

        hodle.viewBinding.z.isClickable = false
        hodle.viewBinding.z.setBackgroundResource(R.mipmap.ic_game_continued_investment_un)

        hodle.runContinuedInvestment()
    }
}
