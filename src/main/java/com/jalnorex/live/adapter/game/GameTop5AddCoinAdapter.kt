/*
 * Shows each item, which must be a Number, as a coin increment label in game_top_addcoin_item
 * rows.
 */
package com.jalnorex.live.adapter.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R

class GameTop5AddCoinAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.game_top_addcoin_item) {

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // toLong truncates fractions, so an item of 2.7 becomes 2.
        val coin: Long = (item as Number).toLong()
        bindAddCoinText(helper!!, coin)
    }

    protected fun bindAddCoinText(helper: BaseViewHolder, coin: Long) {
        // A zero amount leaves the label empty, and 5 shows as "+5".
        helper.setText(R.id.tv_addcoin, if (coin == 0L) "" else "+$coin")
    }

}
