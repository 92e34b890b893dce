/*
 * Numbers ranking rows. The first three positions show a rank image, and later positions hide the
 * image and show the 1-based rank as text.
 */
package com.jalnorex.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R

class LiveGiftWallDetailsAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rv_item_live_gift_wall_details,data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        // The image is made visible and the text cleared first, so a recycled row does not keep
        // another rank's number.
        helper.setGone(R.id.iv_bottom_number,true)
        helper.setText(R.id.tv_bottom_number, "")
        when(helper.bindingAdapterPosition){
            0->{
                helper.setImageResource(R.id.iv_bottom_number, R.mipmap.icon_live_gift_wall1)
            }
            1->{
                helper.setImageResource(R.id.iv_bottom_number, R.mipmap.icon_live_gift_wall2)
            }
            2->{
                helper.setImageResource(R.id.iv_bottom_number, R.mipmap.icon_live_gift_wall3)
            }
            else->{
                helper.setGone(R.id.iv_bottom_number,false)
                // For example, position 3 shows "4" and position 9 shows "10".
                helper.setText(R.id.tv_bottom_number, (helper.bindingAdapterPosition+1).toString())
            }
        }
    }
}
