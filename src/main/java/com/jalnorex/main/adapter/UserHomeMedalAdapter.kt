/*
 * Shows each worn medal as one image, loaded from the medal's img URL into the row's image view.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.bean.MedalWearBean
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.main.R

/**
 * @description:勋章列表适配器
 */
class UserHomeMedalAdapter : BaseQuickAdapter<MedalWearBean, BaseViewHolder>(R.layout.item_user_details_medal) {
    override fun convert(holder: BaseViewHolder, item: MedalWearBean?) {
        // Null items are skipped, so nothing is loaded for them.
        item ?: return
        ImageLoader.loadUrl(mContext, item.img, holder.getView(R.id.item_user_details_medal_image))
    }

}
