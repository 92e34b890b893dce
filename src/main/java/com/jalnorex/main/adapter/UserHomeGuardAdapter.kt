/*
 * Binds each guard entry to a row that shows only its avatar, always in a pink ring 1dp wide.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.bean.UserDetailsGuardInfoBean
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R

/**
 * @description:守护适配器
 */
class UserHomeGuardAdapter : BaseQuickAdapter<UserDetailsGuardInfoBean, BaseViewHolder>(R.layout.item_user_details_guard) {
    override fun convert(holder: BaseViewHolder, item: UserDetailsGuardInfoBean?) {
        item ?: return
        val avatarView = holder.getView<FrameAvatar>(R.id.item_user_details_guard_avatar)
        avatarView.setAvatar(item.avatar)
        // Multiplying by 1.0f turns the dp2px pixel count into a Float width.
        avatarView.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f)
        avatarView.setRoundedColor(R.color.color_pink)
    }
}
