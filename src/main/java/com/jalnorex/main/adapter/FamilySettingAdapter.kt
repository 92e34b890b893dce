/*
 * Binds setting titles as rows, with a check box shown only on the row whose title equals the
 * only_king_or_admin_pull string; each row reports taps through the item child click listener.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R

class FamilySettingAdapter(data: MutableList<String>?): BaseQuickAdapter<String,BaseViewHolder>(R.layout.family_rv_item_setting,data){
    override fun convert(helper: BaseViewHolder, s: String?) {
        helper.setText(R.id.tv_title,s)
        helper.setGone(R.id.cb_pull_check,s==StringResources.getString(R.string.only_king_or_admin_pull))
        helper.addOnClickListener(R.id.ll_all)
    }

    override fun convertPayloads(helper: BaseViewHolder, s: String?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, s, payloads)
        // A partial update takes the new title from the first payload, passed for example as
        // notifyItemChanged(position, newTitle), and converts it with toString.
        helper.setText(R.id.tv_title,payloads.get(0).toString())
    }
}
