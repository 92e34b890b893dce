/*
 * Binds the top three entries of the current lucky-gift ranking, using the _now backgrounds. It
 * follows the same position-based styling as the previous-round adapter and also shows each user's
 * total score. Tapping a row opens that user's home page.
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

class LiveGiftLuckDetialsTop3NowAdapter(data: List<LuckGiftListBean.ListBean>?) :
    BaseQuickAdapter<LuckGiftListBean.ListBean, BaseViewHolder>(R.layout.lucky_gift_now_top3_now_view, data) {


    override fun convert(helper: BaseViewHolder, item: LuckGiftListBean.ListBean?) {
        val frameTop1 = helper.getView<FrameAvatar>(R.id.frame_top1)
        val ivBg = helper.getView<ImageView>(R.id.iv_bg)
        frameTop1.setRoundedColor(R.color.color_pk_1)
        frameTop1.setRoundeWidth(DensityUtils.dpToPx(2).toFloat())
        // The position selects the background and ring colour. Positions 0 to 2 each have their
        // own pair, and any later position gets neither from this block.
        when(helper.bindingAdapterPosition){
            0->{
                ivBg.setBackgroundResource(R.mipmap.ic_luck_gift_top1_now)
                frameTop1.setRoundedParseColor(Color.parseColor("#9893FF"))
            }
            1->{
                ivBg.setBackgroundResource(R.mipmap.ic_luck_gift_top2_now)
                frameTop1.setRoundedParseColor(Color.parseColor("#FF6ED5"))
            }
            2->{
                ivBg.setBackgroundResource(R.mipmap.ic_luck_gift_top3_now)
                frameTop1.setRoundedParseColor(Color.parseColor("#FF9959"))
            }
        }
        item?.let {
            frameTop1.setAvatar(it.avatar)
            helper.getView<TextView>(R.id.tv_name).text = it.name
            // The score is shown as its plain toString text, with no formatting added here.
            helper.getView<TextView>(R.id.tv_number).text = it.total_score.toString()
            helper.itemView.setOnClickListener { view ->
                openUserProfile(item,view)
            }
        }


    }

    /**
     * 跳转个人主页
     */
    private fun openUserProfile(item: LuckGiftListBean.ListBean, it: View?){
        // Navigation takes the adapter context and the uid as a string.
        RouteNavigator.openUserHome(mContext, item.uid.toString())
    }
}
