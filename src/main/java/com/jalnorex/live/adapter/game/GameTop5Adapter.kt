/*
 * Binds GameGuessSizeTop items into game_top_item rows by loading each item's pic into the rounded
 * head image and setting its name. After each bind, the row's adapter position and head view go to
 * the listener given to setOnChipItemSelectListener; rows bound before a listener is set are not
 * reported.
 */
package com.jalnorex.live.adapter.game

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameGuessSizeTop

class GameTop5Adapter : BaseQuickAdapter<GameGuessSizeTop, BaseViewHolder>(R.layout.game_top_item) {

    /**
     * 选中listener
     */
    private var chipItemSelectListener: OnChipItemSelectListener? = null

    /**
     * This runs on every bind, so the listener can be called again for the same position when a
     * row is rebound.
     */
    override fun convert(helper: BaseViewHolder, item: GameGuessSizeTop) {
        val view = helper.getView<RoundedImageView>(R.id.iv_head)
        ImageLoader.loadUrl(mContext,item.pic, view)
        helper.setText(R.id.tv_name, item.name)
        // 把位置和头像控件交给回调
        chipItemSelectListener?.onChipItemSelect(helper.bindingAdapterPosition,view)
    }

    /**
     * 设置选中回调
     */
    fun setOnChipItemSelectListener(onChipItemSelects: OnChipItemSelectListener) {
        chipItemSelectListener = onChipItemSelects
    }

    /**
     * 选中回调
     */
    interface OnChipItemSelectListener {
        fun onChipItemSelect(position: Int,iv_img : ImageView)
    }

}
