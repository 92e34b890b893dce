/*
 * Binds each contribution entry to a row with a framed avatar in a 1dp ring. The entry's position
 * in the adapter's data picks the badge and ring color: positions 0, 1 and 2 get their own rank
 * icon and color, and every other position gets a white ring and no badge.
 */
package com.jalnorex.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.bean.UserDetailsBean
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.main.R

/**
 * @description:贡献榜列表适配器
 */
class UserHomeContributorAdapter : BaseQuickAdapter<UserDetailsBean.Contribute, BaseViewHolder>(R.layout.item_user_details_contributor) {
    override fun convert(holder: BaseViewHolder, item: UserDetailsBean.Contribute?) {
        item ?: return
        val avatar = holder.getView<FrameAvatar>(R.id.item_user_details_contributor_avatar)
        val wrap = holder.getView<ImageView>(R.id.item_user_details_contributor_wrap)
        avatar.setAvatar(item.avatar)
        avatar.setRoundeWidth(DensityUtils.dp2px(1) * 1.0f)
        // indexOf matches by equals rather than by the holder's position, so entries that compare
        // equal all take the rank of the first match.
        val rank = data.indexOf(item)
        when (rank) {
            0 -> {
                wrap.setImageResource(R.mipmap.icon_rank_1)
                avatar.setRoundedColor(R.color.rank_1)
            }
            1 -> {
                wrap.setImageResource(R.mipmap.icon_rank_2)
                avatar.setRoundedColor(R.color.rank_2)
            }
            2 -> {
                wrap.setImageResource(R.mipmap.icon_rank_3)
                avatar.setRoundedColor(R.color.rank_3)
            }
            else -> {
                avatar.setRoundedColor(R.color.white)
                // The badge is cleared here so that a recycled row does not keep a rank icon from
                // an earlier bind.
                wrap.setImageDrawable(null)
            }
        }
    }
}
