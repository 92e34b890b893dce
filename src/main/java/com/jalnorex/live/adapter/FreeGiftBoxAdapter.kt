/*
 * Binds each free gift to a list row: its expiry text and an "x"-prefixed count go into text
 * views, and its icon is loaded into the image view with Glide.
 */
package com.jalnorex.live.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R
import com.jalnorex.live.bean.GetUserFreeGiftBean

class FreeGiftBoxAdapter : BaseQuickAdapter<GetUserFreeGiftBean.FreeGift,BaseViewHolder>(
    R.layout.item_free_gift){

    override fun convert(helper: BaseViewHolder, data: GetUserFreeGiftBean.FreeGift?) {
        // A null gift returns at once, so the row keeps whatever it showed before.
        data?: return
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        helper.setText(R.id.tv_gift_limit, data!!.expiresTime)
            .setText(R.id.tv_gift_count,"x${data.number}")
            .setVisible(R.id.tv_gift_count,data.number >=0)
            .setVisible(R.id.tv_gift_limit, !TextUtils.isEmpty(data.expiresTime))
        // If the icon fails to load, the default avatar image is shown in its place.
        Glide.with(mContext)
            .load(data.gifticon)
            .apply(RequestOptions().error(R.mipmap.default_avatar))
            .into(ivGift)
    }
}
