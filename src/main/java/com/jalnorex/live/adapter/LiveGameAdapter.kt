/*
 * Shows each live game as a row with the game name and a drawable, which is looked up by its
 * resource id in the adapter context.
 */
package com.jalnorex.live.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R
import com.jalnorex.live.bean.LiveGame

class LiveGameAdapter : BaseQuickAdapter<LiveGame, BaseViewHolder>(R.layout.item_live_game) {

    override fun convert(helper: BaseViewHolder, item: LiveGame?) {
        // A null item returns early, so the row keeps its previous contents.
        item?:return
        helper.setImageDrawable(R.id.item_live_game_iv, ContextCompat.getDrawable(mContext,item.imageResId))
        helper.setText(R.id.item_live_game_tv, item.gameName)
    }
}
