/*
 * Binds the top-player avatars and names. After loading each avatar, it passes the row position
 * and the image view to listener so the caller can work on that avatar further.
 */
package com.jalnorex.live.adapter.game

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameRouletteTop

class GameRouletteTop5Adapter : BaseQuickAdapter<GameRouletteTop,BaseViewHolder>(R.layout.game_top_item){

    var listener: TopItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: GameRouletteTop) {

        val imageView = helper.getView<RoundedImageView>(R.id.iv_head)
        ImageLoader.loadUrl(this.mContext,item.pic,imageView)
        helper.setText(R.id.tv_name,item.name)

        // The callback runs on every bind, so it sees recycled views again each time they show a
        // new position.
        listener?.onHeadBound(helper.bindingAdapterPosition, imageView)
    }

    interface TopItemClickListener{
        fun onHeadBound(position: Int, view: ImageView)
    }
}
