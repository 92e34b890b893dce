/*
 * Shows each bag gift as its icon, loaded from the icon URL, and a count label. A null item leaves
 * the row unbound.
 */
package com.jalnorex.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R
import com.jalnorex.live.bean.BagGiftBean

class NewUserGiftAdapter : BaseQuickAdapter<BagGiftBean, BaseViewHolder>(R.layout.item_new_user_gift) {

    override fun convert(helper: BaseViewHolder, item: BagGiftBean?) {
        item?.let {
            // A value of 3 reads "x3".
            helper.setText(R.id.item_new_user_gift_tv, "x" + it.value)
            val imageView = helper.getView<ImageView>(R.id.item_new_user_gift_iv)
            ImageLoader.loadUrl(mContext, it.icon, imageView)
        }
    }
}
