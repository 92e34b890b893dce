/*
 * Binds roulette betting cells. Each cell shows its name, total and own bets as formatted counts,
 * and its multiplier.
 */
package com.jalnorex.live.adapter.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameRouletteNodeBean

class GameRouletteNodeAdapter : BaseQuickAdapter<GameRouletteNodeBean, BaseViewHolder>(R.layout.game_roulette_node) {

    override fun convert(helper: BaseViewHolder, item: GameRouletteNodeBean) {
        // State 1 gets the selected background, and any other state gets the normal one.
        if (item.state == 1){
            helper.itemView.setBackgroundResource(R.mipmap.ic_game_roulette_desktop_item_select)
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.ic_game_roulette_desktop_itembg)
        }
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_bet_other,FormatUtil.formatCount(item.allBet))
        helper.setText(R.id.tv_bet_me,FormatUtil.formatCount(item.meBet))
        // The multiplier is prefixed with "X", so a time of 2 shows "X2".
        helper.setText(R.id.time,"X"+item.time)

    }
}
