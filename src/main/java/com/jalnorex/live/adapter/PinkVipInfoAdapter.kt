/*
 * Binds selectable pink VIP price options: the coin text, a day count formatted into prize_day,
 * and a checkbox. isSelect on the bean drives both the checkbox and the whole color scheme, so
 * changing the choice means updating isSelect and rebinding the affected rows.
 */
package com.jalnorex.live.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.bean.PinkRechargeBean

class PinkVipInfoAdapter : BaseQuickAdapter<PinkRechargeBean, BaseViewHolder>(R.layout.item_pink_vip_info) {

    override fun convert(helper: BaseViewHolder, item: PinkRechargeBean?) {
        item ?: return
        helper.setText(R.id.item_pink_vip_info_money, item.coin)
        helper.setText(R.id.item_pink_vip_info_month, StringResources.getFormattedString(R.string.prize_day, item.day))
        helper.setChecked(R.id.item_pink_vip_info_cb, item.isSelect)
        // Selected rows get the blue background, #FFDB97 text and a lighter divider. Unselected
        // rows get the white background, text_black_333 text and a gray divider.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.item_pink_vip_info_bg, R.drawable.bg_shape_blue_radius_14_stroke_yellow_1width)
            //select
            helper.setTextColor(R.id.item_pink_vip_info_money, Color.parseColor("#FFDB97"))
            helper.setBackgroundColor(R.id.item_pink_vip_info_line, Color.parseColor("#66FFFFFF"))
            helper.setTextColor(R.id.item_pink_vip_info_month, Color.parseColor("#FFDB97"))
        } else {
            //normal
            helper.setBackgroundRes(R.id.item_pink_vip_info_bg, R.drawable.bg_shape_white_radius_14_stroke_yellow_1width)
            helper.setTextColor(R.id.item_pink_vip_info_money, ContextCompat.getColor(mContext, R.color.text_black_333))
            helper.setBackgroundColor(R.id.item_pink_vip_info_line, Color.parseColor("#66AAAAAA"))
            helper.setTextColor(R.id.item_pink_vip_info_month, ContextCompat.getColor(mContext, R.color.text_black_333))
        }
    }
}
