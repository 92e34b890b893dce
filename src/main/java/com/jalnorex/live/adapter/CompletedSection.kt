/*
 * Multi-item list entry that reports the view type given to its constructor and carries two lists
 * of CompletedItem: completed and pending.
 */
package com.jalnorex.live.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalnorex.live.bean.CompletedItem

class CompletedSection(itemTypes:Int) : MultiItemEntity {


    private val itemType: Int = itemTypes
    var completed:List<CompletedItem> = ArrayList()
    var pending:List<CompletedItem> = ArrayList()



    override fun getItemType(): Int {
        return itemType
    }
}
