/*
 * Binds family application entries with avatar, name, member count and prestige, plus either a
 * single cancel button or an accept/refuse group. The adminExamine flag is fixed at construction.
 * It decides whether the counts show and which type value gets the lone cancel button. Every
 * button and the row pass taps through the item child click listener.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyApplyListBean

class FamilyApplyinvitationAdapter(data: MutableList<FamilyApplyListBean>?, isAdminExamine:Boolean): BaseQuickAdapter<FamilyApplyListBean,BaseViewHolder>(R.layout.family_rv_item_apply,data){
    val adminExamine = isAdminExamine
    override fun convert(helper: BaseViewHolder, item: FamilyApplyListBean) {

        helper.addOnClickListener(R.id.tv_refuse,R.id.tv_accept,R.id.tv_cancel_apply,R.id.rl_all)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_head))
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_member,StringResources.getString(R.string.mermber)+":"+ item.members)
        helper.setText(R.id.tv_prestige,StringResources.getString(R.string.prestige)+":"+ item.prestige)

        // In admin mode, setGone with false removes member count and prestige. Type "1" gets the
        // cancel-invitation button alone, and any other type shows the accept/refuse group.
        if(adminExamine){
            helper.setGone(R.id.tv_member,false)
            helper.setGone(R.id.tv_prestige,false)

            if(item.type =="1"){
                helper.setText(R.id.tv_cancel_apply,if(adminExamine) StringResources.getString(R.string.cancel_invitation) else StringResources.getString(R.string.cancel_apply))
                helper.setGone(R.id.tv_cancel_apply,true)
                helper.setVisible(R.id.group_invitation,false)
            }else{
                helper.setGone(R.id.tv_cancel_apply,false)
                helper.setVisible(R.id.group_invitation,true)
            }
        }else{
            helper.setGone(R.id.tv_member,true)
            helper.setGone(R.id.tv_prestige,true)

            // Outside admin mode the counts stay visible and type "0" is the one that gets the
            // cancel button; adminExamine is false here, so the label resolves to cancel_apply.
            if(item.type =="0"){
                helper.setText(R.id.tv_cancel_apply, StringResources.getString(if(adminExamine) R.string.cancel_invitation else R.string.cancel_apply))
                helper.setGone(R.id.tv_cancel_apply,true)
                helper.setVisible(R.id.group_invitation,false)
            }else{
                helper.setGone(R.id.tv_cancel_apply,false)
                helper.setVisible(R.id.group_invitation,true)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
