/*
 * Routes taps on the game's bound views to their actions, reading and changing state shared
 * through hodle. Coin, sound and record taps act at once, while the three site taps and D are each
 * wrapped in an action object and passed to hodle.runIfCanBet instead of running directly.
 */
package com.jalnorex.live.game.threecards

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.live.R
import com.jalnorex.live.databinding.GameThreeCardsBinding
import com.jalnorex.live.game.dialog.GameThreeCardsRecordDialog

internal class ButtonClickListener(
    private val binding: GameThreeCardsBinding,
    private val hodle: GameThreeCardsBaseViewHodle
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each tapped view is compared with the bound views in turn; a null view or one not listed
        // matches no branch and nothing happens.
        when (view) {
            binding.d -> {
                RouteNavigator.openMyCoinForUser(hodle.hostContext, "")
            }

            binding.o -> {
                // The mute flag is flipped before the icon is chosen, so the icon shows the new
                // state: unmuted becomes muted and shows the off icon.
                hodle.isSoundMuted = !(hodle.isSoundMuted)
                binding.o.setImageResource(
                    if (hodle.isSoundMuted) {
                        R.mipmap.ic_game_volume_off
                    } else {
                        R.mipmap.ic_game_volume_on
                    }
                )
            }

            binding.c -> {
                GameThreeCardsRecordDialog().apply {
                    show((hodle.hostContext as FragmentActivity).supportFragmentManager, "GameThreeCardsRecordDialog")
                    setRecords(hodle.records)
                }
            }

            binding.S -> {
                hodle.runIfCanBet(ThrottledBetSite0(hodle))
            }

            binding.T -> {
                hodle.runIfCanBet(ThrottledBetSite1(hodle))
            }

            binding.U -> {
                hodle.runIfCanBet(ThrottledBetSite2(hodle))
            }

            binding.D -> {
                hodle.runIfCanBet(RunIfHasBetsAction(hodle))
            }

            binding.K -> {
                // this button has no click action
            }
        }
    }
}
