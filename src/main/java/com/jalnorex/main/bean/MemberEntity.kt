/*
 * Reports its constructor-given item type to a multi-item adapter, with ADMIN and USER as the
 * defined values.
 */
package com.jalnorex.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MemberEntity(private val type: Int) : MultiItemEntity{
    override fun getItemType(): Int = type

    companion object {
        const val ADMIN:Int = 1
        const val USER:Int = 2
    }
}
