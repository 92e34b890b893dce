/*
 * Styles a FrameAvatar in each row with a 1dp rounded border in color_894DFF, and ignores the
 * bound string. The base class gets 0 as its layout id, and the constructor is protected.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R

class DynamicListTopRvAdapter protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(0) {

    override fun convert(baseViewHolder: BaseViewHolder, s: String?) {
        val avatar = baseViewHolder.getView<FrameAvatar>(R.id.fa_head)
        avatar.setRoundedColor(R.color.color_894DFF)
        avatar.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f)
    }
}
