/*
 * Binds roulette history rows. Each row shows a colored number badge, the record's type and color
 * text, and a localized single or double label.
 */
package com.jalnorex.live.adapter.game

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameRouletteRecord

class GameRouletteRecordAdapter : BaseQuickAdapter<GameRouletteRecord,BaseViewHolder>(R.layout.game_roulette_record_item) {
    override fun convert(helper: BaseViewHolder, item: GameRouletteRecord) {
        val redArray:IntArray = intArrayOf(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36)
        val num = item.num
        val numberView = helper.getView<TextView>(R.id.tv_number)
        // Zero has its own badge. Numbers listed in redArray get the red badge, and all others get
        // the black one. For example, 19 is listed and shows red, while 20 is not listed and shows
        // black.
        if (num == 0){
            numberView.setBackgroundResource(R.drawable.ic_game_roulette_zero_bg)
        } else if (redArray.contains(num)){
            numberView.setBackgroundResource(R.drawable.ic_game_roulette_red_bg)
        } else {
            numberView.setBackgroundResource(R.drawable.ic_game_roulette_black_bg)
        }
        numberView.setText(num.toString())
        helper.setText(R.id.tv_type,item.type)
        helper.setText(R.id.tv_color,item.color)

        val ds = item.ds
        // ds "1" maps to the single string and "2" to the double string. Any other value clears
        // the label, so a recycled row keeps no old text.
        if (ds == "1"){
            helper.setText(R.id.tv_num,numberView.context.getString(R.string.single))
        } else if (ds == "2"){
            helper.setText(R.id.tv_num,numberView.context.getString(R.string.roulette_double))
        } else {
            helper.setText(R.id.tv_num,"")
        }
        helper.addOnClickListener(R.id.iv_clip)
    }
}
