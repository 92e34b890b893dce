/*
 * Binds free-gift prizes into rows showing the prize name and image, with default_avatar used when
 * the image fails to load.
 */
package com.jalnorex.live.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R
import com.jalnorex.live.bean.AllFreeGiftsBean

class FreeGiftBottomOpenBoxBAdapter : BaseQuickAdapter<AllFreeGiftsBean.Prize, BaseViewHolder>
    (R.layout.item_open_box_free_gift) {

    override fun convert(helper: BaseViewHolder, prize: AllFreeGiftsBean.Prize?) {
        // A null prize returns early, so a recycled row keeps the name and image of whatever it
        // showed before.
        if (prize == null) return
        val imageView = helper.getView<ImageView>(R.id.iv_gift)
        helper.setText(R.id.tv_name, prize.name)
        Glide.with(mContext)
            .load(prize.url)
            .apply(RequestOptions().error(R.mipmap.default_avatar))
            .into(imageView)
    }
}
