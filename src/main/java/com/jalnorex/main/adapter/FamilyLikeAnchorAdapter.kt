/*
 * Binds liked-anchor rows with avatar, nickname, signature, a level badge whose icon and
 * background depend on sex, and the first worn medal if there is one. swipeEnable is read only
 * inside convert, so a change reaches visible rows only after they are rebound, for example
 * through notifyDataSetChanged. Taps on the avatar and the delete icon go to the item child click
 * listener.
 */
package com.jalnorex.main.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.views.SwipeMenuLayout
import com.jalnorex.main.R
import com.jalnorex.main.bean.FamilyLikeAnchorBean
import com.jalnorex.main.bean.MedalWearBean
import java.text.MessageFormat

class FamilyLikeAnchorAdapter(data:MutableList<FamilyLikeAnchorBean>?): BaseQuickAdapter<FamilyLikeAnchorBean,BaseViewHolder>(R.layout.family_rv_item_like_anchor,data){
    /**
     * Applied to each row's SwipeMenuLayout on every bind.
     */
    var swipeEnable:Boolean = false
    override fun convert(helper: BaseViewHolder, itemData: FamilyLikeAnchorBean) {

        helper.getView<SwipeMenuLayout>(R.id.swipe).setSwipeEnable(swipeEnable)

        helper.addOnClickListener(R.id.iv_head,R.id.iv_delete)
        ImageLoader.loadAvatar(mContext,itemData.avatar,helper.getView(R.id.iv_head))
        helper.setText(R.id.tv_name,itemData.user_nicename)
        helper.setText(R.id.tv_describe,itemData.signature)

        val tv_level = helper.getView<TextView>(R.id.tv_level)

        val iv_medal = helper.getView<ImageView>(R.id.iv_medal)
        var drawable: Drawable? = null
        // A sex of 2 picks the female icon and background, 1 the male pair, and any other value,
        // such as 0, the neutral pair.
        when (itemData.sex) {
            2 -> {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_sex_near_female)
                tv_level.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_near_woman))
            }
            1 -> {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_sex_near_male)
                tv_level.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_near_man))
            }
            else -> {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_sex_near_other)
                tv_level.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_near_other))
            }
        }
        // setCompoundDrawables uses the drawable's bounds, so the icon is sized to its intrinsic
        // width and height first.
        drawable!!?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
        tv_level.setCompoundDrawables(drawable, null, null, null)
        //增加等级
        tv_level.setText(MessageFormat.format("{0}", itemData.level_anchor))
        tv_level.setCompoundDrawablePadding(DensityUtils.dpToPx(1))
        // Only the first element of wear_medal is shown; a null list, an empty list or a null
        // first entry hides the medal view.
        if (itemData.wear_medal != null &&  itemData.wear_medal!!.isNotEmpty() && itemData.wear_medal!!.get(0) != null) {
            iv_medal.setVisibility(View.VISIBLE)
            var wearMedalBean = itemData.wear_medal!!.get(0) as MedalWearBean
            ImageLoader.loadUrl(mContext, wearMedalBean.img, iv_medal)
        } else {
            iv_medal.setVisibility(View.GONE)
        }

    }
}
