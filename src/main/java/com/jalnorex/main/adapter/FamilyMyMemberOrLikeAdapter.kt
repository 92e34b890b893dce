/*
 * Draws a framed avatar for each entry in one of two modes. Family member mode marks the leader or
 * an admin with a frame, while the other mode shows a live sign for anchors who are live. The mode
 * defaults to FMILY_MEMBER, and taps on the row reach the item child click listener.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyMyBean

/**
 * 家族成员，喜欢主播
 */
class FamilyMyMemberOrLikeAdapter(data: MutableList<FamilyMyBean.FMember>?,private val type: MyMemberOrLikeType? = MyMemberOrLikeType.FMILY_MEMBER): BaseQuickAdapter<FamilyMyBean.FMember, BaseViewHolder>(
    R.layout.family_rv_item_my_member_item,data) {
    override fun convert(helper: BaseViewHolder, item: FamilyMyBean.FMember) {
        helper.addOnClickListener(R.id.ll_all)
        item.run {
            val avatarImageView = helper.getView<FrameAvatar>(R.id.avatar)
            avatarImageView.setMultiple(1.1F)
            avatarImageView.setAvatar(avatar)
            avatarImageView.setRoundedColor(R.color.color_fbebb8)
            avatarImageView.setRoundeWidth(UiUtils.dpToPx(1))
            // Clearing the frame first stops a recycled view from keeping a leader or admin frame.
            avatarImageView.setFrame(0)
            if (type == MyMemberOrLikeType.FMILY_MEMBER) {
                avatarImageView.setLiveSignVisible(false)
                // is_leader wins over is_admin when both equal 1.
                if (item.is_leader == 1) {
                    avatarImageView.setFrame(R.mipmap.family_king_bg)
                } else if (item.is_admin == 1) {
                    avatarImageView.setFrame(R.mipmap.family_admin_bg)
                }
            } else {
                avatarImageView.setLiveSignVisible(item.isliving == "1")
            }
        }
    }

}
