/*
 * Binds three-cards history rows, marking which one of three positions won.
 */
package com.jalnorex.live.adapter.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameThreeCardsRecordBean

class GameThreeCardsRecordAdapter : BaseQuickAdapter<GameThreeCardsRecordBean,BaseViewHolder>(R.layout.game_three_cards_record_item){

    override fun convert(helper: BaseViewHolder, item: GameThreeCardsRecordBean) {

        // All three labels are reset to "Fail" with the losing background first. A recycled holder
        // may still show an earlier row's "Win", and only the winning position is overwritten
        // below.
        helper.setText(R.id.tv_poke0,"Fail")
        helper.setText(R.id.tv_poke1,"Fail")
        helper.setText(R.id.tv_poke2,"Fail")

        helper.setBackgroundRes(R.id.tv_poke0,R.drawable.bg_game_three_cards_un_win_bg)
        helper.setBackgroundRes(R.id.tv_poke1,R.drawable.bg_game_three_cards_un_win_bg)
        helper.setBackgroundRes(R.id.tv_poke2,R.drawable.bg_game_three_cards_un_win_bg)

        // site picks the winning position. For example, site 1 marks tv_poke1 as "Win". A value
        // outside 0 to 2 leaves all three as "Fail".
        val site = item.site
        if (site == 0){
            helper.setText(R.id.tv_poke0,"Win")
            helper.setBackgroundRes(R.id.tv_poke0,R.drawable.bg_game_three_cards_win_bg)
        } else if (site == 1){
            helper.setText(R.id.tv_poke1,"Win")
            helper.setBackgroundRes(R.id.tv_poke1,R.drawable.bg_game_three_cards_win_bg)
        } else if (site == 2){
            helper.setText(R.id.tv_poke2,"Win")
            helper.setBackgroundRes(R.id.tv_poke2,R.drawable.bg_game_three_cards_win_bg)
        }
        helper.addOnClickListener(R.id.iv_clip)
    }
}
