/*
 * Multi-type adapter with a protected constructor that passes no initial list. Its convert
 * switches on view type with no cases, so bound rows receive no data.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.main.bean.FamilyRankingEntity

class FamilyRankingAdapter protected constructor( ) : BaseMultiItemQuickAdapter<FamilyRankingEntity, BaseViewHolder>(null) {

    override fun convert(helper: BaseViewHolder, item: FamilyRankingEntity) {
        when (helper.getItemViewType()) {

        }
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
