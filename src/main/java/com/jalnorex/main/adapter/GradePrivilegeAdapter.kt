/*
 * Lists privileges in one of two styles depending on is_unlocked. Both styles fill the limit text
 * by formatting grade_unlock with need_level. A null item leaves the recycled row as it was.
 */
package com.jalnorex.main.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.main.R
import com.jalnorex.main.bean.PrivilegeDataInfoBean

class GradePrivilegeAdapter : BaseQuickAdapter<PrivilegeDataInfoBean.Privilege, BaseViewHolder>(R.layout.item_new_guard_privilege) {
    override fun convert(helper: BaseViewHolder, item: PrivilegeDataInfoBean.Privilege?) {
        item?.let {
            val imgSign = helper.getView<ImageView>(R.id.img_sign)
            // Only is_unlocked == 1 counts as unlocked, giving the plain icon, dark text and a
            // hidden lock. Any other value gets the transformed icon, faded text colours and a
            // visible lock.
            if (it.is_unlocked == 1) {
                ImageLoader.loadUrl(mContext, it.icon, imgSign)
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_333))
                        .setTextColor(R.id.tv_limit, ContextCompat.getColor(mContext, R.color.color_999))
                        .setVisible(R.id.iv_privilege_lock, false)
                        .setText(R.id.tv_name, it.name)
                        .setText(R.id.tv_limit, String.format(mContext.getString(R.string.grade_unlock), it.need_level))
            } else {
                ImageLoader.loadTransformedUrl(mContext, it.icon, imgSign)
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_dad1d5))
                        .setTextColor(R.id.tv_limit, ContextCompat.getColor(mContext, R.color.color_999_40))
                        .setVisible(R.id.iv_privilege_lock, true)
                        .setText(R.id.tv_name, it.name)
                        .setText(R.id.tv_limit, String.format(mContext.getString(R.string.grade_unlock), it.need_level))
            }
        }
    }
}
