/*
 * Shows the avatar of each user who liked a dynamic post in a FrameAvatar with a 1dp white rounded
 * border, and a null item passes a null avatar.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R
import com.jalnorex.main.bean.DynamicListAdapterEntity

class DynamicListItemLikeListAdapter(data: MutableList<DynamicListAdapterEntity.LikesList.LikesListUser>?) :
    BaseQuickAdapter<DynamicListAdapterEntity.LikesList.LikesListUser, BaseViewHolder>(R.layout.item_dynamiclist_like_item, data) {

    override fun convert(viewHolder: BaseViewHolder, item: DynamicListAdapterEntity.LikesList.LikesListUser?) {
        val avatar = viewHolder.getView<FrameAvatar>(R.id.fa_head)
        avatar.setAvatar(item?.avatar)
        // The 1.0f factor turns the dp2px result into the Float width that setRoundeWidth
        // receives.
        avatar.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f)
        avatar.setRoundedColor(R.color.white)
    }

}
