/*
 * Binds function entries as a name and an icon resource, and the whole row reports taps through
 * the item child click listener.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyMyFunctionBean

class FamilyMyFunctionAdapter (data: MutableList<FamilyMyFunctionBean>?): BaseQuickAdapter<FamilyMyFunctionBean, BaseViewHolder>(
    R.layout.family_rv_item_my_function_item,data){
    override fun convert(helper: BaseViewHolder, bean: FamilyMyFunctionBean?) {
        helper.addOnClickListener(R.id.ll_all)
        // For a null bean the click is still registered, but text and icon keep whatever the
        // recycled view held.
        bean?.run {
            helper.setText(R.id.tv_name,name)
            helper.setImageResource(R.id.iv_icon,icon)
        }

    }
}
