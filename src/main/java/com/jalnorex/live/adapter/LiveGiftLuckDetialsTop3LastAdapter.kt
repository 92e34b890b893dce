/*
 * Binds the top three entries of the previous lucky-gift ranking. Each row's position picks its
 * background and avatar ring colour, and the item fills in the avatar and name. Tapping a row
 * opens that user's home page through RouteNavigator, keyed by uid.
 */
package com.jalnorex.live.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.R
import com.jalnorex.live.bean.LuckGiftListBean

class LiveGiftLuckDetialsTop3LastAdapter(data: List<LuckGiftListBean.ListBean>?) :
    BaseQuickAdapter<LuckGiftListBean.ListBean, BaseViewHolder>(R.layout.lucky_gift_now_top3_last_view, data) {


    override fun convert(helper: BaseViewHolder, item: LuckGiftListBean.ListBean?) {
        val ivBg = helper.getView<ImageView>(R.id.iv_bg)
        val frameTop1 = helper.getView<FrameAvatar>(R.id.frame_top1)
        // Every row first gets a colour resource and a 2 dp ring width. For positions 0 to 2, the
        // when block then sets a parsed ring colour as well.
        frameTop1.setRoundedColor(R.color.color_pk_1)
        frameTop1.setRoundeWidth(DensityUtils.dpToPx(2).toFloat())
        // Styling follows the binding position, not the item, so rank follows list order. Only
        // positions 0, 1 and 2 match a branch, and later positions get no background or parsed
        // colour here.
        when(helper.bindingAdapterPosition){
            0->{
                ivBg.setBackgroundResource(R.mipmap.ic_luck_gift_top1_last)
                frameTop1.setRoundedParseColor(Color.parseColor("#9893FF"))
            }
            1->{
                ivBg.setBackgroundResource(R.mipmap.ic_luck_gift_top2_last)
                frameTop1.setRoundedParseColor(Color.parseColor("#FF6ED5"))
            }
            2->{
                ivBg.setBackgroundResource(R.mipmap.ic_luck_gift_top3_last)
                frameTop1.setRoundedParseColor(Color.parseColor("#FF9959"))
            }
        }
        // A null item skips the avatar, the name and the click listener.
        item?.let {
            frameTop1.setAvatar(it.avatar)
            helper.getView<TextView>(R.id.tv_name).text = it.name
            helper.itemView.setOnClickListener { view ->
                openUserProfile(item,view)
            }
        }
    }

    /**
     * 跳转个人主页
     */
    private fun openUserProfile(item: LuckGiftListBean.ListBean, it: View?){
        // The uid is turned into a string for the route call, which uses the adapter's context.
        RouteNavigator.openUserHome(mContext, item.uid.toString())
    }
}
