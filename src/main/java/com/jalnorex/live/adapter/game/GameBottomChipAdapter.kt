/*
 * Binds betting chips with single selection. Each bind picks the selected or unselected icon,
 * loading gray chips through a transformed load and others as a plain copy. It then reports the
 * bind to chipListener. Tapping an enabled chip clears every chip's select flag, marks the tapped
 * one, and rebinds all rows, so the listener's callbacks run again with the new state.
 */
package com.jalnorex.live.adapter.game

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameGuessSizeChipBean

class GameBottomChipAdapter : BaseQuickAdapter<GameGuessSizeChipBean,BaseViewHolder>(R.layout.game_chip_item){

    var chipListener: ChipSelectListener? = null

    override fun convert(helper: BaseViewHolder, item: GameGuessSizeChipBean) {
        helper.addOnClickListener(R.id.iv_clip)
        val selectView = helper.getView<ImageView>(R.id.iv_select)
        selectView.visibility = if (!item.select) View.INVISIBLE else View.VISIBLE
        val clipView = helper.getView<ImageView>(R.id.iv_clip)
        if (item.isGray){
            val resourceId = if (item.select ) item.selectIcon else item.unSelectIcon
            ImageLoader.loadTransformedResource(this.mContext,resourceId,clipView)
        } else {
            val resourceId = if (item.select) item.selectIcon else item.unSelectIcon
            ImageLoader.loadResourceCopy(this.mContext, resourceId, clipView)
        }

        // onChipSelected fires for the selected chip on every bind of it. onChipBound fires for
        // every chip, selected or not.
        if (item.select){
            chipListener?.onChipSelected(item, selectView)
        }
        chipListener?.onChipBound(item,selectView)

        helper.getView<ImageView>(R.id.iv_clip).setOnClickListener {

            // A gray chip only shows the not-enough-coins toast, and the current selection stays
            // unchanged.
            if (item.isGray){
                UiUtils.showToast(StringResources.getString(R.string.coin_silver_not_enough))
                return@setOnClickListener
            } else {
                // Clearing every chip before marking the tapped one keeps at most one chip
                // selected across the list.
                for (e in data){
                    e.select = false
                }
                item.select = true
                notifyDataSetChanged()
            }


        }
    }

    interface ChipSelectListener{
        fun onChipSelected(bean: GameGuessSizeChipBean,view:ImageView)
        fun onChipBound(bean: GameGuessSizeChipBean,view:ImageView)
    }

}
