/*
 * Binds one gift in a gift-wall grid, showing its icon and price. Unless obtainedType is 1, the
 * row also shows a progress bar and an "up/down" label built from ratioUp and ratioDown.
 */
package com.jalnorex.live.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R
import com.jalnorex.live.bean.CompletedItem

class LiveGiftWallItemAdapter(data: MutableList<CompletedItem>?, private var obtainedType: Int) :
    BaseQuickAdapter<CompletedItem, BaseViewHolder>(R.layout.rv_item_gift_wall_item, data) {

    override fun convert(helper: BaseViewHolder, item: CompletedItem) {
        // Type 1 hides the progress mask and the more icon, and every other type shows both.
        helper.setGone(R.id.gl_mask_progressbar,obtainedType != 1)
        helper.setGone(R.id.iv_more,obtainedType != 1)
        ImageLoader.loadUrl(mContext,item.gifticon,helper.getView(R.id.iv_icon))
        if (obtainedType != 1) {
            val pbGiftNumber = helper.getView<ProgressBar>(R.id.pb_gift_number)
            // ratioDown sets the bar maximum and ratioUp the progress. For example, "3" and "10"
            // give progress 3 of 10 and the label "3/10". Text that is not a number makes toInt
            // throw.
            pbGiftNumber.max = item.ratioDown.toInt()
            pbGiftNumber.progress = item.ratioUp.toInt()
            helper.setText(R.id.tv_gift_number,item.ratioUp+"/"+item.ratioDown)
        }
        helper.setText(R.id.tv_name,item.price.toString())
        // Registers cl_all for item-child clicks, which LiveGiftWallAdapter passes on to its
        // ItemClickListener.
        helper.addOnClickListener(R.id.cl_all)
    }
}
