package com.jalnorex.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FamilyRankingEntity constructor(
    override val itemType: Int,
    isUsers: Boolean? = true
): MultiItemEntity{

    /**
     * Passing null explicitly throws here; omitting the argument gives true.
     */
    var isUser: Boolean = isUsers!!

    var headListData:List<String> = ArrayList()

    lateinit var name:String

    companion object {
        const val HEAD = 1
        const val CONTENT = 2
    }
}
