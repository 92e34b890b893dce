/*
 * Gives a multi-item adapter its view type, such as HEAD or CONTENT, plus a user flag, strings and
 * name.
 */
package com.jalnorex.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FamilyRankingEntity constructor(
    private val type: Int,
    isUsers: Boolean? = true
): MultiItemEntity{
    override fun getItemType(): Int = type

    /**
     * An explicit null passed for isUsers throws NullPointerException here.
     */
    var isUser: Boolean = isUsers!!

    var headListData:List<String> = ArrayList()

    lateinit var name:String

    companion object {
        const val HEAD = 1
        const val CONTENT = 2
    }
}
