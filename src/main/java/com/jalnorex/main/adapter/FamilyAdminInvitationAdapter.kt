/*
 * Binds searched users into rows showing avatar, nickname and an apply button whose label follows
 * the user's invite state. Taps on the button or the whole row go to the owner through the item
 * child click listener.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.bean.SearchUserBean
import com.jalnorex.main.R

class FamilyAdminInvitationAdapter(data:MutableList<SearchUserBean>?): BaseQuickAdapter<SearchUserBean,BaseViewHolder>(R.layout.family_rv_item_admin_apply,data){
    override fun convert(helper: BaseViewHolder, item: SearchUserBean) {
        helper.addOnClickListener(R.id.tv_apply,R.id.rl_all)

        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_head))
        helper.setText(R.id.tv_name,item.userNiceName)
         // An isInvite of 1 shows cancel; any other value, including 0, shows the invitation
         // label.
         helper.setText(R.id.tv_apply,StringResources.getString(if(item.isInvite ==1) R.string.cancel else R.string.invitation))
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
