/*
 * Lists the ranking entries below the top three. Each row shows an avatar, a name and, optionally,
 * the total score, and tapping a row opens that user's home page.
 */
package com.jalnorex.live.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.R
import com.jalnorex.live.bean.LuckGiftListBean

/**
 * showNumber defaults to true. When it is false, the score view is set to GONE, so it takes no
 * space in the row.
 */
class LiveGiftLuckDetialsTop7Adapter(data: List<LuckGiftListBean.ListBean>?, private val showNumber:Boolean = true) :
    BaseQuickAdapter<LuckGiftListBean.ListBean, BaseViewHolder>(R.layout.lucky_gift_now_top7_now_view, data) {


    override fun convert(helper: BaseViewHolder, item: LuckGiftListBean.ListBean?) {
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        // Visibility is applied before the null check, so it holds even for rows whose item is
        // null.
        tvNumber.visibility = if (showNumber) View.VISIBLE else View.GONE
        val frameTop1 = helper.getView<FrameAvatar>(R.id.frame_top1)
        // A null item leaves the avatar, name, score text and click listener untouched.
        item?.let {
            frameTop1.setAvatar(it.avatar)
            helper.getView<TextView>(R.id.tv_name).text = it.name
            tvNumber.text = it.total_score.toString()
            helper.itemView.setOnClickListener { view ->
                openUserProfile(item,view)
            }
        }
    }

    /**
     * 跳转个人主页
     */
    private fun openUserProfile(item: LuckGiftListBean.ListBean, it: View?){
        RouteNavigator.openUserHome(mContext, item.uid.toString())
    }
}
