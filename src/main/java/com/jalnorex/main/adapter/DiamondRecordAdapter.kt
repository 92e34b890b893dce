/*
 * Binds each PrizeBean to the item_diamond_lottery_title row by showing its diamond value in
 * tv_title, and a null item passes null to setText.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.main.R
import com.jalnorex.main.bean.PrizeBean

class DiamondRecordAdapter(arrayList: List<PrizeBean>?) : BaseQuickAdapter<PrizeBean, BaseViewHolder>(R.layout.item_diamond_lottery_title, arrayList) {

    override fun convert(viewHolder: BaseViewHolder, lotteryListsDTO: PrizeBean?) {
        viewHolder.setText(R.id.tv_title, lotteryListsDTO?.diamond)
    }
}
