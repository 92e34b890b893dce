/*
 * Lists pink VIP privileges, each as an icon loaded from icon_url with its title text. A null item
 * binds nothing.
 */
package com.jalnorex.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R
import com.jalnorex.live.bean.PinkRechargeBean

class PinkVipPrivilegesAdapter : BaseQuickAdapter<PinkRechargeBean, BaseViewHolder>(R.layout.item_pink_vip_privileges) {

    override fun convert(helper: BaseViewHolder, item: PinkRechargeBean?) {
        item ?: return
        val ivPrivileges = helper.getView<ImageView>(R.id.item_pink_vip_privileges_iv)
        ImageLoader.loadUrl(mContext, item.icon_url, ivPrivileges)
        helper.setText(R.id.item_pink_vip_privileges_tv, item.title)
    }
}
