/*
 * Binds one member row with avatar, nickname and prestige, showing the setting icon only when
 * settingVisible has been set from FamilyMemberAdapter's mode.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyMemberBean

class FamilyMemberItemAdapter(data:MutableList<FamilyMemberBean>?): BaseQuickAdapter<FamilyMemberBean,BaseViewHolder>(R.layout.family_rv_item_member_group_item,data){
    var settingVisible = false
    override fun convert(helper: BaseViewHolder, item: FamilyMemberBean) {
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_head))
        helper.setText(R.id.tv_describe,StringResources.getString(R.string.prestige)+":"+item.prestige)
        helper.setText(R.id.tv_name,item.user_nicename)
        // setVisible hides with INVISIBLE, so the icon keeps its space; the flag is read on bind,
        // so a change needs a rebind.
        helper.setVisible(R.id.iv_setting,settingVisible)
        helper.addOnClickListener(R.id.iv_setting,R.id.iv_head)
    }

}
