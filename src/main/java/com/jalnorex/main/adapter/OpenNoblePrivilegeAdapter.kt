/*
 * Binds each noble privilege's name and icon, and dims the locked ones.
 */
package com.jalnorex.main.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.main.R
import com.jalnorex.main.bean.NobleLevelListBean

class OpenNoblePrivilegeAdapter : BaseQuickAdapter<NobleLevelListBean.Privilege, BaseViewHolder>(R.layout.item_open_noble_privilege_item) {

    override fun convert(helper: BaseViewHolder, item: NobleLevelListBean.Privilege?) {
        item?.let {
            helper.setText(R.id.tv_title, it.name)
            // Only state 0 takes this branch: the icon goes through loadTransformedUrl and the
            // title uses the same colour at alpha 0x80, about half opacity. A null or any other
            // state draws normally.
            if (it.state != null && it.state == 0) {//锁住
                ImageLoader.loadTransformedUrl(mContext, it.icon, helper.getView<ImageView>(R.id.iv_icon))
                helper.setTextColor(R.id.tv_title, Color.parseColor("#80FEE09C"))
            } else {
                ImageLoader.loadUrl(mContext, it.icon, helper.getView<ImageView>(R.id.iv_icon))
                helper.setTextColor(R.id.tv_title, Color.parseColor("#FEE09C"))
            }
        }
    }
}
