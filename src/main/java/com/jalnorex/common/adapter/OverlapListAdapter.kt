/*
 * Binds each string item to a FrameAvatar, sizing it to an avatarSize square in pixels and giving
 * it a 1 dp border.
 */
package com.jalnorex.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.R
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.views.FrameAvatar

/**
 * 重叠列表适配
 */
class OverlapListAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_overlap_list_item, data) {
    /**
     * Starts at 40 dp, converted to pixels.
     */
    private var avatarSize = DensityUtils.dp2px(40)

    override fun convert(helper: BaseViewHolder, item: String?) {
        val avatar = helper.getView<FrameAvatar>(R.id.fa_head)
        val layoutParams = avatar.layoutParams
        layoutParams.height = avatarSize
        layoutParams.width = avatarSize
        avatar.layoutParams = layoutParams
        avatar.setAvatar(item)
        avatar.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f) //外边框
        // Passes the colour resource id, not a resolved colour.
        avatar.setRoundedColor(R.color.white) //设置外边框颜色
    }

    /**
     * Rows already bound keep their old size until they are bound again.
     */
    fun setAvatarSize(avatarSize: Int) {
        this.avatarSize = avatarSize
    }
}
