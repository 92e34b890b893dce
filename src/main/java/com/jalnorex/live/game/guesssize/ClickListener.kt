/*
 * Dispatches clicks on the bound views to the coin screen, the sound toggle or the record dialog,
 * or hands a bet or repeat-bet tap to hodle.runWhenReady; any other view is ignored.
 */
package com.jalnorex.live.game.guesssize

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.live.R
import com.jalnorex.live.databinding.GameGuessSizeBinding
import com.jalnorex.live.game.dialog.GameGuessSizeRecordDialog

class ClickListener(
    private val binding: GameGuessSizeBinding,
    private val hodle: GameGuessSizeBaseViewHodle
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Branches match by view identity, so v must be the very instance held by binding for its
        // branch to run.
        when (v) {
            binding.f -> RouteNavigator.openMyCoinForUser(hodle.hostContext, "")

            binding.o -> {
                // The new flag is stored on hodle first, and the icon is then chosen from that
                // stored value.
                hodle.isSoundMuted = !hodle.isSoundMuted
                binding.o.setImageResource(
                    if (hodle.isSoundMuted) R.mipmap.ic_game_volume_off
                    else R.mipmap.ic_game_volume_on
                )
            }

            binding.d -> {
                GameGuessSizeRecordDialog().run {
                    show(
                        (hodle.hostContext as FragmentActivity).supportFragmentManager,
                        "GameGuessSizeRecordDialog"
                    )
                    // A fresh dialog is built on every click, and the records are handed to it
                    // only after show has been called.
                    setRecords(hodle.recordList!!)
                }
            }

            binding.s -> hodle.runWhenReady(BetType2Tap(hodle))
            binding.t -> hodle.runWhenReady(BetType0Tap(hodle))
            binding.r -> hodle.runWhenReady(BetType1Tap(hodle))
            binding.z -> hodle.runWhenReady(ContinuedInvestmentTap(hodle))
            else -> Unit
        }
    }
}
